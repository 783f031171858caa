package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SessionApplication complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SessionApplication">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Instances" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SessionApplication", propOrder = {
    "instances"
})
public class SessionApplication {

    // Boxed so that "absent" can be held as null. The field is not nillable, so a null value
    // leaves the element out of the output entirely.
    @XmlElement(name = "Instances")
    protected Integer instances;

    /**
     * Gets the value of the instances property.
     * 
     */
    public int getInstances() {
        // Absent reads as 0, so a caller cannot tell a missing count from an explicit zero. Use
        // the field to tell them apart.
        if (this.instances == null) {
            return 0;
        } else {
            return instances;
        }
    }

    /**
     * Sets the value of the instances property.
     * 
     */
    public void setInstances(Integer value) {
        this.instances = value;
    }

}
