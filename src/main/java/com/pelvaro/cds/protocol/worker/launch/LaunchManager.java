/*
 * Client-side JAX-WS service for ILaunch, built from a WSDL file path. A static block resolves
 * that path once into WSDL_LOCATION. The constructors choose the WSDL URL, service name and
 * features. The two getters return an ILaunch proxy bound to the WsHttpBindingILaunchEndpointLinux
 * port.
 */
package com.pelvaro.cds.protocol.worker.launch;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "LaunchManager", 
                  wsdlLocation = "file:ILaunch.wsdl",
                  targetNamespace = "http://tempuri.org/") 
public class LaunchManager extends Service {

    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://tempuri.org/", "LaunchManager");
    /**
     * This is the only port QName the class declares, so every proxy it returns targets that port.
     */
    public final static QName WsHttpBindingILaunchEndpointLinux = new QName("http://tempuri.org/", "WsHttpBindingILaunchEndpointLinux");
    static {
        URL url = null;
        try {
            // A "file:" URL with no directory names a file relative to the process's working
            // directory.
            url = new URL("file:ILaunch.wsdl");
        } catch (MalformedURLException e) {
            // On failure only an INFO message is logged and WSDL_LOCATION becomes null. The
            // constructors that rely on it then pass null to Service.
            Logger.getLogger(LaunchManager.class.getName())
                .log(Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "file:ILaunch.wsdl");
        }
        WSDL_LOCATION = url;
    }

    /**
     * Takes a caller-supplied WSDL URL; the service name stays fixed at SERVICE.
     */
    public LaunchManager(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    /**
     * Lets a caller name a different service within the given WSDL.
     */
    public LaunchManager(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public LaunchManager() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    public LaunchManager(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public LaunchManager(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public LaunchManager(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }    




    /**
     *
     * @return
     *     returns ILaunch
     */
    @WebEndpoint(name = "WsHttpBindingILaunchEndpointLinux")
    public ILaunch getWsHttpBindingILaunchEndpointLinux() {
        // The proxy's calls follow the wrapping and action URIs declared on ILaunch.
        return super.getPort(WsHttpBindingILaunchEndpointLinux, ILaunch.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ILaunch
     */
    @WebEndpoint(name = "WsHttpBindingILaunchEndpointLinux")
    public ILaunch getWsHttpBindingILaunchEndpointLinux(WebServiceFeature... features) {
        // The given features configure this proxy only; any feature not listed keeps its default.
        return super.getPort(WsHttpBindingILaunchEndpointLinux, ILaunch.class, features);
    }

}
