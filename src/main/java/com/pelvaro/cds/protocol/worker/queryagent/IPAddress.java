package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for IPAddress complex type.
 *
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

    // The m_ prefixed element names and the System.Net data contract namespace must match the
    // remote type exactly. The Java field names can differ freely.
    @XmlElement(name = "m_Address")
    protected long mAddress;
    // Marked required in the schema. The family enum travels as a string value, not as a number.
    @XmlElement(name = "m_Family", required = true)
    @XmlSchemaType(name = "string")
    protected AddressFamily mFamily;
    // Primitive field: an absent element leaves it at 0, so a missing hash code cannot be told
    // apart from a real zero.
    @XmlElement(name = "m_HashCode")
    protected int mHashCode;
    // Both required and nillable: the element is expected even when there are no numbers, and null
    // is then written as an explicit nil.
    @XmlElement(name = "m_Numbers", required = true, nillable = true)
    protected ArrayOfunsignedShort mNumbers;
    // Also primitive, so an absent element reads back as 0, the same as mAddress.
    @XmlElement(name = "m_ScopeId")
    protected long mScopeId;

    /**
     * Gets the value of the mAddress property.
     *
     */
    public long getMAddress() {
        return mAddress;
    }

    /**
     * Sets the value of the mAddress property.
     *
     */
    public void setMAddress(long value) {
        this.mAddress = value;
    }

    /**
     * Gets the value of the mFamily property.
     *
     * @return
     * possible object is
     * {@link AddressFamily }
     *
     */
    public AddressFamily getMFamily() {
        return mFamily;
    }

    /**
     * Sets the value of the mFamily property.
     *
     * @param value
     * allowed object is
     * {@link AddressFamily }
     *
     */
    public void setMFamily(AddressFamily value) {
        this.mFamily = value;
    }

    /**
     * Gets the value of the mHashCode property.
     *
     */
    public int getMHashCode() {
        return mHashCode;
    }

    /**
     * Sets the value of the mHashCode property.
     *
     */
    public void setMHashCode(int value) {
        this.mHashCode = value;
    }

    /**
     * Gets the value of the mNumbers property.
     *
     * @return
     * possible object is
     * {@link ArrayOfunsignedShort }
     *
     */
    public ArrayOfunsignedShort getMNumbers() {
        return mNumbers;
    }

    /**
     * Sets the value of the mNumbers property.
     *
     * @param value
     * allowed object is
     * {@link ArrayOfunsignedShort }
     *
     */
    public void setMNumbers(ArrayOfunsignedShort value) {
        this.mNumbers = value;
    }

    /**
     * Gets the value of the mScopeId property.
     *
     */
    public long getMScopeId() {
        return mScopeId;
    }

    /**
     * Sets the value of the mScopeId property.
     *
     */
    public void setMScopeId(long value) {
        this.mScopeId = value;
    }

}
