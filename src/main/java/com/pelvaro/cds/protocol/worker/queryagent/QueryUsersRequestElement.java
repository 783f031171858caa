/*
 * Lets a QueryUsersRequest be marshalled as a standalone element named QueryUsersRequest in the
 * CBP namespace.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class QueryUsersRequestElement extends JAXBElement<QueryUsersRequest> {

	protected final static QName NAME = new QName(
			"http://schemas.pelvaro.com/CBP", "QueryUsersRequest");

	public QueryUsersRequestElement(QueryUsersRequest value) {
		super(NAME, (Class) QueryUsersRequest.class, null, value);
	}

	public QueryUsersRequestElement() {
		super(NAME, (Class) QueryUsersRequest.class, null, null);
	}

}
