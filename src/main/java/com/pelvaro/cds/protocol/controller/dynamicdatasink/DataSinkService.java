/*
 * A JAX-WS client factory for the dynamic data sink service. A static block sets a default WSDL
 * location once, when the class loads. The constructors pass either that default or a
 * caller-supplied WSDL URL to Service, together with a service QName and optional features. The
 * two port getters then return IDynamicDataSink proxies bound to the WsHttpBinding endpoint.
 */
package com.pelvaro.cds.protocol.controller.dynamicdatasink;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "DataSinkService", targetNamespace = "http://tempuri.org/", wsdlLocation = "file:IDynamicDataSink.wsdl")
public class DataSinkService
    extends Service
{

    /**
     * The shared default for every constructor that takes no URL; it stays null if the URL cannot
     * be built.
     */
    public final static URL WSDL_LOCATION;
    public final static QName SERVICE = new QName("http://tempuri.org/", "DataSinkService");
    /**
     * The port name that both getters pass to getPort; it has to name a port in the WSDL's
     * service, or no proxy can be created.
     */
    public final static QName WsHttpBindingIDynamicDataSinkEndpoint = new QName("http://tempuri.org/", "WsHttpBindingIDynamicDataSinkEndpoint");

    static {
        URL url = null;
        try {
            url = new URL("file:IDynamicDataSink.wsdl");
        } catch (MalformedURLException ex) {
            // A failure here is only logged at INFO, so class loading continues and the URL-less
            // constructors then get a null location instead of an exception.
            Logger.getLogger(DataSinkService.class.getName()).log(Level.INFO, "Can not initialize the default wsdl from {0}", "file:IDynamicDataSink.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public DataSinkService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public DataSinkService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public DataSinkService() {
        super(WSDL_LOCATION, SERVICE);
    }

    public DataSinkService(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    /**
     * Overrides only the WSDL URL and keeps the default service name, so the given document must
     * still declare that service.
     */
    public DataSinkService(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public DataSinkService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns IDynamicDataSink
     */
    @WebEndpoint(name = "WsHttpBindingIDynamicDataSinkEndpoint")
    public IDynamicDataSink getWsHttpBindingIDynamicDataSinkEndpoint() {
        // Each call asks Service for a new proxy configured only with the features that Service
        // itself holds.
        return super.getPort(WsHttpBindingIDynamicDataSinkEndpoint, IDynamicDataSink.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parametere will have their default values.
     * @return
     *     returns IDynamicDataSink
     */
    @WebEndpoint(name = "WsHttpBindingIDynamicDataSinkEndpoint")
    public IDynamicDataSink getWsHttpBindingIDynamicDataSinkEndpoint(WebServiceFeature... features) {
        return super.getPort(WsHttpBindingIDynamicDataSinkEndpoint, IDynamicDataSink.class, features);
    }

}
