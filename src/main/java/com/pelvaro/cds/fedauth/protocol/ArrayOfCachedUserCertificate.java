/*
 * Holds a repeated CachedUserCertificate element in the data-contract namespace, so a schema type
 * can carry any number of cached certificates, including none.
 */
package com.pelvaro.cds.fedauth.protocol;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfCachedUserCertificate", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", propOrder = {
		"cachedUserCertificate"
})
public class ArrayOfCachedUserCertificate {

	// With nillable set, an entry can be null and is written as an explicitly nil element, so
	// loops over the list must allow null items.
	@XmlElement(name = "CachedUserCertificate", nillable = true)
	protected List<CachedUserCertificate> cachedUserCertificate;

	// Creates the list on first call and returns that same live list; with no setter, entries are
	// added through the returned list before marshalling.
	public List<CachedUserCertificate> getCachedUserCertificate() {
		if (cachedUserCertificate == null) {
			cachedUserCertificate = new ArrayList<CachedUserCertificate>();
		}
		return this.cachedUserCertificate;
	}
}
