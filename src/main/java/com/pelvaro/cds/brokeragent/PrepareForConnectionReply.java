package com.pelvaro.cds.brokeragent;

import java.util.List;

/**
 * Reply data: connection results, per-protocol address and port details, and the HDX over UDP
 * setting. The setters store the list by reference, so later changes to the caller's list show
 * through here.
 */
public class PrepareForConnectionReply
{
    //#region Properties

    /**
     * Gets or sets the int ConnectionResults.
     */
    private int ConnectionResults;

    public int getConnectionResults()
    {
        return ConnectionResults;
    }
    public void setConnectionResults(int value)
    {
        ConnectionResults = value;
    }

    /**
     * Gets or sets the List of ProtocolIPPortDetails2 ProtocolIPPortDetails.
     */
    private List<ProtocolIPPortDetails2> ProtocolIPPortDetails;

    public List<ProtocolIPPortDetails2> getProtocolIPPortDetails()
    {
        return ProtocolIPPortDetails;
    }
    public void setProtocolIPPortDetails(List<ProtocolIPPortDetails2> value)
    {
        ProtocolIPPortDetails = value;
    }

    /**
     * Gets or sets the HdxOverUdp HdxOverUdp.
     */
    private AgentCommon.HdxOverUdp HdxOverUdp;

    public AgentCommon.HdxOverUdp getHdxOverUdp()
    {
        return HdxOverUdp;
    }
    public void setHdxOverUdp(AgentCommon.HdxOverUdp value)
    {
        HdxOverUdp = value;
    }

    //#endregion

    public PrepareForConnectionReply()
    {}

    /**
     * Initializes a new instance of the PrepareForConnectionReply class.
     * @param connectionResults
     * @param protocolIPPortDetails
     * @param hdxOverUdp
     */
    public PrepareForConnectionReply(
        int connectionResults,
        List<ProtocolIPPortDetails2> protocolIPPortDetails,
        AgentCommon.HdxOverUdp hdxOverUdp
        )
    {
        // The constructor goes through the setters, so any rule added to a setter also applies to
        // constructed instances.
        this.setConnectionResults(connectionResults);
        this.setProtocolIPPortDetails(protocolIPPortDetails);
        this.setHdxOverUdp(hdxOverUdp);
    }
}
