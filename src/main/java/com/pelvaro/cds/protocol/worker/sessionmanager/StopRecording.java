package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element for the stop request. It carries only the session list, with no notify flag.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "",
         propOrder = {
                 "sessions"})
@XmlRootElement(name = "StopRecording")
public class StopRecording {

    // nillable: a null list is written as an explicit nil element, so the element is always
    // present.
    @XmlElement(nillable = true)
    protected SessionList sessions;

    /**
     * 
     *                 A list of sessions for which stop recording was requested.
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

}
