package com.pelvaro.cds.fedauth.protocol;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;


/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the com.pelvaro.cds.fedauth.protocol package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * <p>Every JAXBElement field of this package (an XmlElementRef of type JAXBElement) resolves
 * through one of the element declarations below, scoped to the class that holds the field. The
 * JAX-WS runtime looks the wrapper ones up by name, create + wrapper class + element name, to
 * build the JAXBElement for a parameter, so names and scopes must stay in step with the fields.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    // The message namespace (the package's) and the data contract namespace of the data types.
    private final static String TEMPURI_NS = "http://tempuri.org/";
    private final static String DATACONTRACT_NS = "http://schemas.datacontract.org/2004/07/Citrix.Authentication.UserCredentialServices";

    private final static QName _AddUserCertificateCertificateDefinition_QNAME = new QName(TEMPURI_NS, "certificateDefinition");
    private final static QName _AddUserCertificateRole_QNAME = new QName(TEMPURI_NS, "role");
    private final static QName _AddUserCertificateSid_QNAME = new QName(TEMPURI_NS, "sid");
    private final static QName _AddUserCertificateUpn_QNAME = new QName(TEMPURI_NS, "upn");
    private final static QName _AddUserCertificateResponseAddUserCertificateResult_QNAME = new QName(TEMPURI_NS, "AddUserCertificateResult");
    private final static QName _CachedUserCertificateCertificate_QNAME = new QName(DATACONTRACT_NS, "Certificate");
    private final static QName _CachedUserCertificateCertificateDefinition_QNAME = new QName(DATACONTRACT_NS, "CertificateDefinition");
    private final static QName _CachedUserCertificateRole_QNAME = new QName(DATACONTRACT_NS, "Role");
    private final static QName _CachedUserCertificateUserPrincipalName_QNAME = new QName(DATACONTRACT_NS, "UserPrincipalName");
    private final static QName _CheckAvailableCredentialsCookie_QNAME = new QName(TEMPURI_NS, "cookie");
    private final static QName _CheckAvailableCredentialsResponseCheckAvailableCredentialsResult_QNAME = new QName(TEMPURI_NS, "CheckAvailableCredentialsResult");
    private final static QName _CheckAvailableCredentialsResponseUpn_QNAME = new QName(TEMPURI_NS, "upn");
    private final static QName _CheckAvailableCredentialsResponseUserSid_QNAME = new QName(TEMPURI_NS, "userSid");
    private final static QName _CitrixPublicKeyPublicKey_QNAME = new QName(DATACONTRACT_NS, "PublicKey");
    private final static QName _CitrixPublicKeyX509Certificate_QNAME = new QName(DATACONTRACT_NS, "X509Certificate");
    private final static QName _CreateCertificateDefinitionDefintion_QNAME = new QName(TEMPURI_NS, "defintion");
    private final static QName _CreateCookieRole_QNAME = new QName(TEMPURI_NS, "role");
    private final static QName _CreateCookieSecurityContext_QNAME = new QName(TEMPURI_NS, "securityContext");
    private final static QName _CreateCookieSid_QNAME = new QName(TEMPURI_NS, "sid");
    private final static QName _CreateCookieUpn_QNAME = new QName(TEMPURI_NS, "upn");
    private final static QName _CreateCookieResponseCreateCookieResult_QNAME = new QName(TEMPURI_NS, "CreateCookieResult");
    private final static QName _CreateRoleResponseCreateRoleResult_QNAME = new QName(TEMPURI_NS, "CreateRoleResult");
    private final static QName _DecryptDataContainerName_QNAME = new QName(TEMPURI_NS, "containerName");
    private final static QName _DecryptDataCookie_QNAME = new QName(TEMPURI_NS, "cookie");
    private final static QName _DecryptDataEncryptedData_QNAME = new QName(TEMPURI_NS, "encryptedData");
    private final static QName _DecryptDataResponseDecryptDataResult_QNAME = new QName(TEMPURI_NS, "DecryptDataResult");
    private final static QName _EnrollWithCertificateAuthorityAddress_QNAME = new QName(TEMPURI_NS, "Address");
    private final static QName _EnrollWithCertificateAuthorityAuthorizationTemplate_QNAME = new QName(TEMPURI_NS, "AuthorizationTemplate");
    private final static QName _EnrollWithCertificateAuthorityCertificateTemplate_QNAME = new QName(TEMPURI_NS, "CertificateTemplate");
    private final static QName _EnrollWithCertificateAuthorityResponseEnrollWithCertificateAuthorityResult_QNAME = new QName(TEMPURI_NS, "EnrollWithCertificateAuthorityResult");
    private final static QName _FederatedAuthenticationServerFaultDetails_QNAME = new QName(DATACONTRACT_NS, "Details");
    private final static QName _GenerateCertificateRequestDistinguishedName_QNAME = new QName(TEMPURI_NS, "DistinguishedName");
    private final static QName _GenerateCertificateRequestResponseGenerateCertificateRequestResult_QNAME = new QName(TEMPURI_NS, "GenerateCertificateRequestResult");
    private final static QName _GetAdministrationACLResponseGetAdministrationACLResult_QNAME = new QName(TEMPURI_NS, "GetAdministrationACLResult");
    private final static QName _GetPublicKeyContainerName_QNAME = new QName(TEMPURI_NS, "containerName");
    private final static QName _GetPublicKeyCookie_QNAME = new QName(TEMPURI_NS, "cookie");
    private final static QName _GetPublicKeyResponseGetPublicKeyResult_QNAME = new QName(TEMPURI_NS, "GetPublicKeyResult");
    private final static QName _GetUserCreationPolicyResponseGetUserCreationPolicyResult_QNAME = new QName(TEMPURI_NS, "GetUserCreationPolicyResult");
    private final static QName _GetVirtualSmartcardContainerNamesCookie_QNAME = new QName(TEMPURI_NS, "cookie");
    private final static QName _GetVirtualSmartcardContainerNamesResponseGetVirtualSmartcardContainerNamesResult_QNAME = new QName(TEMPURI_NS, "GetVirtualSmartcardContainerNamesResult");
    private final static QName _GetVirtualSmartcardPublicKeyContainerName_QNAME = new QName(TEMPURI_NS, "containerName");
    private final static QName _GetVirtualSmartcardPublicKeyCookie_QNAME = new QName(TEMPURI_NS, "cookie");
    private final static QName _GetVirtualSmartcardPublicKeyResponseGetVirtualSmartcardPublicKeyResult_QNAME = new QName(TEMPURI_NS, "GetVirtualSmartcardPublicKeyResult");
    private final static QName _ListCertificateAuthoritiesResponseListCertificateAuthoritiesResult_QNAME = new QName(TEMPURI_NS, "ListCertificateAuthoritiesResult");
    private final static QName _ListCertificateDefinitionResponseListCertificateDefinitionResult_QNAME = new QName(TEMPURI_NS, "ListCertificateDefinitionResult");
    private final static QName _ListRolesResponseListRolesResult_QNAME = new QName(TEMPURI_NS, "ListRolesResult");
    private final static QName _ListUserCertificatesCertificateDefinition_QNAME = new QName(TEMPURI_NS, "certificateDefinition");
    private final static QName _ListUserCertificatesRole_QNAME = new QName(TEMPURI_NS, "role");
    private final static QName _ListUserCertificatesUpn_QNAME = new QName(TEMPURI_NS, "upn");
    private final static QName _ListUserCertificatesResponseListUserCertificatesResult_QNAME = new QName(TEMPURI_NS, "ListUserCertificatesResult");
    private final static QName _ObtainDomainPasswordCookie_QNAME = new QName(TEMPURI_NS, "cookie");
    private final static QName _ObtainDomainPasswordResponseDomain_QNAME = new QName(TEMPURI_NS, "domain");
    private final static QName _ObtainDomainPasswordResponsePassword_QNAME = new QName(TEMPURI_NS, "password");
    private final static QName _ObtainDomainPasswordResponseUsername_QNAME = new QName(TEMPURI_NS, "username");
    private final static QName _ObtainLogonCertificateCookie_QNAME = new QName(TEMPURI_NS, "cookie");
    private final static QName _ObtainLogonCertificateResponseOneTimePassword_QNAME = new QName(TEMPURI_NS, "oneTimePassword");
    private final static QName _ObtainSmartcardEnrolmentCookie_QNAME = new QName(TEMPURI_NS, "cookie");
    private final static QName _ObtainSmartcardEnrolmentResponseOneTimePassword_QNAME = new QName(TEMPURI_NS, "oneTimePassword");
    private final static QName _ObtainSmartcardEnrolmentResponseRole_QNAME = new QName(TEMPURI_NS, "role");
    private final static QName _ObtainVirtualSmartcardAccessCookie_QNAME = new QName(TEMPURI_NS, "cookie");
    private final static QName _ObtainVirtualSmartcardAccessProcessIdentifier_QNAME = new QName(TEMPURI_NS, "processIdentifier");
    private final static QName _ObtainVirtualSmartcardAccessResponseVirtualSmartcardHandle_QNAME = new QName(TEMPURI_NS, "virtualSmartcardHandle");
    private final static QName _PrepareSecurityContextRole_QNAME = new QName(TEMPURI_NS, "role");
    private final static QName _PrepareSecurityContextSecurityContext_QNAME = new QName(TEMPURI_NS, "securityContext");
    private final static QName _PrepareSecurityContextSid_QNAME = new QName(TEMPURI_NS, "sid");
    private final static QName _PrepareSecurityContextUpn_QNAME = new QName(TEMPURI_NS, "upn");
    private final static QName _RemoveUserCertificatesCertificateDefinition_QNAME = new QName(TEMPURI_NS, "certificateDefinition");
    private final static QName _RemoveUserCertificatesRole_QNAME = new QName(TEMPURI_NS, "role");
    private final static QName _RemoveUserCertificatesUpn_QNAME = new QName(TEMPURI_NS, "upn");
    private final static QName _SetUserCreationPolicyPolicy_QNAME = new QName(TEMPURI_NS, "policy");
    private final static QName _SignHashContainerName_QNAME = new QName(TEMPURI_NS, "containerName");
    private final static QName _SignHashCookie_QNAME = new QName(TEMPURI_NS, "cookie");
    private final static QName _SignHashHashToBeSigned_QNAME = new QName(TEMPURI_NS, "hashToBeSigned");
    private final static QName _SignHashResponseSignHashResult_QNAME = new QName(TEMPURI_NS, "SignHashResult");
    private final static QName _UcsCertificateAuthorityConnectionAddress_QNAME = new QName(DATACONTRACT_NS, "Address");
    private final static QName _UcsCertificateAuthorityConnectionCertificateRequest_QNAME = new QName(DATACONTRACT_NS, "CertificateRequest");
    private final static QName _UcsCertificateAuthorityConnectionStatus_QNAME = new QName(DATACONTRACT_NS, "Status");
    private final static QName _UcsCertificateAuthorityConnectionTrustArea_QNAME = new QName(DATACONTRACT_NS, "TrustArea");
    private final static QName _UserCreationPolicyAuthorizedServerSDDL_QNAME = new QName(DATACONTRACT_NS, "AuthorizedServerSDDL");
    private final static QName _UserCreationPolicyDomainName_QNAME = new QName(DATACONTRACT_NS, "DomainName");
    private final static QName _UserCreationPolicyRelyingPartySDDL_QNAME = new QName(DATACONTRACT_NS, "RelyingPartySDDL");
    private final static QName _UserCreationPolicyUpnSuffix_QNAME = new QName(DATACONTRACT_NS, "UpnSuffix");
    private final static QName _UserCreationPolicyUserAccountRegEx_QNAME = new QName(DATACONTRACT_NS, "UserAccountRegEx");
    private final static QName _UserCreationPolicyUserOrganizationalUnit_QNAME = new QName(DATACONTRACT_NS, "UserOrganizationalUnit");
    private final static QName _UserCredentialServiceCertificateDefinitionCertificateAuthorities_QNAME = new QName(DATACONTRACT_NS, "CertificateAuthorities");
    private final static QName _UserCredentialServiceCertificateDefinitionName_QNAME = new QName(DATACONTRACT_NS, "Name");
    private final static QName _UserCredentialServiceCertificateDefinitionPolicyOids_QNAME = new QName(DATACONTRACT_NS, "PolicyOids");
    private final static QName _UserCredentialServiceCertificateDefinitionTemplate_QNAME = new QName(DATACONTRACT_NS, "Template");
    private final static QName _UserCredentialServiceRoleAuthorizedServerSDDL_QNAME = new QName(DATACONTRACT_NS, "AuthorizedServerSDDL");
    private final static QName _UserCredentialServiceRoleCertificateDefinitions_QNAME = new QName(DATACONTRACT_NS, "CertificateDefinitions");
    private final static QName _UserCredentialServiceRoleName_QNAME = new QName(DATACONTRACT_NS, "Name");
    private final static QName _UserCredentialServiceRoleRelyingPartySDDL_QNAME = new QName(DATACONTRACT_NS, "RelyingPartySDDL");
    private final static QName _UserCredentialServiceRoleRoleAdministratorSDDL_QNAME = new QName(DATACONTRACT_NS, "RoleAdministratorSDDL");
    private final static QName _UserCredentialServiceRoleUserListSDDL_QNAME = new QName(DATACONTRACT_NS, "UserListSDDL");
    private final static QName _VirtualSmartcardDecryptDataContainerName_QNAME = new QName(TEMPURI_NS, "containerName");
    private final static QName _VirtualSmartcardDecryptDataCookie_QNAME = new QName(TEMPURI_NS, "cookie");
    private final static QName _VirtualSmartcardDecryptDataEncryptedData_QNAME = new QName(TEMPURI_NS, "encryptedData");
    private final static QName _VirtualSmartcardDecryptDataResponseVirtualSmartcardDecryptDataResult_QNAME = new QName(TEMPURI_NS, "VirtualSmartcardDecryptDataResult");
    private final static QName _VirtualSmartcardSignHashContainerName_QNAME = new QName(TEMPURI_NS, "containerName");
    private final static QName _VirtualSmartcardSignHashCookie_QNAME = new QName(TEMPURI_NS, "cookie");
    private final static QName _VirtualSmartcardSignHashHashToBeSigned_QNAME = new QName(TEMPURI_NS, "hashToBeSigned");
    private final static QName _VirtualSmartcardSignHashResponseVirtualSmartcardSignHashResult_QNAME = new QName(TEMPURI_NS, "VirtualSmartcardSignHashResult");
    private final static QName _XEnrollWithCertificateAuthorityResponseCertificate_QNAME = new QName(TEMPURI_NS, "Certificate");
    private final static QName _XEnrollWithCertificateAuthorityResponseResponseXEnrollWithCertificateAuthorityResponseResult_QNAME = new QName(TEMPURI_NS, "XEnrollWithCertificateAuthorityResponseResult");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.pelvaro.cds.fedauth.protocol
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "certificateDefinition", scope = AddUserCertificate.class)
    public JAXBElement<String> createAddUserCertificateCertificateDefinition(String value) {
        return new JAXBElement<String>(_AddUserCertificateCertificateDefinition_QNAME, String.class, AddUserCertificate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "role", scope = AddUserCertificate.class)
    public JAXBElement<String> createAddUserCertificateRole(String value) {
        return new JAXBElement<String>(_AddUserCertificateRole_QNAME, String.class, AddUserCertificate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "sid", scope = AddUserCertificate.class)
    public JAXBElement<String> createAddUserCertificateSid(String value) {
        return new JAXBElement<String>(_AddUserCertificateSid_QNAME, String.class, AddUserCertificate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "upn", scope = AddUserCertificate.class)
    public JAXBElement<String> createAddUserCertificateUpn(String value) {
        return new JAXBElement<String>(_AddUserCertificateUpn_QNAME, String.class, AddUserCertificate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CachedUserCertificate }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "AddUserCertificateResult", scope = AddUserCertificateResponse.class)
    public JAXBElement<CachedUserCertificate> createAddUserCertificateResponseAddUserCertificateResult(CachedUserCertificate value) {
        return new JAXBElement<CachedUserCertificate>(_AddUserCertificateResponseAddUserCertificateResult_QNAME, CachedUserCertificate.class, AddUserCertificateResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[] }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "Certificate", scope = CachedUserCertificate.class)
    public JAXBElement<byte[]> createCachedUserCertificateCertificate(byte[] value) {
        return new JAXBElement<byte[]>(_CachedUserCertificateCertificate_QNAME, byte[].class, CachedUserCertificate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "CertificateDefinition", scope = CachedUserCertificate.class)
    public JAXBElement<String> createCachedUserCertificateCertificateDefinition(String value) {
        return new JAXBElement<String>(_CachedUserCertificateCertificateDefinition_QNAME, String.class, CachedUserCertificate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "Role", scope = CachedUserCertificate.class)
    public JAXBElement<String> createCachedUserCertificateRole(String value) {
        return new JAXBElement<String>(_CachedUserCertificateRole_QNAME, String.class, CachedUserCertificate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "UserPrincipalName", scope = CachedUserCertificate.class)
    public JAXBElement<String> createCachedUserCertificateUserPrincipalName(String value) {
        return new JAXBElement<String>(_CachedUserCertificateUserPrincipalName_QNAME, String.class, CachedUserCertificate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "cookie", scope = CheckAvailableCredentials.class)
    public JAXBElement<String> createCheckAvailableCredentialsCookie(String value) {
        return new JAXBElement<String>(_CheckAvailableCredentialsCookie_QNAME, String.class, CheckAvailableCredentials.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link AvailableCredentials }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "CheckAvailableCredentialsResult", scope = CheckAvailableCredentialsResponse.class)
    public JAXBElement<AvailableCredentials> createCheckAvailableCredentialsResponseCheckAvailableCredentialsResult(AvailableCredentials value) {
        return new JAXBElement<AvailableCredentials>(_CheckAvailableCredentialsResponseCheckAvailableCredentialsResult_QNAME, AvailableCredentials.class, CheckAvailableCredentialsResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "upn", scope = CheckAvailableCredentialsResponse.class)
    public JAXBElement<String> createCheckAvailableCredentialsResponseUpn(String value) {
        return new JAXBElement<String>(_CheckAvailableCredentialsResponseUpn_QNAME, String.class, CheckAvailableCredentialsResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "userSid", scope = CheckAvailableCredentialsResponse.class)
    public JAXBElement<String> createCheckAvailableCredentialsResponseUserSid(String value) {
        return new JAXBElement<String>(_CheckAvailableCredentialsResponseUserSid_QNAME, String.class, CheckAvailableCredentialsResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[] }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "PublicKey", scope = CitrixPublicKey.class)
    public JAXBElement<byte[]> createCitrixPublicKeyPublicKey(byte[] value) {
        return new JAXBElement<byte[]>(_CitrixPublicKeyPublicKey_QNAME, byte[].class, CitrixPublicKey.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[] }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "X509Certificate", scope = CitrixPublicKey.class)
    public JAXBElement<byte[]> createCitrixPublicKeyX509Certificate(byte[] value) {
        return new JAXBElement<byte[]>(_CitrixPublicKeyX509Certificate_QNAME, byte[].class, CitrixPublicKey.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UserCredentialServiceCertificateDefinition }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "defintion", scope = CreateCertificateDefinition.class)
    public JAXBElement<UserCredentialServiceCertificateDefinition> createCreateCertificateDefinitionDefintion(UserCredentialServiceCertificateDefinition value) {
        return new JAXBElement<UserCredentialServiceCertificateDefinition>(_CreateCertificateDefinitionDefintion_QNAME, UserCredentialServiceCertificateDefinition.class, CreateCertificateDefinition.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "role", scope = CreateCookie.class)
    public JAXBElement<String> createCreateCookieRole(String value) {
        return new JAXBElement<String>(_CreateCookieRole_QNAME, String.class, CreateCookie.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "securityContext", scope = CreateCookie.class)
    public JAXBElement<String> createCreateCookieSecurityContext(String value) {
        return new JAXBElement<String>(_CreateCookieSecurityContext_QNAME, String.class, CreateCookie.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "sid", scope = CreateCookie.class)
    public JAXBElement<String> createCreateCookieSid(String value) {
        return new JAXBElement<String>(_CreateCookieSid_QNAME, String.class, CreateCookie.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "upn", scope = CreateCookie.class)
    public JAXBElement<String> createCreateCookieUpn(String value) {
        return new JAXBElement<String>(_CreateCookieUpn_QNAME, String.class, CreateCookie.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "CreateCookieResult", scope = CreateCookieResponse.class)
    public JAXBElement<String> createCreateCookieResponseCreateCookieResult(String value) {
        return new JAXBElement<String>(_CreateCookieResponseCreateCookieResult_QNAME, String.class, CreateCookieResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UserCredentialServiceRole }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "CreateRoleResult", scope = CreateRoleResponse.class)
    public JAXBElement<UserCredentialServiceRole> createCreateRoleResponseCreateRoleResult(UserCredentialServiceRole value) {
        return new JAXBElement<UserCredentialServiceRole>(_CreateRoleResponseCreateRoleResult_QNAME, UserCredentialServiceRole.class, CreateRoleResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "containerName", scope = DecryptData.class)
    public JAXBElement<String> createDecryptDataContainerName(String value) {
        return new JAXBElement<String>(_DecryptDataContainerName_QNAME, String.class, DecryptData.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "cookie", scope = DecryptData.class)
    public JAXBElement<String> createDecryptDataCookie(String value) {
        return new JAXBElement<String>(_DecryptDataCookie_QNAME, String.class, DecryptData.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[] }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "encryptedData", scope = DecryptData.class)
    public JAXBElement<byte[]> createDecryptDataEncryptedData(byte[] value) {
        return new JAXBElement<byte[]>(_DecryptDataEncryptedData_QNAME, byte[].class, DecryptData.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[] }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "DecryptDataResult", scope = DecryptDataResponse.class)
    public JAXBElement<byte[]> createDecryptDataResponseDecryptDataResult(byte[] value) {
        return new JAXBElement<byte[]>(_DecryptDataResponseDecryptDataResult_QNAME, byte[].class, DecryptDataResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "Address", scope = EnrollWithCertificateAuthority.class)
    public JAXBElement<String> createEnrollWithCertificateAuthorityAddress(String value) {
        return new JAXBElement<String>(_EnrollWithCertificateAuthorityAddress_QNAME, String.class, EnrollWithCertificateAuthority.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "AuthorizationTemplate", scope = EnrollWithCertificateAuthority.class)
    public JAXBElement<String> createEnrollWithCertificateAuthorityAuthorizationTemplate(String value) {
        return new JAXBElement<String>(_EnrollWithCertificateAuthorityAuthorizationTemplate_QNAME, String.class, EnrollWithCertificateAuthority.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "CertificateTemplate", scope = EnrollWithCertificateAuthority.class)
    public JAXBElement<String> createEnrollWithCertificateAuthorityCertificateTemplate(String value) {
        return new JAXBElement<String>(_EnrollWithCertificateAuthorityCertificateTemplate_QNAME, String.class, EnrollWithCertificateAuthority.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UcsCertificateAuthorityConnection }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "EnrollWithCertificateAuthorityResult", scope = EnrollWithCertificateAuthorityResponse.class)
    public JAXBElement<UcsCertificateAuthorityConnection> createEnrollWithCertificateAuthorityResponseEnrollWithCertificateAuthorityResult(UcsCertificateAuthorityConnection value) {
        return new JAXBElement<UcsCertificateAuthorityConnection>(_EnrollWithCertificateAuthorityResponseEnrollWithCertificateAuthorityResult_QNAME, UcsCertificateAuthorityConnection.class, EnrollWithCertificateAuthorityResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "Details", scope = FederatedAuthenticationServerFault.class)
    public JAXBElement<String> createFederatedAuthenticationServerFaultDetails(String value) {
        return new JAXBElement<String>(_FederatedAuthenticationServerFaultDetails_QNAME, String.class, FederatedAuthenticationServerFault.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "DistinguishedName", scope = GenerateCertificateRequest.class)
    public JAXBElement<String> createGenerateCertificateRequestDistinguishedName(String value) {
        return new JAXBElement<String>(_GenerateCertificateRequestDistinguishedName_QNAME, String.class, GenerateCertificateRequest.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UcsCertificateAuthorityConnection }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "GenerateCertificateRequestResult", scope = GenerateCertificateRequestResponse.class)
    public JAXBElement<UcsCertificateAuthorityConnection> createGenerateCertificateRequestResponseGenerateCertificateRequestResult(UcsCertificateAuthorityConnection value) {
        return new JAXBElement<UcsCertificateAuthorityConnection>(_GenerateCertificateRequestResponseGenerateCertificateRequestResult_QNAME, UcsCertificateAuthorityConnection.class, GenerateCertificateRequestResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "GetAdministrationACLResult", scope = GetAdministrationACLResponse.class)
    public JAXBElement<String> createGetAdministrationACLResponseGetAdministrationACLResult(String value) {
        return new JAXBElement<String>(_GetAdministrationACLResponseGetAdministrationACLResult_QNAME, String.class, GetAdministrationACLResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "containerName", scope = GetPublicKey.class)
    public JAXBElement<String> createGetPublicKeyContainerName(String value) {
        return new JAXBElement<String>(_GetPublicKeyContainerName_QNAME, String.class, GetPublicKey.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "cookie", scope = GetPublicKey.class)
    public JAXBElement<String> createGetPublicKeyCookie(String value) {
        return new JAXBElement<String>(_GetPublicKeyCookie_QNAME, String.class, GetPublicKey.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CitrixPublicKey }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "GetPublicKeyResult", scope = GetPublicKeyResponse.class)
    public JAXBElement<CitrixPublicKey> createGetPublicKeyResponseGetPublicKeyResult(CitrixPublicKey value) {
        return new JAXBElement<CitrixPublicKey>(_GetPublicKeyResponseGetPublicKeyResult_QNAME, CitrixPublicKey.class, GetPublicKeyResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UserCreationPolicy }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "GetUserCreationPolicyResult", scope = GetUserCreationPolicyResponse.class)
    public JAXBElement<UserCreationPolicy> createGetUserCreationPolicyResponseGetUserCreationPolicyResult(UserCreationPolicy value) {
        return new JAXBElement<UserCreationPolicy>(_GetUserCreationPolicyResponseGetUserCreationPolicyResult_QNAME, UserCreationPolicy.class, GetUserCreationPolicyResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "cookie", scope = GetVirtualSmartcardContainerNames.class)
    public JAXBElement<String> createGetVirtualSmartcardContainerNamesCookie(String value) {
        return new JAXBElement<String>(_GetVirtualSmartcardContainerNamesCookie_QNAME, String.class, GetVirtualSmartcardContainerNames.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfstring }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "GetVirtualSmartcardContainerNamesResult", scope = GetVirtualSmartcardContainerNamesResponse.class)
    public JAXBElement<ArrayOfstring> createGetVirtualSmartcardContainerNamesResponseGetVirtualSmartcardContainerNamesResult(ArrayOfstring value) {
        return new JAXBElement<ArrayOfstring>(_GetVirtualSmartcardContainerNamesResponseGetVirtualSmartcardContainerNamesResult_QNAME, ArrayOfstring.class, GetVirtualSmartcardContainerNamesResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "containerName", scope = GetVirtualSmartcardPublicKey.class)
    public JAXBElement<String> createGetVirtualSmartcardPublicKeyContainerName(String value) {
        return new JAXBElement<String>(_GetVirtualSmartcardPublicKeyContainerName_QNAME, String.class, GetVirtualSmartcardPublicKey.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "cookie", scope = GetVirtualSmartcardPublicKey.class)
    public JAXBElement<String> createGetVirtualSmartcardPublicKeyCookie(String value) {
        return new JAXBElement<String>(_GetVirtualSmartcardPublicKeyCookie_QNAME, String.class, GetVirtualSmartcardPublicKey.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link CitrixPublicKey }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "GetVirtualSmartcardPublicKeyResult", scope = GetVirtualSmartcardPublicKeyResponse.class)
    public JAXBElement<CitrixPublicKey> createGetVirtualSmartcardPublicKeyResponseGetVirtualSmartcardPublicKeyResult(CitrixPublicKey value) {
        return new JAXBElement<CitrixPublicKey>(_GetVirtualSmartcardPublicKeyResponseGetVirtualSmartcardPublicKeyResult_QNAME, CitrixPublicKey.class, GetVirtualSmartcardPublicKeyResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfUcsCertificateAuthorityConnection }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "ListCertificateAuthoritiesResult", scope = ListCertificateAuthoritiesResponse.class)
    public JAXBElement<ArrayOfUcsCertificateAuthorityConnection> createListCertificateAuthoritiesResponseListCertificateAuthoritiesResult(ArrayOfUcsCertificateAuthorityConnection value) {
        return new JAXBElement<ArrayOfUcsCertificateAuthorityConnection>(_ListCertificateAuthoritiesResponseListCertificateAuthoritiesResult_QNAME, ArrayOfUcsCertificateAuthorityConnection.class, ListCertificateAuthoritiesResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfUserCredentialServiceCertificateDefinition }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "ListCertificateDefinitionResult", scope = ListCertificateDefinitionResponse.class)
    public JAXBElement<ArrayOfUserCredentialServiceCertificateDefinition> createListCertificateDefinitionResponseListCertificateDefinitionResult(ArrayOfUserCredentialServiceCertificateDefinition value) {
        return new JAXBElement<ArrayOfUserCredentialServiceCertificateDefinition>(_ListCertificateDefinitionResponseListCertificateDefinitionResult_QNAME, ArrayOfUserCredentialServiceCertificateDefinition.class, ListCertificateDefinitionResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfUserCredentialServiceRole }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "ListRolesResult", scope = ListRolesResponse.class)
    public JAXBElement<ArrayOfUserCredentialServiceRole> createListRolesResponseListRolesResult(ArrayOfUserCredentialServiceRole value) {
        return new JAXBElement<ArrayOfUserCredentialServiceRole>(_ListRolesResponseListRolesResult_QNAME, ArrayOfUserCredentialServiceRole.class, ListRolesResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "certificateDefinition", scope = ListUserCertificates.class)
    public JAXBElement<String> createListUserCertificatesCertificateDefinition(String value) {
        return new JAXBElement<String>(_ListUserCertificatesCertificateDefinition_QNAME, String.class, ListUserCertificates.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "role", scope = ListUserCertificates.class)
    public JAXBElement<String> createListUserCertificatesRole(String value) {
        return new JAXBElement<String>(_ListUserCertificatesRole_QNAME, String.class, ListUserCertificates.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "upn", scope = ListUserCertificates.class)
    public JAXBElement<String> createListUserCertificatesUpn(String value) {
        return new JAXBElement<String>(_ListUserCertificatesUpn_QNAME, String.class, ListUserCertificates.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfCachedUserCertificate }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "ListUserCertificatesResult", scope = ListUserCertificatesResponse.class)
    public JAXBElement<ArrayOfCachedUserCertificate> createListUserCertificatesResponseListUserCertificatesResult(ArrayOfCachedUserCertificate value) {
        return new JAXBElement<ArrayOfCachedUserCertificate>(_ListUserCertificatesResponseListUserCertificatesResult_QNAME, ArrayOfCachedUserCertificate.class, ListUserCertificatesResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "cookie", scope = ObtainDomainPassword.class)
    public JAXBElement<String> createObtainDomainPasswordCookie(String value) {
        return new JAXBElement<String>(_ObtainDomainPasswordCookie_QNAME, String.class, ObtainDomainPassword.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "domain", scope = ObtainDomainPasswordResponse.class)
    public JAXBElement<String> createObtainDomainPasswordResponseDomain(String value) {
        return new JAXBElement<String>(_ObtainDomainPasswordResponseDomain_QNAME, String.class, ObtainDomainPasswordResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "password", scope = ObtainDomainPasswordResponse.class)
    public JAXBElement<String> createObtainDomainPasswordResponsePassword(String value) {
        return new JAXBElement<String>(_ObtainDomainPasswordResponsePassword_QNAME, String.class, ObtainDomainPasswordResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "username", scope = ObtainDomainPasswordResponse.class)
    public JAXBElement<String> createObtainDomainPasswordResponseUsername(String value) {
        return new JAXBElement<String>(_ObtainDomainPasswordResponseUsername_QNAME, String.class, ObtainDomainPasswordResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "cookie", scope = ObtainLogonCertificate.class)
    public JAXBElement<String> createObtainLogonCertificateCookie(String value) {
        return new JAXBElement<String>(_ObtainLogonCertificateCookie_QNAME, String.class, ObtainLogonCertificate.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "oneTimePassword", scope = ObtainLogonCertificateResponse.class)
    public JAXBElement<String> createObtainLogonCertificateResponseOneTimePassword(String value) {
        return new JAXBElement<String>(_ObtainLogonCertificateResponseOneTimePassword_QNAME, String.class, ObtainLogonCertificateResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "cookie", scope = ObtainSmartcardEnrolment.class)
    public JAXBElement<String> createObtainSmartcardEnrolmentCookie(String value) {
        return new JAXBElement<String>(_ObtainSmartcardEnrolmentCookie_QNAME, String.class, ObtainSmartcardEnrolment.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "oneTimePassword", scope = ObtainSmartcardEnrolmentResponse.class)
    public JAXBElement<String> createObtainSmartcardEnrolmentResponseOneTimePassword(String value) {
        return new JAXBElement<String>(_ObtainSmartcardEnrolmentResponseOneTimePassword_QNAME, String.class, ObtainSmartcardEnrolmentResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "role", scope = ObtainSmartcardEnrolmentResponse.class)
    public JAXBElement<String> createObtainSmartcardEnrolmentResponseRole(String value) {
        return new JAXBElement<String>(_ObtainSmartcardEnrolmentResponseRole_QNAME, String.class, ObtainSmartcardEnrolmentResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "cookie", scope = ObtainVirtualSmartcardAccess.class)
    public JAXBElement<String> createObtainVirtualSmartcardAccessCookie(String value) {
        return new JAXBElement<String>(_ObtainVirtualSmartcardAccessCookie_QNAME, String.class, ObtainVirtualSmartcardAccess.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "processIdentifier", scope = ObtainVirtualSmartcardAccess.class)
    public JAXBElement<String> createObtainVirtualSmartcardAccessProcessIdentifier(String value) {
        return new JAXBElement<String>(_ObtainVirtualSmartcardAccessProcessIdentifier_QNAME, String.class, ObtainVirtualSmartcardAccess.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "virtualSmartcardHandle", scope = ObtainVirtualSmartcardAccessResponse.class)
    public JAXBElement<String> createObtainVirtualSmartcardAccessResponseVirtualSmartcardHandle(String value) {
        return new JAXBElement<String>(_ObtainVirtualSmartcardAccessResponseVirtualSmartcardHandle_QNAME, String.class, ObtainVirtualSmartcardAccessResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "role", scope = PrepareSecurityContext.class)
    public JAXBElement<String> createPrepareSecurityContextRole(String value) {
        return new JAXBElement<String>(_PrepareSecurityContextRole_QNAME, String.class, PrepareSecurityContext.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "securityContext", scope = PrepareSecurityContext.class)
    public JAXBElement<String> createPrepareSecurityContextSecurityContext(String value) {
        return new JAXBElement<String>(_PrepareSecurityContextSecurityContext_QNAME, String.class, PrepareSecurityContext.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "sid", scope = PrepareSecurityContext.class)
    public JAXBElement<String> createPrepareSecurityContextSid(String value) {
        return new JAXBElement<String>(_PrepareSecurityContextSid_QNAME, String.class, PrepareSecurityContext.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "upn", scope = PrepareSecurityContext.class)
    public JAXBElement<String> createPrepareSecurityContextUpn(String value) {
        return new JAXBElement<String>(_PrepareSecurityContextUpn_QNAME, String.class, PrepareSecurityContext.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "certificateDefinition", scope = RemoveUserCertificates.class)
    public JAXBElement<String> createRemoveUserCertificatesCertificateDefinition(String value) {
        return new JAXBElement<String>(_RemoveUserCertificatesCertificateDefinition_QNAME, String.class, RemoveUserCertificates.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "role", scope = RemoveUserCertificates.class)
    public JAXBElement<String> createRemoveUserCertificatesRole(String value) {
        return new JAXBElement<String>(_RemoveUserCertificatesRole_QNAME, String.class, RemoveUserCertificates.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "upn", scope = RemoveUserCertificates.class)
    public JAXBElement<String> createRemoveUserCertificatesUpn(String value) {
        return new JAXBElement<String>(_RemoveUserCertificatesUpn_QNAME, String.class, RemoveUserCertificates.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UserCreationPolicy }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "policy", scope = SetUserCreationPolicy.class)
    public JAXBElement<UserCreationPolicy> createSetUserCreationPolicyPolicy(UserCreationPolicy value) {
        return new JAXBElement<UserCreationPolicy>(_SetUserCreationPolicyPolicy_QNAME, UserCreationPolicy.class, SetUserCreationPolicy.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "containerName", scope = SignHash.class)
    public JAXBElement<String> createSignHashContainerName(String value) {
        return new JAXBElement<String>(_SignHashContainerName_QNAME, String.class, SignHash.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "cookie", scope = SignHash.class)
    public JAXBElement<String> createSignHashCookie(String value) {
        return new JAXBElement<String>(_SignHashCookie_QNAME, String.class, SignHash.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[] }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "hashToBeSigned", scope = SignHash.class)
    public JAXBElement<byte[]> createSignHashHashToBeSigned(byte[] value) {
        return new JAXBElement<byte[]>(_SignHashHashToBeSigned_QNAME, byte[].class, SignHash.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[] }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "SignHashResult", scope = SignHashResponse.class)
    public JAXBElement<byte[]> createSignHashResponseSignHashResult(byte[] value) {
        return new JAXBElement<byte[]>(_SignHashResponseSignHashResult_QNAME, byte[].class, SignHashResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "Address", scope = UcsCertificateAuthorityConnection.class)
    public JAXBElement<String> createUcsCertificateAuthorityConnectionAddress(String value) {
        return new JAXBElement<String>(_UcsCertificateAuthorityConnectionAddress_QNAME, String.class, UcsCertificateAuthorityConnection.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[] }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "CertificateRequest", scope = UcsCertificateAuthorityConnection.class)
    public JAXBElement<byte[]> createUcsCertificateAuthorityConnectionCertificateRequest(byte[] value) {
        return new JAXBElement<byte[]>(_UcsCertificateAuthorityConnectionCertificateRequest_QNAME, byte[].class, UcsCertificateAuthorityConnection.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "Status", scope = UcsCertificateAuthorityConnection.class)
    public JAXBElement<String> createUcsCertificateAuthorityConnectionStatus(String value) {
        return new JAXBElement<String>(_UcsCertificateAuthorityConnectionStatus_QNAME, String.class, UcsCertificateAuthorityConnection.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "TrustArea", scope = UcsCertificateAuthorityConnection.class)
    public JAXBElement<String> createUcsCertificateAuthorityConnectionTrustArea(String value) {
        return new JAXBElement<String>(_UcsCertificateAuthorityConnectionTrustArea_QNAME, String.class, UcsCertificateAuthorityConnection.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "AuthorizedServerSDDL", scope = UserCreationPolicy.class)
    public JAXBElement<String> createUserCreationPolicyAuthorizedServerSDDL(String value) {
        return new JAXBElement<String>(_UserCreationPolicyAuthorizedServerSDDL_QNAME, String.class, UserCreationPolicy.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "DomainName", scope = UserCreationPolicy.class)
    public JAXBElement<String> createUserCreationPolicyDomainName(String value) {
        return new JAXBElement<String>(_UserCreationPolicyDomainName_QNAME, String.class, UserCreationPolicy.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "RelyingPartySDDL", scope = UserCreationPolicy.class)
    public JAXBElement<String> createUserCreationPolicyRelyingPartySDDL(String value) {
        return new JAXBElement<String>(_UserCreationPolicyRelyingPartySDDL_QNAME, String.class, UserCreationPolicy.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "UpnSuffix", scope = UserCreationPolicy.class)
    public JAXBElement<String> createUserCreationPolicyUpnSuffix(String value) {
        return new JAXBElement<String>(_UserCreationPolicyUpnSuffix_QNAME, String.class, UserCreationPolicy.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "UserAccountRegEx", scope = UserCreationPolicy.class)
    public JAXBElement<String> createUserCreationPolicyUserAccountRegEx(String value) {
        return new JAXBElement<String>(_UserCreationPolicyUserAccountRegEx_QNAME, String.class, UserCreationPolicy.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "UserOrganizationalUnit", scope = UserCreationPolicy.class)
    public JAXBElement<String> createUserCreationPolicyUserOrganizationalUnit(String value) {
        return new JAXBElement<String>(_UserCreationPolicyUserOrganizationalUnit_QNAME, String.class, UserCreationPolicy.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "CertificateAuthorities", scope = UserCredentialServiceCertificateDefinition.class)
    public JAXBElement<String> createUserCredentialServiceCertificateDefinitionCertificateAuthorities(String value) {
        return new JAXBElement<String>(_UserCredentialServiceCertificateDefinitionCertificateAuthorities_QNAME, String.class, UserCredentialServiceCertificateDefinition.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "Name", scope = UserCredentialServiceCertificateDefinition.class)
    public JAXBElement<String> createUserCredentialServiceCertificateDefinitionName(String value) {
        return new JAXBElement<String>(_UserCredentialServiceCertificateDefinitionName_QNAME, String.class, UserCredentialServiceCertificateDefinition.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "PolicyOids", scope = UserCredentialServiceCertificateDefinition.class)
    public JAXBElement<String> createUserCredentialServiceCertificateDefinitionPolicyOids(String value) {
        return new JAXBElement<String>(_UserCredentialServiceCertificateDefinitionPolicyOids_QNAME, String.class, UserCredentialServiceCertificateDefinition.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "Template", scope = UserCredentialServiceCertificateDefinition.class)
    public JAXBElement<String> createUserCredentialServiceCertificateDefinitionTemplate(String value) {
        return new JAXBElement<String>(_UserCredentialServiceCertificateDefinitionTemplate_QNAME, String.class, UserCredentialServiceCertificateDefinition.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "AuthorizedServerSDDL", scope = UserCredentialServiceRole.class)
    public JAXBElement<String> createUserCredentialServiceRoleAuthorizedServerSDDL(String value) {
        return new JAXBElement<String>(_UserCredentialServiceRoleAuthorizedServerSDDL_QNAME, String.class, UserCredentialServiceRole.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfstring }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "CertificateDefinitions", scope = UserCredentialServiceRole.class)
    public JAXBElement<ArrayOfstring> createUserCredentialServiceRoleCertificateDefinitions(ArrayOfstring value) {
        return new JAXBElement<ArrayOfstring>(_UserCredentialServiceRoleCertificateDefinitions_QNAME, ArrayOfstring.class, UserCredentialServiceRole.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "Name", scope = UserCredentialServiceRole.class)
    public JAXBElement<String> createUserCredentialServiceRoleName(String value) {
        return new JAXBElement<String>(_UserCredentialServiceRoleName_QNAME, String.class, UserCredentialServiceRole.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "RelyingPartySDDL", scope = UserCredentialServiceRole.class)
    public JAXBElement<String> createUserCredentialServiceRoleRelyingPartySDDL(String value) {
        return new JAXBElement<String>(_UserCredentialServiceRoleRelyingPartySDDL_QNAME, String.class, UserCredentialServiceRole.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "RoleAdministratorSDDL", scope = UserCredentialServiceRole.class)
    public JAXBElement<String> createUserCredentialServiceRoleRoleAdministratorSDDL(String value) {
        return new JAXBElement<String>(_UserCredentialServiceRoleRoleAdministratorSDDL_QNAME, String.class, UserCredentialServiceRole.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = DATACONTRACT_NS, name = "UserListSDDL", scope = UserCredentialServiceRole.class)
    public JAXBElement<String> createUserCredentialServiceRoleUserListSDDL(String value) {
        return new JAXBElement<String>(_UserCredentialServiceRoleUserListSDDL_QNAME, String.class, UserCredentialServiceRole.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "containerName", scope = VirtualSmartcardDecryptData.class)
    public JAXBElement<String> createVirtualSmartcardDecryptDataContainerName(String value) {
        return new JAXBElement<String>(_VirtualSmartcardDecryptDataContainerName_QNAME, String.class, VirtualSmartcardDecryptData.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "cookie", scope = VirtualSmartcardDecryptData.class)
    public JAXBElement<String> createVirtualSmartcardDecryptDataCookie(String value) {
        return new JAXBElement<String>(_VirtualSmartcardDecryptDataCookie_QNAME, String.class, VirtualSmartcardDecryptData.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[] }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "encryptedData", scope = VirtualSmartcardDecryptData.class)
    public JAXBElement<byte[]> createVirtualSmartcardDecryptDataEncryptedData(byte[] value) {
        return new JAXBElement<byte[]>(_VirtualSmartcardDecryptDataEncryptedData_QNAME, byte[].class, VirtualSmartcardDecryptData.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[] }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "VirtualSmartcardDecryptDataResult", scope = VirtualSmartcardDecryptDataResponse.class)
    public JAXBElement<byte[]> createVirtualSmartcardDecryptDataResponseVirtualSmartcardDecryptDataResult(byte[] value) {
        return new JAXBElement<byte[]>(_VirtualSmartcardDecryptDataResponseVirtualSmartcardDecryptDataResult_QNAME, byte[].class, VirtualSmartcardDecryptDataResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "containerName", scope = VirtualSmartcardSignHash.class)
    public JAXBElement<String> createVirtualSmartcardSignHashContainerName(String value) {
        return new JAXBElement<String>(_VirtualSmartcardSignHashContainerName_QNAME, String.class, VirtualSmartcardSignHash.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link String }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "cookie", scope = VirtualSmartcardSignHash.class)
    public JAXBElement<String> createVirtualSmartcardSignHashCookie(String value) {
        return new JAXBElement<String>(_VirtualSmartcardSignHashCookie_QNAME, String.class, VirtualSmartcardSignHash.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[] }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "hashToBeSigned", scope = VirtualSmartcardSignHash.class)
    public JAXBElement<byte[]> createVirtualSmartcardSignHashHashToBeSigned(byte[] value) {
        return new JAXBElement<byte[]>(_VirtualSmartcardSignHashHashToBeSigned_QNAME, byte[].class, VirtualSmartcardSignHash.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[] }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "VirtualSmartcardSignHashResult", scope = VirtualSmartcardSignHashResponse.class)
    public JAXBElement<byte[]> createVirtualSmartcardSignHashResponseVirtualSmartcardSignHashResult(byte[] value) {
        return new JAXBElement<byte[]>(_VirtualSmartcardSignHashResponseVirtualSmartcardSignHashResult_QNAME, byte[].class, VirtualSmartcardSignHashResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link byte[] }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "Certificate", scope = XEnrollWithCertificateAuthorityResponse.class)
    public JAXBElement<byte[]> createXEnrollWithCertificateAuthorityResponseCertificate(byte[] value) {
        return new JAXBElement<byte[]>(_XEnrollWithCertificateAuthorityResponseCertificate_QNAME, byte[].class, XEnrollWithCertificateAuthorityResponse.class, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UcsCertificateAuthorityConnection }{@code >}}
     * 
     */
    @XmlElementDecl(namespace = TEMPURI_NS, name = "XEnrollWithCertificateAuthorityResponseResult", scope = XEnrollWithCertificateAuthorityResponseResponse.class)
    public JAXBElement<UcsCertificateAuthorityConnection> createXEnrollWithCertificateAuthorityResponseResponseXEnrollWithCertificateAuthorityResponseResult(UcsCertificateAuthorityConnection value) {
        return new JAXBElement<UcsCertificateAuthorityConnection>(_XEnrollWithCertificateAuthorityResponseResponseXEnrollWithCertificateAuthorityResponseResult_QNAME, UcsCertificateAuthorityConnection.class, XEnrollWithCertificateAuthorityResponseResponse.class, value);
    }

}
