/*
 * JAXB binding for the SetResponse root element, which carries a single SetResult child.
 */
package com.pelvaro.cds.protocol.worker.configuration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "setResult"
})
@XmlRootElement(name = "SetResponse")

public class SetResponse
{

    // Mapped to xsd:string, so the XML holds the enum constant's text rather than a nested
    // element.
    @XmlElement(name = "SetResult")
    @XmlSchemaType(name = "string")
    protected SetResult setResult;

    /**
     * Gets the value of the setResult property.
     *
     */
    public SetResult getSetResult() {
        // Null when the SetResult element was absent from the unmarshalled message.
        return setResult;
    }

    /**
     * Sets the value of the setResult property.
     *
     */
    public void setSetResult(SetResult value) {
        this.setResult = value;
    }

}
