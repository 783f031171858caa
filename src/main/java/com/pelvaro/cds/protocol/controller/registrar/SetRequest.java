package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SetRequest complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SetRequest"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="ControllerCapabilities" type="ArrayOfstring" minOccurs="0"/&gt;
 *         &lt;element name="ProtocolSettings" type="ArrayOfProtocolSettings" minOccurs="0"/&gt;
 *         &lt;element name="SiteInformation" type="SiteInformation" minOccurs="0"/&gt;
 *         &lt;element name="WorkerSettings" type="WorkerSettings" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetRequest", propOrder = {
    "controllerCapabilities",
    "protocolSettings",
    "siteInformation",
    "workerSettings"
})
public class SetRequest {

    // All four parts are optional and nillable. A null part is sent as an xsi:nil element rather
    // than left out, and a request may carry any subset of them.
    @XmlElement(name = "ControllerCapabilities", nillable = true)
    protected ArrayOfstring controllerCapabilities;
    // JAXB writes the elements in propOrder order, so this sequence must keep matching the schema:
    // capabilities, protocol settings, site information, then worker settings.
    @XmlElement(name = "ProtocolSettings", nillable = true)
    protected ArrayOfProtocolSettings protocolSettings;
    @XmlElement(name = "SiteInformation", nillable = true)
    protected SiteInformation siteInformation;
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
        // Returns the held wrapper object itself. Edits made through it change this request.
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
        // Stores the given wrapper by reference. Passing null produces a nil
        // ControllerCapabilities element on the next marshal.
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
     * Gets the value of the siteInformation property.
     * 
     * @return
     *     possible object is
     *     {@link SiteInformation }
     *     
     */
    public SiteInformation getSiteInformation() {
        return siteInformation;
    }

    /**
     * Sets the value of the siteInformation property.
     * 
     * @param value
     *     allowed object is
     *     {@link SiteInformation }
     *     
     */
    public void setSiteInformation(SiteInformation value) {
        this.siteInformation = value;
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
