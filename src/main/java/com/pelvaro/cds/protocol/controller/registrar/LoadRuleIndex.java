package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Element order is Load then RuleName, fixed by propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LoadRuleIndex", propOrder = {
    "load",
    "ruleName"
})
public class LoadRuleIndex {

    // Short, so the load must fit in -32768..32767. Not nillable, so a null load leaves the
    // element out.
    @XmlElement(name = "Load")
    protected Short load;
    // Nillable: a null rule name is sent as xsi:nil.
    @XmlElement(name = "RuleName", nillable = true)
    protected String ruleName;

    /**
     * Gets the value of the load property.
     * 
     * @return
     *     possible object is
     *     {@link Short }
     *     
     */
    public Short getLoad() {
        // Returns the boxed value, which is null when the element was absent.
        return load;
    }

    /**
     * Sets the value of the load property.
     * 
     * @param value
     *     allowed object is
     *     {@link Short }
     *     
     */
    public void setLoad(Short value) {
        this.load = value;
    }

    /**
     * Gets the value of the ruleName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRuleName() {
        return ruleName;
    }

    /**
     * Sets the value of the ruleName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRuleName(String value) {
        this.ruleName = value;
    }

}
