/*
 * Request body for adding a user certificate, with four optional string elements: upn, sid, role
 * and certificateDefinition. JAXB reads and writes the fields directly, and the getters and
 * setters only pass the wrappers to and from callers.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access, the anonymous type and the fixed propOrder mean the elements are always written as
 * upn, sid, role, certificateDefinition, whatever order the setters were called in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "upn", "sid", "role", "certificateDefinition" })
@XmlRootElement(name = "AddUserCertificate")
public class AddUserCertificate {

	// Each field is a JAXBElement so two cases stay apart: a null field leaves the element out,
	// while a wrapper with its nil flag set writes an explicitly nil element. The other three
	// fields follow the same rule.
	@XmlElementRef(name = "upn", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
	protected JAXBElement<String> upn;
	@XmlElementRef(name = "sid", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
	protected JAXBElement<String> sid;
	@XmlElementRef(name = "role", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
	protected JAXBElement<String> role;
	@XmlElementRef(name = "certificateDefinition", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
	protected JAXBElement<String> certificateDefinition;

	public JAXBElement<String> getUpn() {
		return upn;
	}
	public void setUpn(JAXBElement<String> value) {
		this.upn = value;
	}
	public JAXBElement<String> getSid() {
		return sid;
	}
	public void setSid(JAXBElement<String> value) {
		this.sid = value;
	}
	public JAXBElement<String> getRole() {
		return role;
	}
	public void setRole(JAXBElement<String> value) {
		this.role = value;
	}
	public JAXBElement<String> getCertificateDefinition() {
		return certificateDefinition;
	}
	public void setCertificateDefinition(JAXBElement<String> value) {
		this.certificateDefinition = value;
	}
}
