package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for QueryAllSessionsReply2 complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryAllSessionsReply2", propOrder = {
    "queryResult",
    "rdsCals",
    "sequenceNumber",
    "sessionData"
})
public class QueryAllSessionsReply2 {

    // propOrder fixes the element sequence QueryResult, RdsCals, SequenceNumber, SessionData.
    // Reordering the fields changes nothing, but changing propOrder changes the wire order. Null
    // QueryResult is sent as nil.
    @XmlElement(name = "QueryResult", nillable = true)
    protected String queryResult;
    // RdsCals maps int keys to base64Binary values. It may be null, so callers must check it
    // before reading entries.
    @XmlElement(name = "RdsCals", nillable = true)
    protected ArrayOfKeyValueOfintbase64Binary rdsCals;
    // SequenceNumber is a boxed Long and not nillable. A null value omits the element, which stays
    // distinct from an explicit 0.
    @XmlElement(name = "SequenceNumber")
    protected Long sequenceNumber;
    // May be null when the reply had no SessionData or a nil one. Guard before calling
    // getSessionData2 on it.
    @XmlElement(name = "SessionData", nillable = true)
    protected ArrayOfSessionData2 sessionData;

    /**
     * Gets the value of the queryResult property.
     *
     * @return
     * possible object is
     * {@link String }
     *
     */
    public String getQueryResult() {
        return queryResult;
    }

    /**
     * Sets the value of the queryResult property.
     *
     * @param value
     * allowed object is
     * {@link String }
     *
     */
    public void setQueryResult(String value) {
        this.queryResult = value;
    }

    /**
     * Gets the value of the rdsCals property.
     *
     * @return
     * possible object is
     * {@link ArrayOfKeyValueOfintbase64Binary }
     *
     */
    public ArrayOfKeyValueOfintbase64Binary getRdsCals() {
        return rdsCals;
    }

    /**
     * Sets the value of the rdsCals property.
     *
     * @param value
     * allowed object is
     * {@link ArrayOfKeyValueOfintbase64Binary }
     *
     */
    public void setRdsCals(ArrayOfKeyValueOfintbase64Binary value) {
        this.rdsCals = value;
    }

    /**
     * Gets the value of the sequenceNumber property.
     *
     * @return
     * possible object is
     * {@link Long }
     *
     */
    public Long getSequenceNumber() {
        return sequenceNumber;
    }

    /**
     * Sets the value of the sequenceNumber property.
     *
     * @param value
     * allowed object is
     * {@link Long }
     *
     */
    public void setSequenceNumber(Long value) {
        this.sequenceNumber = value;
    }

    /**
     * Gets the value of the sessionData property.
     *
     * @return
     * possible object is
     * {@link ArrayOfSessionData2 }
     *
     */
    public ArrayOfSessionData2 getSessionData() {
        return sessionData;
    }

    /**
     * Sets the value of the sessionData property.
     *
     * @param value
     * allowed object is
     * {@link ArrayOfSessionData2 }
     *
     */
    public void setSessionData(ArrayOfSessionData2 value) {
        this.sessionData = value;
    }

}
