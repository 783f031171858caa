/*
 * Holds a result string and a failure reason as a JAXB-bound XML type, and both are written as nil
 * elements when null.
 */
package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "KeyValidationResult", propOrder = {
    "failureReason",
    "result"
})
public class KeyValidationResult {

    // Both elements are nillable, so a null value appears in the XML as an element marked xsi:nil
    // rather than being dropped, and a nil element unmarshals back to null.
    @XmlElement(name = "FailureReason", nillable = true)
    protected String failureReason;
    @XmlElement(name = "Result", nillable = true)
    protected String result;

    public String getFailureReason() {
        return failureReason;
    }

    public void setFailureReason(String value) {
        this.failureReason = value;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String value) {
        this.result = value;
    }
}
