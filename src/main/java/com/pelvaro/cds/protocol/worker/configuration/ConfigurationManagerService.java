/*
 * Builds JAX-WS client proxies for the IConfiguration service described by a WSDL. A static
 * initializer resolves a default WSDL URL once, at class load. The constructors that take no URL
 * pass that default to the Service base class, and the others pass the caller's URL, sometimes
 * with a different service QName. Each port getter then asks the base class for a proxy bound to
 * the single WsHttpBindingIConfigurationEndpointLinux port.
 */
package com.pelvaro.cds.protocol.worker.configuration;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ConfigurationManagerService", 
                  wsdlLocation = "file:IConfiguration.wsdl",
                  targetNamespace = "http://tempuri.org/") 
public class ConfigurationManagerService extends Service
{
    /**
     * Stays null when the fixed URL string fails to parse, and the constructors without a URL pass
     * that null on as it is.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://tempuri.org/", "ConfigurationManagerService");
    public final static QName WsHttpBindingIConfigurationEndpointLinux = new QName("http://tempuri.org/", "WsHttpBindingIConfigurationEndpointLinux");
    static {
        URL url = null;
        try {
            url = new URL("file:IConfiguration.wsdl");
        } catch (MalformedURLException e) {
            // The failure is only logged at INFO, so class loading still succeeds and the null
            // surfaces later, when a service is built from it.
            Logger.getLogger(ConfigurationManagerService.class.getName())
                .log(Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "file:IConfiguration.wsdl");
        }
        // Assigned once, after the try/catch, because the compiler will not let a static final
        // field be set in both the try and the catch branches.
        WSDL_LOCATION = url;
    }

    public ConfigurationManagerService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public ConfigurationManagerService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ConfigurationManagerService() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    /**
     * These features configure the service object, unlike those given to the port getter below,
     * which configure one proxy.
     */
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
        // The port QName must name a port in the WSDL this service was built from; otherwise
        // getPort throws a WebServiceException.
        return super.getPort(WsHttpBindingIConfigurationEndpointLinux, IConfiguration.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns IConfiguration
     */
    @WebEndpoint(name = "WsHttpBindingIConfigurationEndpointLinux") 
    public IConfiguration getWsHttpBindingIConfigurationEndpointLinux(WebServiceFeature... features) {
        return super.getPort(WsHttpBindingIConfigurationEndpointLinux, IConfiguration.class, features);
    }

}
