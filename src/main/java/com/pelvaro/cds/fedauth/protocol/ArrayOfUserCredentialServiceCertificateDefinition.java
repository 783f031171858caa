/*
 * Holds a repeated UserCredentialServiceCertificateDefinition element in the data-contract
 * namespace; it is the list form of the definition type that CreateCertificateDefinition submits
 * one at a time.
 */
package com.pelvaro.cds.fedauth.protocol;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfUserCredentialServiceCertificateDefinition", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", propOrder = {
		"userCredentialServiceCertificateDefinition"
})
public class ArrayOfUserCredentialServiceCertificateDefinition {

	// Because the element is nillable, a null item is written as a nil element and read back as
	// null, so a list of three may hold two definitions and one null.
	@XmlElement(name = "UserCredentialServiceCertificateDefinition", nillable = true)
	protected List<UserCredentialServiceCertificateDefinition> userCredentialServiceCertificateDefinition;

	// Creates the list on first call and then returns that same live list, so changes made through
	// it are what JAXB marshals.
	public List<UserCredentialServiceCertificateDefinition> getUserCredentialServiceCertificateDefinition() {
		if (userCredentialServiceCertificateDefinition == null) {
			userCredentialServiceCertificateDefinition = new ArrayList<UserCredentialServiceCertificateDefinition>();
		}
		return this.userCredentialServiceCertificateDefinition;
	}
}
