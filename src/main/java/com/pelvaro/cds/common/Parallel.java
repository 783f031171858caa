/*
 * Runs an operation on every element of an iterable in parallel on a shared fork-join pool and
 * blocks until all of them have finished.
 */
package com.pelvaro.cds.common;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ForkJoinPool;

public class Parallel
{
    private static final int CORES_NUM = Runtime.getRuntime().availableProcessors();
    /**
     * The pool allows ten threads per core, with a null exception handler, and runs in async
     * (FIFO) mode.
     */
    private static final ForkJoinPool forkJoinPool = new ForkJoinPool(CORES_NUM * 10,
            ForkJoinPool.defaultForkJoinWorkerThreadFactory, null, true);

    public interface Operation<T>
    {
        void perform(T element);
    }

    /**
     * invokeAll waits for every task to complete. Exceptions thrown by perform stay in the
     * discarded futures and do not reach the caller. An empty iterable returns at once.
     */
    public static <T> void ForEach(Iterable<T> elements, final Operation<T> operation)
    {
        forkJoinPool.invokeAll(createTasks(elements, operation));
    }

    /**
     * Builds one Callable per element up front, each capturing its own element, so the whole
     * iterable is walked before any work starts.
     */
    public static <T> Collection<Callable<Void>> createTasks(Iterable<T> elements, final Operation<T> operation)
    {
        List<Callable<Void>> tasks = new LinkedList<Callable<Void>>();
        for (final T element : elements)
        {
            tasks.add(new Callable<Void>()
            {
                @Override
                public Void call()
                {
                    operation.perform(element);
                    return null;
                }
            });
        }
        return tasks;
    }
}
