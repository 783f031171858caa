/*
 * Starts the native agent side. The static block loads the icastackcontrol library and calls
 * initNative, and the constructors only store a callback and an optional uncaught-exception
 * handler. run() then launches three daemon threads. The first receives the descriptor returned by
 * createServerTap and enters acceptServerTap. The other two receive -1 and enter the native
 * IP-address and power-state listeners. Each thread's Runnable is an IsacAgentThread, which also
 * implements the callback interface and forwards every upcall to the stored callback.
 */
package com.pelvaro.xdl.isac;

/**
 * Class which accepts new server tap connections
 */
public class IsacAgentServer {

    /**
     * Shared counter for naming accept threads; increments go through the synchronized
     * nextThreadNum, so no two threads read the same number.
     */
    private static volatile int threadNum = 0;

    /**
     * Called once from the static block, only after the library has been loaded.
     */
    private static native void initNative();
    
    // Legacy ISAC callback interface
    private ICAStackControlCallback isacCallback;

    // Optional thread UncaughtException handler
    private Thread.UncaughtExceptionHandler  handler;

    // Thread used for HDX serverTap and AF listener.
    private Thread isacAgentThread = null;

    // Thread used for IP Address change notifications.
    private Thread isacAgentIPChangeThread = null;

    // Thread used for Power State change notifications.
    private Thread isacAgentPowerStateChangeThread = null;

    /**
     * Selects which native loop IsacAgentThread.run enters.
     */
    private enum IsacAgentThreadType {HDX, IPAddress, PowerState};

    static {
        // Order matters: initNative can only be linked once the library is loaded.
        System.loadLibrary("icastackcontrol");
        initNative();
    }

    /**
     * Constructor
     * 
     * Legacy constructor for basic IsacAgentServer
     * 
     */
    public IsacAgentServer(ICAStackControlCallback isacCallback){
        this.isacCallback = isacCallback;
        // With no handler, the started threads keep the default uncaught-exception behaviour.
        this.handler = null;
    }

    /**
     * Constructor
     * 
     * Constructor to setup agent objects, but does nothing before call to run()
     * 
     * @param isacCallback
     *            Implementation of ISAC functions with upcalls
     * @param handler 
     *            Thread UncaughtException handler
     */
    public IsacAgentServer(ICAStackControlCallback isacCallback, Thread.UncaughtExceptionHandler handler){
        this.isacCallback = isacCallback;
        // The handler may be null; the thread starters then skip setUncaughtExceptionHandler.
        this.handler = handler;
    }

    /**
     * Constructor for ICAStackControlCallback2 classes
     * 
     * @param isacCallback
     *            ICAStackControlCallback2 object
     * @param handler 
     *            Thread UncaughtException handler
     */
    public IsacAgentServer(ICAStackControlCallback2 isacCallback, Thread.UncaughtExceptionHandler handler){
        // ICAStackControlCallback2 declares no methods of its own, so this overload stores the
        // callback exactly as the legacy ones do.
        this.isacCallback = isacCallback;
        this.handler = handler;
    }

    /**
     * Constructor for ICAStackControlCallback3 classes
     * 
     * @param isacCallback
     *            ICAStackControlCallback3 object
     * @param handler 
     *            Thread UncaughtException handler
     */
    public IsacAgentServer(ICAStackControlCallback3 isacCallback, Thread.UncaughtExceptionHandler handler){
        // Stored as the base type; ValidateConnection3 later recovers the wider type with
        // instanceof.
        this.isacCallback = isacCallback;
        this.handler = handler;
    }
    
    /**
     * Runs the JNI part to kick off VDA service start and fire up threads.
     * 
     */
    public void run(){
        // Start HDX thread
        isacAgentThread = startIsacAgentThread(createServerTap());
        // Start IP Address change notification thread
        isacAgentIPChangeThread = startIPChangeNotificationThread();
        // Start Power State change notification thread
        isacAgentPowerStateChangeThread = startPowerStateChangeNotificationThread();
    }

    /**
     * run() calls this on the caller's thread and passes its int result as fd to the accept thread
     * before that thread starts.
     */
    private native int createServerTap();

    /**
     * Post-increment: the first call returns 0 and the next returns 1, so accept threads are named
     * [0], [1] and so on.
     */
    private static synchronized int nextThreadNum() {
        return threadNum++;
    }

    private Thread startIsacAgentThread(int fd) {
        Thread thread = new Thread(new IsacAgentThread(fd, isacCallback, IsacAgentThreadType.HDX),
                                   "ISAC agent server: Accept thread [" + nextThreadNum() + "]");
        // Daemon threads do not keep the JVM alive once non-daemon threads finish.
        thread.setDaemon(true);
        // The handler is set before start() so that it covers the thread's whole run.
        if (handler != null) {
            thread.setUncaughtExceptionHandler(handler);
        }
        thread.start();
        return thread;
    }
    
    private Thread startIPChangeNotificationThread() {
        // Passes -1 because the IPAddress branch of run never reads fd.
        Thread thread = new Thread(new IsacAgentThread(-1, isacCallback, IsacAgentThreadType.IPAddress),
                                   "ISAC agent server: IP Address change thread");
        thread.setDaemon(true);
        if (handler != null) {
            thread.setUncaughtExceptionHandler(handler);
        }
        thread.start();
        return thread;
    }
     
    private Thread startPowerStateChangeNotificationThread() {
        // Passes -1 because the PowerState branch of run never reads fd.
        Thread thread = new Thread(new IsacAgentThread(-1, isacCallback, IsacAgentThreadType.PowerState),
                                   "ISAC agent server: Power State change thread");
        thread.setDaemon(true);
        if (handler != null) {
            thread.setUncaughtExceptionHandler(handler);
        }
        thread.start();
        return thread;
    }
 
    /**
     * Class implementing IsacAgentThread
     * 
     */
    private class IsacAgentThread implements Runnable, ICAStackControlCallback {
        private int fd;
        /**
         * Captured at construction from the server's callback; every upcall below is forwarded to
         * it.
         */
        private ICAStackControlCallback isacCallback;
        private IsacAgentThreadType threadType;
        IsacAgentThread(int fd, ICAStackControlCallback isacCallback, IsacAgentThreadType threadType) {
            this.fd = fd;
            this.isacCallback = isacCallback;
            this.threadType = threadType;
        }

        @Override
        public void run() {
            try{
                // Every IsacAgentThreadType constant has a case, so each thread enters exactly one
                // native call and ends when that call returns.
                switch (threadType)
                {
                    case HDX:
                        acceptServerTap(fd);
                        break;
                    case IPAddress:
                        listenIpChange();
                        break;
                    case PowerState:
                        listenPowerStateChange();
                        break;
                }
            }
            catch (OutOfMemoryError e) {
                // The error is caught only to be rethrown unchanged, so it still reaches the
                // handler set on the thread.
                throw e;
            }
        }

        private native void acceptServerTap(int fd );
        /**
         * IsacAgentServerException is unchecked, so if thrown it escapes run, ends the thread and
         * reaches the handler when one is set.
         */
        private native void listenIpChange() throws IsacAgentServerException;
        private native void listenPowerStateChange() throws IsacAgentServerException;

        @SuppressWarnings("unused")
        private void startIsacAgentThread(int fd) {
            this.fd = fd;
            IsacAgentServer.this.startIsacAgentThread(fd);
        }

        @Override
        public void ServiceShutdown()
        {
            // This and the following overrides delegate one-to-one, returning the callback's
            // result where the method has one.
            isacCallback.ServiceShutdown();
        }

        @Override
        public void NotifySessionEvent(String SessionKey,
                                int SessionEventType,
                                int SessionEventReason)
        {
            isacCallback.NotifySessionEvent(SessionKey, SessionEventType, SessionEventReason);
        }

        @Override
        public int IsPublishedApp(String AppName)
        {
            return isacCallback.IsPublishedApp(AppName);
        }

        @Override
        public void NotifyListenerStateChange(int ListenerType, int ListenerState)
        {
            isacCallback.NotifyListenerStateChange(ListenerType, ListenerState);
        }

        @Override
        public void NotifyAppEvent(String SessionKey, AppEvent AppEventType, String AppName) {
            isacCallback.NotifyAppEvent(SessionKey, AppEventType, AppName);
        }

        @Override
        public AppLaunchInfo GetAppLaunchInfo(String appName) {
            return (isacCallback.GetAppLaunchInfo(appName));        


        }

        @Override
        public RSApp[] EnumerateReverseSeamlessApps(String SessionKey) {
            return (isacCallback.EnumerateReverseSeamlessApps(SessionKey));
        }

        @Override
        public void NotifyConnectEvent(int PortNum) {
            isacCallback.NotifyConnectEvent(PortNum);
        }

        @Override
        public AppLaunchInfo2 GetAppLaunchInfo2(String appName) {
            return (isacCallback.GetAppLaunchInfo2(appName));        
        }

        @Override
        public ValidationResult ValidateConnection(ConnectionDetails conDetails) 
        {
            return (isacCallback.ValidateConnection(conDetails));        
        }

        @Override
        public ValidationResult2 ValidateConnection2(ConnectionDetails connectionDetails)
        {
            return (isacCallback.ValidateConnection2(connectionDetails));
        }
        
        // Only callbacks implementing ICAStackControlCallback3 can validate; others yield null
        public ValidationResult3 ValidateConnection3(ConnectionDetails connectionDetails)
        {   
            // Example: a callback that implements only ICAStackControlCallback2 fails this check
            // and the caller gets null, so callers must handle a null result.
            if(isacCallback instanceof ICAStackControlCallback3) {
                return ((ICAStackControlCallback3)isacCallback).ValidateConnection3(connectionDetails);
            }
            return null;
        }

        @Override
        public void NotifySystemEvent(int eventType, int changeInfo) 
        {
            // changeInfo reaches the callback as its EventTypeData argument unchanged; only the
            // parameter name differs.
            isacCallback.NotifySystemEvent(eventType, changeInfo);
        }
    }
}
