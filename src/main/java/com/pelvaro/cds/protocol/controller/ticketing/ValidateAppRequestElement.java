/*
 * Wraps a ValidateAppRequest as a global ValidateAppRequest element in the CBP namespace, so the
 * request can be marshalled on its own even though the class has no root-element annotation.
 */
package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class ValidateAppRequestElement extends JAXBElement<ValidateAppRequest>{
    protected final static QName NAME = new QName("http://schemas.pelvaro.com/CBP", "ValidateAppRequest");


	public ValidateAppRequestElement(ValidateAppRequest value) {
		// Passing null as the scope makes JAXBElement treat the element as global.
		super(NAME, ValidateAppRequest.class, null, value);
 	}


    /**
     * Starts with a null value, to be set before marshalling.
     */
    public ValidateAppRequestElement() {
        super(NAME, ValidateAppRequest.class, null, null);
    }

}
