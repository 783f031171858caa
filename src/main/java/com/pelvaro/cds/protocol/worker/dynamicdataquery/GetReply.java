package com.pelvaro.cds.protocol.worker.dynamicdataquery;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the GetReply type
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetReply", propOrder =
{ "properties", "timestamp" })
public class GetReply {

   // A null value is written as an explicit nil element rather than being dropped.
   @XmlElement(name = "Properties", nillable = true)
   protected ArrayOfKeyValuePairOfstringstring properties;
   // Kept as the raw string from the XML. No date parsing or format check happens in this class.
   @XmlElement(name = "Timestamp", nillable = true)
   protected String timestamp;

   /**
    * Gets the value of the properties property.
    * 
    * @return possible object is {@link ArrayOfKeyValuePairOfstringstring }
    * 
    */
   public ArrayOfKeyValuePairOfstringstring getProperties() {
      return properties;
   }

   /**
    * Sets the value of the properties property.
    * 
    * @param value
    *           allowed object is {@link ArrayOfKeyValuePairOfstringstring }
    * 
    */
   public void setProperties(ArrayOfKeyValuePairOfstringstring value) {
      this.properties = value;
   }

   /**
    * Gets the value of the timestamp property.
    * 
    * @return possible object is {@link String }
    * 
    */
   public String getTimestamp() {
      return timestamp;
   }

   /**
    * Sets the value of the timestamp property.
    * 
    * @param value
    *           allowed object is {@link String }
    * 
    */
   public void setTimestamp(String value) {
      this.timestamp = value;
   }

}
