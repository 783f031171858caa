package com.pelvaro.xdl.isac;

/**
 * The Connection details from the validate connect call
 */
public class ConnectionDetails
{
    /// The launch reference hash from the ticketing phase, used for validation
    public byte[] LaunchRefHash;

    /// The ticket hash from the ticketing phase, used for validation
    public byte[] TicketHash;

    /// The session keys currently on the VDA
    public String[] SessionKeys;

    /// The client address
    public String ClientAddress;

    /// The client name
    public String ClientName;

    /// The broker name
    public String BrowserName;

    /// The user SID
    public String UserSid;

    /// The client address type
    public int ClientAddressType;

    /// The protocol type
    public int Protocol;

    /// The ClientHarwareID
    public int ClientHardwareID;
}
