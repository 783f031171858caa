/*
 * Holds a repeated UcsCertificateAuthorityConnection element in the data-contract namespace,
 * giving a list of connections that may be empty.
 */
package com.pelvaro.cds.fedauth.protocol;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfUcsCertificateAuthorityConnection", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", propOrder = {
		"ucsCertificateAuthorityConnection"
})
public class ArrayOfUcsCertificateAuthorityConnection {

	// nillable allows null entries, which marshal as explicitly nil elements rather than being
	// skipped, so code reading the list must handle nulls.
	@XmlElement(name = "UcsCertificateAuthorityConnection", nillable = true)
	protected List<UcsCertificateAuthorityConnection> ucsCertificateAuthorityConnection;

	// Builds the list on first access and returns the same instance each time; with no setter,
	// appending to this list is the only way to fill it.
	public List<UcsCertificateAuthorityConnection> getUcsCertificateAuthorityConnection() {
		if (ucsCertificateAuthorityConnection == null) {
			ucsCertificateAuthorityConnection = new ArrayList<UcsCertificateAuthorityConnection>();
		}
		return this.ucsCertificateAuthorityConnection;
	}
}
