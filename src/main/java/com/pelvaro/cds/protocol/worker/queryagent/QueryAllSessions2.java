package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wrapper element for the QueryAllSessions2 operation. The root name must match the RequestWrapper
 * localName in IQueryAgent, and the empty type name makes it an anonymous type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "request"
})
@XmlRootElement(name = "QueryAllSessions2")
public class QueryAllSessions2 {

    // nillable: a null request is written as an explicit nil request element rather than omitted.
    @XmlElement(nillable = true)
    protected QueryAllSessionsRequest request;

    /**
     * Gets the value of the request property.
     *
     * @return
     * possible object is
     * {@link QueryAllSessionsRequest }
     *
     */
    public QueryAllSessionsRequest getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     *
     * @param value
     * allowed object is
     * {@link QueryAllSessionsRequest }
     *
     */
    public void setRequest(QueryAllSessionsRequest value) {
        this.request = value;
    }

}
