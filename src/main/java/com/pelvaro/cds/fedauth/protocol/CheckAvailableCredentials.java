/*
 * Request body with a single optional cookie string, asking which credentials are available.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "cookie" })
@XmlRootElement(name = "CheckAvailableCredentials")
public class CheckAvailableCredentials {

	// If this is left null, no cookie element is written at all; a wrapper with nil set sends an
	// explicitly nil element instead.
	@XmlElementRef(name = "cookie", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
	protected JAXBElement<String> cookie;

	public JAXBElement<String> getCookie() {
		return cookie;
	}
	public void setCookie(JAXBElement<String> value) {
		this.cookie = value;
	}
}
