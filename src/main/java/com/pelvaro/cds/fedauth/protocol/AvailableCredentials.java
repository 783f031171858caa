/*
 * Reports, as five optional flags, which kinds of credential are available: certificate, password,
 * remote CSP, smartcard enrolment and virtual smartcard. It is the value type of the result in
 * CheckAvailableCredentialsResponse, and the propOrder fixes the order in which the five flags are
 * written.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AvailableCredentials", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", propOrder = {
		"isCertificateAvailable", "isPasswordAvailable", "isRemoteCspAvailable", "isSmartcardEnrolmentAvailable", "isVirtualSmartcardAvailable"
})
public class AvailableCredentials {

	// The flags are boxed Boolean rather than boolean, so a missing element stays null and is not
	// read as false; null and false carry different meanings here.
	@XmlElement(name = "IsCertificateAvailable")
	protected Boolean isCertificateAvailable;
	@XmlElement(name = "IsPasswordAvailable")
	protected Boolean isPasswordAvailable;
	@XmlElement(name = "IsRemoteCspAvailable")
	protected Boolean isRemoteCspAvailable;
	@XmlElement(name = "IsSmartcardEnrolmentAvailable")
	protected Boolean isSmartcardEnrolmentAvailable;
	@XmlElement(name = "IsVirtualSmartcardAvailable")
	protected Boolean isVirtualSmartcardAvailable;

	// Returns the raw Boolean, so writing if (x.isIsCertificateAvailable()) throws
	// NullPointerException when the element was absent, whereas Boolean.TRUE.equals(...) yields
	// false. The other four getters behave the same.
	public Boolean isIsCertificateAvailable() {
		return isCertificateAvailable;
	}
	public void setIsCertificateAvailable(Boolean value) {
		this.isCertificateAvailable = value;
	}
	public Boolean isIsPasswordAvailable() {
		return isPasswordAvailable;
	}
	public void setIsPasswordAvailable(Boolean value) {
		this.isPasswordAvailable = value;
	}
	public Boolean isIsRemoteCspAvailable() {
		return isRemoteCspAvailable;
	}
	public void setIsRemoteCspAvailable(Boolean value) {
		this.isRemoteCspAvailable = value;
	}
	public Boolean isIsSmartcardEnrolmentAvailable() {
		return isSmartcardEnrolmentAvailable;
	}
	public void setIsSmartcardEnrolmentAvailable(Boolean value) {
		this.isSmartcardEnrolmentAvailable = value;
	}
	public Boolean isIsVirtualSmartcardAvailable() {
		return isVirtualSmartcardAvailable;
	}
	public void setIsVirtualSmartcardAvailable(Boolean value) {
		this.isVirtualSmartcardAvailable = value;
	}
}
