/*
 * Acts as the client-side JAX-WS service for the query agent. It names the service and its one
 * port by QName and hands out IQueryAgent proxies through the two port getters. The WSDL URL is
 * built once, at class load, into WSDL_LOCATION, which the constructors without a URL argument
 * reuse. Callers can pass their own WSDL URL and service QName instead.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "QueryManagerCBPv1_5",
                  wsdlLocation = "file:IQueryAgent.wsdl",
                  targetNamespace = "http://tempuri.org/")
public class QueryManagerCBPv15 extends Service {

    public final static URL WSDL_LOCATION;

    /**
     * These QNames use the tempuri namespace, not the CBP namespace of the interface, so they must
     * match the service and port names declared in the WSDL.
     */
    public final static QName SERVICE = new QName("http://tempuri.org/", "QueryManagerCBPv1_5");
    public final static QName WsHttpBindingIQueryAgentEndpointLinux = new QName("http://tempuri.org/", "WsHttpBindingIQueryAgentEndpointLinux");
    static {
        URL url = null;
        try {
            // If this throws, the error is only logged and WSDL_LOCATION stays null. The
            // no-argument and features-only constructors then pass that null to Service.
            url = new URL("file:IQueryAgent.wsdl");
        } catch (MalformedURLException e) {
            Logger.getLogger(QueryManagerCBPv15.class.getName())
                .log(Level.INFO,
                     "Can not initialize the default wsdl from {0}", "file:IQueryAgent.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public QueryManagerCBPv15(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public QueryManagerCBPv15(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public QueryManagerCBPv15() {
        super(WSDL_LOCATION, SERVICE);
    }

    public QueryManagerCBPv15(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public QueryManagerCBPv15(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public QueryManagerCBPv15(URL wsdlLocation,
                              QName serviceName,
                              WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     *
     * @return
     *     returns IQueryAgent
     */
    @WebEndpoint(name = "WsHttpBindingIQueryAgentEndpointLinux")
    public IQueryAgent getWsHttpBindingIQueryAgentEndpointLinux() {
        // The proxy is bound to the port QName, which must name a port of this service in the
        // loaded WSDL.
        return super.getPort(WsHttpBindingIQueryAgentEndpointLinux, IQueryAgent.class);
    }

    /**
     *
     * @param features A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns IQueryAgent
     */
    @WebEndpoint(name = "WsHttpBindingIQueryAgentEndpointLinux")
    public IQueryAgent getWsHttpBindingIQueryAgentEndpointLinux(WebServiceFeature... features) {
        return super.getPort(WsHttpBindingIQueryAgentEndpointLinux, IQueryAgent.class, features);
    }

}
