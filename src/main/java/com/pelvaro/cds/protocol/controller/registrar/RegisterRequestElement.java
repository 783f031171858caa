/*
 * Wraps a RegisterRequest as a JAXBElement named RegisterRequest in the CBP namespace, giving that
 * type, which has no root-element annotation, an element name for marshalling as a root.
 */
package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class RegisterRequestElement extends JAXBElement<RegisterRequest> {

    protected static final QName NAME = new QName("http://schemas.pelvaro.com/CBP", "RegisterRequest");

    public RegisterRequestElement(RegisterRequest value) {
        super(NAME, RegisterRequest.class, null, value);
    }

    public RegisterRequestElement() {
        // The value starts null; a null scope marks the element as globally declared.
        super(NAME, RegisterRequest.class, null, null);
    }

}
