package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="virtualSmartcardHandle" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "virtualSmartcardHandle"
})
@XmlRootElement(name = "ObtainVirtualSmartcardAccessResponse")
public class ObtainVirtualSmartcardAccessResponse {

    // This is the only payload of the response. A null field means no handle element came back. A
    // nil wrapper means one came back marked xsi:nil. Neither carries a usable string.
    @XmlElementRef(name = "virtualSmartcardHandle", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> virtualSmartcardHandle;

    /**
     * Gets the value of the virtualSmartcardHandle property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getVirtualSmartcardHandle() {
        // Returns the stored wrapper without copying it.
        return virtualSmartcardHandle;
    }

    /**
     * Sets the value of the virtualSmartcardHandle property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setVirtualSmartcardHandle(JAXBElement<String> value) {
        this.virtualSmartcardHandle = value;
    }

}
