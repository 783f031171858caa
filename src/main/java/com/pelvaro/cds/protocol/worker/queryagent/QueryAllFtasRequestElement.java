/*
 * Typed JAXBElement that names a QueryAllFtasRequest under the CBP schema namespace, so the type
 * can be marshalled as an element of its own.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class QueryAllFtasRequestElement
    extends JAXBElement<QueryAllFtasRequest>
{

    protected final static QName NAME = new QName("http://schemas.pelvaro.com/CBP", "QueryAllFtasRequest");

    public QueryAllFtasRequestElement(QueryAllFtasRequest value) {
        // JAXBElement treats a null scope as a global element declaration.
        super(NAME, QueryAllFtasRequest.class, null, value);
    }

    public QueryAllFtasRequestElement() {
        super(NAME, QueryAllFtasRequest.class, null, null);
    }

}
