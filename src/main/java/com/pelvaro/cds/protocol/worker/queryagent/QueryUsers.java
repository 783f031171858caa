/*
 * The root QueryUsers element, which wraps a single QueryUsersRequest.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "request" })
@XmlRootElement(name = "QueryUsers")
public class QueryUsers {

	// No name is given, so the element takes the field name "request" in lowercase, inside the
	// package namespace.
	@XmlElement(nillable = true)
	protected QueryUsersRequest request;

	public QueryUsersRequest getRequest() {
		return request;
	}

	public void setRequest(QueryUsersRequest value) {
		this.request = value;
	}

}
