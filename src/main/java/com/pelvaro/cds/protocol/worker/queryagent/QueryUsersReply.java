/*
 * Holds the outcome of a user query as one string in QueryResult. This class does not parse that
 * string.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryUsersReply", propOrder = { "queryResult" })
public class QueryUsersReply {

	// A null result is sent as nil rather than omitted.
	@XmlElement(name = "QueryResult", nillable = true)
	protected String queryResult;

	public String getQueryResult() {
		return queryResult;
	}

	public void setQueryResult(String value) {
		this.queryResult = value;
	}

}
