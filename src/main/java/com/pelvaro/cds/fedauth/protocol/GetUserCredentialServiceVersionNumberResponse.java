package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 *&lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="GetUserCredentialServiceVersionNumberResult" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "getUserCredentialServiceVersionNumberResult"
})
@XmlRootElement(name = "GetUserCredentialServiceVersionNumberResponse")
public class GetUserCredentialServiceVersionNumberResponse {

    // The explicit name supplies the capital letter the field name lacks. Without it, JAXB would
    // expect an element spelled like the field and leave this field null.
    @XmlElement(name = "GetUserCredentialServiceVersionNumberResult")
    protected Integer getUserCredentialServiceVersionNumberResult;

    /**
     * Gets the value of the getUserCredentialServiceVersionNumberResult property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getGetUserCredentialServiceVersionNumberResult() {
        // Null when the response carried no result, so check before using it as an int; unboxing
        // null throws NullPointerException.
        return getUserCredentialServiceVersionNumberResult;
    }

    /**
     * Sets the value of the getUserCredentialServiceVersionNumberResult property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setGetUserCredentialServiceVersionNumberResult(Integer value) {
        this.getUserCredentialServiceVersionNumberResult = value;
    }
}
