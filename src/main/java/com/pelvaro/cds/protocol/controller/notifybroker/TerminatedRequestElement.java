/*
 * Wraps a TerminatedRequest as a global CBP element named TerminatedRequest, so it can be
 * marshalled on its own.
 */
package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class TerminatedRequestElement extends JAXBElement<TerminatedRequest> {

   protected final static QName NAME = new QName("http://schemas.pelvaro.com/CBP", "TerminatedRequest");

    public TerminatedRequestElement(TerminatedRequest value) { 
        super(NAME, TerminatedRequest.class, null, value);  
        } 

    /**
     * With a null value the element is nil until one is set.
     */
    public TerminatedRequestElement() { super(NAME, TerminatedRequest.class, null, null); } 

}
