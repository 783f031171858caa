/*
 * JAXB bean for the ReversePrepareSession request: five string elements written in the propOrder
 * sequence, four of them marked required in the schema.
 */
package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReversePrepareSessionRequest", propOrder = { "connectionLease", "cpfToken", "resourceKey", "userId", "workerId" })
public class ReversePrepareSessionRequest {

    // Required and nillable, so a null value is sent as an xsi:nil element and is never omitted.
    // JAXB does not itself enforce required when marshalling without schema validation.
    @XmlElement(name = "ConnectionLease", required = true, nillable = true)
    protected String connectionLease;
    @XmlElement(name = "CpfToken", required = true, nillable = true)
    protected String cpfToken;
    // Required but not nillable, so a null key makes JAXB leave the element out, producing a
    // message that does not meet the schema.
    @XmlElement(name = "ResourceKey", required = true)
    protected String resourceKey;
    @XmlElement(name = "UserId", required = true, nillable = true)
    protected String userId;
    // The one optional element; a null value is still sent as xsi:nil.
    @XmlElement(name = "WorkerId", nillable = true)
    protected String workerId;

    public String getConnectionLease() {
        return connectionLease;
    }

    public void setConnectionLease(String value) {
        this.connectionLease = value;
    }

    public String getCpfToken() {
        return cpfToken;
    }

    public void setCpfToken(String value) {
        this.cpfToken = value;
    }

    public String getResourceKey() {
        return resourceKey;
    }

    public void setResourceKey(String value) {
        this.resourceKey = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String value) {
        this.workerId = value;
    }

}
