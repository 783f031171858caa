package com.pelvaro.cds.protocol.worker.dynamicdataquery;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the element GetResponse
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
{ "getResult" })
@XmlRootElement(name = "GetResponse")
public class GetResponse {

   // The name must match the WebResult name on IDynamicDataQuery.get. A null reply is written as
   // an explicit nil element.
   @XmlElement(name = "GetResult", nillable = true)
   protected GetReply getResult;

   /**
    * Gets the value of the getResult property.
    * 
    * @return possible object is {@link GetReply }
    * 
    */
   public GetReply getGetResult() {
      return getResult;
   }

   /**
    * Sets the value of the getResult property.
    * 
    * @param value
    *           allowed object is {@link GetReply }
    * 
    */
   public void setGetResult(GetReply value) {
      this.getResult = value;
   }

}
