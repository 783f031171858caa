package com.pelvaro.cds.protocol.worker.configuration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binding for RoTPublicKeys. Elements are written in propOrder: PublicKeys, then SignKeyDelaySecs.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RoTPublicKeys", propOrder = {
    "publicKeys",
    "signKeyDelaySecs"
})

public class RoTPublicKeys
{

    // Public keys are kept as one string exactly as received.
    @XmlElement(name = "PublicKeys", nillable = true)
    protected String publicKeys;
    @XmlElement(name = "SignKeyDelaySecs")
    protected Integer signKeyDelaySecs;

    /**
     * Gets the value of the publicKeys property.
     *
     */
    public String getPublicKeys() {
        return publicKeys;
    }

    /**
     * Sets the value of the publicKeys property.
     *
     */
    public void setPublicKeys(String value) {
        this.publicKeys = value;
    }

    /**
     * Gets the value of the signKeyDelaySecs property.
     *
     */
    public int getSignKeyDelaySecs() {
        // An absent SignKeyDelaySecs reads as 0 seconds, the same as an explicit 0.
        if (signKeyDelaySecs == null) {
            return  0;
        } else {
            return signKeyDelaySecs;
        }
    }

    /**
     * Sets the value of the signKeyDelaySecs property.
     *
     */
    public void setSignKeyDelaySecs(Integer value) {
        this.signKeyDelaySecs = value;
    }

}
