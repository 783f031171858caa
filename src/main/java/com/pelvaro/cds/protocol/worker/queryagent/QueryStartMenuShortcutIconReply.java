/*
 * JAXB bean for the QueryStartMenuShortcutIconReply type, carrying raw icon bytes in its Icon
 * element.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryStartMenuShortcutIconReply", propOrder = {
    "icon"
})
public class QueryStartMenuShortcutIconReply {

    // JAXB maps byte[] to base64Binary by default. Both accessors share the array itself, and the
    // element is nillable, so null becomes a nil Icon element.
    @XmlElement(name = "Icon", nillable = true)
    protected byte[] icon;

    public byte[] getIcon() {
        return icon;
    }

    public void setIcon(byte[] value) {
        this.icon = value;
    }

}
