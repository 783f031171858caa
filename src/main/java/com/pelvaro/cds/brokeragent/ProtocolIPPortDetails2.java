package com.pelvaro.cds.brokeragent;

/**
 * One IP address with its address type and port list. The ports are copied on both set and get, so
 * callers can never change the stored array.
 */
public class ProtocolIPPortDetails2
{
    //#region Locals
    private String m_IpAddress;

    private int[] m_Ports;

    /**
     * Stays None until a type is set, including after the no-argument constructor.
     */
    private AgentCommon.IpAddressType m_IpAddressTypeValue = AgentCommon.IpAddressType.None;

    //#endregion

    //#region Properties
    /**
     * Gets or sets the string IpAddress.
     */
    public String getIpAddress()
    {
        return m_IpAddress;
    }

    public void setIpAddress(String value)
    {
        m_IpAddress = value;
    }

    /**
     * Gets or sets the IpAddressType IpAddressTypeValue.
     */
    public AgentCommon.IpAddressType getIpAddressTypeValue()
    {
        return m_IpAddressTypeValue;
    }

    public void setIpAddressTypeValue(AgentCommon.IpAddressType value)
    {
        m_IpAddressTypeValue = value;
    }

    /**
     * Gets or sets the int[] Ports.
     */
    public int[] getPorts()
    {
        return m_Ports != null ? m_Ports.clone() : null;
    }

    public int getPort(int index)
    {
        // A missing array or an out-of-range index yields 0 instead of an exception. A stored port
        // of 0 therefore looks the same as no port.
        return m_Ports != null && index >= 0 && index < m_Ports.length
            ? m_Ports[index]
            : 0;
    }

    public void setPorts(int[] value)
    {
        // A null array stays null, and getPorts then returns null.
        m_Ports = value != null ? value.clone() : null;
    }
    //#endregion

    /**
     * Initializes a new instance of the ProtocolIPPortDetails2 class.
     */
    public ProtocolIPPortDetails2()
    {
    }

    /**
     * Initializes a new instance of the ProtocolIPPortDetails2 class.
     * @param ipAddress
     * @param ipAddressType
     * @param ports
     */
    public ProtocolIPPortDetails2(
        String ipAddress,
        AgentCommon.IpAddressType ipAddressType,
        int[] ports)
    {
        this.setIpAddress(ipAddress);
        this.setIpAddressTypeValue(ipAddressType);
        this.setPorts(ports);
    }
}
