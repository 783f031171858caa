package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SynchronousMessageResponseList complex type.
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SynchronousMessageResponseList", propOrder = {
    "responseList"
})
public class SynchronousMessageResponseList {

    // Because nillable is true, a null field is still written as a ResponseList element marked
    // nil, not left out. Readers must accept both forms.
    @XmlElement(name = "ResponseList", nillable = true)
    protected ArrayOfSynchronousMessageResponse responseList;

    /**
     * Gets the value of the responseList property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfSynchronousMessageResponse }
     *     
     */
    public ArrayOfSynchronousMessageResponse getResponseList() {
        // Null when the element was nil, absent or never set.
        return responseList;
    }

    /**
     * Sets the value of the responseList property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfSynchronousMessageResponse }
     *     
     */
    public void setResponseList(ArrayOfSynchronousMessageResponse value) {
        // The reference is stored as given. Null produces the nil element.
        this.responseList = value;
    }

}
