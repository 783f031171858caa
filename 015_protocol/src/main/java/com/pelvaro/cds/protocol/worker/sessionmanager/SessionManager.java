/*
 * Client-side JAX-WS service for SessionManager: it resolves the ISessionManager.wsdl resource
 * once at class load, and its constructors hand that location, or a caller-supplied one, plus a
 * service QName to javax.xml.ws.Service. Callers build an instance, then call
 * getWsHttpBindingISessionManagerEndpointLinux to obtain an ISessionManager proxy for that port.
 */
package com.pelvaro.cds.protocol.worker.sessionmanager;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "SessionManager", 
                  wsdlLocation = "ISessionManager.wsdl",
                  targetNamespace = "http://tempuri.org/") 
public class SessionManager extends Service {

    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://tempuri.org/", "SessionManager");
    public final static QName WsHttpBindingISessionManagerEndpointLinux = new QName("http://tempuri.org/", "WsHttpBindingISessionManagerEndpointLinux");
    static {
        // The lookup goes first relative to this class's package, then from the class loader root,
        // so the WSDL is found whether it sits beside the class or at the top of the classpath.
        URL url = SessionManager.class.getResource("ISessionManager.wsdl");
        if (url == null) {
            url = SessionManager.class.getClassLoader().getResource("ISessionManager.wsdl");
        } 
        // A missing WSDL is only logged at INFO, and WSDL_LOCATION is then null.
        if (url == null) {
            Logger.getLogger(SessionManager.class.getName())
                .log(Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "ISessionManager.wsdl");
        }       
        WSDL_LOCATION = url;
    }

    public SessionManager(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public SessionManager(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * The no-argument and feature-only constructors depend on the location resolved in the static
     * block.
     */
    public SessionManager() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    public SessionManager(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public SessionManager(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public SessionManager(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns ISessionManager
     */
    @WebEndpoint(name = "WsHttpBindingISessionManagerEndpointLinux")
    public ISessionManager getWsHttpBindingISessionManagerEndpointLinux() {
        // Each call asks Service for a port proxy bound to the port QName above; the overload
        // below also applies the given features to that proxy.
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
