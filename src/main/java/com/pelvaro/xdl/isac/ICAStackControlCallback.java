/*
 * Lists the upcalls a host implements to hear about shutdown, session, listener, app, connect and
 * system events, and to answer app, launch-info and validation queries. IsacAgentServer's inner
 * thread class forwards each of these to a supplied instance.
 */
package com.pelvaro.xdl.isac;

public interface ICAStackControlCallback {

    public void ServiceShutdown();
    public void NotifySessionEvent(String SessionKey, int SessionEventType, int SessionEventReason); 
    public int  IsPublishedApp(String AppName); 
    public ValidationResult ValidateConnection(ConnectionDetails conDetails); 
    public void NotifyListenerStateChange(int ListenerType, int ListenerState);
    /**
     * Unlike the other notifications, which pass raw int codes that enums such as SESSION_EVENT
     * decode with fromInteger, this one receives an AppEvent constant.
     */
    public void NotifyAppEvent(String SessionKey, AppEvent  AppEventType, String  AppName); 
    public AppLaunchInfo GetAppLaunchInfo(String  AppName); 
    public RSApp[] EnumerateReverseSeamlessApps(String SessionKey);  
    public void NotifyConnectEvent(int port); 
    public AppLaunchInfo2 GetAppLaunchInfo2(String PubRefName); 
    public ValidationResult2 ValidateConnection2(ConnectionDetails connectionDetails); 
    public void NotifySystemEvent(int EventType, int EventTypeData); 

}
