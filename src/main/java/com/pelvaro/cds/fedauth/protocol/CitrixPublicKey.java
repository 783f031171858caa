/*
 * Carries a public key and an X.509 certificate as two optional byte arrays in the data-contract
 * namespace.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CitrixPublicKey", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", propOrder = {
		"publicKey", "x509Certificate"
})
public class CitrixPublicKey {

	// Both fields are base64Binary on the wire and decoded to byte[] by JAXB. Either can be absent
	// by itself, so having a certificate says nothing about having a key.
	@XmlElementRef(name = "PublicKey", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", type = JAXBElement.class, required = false)
	protected JAXBElement<byte[]> publicKey;
	@XmlElementRef(name = "X509Certificate", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", type = JAXBElement.class, required = false)
	protected JAXBElement<byte[]> x509Certificate;

	// Yields the wrapper, so a null result means no PublicKey element, and a nil wrapper means the
	// element was sent empty-as-nil.
	public JAXBElement<byte[]> getPublicKey() {
		return publicKey;
	}
	public void setPublicKey(JAXBElement<byte[]> value) {
		this.publicKey = value;
	}
	public JAXBElement<byte[]> getX509Certificate() {
		return x509Certificate;
	}
	public void setX509Certificate(JAXBElement<byte[]> value) {
		this.x509Certificate = value;
	}
}
