/*
 * Wraps a DeregisterRequest as a global CBP element named DeregisterRequest, so it can be
 * marshalled on its own.
 */
package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class DeregisterRequestElement extends JAXBElement<DeregisterRequest> {

   protected final static QName NAME = new QName("http://schemas.pelvaro.com/CBP", "DeregisterRequest");

    public DeregisterRequestElement(DeregisterRequest value) { 
        super(NAME, DeregisterRequest.class, null, value);  
        } 

    /**
     * With a null value the element is nil until one is set.
     */
    public DeregisterRequestElement() { super(NAME, DeregisterRequest.class, null, null); } 

}
