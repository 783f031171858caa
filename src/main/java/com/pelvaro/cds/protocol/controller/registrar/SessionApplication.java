package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SessionApplication complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SessionApplication", propOrder = {
    "instances"
})
public class SessionApplication {

    @XmlElement(name = "Instances")
    protected Integer instances;

    /**
     * Gets the value of the instances property.
     * 
     */
    public int getInstances() {
        // An absent Instances element reads as 0 here, which cannot be told apart from an explicit
        // count of zero.
        return (instances != null? instances: 0);
    }

    /**
     * Sets the value of the instances property.
     * 
     */
    public void setInstances(Integer value) {
        this.instances = value;
    }

}
