/*
 * Binds a reservation's token text and its timeout as the ReservationToken XML type.
 * PrepareRequest carries one of these.
 */
package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Defines the ReservationToken class.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReservationToken", propOrder = {
        "timeout",
        "token"
})
public class ReservationToken {

    // Not nillable, so a null timeout leaves the Timeout element out of the XML.
    @XmlElement(name = "Timeout")
    protected Integer timeout;

    @XmlElement(name = "Token", nillable = true)
    protected String token;

    /**
     * Defines the Timeout property.
     * 
     */
    public int getTimeout() {
        // A missing Timeout reads as 0, the same as an explicit 0.
        return (timeout != null) ? timeout : 0;
    }

    public void setTimeout(Integer value) {
        this.timeout = value;
    }

    /**
     * Defines the Token property.
     * 
     */
    public String getToken() {
        return token;
    }

    public void setToken(String value) {
        this.token = value;
    }

}
