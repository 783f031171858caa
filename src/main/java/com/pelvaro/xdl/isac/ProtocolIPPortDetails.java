package com.pelvaro.xdl.isac;

/**
 * Class to hold information about the IP type port details 
 */
public class ProtocolIPPortDetails
{
    /**
     * The ICA/RDP port allocated by the VDA
     */
    public int IcaRdpPort;

    /**
     * The CGP port allocated by the VDA
     */
    public int CgpPort;

    /**
     * The SSL port open on the VDA
     */
    public int SslPort;

     /**
     * The HTML5 port open on the VDA
     */
    public int Html5Port;

    /**
     * Reserved for future expansion.
     */
    public int Reserved1;

    /**
     * Reserved for future expansion.
     */
    public int Reserved2;

    /**
     * The IP address returned from PrepareForConnection
     */
    public String IpAddress;

    /**
     * The IP address type returned from PrepareForConnection
     */
    public int IpAddressType;
}
