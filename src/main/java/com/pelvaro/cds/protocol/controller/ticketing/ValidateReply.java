/*
 * JAXB bean for the Validate reply: six elements in propOrder sequence, covering credentials, an
 * open settings block, the result enum, request type, queued messages and the RdsCal bytes. The
 * nested Settings class carries whatever single element the sender puts there.
 */
package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ValidateReply", propOrder = { "credentials", "settings", "validateResult", "requestType", "messages", "rdsCal" })
public class ValidateReply {

    @XmlElement(name = "Credentials", nillable = true)
    protected Credentials credentials;
    @XmlElement(name = "Settings", nillable = true)
    protected Settings settings;
    // Not nillable and bound to a string schema type, so a null result is omitted on output and
    // the enum is written by its string form.
    @XmlElement(name = "ValidateResult")
    @XmlSchemaType(name = "string")
    protected ValidateResult validateResult;
    @XmlElement(name = "RequestType", nillable = true)
    protected String requestType;
    @XmlElement(name = "Messages", nillable = true)
    protected ArrayOfCommandQueueMessage messages;
    // A byte array, which JAXB carries as base64 text by default.
    @XmlElement(name = "RdsCal", nillable = true)
    protected byte[] rdsCal;

    public Credentials getCredentials() {
        return credentials;
    }

    public void setCredentials(Credentials value) {
        this.credentials = value;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings value) {
        this.settings = value;
    }

    public ValidateResult getValidateResult() {
        return validateResult;
    }

    public void setValidateResult(ValidateResult value) {
        this.validateResult = value;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String value) {
        this.requestType = value;
    }

    public ArrayOfCommandQueueMessage getMessages() {
        return messages;
    }

    public void setMessages(ArrayOfCommandQueueMessage value) {
        this.messages = value;
    }

    // Returns the stored array itself, so changes made by the caller show up in this reply.
    public byte[] getRdsCal() {
        return rdsCal;
    }

    public void setRdsCal(byte[] value) {
        this.rdsCal = value;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "any" })
    public static class Settings {

        // lax lets an element with a known JAXB root class unmarshal to that class, while any
        // other element is kept as a DOM Element.
        @XmlAnyElement(lax = true)
        protected Object any;

        public Object getAny() {
            return any;
        }

        public void setAny(Object value) {
            this.any = value;
        }

    }

}
