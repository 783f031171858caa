/*
 * Builds a JAX-WS client for the Registrar service. A static block fixes a default WSDL URL once,
 * when the class loads. The constructors pass either that default or a caller's URL and service
 * name up to javax.xml.ws.Service. The two getters then ask the service for a proxy that
 * implements IRegistrar on the port named by WsHttpBindingIRegistrarEndpoint, so callers construct
 * a Registrar first and request the proxy second.
 */
package com.pelvaro.cds.protocol.controller.registrar;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "Registrar", targetNamespace = "http://tempuri.org/", wsdlLocation = "file:IRegistrar.wsdl")
public class Registrar
    extends Service
{

    /**
     * Set only in the static block, and left null when the URL literal cannot be parsed.
     */
    public final static URL WSDL_LOCATION;
    public final static QName SERVICE = new QName("http://tempuri.org/", "Registrar");
    public final static QName WsHttpBindingIRegistrarEndpoint = new QName("http://tempuri.org/", "WsHttpBindingIRegistrarEndpoint");
    static {
        URL url = null;
        try {
            url = new URL("file:IRegistrar.wsdl");
        } catch (MalformedURLException e) {
            // A malformed URL is logged at INFO rather than rethrown, so loading the class still
            // succeeds.
            Logger.getLogger(Registrar.class.getName()).log(Level.INFO, 
                "Can not initialize the default wsdl from {0}", "file:IRegistrar.wsdl");
        }
        // Assigned after the try so the final field gets exactly one value on both the success and
        // the failure path.
        WSDL_LOCATION = url;
    }

    public Registrar(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public Registrar(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Falls back to the class defaults for both the WSDL location and the service name.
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

    public Registrar(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns IRegistrar
     */
    @WebEndpoint(name = "WsHttpBindingIRegistrarEndpoint")
    public IRegistrar getWsHttpBindingIRegistrarEndpoint() {
        // The port QName must name a port of this service in the WSDL; the proxy that comes back
        // is typed as IRegistrar.
        return super.getPort(WsHttpBindingIRegistrarEndpoint, IRegistrar.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns IRegistrar
     */
    @WebEndpoint(name = "WsHttpBindingIRegistrarEndpoint")
    public IRegistrar getWsHttpBindingIRegistrarEndpoint(WebServiceFeature... features) {
        // Uses the same port as the no-argument getter, with the given features applied to this
        // proxy.
        return super.getPort(WsHttpBindingIRegistrarEndpoint, IRegistrar.class, features);
    }

}
