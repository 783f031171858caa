package com.pelvaro.cds.fedauth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvaro.cds.brokeragent.TestAgent;
import com.pelvaro.cds.fedauth.common.FasConstants;
import com.pelvaro.cds.fedauth.impl.SecureConnection;
import com.pelvaro.xdl.juds.SocketType;
import com.pelvaro.xdl.juds.UnixDomainSocket;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Base64;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.fas.FasStandIn;

/**
 * The agent started as its program does (App), from a test registry seeded with the shipped
 * seed (the FAS server 127.0.0.1), prepares its FAS proxy; requests written to /var/xdl/.fasserver
 * are answered through the FAS server stand-in on 127.0.0.1:80, authenticated over SPNEGO by the
 * directory host (directory/ad-dc.sh) that must be running.
 */
public class FasProxyTest {

    private static FasStandIn fas;

    @BeforeClass
    public static void start() throws Exception {
        TestAgent.seedRegistry();
        // the agent's FAS proxy makes its socket afresh; waiting for it is then waiting for the proxy
        Files.deleteIfExists(Paths.get(FasConstants.PROXY_SERVER_PATH));
        TestAgent.startAgent();
        // after the agent's start, whose Kerberos configuration the stand-in's login goes in front of
        fas = new FasStandIn();
        fas.start();
        assertTrue("the FAS proxy serves its socket", TestAgent.waitFor(() -> new File(FasConstants.PROXY_SERVER_PATH).exists(), 30000));
    }

    @AfterClass
    public static void stop() {
        TestAgent.stopAgent();
        if (fas != null) {
            fas.stop();
        }
    }

    /** Writes one request on the proxy's socket and reads the answer until the proxy closes it. */
    private static String ask(String request) throws Exception {
        UnixDomainSocket sock = new UnixDomainSocket(FasConstants.PROXY_SERVER_PATH, SocketType.SOCK_STREAM);
        try {
            sock.getOutputStream().write(request.getBytes(StandardCharsets.UTF_8));
            sock.getOutputStream().close();
            return new String(sock.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            sock.close();
        }
    }

    @Test(timeout = 120000)
    public void requestsAreAnsweredThroughTheFasServer() throws Exception {
        // the version both speak: the client's, at most the stand-in's
        assertEquals("1", ask("0;IConvertCredentials;t;getConvertCredentialsVersionNumber;1"));
        assertEquals(Integer.toString(FasStandIn.Version), ask("0;IConvertCredentials;t;getConvertCredentialsVersionNumber;9"));
        assertEquals("1", ask("0;ILogonCsp;t;getLogonCspVersionNumber;1"));

        // the user's certificate, as the stand-in made it for the user the ticket names
        String user = "user1@example.test";
        byte[] der = Base64.getDecoder().decode(ask("0;ILogonCsp;" + user + ";getPublicKey;0;0"));
        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
        assertEquals("CN=" + user, certificate.getSubjectX500Principal().getName());
        assertArrayEquals(fas.getUser(user).certificate.getEncoded(), der);

        // a hash signed with that user's key
        byte[] hash = MessageDigest.getInstance("SHA-256").digest("data to sign".getBytes(StandardCharsets.UTF_8));
        String signature = ask("0;ILogonCsp;" + user + ";signHash;0;0;32780;" + Base64.getEncoder().encodeToString(hash));
        Signature verifier = Signature.getInstance("NONEwithRSA");
        verifier.initVerify(certificate.getPublicKey());
        verifier.update(hash);
        assertTrue(verifier.verify(Base64.getDecoder().decode(signature)));
    }

    /** The proxy's connection to a FAS server holds all three of its channels. */
    @Test(timeout = 120000)
    public void theConnectionAlsoReachesTheVirtualSmartcardService() throws Exception {
        SecureConnection connection = new SecureConnection("127.0.0.1", 80);
        assertEquals(Integer.valueOf(1), connection.getVirtualSmartcardChannel().getVirtualSmartcardVersionNumber(FasConstants.VirtualSmartcardVersion));
    }

    /** A request naming a FAS server that is not configured is answered empty. */
    @Test(timeout = 120000)
    public void unconfiguredServerIndexGetsAnEmptyReply() throws Exception {
        assertEquals("", ask("3;IConvertCredentials;t;getConvertCredentialsVersionNumber;1"));
    }
}
