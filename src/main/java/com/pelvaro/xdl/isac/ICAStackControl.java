/*
 * Declares Java entry points implemented natively in the icastackcontrol library. They cover
 * session logoff, disconnect, key enumeration, user lookup, messaging, connection preparation and
 * cancelling, stack features and capabilities, and VDA restart. Each method reports failure by
 * throwing the checked ICAStackControlException.
 */
package com.pelvaro.xdl.isac;

/**
 * Class to hold the wrapper around the native methods (ISAC) 
 */
public class ICAStackControl 
{
    static {
        // Runs once during class initialization, before any native method below can be bound; if
        // the library cannot be found, initialization fails and no method here is usable.
        System.loadLibrary("icastackcontrol");
    }

    public native void LogoffUser(String key) throws ICAStackControlException;
    public native void Disconnect(String key) throws ICAStackControlException;
    public native String[] EnumerateSessionKeys() throws ICAStackControlException;
    public native UserInfo GetUserInfo(String key) throws ICAStackControlException;
    public native void SendMessageToSession(String key, String title, String message, 
                                            int flags, int timeout) throws ICAStackControlException;
    public native ProtocolIPPortDetails PrepareForConnection(int ipAddressType, String ipAddress, 
                                            boolean isHDXoverUDP, int ClientHardwareID, 
                                            String ClientTimeZone, int tcpPort) throws ICAStackControlException;
    public native void SetStackFeatures(int processState, int sessionId) throws ICAStackControlException;
    public native StackCapabilities QueryStackCapabilities() throws ICAStackControlException;
    public native void CancelPrepareForConnection(String UserSid) throws ICAStackControlException;
    public native void RestartVda() throws ICAStackControlException;
    public native void ResetThreadNetworkResolverConf() throws ICAStackControlException;
}
