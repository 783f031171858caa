/*
 * Declares the JAX-WS service endpoint interface for a SOAP port type with five operations:
 * listing container names, fetching a public key for a container and key number, decrypting a byte
 * array, exchanging version numbers, and signing a hash. The annotations on each method bind it to
 * a SOAP action and to request and response wrapper classes in this package. From them the JAX-WS
 * runtime builds a proxy that puts the arguments into the request wrapper element and reads the
 * result from the response wrapper. Four of the five operations take a cookie string first; only
 * the version operation does not. Numeric parameters are boxed Integer, so callers can pass null.
 */
package com.pelvaro.cds.fedauth.protocol;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The target namespace and port type name given here, together with the action and wrapper names
 * on each method, have to match those in the WSDL the proxy is built from. Otherwise the runtime
 * cannot pair this interface with the service's port, or it sends requests whose element names and
 * actions differ from what the service declares.
 */
@WebService(targetNamespace = "http://tempuri.org/", name = "IVirtualSmartcard")
@XmlSeeAlso({
    // Adds ObjectFactory to the JAXB context built for this interface, so the element declarations
    // it registers are known when marshalling and unmarshalling. The response classes in this
    // package hold their results as JAXBElement fields mapped with @XmlElementRef, and those
    // references are resolved against registered element declarations.
    ObjectFactory.class
})
public interface IVirtualSmartcard {


    /**
     * 
     * @param cookie
     * @return
     *     returns com.pelvaro.cds.fedauth.protocol.ArrayOfstring
     */
    @WebMethod(operationName = "GetVirtualSmartcardContainerNames", action = "http://tempuri.org/IVirtualSmartcard/GetVirtualSmartcardContainerNames")
    @WebResult(name = "GetVirtualSmartcardContainerNamesResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "GetVirtualSmartcardContainerNames", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.GetVirtualSmartcardContainerNames")
    @ResponseWrapper(localName = "GetVirtualSmartcardContainerNamesResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.GetVirtualSmartcardContainerNamesResponse")
    @Action(input = "http://tempuri.org/IVirtualSmartcard/GetVirtualSmartcardContainerNames", output = "http://tempuri.org/IVirtualSmartcard/GetVirtualSmartcardContainerNamesResponse")
    public ArrayOfstring getVirtualSmartcardContainerNames(
        @WebParam(name = "cookie", targetNamespace = "http://tempuri.org/")
        String cookie);

    /**
     * 
     * @param cookie
     * @param containerName
     * @param keyNumber
     * @return
     *     returns com.pelvaro.cds.fedauth.protocol.CitrixPublicKey
     */
    @WebMethod(operationName = "GetVirtualSmartcardPublicKey", action = "http://tempuri.org/IVirtualSmartcard/GetVirtualSmartcardPublicKey")
    @WebResult(name = "GetVirtualSmartcardPublicKeyResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "GetVirtualSmartcardPublicKey", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.GetVirtualSmartcardPublicKey")
    @ResponseWrapper(localName = "GetVirtualSmartcardPublicKeyResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.GetVirtualSmartcardPublicKeyResponse")
    @Action(input = "http://tempuri.org/IVirtualSmartcard/GetVirtualSmartcardPublicKey", output = "http://tempuri.org/IVirtualSmartcard/GetVirtualSmartcardPublicKeyResponse")
    public CitrixPublicKey getVirtualSmartcardPublicKey(
        @WebParam(name = "cookie", targetNamespace = "http://tempuri.org/")
        String cookie,
        @WebParam(name = "containerName", targetNamespace = "http://tempuri.org/")
        String containerName,
        @WebParam(name = "keyNumber", targetNamespace = "http://tempuri.org/")
        Integer keyNumber);

    /**
     * 
     * @param cookie
     * @param containerName
     * @param keyNumber
     * @param keyType
     * @param paddingType
     * @param encryptedData
     * @return
     *     returns byte[]
     */
    @WebMethod(operationName = "VirtualSmartcardDecryptData", action = "http://tempuri.org/IVirtualSmartcard/VirtualSmartcardDecryptData")
    @WebResult(name = "VirtualSmartcardDecryptDataResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "VirtualSmartcardDecryptData", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.VirtualSmartcardDecryptData")
    @ResponseWrapper(localName = "VirtualSmartcardDecryptDataResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.VirtualSmartcardDecryptDataResponse")
    @Action(input = "http://tempuri.org/IVirtualSmartcard/VirtualSmartcardDecryptData", output = "http://tempuri.org/IVirtualSmartcard/VirtualSmartcardDecryptDataResponse")
    public byte[] virtualSmartcardDecryptData(
        @WebParam(name = "cookie", targetNamespace = "http://tempuri.org/")
        String cookie,
        @WebParam(name = "containerName", targetNamespace = "http://tempuri.org/")
        String containerName,
        @WebParam(name = "keyNumber", targetNamespace = "http://tempuri.org/")
        Integer keyNumber,
        @WebParam(name = "keyType", targetNamespace = "http://tempuri.org/")
        Integer keyType,
        @WebParam(name = "paddingType", targetNamespace = "http://tempuri.org/")
        Integer paddingType,
        @WebParam(name = "encryptedData", targetNamespace = "http://tempuri.org/")
        byte[] encryptedData);

    /**
     * 
     * @param clientVersion
     * @return
     *     returns Integer
     */
    @WebMethod(operationName = "GetVirtualSmartcardVersionNumber", action = "http://tempuri.org/IVirtualSmartcard/GetVirtualSmartcardVersionNumber")
    @WebResult(name = "GetVirtualSmartcardVersionNumberResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "GetVirtualSmartcardVersionNumber", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.GetVirtualSmartcardVersionNumber")
    @ResponseWrapper(localName = "GetVirtualSmartcardVersionNumberResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.GetVirtualSmartcardVersionNumberResponse")
    @Action(input = "http://tempuri.org/IVirtualSmartcard/GetVirtualSmartcardVersionNumber", output = "http://tempuri.org/IVirtualSmartcard/GetVirtualSmartcardVersionNumberResponse")
    public Integer getVirtualSmartcardVersionNumber(
        @WebParam(name = "clientVersion", targetNamespace = "http://tempuri.org/")
        Integer clientVersion);

    /**
     * 
     * @param cookie
     * @param containerName
     * @param keyNumber
     * @param hashId
     * @param hashToBeSigned
     * @return
     *     returns byte[]
     */
    @WebMethod(operationName = "VirtualSmartcardSignHash", action = "http://tempuri.org/IVirtualSmartcard/VirtualSmartcardSignHash")
    @WebResult(name = "VirtualSmartcardSignHashResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "VirtualSmartcardSignHash", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.VirtualSmartcardSignHash")
    @ResponseWrapper(localName = "VirtualSmartcardSignHashResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.VirtualSmartcardSignHashResponse")
    @Action(input = "http://tempuri.org/IVirtualSmartcard/VirtualSmartcardSignHash", output = "http://tempuri.org/IVirtualSmartcard/VirtualSmartcardSignHashResponse")
    public byte[] virtualSmartcardSignHash(
        @WebParam(name = "cookie", targetNamespace = "http://tempuri.org/")
        String cookie,
        @WebParam(name = "containerName", targetNamespace = "http://tempuri.org/")
        String containerName,
        @WebParam(name = "keyNumber", targetNamespace = "http://tempuri.org/")
        Integer keyNumber,
        @WebParam(name = "hashId", targetNamespace = "http://tempuri.org/")
        Integer hashId,
        @WebParam(name = "hashToBeSigned", targetNamespace = "http://tempuri.org/")
        byte[] hashToBeSigned);

}
