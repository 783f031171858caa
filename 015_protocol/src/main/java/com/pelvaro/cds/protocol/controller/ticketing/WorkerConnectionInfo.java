package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Information gathered from the worker about the client's hypothetical connection
 *  under this protocol: who the user is, what groups they belong to, etc.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WorkerConnectionInfo", propOrder = {
    "desktopId",
    "groups",
    "protocol",
    "user",
    "displayDomain",
    "displayUserName"
})
public class WorkerConnectionInfo {

    // Element order in the XML follows the propOrder on the type. A new field must be added to
    // that list or the JAXB context will not build.
    @XmlElement(name = "DesktopId", nillable = true)
    protected String desktopId;
    // Groups holds a single wrapper object, not a list. A null wrapper is sent as a nil Groups
    // element.
    @XmlElement(name = "Groups", nillable = true)
    protected ArrayOfstring groups;
    // Protocol is the only element here without nillable, so a null protocol is left out of the
    // XML rather than sent as nil.
    @XmlElement(name = "Protocol")
    protected ConnectionProtocol protocol;
    @XmlElement(name = "User", nillable = true)
    protected String user;
    @XmlElement(name = "DisplayDomain", nillable = true)
    protected String displayDomain;
    @XmlElement(name = "DisplayUserName", nillable = true)
    protected String displayUserName;

    /**
     * Gets the value of the desktopId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDesktopId() {
        return desktopId;
    }

    /**
     * Sets the value of the desktopId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDesktopId(String value) {
        this.desktopId = value;
    }

    /**
     * Gets the value of the groups property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfstring }
     *     
     */
    public ArrayOfstring getGroups() {
        return groups;
    }

    /**
     * Sets the value of the groups property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfstring }
     *     
     */
    public void setGroups(ArrayOfstring value) {
        this.groups = value;
    }

    /**
     * Gets the value of the protocol property.
     * 
     * @return
     *     possible object is
     *     {@link ConnectionProtocol }
     *     
     */
    public ConnectionProtocol getProtocol() {
        // Returns null when the received XML had no Protocol element, so callers cannot assume a
        // value is present.
        return protocol;
    }

    /**
     * Sets the value of the protocol property.
     * 
     * @param value
     *     allowed object is
     *     {@link ConnectionProtocol }
     *     
     */
    public void setProtocol(ConnectionProtocol value) {
        this.protocol = value;
    }

    /**
     * Gets the value of the user property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUser() {
        return user;
    }

    /**
     * Sets the value of the user property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUser(String value) {
        this.user = value;
    }

    /**
     * Gets the value of the displayDomain property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisplayDomain() {
        return displayDomain;
    }

    /**
     * Sets the value of the displayDomain property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisplayDomain(String value) {
        this.displayDomain = value;
    }

    /**
     * Gets the value of the displayUserName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisplayUserName() {
        return displayUserName;
    }

    /**
     * Sets the value of the displayUserName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisplayUserName(String value) {
        this.displayUserName = value;
    }

}
