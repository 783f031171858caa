package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Binding for the System.Net IPAddress data contract.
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
	
	// Element names must match the data contract's serialized field names exactly, including the
	// m_ prefix; only the Java names drop the underscore. This field is a primitive long, so an
	// absent m_Address reads as 0.
	@XmlElement(name = "m_Address")
	protected long mAddress;
	// required marks m_Family as a mandatory element in the generated schema.
	@XmlElement(name = "m_Family", required = true)
	protected AddressFamily mFamily;
	// m_HashCode is carried as plain data and has no link to this class's Java hashCode.
	@XmlElement(name = "m_HashCode")
	protected int mHashCode;
	// Being both required and nillable, m_Numbers is always written, as xsi:nil when the field is
	// null.
	@XmlElement(name = "m_Numbers", required = true, nillable = true)
	protected ArrayOfunsignedShort mNumbers;
	// Primitive long, so a missing m_ScopeId and an explicit 0 cannot be told apart.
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
	 * @return possible object is
	 * {@link AddressFamily }
	 * 
	 */
	public AddressFamily getMFamily() {
		return mFamily;
	}
	
	/**
	 * Sets the value of the mFamily property.
	 * 
	 * @param value allowed object is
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
	 * @return possible object is
	 * {@link ArrayOfunsignedShort }
	 * 
	 */
	public ArrayOfunsignedShort getMNumbers() {
		return mNumbers;
	}
	
	/**
	 * Sets the value of the mNumbers property.
	 * 
	 * @param value allowed object is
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
