/*
 * JAXB bean for the QueryAllStartMenuShortcutsReply type. It carries an ArrayOfStartMenuShortcut
 * in its single Shortcuts element.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryAllStartMenuShortcutsReply", propOrder = {
    "shortcuts"
})
public class QueryAllStartMenuShortcutsReply {

    // Nillable, so a null list is written as an explicit nil Shortcuts element, distinct from an
    // empty list.
    @XmlElement(name = "Shortcuts", nillable = true)
    protected ArrayOfStartMenuShortcut shortcuts;

    public ArrayOfStartMenuShortcut getShortcuts() {
        return shortcuts;
    }

    public void setShortcuts(ArrayOfStartMenuShortcut value) {
        this.shortcuts = value;
    }

}
