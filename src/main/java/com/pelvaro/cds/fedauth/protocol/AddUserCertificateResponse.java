/*
 * Response body for the add-user-certificate call, wrapping at most one CachedUserCertificate as
 * its result.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "addUserCertificateResult" })
@XmlRootElement(name = "AddUserCertificateResponse")
public class AddUserCertificateResponse {

	// A null field means the response had no result element, and a nil wrapper gives null from
	// getValue, so check for null, then isNil, before reading the certificate.
	@XmlElementRef(name = "AddUserCertificateResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
	protected JAXBElement<CachedUserCertificate> addUserCertificateResult;

	public JAXBElement<CachedUserCertificate> getAddUserCertificateResult() {
		return addUserCertificateResult;
	}
	public void setAddUserCertificateResult(JAXBElement<CachedUserCertificate> value) {
		this.addUserCertificateResult = value;
	}
}
