package com.pelvaro.cds.protocol.worker.configuration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Three nillable string fields. Elements are written in propOrder, and any field may be null.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SiteInformation", propOrder = {
    "customerId",
    "siteAddress",
    "virtualSiteId"
})

public class SiteInformation
{

    // No format is checked for these identifiers; whatever text arrives is stored unchanged.
    @XmlElement(name = "CustomerId", nillable = true)
    protected String customerId;
    @XmlElement(name = "SiteAddress", nillable = true)
    protected String siteAddress;
    @XmlElement(name = "VirtualSiteId", nillable = true)
    protected String virtualSiteId;

    /**
     * Gets the value of the customerId property.
     *
     */
    public String getCustomerId() {
        return customerId;
    }

    /**
     * Sets the value of the customerId property.
     *
     */
    public void setCustomerId(String value) {
        this.customerId = value;
    }

    /**
     * Gets the value of the siteAddress property.
     *
     */
    public String getSiteAddress() {
        return siteAddress;
    }

    /**
     * Sets the value of the siteAddress property.
     *
     */
    public void setSiteAddress(String value) {
        this.siteAddress = value;
    }

    /**
     * Gets the value of the virtualSiteId property.
     *
     */
    public String getVirtualSiteId() {
        return virtualSiteId;
    }

    /**
     * Sets the value of the virtualSiteId property.
     *
     */
    public void setVirtualSiteId(String value) {
        this.virtualSiteId = value;
    }

}
