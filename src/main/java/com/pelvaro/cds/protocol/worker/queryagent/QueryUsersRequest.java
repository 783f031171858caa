/*
 * Carries the session keys for a user query as an ArrayOfguid.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryUsersRequest", propOrder = { "sessionKeys" })
public class QueryUsersRequest {

	// Null is written as a nil SessionKeys element rather than being left out.
	@XmlElement(name = "SessionKeys", nillable = true)
	protected ArrayOfguid sessionKeys;

	public ArrayOfguid getSessionKeys() {
		return sessionKeys;
	}

	public void setSessionKeys(ArrayOfguid value) {
		this.sessionKeys = value;
	}

}
