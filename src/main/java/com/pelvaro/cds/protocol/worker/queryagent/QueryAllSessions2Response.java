package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper. The root element name must match the ResponseWrapper localName in IQueryAgent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "queryAllSessions2Result"
})
@XmlRootElement(name = "QueryAllSessions2Response")
public class QueryAllSessions2Response {

    // This element name must equal the WebResult name QueryAllSessions2Result. A mismatch would
    // leave the result null on reading. Null is written as an explicit nil.
    @XmlElement(name = "QueryAllSessions2Result", nillable = true)
    protected QueryAllSessionsReply2 queryAllSessions2Result;

    /**
     * Gets the value of the queryAllSessions2Result property.
     *
     * @return
     * possible object is
     * {@link QueryAllSessionsReply2 }
     *
     */
    public QueryAllSessionsReply2 getQueryAllSessions2Result() {
        return queryAllSessions2Result;
    }

    /**
     * Sets the value of the queryAllSessions2Result property.
     *
     * @param value
     * allowed object is
     * {@link QueryAllSessionsReply2 }
     *
     */
    public void setQueryAllSessions2Result(QueryAllSessionsReply2 value) {
        this.queryAllSessions2Result = value;
    }

}
