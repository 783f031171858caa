/*
 * JAXB bean for the QueryAllSessionsReply type. propOrder fixes the child element order as
 * QueryResult, RdsCals, SequenceNumber, SessionData; reordering that list changes the XML that is
 * produced.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryAllSessionsReply", propOrder = {
    "queryResult",
    "rdsCals",
    "sequenceNumber",
    "sessionData"
})
public class QueryAllSessionsReply {

    @XmlElement(name = "QueryResult", nillable = true)
    protected String queryResult;
    // Map-like list whose name suggests int keys with base64Binary values; it is nillable, so null
    // is written as a nil RdsCals element.
    @XmlElement(name = "RdsCals", nillable = true)
    protected ArrayOfKeyValueOfintbase64Binary rdsCals;
    // Not nillable, unlike the other three elements, so a null Long omits SequenceNumber entirely.
    // The boxed type keeps an absent value apart from 0.
    @XmlElement(name = "SequenceNumber")
    protected Long sequenceNumber;
    // Nillable, so a null list is written as a nil SessionData element, not left out.
    @XmlElement(name = "SessionData", nillable = true)
    protected ArrayOfSessionData sessionData;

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

    public Long getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(Long value) {
        this.sequenceNumber = value;
    }

    public ArrayOfSessionData getSessionData() {
        return sessionData;
    }

    public void setSessionData(ArrayOfSessionData value) {
        this.sessionData = value;
    }

}
