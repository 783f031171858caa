/*
 * Wraps a QueryStartMenuShortcutIconRequest in a JAXBElement under a fixed qualified name, so the
 * bean can be marshalled as a root element even though its class has no XmlRootElement.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

public class QueryStartMenuShortcutIconRequestElement extends
		JAXBElement<QueryStartMenuShortcutIconRequest> {

	protected final static QName NAME = new QName(
			"http://schemas.pelvaro.com/CBP",
			"QueryStartMenuShortcutIconRequest");

	public QueryStartMenuShortcutIconRequestElement(
			QueryStartMenuShortcutIconRequest value) {
		// The raw Class cast fits the constructor's generic signature. The null scope marks the
		// element as global.
		super(NAME, (Class) QueryStartMenuShortcutIconRequest.class, null,
				value);
	}

	public QueryStartMenuShortcutIconRequestElement() {
		super(NAME, (Class) QueryStartMenuShortcutIconRequest.class, null, null);
	}

}
