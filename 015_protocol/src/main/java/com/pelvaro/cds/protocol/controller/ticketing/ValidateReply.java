package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ValidateReply complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="ValidateReply">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Credentials" type="{http://schemas.pelvaro.com/CBP}Credentials" minOccurs="0"/>
 *         &lt;element name="Settings" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;any namespace='http://microsoft.com/wsdl/types/ ##local' minOccurs='0'/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="ValidateResult" type="{http://schemas.pelvaro.com/CBP}ValidateResult"/>
 *         &lt;element name="RequestType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Messages" type="{http://schemas.pelvaro.com/CBP}ArrayOfCommandQueueMessage" minOccurs="0"/>
 *         &lt;element name="RdsCal" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ValidateReply", propOrder = {
        "credentials",
        "settings",
        "validateResult",
        "requestType",
        "messages",
        "rdsCal"
})
public class ValidateReply {

    // propOrder fixes the wire order as Credentials, Settings, ValidateResult, RequestType,
    // Messages, RdsCal. Reordering the fields does not change it.
    @XmlElement(name = "Credentials", nillable = true)
    protected Credentials credentials;
    // A null Settings is written as a nil element, whereas a Settings with no content is written
    // as an empty element.
    @XmlElement(name = "Settings", nillable = true)
    protected Settings settings;
    // The schema makes ValidateResult required and this field is not nillable. A null value is
    // therefore omitted entirely and the output no longer matches the schema, so set it before
    // marshalling.
    @XmlElement(name = "ValidateResult")
    protected ValidateResult validateResult;
    @XmlElement(name = "RequestType", nillable = true)
    protected String requestType;
    @XmlElement(name = "Messages", nillable = true)
    protected ArrayOfCommandQueueMessage messages;
    // Carried as base64Binary on the wire. The getter and setter share the array itself, so a
    // caller's changes to it show up in this object.
    @XmlElement(name = "RdsCal", nillable = true)
    protected byte[] rdsCal;

    /**
     * Gets the value of the credentials property.
     *
     * @return possible object is
     * {@link Credentials }
     */
    public Credentials getCredentials() {
        return credentials;
    }

    /**
     * Sets the value of the credentials property.
     *
     * @param value allowed object is
     *              {@link Credentials }
     */
    public void setCredentials(Credentials value) {
        this.credentials = value;
    }

    /**
     * Gets the value of the settings property.
     *
     * @return possible object is
     * {@link Settings }
     */
    public Settings getSettings() {
        return settings;
    }

    /**
     * Sets the value of the settings property.
     *
     * @param value allowed object is
     *              {@link Settings }
     */
    public void setSettings(Settings value) {
        this.settings = value;
    }

    /**
     * Gets the value of the validateResult property.
     *
     * @return possible object is
     * {@link ValidateResult }
     */
    public ValidateResult getValidateResult() {
        return validateResult;
    }

    /**
     * Sets the value of the validateResult property.
     *
     * @param value allowed object is
     *              {@link ValidateResult }
     */
    public void setValidateResult(ValidateResult value) {
        this.validateResult = value;
    }

    /**
     * Gets the value of the requestType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getRequestType() {
        return requestType;
    }

    /**
     * Sets the value of the requestType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setRequestType(String value) {
        this.requestType = value;
    }

    /**
     * Gets the value of the messages property.
     *
     * @return possible object is
     * {@link ArrayOfCommandQueueMessage }
     */
    public ArrayOfCommandQueueMessage getMessages() {
        return messages;
    }

    /**
     * Sets the value of the messages property.
     *
     * @param value allowed object is
     *              {@link ArrayOfCommandQueueMessage }
     */
    public void setMessages(ArrayOfCommandQueueMessage value) {
        this.messages = value;
    }

    /**
     * Gets the value of the rdsCal property.
     *
     * @return possible object is
     * byte[]
     */
    public byte[] getRdsCal() {
        return rdsCal;
    }

    /**
     * Sets the value of the rdsCal property.
     *
     * @param value allowed object is
     *              byte[]
     */
    public void setRdsCal(byte[] value) {
        this.rdsCal = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * <p/>
     * <p>The following schema fragment specifies the expected content contained within this class.
     * <p/>
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;any namespace='http://microsoft.com/wsdl/types/ ##local' minOccurs='0'/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
            "any"
    })
    public static class Settings {

        // With lax binding, an element whose name maps to a known class is unmarshalled to that
        // class, and anything else stays a DOM Element. The field holds at most one element,
        // matching the schema's single optional any. The namespace list in the schema is not
        // checked here.
        @XmlAnyElement(lax = true)
        protected Object any;

        /**
         * Gets the value of the any property.
         *
         * @return possible object is
         * {@link org.w3c.dom.Element }
         * {@link Object}
         */
        public Object getAny() {
            // Callers must test the type, since the result may be an Element, a bound object, or
            // null when Settings had no content.
            return any;
        }

        /**
         * Sets the value of the any property.
         *
         * @param value allowed object is
         *              {@link org.w3c.dom.Element }
         *              {@link Object}
         */
        public void setAny(Object value) {
            this.any = value;
        }

    }

}
