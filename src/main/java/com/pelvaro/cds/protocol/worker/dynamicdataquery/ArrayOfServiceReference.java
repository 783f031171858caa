package com.pelvaro.cds.protocol.worker.dynamicdataquery;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Holds the ArrayOfServiceReference type
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfServiceReference", propOrder =
{ "serviceReference" })
public class ArrayOfServiceReference {

   // Field access lets JAXB fill this list directly. Because the element is nillable, an entry may
   // arrive as an explicit nil element and sit in the list as null.
   @XmlElement(name = "ServiceReference", nillable = true)
   protected List<ServiceReference> serviceReference;

   /**
    * Gets the value of the serviceReference property.
    * 
    * <p>
    * This accessor method returns a reference to the live list, not a snapshot.
    * Therefore any modification you make to the returned list will be present
    * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
    * for the serviceReference property.
    * 
    * <p>
    * For example, to add a new item, do as follows:
    * 
    * <pre>
    * getServiceReference().add(newItem);
    * </pre>
    * 
    * 
    * <p>
    * Objects of the following type(s) are allowed in the list
    * {@link ServiceReference }
    * 
    * 
    */
   public List<ServiceReference> getServiceReference() {
      // The list is created on first access, so callers never see null, even when the XML had no
      // ServiceReference elements.
      if (serviceReference == null) {
         serviceReference = new ArrayList<ServiceReference>();
      }
      return this.serviceReference;
   }

}
