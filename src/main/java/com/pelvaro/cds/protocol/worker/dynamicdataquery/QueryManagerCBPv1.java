/*
 * Client-side JAX-WS service for the query interface, built from a WSDL file path. A static block
 * resolves that path once into WSDL_LOCATION. The constructors pick the WSDL URL, service name and
 * optional features. The port getters return an IDynamicDataQuery proxy bound to the single port
 * QName.
 */
package com.pelvaro.cds.protocol.worker.dynamicdataquery;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "QueryManagerCBPv1", 
                  wsdlLocation = "file:IDynamicDataQuery.wsdl",
                  targetNamespace = "http://tempuri.org/") 
public class QueryManagerCBPv1 extends Service {

    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://tempuri.org/", "QueryManagerCBPv1");
    public final static QName WsHttpBindingIDynamicDataQueryEndpoint = new QName("http://tempuri.org/", "WsHttpBindingIDynamicDataQueryEndpoint");
    static {
        URL url = null;
        try {
            // A "file:" URL with no directory names a file relative to the process's working
            // directory.
            url = new URL("file:IDynamicDataQuery.wsdl");
        } catch (MalformedURLException e) {
            // A failure is only logged at INFO and url stays null. The no-argument and
            // features-only constructors then pass a null WSDL location to Service.
            Logger.getLogger(QueryManagerCBPv1.class.getName())
                .log(Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "file:IDynamicDataQuery.wsdl");
        }
        WSDL_LOCATION = url;
    }

    /**
     * The constructors that take no QName use SERVICE. The others let a caller bind to a
     * differently named service in another WSDL.
     */
    public QueryManagerCBPv1(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public QueryManagerCBPv1(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public QueryManagerCBPv1() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    public QueryManagerCBPv1(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public QueryManagerCBPv1(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public QueryManagerCBPv1(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }    




    /**
     *
     * @return
     *     returns IDynamicDataQuery
     */
    @WebEndpoint(name = "WsHttpBindingIDynamicDataQueryEndpoint")
    public IDynamicDataQuery getWsHttpBindingIDynamicDataQueryEndpoint() {
        // The returned proxy sends each get call to the port named
        // WsHttpBindingIDynamicDataQueryEndpoint in whichever WSDL this service was built from.
        return super.getPort(WsHttpBindingIDynamicDataQueryEndpoint, IDynamicDataQuery.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns IDynamicDataQuery
     */
    @WebEndpoint(name = "WsHttpBindingIDynamicDataQueryEndpoint")
    public IDynamicDataQuery getWsHttpBindingIDynamicDataQueryEndpoint(WebServiceFeature... features) {
        // Features given here are applied to this proxy only; those not listed keep their
        // defaults.
        return super.getPort(WsHttpBindingIDynamicDataQueryEndpoint, IDynamicDataQuery.class, features);
    }

}
