package com.pelvaro.cds.protocol.worker.dynamicdataquery;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the Fault type
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Fault", propOrder =
{ "message", "reason" })
public class Fault {

   // Message comes before Reason in the XML, as fixed by propOrder.
   @XmlElement(name = "Message", nillable = true)
   protected String message;
   // Unlike Message, Reason is not nillable, so a null reason is left out of the XML entirely. Its
   // text maps to ErrorType through the XmlEnumValue strings.
   @XmlElement(name = "Reason")
   protected ErrorType reason;

   /**
    * Gets the value of the message property.
    * 
    * @return possible object is {@link String }
    * 
    */
   public String getMessage() {
      return message;
   }

   /**
    * Sets the value of the message property.
    * 
    * @param value
    *           allowed object is {@link String }
    * 
    */
   public void setMessage(String value) {
      this.message = value;
   }

   /**
    * Gets the value of the reason property.
    * 
    * @return possible object is {@link ErrorType }
    * 
    */
   public ErrorType getReason() {
      return reason;
   }

   /**
    * Sets the value of the reason property.
    * 
    * @param value
    *           allowed object is {@link ErrorType }
    * 
    */
   public void setReason(ErrorType value) {
      this.reason = value;
   }

}
