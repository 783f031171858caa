/*
 * Client-side JAX-WS service for QueryManagerCBPv1_5. The static block looks up the bundled WSDL
 * once, when the class loads, and the constructors hand a WSDL URL, a service QName and optional
 * WebServiceFeatures to javax.xml.ws.Service. Constructors that take no URL fall back to
 * WSDL_LOCATION and SERVICE. After construction, callers ask for the IQueryAgent proxy of the one
 * named port through getWsHttpBindingIQueryAgentEndpointLinux.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "QueryManagerCBPv1_5", wsdlLocation = "IQueryAgent.wsdl", targetNamespace = "http://tempuri.org/")
public class QueryManagerCBPv15
    extends Service
{

    /**
     * Set once by the static block below; it is null if neither resource lookup finds the WSDL.
     */
    public final static URL WSDL_LOCATION;
    public final static QName SERVICE = new QName("http://tempuri.org/", "QueryManagerCBPv1_5");
    public final static QName WsHttpBindingIQueryAgentEndpointLinux = new QName("http://tempuri.org/", "WsHttpBindingIQueryAgentEndpointLinux");

    static {
        // A relative name given to Class.getResource is resolved in this class's package
        // directory; the class-loader lookup below resolves the same name from the classpath root
        // instead.
        URL url = QueryManagerCBPv15 .class.getResource("IQueryAgent.wsdl");
        if (url == null) {
            url = QueryManagerCBPv15.class.getClassLoader().getResource("IQueryAgent.wsdl");
        }
        if (url == null) {
            // A missing WSDL is only logged at INFO and is not thrown, so the no-URL constructors
            // pass a null location to Service.
            Logger.getLogger(QueryManagerCBPv15.class.getName()).log(Level.INFO, "Can not initialize the default wsdl from {0}", "IQueryAgent.wsdl");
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

    public QueryManagerCBPv15(WebServiceFeature... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public QueryManagerCBPv15(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public QueryManagerCBPv15(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns IQueryAgent
     */
    @WebEndpoint(name = "WsHttpBindingIQueryAgentEndpointLinux")
    public IQueryAgent getWsHttpBindingIQueryAgentEndpointLinux() {
        // Builds a proxy for the port QName declared above. Because the second argument is
        // IQueryAgent.class, calls made on the proxy are marshalled with that interface's
        // annotations.
        return super.getPort(WsHttpBindingIQueryAgentEndpointLinux, IQueryAgent.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns IQueryAgent
     */
    @WebEndpoint(name = "WsHttpBindingIQueryAgentEndpointLinux")
    public IQueryAgent getWsHttpBindingIQueryAgentEndpointLinux(WebServiceFeature... features) {
        return super.getPort(WsHttpBindingIQueryAgentEndpointLinux, IQueryAgent.class, features);
    }

}
