/*
 * Response carrying the AvailableCredentials result together with upn and userSid strings, each
 * optional. Field access with the propOrder fixes the written order as result, upn, userSid.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "checkAvailableCredentialsResult", "upn", "userSid" })
@XmlRootElement(name = "CheckAvailableCredentialsResponse")
public class CheckAvailableCredentialsResponse {

	// The three fields can each be null on their own, and a present result can still hold null
	// flags. So reading certificate availability means checking the wrapper, then its nil flag,
	// then the Boolean inside.
	@XmlElementRef(name = "CheckAvailableCredentialsResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
	protected JAXBElement<AvailableCredentials> checkAvailableCredentialsResult;
	@XmlElementRef(name = "upn", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
	protected JAXBElement<String> upn;
	@XmlElementRef(name = "userSid", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
	protected JAXBElement<String> userSid;

	// Returns the wrapper, not the AvailableCredentials value, so getValue is needed and can
	// return null when the element was nil.
	public JAXBElement<AvailableCredentials> getCheckAvailableCredentialsResult() {
		return checkAvailableCredentialsResult;
	}
	public void setCheckAvailableCredentialsResult(JAXBElement<AvailableCredentials> value) {
		this.checkAvailableCredentialsResult = value;
	}
	public JAXBElement<String> getUpn() {
		return upn;
	}
	public void setUpn(JAXBElement<String> value) {
		this.upn = value;
	}
	public JAXBElement<String> getUserSid() {
		return userSid;
	}
	public void setUserSid(JAXBElement<String> value) {
		this.userSid = value;
	}
}
