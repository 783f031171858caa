/*
 * Describes the resource a request targets through three optional elements, written in the order
 * AppDetails, BrowserName, ResourceType.
 */
package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Defines the ResourceDetails class.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResourceDetails", propOrder = {
        "appDetails",
        "browserName",
        "resourceType"
})
public class ResourceDetails {

    // All three fields are nillable, so a null value is sent as an element marked nil rather than
    // dropped. AppDetails is a further nested bound type.
    @XmlElement(name = "AppDetails", nillable = true)
    protected AppDetails appDetails;

    @XmlElement(name = "BrowserName", nillable = true)
    protected String browserName;

    // ResourceType is plain text, and nothing in this class checks its value.
    @XmlElement(name = "ResourceType", nillable = true)
    protected String resourceType;

    /**
     * Defines the AppDetails property.
     * 
     */
    public AppDetails getAppDetails() {
        return appDetails;
    }

    public void setAppDetails(AppDetails value) {
        this.appDetails = value;
    }

    /**
     * Defines the BrowserName property.
     * 
     */
    public String getBrowserName() {
        return browserName;
    }

    public void setBrowserName(String value) {
        this.browserName = value;
    }

    /**
     * Defines the ResourceType property.
     * 
     */
    public String getResourceType() {
        // Returns null when the element was absent or nil.
        return resourceType;
    }

    public void setResourceType(String value) {
        this.resourceType = value;
    }

}
