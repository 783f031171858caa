/*
 * JAXB root element QueryStartMenuShortcutIcon, an anonymous wrapper type that holds one
 * QueryStartMenuShortcutIconRequest as its request child.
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
@XmlRootElement(name = "QueryStartMenuShortcutIcon")
public class QueryStartMenuShortcutIcon {

    // Nillable element: when request is null, JAXB writes it with xsi:nil instead of omitting it.
    @XmlElement(nillable = true)
    protected QueryStartMenuShortcutIconRequest request;

    public QueryStartMenuShortcutIconRequest getRequest() {
        return request;
    }

    public void setRequest(QueryStartMenuShortcutIconRequest value) {
        this.request = value;
    }

}
