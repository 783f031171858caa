/*
 * Gives a DisconnectRequest the global CBP element name DisconnectRequest, which is the element
 * the Disconnect wrapper refers to, so it can be marshalled on its own.
 */
package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

/**
 * JAXB element wrapping a {@link DisconnectRequest} as the CBP
 * DisconnectRequest element.
 */
public class DisconnectRequestElement extends JAXBElement<DisconnectRequest>
{
    protected final static QName NAME = new QName("http://schemas.pelvaro.com/CBP", "DisconnectRequest");

    public DisconnectRequestElement(DisconnectRequest value) {
        super(NAME, DisconnectRequest.class, null, value);
    }

    public DisconnectRequestElement() {
        // Starts with a null value until setValue is called.
        super(NAME, DisconnectRequest.class, null, null);
    }

}
