/*
 * Wraps a ValidateRequest as a JAXBElement named ValidateRequest in the CBP namespace, so it can
 * be marshalled as a root element even though the class has no XmlRootElement.
 */
package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class ValidateRequestElement
    extends JAXBElement<ValidateRequest>
{

    protected final static QName NAME = new QName("http://schemas.pelvaro.com/CBP", "ValidateRequest");

    public ValidateRequestElement(ValidateRequest value) {
        // The null scope argument makes JAXBElement treat the element as global.
        super(NAME, ((Class) ValidateRequest.class), null, value);
    }

    public ValidateRequestElement() {
        super(NAME, ((Class) ValidateRequest.class), null, null);
    }

}
