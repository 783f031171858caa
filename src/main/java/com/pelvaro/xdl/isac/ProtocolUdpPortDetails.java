package com.pelvaro.xdl.isac;

/**
 * Class to hold information about the IP UDP port details 
 */
public class ProtocolUdpPortDetails
{

    /**
     * The UDP ICA/RDP port allocated by the VDA
     */
    public int UdpIcaPort;

    /**
     * The UDP CGP port allocated by the VDA
     */
    public int UdpCgpPort;

    /**
     * The UDP DTLS port allocated by the VDA
     */
    public int UdpDtlsPort;

    /**
     * The UDP HTML5 port allocated by the VDA
     */
    public int UdpHtml5Port;
    
    /**
     * The HDXOverUDP Mode that would be used for this session
     */
    public int HdxOverUdp;
}
