package com.pelvaro.cds.protocol.worker.dynamicdataquery;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the element Get
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
{ "request" })
@XmlRootElement(name = "Get")
public class Get {

   // With no name given, the element is named after the field, "request", in the package
   // namespace. It must match the WebParam name on IDynamicDataQuery.get.
   @XmlElement(nillable = true)
   protected GetRequest request;

   /**
    * Gets the value of the request property.
    * 
    * @return possible object is {@link GetRequest }
    * 
    */
   public GetRequest getRequest() {
      return request;
   }

   /**
    * Sets the value of the request property.
    * 
    * @param value
    *           allowed object is {@link GetRequest }
    * 
    */
   public void setRequest(GetRequest value) {
      this.request = value;
   }

}
