package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access means JAXB reads and writes the fields directly, not the getters. isNotifyUser's
 * false default never reaches the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "",
         propOrder = {
                 "sessions",
                 "notifyUser"})
@XmlRootElement(name = "StartRecording")
public class StartRecording {

    // nillable: a null list is sent as an explicit nil element instead of being left out.
    @XmlElement(nillable = true)
    protected SessionList sessions;
    // A Boolean so that an absent element can stay null. A null value is omitted when marshalling.
    protected Boolean notifyUser;

    /**
     * 
     *                 The list of sessions for which start recording was requested.
     *             
     * 
     * @return
     *     possible object is
     *     {@link SessionList }
     *     
     */
    public SessionList getSessions() {
        return sessions;
    }

    /**
     * Sets the value of the sessions property.
     * 
     * @param value
     *     allowed object is
     *     {@link SessionList }
     *     
     */
    public void setSessions(SessionList value) {
        this.sessions = value;
    }

    /**
     * 
     *                 A boolean value that indicates if you should notify the user about recording.
     *             
     * 
     */
    public boolean isNotifyUser() {
        // Treats an absent or null flag as false.
        if (notifyUser!= null)
        {
           return notifyUser.booleanValue();
        }
        return false;
    }

    /**
     * Sets the value of the notifyUser property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setNotifyUser(Boolean value) {
        this.notifyUser = value;
    }

}
