/*
 * Command-line test run against the administration endpoint. It settles on a WSDL location, builds
 * the ConvertCredentials service from it and takes the port for its WS-HTTP binding. It then calls
 * twenty-two operations once each, in a fixed order, with placeholder arguments, printing each
 * result or that operation's declared fault. The calls share only the port and pass no result from
 * one call to the next. A declared fault is reported and the run goes on, while any other
 * exception leaves main and skips the remaining calls.
 */
package com.pelvaro.cds.fedauth.protocol;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;

/**
 * Holds only the static main. Its private constructor keeps the class from being instantiated.
 */
public final class IUserCredentialServiceAdministration_WSHttpBindingIUserCredentialServiceAdministration_Client {

    /**
     * Qualified name of the service inside the WSDL. Together with the WSDL URL it selects the
     * service definition, so it must match a service element declared there, or creating the
     * ConvertCredentials instance fails.
     */
    private static final QName SERVICE_NAME = new QName("http://tempuri.org/", "ConvertCredentials");

    private IUserCredentialServiceAdministration_WSHttpBindingIUserCredentialServiceAdministration_Client() {
    }

    /**
     * Optional argument: a local WSDL file path or a URL. Without it, the built-in
     * ConvertCredentials.WSDL_LOCATION is used.
     */
    public static void main(String args[]) throws java.lang.Exception { 
        // Default location, kept whenever the argument is missing, empty or cannot be turned into
        // a URL.
        URL wsdlURL = ConvertCredentials.WSDL_LOCATION;
        // The argument counts only when present, non-null and not the empty string. Any further
        // arguments are ignored.
        if (args.length > 0 && args[0] != null && !"".equals(args[0])) { 
            File wsdlFile = new File(args[0]);
            try {
                // An existing file takes priority and is turned into a file: URL. For example,
                // "service.wsdl" that exists in the working directory becomes a file: URL for that
                // path.
                if (wsdlFile.exists()) {
                    wsdlURL = wsdlFile.toURI().toURL();
                } else {
                    // When no such file exists, the text is parsed as a URL instead, such as an
                    // http address of the WSDL.
                    wsdlURL = new URL(args[0]);
                }
            } catch (MalformedURLException e) {
              // A bad value only prints the stack trace, leaving wsdlURL at the default. For
              // example, "foo" naming no existing file has no protocol, so new URL throws and the
              // run continues with WSDL_LOCATION.
              e.printStackTrace();
            }
        }
      
        // The service definition is looked up from the chosen WSDL here. An unreachable location
        // or a wrong SERVICE_NAME fails at this point, before any operation is called.
        ConvertCredentials ss = new ConvertCredentials(wsdlURL, SERVICE_NAME);
        // Proxy for the WS-HTTP binding. Every call below goes through this one port instance.
        IUserCredentialServiceAdministration port = ss.getWSHttpBindingIUserCredentialServiceAdministration();  
        
        {
        // Each braced block follows one pattern: print the operation name, call it, and print the
        // result through string concatenation. A null result prints as "null" and a bean prints
        // its toString. Only that operation's own fault class is caught; the fault is printed and
        // the next block runs.
        System.out.println("Invoking getMaintenanceMode...");
        try {
            java.lang.Boolean _getMaintenanceMode__return = port.getMaintenanceMode();
            System.out.println("getMaintenanceMode.result=" + _getMaintenanceMode__return);

        } catch (IUserCredentialServiceAdministrationGetMaintenanceModeFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IUserCredentialServiceAdministration_GetMaintenanceMode_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking listCertificateDefinition...");
        try {
            // The result is a wrapper bean, so the printed text is its toString rather than the
            // listed entries.
            com.pelvaro.cds.fedauth.protocol.ArrayOfUserCredentialServiceCertificateDefinition _listCertificateDefinition__return = port.listCertificateDefinition();
            System.out.println("listCertificateDefinition.result=" + _listCertificateDefinition__return);

        } catch (IUserCredentialServiceAdministrationListCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IUserCredentialServiceAdministration_ListCertificateDefinition_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking updateRole...");
        // Arguments throughout are placeholders, not meaningful input. Object and boxed parameters
        // are null, strings are empty, and the byte array has zero length. Faults returned for
        // them are caught and printed rather than ending the run.
        com.pelvaro.cds.fedauth.protocol.UserCredentialServiceRole _updateRole_role = null;
        try {
            port.updateRole(_updateRole_role);

        } catch (IUserCredentialServiceAdministrationUpdateRoleFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IUserCredentialServiceAdministration_UpdateRole_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking getUserCredentialServiceVersionNumber...");
        // A null clientVersion is passed as is; the block still prints whatever the server returns
        // or the fault it raises.
        java.lang.Integer _getUserCredentialServiceVersionNumber_clientVersion = null;
        try {
            java.lang.Integer _getUserCredentialServiceVersionNumber__return = port.getUserCredentialServiceVersionNumber(_getUserCredentialServiceVersionNumber_clientVersion);
            System.out.println("getUserCredentialServiceVersionNumber.result=" + _getUserCredentialServiceVersionNumber__return);

        } catch (IUserCredentialServiceAdministrationGetUserCredentialServiceVersionNumberFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IUserCredentialServiceAdministration_GetUserCredentialServiceVersionNumber_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking xEnrollWithCertificateAuthorityResponse...");
        // Empty id paired with a zero-length certificate: the call is made with both placeholders.
        java.lang.String _xEnrollWithCertificateAuthorityResponse_id = "";
        // Zero-length array rather than null, so a value is always supplied for this parameter.
        byte[] _xEnrollWithCertificateAuthorityResponse_certificate = new byte[0];
        try {
            com.pelvaro.cds.fedauth.protocol.UcsCertificateAuthorityConnection _xEnrollWithCertificateAuthorityResponse__return = port.xEnrollWithCertificateAuthorityResponse(_xEnrollWithCertificateAuthorityResponse_id, _xEnrollWithCertificateAuthorityResponse_certificate);
            System.out.println("xEnrollWithCertificateAuthorityResponse.result=" + _xEnrollWithCertificateAuthorityResponse__return);

        } catch (IUserCredentialServiceAdministrationXEnrollWithCertificateAuthorityResponseFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IUserCredentialServiceAdministration_XEnrollWithCertificateAuthorityResponse_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking updateCertificateDefinition...");
        // The null definition is sent as is; any declared fault the server returns is printed by
        // the catch below.
        com.pelvaro.cds.fedauth.protocol.UserCredentialServiceCertificateDefinition _updateCertificateDefinition_role = null;
        try {
            port.updateCertificateDefinition(_updateCertificateDefinition_role);

        } catch (IUserCredentialServiceAdministrationUpdateCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IUserCredentialServiceAdministration_UpdateCertificateDefinition_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking addUserCertificate...");
        // All four string arguments are empty, so no real user, role or certificate definition is
        // named.
        java.lang.String _addUserCertificate_upn = "";
        java.lang.String _addUserCertificate_sid = "";
        java.lang.String _addUserCertificate_role = "";
        java.lang.String _addUserCertificate_certificateDefinition = "";
        try {
            com.pelvaro.cds.fedauth.protocol.CachedUserCertificate _addUserCertificate__return = port.addUserCertificate(_addUserCertificate_upn, _addUserCertificate_sid, _addUserCertificate_role, _addUserCertificate_certificateDefinition);
            System.out.println("addUserCertificate.result=" + _addUserCertificate__return);

        } catch (IUserCredentialServiceAdministrationAddUserCertificateFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IUserCredentialServiceAdministration_AddUserCertificate_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking setUserCreationPolicy...");
        com.pelvaro.cds.fedauth.protocol.UserCreationPolicy _setUserCreationPolicy_policy = null;
        try {
            // Catches only this operation's fault class. Any unchecked exception from the call
            // leaves main and skips every block after it.
            port.setUserCreationPolicy(_setUserCreationPolicy_policy);

        } catch (IUserCredentialServiceAdministrationSetUserCreationPolicyFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IUserCredentialServiceAdministration_SetUserCreationPolicy_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking deauthorizeCertificateAuthority...");
        // Empty id placeholder for the certificate authority to deauthorize.
        java.lang.String _deauthorizeCertificateAuthority_id = "";
        try {
            port.deauthorizeCertificateAuthority(_deauthorizeCertificateAuthority_id);

        } catch (IUserCredentialServiceAdministrationDeauthorizeCertificateAuthorityFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IUserCredentialServiceAdministration_DeauthorizeCertificateAuthority_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking listUserCertificates...");
        java.lang.String _listUserCertificates_upn = "";
        java.lang.String _listUserCertificates_role = "";
        java.lang.String _listUserCertificates_certificateDefinition = "";
        // A null maxRecordCount is sent together with three empty filter strings.
        java.lang.Integer _listUserCertificates_maxRecordCount = null;
        try {
            com.pelvaro.cds.fedauth.protocol.ArrayOfCachedUserCertificate _listUserCertificates__return = port.listUserCertificates(_listUserCertificates_upn, _listUserCertificates_role, _listUserCertificates_certificateDefinition, _listUserCertificates_maxRecordCount);
            System.out.println("listUserCertificates.result=" + _listUserCertificates__return);

        } catch (IUserCredentialServiceAdministrationListUserCertificatesFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IUserCredentialServiceAdministration_ListUserCertificates_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking createRole...");
        java.lang.String _createRole_role = "";
        try {
            com.pelvaro.cds.fedauth.protocol.UserCredentialServiceRole _createRole__return = port.createRole(_createRole_role);
            System.out.println("createRole.result=" + _createRole__return);

        } catch (IUserCredentialServiceAdministrationCreateRoleFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IUserCredentialServiceAdministration_CreateRole_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking deleteRole...");
        java.lang.String _deleteRole_name = "";
        try {
            port.deleteRole(_deleteRole_name);

        } catch (IUserCredentialServiceAdministrationDeleteRoleFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IUserCredentialServiceAdministration_DeleteRole_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking setMaintenanceMode...");
        // A null Boolean is passed rather than true or false.
        java.lang.Boolean _setMaintenanceMode_maintenanceMode = null;
        try {
            port.setMaintenanceMode(_setMaintenanceMode_maintenanceMode);

        } catch (IUserCredentialServiceAdministrationSetMaintenanceModeFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IUserCredentialServiceAdministration_SetMaintenanceMode_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking listRoles...");
        try {
            // The result is printed through the bean's toString, like every other result in this
            // run.
            com.pelvaro.cds.fedauth.protocol.ArrayOfUserCredentialServiceRole _listRoles__return = port.listRoles();
            System.out.println("listRoles.result=" + _listRoles__return);

        } catch (IUserCredentialServiceAdministrationListRolesFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IUserCredentialServiceAdministration_ListRoles_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking deleteCertificateDefinition...");
        java.lang.String _deleteCertificateDefinition_name = "";
        try {
            port.deleteCertificateDefinition(_deleteCertificateDefinition_name);

        } catch (IUserCredentialServiceAdministrationDeleteCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IUserCredentialServiceAdministration_DeleteCertificateDefinition_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking listCertificateAuthorities...");
        try {
            com.pelvaro.cds.fedauth.protocol.ArrayOfUcsCertificateAuthorityConnection _listCertificateAuthorities__return = port.listCertificateAuthorities();
            System.out.println("listCertificateAuthorities.result=" + _listCertificateAuthorities__return);

        } catch (IUserCredentialServiceAdministrationListCertificateAuthoritiesFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IUserCredentialServiceAdministration_ListCertificateAuthorities_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking enrollWithCertificateAuthority...");
        // Address and both template names are empty placeholders.
        java.lang.String _enrollWithCertificateAuthority_address = "";
        java.lang.String _enrollWithCertificateAuthority_certificateTemplate = "";
        java.lang.String _enrollWithCertificateAuthority_authorizationTemplate = "";
        try {
            com.pelvaro.cds.fedauth.protocol.UcsCertificateAuthorityConnection _enrollWithCertificateAuthority__return = port.enrollWithCertificateAuthority(_enrollWithCertificateAuthority_address, _enrollWithCertificateAuthority_certificateTemplate, _enrollWithCertificateAuthority_authorizationTemplate);
            System.out.println("enrollWithCertificateAuthority.result=" + _enrollWithCertificateAuthority__return);

        } catch (IUserCredentialServiceAdministrationEnrollWithCertificateAuthorityFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IUserCredentialServiceAdministration_EnrollWithCertificateAuthority_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking getAdministrationACL...");
        try {
            java.lang.String _getAdministrationACL__return = port.getAdministrationACL();
            System.out.println("getAdministrationACL.result=" + _getAdministrationACL__return);

        } catch (IUserCredentialServiceAdministrationGetAdministrationACLFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IUserCredentialServiceAdministration_GetAdministrationACL_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking getUserCreationPolicy...");
        try {
            com.pelvaro.cds.fedauth.protocol.UserCreationPolicy _getUserCreationPolicy__return = port.getUserCreationPolicy();
            System.out.println("getUserCreationPolicy.result=" + _getUserCreationPolicy__return);

        } catch (IUserCredentialServiceAdministrationGetUserCreationPolicyFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IUserCredentialServiceAdministration_GetUserCreationPolicy_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking generateCertificateRequest...");
        java.lang.String _generateCertificateRequest_distinguishedName = "";
        // The tpm flag is a boxed Boolean left null, alongside an empty distinguished name.
        java.lang.Boolean _generateCertificateRequest_tpm = null;
        try {
            com.pelvaro.cds.fedauth.protocol.UcsCertificateAuthorityConnection _generateCertificateRequest__return = port.generateCertificateRequest(_generateCertificateRequest_distinguishedName, _generateCertificateRequest_tpm);
            System.out.println("generateCertificateRequest.result=" + _generateCertificateRequest__return);

        } catch (IUserCredentialServiceAdministrationGenerateCertificateRequestFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IUserCredentialServiceAdministration_GenerateCertificateRequest_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking createCertificateDefinition...");
        // A null definition is passed; the parameter name stands as declared here.
        com.pelvaro.cds.fedauth.protocol.UserCredentialServiceCertificateDefinition _createCertificateDefinition_defintion = null;
        try {
            port.createCertificateDefinition(_createCertificateDefinition_defintion);

        } catch (IUserCredentialServiceAdministrationCreateCertificateDefinitionFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IUserCredentialServiceAdministration_CreateCertificateDefinition_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }
        {
        System.out.println("Invoking removeUserCertificates...");
        java.lang.String _removeUserCertificates_upn = "";
        java.lang.String _removeUserCertificates_role = "";
        java.lang.String _removeUserCertificates_certificateDefinition = "";
        try {
            // Three empty strings are passed; the operation returns nothing, so only a fault would
            // print anything after the "Invoking" line.
            port.removeUserCertificates(_removeUserCertificates_upn, _removeUserCertificates_role, _removeUserCertificates_certificateDefinition);

        } catch (IUserCredentialServiceAdministrationRemoveUserCertificatesFederatedAuthenticationServerFaultFaultFaultMessage e) { 
            System.out.println("Expected exception: IUserCredentialServiceAdministration_RemoveUserCertificates_FederatedAuthenticationServerFaultFault_FaultMessage has occurred.");
            System.out.println(e.toString());
        }
        }

        // Reached only when every block completes or ends in its declared fault. The exit status
        // is 0 even when faults were printed.
        System.exit(0);
    }

}
