/*
 * Client-side service factory that locates the service description on the classpath once, at class
 * load, and then builds JAX-WS proxies implementing ILaunch. The proxies are built for the
 * WsHttpBindingILaunchEndpointLinux port of the LaunchManager service. The constructors without a
 * URL rely on the static WSDL_LOCATION; the others let callers supply their own WSDL URL, service
 * name and features. Calling getWsHttpBindingILaunchEndpointLinux is the step that turns the
 * Service into a callable ILaunch.
 */
package com.pelvaro.cds.protocol.worker.launch;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "LaunchManager",
                  wsdlLocation = "ILaunch.wsdl",
                  targetNamespace = "http://tempuri.org/")
public class LaunchManager extends Service {

    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://tempuri.org/", "LaunchManager");
    public final static QName WsHttpBindingILaunchEndpointLinux = new QName("http://tempuri.org/", "WsHttpBindingILaunchEndpointLinux");
    static {
        // Looks up the WSDL relative to this class's package first and falls back to the class
        // loader root, so the file can sit in either place.
        URL url = LaunchManager.class.getResource("ILaunch.wsdl");
        if (url == null) {
            url = LaunchManager.class.getClassLoader().getResource("ILaunch.wsdl");
        }
        // A missing file is only logged, not thrown; WSDL_LOCATION then stays null, and the no-URL
        // constructors pass that null on to Service.
        if (url == null) {
            Logger.getLogger(LaunchManager.class.getName())
                .log(Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "ILaunch.wsdl");
        } 
        WSDL_LOCATION = url;
    }

    public LaunchManager(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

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
        // Asks the Service for a proxy bound to the port QName declared above and to the ILaunch
        // interface.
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
        // Same as above, with the given features applied to the proxy.
        return super.getPort(WsHttpBindingILaunchEndpointLinux, ILaunch.class, features);
    }

}
