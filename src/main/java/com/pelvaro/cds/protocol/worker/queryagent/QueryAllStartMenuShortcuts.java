/*
 * JAXB root element QueryAllStartMenuShortcuts. Its type is anonymous (name ""), and it wraps a
 * single QueryAllStartMenuShortcutsRequest as the request child.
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
@XmlRootElement(name = "QueryAllStartMenuShortcuts")
public class QueryAllStartMenuShortcuts {

    // Because the element is nillable, a null request is marshalled as an element with xsi:nil
    // instead of being dropped.
    @XmlElement(nillable = true)
    protected QueryAllStartMenuShortcutsRequest request;

    public QueryAllStartMenuShortcutsRequest getRequest() {
        return request;
    }

    public void setRequest(QueryAllStartMenuShortcutsRequest value) {
        this.request = value;
    }

}
