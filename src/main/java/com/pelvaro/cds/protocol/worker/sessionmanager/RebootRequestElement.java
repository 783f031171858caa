/*
 * Wraps a RebootRequest as a JAXB element named RebootRequest in the CBP namespace with global
 * scope; the no-argument form carries a null value.
 */
package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class RebootRequestElement
    extends JAXBElement<RebootRequest>
{

    protected final static QName NAME = new QName("http://schemas.pelvaro.com/CBP", "RebootRequest");

    public RebootRequestElement(RebootRequest value) {
        super(NAME, RebootRequest.class, null, value);
    }

    public RebootRequestElement() {
        super(NAME, RebootRequest.class, null, null);
    }

}
