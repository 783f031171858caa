package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PrepareAppRequest complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="PrepareAppRequest"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="TicketServices" type="{http://schemas.pelvaro.com/CBP/Versions/1.0}ArrayOfServiceReference" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrepareAppRequest", propOrder = {
    "ticketServices"
})
public class PrepareAppRequest {

    // Because this is nillable, a null value is written as an explicit nil TicketServices element,
    // not omitted.
    @XmlElement(name = "TicketServices", nillable = true)
    protected ArrayOfServiceReference ticketServices;

    /**
     * Gets the value of the ticketServices property.
     *
     * @return
     *     possible object is
     *     {@link ArrayOfServiceReference }
     *
     */
    public ArrayOfServiceReference getTicketServices() {
        return ticketServices;
    }

    /**
     * Sets the value of the ticketServices property.
     *
     * @param value
     *     allowed object is
     *     {@link ArrayOfServiceReference }
     *
     */
    public void setTicketServices(ArrayOfServiceReference value) {
        this.ticketServices = value;
    }

}
