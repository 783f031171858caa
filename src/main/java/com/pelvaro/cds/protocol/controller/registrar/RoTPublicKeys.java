package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Both elements are optional. A null PublicKeys writes a nil element, while a null
 * SignKeyDelaySecs is omitted.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RoTPublicKeys", propOrder = {"publicKeys", "signKeyDelaySecs"})
public class RoTPublicKeys {

    @XmlElement(name = "PublicKeys", nillable = true)
    protected String publicKeys;
    @XmlElement(name = "SignKeyDelaySecs")
    protected Integer signKeyDelaySecs;

    /**
     * Gets the value of the publicKeys property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPublicKeys() {
        return publicKeys;
    }

    /**
     * Sets the value of the publicKeys property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPublicKeys(String value) {
        this.publicKeys = value;
    }

    /**
     * Gets the value of the signKeyDelaySecs property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public int getSignKeyDelaySecs() {
        // Absent and 0 both give 0, so a caller cannot tell whether a delay was sent. Set null to
        // omit the element.
        return signKeyDelaySecs!=null?signKeyDelaySecs:0;
    }

    /**
     * Sets the value of the signKeyDelaySecs property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setSignKeyDelaySecs(Integer value) {
        this.signKeyDelaySecs = value;
    }

}
