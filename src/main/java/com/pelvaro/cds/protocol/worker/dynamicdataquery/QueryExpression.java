package com.pelvaro.cds.protocol.worker.dynamicdataquery;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the QueryExpression type
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryExpression", propOrder =
{ "properties" })
public class QueryExpression {

   // A null value is written as an explicit nil element rather than being omitted. This class adds
   // no check on the contents.
   @XmlElement(name = "Properties", nillable = true)
   protected ArrayOfstring properties;

   /**
    * Gets the value of the properties property.
    * 
    * @return possible object is {@link ArrayOfstring }
    * 
    */
   public ArrayOfstring getProperties() {
      return properties;
   }

   /**
    * Sets the value of the properties property.
    * 
    * @param value
    *           allowed object is {@link ArrayOfstring }
    * 
    */
   public void setProperties(ArrayOfstring value) {
      this.properties = value;
   }

}
