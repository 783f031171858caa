/*
 * Typed JAXBElement that puts a QueryAllStartMenuShortcutsRequest under the CBP schema namespace,
 * so it can be marshalled as an element although its type declares no root element.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class QueryAllStartMenuShortcutsRequestElement
    extends JAXBElement<QueryAllStartMenuShortcutsRequest>
{

    protected final static QName NAME = new QName("http://schemas.pelvaro.com/CBP", "QueryAllStartMenuShortcutsRequest");

    public QueryAllStartMenuShortcutsRequestElement(QueryAllStartMenuShortcutsRequest value) {
        // A null scope makes JAXBElement use its global scope.
        super(NAME, QueryAllStartMenuShortcutsRequest.class, null, value);
    }

    public QueryAllStartMenuShortcutsRequestElement() {
        super(NAME, QueryAllStartMenuShortcutsRequest.class, null, null);
    }

}
