/*
 * Request body that submits one UserCredentialServiceCertificateDefinition for creation.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "defintion" })
@XmlRootElement(name = "CreateCertificateDefinition")
public class CreateCertificateDefinition {

	// The annotation string, not the field name, sets the XML element name. Renaming the field or
	// its accessors leaves the element as defintion, while editing the annotation changes what is
	// written and read.
	@XmlElementRef(name = "defintion", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
	protected JAXBElement<UserCredentialServiceCertificateDefinition> defintion;

	public JAXBElement<UserCredentialServiceCertificateDefinition> getDefintion() {
		return defintion;
	}
	public void setDefintion(JAXBElement<UserCredentialServiceCertificateDefinition> value) {
		this.defintion = value;
	}
}
