package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Message complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Message">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Style" type="{http://schemas.pelvaro.com/CBP}MessageStyle" minOccurs="0"/>
 *         &lt;element name="Text" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Title" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Message", propOrder = {
    "style",
    "text",
    "title"
})
public class Message {

    // Style is not nillable, so a null style is left out of the XML rather than sent as nil. The
    // propOrder above fixes the element order as Style, Text, Title, which the schema sequence
    // requires. Reordering the fields alone does not change the wire order.
    @XmlElement(name = "Style")
    protected MessageStyle style;
    // Text and Title are nillable, so null goes out as xsi:nil while a null Style is simply
    // omitted.
    @XmlElement(name = "Text", nillable = true)
    protected String text;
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
        // May be null when the sender omitted Style. A value outside the four enum constants
        // cannot be held here.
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
