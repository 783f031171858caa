/*
 * Carries the fields of a key signing request as a JAXB-bound XML type whose fields JAXB reads and
 * sets directly. Four string fields and one Boolean flag map to capitalized XML elements, which
 * are written in the propOrder sequence.
 */
package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB fills and reads the protected fields without calling these accessors,
 * and every bound field must appear in propOrder or the JAXB context fails to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "KeySignRequest", propOrder = {
    "cvadControlPlaneUrl",
    "instanceId",
    "signature",
    "usePreviousPublicKey",
    "workerId"
})
public class KeySignRequest {

    @XmlElement(name = "CvadControlPlaneUrl", nillable = true)
    protected String cvadControlPlaneUrl;
    @XmlElement(name = "InstanceId", nillable = true)
    protected String instanceId;
    @XmlElement(name = "Signature", nillable = true)
    protected String signature;
    // Unlike the string elements, this one is not nillable, so a null value is left out of the XML
    // rather than written as a nil element.
    @XmlElement(name = "UsePreviousPublicKey")
    protected Boolean usePreviousPublicKey;
    @XmlElement(name = "WorkerId", nillable = true)
    protected String workerId;

    public String getCvadControlPlaneUrl() {
        return cvadControlPlaneUrl;
    }

    public void setCvadControlPlaneUrl(String value) {
        this.cvadControlPlaneUrl = value;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String value) {
        this.instanceId = value;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String value) {
        this.signature = value;
    }

    // A missing flag reads as false, so callers cannot tell an absent element from an explicit
    // false.
    public boolean isUsePreviousPublicKey() {
        if (usePreviousPublicKey == null) {
            return false;
        } else {
            return usePreviousPublicKey;
        }
    }

    public void setUsePreviousPublicKey(Boolean value) {
        this.usePreviousPublicKey = value;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String value) {
        this.workerId = value;
    }
}
