/*
 * JAXB root element QueryAllFtas wrapping one request child. Its anonymous XmlType (name "") makes
 * it a document/literal wrapper, not a reusable type.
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
@XmlRootElement(name = "QueryAllFtas")
public class QueryAllFtas {

    // Because the element is nillable, a null request marshals as an element with xsi:nil instead
    // of being left out.
    @XmlElement(nillable = true)
    protected QueryAllFtasRequest request;

    public QueryAllFtasRequest getRequest() {
        return request;
    }

    public void setRequest(QueryAllFtasRequest value) {
        this.request = value;
    }

}
