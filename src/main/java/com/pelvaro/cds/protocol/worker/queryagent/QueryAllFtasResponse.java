/*
 * JAXB root element QueryAllFtasResponse, an anonymous wrapper around the single
 * QueryAllFtasResult reply of the QueryAllFtas call.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "queryAllFtasResult"
})
@XmlRootElement(name = "QueryAllFtasResponse")
public class QueryAllFtasResponse {

    // A null reply marshals as a nil QueryAllFtasResult element, because the element is nillable;
    // on unmarshal, a nil element yields null here.
    @XmlElement(name = "QueryAllFtasResult", nillable = true)
    protected QueryAllFtasReply queryAllFtasResult;

    public QueryAllFtasReply getQueryAllFtasResult() {
        return queryAllFtasResult;
    }

    public void setQueryAllFtasResult(QueryAllFtasReply value) {
        this.queryAllFtasResult = value;
    }

}
