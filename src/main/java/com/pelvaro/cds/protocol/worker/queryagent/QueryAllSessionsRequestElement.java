/*
 * Typed JAXBElement that places a QueryAllSessionsRequest under the CBP schema namespace, so it
 * can be marshalled as a standalone element.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class QueryAllSessionsRequestElement
    extends JAXBElement<QueryAllSessionsRequest>
{

    protected final static QName NAME = new QName("http://schemas.pelvaro.com/CBP", "QueryAllSessionsRequest");

    public QueryAllSessionsRequestElement(QueryAllSessionsRequest value) {
        // With a null scope, JAXBElement uses its global scope for the element.
        super(NAME, QueryAllSessionsRequest.class, null, value);
    }

    public QueryAllSessionsRequestElement() {
        super(NAME, QueryAllSessionsRequest.class, null, null);
    }

}
