package com.pelvaro.cds.protocol.worker.configuration;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

/**
 * JAXB element wrapping a {@link SetRequest} as the SetRequest element.
 */
public class SetRequestElement  extends JAXBElement<SetRequest> {
	/**
	 * Same namespace as package-info, so the wrapper and its child elements match.
	 */
	protected final static QName NAME = new QName("http://schemas.pelvaro.com/CBP","SetRequest");

	public SetRequestElement(SetRequest value) {
		// A null scope declares this as a global element.
		super(NAME, SetRequest.class, null, value);
	}

	public SetRequestElement() {
		super(NAME, SetRequest.class, null, null);
	}

	
}
