/*
 * Gives an AppChangeRequest the global CBP element name AppChangeRequest, which is the element the
 * AppChange wrapper refers to, so it can be marshalled on its own.
 */
package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

/**
 * JAXB element wrapping an {@link AppChangeRequest} as the CBP
 * AppChangeRequest element.
 */
public class AppChangeRequestElement extends JAXBElement<AppChangeRequest>
{
    protected final static QName NAME = new QName("http://schemas.pelvaro.com/CBP", "AppChangeRequest");

    public AppChangeRequestElement(AppChangeRequest value) {
        super(NAME, AppChangeRequest.class, null, value);
    }

    public AppChangeRequestElement() {
        // Starts with a null value until setValue is called.
        super(NAME, AppChangeRequest.class, null, null);
    }

}
