/*
 * Wraps a Ping2Request as a JAXBElement named Ping2Request in the CBP namespace, so this type,
 * which has no root-element annotation, can be marshalled as a root element.
 */
package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class Ping2RequestElement extends JAXBElement<Ping2Request> {

    protected static final QName NAME = new QName("http://schemas.pelvaro.com/CBP", "Ping2Request");

    public Ping2RequestElement(Ping2Request value) {
        super(NAME, Ping2Request.class, null, value);
    }

    public Ping2RequestElement() {
        super(NAME, Ping2Request.class, null, null);
    }

}
