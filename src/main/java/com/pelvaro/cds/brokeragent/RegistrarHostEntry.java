package com.pelvaro.cds.brokeragent;

import org.apache.commons.lang.StringUtils;

/**
 * Host name and IP address of a registrar. Missing values hold the placeholders "<Unknown>" and
 * "<Unknown IP>".
 */
public class RegistrarHostEntry 
{
    private String m_HostName;
    private String m_IPAddress;


    //#region Constructors

    // Creates a new RegistrarHostEntry with an unknown host name and IP address
    public RegistrarHostEntry()
    {
        this("<Unknown>");
    }


    // Creates a new RegistrarHostEntry with an unknown IP address
    public RegistrarHostEntry(String hostname)
    {
        this(hostname, "<Unknown IP>");
    }


    // Creates a new RegistrarHostEntry
    public RegistrarHostEntry(String hostname, String ipAddress)
    {
        m_HostName = hostname;
        m_IPAddress = ipAddress;
    }
    //#endregion Constructors

    //#region Properties

    //Gets or sets the HostName property.
    public String getHostName()
    {
        return m_HostName;
    }

    public void setHostName(String value)
    {
        m_HostName = value;
    }

    //Gets or sets the IPAddress property.
    public String getIPAddress()
    {
        return m_IPAddress;
    }

    public void setIPAddress(String value)
    {
        m_IPAddress = value;
    }

    //#endregion Properties

    //#region Public Functions

    public boolean IsValidIpAddress()
    {
        // False for null, "" and the "<Unknown IP>" placeholder. Any other text counts as valid,
        // even if it is not an IP address.
        return !StringUtils.isEmpty(m_IPAddress) && !"<Unknown IP>".equals(m_IPAddress);
    }

    // Returns a string of the form "host @ ip"
    @Override
    public String toString()
    {
        // A default-constructed entry prints as "<Unknown> @ <Unknown IP>".
        return String.format("%s @ %s", m_HostName, m_IPAddress);
    }

    //#endregion Public Functions 

}
