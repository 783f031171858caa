/*
 * Holds a ticket as two text elements, Data then Type, and makes no checks on either value.
 */
package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Defines the Ticket class.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Ticket", propOrder = {
        "data",
        "type"
})
public class Ticket {

    // Both fields are nillable, so a null value is sent as an element marked nil rather than left
    // out.
    @XmlElement(name = "Data", nillable = true)
    protected String data;

    @XmlElement(name = "Type", nillable = true)
    protected String type;

    /**
     * Defines the Data property.
     * 
     */
    public String getData() {
        return data;
    }

    public void setData(String value) {
        this.data = value;
    }

    /**
     * Defines the Type property.
     * 
     */
    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

}
