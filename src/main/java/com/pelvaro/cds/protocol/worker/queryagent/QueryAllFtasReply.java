/*
 * JAXB bean for the QueryAllFtasReply type; its only content is an ArrayOfFtaExtension in the
 * Extensions element.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryAllFtasReply", propOrder = {
    "extensions"
})
public class QueryAllFtasReply {

    // Nillable, so a null list marshals as an explicit nil Extensions element and stays distinct
    // from an empty list.
    @XmlElement(name = "Extensions", nillable = true)
    protected ArrayOfFtaExtension extensions;

    public ArrayOfFtaExtension getExtensions() {
        return extensions;
    }

    public void setExtensions(ArrayOfFtaExtension value) {
        this.extensions = value;
    }

}
