package com.pelvaro.cds.protocol.worker.dynamicdataquery;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the ServiceReference type
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServiceReference", propOrder =
{ "endpoints" })
public class ServiceReference {

   // A null value is written as an explicit nil element. Once set, the list inside never reads as
   // null, since ArrayOfEndpointReference creates it on demand.
   @XmlElement(name = "Endpoints", nillable = true)
   protected ArrayOfEndpointReference endpoints;

   /**
    * Gets the value of the endpoints property.
    * 
    * @return possible object is {@link ArrayOfEndpointReference }
    * 
    */
   public ArrayOfEndpointReference getEndpoints() {
      return endpoints;
   }

   /**
    * Sets the value of the endpoints property.
    * 
    * @param value
    *           allowed object is {@link ArrayOfEndpointReference }
    * 
    */
   public void setEndpoints(ArrayOfEndpointReference value) {
      this.endpoints = value;
   }

}
