/*
 * JAX-WS service endpoint interface for a remote key service in which each key is picked by a
 * cookie, a container name and a key number. Through it a client can query the version, fetch a
 * public key, sign a hash and decrypt data. Each operation declares request and response wrapper
 * classes, explicit action URIs for request, response and fault, and its own checked fault
 * exception, so the runtime can map SOAP messages to and from these Java calls. @XmlSeeAlso adds
 * the types from ObjectFactory to the JAXB context.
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

@WebService(targetNamespace = "http://tempuri.org/", name = "ILogonCsp")
@XmlSeeAlso({ObjectFactory.class})
public interface ILogonCsp {

    // Version exchange that sends the caller's version and returns the service's Integer result.
    // Both values are boxed, so either may be null.
    @WebResult(name = "GetLogonCspVersionNumberResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "GetLogonCspVersionNumber", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.GetLogonCspVersionNumber")
    @Action(input = "http://tempuri.org/ILogonCsp/GetLogonCspVersionNumber", output = "http://tempuri.org/ILogonCsp/GetLogonCspVersionNumberResponse", fault = {@FaultAction(className = ILogonCspGetLogonCspVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/ILogonCsp/GetLogonCspVersionNumberFederatedAuthenticationServerFaultFault")})
    @ResponseWrapper(localName = "GetLogonCspVersionNumberResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.GetLogonCspVersionNumberResponse")
    @WebMethod(operationName = "GetLogonCspVersionNumber", action = "http://tempuri.org/ILogonCsp/GetLogonCspVersionNumber")
    public java.lang.Integer getLogonCspVersionNumber(
        @WebParam(name = "clientVersion", targetNamespace = "http://tempuri.org/")
        java.lang.Integer clientVersion
    ) throws ILogonCspGetLogonCspVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage;

    // Sends an already computed hash to be signed with the key selected by cookie, containerName
    // and keyNumber. hashId is passed through as given, and the signature comes back as raw bytes.
    // A server-side failure surfaces as the declared fault exception.
    @WebResult(name = "SignHashResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "SignHash", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.SignHash")
    @Action(input = "http://tempuri.org/ILogonCsp/SignHash", output = "http://tempuri.org/ILogonCsp/SignHashResponse", fault = {@FaultAction(className = ILogonCspSignHashFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/ILogonCsp/SignHashFederatedAuthenticationServerFaultFault")})
    @ResponseWrapper(localName = "SignHashResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.SignHashResponse")
    @WebMethod(operationName = "SignHash", action = "http://tempuri.org/ILogonCsp/SignHash")
    public byte[] signHash(
        @WebParam(name = "cookie", targetNamespace = "http://tempuri.org/")
        java.lang.String cookie,
        @WebParam(name = "containerName", targetNamespace = "http://tempuri.org/")
        java.lang.String containerName,
        @WebParam(name = "keyNumber", targetNamespace = "http://tempuri.org/")
        java.lang.Integer keyNumber,
        @WebParam(name = "hashId", targetNamespace = "http://tempuri.org/")
        java.lang.Integer hashId,
        @WebParam(name = "hashToBeSigned", targetNamespace = "http://tempuri.org/")
        byte[] hashToBeSigned
    ) throws ILogonCspSignHashFederatedAuthenticationServerFaultFaultFaultMessage;

    // Fetches the public key for the same cookie, container and key number triple that signHash
    // and decryptData use, returned as a JAXB bean rather than raw bytes.
    @WebResult(name = "GetPublicKeyResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "GetPublicKey", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.GetPublicKey")
    @Action(input = "http://tempuri.org/ILogonCsp/GetPublicKey", output = "http://tempuri.org/ILogonCsp/GetPublicKeyResponse", fault = {@FaultAction(className = ILogonCspGetPublicKeyFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/ILogonCsp/GetPublicKeyFederatedAuthenticationServerFaultFault")})
    @ResponseWrapper(localName = "GetPublicKeyResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.GetPublicKeyResponse")
    @WebMethod(operationName = "GetPublicKey", action = "http://tempuri.org/ILogonCsp/GetPublicKey")
    public CitrixPublicKey getPublicKey(
        @WebParam(name = "cookie", targetNamespace = "http://tempuri.org/")
        java.lang.String cookie,
        @WebParam(name = "containerName", targetNamespace = "http://tempuri.org/")
        java.lang.String containerName,
        @WebParam(name = "keyNumber", targetNamespace = "http://tempuri.org/")
        java.lang.Integer keyNumber
    ) throws ILogonCspGetPublicKeyFederatedAuthenticationServerFaultFaultFaultMessage;

    // Sends encryptedData for decryption with the selected key and returns the result as a byte
    // array. keyType and paddingType are plain Integers passed to the service unchanged.
    @WebResult(name = "DecryptDataResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "DecryptData", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.DecryptData")
    @Action(input = "http://tempuri.org/ILogonCsp/DecryptData", output = "http://tempuri.org/ILogonCsp/DecryptDataResponse", fault = {@FaultAction(className = ILogonCspDecryptDataFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/ILogonCsp/DecryptDataFederatedAuthenticationServerFaultFault")})
    @ResponseWrapper(localName = "DecryptDataResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.DecryptDataResponse")
    @WebMethod(operationName = "DecryptData", action = "http://tempuri.org/ILogonCsp/DecryptData")
    public byte[] decryptData(
        @WebParam(name = "cookie", targetNamespace = "http://tempuri.org/")
        java.lang.String cookie,
        @WebParam(name = "containerName", targetNamespace = "http://tempuri.org/")
        java.lang.String containerName,
        @WebParam(name = "keyNumber", targetNamespace = "http://tempuri.org/")
        java.lang.Integer keyNumber,
        @WebParam(name = "keyType", targetNamespace = "http://tempuri.org/")
        java.lang.Integer keyType,
        @WebParam(name = "paddingType", targetNamespace = "http://tempuri.org/")
        java.lang.Integer paddingType,
        @WebParam(name = "encryptedData", targetNamespace = "http://tempuri.org/")
        byte[] encryptedData
    ) throws ILogonCspDecryptDataFederatedAuthenticationServerFaultFaultFaultMessage;
}
