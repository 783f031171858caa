/*
 * Serves the three credential contracts from one object. For each cookie it makes an in-memory RSA
 * key pair and a self-signed certificate rather than an issued one. The caller's SPNEGO name is
 * only written to the log.
 */
package stubs.fas;

import com.pelvaro.cds.common.AgentURLStreamHandler;
import com.pelvaro.cds.fedauth.common.FasConstants;
import com.pelvaro.cds.fedauth.protocol.ArrayOfstring;
import com.pelvaro.cds.fedauth.protocol.AvailableCredentials;
import com.pelvaro.cds.fedauth.protocol.CitrixPublicKey;
import com.pelvaro.cds.fedauth.protocol.ConvertCredentials;
import com.pelvaro.cds.fedauth.protocol.IConvertCredentials;
import com.pelvaro.cds.fedauth.protocol.ILogonCsp;
import com.pelvaro.cds.fedauth.protocol.IVirtualSmartcard;
import com.pelvaro.cds.fedauth.protocol.ObjectFactory;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Resource;
import javax.xml.namespace.QName;
import javax.xml.ws.Holder;
import javax.xml.ws.WebServiceContext;

import org.apache.cxf.endpoint.Server;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;
import org.apache.cxf.ws.addressing.WSAddressingFeature;
import org.apache.log4j.Logger;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;

import stubs.controller.ControllerStandIn;
import stubs.controller.SpnegoPrincipalInterceptor;

/**
 * Stand-in for the FAS server, the user credential service whose logon certificates the agent's FAS
 * proxy (FASProxyServer, /var/xdl/.fasserver) obtains for users: it is not such a server, it
 * hosts the project's own generated IConvertCredentials, ILogonCsp and IVirtualSmartcard on
 * 127.0.0.1:80, where SecureConnection connects for the registry's Addresses value 127.0.0.1,
 * and answers from what it is asked:
 * - the version calls: the highest version both sides speak (the client's, at most Version);
 * - the cookie (the ticket of the proxy's requests) names the user; ObtainLogonCertificate makes
 *   that user's key pair and self-signed certificate (CN=cookie) and answers a one-time password;
 *   GetPublicKey answers that certificate, SignHash a signature of the given hash with that key
 *   (RSA PKCS#1 v1.5 over the bytes as given);
 * - the other operations are recorded and answered with nothing (null).
 *
 * It authenticates its callers over SPNEGO (singleWSDL.wsdl's SpnegoContextToken policy) as
 * host/127.0.0.1@EXAMPLE.TEST, the name the agent asks a ticket for, of the directory host's
 * computer FAS1 (keytab /var/lib/cds-directory/fas1.keytab).
 *
 * Run (as root, port 80): java -cp ... stubs.fas.FasStandIn
 */
public class FasStandIn implements IConvertCredentials, ILogonCsp, IVirtualSmartcard
{
    private static final Logger Log = Logger.getLogger(FasStandIn.class);

    public static final String HostName = "127.0.0.1";
    public static final int Port = 80;
    /** The version of each interface the stand-in speaks. */
    public static final int Version = 2;
    private static final String Keytab = System.getProperty("stubs.fas.keytab", "/var/lib/cds-directory/fas1.keytab");
    private static final String ServerLogin = "fas.server";

    /** The key pair and certificate the stand-in made for one user. */
    public static class UserCredential
    {
        public final KeyPair keys;
        public final X509Certificate certificate;

        UserCredential(KeyPair keys, X509Certificate certificate)
        {
            this.keys = keys;
            this.certificate = certificate;
        }
    }

    private final List<Server> m_Servers = new ArrayList<Server>();
    private final Map<String, UserCredential> m_Users = new ConcurrentHashMap<String, UserCredential>();
    private final SecureRandom m_Random = new SecureRandom();
    @Resource
    private WebServiceContext m_Context;

    public static void main(String[] args) throws Exception
    {
        new FasStandIn().start();
        Thread.currentThread().join();
    }

    public void start() throws Exception
    {
        installLogin();
        // The SPNEGO token is accepted twice (by SpnegoPrincipalInterceptor and by CXF).
        System.setProperty("sun.security.krb5.rcache", "none");
        host(IConvertCredentials.class, ConvertCredentials.WSHttpBindingIConvertCredentials, FasConstants.ConvertCredentialsEndpoint);
        host(ILogonCsp.class, ConvertCredentials.WSHttpBindingILogonCsp, FasConstants.LogonCspEndpoint);
        host(IVirtualSmartcard.class, ConvertCredentials.WSHttpBindingIVirtualSmartcard, FasConstants.VirtualSmartcardEndpoint);
        Log.info(String.format("FasStandIn.Start: listening on %s:%d", HostName, Port));
    }

    public void stop()
    {
        for (Server server : m_Servers)
        {
            server.destroy();
        }
        m_Servers.clear();
    }

    /** The key pair and certificate made for the user, or null. */
    public UserCredential getUser(String user)
    {
        return m_Users.get(user);
    }

    private void host(Class<?> contract, QName port, String path) throws Exception
    {
        JaxWsServerFactoryBean factory = new JaxWsServerFactoryBean();
        factory.setWsdlLocation(new URL(null, "classpath:singleWSDL.wsdl", new AgentURLStreamHandler(FasStandIn.class.getClassLoader())).toString());
        factory.setServiceName(ConvertCredentials.SERVICE);
        factory.setEndpointName(port);
        factory.setServiceClass(contract);
        factory.setServiceBean(this);
        factory.setAddress(String.format("http://%s:%d/%s", HostName, Port, path));
        factory.getFeatures().add(new WSAddressingFeature());
        factory.getProperties(true).put("ws-security.kerberos.jaas.context", ServerLogin);
        factory.getProperties(true).put("ws-security.kerberos.spn", "host@" + HostName);
        factory.getInInterceptors().add(new SpnegoPrincipalInterceptor(ServerLogin, "host@" + HostName));
        m_Servers.add(factory.create());
    }

    /** The stand-in's own JAAS entry. */
    private static void installLogin()
    {
        ControllerStandIn.installLogins(Collections.singletonMap(ServerLogin,
                ControllerStandIn.keytabLogin(Keytab, "host/" + HostName + "@EXAMPLE.TEST", false)));
    }

    private void record(String operation, String input)
    {
        String principal = null;
        try
        {
            principal = m_Context.getUserPrincipal() != null ? m_Context.getUserPrincipal().getName() : null;
        }
        catch (RuntimeException e)
        {
            // not called through a service
        }
        Log.info(String.format("FasStandIn.%s: %s from %s", operation, input, principal));
    }

    /** The user's key pair and self-signed certificate, made on first use. */
    private UserCredential user(String user)
    {
        // Credentials stay only in this map for as long as the process runs. Each certificate is
        // valid from one hour before it was made to 24 hours after, and the same certificate is
        // still returned once that time has passed.
        return m_Users.computeIfAbsent(user, name -> {
            try
            {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                KeyPair keys = generator.generateKeyPair();

                X500Name subject = new X500NameBuilder(BCStyle.INSTANCE).addRDN(BCStyle.CN, name).build();
                AlgorithmIdentifier algorithm = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
                long now = System.currentTimeMillis();
                V3TBSCertificateGenerator tbs = new V3TBSCertificateGenerator();
                tbs.setSerialNumber(new ASN1Integer(new BigInteger(64, m_Random)));
                tbs.setIssuer(subject);
                tbs.setSubject(subject);
                tbs.setStartDate(new Time(new Date(now - 60 * 60 * 1000L)));
                tbs.setEndDate(new Time(new Date(now + 24 * 60 * 60 * 1000L)));
                tbs.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(keys.getPublic().getEncoded()));
                tbs.setSignature(algorithm);
                TBSCertificate tbsCertificate = tbs.generateTBSCertificate();

                Signature signer = Signature.getInstance("SHA256withRSA");
                signer.initSign(keys.getPrivate());
                signer.update(tbsCertificate.getEncoded(ASN1Encoding.DER));
                ASN1EncodableVector certificate = new ASN1EncodableVector();
                certificate.add(tbsCertificate);
                certificate.add(algorithm);
                certificate.add(new DERBitString(signer.sign()));
                byte[] der = new DERSequence(certificate).getEncoded(ASN1Encoding.DER);
                return new UserCredential(keys, (X509Certificate) CertificateFactory.getInstance("X.509")
                        .generateCertificate(new ByteArrayInputStream(der)));
            }
            catch (Exception e)
            {
                throw new IllegalStateException("FasStandIn.User: cannot make the certificate of " + name, e);
            }
        });
    }

    /** An operation the FAS proxy never reaches: recorded, and answered with nothing. */
    private <T> T notSupported(String operation)
    {
        record(operation, "not supported: no answer");
        return null;
    }

    // ------------------------------------------------------------------ IConvertCredentials

    @Override
    public Integer getConvertCredentialsVersionNumber(Integer clientVersion)
    {
        record("GetConvertCredentialsVersionNumber", "version " + clientVersion);
        return clientVersion == null ? Version : Math.min(clientVersion, Version);
    }

    @Override
    public String obtainLogonCertificate(String cookie)
    {
        record("ObtainLogonCertificate", "user " + cookie);
        user(cookie);
        // The one-time password is a fresh random UUID that is neither stored nor checked by any
        // later call.
        return UUID.randomUUID().toString();
    }

    @Override
    public void prepareSecurityContext(String upn, String sid, String role, String securityContext)
    {
        notSupported("PrepareSecurityContext");
    }

    @Override
    public void obtainSmartcardEnrolment(String cookie, Holder<String> role, Holder<String> oneTimePassword)
    {
        notSupported("ObtainSmartcardEnrolment");
    }

    @Override
    public String createCookie(String upn, String sid, String role, String securityContext)
    {
        return notSupported("CreateCookie");
    }

    @Override
    public String obtainVirtualSmartcardAccess(String cookie, String processIdentifier)
    {
        return notSupported("ObtainVirtualSmartcardAccess");
    }

    @Override
    public void obtainDomainPassword(String cookie, Holder<String> username, Holder<String> domain, Holder<String> password)
    {
        notSupported("ObtainDomainPassword");
    }

    @Override
    public void checkAvailableCredentials(String cookie, Holder<AvailableCredentials> checkAvailableCredentialsResult,
            Holder<String> upn, Holder<String> userSid)
    {
        notSupported("CheckAvailableCredentials");
    }

    @Override
    public Integer getLoadPercent()
    {
        return notSupported("GetLoadPercent");
    }

    // ------------------------------------------------------------------ ILogonCsp

    @Override
    public Integer getLogonCspVersionNumber(Integer clientVersion)
    {
        record("GetLogonCspVersionNumber", "version " + clientVersion);
        return clientVersion == null ? Version : Math.min(clientVersion, Version);
    }

    @Override
    public CitrixPublicKey getPublicKey(String cookie, String containerName, Integer keyNumber)
    {
        // containerName and keyNumber are ignored. No earlier ObtainLogonCertificate is needed,
        // because user() makes a credential for any cookie the first time it sees one.
        record("GetPublicKey", "user " + cookie);
        UserCredential credential = user(cookie);
        ObjectFactory factory = new ObjectFactory();
        CitrixPublicKey key = new CitrixPublicKey();
        try
        {
            key.setX509Certificate(factory.createCitrixPublicKeyX509Certificate(credential.certificate.getEncoded()));
        }
        catch (GeneralSecurityException e)
        {
            throw new IllegalStateException(e);
        }
        key.setPublicKey(factory.createCitrixPublicKeyPublicKey(credential.keys.getPublic().getEncoded()));
        return key;
    }

    @Override
    public byte[] signHash(String cookie, String containerName, Integer keyNumber, Integer hashId, byte[] hashToBeSigned)
    {
        record("SignHash", "user " + cookie);
        try
        {
            // hashId, containerName and keyNumber are ignored and no DigestInfo is added, so the
            // caller's bytes are padded and signed exactly as sent with the cookie's one key.
            Signature signer = Signature.getInstance("NONEwithRSA");
            signer.initSign(user(cookie).keys.getPrivate());
            signer.update(hashToBeSigned);
            return signer.sign();
        }
        catch (GeneralSecurityException e)
        {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public byte[] decryptData(String cookie, String containerName, Integer keyNumber, Integer keyType, Integer paddingType,
            byte[] encryptedData)
    {
        return notSupported("DecryptData");
    }

    // ------------------------------------------------------------------ IVirtualSmartcard

    @Override
    public Integer getVirtualSmartcardVersionNumber(Integer clientVersion)
    {
        record("GetVirtualSmartcardVersionNumber", "version " + clientVersion);
        return clientVersion == null ? Version : Math.min(clientVersion, Version);
    }

    @Override
    public ArrayOfstring getVirtualSmartcardContainerNames(String cookie)
    {
        return notSupported("GetVirtualSmartcardContainerNames");
    }

    @Override
    public CitrixPublicKey getVirtualSmartcardPublicKey(String cookie, String containerName, Integer keyNumber)
    {
        return notSupported("GetVirtualSmartcardPublicKey");
    }

    @Override
    public byte[] virtualSmartcardDecryptData(String cookie, String containerName, Integer keyNumber, Integer keyType,
            Integer paddingType, byte[] encryptedData)
    {
        return notSupported("VirtualSmartcardDecryptData");
    }

    @Override
    public byte[] virtualSmartcardSignHash(String cookie, String containerName, Integer keyNumber, Integer hashId,
            byte[] hashToBeSigned)
    {
        return notSupported("VirtualSmartcardSignHash");
    }
}
