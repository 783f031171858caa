/*
 * Holds the reply to an all-sessions query as a JAXB-bound XML type, with a query result string,
 * an RdsCals keyed list of base64 values, a sequence number and SessionData entries.
 */
package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryAllSessionsReply2", propOrder = {
    "queryResult",
    "rdsCals",
    "sequenceNumber",
    "sessionData"
})
public class QueryAllSessionsReply2 {

    @XmlElement(name = "QueryResult", nillable = true)
    protected String queryResult;
    @XmlElement(name = "RdsCals", nillable = true)
    protected ArrayOfKeyValueOfintbase64Binary rdsCals;
    // This is the only non-nillable element here, so a null sequence number is left out of the XML
    // instead of being written as nil.
    @XmlElement(name = "SequenceNumber")
    protected Long sequenceNumber;
    @XmlElement(name = "SessionData", nillable = true)
    protected ArrayOfSessionData2 sessionData;

    public String getQueryResult() {
        return queryResult;
    }

    public void setQueryResult(String value) {
        this.queryResult = value;
    }

    public ArrayOfKeyValueOfintbase64Binary getRdsCals() {
        return rdsCals;
    }

    public void setRdsCals(ArrayOfKeyValueOfintbase64Binary value) {
        this.rdsCals = value;
    }

    // Unlike the Integer getters in the sibling types, this one returns the boxed Long, so it can
    // be null, and unboxing it without a check throws NullPointerException.
    public Long getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(Long value) {
        this.sequenceNumber = value;
    }

    public ArrayOfSessionData2 getSessionData() {
        return sessionData;
    }

    public void setSessionData(ArrayOfSessionData2 value) {
        this.sessionData = value;
    }
}
