/*
 * JAXB bean describing one worker connection: desktop id, group list, connection protocol, user,
 * and the display domain and user name, marshalled in propOrder sequence.
 */
package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WorkerConnectionInfo", propOrder = { "desktopId", "groups", "protocol", "user", "displayDomain", "displayUserName" })
public class WorkerConnectionInfo {

    // Desktop id is a plain string; no format is checked here.
    @XmlElement(name = "DesktopId", nillable = true)
    protected String desktopId;
    // Groups travel in the ArrayOfstring wrapper type, not a bare list.
    @XmlElement(name = "Groups", nillable = true)
    protected ArrayOfstring groups;
    // The only element that is not nillable: a null protocol is left out, and the enum is written
    // by its string form.
    @XmlElement(name = "Protocol")
    @XmlSchemaType(name = "string")
    protected ConnectionProtocol protocol;
    // The string elements are all nillable, so nulls are sent as xsi:nil and come back as null.
    @XmlElement(name = "User", nillable = true)
    protected String user;
    @XmlElement(name = "DisplayDomain", nillable = true)
    protected String displayDomain;
    @XmlElement(name = "DisplayUserName", nillable = true)
    protected String displayUserName;

    public String getDesktopId() {
        return desktopId;
    }

    public void setDesktopId(String value) {
        this.desktopId = value;
    }

    public ArrayOfstring getGroups() {
        return groups;
    }

    public void setGroups(ArrayOfstring value) {
        this.groups = value;
    }

    public ConnectionProtocol getProtocol() {
        return protocol;
    }

    public void setProtocol(ConnectionProtocol value) {
        this.protocol = value;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String value) {
        this.user = value;
    }

    public String getDisplayDomain() {
        return displayDomain;
    }

    public void setDisplayDomain(String value) {
        this.displayDomain = value;
    }

    public String getDisplayUserName() {
        return displayUserName;
    }

    public void setDisplayUserName(String value) {
        this.displayUserName = value;
    }

}
