package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SetRequest complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetRequest", propOrder = {
    "controllerCapabilities",
    "protocolSettings",
    "workerSettings"
})
public class SetRequest {

    // All three elements are nillable. A SetRequest whose fields are all null still marshals as
    // three nil elements, and nil elements read back as null. This ControllerCapabilities is a
    // separate field from the one on Reply, so setting one leaves the other unchanged.
    @XmlElement(name = "ControllerCapabilities", nillable = true)
    protected ArrayOfstring controllerCapabilities;
    @XmlElement(name = "ProtocolSettings", nillable = true)
    protected ArrayOfProtocolSettings protocolSettings;
    @XmlElement(name = "WorkerSettings", nillable = true)
    protected WorkerSettings workerSettings;

    /**
     * Gets the value of the controllerCapabilities property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfstring }
     *     
     */
    public ArrayOfstring getControllerCapabilities() {
        return controllerCapabilities;
    }

    /**
     * Sets the value of the controllerCapabilities property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfstring }
     *     
     */
    public void setControllerCapabilities(ArrayOfstring value) {
        this.controllerCapabilities = value;
    }

    /**
     * Gets the value of the protocolSettings property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfProtocolSettings }
     *     
     */
    public ArrayOfProtocolSettings getProtocolSettings() {
        return protocolSettings;
    }

    /**
     * Sets the value of the protocolSettings property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfProtocolSettings }
     *     
     */
    public void setProtocolSettings(ArrayOfProtocolSettings value) {
        this.protocolSettings = value;
    }

    /**
     * Gets the value of the workerSettings property.
     * 
     * @return
     *     possible object is
     *     {@link WorkerSettings }
     *     
     */
    public WorkerSettings getWorkerSettings() {
        return workerSettings;
    }

    /**
     * Sets the value of the workerSettings property.
     * 
     * @param value
     *     allowed object is
     *     {@link WorkerSettings }
     *     
     */
    public void setWorkerSettings(WorkerSettings value) {
        this.workerSettings = value;
    }

}
