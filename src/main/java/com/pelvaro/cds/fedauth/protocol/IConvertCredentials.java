/*
 * Declares the SOAP contract that a JAX-WS client uses to call a credential-conversion service.
 * The runtime builds a proxy from this interface: each method call becomes a document/literal
 * wrapped request element, and the response element comes back as a return value or as values
 * placed into Holder arguments. Nothing here keeps state between calls, so each method is a
 * separate request. Every operation declares its own checked exception, and each of these wraps
 * the same server fault type, so callers catch a different class per operation but read the fault
 * details in one way.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.FaultAction;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://tempuri.org/", name = "IConvertCredentials")
@XmlSeeAlso({ ObjectFactory.class })
public interface IConvertCredentials {
	
	// Sends the four strings as children of a PrepareSecurityContext wrapper and returns nothing.
	// Success is therefore shown only by the call returning without an exception. A server fault
	// arrives as the declared exception, whose getFaultInfo carries the detail. The @Action values
	// give the request, response and fault action URIs for this operation.
	@WebMethod(operationName = "PrepareSecurityContext", action = "http://tempuri.org/IConvertCredentials/PrepareSecurityContext")
	@Action(input = "http://tempuri.org/IConvertCredentials/PrepareSecurityContext", output = "http://tempuri.org/IConvertCredentials/PrepareSecurityContextResponse", fault = { @FaultAction(className = IConvertCredentialsPrepareSecurityContextFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IConvertCredentials/PrepareSecurityContextFederatedAuthenticationServerFaultFault") })
	@RequestWrapper(localName = "PrepareSecurityContext", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.PrepareSecurityContext")
	@ResponseWrapper(localName = "PrepareSecurityContextResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.PrepareSecurityContextResponse")
	public void prepareSecurityContext(
			@WebParam(name = "upn", targetNamespace = "http://tempuri.org/") String upn,
			@WebParam(name = "sid", targetNamespace = "http://tempuri.org/") String sid,
			@WebParam(name = "role", targetNamespace = "http://tempuri.org/") String role,
			@WebParam(name = "securityContext", targetNamespace = "http://tempuri.org/") String securityContext)
			throws IConvertCredentialsPrepareSecurityContextFederatedAuthenticationServerFaultFaultFaultMessage;

	// Takes only a cookie and yields two values. Under the wrapped mapping a response with more
	// than one child element gives a void method, so the role and one-time password come back
	// through OUT Holder arguments. The caller passes two Holder instances and reads their value
	// fields after the call returns normally.
	@WebMethod(operationName = "ObtainSmartcardEnrolment", action = "http://tempuri.org/IConvertCredentials/ObtainSmartcardEnrolment")
	@Action(input = "http://tempuri.org/IConvertCredentials/ObtainSmartcardEnrolment", output = "http://tempuri.org/IConvertCredentials/ObtainSmartcardEnrolmentResponse", fault = { @FaultAction(className = IConvertCredentialsObtainSmartcardEnrolmentFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IConvertCredentials/ObtainSmartcardEnrolmentFederatedAuthenticationServerFaultFault") })
	@RequestWrapper(localName = "ObtainSmartcardEnrolment", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.ObtainSmartcardEnrolment")
	@ResponseWrapper(localName = "ObtainSmartcardEnrolmentResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.ObtainSmartcardEnrolmentResponse")
	public void obtainSmartcardEnrolment(
			@WebParam(name = "cookie", targetNamespace = "http://tempuri.org/") String cookie,
			@WebParam(name = "role", targetNamespace = "http://tempuri.org/", mode = WebParam.Mode.OUT) javax.xml.ws.Holder<String> role,
			@WebParam(name = "oneTimePassword", targetNamespace = "http://tempuri.org/", mode = WebParam.Mode.OUT) javax.xml.ws.Holder<String> oneTimePassword)
			throws IConvertCredentialsObtainSmartcardEnrolmentFederatedAuthenticationServerFaultFaultFaultMessage;

	// Takes the same four inputs as prepareSecurityContext, but returns one string read from the
	// CreateCookieResult element. Because the response has a single child, the value is the return
	// value rather than a Holder.
	@WebMethod(operationName = "CreateCookie", action = "http://tempuri.org/IConvertCredentials/CreateCookie")
	@Action(input = "http://tempuri.org/IConvertCredentials/CreateCookie", output = "http://tempuri.org/IConvertCredentials/CreateCookieResponse", fault = { @FaultAction(className = IConvertCredentialsCreateCookieFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IConvertCredentials/CreateCookieFederatedAuthenticationServerFaultFault") })
	@RequestWrapper(localName = "CreateCookie", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.CreateCookie")
	@ResponseWrapper(localName = "CreateCookieResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.CreateCookieResponse")
	@WebResult(name = "CreateCookieResult", targetNamespace = "http://tempuri.org/")
	public String createCookie(
			@WebParam(name = "upn", targetNamespace = "http://tempuri.org/") String upn,
			@WebParam(name = "sid", targetNamespace = "http://tempuri.org/") String sid,
			@WebParam(name = "role", targetNamespace = "http://tempuri.org/") String role,
			@WebParam(name = "securityContext", targetNamespace = "http://tempuri.org/") String securityContext)
			throws IConvertCredentialsCreateCookieFederatedAuthenticationServerFaultFaultFaultMessage;

	// Sends the caller's version as clientVersion and returns the server's number. Both are boxed
	// Integer, so null can be sent, and a null result must be checked before it is unboxed, for
	// example before it is compared with an int.
	@WebMethod(operationName = "GetConvertCredentialsVersionNumber", action = "http://tempuri.org/IConvertCredentials/GetConvertCredentialsVersionNumber")
	@Action(input = "http://tempuri.org/IConvertCredentials/GetConvertCredentialsVersionNumber", output = "http://tempuri.org/IConvertCredentials/GetConvertCredentialsVersionNumberResponse", fault = { @FaultAction(className = IConvertCredentialsGetConvertCredentialsVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IConvertCredentials/GetConvertCredentialsVersionNumberFederatedAuthenticationServerFaultFault") })
	@RequestWrapper(localName = "GetConvertCredentialsVersionNumber", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.GetConvertCredentialsVersionNumber")
	@ResponseWrapper(localName = "GetConvertCredentialsVersionNumberResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.GetConvertCredentialsVersionNumberResponse")
	@WebResult(name = "GetConvertCredentialsVersionNumberResult", targetNamespace = "http://tempuri.org/")
	public Integer getConvertCredentialsVersionNumber(
            @WebParam(name = "clientVersion", targetNamespace = "http://tempuri.org/") Integer clientVersion)
            throws IConvertCredentialsGetConvertCredentialsVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage;

	// Takes a cookie and a process identifier and returns the text of the virtualSmartcardHandle
	// element. That element name comes from @WebResult, not from the Java method name.
	@WebMethod(operationName = "ObtainVirtualSmartcardAccess", action = "http://tempuri.org/IConvertCredentials/ObtainVirtualSmartcardAccess")
	@Action(input = "http://tempuri.org/IConvertCredentials/ObtainVirtualSmartcardAccess", output = "http://tempuri.org/IConvertCredentials/ObtainVirtualSmartcardAccessResponse", fault = { @FaultAction(className = IConvertCredentialsObtainVirtualSmartcardAccessFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IConvertCredentials/ObtainVirtualSmartcardAccessFederatedAuthenticationServerFaultFault") })
	@RequestWrapper(localName = "ObtainVirtualSmartcardAccess", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.ObtainVirtualSmartcardAccess")
	@ResponseWrapper(localName = "ObtainVirtualSmartcardAccessResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.ObtainVirtualSmartcardAccessResponse")
	@WebResult(name = "virtualSmartcardHandle", targetNamespace = "http://tempuri.org/")
	public String obtainVirtualSmartcardAccess(
			@WebParam(name = "cookie", targetNamespace = "http://tempuri.org/") String cookie,
            @WebParam(name = "processIdentifier", targetNamespace = "http://tempuri.org/") String processIdentifier)
            throws IConvertCredentialsObtainVirtualSmartcardAccessFederatedAuthenticationServerFaultFaultFaultMessage;

	// Yields three separate values, username, domain and password, so the method is void and each
	// value arrives in its own OUT Holder. A caller must supply all three holders and reads them
	// only after a normal return, since a fault is raised as the declared exception instead.
	@WebMethod(operationName = "ObtainDomainPassword", action = "http://tempuri.org/IConvertCredentials/ObtainDomainPassword")
	@Action(input = "http://tempuri.org/IConvertCredentials/ObtainDomainPassword", output = "http://tempuri.org/IConvertCredentials/ObtainDomainPasswordResponse", fault = { @FaultAction(className = IConvertCredentialsObtainDomainPasswordFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IConvertCredentials/ObtainDomainPasswordFederatedAuthenticationServerFaultFault") })
	@RequestWrapper(localName = "ObtainDomainPassword", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.ObtainDomainPassword")
	@ResponseWrapper(localName = "ObtainDomainPasswordResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.ObtainDomainPasswordResponse")
	public void obtainDomainPassword(
			@WebParam(name = "cookie", targetNamespace = "http://tempuri.org/") String cookie,
			@WebParam(name = "username", targetNamespace = "http://tempuri.org/", mode = WebParam.Mode.OUT) javax.xml.ws.Holder<String> username,
			@WebParam(name = "domain", targetNamespace = "http://tempuri.org/", mode = WebParam.Mode.OUT) javax.xml.ws.Holder<String> domain,
			@WebParam(name = "password", targetNamespace = "http://tempuri.org/", mode = WebParam.Mode.OUT) javax.xml.ws.Holder<String> password)
			throws IConvertCredentialsObtainDomainPasswordFederatedAuthenticationServerFaultFaultFaultMessage;

	// Even the main AvailableCredentials result, named CheckAvailableCredentialsResult, comes back
	// through a Holder. The response also carries upn and userSid, and with three children the
	// wrapped mapping gives a void method with three OUT holders rather than a return value.
	// Callers must pass three Holder instances and read checkAvailableCredentialsResult.value for
	// the main result.
	@WebMethod(operationName = "CheckAvailableCredentials", action = "http://tempuri.org/IConvertCredentials/CheckAvailableCredentials")
	@Action(input = "http://tempuri.org/IConvertCredentials/CheckAvailableCredentials", output = "http://tempuri.org/IConvertCredentials/CheckAvailableCredentialsResponse", fault = { @FaultAction(className = IConvertCredentialsCheckAvailableCredentialsFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IConvertCredentials/CheckAvailableCredentialsFederatedAuthenticationServerFaultFault") })
	@RequestWrapper(localName = "CheckAvailableCredentials", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.CheckAvailableCredentials")
	@ResponseWrapper(localName = "CheckAvailableCredentialsResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.CheckAvailableCredentialsResponse")
	public void checkAvailableCredentials(
			@WebParam(name = "cookie", targetNamespace = "http://tempuri.org/") String cookie,
			@WebParam(name = "CheckAvailableCredentialsResult", targetNamespace = "http://tempuri.org/", mode = WebParam.Mode.OUT) javax.xml.ws.Holder<AvailableCredentials> checkAvailableCredentialsResult,
			@WebParam(name = "upn", targetNamespace = "http://tempuri.org/", mode = WebParam.Mode.OUT) javax.xml.ws.Holder<String> upn,
			@WebParam(name = "userSid", targetNamespace = "http://tempuri.org/", mode = WebParam.Mode.OUT) javax.xml.ws.Holder<String> userSid)
			throws IConvertCredentialsCheckAvailableCredentialsFederatedAuthenticationServerFaultFaultFaultMessage;

	// Takes only a cookie and returns one string, mapped from a response element named
	// oneTimePassword rather than from a name based on the operation.
	@WebMethod(operationName = "ObtainLogonCertificate", action = "http://tempuri.org/IConvertCredentials/ObtainLogonCertificate")
	@Action(input = "http://tempuri.org/IConvertCredentials/ObtainLogonCertificate", output = "http://tempuri.org/IConvertCredentials/ObtainLogonCertificateResponse", fault = { @FaultAction(className = IConvertCredentialsObtainLogonCertificateFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IConvertCredentials/ObtainLogonCertificateFederatedAuthenticationServerFaultFault") })
	@RequestWrapper(localName = "ObtainLogonCertificate", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.ObtainLogonCertificate")
	@ResponseWrapper(localName = "ObtainLogonCertificateResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.ObtainLogonCertificateResponse")
	@WebResult(name = "oneTimePassword", targetNamespace = "http://tempuri.org/")
	public String obtainLogonCertificate(
			@WebParam(name = "cookie", targetNamespace = "http://tempuri.org/") String cookie)
			throws IConvertCredentialsObtainLogonCertificateFederatedAuthenticationServerFaultFaultFaultMessage;

	// Sends an empty GetLoadPercent wrapper and returns the GetLoadPercentResult value as a boxed
	// Integer. Nothing here limits it to the range 0 to 100, and a null result must be checked
	// before it is unboxed.
	@WebMethod(operationName = "GetLoadPercent", action = "http://tempuri.org/IConvertCredentials/GetLoadPercent")
	@Action(input = "http://tempuri.org/IConvertCredentials/GetLoadPercent", output = "http://tempuri.org/IConvertCredentials/GetLoadPercentResponse", fault = { @FaultAction(className = IConvertCredentialsGetLoadPercentFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IConvertCredentials/GetLoadPercentFederatedAuthenticationServerFaultFault") })
	@RequestWrapper(localName = "GetLoadPercent", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.GetLoadPercent")
	@ResponseWrapper(localName = "GetLoadPercentResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.GetLoadPercentResponse")
	@WebResult(name = "GetLoadPercentResult", targetNamespace = "http://tempuri.org/")
	public Integer getLoadPercent()
			throws IConvertCredentialsGetLoadPercentFederatedAuthenticationServerFaultFaultFaultMessage;
}
