package com.pelvaro.xdl.isac;

/**
 * Class to hold the wrapper around the native methods (ISAC) 
 */
public class ICAStackControl2 extends ICAStackControl 
{
    /**
     * Takes Flags and a ProtocolUdpPortDetails in place of the tcpPort argument of
     * PrepareForConnection.
     */
    public native ProtocolIPPortDetails PrepareForConnection2(int ipAddressType, String ipAddress, 
            boolean isHDXoverUDP, int ClientHardwareID, 
            String ClientTimeZone, int Flags, ProtocolUdpPortDetails udpPortDetails) throws ICAStackControlException;
}
