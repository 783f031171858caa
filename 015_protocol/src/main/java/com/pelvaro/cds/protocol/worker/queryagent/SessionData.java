/*
 * Holds the state of one session as a JAXB-bound bean. The binder reads and writes the fields
 * directly because of field access, so the getters and setters are used only by Java callers. Most
 * of them pass values straight through. The numeric and boolean properties are stored as wrapper
 * types so that a missing XML element can stay null, but their getters turn null into 0 or false.
 * Through those getters, an absent value cannot be told apart from a real zero or false. The
 * setters do no checks.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The propOrder list fixes the order of the child elements when marshalling. A new mapped field
 * must be added here too, or JAXB refuses the class when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SessionData", propOrder = { "appState", "applications",
		"clientBuildNumber", "clientHardwareId", "clientIp", "clientName",
		"clientVersion", "connectedViaIp", "connectionState", "displayDomain",
		"displayHorizontalResolution", "displayUserName",
		"displayVerticalResolution", "encryptionLevel", "isBrokered",
		"logonTime", "preLogoff", "protocol", "sessionKey",
		"sessionSharingKey", "userSid", "appStateDuration", "clientProductId",
		"connectionMode", "isAnonymous", "sessionToken", "tenantId", "userId" })
public class SessionData {

	// A field marked nillable is written as an empty element with xsi:nil="true" when it is null.
	// A field without that mark, such as ClientHardwareId, is left out of the output when it is
	// null.
	@XmlElement(name = "AppState", nillable = true)
	protected String appState;
	@XmlElement(name = "Applications", nillable = true)
	protected ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb applications;
	@XmlElement(name = "ClientBuildNumber", nillable = true)
	protected String clientBuildNumber;
	@XmlElement(name = "ClientHardwareId")
	protected Integer clientHardwareId;
	@XmlElement(name = "ClientIp", nillable = true)
	protected IPAddress clientIp;
	@XmlElement(name = "ClientName", nillable = true)
	protected String clientName;
	@XmlElement(name = "ClientVersion", nillable = true)
	protected String clientVersion;
	@XmlElement(name = "ConnectedViaIp", nillable = true)
	protected IPAddress connectedViaIp;
	@XmlElement(name = "ConnectionState", nillable = true)
	protected String connectionState;
	@XmlElement(name = "DisplayDomain", nillable = true)
	protected String displayDomain;
	@XmlElement(name = "DisplayHorizontalResolution")
	protected Integer displayHorizontalResolution;
	@XmlElement(name = "DisplayUserName", nillable = true)
	protected String displayUserName;
	@XmlElement(name = "DisplayVerticalResolution")
	protected Integer displayVerticalResolution;
	@XmlElement(name = "EncryptionLevel")
	protected Integer encryptionLevel;
	@XmlElement(name = "IsBrokered")
	protected Boolean isBrokered;
	// XmlSchemaType binds the calendar to xs:dateTime, so the value should carry both its date and
	// its time fields.
	@XmlElement(name = "LogonTime")
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar logonTime;
	@XmlElement(name = "PreLogoff")
	protected Boolean preLogoff;
	@XmlElement(name = "Protocol", nillable = true)
	protected String protocol;
	// SessionKey and TenantId are not nillable, so a null key or tenant is dropped from the XML
	// rather than sent as nil.
	@XmlElement(name = "SessionKey")
	protected String sessionKey;
	@XmlElement(name = "SessionSharingKey", nillable = true)
	protected String sessionSharingKey;
	@XmlElement(name = "UserSid", nillable = true)
	protected String userSid;
	// Duration is bound to xs:duration, and a null value leaves the element out.
	@XmlElement(name = "AppStateDuration")
	protected Duration appStateDuration;
	@XmlElement(name = "ClientProductId")
	protected Integer clientProductId;
	@XmlElement(name = "ConnectionMode", nillable = true)
	protected String connectionMode;
	@XmlElement(name = "IsAnonymous")
	protected Boolean isAnonymous;
	// Under JAXB's default rules a byte array maps to xs:base64Binary, so the token travels as
	// base64 text inside the element.
	@XmlElement(name = "SessionToken", nillable = true)
	protected byte[] sessionToken;
	@XmlElement(name = "TenantId")
	protected String tenantId;
	@XmlElement(name = "UserId", nillable = true)
	protected String userId;

	public String getAppState() {
		return appState;
	}

	public void setAppState(String value) {
		this.appState = value;
	}

	public ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb getApplications() {
		return applications;
	}

	public void setApplications(
			ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb value) {
		this.applications = value;
	}

	public String getClientBuildNumber() {
		return clientBuildNumber;
	}

	public void setClientBuildNumber(String value) {
		this.clientBuildNumber = value;
	}

	// Null means the element was absent or was never set, and this getter returns 0 in that case.
	// For example, a message without ClientHardwareId reads as hardware id 0.
	public int getClientHardwareId() {
		return ((this.clientHardwareId == null) ? 0 : this.clientHardwareId);
	}

	// Passing null clears the value, so the element is omitted the next time the object is
	// marshalled.
	public void setClientHardwareId(Integer value) {
		this.clientHardwareId = value;
	}

	public IPAddress getClientIp() {
		return clientIp;
	}

	public void setClientIp(IPAddress value) {
		this.clientIp = value;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String value) {
		this.clientName = value;
	}

	public String getClientVersion() {
		return clientVersion;
	}

	public void setClientVersion(String value) {
		this.clientVersion = value;
	}

	public IPAddress getConnectedViaIp() {
		return connectedViaIp;
	}

	public void setConnectedViaIp(IPAddress value) {
		this.connectedViaIp = value;
	}

	public String getConnectionState() {
		return connectionState;
	}

	public void setConnectionState(String value) {
		this.connectionState = value;
	}

	public String getDisplayDomain() {
		return displayDomain;
	}

	public void setDisplayDomain(String value) {
		this.displayDomain = value;
	}

	// Both resolution getters return 0 for null, so a missing resolution reads as 0 by 0.
	public int getDisplayHorizontalResolution() {
		return ((this.displayHorizontalResolution == null) ? 0
				: this.displayHorizontalResolution);
	}

	public void setDisplayHorizontalResolution(Integer value) {
		this.displayHorizontalResolution = value;
	}

	public String getDisplayUserName() {
		return displayUserName;
	}

	public void setDisplayUserName(String value) {
		this.displayUserName = value;
	}

	public int getDisplayVerticalResolution() {
		return ((this.displayVerticalResolution == null) ? 0
				: this.displayVerticalResolution);
	}

	public void setDisplayVerticalResolution(Integer value) {
		this.displayVerticalResolution = value;
	}

	// A missing EncryptionLevel reads as 0, the same as an explicit level of 0.
	public int getEncryptionLevel() {
		return ((this.encryptionLevel == null) ? 0 : this.encryptionLevel);
	}

	public void setEncryptionLevel(Integer value) {
		this.encryptionLevel = value;
	}

	// The name keeps the JavaBeans "is" prefix on a property that is already called IsBrokered. A
	// null field yields false.
	public boolean isIsBrokered() {
		return ((this.isBrokered == null) ? false : this.isBrokered);
	}

	public void setIsBrokered(Boolean value) {
		this.isBrokered = value;
	}

	public XMLGregorianCalendar getLogonTime() {
		return logonTime;
	}

	public void setLogonTime(XMLGregorianCalendar value) {
		this.logonTime = value;
	}

	// A missing PreLogoff element reads as false.
	public boolean isPreLogoff() {
		return ((this.preLogoff == null) ? false : this.preLogoff);
	}

	public void setPreLogoff(Boolean value) {
		this.preLogoff = value;
	}

	public String getProtocol() {
		return protocol;
	}

	public void setProtocol(String value) {
		this.protocol = value;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String value) {
		this.sessionKey = value;
	}

	public String getSessionSharingKey() {
		return sessionSharingKey;
	}

	public void setSessionSharingKey(String value) {
		this.sessionSharingKey = value;
	}

	public String getUserSid() {
		return userSid;
	}

	public void setUserSid(String value) {
		this.userSid = value;
	}

	public Duration getAppStateDuration() {
		return appStateDuration;
	}

	public void setAppStateDuration(Duration value) {
		this.appStateDuration = value;
	}

	public int getClientProductId() {
		return ((this.clientProductId == null) ? 0 : this.clientProductId);
	}

	public void setClientProductId(Integer value) {
		this.clientProductId = value;
	}

	public String getConnectionMode() {
		return connectionMode;
	}

	public void setConnectionMode(String value) {
		this.connectionMode = value;
	}

	public boolean isIsAnonymous() {
		return ((this.isAnonymous == null) ? false : this.isAnonymous);
	}

	public void setIsAnonymous(Boolean value) {
		this.isAnonymous = value;
	}

	// Returns the stored array itself, so writing into the result changes this object's token.
	public byte[] getSessionToken() {
		return sessionToken;
	}

	// Keeps the caller's array without copying it, so later changes the caller makes to that array
	// show up here.
	public void setSessionToken(byte[] value) {
		this.sessionToken = value;
	}

	public String getTenantId() {
		return tenantId;
	}

	public void setTenantId(String value) {
		this.tenantId = value;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String value) {
		this.userId = value;
	}

}
