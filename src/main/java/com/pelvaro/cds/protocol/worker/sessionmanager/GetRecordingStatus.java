package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for the GetRecordingStatus operation. The empty type name means this type only
 * appears as the root element the service interface names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sessions"
})
@XmlRootElement(name = "GetRecordingStatus")
public class GetRecordingStatus {

    // With no explicit name the element is "sessions", lower case, which matches the parameter
    // name in the service interface.
    @XmlElement(nillable = true)
    protected SessionList sessions;

    /**
     * Gets the value of the sessions property.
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

}
