package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for VdaInfo complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="VdaInfo"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="AddressType" type="AddressType" minOccurs="0"/&gt;
 *         &lt;element name="CgpPort" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="Fqdn" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="HdxOverUdp" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="Html5Port" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="IpAddress" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="RdpPort" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="RendezvousEnabled" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/&gt;
 *         &lt;element name="SslPort" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="UdpCgpPort" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="UdpDtlsPort" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="UdpHtml5Port" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="UdpIcaPort" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "VdaInfo", propOrder = {
    "addressType",
    "cgpPort",
    "fqdn",
    "hdxOverUdp",
    "html5Port",
    "ipAddress",
    "rdpPort",
    "rendezvousEnabled",
    "sslPort",
    "udpCgpPort",
    "udpDtlsPort",
    "udpHtml5Port",
    "udpIcaPort"
})
public class VdaInfo {

    // Mapped to xs:string, so the enum travels as its string form. This field is not nillable, so
    // a null value omits the element.
    @XmlElement(name = "AddressType")
    @XmlSchemaType(name = "string")
    protected AddressType addressType;
    // None of the port fields are nillable. A null port omits its element, and its getter reports
    // the port as 0.
    @XmlElement(name = "CgpPort")
    protected Integer cgpPort;
    // Fqdn, HdxOverUdp and IpAddress are the only nillable fields in this class. When null, they
    // are written as xsi:nil instead of being omitted.
    @XmlElement(name = "Fqdn", nillable = true)
    protected String fqdn;
    // Typed as a string in the schema, not a boolean, so its value is passed through unparsed.
    @XmlElement(name = "HdxOverUdp", nillable = true)
    protected String hdxOverUdp;
    @XmlElement(name = "Html5Port")
    protected Integer html5Port;
    @XmlElement(name = "IpAddress", nillable = true)
    protected String ipAddress;
    @XmlElement(name = "RdpPort")
    protected Integer rdpPort;
    @XmlElement(name = "RendezvousEnabled")
    protected Boolean rendezvousEnabled;
    @XmlElement(name = "SslPort")
    protected Integer sslPort;
    @XmlElement(name = "UdpCgpPort")
    protected Integer udpCgpPort;
    @XmlElement(name = "UdpDtlsPort")
    protected Integer udpDtlsPort;
    @XmlElement(name = "UdpHtml5Port")
    protected Integer udpHtml5Port;
    @XmlElement(name = "UdpIcaPort")
    protected Integer udpIcaPort;

    /**
     * Gets the value of the addressType property.
     * 
     * @return
     *     possible object is
     *     {@link AddressType }
     *     
     */
    public AddressType getAddressType() {
        return addressType;
    }

    /**
     * Sets the value of the addressType property.
     * 
     * @param value
     *     allowed object is
     *     {@link AddressType }
     *     
     */
    public void setAddressType(AddressType value) {
        this.addressType = value;
    }

    /**
     * Gets the value of the cgpPort property.
     * 
     */
    public int getCgpPort() {
        // A result of 0 means either that the port was not sent or that it was sent as 0. This
        // getter cannot tell the two apart, and every port getter below behaves the same way.
        return ((cgpPort == null)?0:cgpPort);
    }

    /**
     * Sets the value of the cgpPort property.
     * 
     */
    public void setCgpPort(Integer value) {
        // Accepts null so a port can be cleared. A cleared port is left out of the XML, not sent
        // as 0.
        this.cgpPort = value;
    }

    /**
     * Gets the value of the fqdn property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFqdn() {
        return fqdn;
    }

    /**
     * Sets the value of the fqdn property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFqdn(String value) {
        this.fqdn = value;
    }

    /**
     * Gets the value of the hdxOverUdp property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHdxOverUdp() {
        return hdxOverUdp;
    }

    /**
     * Sets the value of the hdxOverUdp property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHdxOverUdp(String value) {
        this.hdxOverUdp = value;
    }

    /**
     * Gets the value of the html5Port property.
     * 
     */
    public int getHtml5Port() {
        return ((html5Port == null)?0:html5Port);
    }

    /**
     * Sets the value of the html5Port property.
     * 
     */
    public void setHtml5Port(Integer value) {
        this.html5Port = value;
    }

    /**
     * Gets the value of the ipAddress property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * Sets the value of the ipAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIpAddress(String value) {
        this.ipAddress = value;
    }

    /**
     * Gets the value of the rdpPort property.
     * 
     */
    public int getRdpPort() {
        return ((rdpPort == null)?0:rdpPort);
    }

    /**
     * Sets the value of the rdpPort property.
     * 
     */
    public void setRdpPort(Integer value) {
        this.rdpPort = value;
    }

    /**
     * Gets the value of the rendezvousEnabled property.
     * 
     */
    public boolean isRendezvousEnabled() {
        // A null value reads as false, so an absent flag and an explicit false look the same.
        return ((rendezvousEnabled == null)?false:rendezvousEnabled);
    }

    /**
     * Sets the value of the rendezvousEnabled property.
     * 
     */
    public void setRendezvousEnabled(Boolean value) {
        this.rendezvousEnabled = value;
    }

    /**
     * Gets the value of the sslPort property.
     * 
     */
    public int getSslPort() {
        return ((sslPort == null)?0:sslPort);
    }

    /**
     * Sets the value of the sslPort property.
     * 
     */
    public void setSslPort(Integer value) {
        this.sslPort = value;
    }

    /**
     * Gets the value of the udpCgpPort property.
     * 
     */
    public int getUdpCgpPort() {
        return ((udpCgpPort == null)?0:udpCgpPort);
    }

    /**
     * Sets the value of the udpCgpPort property.
     * 
     */
    public void setUdpCgpPort(Integer value) {
        this.udpCgpPort = value;
    }

    /**
     * Gets the value of the udpDtlsPort property.
     * 
     */
    public int getUdpDtlsPort() {
        return ((udpDtlsPort == null)?0:udpDtlsPort);
    }

    /**
     * Sets the value of the udpDtlsPort property.
     * 
     */
    public void setUdpDtlsPort(Integer value) {
        this.udpDtlsPort = value;
    }

    /**
     * Gets the value of the udpHtml5Port property.
     * 
     */
    public int getUdpHtml5Port() {
        return ((udpHtml5Port == null)?0:udpHtml5Port);
    }

    /**
     * Sets the value of the udpHtml5Port property.
     * 
     */
    public void setUdpHtml5Port(Integer value) {
        this.udpHtml5Port = value;
    }

    /**
     * Gets the value of the udpIcaPort property.
     * 
     */
    public int getUdpIcaPort() {
        return ((udpIcaPort == null)?0:udpIcaPort);
    }

    /**
     * Sets the value of the udpIcaPort property.
     * 
     */
    public void setUdpIcaPort(Integer value) {
        this.udpIcaPort = value;
    }

}
