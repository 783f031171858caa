/*
 * Binds a LogonCompleteRequest to the element name LogonCompleteRequest in the CBP namespace with
 * global scope, since JAXBElement treats a null scope as global; the no-argument constructor
 * leaves the value null.
 */
package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class LogonCompleteRequestElement extends JAXBElement<LogonCompleteRequest> {
	
    protected final static QName NAME = new QName("http://schemas.pelvaro.com/CBP", "LogonCompleteRequest");

    public LogonCompleteRequestElement(LogonCompleteRequest value) {
        super(NAME, LogonCompleteRequest.class, null, value);
    }
    
    public LogonCompleteRequestElement() {
        super(NAME, LogonCompleteRequest.class, null, null);
    }

}
