/*
 * Wraps a LogonRequest as a named JAXB element so it can be marshalled on its own. The null scope
 * marks it global, and the no-argument form holds no value.
 */
package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class LogonRequestElement
    extends JAXBElement<LogonRequest>
{

    protected static final QName NAME = new QName("http://schemas.pelvaro.com/CBP", "LogonRequest");

    public LogonRequestElement(LogonRequest value) {
        super(NAME, LogonRequest.class, null, value);
    }

    public LogonRequestElement() {
        super(NAME, LogonRequest.class, null, null);
    }

}
