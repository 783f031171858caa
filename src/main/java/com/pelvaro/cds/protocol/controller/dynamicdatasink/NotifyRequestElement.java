/*
 * Wraps a NotifyRequest as a JAXB element named NotifyRequest in the CBP namespace, so it can be
 * marshalled as a standalone element.
 */
package com.pelvaro.cds.protocol.controller.dynamicdatasink;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class NotifyRequestElement
    extends JAXBElement<NotifyRequest>
{

    protected final static QName NAME = new QName("http://schemas.pelvaro.com/CBP", "NotifyRequest");

    public NotifyRequestElement(NotifyRequest value) {
        // A null scope marks a global element.
        super(NAME, ((Class) NotifyRequest.class), null, value);
    }

    public NotifyRequestElement() {
        super(NAME, ((Class) NotifyRequest.class), null, null);
    }

}
