package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The root element that holds the result of the start menu shortcut icon query. Its anonymous type
 * means the element name and its content are bound only through this class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "queryStartMenuShortcutIconResult" })
@XmlRootElement(name = "QueryStartMenuShortcutIconResponse")
public class QueryStartMenuShortcutIconResponse {

	// When no result is set, the element is still written, with xsi:nil="true".
	@XmlElement(name = "QueryStartMenuShortcutIconResult", nillable = true)
	protected QueryStartMenuShortcutIconReply queryStartMenuShortcutIconResult;

	public QueryStartMenuShortcutIconReply getQueryStartMenuShortcutIconResult() {
		return queryStartMenuShortcutIconResult;
	}

	public void setQueryStartMenuShortcutIconResult(
			QueryStartMenuShortcutIconReply value) {
		this.queryStartMenuShortcutIconResult = value;
	}

}
