package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access makes JAXB bind the fields directly, so the getters and setters below are not used
 * when marshalling. propOrder must list every mapped field exactly once. A field left out of the
 * list, or a name that does not match a field, stops the JAXB context from being built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="ValidateRequest",
		 propOrder={"claimedSessionInformation", "detectedSessionInformation", "launchReference", "launchToken", "ticket", "workerId", "sessionKey", "connectionMode"})
public class ValidateRequest
{

    // A nillable element with a null field is written as an element carrying xsi:nil="true", not
    // left out.
    @XmlElement(name = "ClaimedSessionInformation",
    			nillable = true)
    protected ClientConnectionInfo claimedSessionInformation;

    @XmlElement(name = "DetectedSessionInformation",
    			nillable = true)
    protected WorkerConnectionInfo detectedSessionInformation;

    @XmlElement(name="LaunchReference",
    			nillable = true)
    protected String launchReference;

    @XmlElement(name="LaunchToken",
    			nillable = true)
    protected String launchToken;

    @XmlElement(name="Ticket",
    			nillable = true)
    protected Ticket ticket;

    @XmlElement(name = "WorkerId",
                nillable = true)
    protected String workerId;

    // SessionKey is the only element here without nillable, so a null session key is left out of
    // the XML rather than sent as nil.
    @XmlElement(name = "SessionKey")
    protected String sessionKey;

    // The XML element order comes from propOrder, not from the order of these field declarations.
    @XmlElement(name = "ConnectionMode",
            	nillable = true)
    protected String connectionMode;

    /**
     * 
     * @return actual client connection info
     */
    public ClientConnectionInfo getClaimedSessionInformation() {
        return claimedSessionInformation;
    }

    /**
     * 
     * @param value actual client connection info
     */
    public void setClaimedSessionInformation(ClientConnectionInfo value) {
        this.claimedSessionInformation = value;
    }

    /**
     * 
     * @return worker connection info
     */
    public WorkerConnectionInfo getDetectedSessionInformation() {
        return detectedSessionInformation;
    }

    // A null value is marshalled as a nil DetectedSessionInformation element.
    public void setDetectedSessionInformation(WorkerConnectionInfo value) {
        this.detectedSessionInformation = value;
    }

    /**
     * Gets the value of the launchReference property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLaunchReference() {
        return launchReference;
    }

    /**
     * Sets the value of the launchReference property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLaunchReference(String value) {
        this.launchReference = value;
    }

    /**
     * Gets the value of the launchToken property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLaunchToken() {
        return launchToken;
    }

    /**
     * Sets the value of the launchToken property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLaunchToken(String value) {
        this.launchToken = value;
    }

    /**
     * Gets the value of the ticket property.
     * 
     * @return
     *     possible object is
     *     {@link Ticket }
     *     
     */
    public Ticket getTicket() {
        return ticket;
    }

    /**
     * Sets the value of the ticket property.
     * 
     * @param value
     *     allowed object is
     *     {@link Ticket }
     *     
     */
    public void setTicket(Ticket value) {
        this.ticket = value;
    }

    /**
     * Gets the value of the workerId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWorkerId() {
        return workerId;
    }

    /**
     * Sets the value of the workerId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWorkerId(String value) {
        this.workerId = value;
    }

    /**
     * Gets the value of the sessionKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSessionKey() {
        return sessionKey;
    }

    /**
     * Sets the value of the sessionKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSessionKey(String value) {
        this.sessionKey = value;
    }

    /**
     * Gets the value of the connectionMode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConnectionMode() {
        return connectionMode;
    }

    /**
     * Sets the value of the connectionMode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConnectionMode(String value) {
        this.connectionMode = value;
    }


}
