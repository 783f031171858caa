package com.pelvaro.cds.protocol.worker.configuration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request body for set. All four parts are nillable, so each getter may return null, and a null
 * part is sent as xsi:nil. propOrder gives the wire order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetRequest", propOrder = {
    "controllerCapabilities",
    "protocolSettings",
    "siteInformation",
    "workerSettings"
})

public class SetRequest
{

    // Controller capabilities arrive as an ArrayOfstring wrapper, not a Java list.
    @XmlElement(name = "ControllerCapabilities", nillable = true)
    protected ArrayOfstring controllerCapabilities;
    @XmlElement(name = "ProtocolSettings", nillable = true)
    protected ArrayOfProtocolSettings protocolSettings;
    // Site details are a nested SiteInformation. They are null when the element is nil or absent.
    @XmlElement(name = "SiteInformation", nillable = true)
    protected SiteInformation siteInformation;
    // The bulk of the configuration sits in WorkerSettings.
    @XmlElement(name = "WorkerSettings", nillable = true)
    protected WorkerSettings workerSettings;

    /**
     * Gets the value of the controllerCapabilities property.
     *
     */
    public ArrayOfstring getControllerCapabilities() {
        return controllerCapabilities;
    }

    /**
     * Sets the value of the controllerCapabilities property.
     *
     */
    public void setControllerCapabilities(ArrayOfstring value) {
        this.controllerCapabilities = value;
    }

    /**
     * Gets the value of the protocolSettings property.
     *
     */
    public ArrayOfProtocolSettings getProtocolSettings() {
        return protocolSettings;
    }

    /**
     * Sets the value of the protocolSettings property.
     *
     */
    public void setProtocolSettings(ArrayOfProtocolSettings value) {
        this.protocolSettings = value;
    }

    /**
     * Gets the value of the siteInformation property.
     *
     */
    public SiteInformation getSiteInformation() {
        return siteInformation;
    }

    /**
     * Sets the value of the siteInformation property.
     *
     */
    public void setSiteInformation(SiteInformation value) {
        this.siteInformation = value;
    }

    /**
     * Gets the value of the workerSettings property.
     *
     */
    public WorkerSettings getWorkerSettings() {
        return workerSettings;
    }

    /**
     * Sets the value of the workerSettings property.
     *
     */
    public void setWorkerSettings(WorkerSettings value) {
        this.workerSettings = value;
    }

}
