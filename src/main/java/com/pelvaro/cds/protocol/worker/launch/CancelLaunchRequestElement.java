/*
 * Wraps a CancelLaunchRequest in a JAXB element with the fixed NAME, so it can be marshalled as a
 * root element.
 */
package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class CancelLaunchRequestElement extends
		JAXBElement<CancelLaunchRequest> {

	protected final static QName NAME = new QName(
			"http://schemas.pelvaro.com/CBP", "CancelLaunchRequest");

	public CancelLaunchRequestElement(CancelLaunchRequest value) {
		super(NAME, CancelLaunchRequest.class, null, value);
	}

	/**
	 * The no-argument form holds a null value, which JAXBElement reports as nil.
	 */
	public CancelLaunchRequestElement() {
		super(NAME, CancelLaunchRequest.class, null, null);
	}

}
