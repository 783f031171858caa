/*
 * Builds a JAX-WS client for the Registrar service. A static block locates the bundled WSDL once,
 * when the class loads. The constructors pass that WSDL, or a URL and service name from the
 * caller, to Service. The two getters then return an IRegistrar proxy for the one named port.
 */
package com.pelvaro.cds.protocol.controller.registrar;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "Registrar", wsdlLocation = "IRegistrar.wsdl", targetNamespace = "http://tempuri.org/")
public class Registrar extends Service {
    /**
     * Assigned once by the static block below. It is null when neither lookup finds the WSDL, and
     * the constructors without a URL then pass that null on.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://tempuri.org/", "Registrar");

    public final static QName WsHttpBindingIRegistrarEndpoint = new QName("http://tempuri.org/",
            "WsHttpBindingIRegistrarEndpoint");
    static {
        // The lookup relative to this class resolves the name inside its package; the class-loader
        // fallback resolves it from the classpath root.
        URL url = Registrar.class.getResource("IRegistrar.wsdl");
        if (url == null) {
            url = Registrar.class.getClassLoader().getResource("IRegistrar.wsdl");
        }
        // A missing WSDL is only logged, not thrown, so the class still loads.
        if (url == null) {
            Logger.getLogger(Registrar.class.getName()).log(Level.INFO,
                    "Can not initialize the default wsdl from {0}", "IRegistrar.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public Registrar(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public Registrar(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Uses the WSDL found at class load and the default service QName.
     */
    public Registrar() {
        super(WSDL_LOCATION, SERVICE);
    }

    public Registrar(WebServiceFeature... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public Registrar(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SERVICE, features);
    }

    /**
     * Here the caller supplies both the URL and the service name, so that QName must name a
     * service declared in the given WSDL.
     */
    public Registrar(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *         returns IRegistrar
     */
    @WebEndpoint(name = "WsHttpBindingIRegistrarEndpoint")
    public IRegistrar getWsHttpBindingIRegistrarEndpoint() {
        // The port QName must match a port in the WSDL; IRegistrar fixes which operations the
        // returned proxy exposes.
        return super.getPort(WsHttpBindingIRegistrarEndpoint, IRegistrar.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on
     *            the proxy. Supported features not in the <code>features</code>
     *            parameter will have their default values.
     * @return
     *         returns IRegistrar
     */
    @WebEndpoint(name = "WsHttpBindingIRegistrarEndpoint")
    public IRegistrar getWsHttpBindingIRegistrarEndpoint(WebServiceFeature... features) {
        return super.getPort(WsHttpBindingIRegistrarEndpoint, IRegistrar.class, features);
    }

}
