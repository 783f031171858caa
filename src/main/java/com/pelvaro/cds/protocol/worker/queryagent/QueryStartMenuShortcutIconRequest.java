/*
 * A request bean that carries one shortcut path, bound to the QueryStartMenuShortcutIconRequest
 * XML type.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueryStartMenuShortcutIconRequest", propOrder = { "shortcutPath" })
public class QueryStartMenuShortcutIconRequest {

	// When the path is null it is sent as a nil element rather than left out.
	@XmlElement(name = "ShortcutPath", nillable = true)
	protected String shortcutPath;

	public String getShortcutPath() {
		return shortcutPath;
	}

	public void setShortcutPath(String value) {
		this.shortcutPath = value;
	}

}
