/*
 * Wraps a PreLogoffRequest as a JAXB element under the QName in NAME so it can be marshalled
 * standalone. The null scope makes it global, and the empty constructor leaves the value null.
 */
package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class PreLogoffRequestElement
    extends JAXBElement<PreLogoffRequest>
{

    protected static final QName NAME = new QName("http://schemas.pelvaro.com/CBP", "PreLogoffRequest");

    public PreLogoffRequestElement(PreLogoffRequest value) {
        super(NAME, PreLogoffRequest.class, null, value);
    }

    public PreLogoffRequestElement() {
        super(NAME, PreLogoffRequest.class, null, null);
    }

}
