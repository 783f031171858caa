/*
 * Client-side JAX-WS service for the SessionManager web service. A static initializer turns the
 * fixed WSDL path into WSDL_LOCATION once per class load. Each constructor passes a WSDL URL, a
 * service QName and optional features to javax.xml.ws.Service. The two getters then ask
 * Service.getPort for an ISessionManager proxy on the single named port, so callers construct
 * first and obtain the proxy second.
 */
package com.pelvaro.cds.protocol.worker.sessionmanager;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * The namespace here must match the namespace of SERVICE and of the port QName, since the runtime
 * looks both up by qualified name in the WSDL.
 */
@WebServiceClient(name = "SessionManager",
                  wsdlLocation = "file:ISessionManager.wsdl",
                  targetNamespace = "http://tempuri.org/")
public class SessionManager
    extends Service
{

    public static final URL WSDL_LOCATION;
    public static final QName SERVICE = new QName("http://tempuri.org/", "SessionManager");
    public static final QName WsHttpBindingISessionManagerEndpointLinux = new QName("http://tempuri.org/", "WsHttpBindingISessionManagerEndpointLinux");
    static {
        // The local variable lets the final WSDL_LOCATION be assigned exactly once after the try,
        // so a parse failure leaves it null instead of stopping class initialization.
        URL url = null;
        try {
            url = new URL("file:ISessionManager.wsdl");
        } catch (MalformedURLException e) {
            java.util.logging.Logger.getLogger(SessionManager.class.getName()).log(java.util.logging.Level.INFO, "Can not initialize the default wsdl from {0}", "file:ISessionManager.wsdl");
        }
        WSDL_LOCATION = url;
    }

    /**
     * Constructors without a service name use SERVICE, and those without a URL use WSDL_LOCATION.
     */
    public SessionManager(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public SessionManager(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public SessionManager() {
        super(WSDL_LOCATION, SERVICE);
    }

    public SessionManager(WebServiceFeature... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public SessionManager(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public SessionManager(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns ISessionManager
     */
    @WebEndpoint(name = "WsHttpBindingISessionManagerEndpointLinux")
    public ISessionManager getWsHttpBindingISessionManagerEndpointLinux() {
        // Returns a dynamic proxy for the named port; without features the runtime's defaults
        // apply.
        return super.getPort(WsHttpBindingISessionManagerEndpointLinux, ISessionManager.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ISessionManager
     */
    @WebEndpoint(name = "WsHttpBindingISessionManagerEndpointLinux")
    public ISessionManager getWsHttpBindingISessionManagerEndpointLinux(WebServiceFeature... features) {
        return super.getPort(WsHttpBindingISessionManagerEndpointLinux, ISessionManager.class, features);
    }

}
