/*
 * The root element that returns a QueryUsersReply from a QueryUsers call.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "queryUsersResult" })
@XmlRootElement(name = "QueryUsersResponse")
public class QueryUsersResponse {

	// The element name follows the operation's Result naming rather than the field name, and a
	// null reply is written as nil.
	@XmlElement(name = "QueryUsersResult", nillable = true)
	protected QueryUsersReply queryUsersResult;

	public QueryUsersReply getQueryUsersResult() {
		return queryUsersResult;
	}

	public void setQueryUsersResult(QueryUsersReply value) {
		this.queryUsersResult = value;
	}

}
