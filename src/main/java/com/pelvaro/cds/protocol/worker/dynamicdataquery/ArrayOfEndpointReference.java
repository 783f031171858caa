package com.pelvaro.cds.protocol.worker.dynamicdataquery;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the ArrayOfEndpointReference type
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfEndpointReference", propOrder =
{ "endpointReference" })
public class ArrayOfEndpointReference {

   // Field access lets JAXB fill this list directly. Because the element is nillable, an entry may
   // arrive as an explicit nil element and sit in the list as null.
   @XmlElement(name = "EndpointReference", nillable = true)
   protected List<EndpointReference> endpointReference;

   /**
    * Gets the value of the endpointReference property.
    * 
    * <p>
    * This accessor method returns a reference to the live list, not a snapshot.
    * Therefore any modification you make to the returned list will be present
    * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
    * for the endpointReference property.
    * 
    * <p>
    * For example, to add a new item, do as follows:
    * 
    * <pre>
    * getEndpointReference().add(newItem);
    * </pre>
    * 
    * 
    * <p>
    * Objects of the following type(s) are allowed in the list
    * {@link EndpointReference }
    * 
    * 
    */
   public List<EndpointReference> getEndpointReference() {
      // The list is created on first access, so callers never see null, even when the XML had no
      // EndpointReference elements.
      if (endpointReference == null) {
         endpointReference = new ArrayList<EndpointReference>();
      }
      return this.endpointReference;
   }

}
