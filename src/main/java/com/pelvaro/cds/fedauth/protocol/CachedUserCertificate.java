/*
 * Describes one certificate held for a user: the certificate bytes plus the certificateDefinition,
 * role and userPrincipalName strings, each optional. It is the result type of
 * AddUserCertificateResponse and the item type of ArrayOfCachedUserCertificate.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CachedUserCertificate", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", propOrder = {
		"certificate", "certificateDefinition", "role", "userPrincipalName"
})
public class CachedUserCertificate {

	// JAXB maps byte[] to base64Binary, so the certificate travels as base64 text and is held here
	// as decoded raw bytes.
	@XmlElementRef(name = "Certificate", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", type = JAXBElement.class, required = false)
	protected JAXBElement<byte[]> certificate;
	// These string elements sit in the data-contract namespace, not the request namespace used by
	// AddUserCertificate's similarly named fields. A wrapper built for this class needs a QName in
	// this namespace, or it will not match the declared element.
	@XmlElementRef(name = "CertificateDefinition", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", type = JAXBElement.class, required = false)
	protected JAXBElement<String> certificateDefinition;
	@XmlElementRef(name = "Role", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", type = JAXBElement.class, required = false)
	protected JAXBElement<String> role;
	@XmlElementRef(name = "UserPrincipalName", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", type = JAXBElement.class, required = false)
	protected JAXBElement<String> userPrincipalName;

	// getValue on the wrapper gives the bytes; a nil element gives null, and an absent element
	// leaves the wrapper itself null.
	public JAXBElement<byte[]> getCertificate() {
		return certificate;
	}
	public void setCertificate(JAXBElement<byte[]> value) {
		this.certificate = value;
	}
	public JAXBElement<String> getCertificateDefinition() {
		return certificateDefinition;
	}
	public void setCertificateDefinition(JAXBElement<String> value) {
		this.certificateDefinition = value;
	}
	public JAXBElement<String> getRole() {
		return role;
	}
	public void setRole(JAXBElement<String> value) {
		this.role = value;
	}
	public JAXBElement<String> getUserPrincipalName() {
		return userPrincipalName;
	}
	public void setUserPrincipalName(JAXBElement<String> value) {
		this.userPrincipalName = value;
	}
}
