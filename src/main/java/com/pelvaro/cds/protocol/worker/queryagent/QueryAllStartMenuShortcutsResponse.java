/*
 * JAXB root element QueryAllStartMenuShortcutsResponse. It is an anonymous wrapper whose only
 * child is the QueryAllStartMenuShortcutsReply returned by the QueryAllStartMenuShortcuts call.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "queryAllStartMenuShortcutsResult"
})
@XmlRootElement(name = "QueryAllStartMenuShortcutsResponse")
public class QueryAllStartMenuShortcutsResponse {

    // Nillable, so a null reply marshals as a nil QueryAllStartMenuShortcutsResult element;
    // unmarshalling a nil element sets this field to null, and callers should check for null
    // before reading the shortcuts.
    @XmlElement(name = "QueryAllStartMenuShortcutsResult", nillable = true)
    protected QueryAllStartMenuShortcutsReply queryAllStartMenuShortcutsResult;

    public QueryAllStartMenuShortcutsReply getQueryAllStartMenuShortcutsResult() {
        return queryAllStartMenuShortcutsResult;
    }

    public void setQueryAllStartMenuShortcutsResult(QueryAllStartMenuShortcutsReply value) {
        this.queryAllStartMenuShortcutsResult = value;
    }

}
