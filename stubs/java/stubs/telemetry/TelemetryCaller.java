package stubs.telemetry;

import com.pelvaro.cds.telemetry.TelemetryService;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.ws.soap.SOAPBinding;

import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.cxf.ws.addressing.WSAddressingFeature;

import stubs.controller.ControllerStandIn;

/**
 * Caller of the telemetry service (com.pelvaro.cds.telemetry.App), as a controller calls it: it
 * authenticates as the controller stand-in's computer DDC1 with its keytab
 * (/var/lib/cds-directory/ddc1.keytab) and sends a Kerberos token for the service's host, as the
 * service's WSDL (TelemetryServiceImpl.wsdl) asks.
 *
 * Run: java -cp ... stubs.telemetry.TelemetryCaller [--no-token] [address] [archive file]
 * (address default http://vda1.example.test:7502/telemetryService, archive default
 * xdlcollect.tar.bz2). It calls invokeXDCollectScript, getXDCollectResult (the archive is written
 * to the file) and getCurrentVersion and prints their results. --no-token sends the same calls
 * without a Kerberos token.
 */
public class TelemetryCaller
{
    public static final String DefaultAddress = "http://vda1.example.test:7502/telemetryService";
    /** The JAAS entry of the controller stand-in's computer account. */
    public static final String ControllerLogin = "ddc.client";
    private static final String Namespace = "http://telemetry.cds.pelvaro.com/";
    private static final String Keytab = System.getProperty("stubs.controller.keytab", "/var/lib/cds-directory/ddc1.keytab");

    public static void main(String[] args) throws Exception
    {
        boolean token = args.length == 0 || !args[0].equals("--no-token");
        int first = token ? 0 : 1;
        String address = args.length > first ? args[first] : DefaultAddress;
        Path archive = Paths.get(args.length > first + 1 ? args[first + 1] : "xdlcollect.tar.bz2");

        installLogins();
        TelemetryService telemetry = channel(address, token ? ControllerLogin : null);
        int failures = 0;
        try
        {
            System.out.println("invokeXDCollectScript: " + telemetry.invokeXDCollectScript(ControllerStandIn.HostName));
        }
        catch (Exception e)
        {
            System.out.println("invokeXDCollectScript: error: " + e);
            failures++;
        }
        try
        {
            byte[] bytes = telemetry.getXDCollectResult();
            if (bytes == null)
            {
                System.out.println("getXDCollectResult: null");
            }
            else
            {
                Files.write(archive, bytes);
                System.out.println(String.format("getXDCollectResult: %d bytes, written to %s", bytes.length, archive.toAbsolutePath()));
            }
        }
        catch (Exception e)
        {
            System.out.println("getXDCollectResult: error: " + e);
            failures++;
        }
        try
        {
            System.out.println("getCurrentVersion: " + telemetry.getCurrentVersion());
        }
        catch (Exception e)
        {
            System.out.println("getCurrentVersion: error: " + e);
            failures++;
        }
        System.exit(failures == 0 ? 0 : 1);
    }

    /**
     * A client of the telemetry service at the address. With a JAAS login it follows the service's
     * WSDL and sends a Kerberos token of that login for the address's host; with null it sends the
     * plain SOAP 1.2 calls, without the WSDL's security policy and so without a token.
     */
    public static TelemetryService channel(String address, String login) throws Exception
    {
        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        factory.setServiceClass(TelemetryService.class);
        factory.setAddress(address);
        factory.getFeatures().add(new WSAddressingFeature());
        if (login != null)
        {
            factory.setWsdlURL(TelemetryCaller.class.getResource("/TelemetryServiceImpl.wsdl").toString());
            factory.setServiceName(new QName(Namespace, "telemetryService"));
            factory.setEndpointName(new QName(Namespace, "TelemetryServiceImplPort"));
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("ws-security.kerberos.jaas.context", login);
            properties.put("ws-security.kerberos.spn", "host@" + new URL(address).getHost());
            factory.setProperties(properties);
        }
        else
        {
            factory.setBindingId(SOAPBinding.SOAP12HTTP_BINDING);
        }
        return factory.create(TelemetryService.class);
    }

    /**
     * The controller stand-in's computer login (ControllerLogin), in front of whatever JAAS
     * configuration the JVM has (the telemetry service's, when both run in one JVM).
     */
    public static void installLogins()
    {
        ControllerStandIn.installLogins(Collections.singletonMap(ControllerLogin,
                ControllerStandIn.keytabLogin(Keytab, "DDC1$@EXAMPLE.TEST", true)));
    }
}
