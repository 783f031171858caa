/*
 * JAXB root element QueryAllSessionsResponse, an anonymous wrapper whose only child is the
 * QueryAllSessionsReply sent back by the QueryAllSessions call.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "queryAllSessionsResult"
})
@XmlRootElement(name = "QueryAllSessionsResponse")
public class QueryAllSessionsResponse {

    // Nillable, so a null reply marshals as a nil QueryAllSessionsResult element; on unmarshal, a
    // nil element comes back as null.
    @XmlElement(name = "QueryAllSessionsResult", nillable = true)
    protected QueryAllSessionsReply queryAllSessionsResult;

    public QueryAllSessionsReply getQueryAllSessionsResult() {
        return queryAllSessionsResult;
    }

    public void setQueryAllSessionsResult(QueryAllSessionsReply value) {
        this.queryAllSessionsResult = value;
    }

}
