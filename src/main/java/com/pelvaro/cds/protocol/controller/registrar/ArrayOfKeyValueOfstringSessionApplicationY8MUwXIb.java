package com.pelvaro.cds.protocol.controller.registrar;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="KeyValueOfstringSessionApplicationY8MUwXIb" maxOccurs="unbounded" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="Key" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
 *                   &lt;element name="Value" type="{http://schemas.pelvaro.com/CBP}SessionApplication" nillable="true"/>
 *                 &lt;/sequence>
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb", namespace = "http://schemas.microsoft.com/2003/10/Serialization/Arrays", propOrder = {
    "keyValueOfstringSessionApplicationY8MUwXIb"
})
public class ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb {

    // A dictionary of application name to SessionApplication. Like the other dictionaries, this
    // type and its entries are in the serialization arrays namespace; the SessionApplication type
    // stays in the CBP namespace.
    @XmlElement(name = "KeyValueOfstringSessionApplicationY8MUwXIb")
    protected List<ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb.KeyValueOfstringSessionApplicationY8MUwXIb> keyValueOfstringSessionApplicationY8MUwXIb;

    /**
     * Gets the value of the keyValueOfstringSessionApplicationY8MUwXIb property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the keyValueOfstringSessionApplicationY8MUwXIb property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getKeyValueOfstringSessionApplicationY8MUwXIb().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb.KeyValueOfstringSessionApplicationY8MUwXIb }
     * 
     * 
     */
    public List<ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb.KeyValueOfstringSessionApplicationY8MUwXIb> getKeyValueOfstringSessionApplicationY8MUwXIb() {
        if (keyValueOfstringSessionApplicationY8MUwXIb == null) {
            keyValueOfstringSessionApplicationY8MUwXIb = new ArrayList<ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb.KeyValueOfstringSessionApplicationY8MUwXIb>();
        }
        return this.keyValueOfstringSessionApplicationY8MUwXIb;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     * <p>The following schema fragment specifies the expected content contained within this class.
     * 
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element name="Key" type="{http://www.w3.org/2001/XMLSchema}string" nillable="true"/>
     *         &lt;element name="Value" type="{http://schemas.pelvaro.com/CBP}SessionApplication" nillable="true"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     * 
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "key",
        "value"
    })
    public static class KeyValueOfstringSessionApplicationY8MUwXIb {

        // An anonymous type takes no namespace from XmlType, so the Key and Value elements name the
        // arrays namespace themselves, like the list element of the enclosing type.
        @XmlElement(name = "Key", namespace = "http://schemas.microsoft.com/2003/10/Serialization/Arrays", required = true, nillable = true)
        protected String key;
        @XmlElement(name = "Value", namespace = "http://schemas.microsoft.com/2003/10/Serialization/Arrays", required = true, nillable = true)
        protected SessionApplication value;

        /**
         * Gets the value of the key property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getKey() {
            return key;
        }

        /**
         * Sets the value of the key property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setKey(String value) {
            this.key = value;
        }

        /**
         * Gets the value of the value property.
         * 
         * @return
         *     possible object is
         *     {@link SessionApplication }
         *     
         */
        public SessionApplication getValue() {
            return value;
        }

        /**
         * Sets the value of the value property.
         * 
         * @param value
         *     allowed object is
         *     {@link SessionApplication }
         *     
         */
        public void setValue(SessionApplication value) {
            this.value = value;
        }

    }

}
