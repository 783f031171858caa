/*
 * Client-side JAX-WS service that locates the IConfiguration WSDL once, when the class loads, and
 * hands out typed IConfiguration proxies for its one named port. The static initializer fixes
 * WSDL_LOCATION. The constructors without a URL reuse it, and the others take a caller-supplied
 * WSDL URL or service QName instead. Callers construct the service and then call a port getter to
 * get a proxy whose set call goes out as a SOAP request.
 */
package com.pelvaro.cds.protocol.worker.configuration;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ConfigurationManagerService", 
                  wsdlLocation = "IConfiguration.wsdl",
                  targetNamespace = "http://tempuri.org/") 
public class ConfigurationManagerService extends Service {

    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://tempuri.org/", "ConfigurationManagerService");
    public final static QName WsHttpBindingIConfigurationEndpointLinux = new QName("http://tempuri.org/", "WsHttpBindingIConfigurationEndpointLinux");
    static {
        // Looks first relative to this class's package, then falls back to the class loader's
        // root. The second lookup runs only when the first returns null.
        URL url = ConfigurationManagerService.class.getResource("IConfiguration.wsdl");
        if ( url == null )
        {
        	url = ConfigurationManagerService.class.getClassLoader().getResource( "IConfiguration.wsdl" );
        }
        // A missing WSDL is only logged at INFO and does not stop class loading. WSDL_LOCATION
        // then stays null, and that null is what the default and features-only constructors pass
        // to Service.
        if ( url == null )
        {
        	Logger
        		.getLogger( ConfigurationManagerService.class.getName() )
        		.log(Level.INFO, "Can not initialize the default wsdl from {0}", "IConfiguration.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public ConfigurationManagerService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public ConfigurationManagerService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Uses the WSDL resolved in the static block together with the fixed SERVICE name, so both
     * must describe the same service.
     */
    public ConfigurationManagerService() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    public ConfigurationManagerService(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public ConfigurationManagerService(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public ConfigurationManagerService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }




    /**
     *
     * @return
     *     returns IConfiguration
     */
    @WebEndpoint(name = "WsHttpBindingIConfigurationEndpointLinux")
    public IConfiguration getWsHttpBindingIConfigurationEndpointLinux() {
        // The port QName has to name a port of the service in the WSDL. The variant below applies
        // the given features to this one proxy only.
        return super.getPort(WsHttpBindingIConfigurationEndpointLinux, IConfiguration.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy. Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns IConfiguration
     */
    @WebEndpoint(name = "WsHttpBindingIConfigurationEndpointLinux")
    public IConfiguration getWsHttpBindingIConfigurationEndpointLinux(WebServiceFeature... features) {
        return super.getPort(WsHttpBindingIConfigurationEndpointLinux, IConfiguration.class, features);
    }

}
