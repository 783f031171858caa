/*
 * Declares the client-side contract for a SOAP administration service that manages certificate
 * authorities, certificate definitions, roles, cached user certificates, the user creation policy,
 * maintenance mode, the administration ACL and version numbers. Callers use a JAX-WS proxy for
 * this interface, and each method call becomes one SOAP exchange. The runtime marshals the
 * arguments into the named request wrapper class and sends it with the declared input action. It
 * then unmarshals the response wrapper and returns its result field, or throws that operation's
 * own checked fault exception. The interface holds no state and sets no call order; any ordering
 * between operations is enforced by the server.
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

/**
 * The name and target namespace here become the WSDL port type and the qualified names of all
 * request and response elements, so they must match the server's contract exactly. Each method's
 * action, wrapper local names and parameter element names are declared separately. A mismatch in
 * any of them fails at the SOAP level, not at compile time. The XML element for each argument
 * comes from its WebParam name, not from the Java parameter name. Renaming a Java parameter is
 * therefore harmless, but editing a WebParam name changes what goes on the wire. For example,
 * updateCertificateDefinition sends its argument under the element name role.
 */
@WebService(name = "IUserCredentialServiceAdministration", targetNamespace = "http://tempuri.org/")
@XmlSeeAlso({
    // Listing the JAXB ObjectFactory makes the runtime add it, and every class its factory methods
    // reference, to the JAXBContext it builds for this interface. Types that appear only through
    // those factory methods, such as element declarations, are therefore known when messages are
    // marshalled and unmarshalled. If the entry is removed, the context can lack those types and
    // serialization can fail at run time. The same applies to the request and response wrapper
    // classes named by className, which must exist in this package under exactly those names.
    ObjectFactory.class
})
public interface IUserCredentialServiceAdministration {


    /**
     * 
     * @param distinguishedName
     * @param tpm
     * @return
     *     returns com.pelvaro.cds.fedauth.protocol.UcsCertificateAuthorityConnection
     * @throws IUserCredentialServiceAdministrationGenerateCertificateRequestFederatedAuthenticationServerFaultFaultFaultMessage
     */
    @WebMethod(operationName = "GenerateCertificateRequest", action = "http://tempuri.org/IUserCredentialServiceAdministration/GenerateCertificateRequest")
    @WebResult(name = "GenerateCertificateRequestResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "GenerateCertificateRequest", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.GenerateCertificateRequest")
    @ResponseWrapper(localName = "GenerateCertificateRequestResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.GenerateCertificateRequestResponse")
    @Action(input = "http://tempuri.org/IUserCredentialServiceAdministration/GenerateCertificateRequest", output = "http://tempuri.org/IUserCredentialServiceAdministration/GenerateCertificateRequestResponse", fault = {
        @FaultAction(className = IUserCredentialServiceAdministrationGenerateCertificateRequestFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IUserCredentialServiceAdministration/GenerateCertificateRequestFederatedAuthenticationServerFaultFault")
    })
    public UcsCertificateAuthorityConnection generateCertificateRequest(
        @WebParam(name = "DistinguishedName", targetNamespace = "http://tempuri.org/")
        String distinguishedName,
        @WebParam(name = "tpm", targetNamespace = "http://tempuri.org/")
        Boolean tpm)
        throws IUserCredentialServiceAdministrationGenerateCertificateRequestFederatedAuthenticationServerFaultFaultFaultMessage
    ;

    /**
     * 
     * @param definition
     * @throws IUserCredentialServiceAdministrationCreateCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage
     */
    @WebMethod(operationName = "CreateCertificateDefinition", action = "http://tempuri.org/IUserCredentialServiceAdministration/CreateCertificateDefinition")
    @RequestWrapper(localName = "CreateCertificateDefinition", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.CreateCertificateDefinition")
    @ResponseWrapper(localName = "CreateCertificateDefinitionResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.CreateCertificateDefinitionResponse")
    @Action(input = "http://tempuri.org/IUserCredentialServiceAdministration/CreateCertificateDefinition", output = "http://tempuri.org/IUserCredentialServiceAdministration/CreateCertificateDefinitionResponse", fault = {
        @FaultAction(className = IUserCredentialServiceAdministrationCreateCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IUserCredentialServiceAdministration/CreateCertificateDefinitionFederatedAuthenticationServerFaultFault")
    })
    public void createCertificateDefinition(
        @WebParam(name = "defintion", targetNamespace = "http://tempuri.org/")
        UserCredentialServiceCertificateDefinition definition)
        throws IUserCredentialServiceAdministrationCreateCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage
    ;

    /**
     * 
     * @throws IUserCredentialServiceAdministrationGetMaintenanceModeFederatedAuthenticationServerFaultFaultFaultMessage
     * @return
     *     returns java.lang.Boolean
     */
    @WebMethod(operationName = "GetMaintenanceMode", action = "http://tempuri.org/IUserCredentialServiceAdministration/GetMaintenanceMode")
    @WebResult(name = "GetMaintenanceModeResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "GetMaintenanceMode", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.GetMaintenanceMode")
    @ResponseWrapper(localName = "GetMaintenanceModeResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.GetMaintenanceModeResponse")
    @Action(input = "http://tempuri.org/IUserCredentialServiceAdministration/GetMaintenanceMode", output = "http://tempuri.org/IUserCredentialServiceAdministration/GetMaintenanceModeResponse", fault = {
        @FaultAction(className = IUserCredentialServiceAdministrationGetMaintenanceModeFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IUserCredentialServiceAdministration/GetMaintenanceModeFederatedAuthenticationServerFaultFault")
    })
    public Boolean getMaintenanceMode()
        throws IUserCredentialServiceAdministrationGetMaintenanceModeFederatedAuthenticationServerFaultFaultFaultMessage
    ;

    /**
     * 
     * @return
     *     returns com.pelvaro.cds.fedauth.protocol.ArrayOfUserCredentialServiceCertificateDefinition
     * @throws IUserCredentialServiceAdministrationListCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage
     */
    @WebMethod(operationName = "ListCertificateDefinition", action = "http://tempuri.org/IUserCredentialServiceAdministration/ListCertificateDefinition")
    @WebResult(name = "ListCertificateDefinitionResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ListCertificateDefinition", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.ListCertificateDefinition")
    @ResponseWrapper(localName = "ListCertificateDefinitionResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.ListCertificateDefinitionResponse")
    @Action(input = "http://tempuri.org/IUserCredentialServiceAdministration/ListCertificateDefinition", output = "http://tempuri.org/IUserCredentialServiceAdministration/ListCertificateDefinitionResponse", fault = {
        @FaultAction(className = IUserCredentialServiceAdministrationListCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IUserCredentialServiceAdministration/ListCertificateDefinitionFederatedAuthenticationServerFaultFault")
    })
    public ArrayOfUserCredentialServiceCertificateDefinition listCertificateDefinition()
        throws IUserCredentialServiceAdministrationListCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage
    ;

    /**
     * 
     * @param role
     * @throws IUserCredentialServiceAdministrationUpdateRoleFederatedAuthenticationServerFaultFaultFaultMessage
     */
    @WebMethod(operationName = "UpdateRole", action = "http://tempuri.org/IUserCredentialServiceAdministration/UpdateRole")
    @RequestWrapper(localName = "UpdateRole", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.UpdateRole")
    @ResponseWrapper(localName = "UpdateRoleResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.UpdateRoleResponse")
    @Action(input = "http://tempuri.org/IUserCredentialServiceAdministration/UpdateRole", output = "http://tempuri.org/IUserCredentialServiceAdministration/UpdateRoleResponse", fault = {
        @FaultAction(className = IUserCredentialServiceAdministrationUpdateRoleFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IUserCredentialServiceAdministration/UpdateRoleFederatedAuthenticationServerFaultFault")
    })
    public void updateRole(
        @WebParam(name = "role", targetNamespace = "http://tempuri.org/")
        UserCredentialServiceRole role)
        throws IUserCredentialServiceAdministrationUpdateRoleFederatedAuthenticationServerFaultFaultFaultMessage
    ;

    /**
     * 
     * @param clientVersion
     * @return
     *     returns java.lang.Integer
     * @throws IUserCredentialServiceAdministrationGetUserCredentialServiceVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage
     */
    @WebMethod(operationName = "GetUserCredentialServiceVersionNumber", action = "http://tempuri.org/IUserCredentialServiceAdministration/GetUserCredentialServiceVersionNumber")
    @WebResult(name = "GetUserCredentialServiceVersionNumberResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "GetUserCredentialServiceVersionNumber", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.GetUserCredentialServiceVersionNumber")
    @ResponseWrapper(localName = "GetUserCredentialServiceVersionNumberResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.GetUserCredentialServiceVersionNumberResponse")
    @Action(input = "http://tempuri.org/IUserCredentialServiceAdministration/GetUserCredentialServiceVersionNumber", output = "http://tempuri.org/IUserCredentialServiceAdministration/GetUserCredentialServiceVersionNumberResponse", fault = {
        @FaultAction(className = IUserCredentialServiceAdministrationGetUserCredentialServiceVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IUserCredentialServiceAdministration/GetUserCredentialServiceVersionNumberFederatedAuthenticationServerFaultFault")
    })
    public Integer getUserCredentialServiceVersionNumber(
        @WebParam(name = "clientVersion", targetNamespace = "http://tempuri.org/")
        Integer clientVersion)
        throws IUserCredentialServiceAdministrationGetUserCredentialServiceVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage
    ;

    /**
     * 
     * @param id
     * @param certificate
     * @return
     *     returns com.pelvaro.cds.fedauth.protocol.UcsCertificateAuthorityConnection
     * @throws IUserCredentialServiceAdministrationXEnrollWithCertificateAuthorityResponseFederatedAuthenticationServerFaultFaultFaultMessage
     */
    @WebMethod(operationName = "XEnrollWithCertificateAuthorityResponse", action = "http://tempuri.org/IUserCredentialServiceAdministration/XEnrollWithCertificateAuthorityResponse")
    @WebResult(name = "XEnrollWithCertificateAuthorityResponseResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "XEnrollWithCertificateAuthorityResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.XEnrollWithCertificateAuthorityResponse")
    @ResponseWrapper(localName = "XEnrollWithCertificateAuthorityResponseResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.XEnrollWithCertificateAuthorityResponseResponse")
    @Action(input = "http://tempuri.org/IUserCredentialServiceAdministration/XEnrollWithCertificateAuthorityResponse", output = "http://tempuri.org/IUserCredentialServiceAdministration/XEnrollWithCertificateAuthorityResponseResponse", fault = {
        @FaultAction(className = IUserCredentialServiceAdministrationXEnrollWithCertificateAuthorityResponseFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IUserCredentialServiceAdministration/XEnrollWithCertificateAuthorityResponseFederatedAuthenticationServerFaultFault")
    })
    public UcsCertificateAuthorityConnection xEnrollWithCertificateAuthorityResponse(
        @WebParam(name = "Id", targetNamespace = "http://tempuri.org/")
        String id,
        @WebParam(name = "Certificate", targetNamespace = "http://tempuri.org/")
        byte[] certificate)
        throws IUserCredentialServiceAdministrationXEnrollWithCertificateAuthorityResponseFederatedAuthenticationServerFaultFaultFaultMessage
    ;

    /**
     * 
     * @param certificateDefinition
     * @throws IUserCredentialServiceAdministrationUpdateCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage
     */
    @WebMethod(operationName = "UpdateCertificateDefinition", action = "http://tempuri.org/IUserCredentialServiceAdministration/UpdateCertificateDefinition")
    @RequestWrapper(localName = "UpdateCertificateDefinition", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.UpdateCertificateDefinition")
    @ResponseWrapper(localName = "UpdateCertificateDefinitionResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.UpdateCertificateDefinitionResponse")
    @Action(input = "http://tempuri.org/IUserCredentialServiceAdministration/UpdateCertificateDefinition", output = "http://tempuri.org/IUserCredentialServiceAdministration/UpdateCertificateDefinitionResponse", fault = {
        @FaultAction(className = IUserCredentialServiceAdministrationUpdateCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IUserCredentialServiceAdministration/UpdateCertificateDefinitionFederatedAuthenticationServerFaultFault")
    })
    public void updateCertificateDefinition(
        @WebParam(name = "role", targetNamespace = "http://tempuri.org/")
        UserCredentialServiceCertificateDefinition certificateDefinition)
        throws IUserCredentialServiceAdministrationUpdateCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage
    ;

    /**
     * 
     * @param sid
     * @param certificateDefinition
     * @param upn
     * @param role
     * @return
     *     returns com.pelvaro.cds.fedauth.protocol.CachedUserCertificate
     * @throws IUserCredentialServiceAdministrationAddUserCertificateFederatedAuthenticationServerFaultFaultFaultMessage
     */
    @WebMethod(operationName = "AddUserCertificate", action = "http://tempuri.org/IUserCredentialServiceAdministration/AddUserCertificate")
    @WebResult(name = "AddUserCertificateResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "AddUserCertificate", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.AddUserCertificate")
    @ResponseWrapper(localName = "AddUserCertificateResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.AddUserCertificateResponse")
    @Action(input = "http://tempuri.org/IUserCredentialServiceAdministration/AddUserCertificate", output = "http://tempuri.org/IUserCredentialServiceAdministration/AddUserCertificateResponse", fault = {
        @FaultAction(className = IUserCredentialServiceAdministrationAddUserCertificateFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IUserCredentialServiceAdministration/AddUserCertificateFederatedAuthenticationServerFaultFault")
    })
    public CachedUserCertificate addUserCertificate(
        @WebParam(name = "upn", targetNamespace = "http://tempuri.org/")
        String upn,
        @WebParam(name = "sid", targetNamespace = "http://tempuri.org/")
        String sid,
        @WebParam(name = "role", targetNamespace = "http://tempuri.org/")
        String role,
        @WebParam(name = "certificateDefinition", targetNamespace = "http://tempuri.org/")
        String certificateDefinition)
        throws IUserCredentialServiceAdministrationAddUserCertificateFederatedAuthenticationServerFaultFaultFaultMessage
    ;

    /**
     * 
     * @param policy
     * @throws IUserCredentialServiceAdministrationSetUserCreationPolicyFederatedAuthenticationServerFaultFaultFaultMessage
     */
    @WebMethod(operationName = "SetUserCreationPolicy", action = "http://tempuri.org/IUserCredentialServiceAdministration/SetUserCreationPolicy")
    @RequestWrapper(localName = "SetUserCreationPolicy", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.SetUserCreationPolicy")
    @ResponseWrapper(localName = "SetUserCreationPolicyResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.SetUserCreationPolicyResponse")
    @Action(input = "http://tempuri.org/IUserCredentialServiceAdministration/SetUserCreationPolicy", output = "http://tempuri.org/IUserCredentialServiceAdministration/SetUserCreationPolicyResponse", fault = {
        @FaultAction(className = IUserCredentialServiceAdministrationSetUserCreationPolicyFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IUserCredentialServiceAdministration/SetUserCreationPolicyFederatedAuthenticationServerFaultFault")
    })
    public void setUserCreationPolicy(
        @WebParam(name = "policy", targetNamespace = "http://tempuri.org/")
        UserCreationPolicy policy)
        throws IUserCredentialServiceAdministrationSetUserCreationPolicyFederatedAuthenticationServerFaultFaultFaultMessage
    ;

    /**
     * 
     * @param id
     * @throws IUserCredentialServiceAdministrationDeauthorizeCertificateAuthorityFederatedAuthenticationServerFaultFaultFaultMessage
     */
    @WebMethod(operationName = "DeauthorizeCertificateAuthority", action = "http://tempuri.org/IUserCredentialServiceAdministration/DeauthorizeCertificateAuthority")
    @RequestWrapper(localName = "DeauthorizeCertificateAuthority", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.DeauthorizeCertificateAuthority")
    @ResponseWrapper(localName = "DeauthorizeCertificateAuthorityResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.DeauthorizeCertificateAuthorityResponse")
    @Action(input = "http://tempuri.org/IUserCredentialServiceAdministration/DeauthorizeCertificateAuthority", output = "http://tempuri.org/IUserCredentialServiceAdministration/DeauthorizeCertificateAuthorityResponse", fault = {
        @FaultAction(className = IUserCredentialServiceAdministrationDeauthorizeCertificateAuthorityFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IUserCredentialServiceAdministration/DeauthorizeCertificateAuthorityFederatedAuthenticationServerFaultFault")
    })
    public void deauthorizeCertificateAuthority(
        @WebParam(name = "id", targetNamespace = "http://tempuri.org/")
        String id)
        throws IUserCredentialServiceAdministrationDeauthorizeCertificateAuthorityFederatedAuthenticationServerFaultFaultFaultMessage
    ;

    /**
     * 
     * @param maxRecordCount
     * @param certificateDefinition
     * @param upn
     * @param role
     * @return
     *     returns com.pelvaro.cds.fedauth.protocol.ArrayOfCachedUserCertificate
     * @throws IUserCredentialServiceAdministrationListUserCertificatesFederatedAuthenticationServerFaultFaultFaultMessage
     */
    @WebMethod(operationName = "ListUserCertificates", action = "http://tempuri.org/IUserCredentialServiceAdministration/ListUserCertificates")
    @WebResult(name = "ListUserCertificatesResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ListUserCertificates", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.ListUserCertificates")
    @ResponseWrapper(localName = "ListUserCertificatesResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.ListUserCertificatesResponse")
    @Action(input = "http://tempuri.org/IUserCredentialServiceAdministration/ListUserCertificates", output = "http://tempuri.org/IUserCredentialServiceAdministration/ListUserCertificatesResponse", fault = {
        @FaultAction(className = IUserCredentialServiceAdministrationListUserCertificatesFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IUserCredentialServiceAdministration/ListUserCertificatesFederatedAuthenticationServerFaultFault")
    })
    public ArrayOfCachedUserCertificate listUserCertificates(
        @WebParam(name = "upn", targetNamespace = "http://tempuri.org/")
        String upn,
        @WebParam(name = "role", targetNamespace = "http://tempuri.org/")
        String role,
        @WebParam(name = "certificateDefinition", targetNamespace = "http://tempuri.org/")
        String certificateDefinition,
        @WebParam(name = "maxRecordCount", targetNamespace = "http://tempuri.org/")
        Integer maxRecordCount)
        throws IUserCredentialServiceAdministrationListUserCertificatesFederatedAuthenticationServerFaultFaultFaultMessage
    ;

    /**
     * 
     * @param role
     * @return
     *     returns com.pelvaro.cds.fedauth.protocol.UserCredentialServiceRole
     * @throws IUserCredentialServiceAdministrationCreateRoleFederatedAuthenticationServerFaultFaultFaultMessage
     */
    @WebMethod(operationName = "CreateRole", action = "http://tempuri.org/IUserCredentialServiceAdministration/CreateRole")
    @WebResult(name = "CreateRoleResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "CreateRole", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.CreateRole")
    @ResponseWrapper(localName = "CreateRoleResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.CreateRoleResponse")
    @Action(input = "http://tempuri.org/IUserCredentialServiceAdministration/CreateRole", output = "http://tempuri.org/IUserCredentialServiceAdministration/CreateRoleResponse", fault = {
        @FaultAction(className = IUserCredentialServiceAdministrationCreateRoleFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IUserCredentialServiceAdministration/CreateRoleFederatedAuthenticationServerFaultFault")
    })
    public UserCredentialServiceRole createRole(
        @WebParam(name = "role", targetNamespace = "http://tempuri.org/")
        String role)
        throws IUserCredentialServiceAdministrationCreateRoleFederatedAuthenticationServerFaultFaultFaultMessage
    ;

    /**
     * 
     * @param name
     * @throws IUserCredentialServiceAdministrationDeleteRoleFederatedAuthenticationServerFaultFaultFaultMessage
     */
    @WebMethod(operationName = "DeleteRole", action = "http://tempuri.org/IUserCredentialServiceAdministration/DeleteRole")
    @RequestWrapper(localName = "DeleteRole", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.DeleteRole")
    @ResponseWrapper(localName = "DeleteRoleResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.DeleteRoleResponse")
    @Action(input = "http://tempuri.org/IUserCredentialServiceAdministration/DeleteRole", output = "http://tempuri.org/IUserCredentialServiceAdministration/DeleteRoleResponse", fault = {
        @FaultAction(className = IUserCredentialServiceAdministrationDeleteRoleFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IUserCredentialServiceAdministration/DeleteRoleFederatedAuthenticationServerFaultFault")
    })
    public void deleteRole(
        @WebParam(name = "name", targetNamespace = "http://tempuri.org/")
        String name)
        throws IUserCredentialServiceAdministrationDeleteRoleFederatedAuthenticationServerFaultFaultFaultMessage
    ;

    /**
     * 
     * @param maintenanceMode
     * @throws IUserCredentialServiceAdministrationSetMaintenanceModeFederatedAuthenticationServerFaultFaultFaultMessage
     */
    @WebMethod(operationName = "SetMaintenanceMode", action = "http://tempuri.org/IUserCredentialServiceAdministration/SetMaintenanceMode")
    @RequestWrapper(localName = "SetMaintenanceMode", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.SetMaintenanceMode")
    @ResponseWrapper(localName = "SetMaintenanceModeResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.SetMaintenanceModeResponse")
    @Action(input = "http://tempuri.org/IUserCredentialServiceAdministration/SetMaintenanceMode", output = "http://tempuri.org/IUserCredentialServiceAdministration/SetMaintenanceModeResponse", fault = {
        @FaultAction(className = IUserCredentialServiceAdministrationSetMaintenanceModeFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IUserCredentialServiceAdministration/SetMaintenanceModeFederatedAuthenticationServerFaultFault")
    })
    public void setMaintenanceMode(
        @WebParam(name = "maintenanceMode", targetNamespace = "http://tempuri.org/")
        Boolean maintenanceMode)
        throws IUserCredentialServiceAdministrationSetMaintenanceModeFederatedAuthenticationServerFaultFaultFaultMessage
    ;

    /**
     * 
     * @return
     *     returns com.pelvaro.cds.fedauth.protocol.ArrayOfUserCredentialServiceRole
     * @throws IUserCredentialServiceAdministrationListRolesFederatedAuthenticationServerFaultFaultFaultMessage
     */
    @WebMethod(operationName = "ListRoles", action = "http://tempuri.org/IUserCredentialServiceAdministration/ListRoles")
    @WebResult(name = "ListRolesResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ListRoles", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.ListRoles")
    @ResponseWrapper(localName = "ListRolesResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.ListRolesResponse")
    @Action(input = "http://tempuri.org/IUserCredentialServiceAdministration/ListRoles", output = "http://tempuri.org/IUserCredentialServiceAdministration/ListRolesResponse", fault = {
        @FaultAction(className = IUserCredentialServiceAdministrationListRolesFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IUserCredentialServiceAdministration/ListRolesFederatedAuthenticationServerFaultFault")
    })
    public ArrayOfUserCredentialServiceRole listRoles()
        throws IUserCredentialServiceAdministrationListRolesFederatedAuthenticationServerFaultFaultFaultMessage
    ;

    /**
     * 
     * @param name
     * @throws IUserCredentialServiceAdministrationDeleteCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage
     */
    @WebMethod(operationName = "DeleteCertificateDefinition", action = "http://tempuri.org/IUserCredentialServiceAdministration/DeleteCertificateDefinition")
    @RequestWrapper(localName = "DeleteCertificateDefinition", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.DeleteCertificateDefinition")
    @ResponseWrapper(localName = "DeleteCertificateDefinitionResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.DeleteCertificateDefinitionResponse")
    @Action(input = "http://tempuri.org/IUserCredentialServiceAdministration/DeleteCertificateDefinition", output = "http://tempuri.org/IUserCredentialServiceAdministration/DeleteCertificateDefinitionResponse", fault = {
        @FaultAction(className = IUserCredentialServiceAdministrationDeleteCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IUserCredentialServiceAdministration/DeleteCertificateDefinitionFederatedAuthenticationServerFaultFault")
    })
    public void deleteCertificateDefinition(
        @WebParam(name = "name", targetNamespace = "http://tempuri.org/")
        String name)
        throws IUserCredentialServiceAdministrationDeleteCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage
    ;

    /**
     * 
     * @return
     *     returns com.pelvaro.cds.fedauth.protocol.ArrayOfUcsCertificateAuthorityConnection
     * @throws IUserCredentialServiceAdministrationListCertificateAuthoritiesFederatedAuthenticationServerFaultFaultFaultMessage
     */
    @WebMethod(operationName = "ListCertificateAuthorities", action = "http://tempuri.org/IUserCredentialServiceAdministration/ListCertificateAuthorities")
    @WebResult(name = "ListCertificateAuthoritiesResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "ListCertificateAuthorities", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.ListCertificateAuthorities")
    @ResponseWrapper(localName = "ListCertificateAuthoritiesResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.ListCertificateAuthoritiesResponse")
    @Action(input = "http://tempuri.org/IUserCredentialServiceAdministration/ListCertificateAuthorities", output = "http://tempuri.org/IUserCredentialServiceAdministration/ListCertificateAuthoritiesResponse", fault = {
        @FaultAction(className = IUserCredentialServiceAdministrationListCertificateAuthoritiesFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IUserCredentialServiceAdministration/ListCertificateAuthoritiesFederatedAuthenticationServerFaultFault")
    })
    public ArrayOfUcsCertificateAuthorityConnection listCertificateAuthorities()
        throws IUserCredentialServiceAdministrationListCertificateAuthoritiesFederatedAuthenticationServerFaultFaultFaultMessage
    ;

    /**
     * 
     * @param address
     * @param certificateTemplate
     * @param authorizationTemplate
     * @return
     *     returns com.pelvaro.cds.fedauth.protocol.UcsCertificateAuthorityConnection
     * @throws IUserCredentialServiceAdministrationEnrollWithCertificateAuthorityFederatedAuthenticationServerFaultFaultFaultMessage
     */
    @WebMethod(operationName = "EnrollWithCertificateAuthority", action = "http://tempuri.org/IUserCredentialServiceAdministration/EnrollWithCertificateAuthority")
    @WebResult(name = "EnrollWithCertificateAuthorityResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "EnrollWithCertificateAuthority", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.EnrollWithCertificateAuthority")
    @ResponseWrapper(localName = "EnrollWithCertificateAuthorityResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.EnrollWithCertificateAuthorityResponse")
    @Action(input = "http://tempuri.org/IUserCredentialServiceAdministration/EnrollWithCertificateAuthority", output = "http://tempuri.org/IUserCredentialServiceAdministration/EnrollWithCertificateAuthorityResponse", fault = {
        @FaultAction(className = IUserCredentialServiceAdministrationEnrollWithCertificateAuthorityFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IUserCredentialServiceAdministration/EnrollWithCertificateAuthorityFederatedAuthenticationServerFaultFault")
    })
    public UcsCertificateAuthorityConnection enrollWithCertificateAuthority(
        @WebParam(name = "Address", targetNamespace = "http://tempuri.org/")
        String address,
        @WebParam(name = "CertificateTemplate", targetNamespace = "http://tempuri.org/")
        String certificateTemplate,
        @WebParam(name = "AuthorizationTemplate", targetNamespace = "http://tempuri.org/")
        String authorizationTemplate)
        throws IUserCredentialServiceAdministrationEnrollWithCertificateAuthorityFederatedAuthenticationServerFaultFaultFaultMessage
    ;

    /**
     * 
     * @return
     *     returns java.lang.String
     * @throws IUserCredentialServiceAdministrationGetAdministrationACLFederatedAuthenticationServerFaultFaultFaultMessage
     */
    @WebMethod(operationName = "GetAdministrationACL", action = "http://tempuri.org/IUserCredentialServiceAdministration/GetAdministrationACL")
    @WebResult(name = "GetAdministrationACLResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "GetAdministrationACL", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.GetAdministrationACL")
    @ResponseWrapper(localName = "GetAdministrationACLResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.GetAdministrationACLResponse")
    @Action(input = "http://tempuri.org/IUserCredentialServiceAdministration/GetAdministrationACL", output = "http://tempuri.org/IUserCredentialServiceAdministration/GetAdministrationACLResponse", fault = {
        @FaultAction(className = IUserCredentialServiceAdministrationGetAdministrationACLFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IUserCredentialServiceAdministration/GetAdministrationACLFederatedAuthenticationServerFaultFault")
    })
    public String getAdministrationACL()
        throws IUserCredentialServiceAdministrationGetAdministrationACLFederatedAuthenticationServerFaultFaultFaultMessage
    ;

    /**
     * 
     * @return
     *     returns com.pelvaro.cds.fedauth.protocol.UserCreationPolicy
     * @throws IUserCredentialServiceAdministrationGetUserCreationPolicyFederatedAuthenticationServerFaultFaultFaultMessage
     */
    @WebMethod(operationName = "GetUserCreationPolicy", action = "http://tempuri.org/IUserCredentialServiceAdministration/GetUserCreationPolicy")
    @WebResult(name = "GetUserCreationPolicyResult", targetNamespace = "http://tempuri.org/")
    @RequestWrapper(localName = "GetUserCreationPolicy", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.GetUserCreationPolicy")
    @ResponseWrapper(localName = "GetUserCreationPolicyResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.GetUserCreationPolicyResponse")
    @Action(input = "http://tempuri.org/IUserCredentialServiceAdministration/GetUserCreationPolicy", output = "http://tempuri.org/IUserCredentialServiceAdministration/GetUserCreationPolicyResponse", fault = {
        @FaultAction(className = IUserCredentialServiceAdministrationGetUserCreationPolicyFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IUserCredentialServiceAdministration/GetUserCreationPolicyFederatedAuthenticationServerFaultFault")
    })
    public UserCreationPolicy getUserCreationPolicy()
        throws IUserCredentialServiceAdministrationGetUserCreationPolicyFederatedAuthenticationServerFaultFaultFaultMessage
    ;

    /**
     * 
     * @param certificateDefinition
     * @param upn
     * @param role
     * @throws IUserCredentialServiceAdministrationRemoveUserCertificatesFederatedAuthenticationServerFaultFaultFaultMessage
     */
    @WebMethod(operationName = "RemoveUserCertificates", action = "http://tempuri.org/IUserCredentialServiceAdministration/RemoveUserCertificates")
    @RequestWrapper(localName = "RemoveUserCertificates", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.RemoveUserCertificates")
    @ResponseWrapper(localName = "RemoveUserCertificatesResponse", targetNamespace = "http://tempuri.org/", className = "com.pelvaro.cds.fedauth.protocol.RemoveUserCertificatesResponse")
    @Action(input = "http://tempuri.org/IUserCredentialServiceAdministration/RemoveUserCertificates", output = "http://tempuri.org/IUserCredentialServiceAdministration/RemoveUserCertificatesResponse", fault = {
        @FaultAction(className = IUserCredentialServiceAdministrationRemoveUserCertificatesFederatedAuthenticationServerFaultFaultFaultMessage.class, value = "http://tempuri.org/IUserCredentialServiceAdministration/RemoveUserCertificatesFederatedAuthenticationServerFaultFault")
    })
    public void removeUserCertificates(
        @WebParam(name = "upn", targetNamespace = "http://tempuri.org/")
        String upn,
        @WebParam(name = "role", targetNamespace = "http://tempuri.org/")
        String role,
        @WebParam(name = "certificateDefinition", targetNamespace = "http://tempuri.org/")
        String certificateDefinition)
        throws IUserCredentialServiceAdministrationRemoveUserCertificatesFederatedAuthenticationServerFaultFaultFaultMessage
    ;

}
