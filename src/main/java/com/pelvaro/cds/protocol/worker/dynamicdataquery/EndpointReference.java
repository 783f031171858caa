package com.pelvaro.cds.protocol.worker.dynamicdataquery;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the EndpointReference type
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EndpointReference", propOrder =
{ "address", "binding", "contract" })
public class EndpointReference {

   // Element order on the wire is fixed by propOrder (Address, Binding, Contract), not by field
   // order, so renaming a field means updating propOrder too. Each of the three is nillable, so a
   // null value is written as an explicit nil element rather than being omitted.
   @XmlElement(name = "Address", nillable = true)
   protected String address;
   @XmlElement(name = "Binding", nillable = true)
   protected String binding;
   @XmlElement(name = "Contract", nillable = true)
   protected String contract;

   /**
    * Gets the value of the address property.
    * 
    * @return possible object is {@link String }
    * 
    */
   public String getAddress() {
      return address;
   }

   /**
    * Sets the value of the address property.
    * 
    * @param value
    *           allowed object is {@link String }
    * 
    */
   public void setAddress(String value) {
      this.address = value;
   }

   /**
    * Gets the value of the binding property.
    * 
    * @return possible object is {@link String }
    * 
    */
   public String getBinding() {
      return binding;
   }

   /**
    * Sets the value of the binding property.
    * 
    * @param value
    *           allowed object is {@link String }
    * 
    */
   public void setBinding(String value) {
      this.binding = value;
   }

   /**
    * Gets the value of the contract property.
    * 
    * @return possible object is {@link String }
    * 
    */
   public String getContract() {
      return contract;
   }

   /**
    * Sets the value of the contract property.
    * 
    * @param value
    *           allowed object is {@link String }
    * 
    */
   public void setContract(String value) {
      this.contract = value;
   }

}
