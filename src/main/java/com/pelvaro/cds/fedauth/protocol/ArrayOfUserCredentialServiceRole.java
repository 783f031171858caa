/*
 * Holds a repeated UserCredentialServiceRole element in the data-contract namespace as a live list
 * that may be empty.
 */
package com.pelvaro.cds.fedauth.protocol;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfUserCredentialServiceRole", namespace = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices", propOrder = {
		"userCredentialServiceRole"
})
public class ArrayOfUserCredentialServiceRole {

	// nillable means null entries are kept and written as explicitly nil elements, so a reader
	// cannot assume every item is a role object.
	@XmlElement(name = "UserCredentialServiceRole", nillable = true)
	protected List<UserCredentialServiceRole> userCredentialServiceRole;

	// Lazily creates the backing list and returns the same instance on every call; with no setter,
	// callers add roles to the returned list.
	public List<UserCredentialServiceRole> getUserCredentialServiceRole() {
		if (userCredentialServiceRole == null) {
			userCredentialServiceRole = new ArrayList<UserCredentialServiceRole>();
		}
		return this.userCredentialServiceRole;
	}
}
