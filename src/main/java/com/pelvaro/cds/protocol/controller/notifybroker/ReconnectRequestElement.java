/*
 * Wraps a ReconnectRequest as a JAXB element under the QName in NAME for standalone marshalling.
 * The null scope makes it a global element, and the no-argument constructor starts with a null
 * value.
 */
package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class ReconnectRequestElement
    extends JAXBElement<ReconnectRequest>
{

    protected static final QName NAME = new QName("http://schemas.pelvaro.com/CBP", "ReconnectRequest");

    public ReconnectRequestElement(ReconnectRequest value) {
        super(NAME, ReconnectRequest.class, null, value);
    }

    public ReconnectRequestElement() {
        super(NAME, ReconnectRequest.class, null, null);
    }

}
