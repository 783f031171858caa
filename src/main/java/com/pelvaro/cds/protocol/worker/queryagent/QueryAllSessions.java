/*
 * JAXB root element QueryAllSessions. It is an anonymous wrapper type that holds one
 * QueryAllSessionsRequest as its request child.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "request"
})
@XmlRootElement(name = "QueryAllSessions")
public class QueryAllSessions {

    // A nillable element: a null request is written with xsi:nil, not omitted.
    @XmlElement(nillable = true)
    protected QueryAllSessionsRequest request;

    public QueryAllSessionsRequest getRequest() {
        return request;
    }

    public void setRequest(QueryAllSessionsRequest value) {
        this.request = value;
    }

}
