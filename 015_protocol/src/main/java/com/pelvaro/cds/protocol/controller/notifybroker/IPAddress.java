package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for IPAddress complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="IPAddress">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="m_Address" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="m_Family" type="{http://schemas.datacontract.org/2004/07/System.Net}AddressFamily"/>
 *         &lt;element name="m_HashCode" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="m_Numbers" type="{http://schemas.microsoft.com/2003/10/Serialization/Arrays}ArrayOfunsignedShort" nillable="true"/>
 *         &lt;element name="m_ScopeId" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IPAddress", namespace = "http://schemas.datacontract.org/2004/07/System.Net", propOrder = {
        "mAddress",
        "mFamily",
        "mHashCode",
        "mNumbers",
        "mScopeId"
})
public class IPAddress {

    // With FIELD access, propOrder names the Java fields rather than the m_ element names.
    // Renaming a field therefore means updating propOrder too. A primitive long cannot be null: an
    // absent element reads as 0 and is always written out.
    @XmlElement(name = "m_Address")
    protected long mAddress;
    // Required in the schema, but nothing here enforces it; a null value is simply kept.
    @XmlElement(name = "m_Family", required = true)
    protected AddressFamily mFamily;
    // This is carried only as data. It plays no part in this class's Java equals or hashCode,
    // which are not overridden.
    @XmlElement(name = "m_HashCode")
    protected int mHashCode;
    // Because the element is nillable, a null value is written as an element marked xsi:nil rather
    // than being left out.
    @XmlElement(name = "m_Numbers", required = true, nillable = true)
    protected ArrayOfunsignedShort mNumbers;
    // Primitive field: an absent m_ScopeId reads back as 0, which cannot be told apart from an
    // explicit zero.
    @XmlElement(name = "m_ScopeId")
    protected long mScopeId;

    /**
     * Gets the value of the mAddress property.
     */
    public long getMAddress() {
        return mAddress;
    }

    /**
     * Sets the value of the mAddress property.
     */
    public void setMAddress(long value) {
        this.mAddress = value;
    }

    /**
     * Gets the value of the mFamily property.
     *
     * @return possible object is
     * {@link AddressFamily }
     */
    public AddressFamily getMFamily() {
        return mFamily;
    }

    /**
     * Sets the value of the mFamily property.
     *
     * @param value allowed object is
     *              {@link AddressFamily }
     */
    public void setMFamily(AddressFamily value) {
        this.mFamily = value;
    }

    /**
     * Gets the value of the mHashCode property.
     */
    public int getMHashCode() {
        return mHashCode;
    }

    /**
     * Sets the value of the mHashCode property.
     */
    public void setMHashCode(int value) {
        this.mHashCode = value;
    }

    /**
     * Gets the value of the mNumbers property.
     *
     * @return possible object is
     * {@link ArrayOfunsignedShort }
     */
    public ArrayOfunsignedShort getMNumbers() {
        return mNumbers;
    }

    /**
     * Sets the value of the mNumbers property.
     *
     * @param value allowed object is
     *              {@link ArrayOfunsignedShort }
     */
    public void setMNumbers(ArrayOfunsignedShort value) {
        this.mNumbers = value;
    }

    /**
     * Gets the value of the mScopeId property.
     */
    public long getMScopeId() {
        return mScopeId;
    }

    /**
     * Sets the value of the mScopeId property.
     */
    public void setMScopeId(long value) {
        this.mScopeId = value;
    }

}
