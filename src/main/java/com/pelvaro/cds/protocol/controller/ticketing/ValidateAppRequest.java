package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ValidateAppRequest complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ValidateAppRequest", propOrder = {
        "browserName",
        "workerId"
})
public class ValidateAppRequest {

    // Element order is BrowserName then WorkerId, fixed by propOrder. The names in propOrder are
    // the field names, not the capitalised element names.
    @XmlElement(name = "BrowserName", nillable = true)
    protected String browserName;
    // Kept as a string, so no format is checked when binding. A null value is written as a nil
    // element.
    @XmlElement(name = "WorkerId", nillable = true)
    protected String workerId;

    /**
     * Gets the value of the browserName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getBrowserName() {
        return browserName;
    }

    /**
     * Sets the value of the browserName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setBrowserName(String value) {
        this.browserName = value;
    }

    /**
     * Gets the value of the workerId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getWorkerId() {
        return workerId;
    }

    /**
     * Sets the value of the workerId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setWorkerId(String value) {
        this.workerId = value;
    }

}
