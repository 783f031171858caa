/*
 * Provides argument-holding runnables and multicast events built on them. A TaskN subclass
 * implements run(), reads its inputs from the fields _1 to _N and leaves its output in _0; invoke
 * with N arguments stores them through setArgs, calls run() and returns getResult(). Each arity
 * extends the one below it, so setArgs chains down through super.setArgs until every argument
 * field is written. An EventN keeps an ordered list of TaskN<Void, ...> and its invoke calls each
 * listed task with the same arguments. TimerTask adapts a Runnable so it can be scheduled as a
 * java.util.TimerTask.
 */
package com.pelvaro.cds.common;

import java.util.LinkedList;
import java.util.List;

/**
 * The Task and Event class together implement a runnable task that can be
 * subscribed to from multiple events. Each event is typed by the task type, so
 * when an event is dispatched all its subscribed tasks are invoked. An
 * important feature is that event contains a list not a set, meaning that if
 * the same task is subscribed twice, it will be called twice.
 * 
 */
public interface Task<R> extends Runnable {
    /**
     * Every task class in this file inherits Task0's version, which returns whatever the last
     * run() left in _0.
     */
    public R getResult();

    /**
     * Nested classes of an interface are implicitly public and static, so these can be subclassed
     * as Task.Task0 and so on without an outer instance.
     */
    abstract class Task0<R> implements Task<R> {
        /**
         * Holds the result, and run() must assign it. It is not cleared between runs, so a run
         * that skips the assignment returns the previous result, or null on the first run.
         */
        protected R _0 = null;

        public Task0() {
        }

        public R getResult() {
            return _0;
        }

        /**
         * With no arguments there is nothing to store first; run() must finish before getResult()
         * reads _0.
         */
        @SuppressWarnings("unchecked")
        public R invoke() {
            run();
            return getResult();
        }
    }

    abstract class Task1<R, A1> extends Task0<R> {
        /**
         * run() reads its inputs from these fields rather than from parameters, and they keep
         * their values after invoke returns.
         */
        protected A1 _1 = null;

        public Task1() {
            // Delegates with null so the argument starts unset until setArg1, setArgs or invoke
            // supplies it.
            this(null);
        }

        public Task1(A1 arg1) {
            _1 = arg1;
        }

        public void setArg1(A1 arg) {
            _1 = arg;
        }

        /**
         * setArgs is overloaded, not overridden, at each arity: Task2.setArgs(a1, a2) calls this
         * one through super, so each level writes only its own field and leaves the lower ones to
         * the chain.
         */
        public void setArgs(A1 arg1) {
            _1 = arg1;
        }

        /**
         * Subclasses inherit this overload, so calling invoke(x) on a Task3 sets only _1 to x and
         * runs with _2 and _3 still holding their earlier values.
         */
        @SuppressWarnings("unchecked")
        public R invoke(A1 arg1) {
            setArgs(arg1);
            run();
            return getResult();
        }
    }

    abstract class Task2<R, A1, A2> extends Task1<R, A1> {
        protected A2 _2 = null;

        public Task2() {
            this(null, null);
        }

        public Task2(A1 arg1, A2 arg2) {
            super(arg1);
            _2 = arg2;
        }

        public void setArg2(A2 arg) {
            _2 = arg;
        }

        public void setArgs(A1 arg1, A2 arg2) {
            // For example, Task3.setArgs(a, b, c) calls Task2.setArgs(a, b), which calls
            // Task1.setArgs(a); the result is _1=a, then _2=b, then _3=c.
            super.setArgs(arg1);
            _2 = arg2;
        }

        @SuppressWarnings("unchecked")
        public R invoke(A1 arg1, A2 arg2) {
            // Arguments must be stored before run() so the task sees them, and the result is read
            // only after run() returns.
            setArgs(arg1, arg2);
            run();
            return getResult();
        }
    }

    abstract class Task3<R, A1, A2, A3> extends Task2<R, A1, A2> {
        protected A3 _3 = null;

        public Task3() {
            this(null, null, null);
        }

        public Task3(A1 arg1, A2 arg2, A3 arg3) {
            super(arg1, arg2);
            _3 = arg3;
        }

        public void setArg3(A3 arg) {
            _3 = arg;
        }

        public void setArgs(A1 arg1, A2 arg2, A3 arg3) {
            super.setArgs(arg1, arg2);
            _3 = arg3;
        }

        @SuppressWarnings("unchecked")
        public R invoke(A1 arg1, A2 arg2, A3 arg3) {
            setArgs(arg1, arg2, arg3);
            run();
            return getResult();
        }
    }

    abstract class Task4<R, A1, A2, A3, A4> extends Task3<R, A1, A2, A3> {
        protected A4 _4 = null;

        public Task4() {
            this(null, null, null, null);
        }

        public Task4(A1 arg1, A2 arg2, A3 arg3, A4 arg4) {
            super(arg1, arg2, arg3);
            _4 = arg4;
        }

        public void setArg4(A4 arg) {
            _4 = arg;
        }

        public void setArgs(A1 arg1, A2 arg2, A3 arg3, A4 arg4) {
            super.setArgs(arg1, arg2, arg3);
            _4 = arg4;
        }

        @SuppressWarnings("unchecked")
        public R invoke(A1 arg1, A2 arg2, A3 arg3, A4 arg4) {
            setArgs(arg1, arg2, arg3, arg4);
            run();
            return getResult();
        }
    }

    abstract class Task5<R, A1, A2, A3, A4, A5> extends Task4<R, A1, A2, A3, A4> {
        protected A5 _5 = null;

        public Task5() {
            this(null, null, null, null, null);
        }

        public Task5(A1 arg1, A2 arg2, A3 arg3, A4 arg4, A5 arg5) {
            super(arg1, arg2, arg3, arg4);
            _5 = arg5;
        }

        public void setArg5(A5 arg) {
            _5 = arg;
        }

        public void setArgs(A1 arg1, A2 arg2, A3 arg3, A4 arg4, A5 arg5) {
            super.setArgs(arg1, arg2, arg3, arg4);
            _5 = arg5;
        }

        @SuppressWarnings("unchecked")
        public R invoke(A1 arg1, A2 arg2, A3 arg3, A4 arg4, A5 arg5) {
            setArgs(arg1, arg2, arg3, arg4, arg5);
            run();
            return getResult();
        }
    }

    abstract class Task6<R, A1, A2, A3, A4, A5, A6> extends Task5<R, A1, A2, A3, A4, A5> {
        protected A6 _6 = null;

        public Task6() {
            // Six nulls go to the full constructor, which passes the first five on to Task5's
            // constructor and so on down to Task1, so every field from _1 to _6 starts null.
            this(null, null, null, null, null, null);
        }

        public Task6(A1 arg1, A2 arg2, A3 arg3, A4 arg4, A5 arg5, A6 arg6) {
            super(arg1, arg2, arg3, arg4, arg5);
            _6 = arg6;
        }

        public void setArg6(A6 arg) {
            _6 = arg;
        }

        public void setArgs(A1 arg1, A2 arg2, A3 arg3, A4 arg4, A5 arg5, A6 arg6) {
            super.setArgs(arg1, arg2, arg3, arg4, arg5);
            _6 = arg6;
        }

        @SuppressWarnings("unchecked")
        public R invoke(A1 arg1, A2 arg2, A3 arg3, A4 arg4, A5 arg5, A6 arg6) {
            setArgs(arg1, arg2, arg3, arg4, arg5, arg6);
            run();
            return getResult();
        }
    }

    abstract class Task7<R, A1, A2, A3, A4, A5, A6, A7> extends Task6<R, A1, A2, A3, A4, A5, A6> {
        protected A7 _7 = null;

        public Task7() {
            this(null, null, null, null, null, null, null);
        }

        public Task7(A1 arg1, A2 arg2, A3 arg3, A4 arg4, A5 arg5, A6 arg6, A7 arg7) {
            super(arg1, arg2, arg3, arg4, arg5, arg6);
            _7 = arg7;
        }

        public void setArg7(A7 arg) {
            _7 = arg;
        }

        public void setArgs(A1 arg1, A2 arg2, A3 arg3, A4 arg4, A5 arg5, A6 arg6, A7 arg7) {
            super.setArgs(arg1, arg2, arg3, arg4, arg5, arg6);
            _7 = arg7;
        }

        @SuppressWarnings("unchecked")
        public R invoke(A1 arg1, A2 arg2, A3 arg3, A4 arg4, A5 arg5, A6 arg6, A7 arg7) {
            setArgs(arg1, arg2, arg3, arg4, arg5, arg6, arg7);
            run();
            return getResult();
        }
    }

    abstract class Task8<R, A1, A2, A3, A4, A5, A6, A7, A8> extends Task7<R, A1, A2, A3, A4, A5, A6, A7> {
        protected A8 _8 = null;

        public Task8() {
            this(null, null, null, null, null, null, null, null);
        }

        public Task8(A1 arg1, A2 arg2, A3 arg3, A4 arg4, A5 arg5, A6 arg6, A7 arg7, A8 arg8) {
            super(arg1, arg2, arg3, arg4, arg5, arg6, arg7);
            _8 = arg8;
        }

        public void setArg8(A8 arg) {
            _8 = arg;
        }

        public void setArgs(A1 arg1, A2 arg2, A3 arg3, A4 arg4, A5 arg5, A6 arg6, A7 arg7, A8 arg8) {
            super.setArgs(arg1, arg2, arg3, arg4, arg5, arg6, arg7);
            _8 = arg8;
        }

        @SuppressWarnings("unchecked")
        public R invoke(A1 arg1, A2 arg2, A3 arg3, A4 arg4, A5 arg5, A6 arg6, A7 arg7, A8 arg8) {
            setArgs(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
            run();
            return getResult();
        }
    }

    abstract class Task9<R, A1, A2, A3, A4, A5, A6, A7, A8, A9> extends Task8<R, A1, A2, A3, A4, A5, A6, A7, A8> {
        protected A9 _9 = null;

        public Task9() {
            this(null, null, null, null, null, null, null, null, null);
        }

        public Task9(A1 arg1, A2 arg2, A3 arg3, A4 arg4, A5 arg5, A6 arg6, A7 arg7, A8 arg8, A9 arg9) {
            super(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
            _9 = arg9;
        }

        public void setArg9(A9 arg) {
            _9 = arg;
        }

        public void setArgs(A1 arg1, A2 arg2, A3 arg3, A4 arg4, A5 arg5, A6 arg6, A7 arg7, A8 arg8, A9 arg9) {
            super.setArgs(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
            _9 = arg9;
        }

        @SuppressWarnings("unchecked")
        public R invoke(A1 arg1, A2 arg2, A3 arg3, A4 arg4, A5 arg5, A6 arg6, A7 arg7, A8 arg8, A9 arg9) {
            // This is the top of the chain: all nine argument fields are written before run().
            setArgs(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9);
            run();
            return getResult();
        }
    }

    /**
     * Timer task that delegates to a wrapped Runnable, if one is set.
     * 
     */
    final class TimerTask extends java.util.TimerTask {
        /**
         * The superclass is written fully qualified because this nested class's own name shadows
         * java.util.TimerTask inside Task. The wrapped Runnable may be null, in which case run()
         * does nothing.
         */
        private Runnable _impl;

        public TimerTask(Runnable implementation) {
            _impl = implementation;
        }

        @Override
        public void run() {
            if (_impl != null) {
                _impl.run();
            }
        }
    }

    abstract class Event<T extends Task<?>> {
        /**
         * Entries stay in subscription order, which is also the order in which each EventN.invoke
         * calls them.
         */
        protected List<T> tasks = new LinkedList<T>();

        public int subscribe(T task) {
            tasks.add(task);
            // The returned position holds only until an earlier entry is removed. After
            // subscribing a, b, a (returns 0, 1, 2), unsubscribe(a) drops the first a, the second
            // a moves to 1, and index 2 is then out of range.
            return tasks.size() - 1; // index is size minus one
        }

        public void unsubscribe(T task) {
            // Removes only the first element equal to task under equals, so a task subscribed
            // twice stays subscribed once; an absent task leaves the list unchanged.
            tasks.remove(task);
        }

        public void unsubscribe(int index) {
            // Removes by position and shifts later entries down by one. It throws
            // IndexOutOfBoundsException when index is negative or not below the current size.
            tasks.remove(index);
        }
    }

    /**
     * Fixing the result type to Void means dispatch ignores each task's result. The event classes
     * are concrete, so they can be created directly.
     */
    class Event0 extends Event<Task0<Void>> {
        public void invoke() {
            // A task that subscribes or unsubscribes on this event during the loop can make the
            // LinkedList iterator throw ConcurrentModificationException. Any exception from a task
            // stops the loop, so later tasks are not called.
            for (Task0<Void> task : tasks) {
                task.invoke();
            }
        }
    }

    class Event1<A1> extends Event<Task1<Void, A1>> {
        public void invoke(A1 arg1) {
            for (Task1<Void, A1> task : tasks) {
                // Every task gets the same arg1, and because Task1.invoke stores it in _1, each
                // task keeps that value after dispatch.
                task.invoke(arg1);
            }
        }
    }

    class Event2<A1, A2> extends Event<Task2<Void, A1, A2>> {
        public void invoke(A1 arg1, A2 arg2) {
            for (Task2<Void, A1, A2> task : tasks) {
                task.invoke(arg1, arg2);
            }
        }
    }

    class Event3<A1, A2, A3> extends Event<Task3<Void, A1, A2, A3>> {
        public void invoke(A1 arg1, A2 arg2, A3 arg3) {
            for (Task3<Void, A1, A2, A3> task : tasks) {
                task.invoke(arg1, arg2, arg3);
            }
        }
    }

    class Event4<A1, A2, A3, A4> extends Event<Task4<Void, A1, A2, A3, A4>> {
        public void invoke(A1 arg1, A2 arg2, A3 arg3, A4 arg4) {
            for (Task4<Void, A1, A2, A3, A4> task : tasks) {
                task.invoke(arg1, arg2, arg3, arg4);
            }
        }
    }

    class Event5<A1, A2, A3, A4, A5> extends Event<Task5<Void, A1, A2, A3, A4, A5>> {
        public void invoke(A1 arg1, A2 arg2, A3 arg3, A4 arg4, A5 arg5) {
            for (Task5<Void, A1, A2, A3, A4, A5> task : tasks) {
                task.invoke(arg1, arg2, arg3, arg4, arg5);
            }
        }
    }

    class Event6<A1, A2, A3, A4, A5, A6> extends Event<Task6<Void, A1, A2, A3, A4, A5, A6>> {
        public void invoke(A1 arg1, A2 arg2, A3 arg3, A4 arg4, A5 arg5, A6 arg6) {
            for (Task6<Void, A1, A2, A3, A4, A5, A6> task : tasks) {
                task.invoke(arg1, arg2, arg3, arg4, arg5, arg6);
            }
        }
    }

    class Event7<A1, A2, A3, A4, A5, A6, A7> extends Event<Task7<Void, A1, A2, A3, A4, A5, A6, A7>> {
        public void invoke(A1 arg1, A2 arg2, A3 arg3, A4 arg4, A5 arg5, A6 arg6, A7 arg7) {
            for (Task7<Void, A1, A2, A3, A4, A5, A6, A7> task : tasks) {
                task.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7);
            }
        }
    }

    class Event8<A1, A2, A3, A4, A5, A6, A7, A8> extends Event<Task8<Void, A1, A2, A3, A4, A5, A6, A7, A8>> {
        public void invoke(A1 arg1, A2 arg2, A3 arg3, A4 arg4, A5 arg5, A6 arg6, A7 arg7, A8 arg8) {
            for (Task8<Void, A1, A2, A3, A4, A5, A6, A7, A8> task : tasks) {
                task.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8);
            }
        }
    }

    class Event9<A1, A2, A3, A4, A5, A6, A7, A8, A9> extends Event<Task9<Void, A1, A2, A3, A4, A5, A6, A7, A8, A9>> {
        public void invoke(A1 arg1, A2 arg2, A3 arg3, A4 arg4, A5 arg5, A6 arg6, A7 arg7, A8 arg8, A9 arg9) {
            for (Task9<Void, A1, A2, A3, A4, A5, A6, A7, A8, A9> task : tasks) {
                // Same dispatch as the lower arities: one call per list entry, in list order, with
                // identical arguments.
                task.invoke(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9);
            }
        }
    }
}
