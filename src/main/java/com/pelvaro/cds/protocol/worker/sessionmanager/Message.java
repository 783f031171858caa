package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element order as Style, Text, Title, so reordering the fields alone does not
 * change the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Message", propOrder = {
    "style",
    "text",
    "title"
})
public class Message {

    // Not nillable, so a null style is omitted. The enum is written as its string value.
    @XmlElement(name = "Style")
    @XmlSchemaType(name = "string")
    protected MessageStyle style;
    // Nillable, so a null text is sent as an xsi:nil element, not omitted.
    @XmlElement(name = "Text", nillable = true)
    protected String text;
    // Same as Text: a null title is sent as xsi:nil.
    @XmlElement(name = "Title", nillable = true)
    protected String title;

    /**
     * Gets the value of the style property.
     * 
     * @return
     *     possible object is
     *     {@link MessageStyle }
     *     
     */
    public MessageStyle getStyle() {
        return style;
    }

    /**
     * Sets the value of the style property.
     * 
     * @param value
     *     allowed object is
     *     {@link MessageStyle }
     *     
     */
    public void setStyle(MessageStyle value) {
        this.style = value;
    }

    /**
     * Gets the value of the text property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the value of the text property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setText(String value) {
        this.text = value;
    }

    /**
     * Gets the value of the title property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the value of the title property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTitle(String value) {
        this.title = value;
    }

}
