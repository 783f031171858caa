/*
 * JAX-WS service client for NotifyBroker. It fixes a default WSDL location plus the service and
 * port QNames, and hands out INotifyBroker proxies bound to the single WS-HTTP endpoint. The
 * constructors differ only in whether the WSDL URL, service name and features are supplied or
 * defaulted.
 */
package com.pelvaro.cds.protocol.controller.notifybroker;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "NotifyBroker", 
                  wsdlLocation = "file:INotifyBroker.wsdl",
                  targetNamespace = "http://tempuri.org/") 
public class NotifyBroker extends Service {

    /**
     * Null when the built-in string fails to parse. The no-argument and features-only constructors
     * pass it on unchanged.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://tempuri.org/", "NotifyBroker");
    public final static QName WsHttpBindingINotifyBrokerEndpoint = new QName("http://tempuri.org/", "WsHttpBindingINotifyBrokerEndpoint");
    static {
        URL url = null;
        try {
            url = new URL("file:INotifyBroker.wsdl");
        } catch (MalformedURLException e) {
            // A parse failure is only logged at INFO, not thrown, so class loading still succeeds
            // and WSDL_LOCATION ends up null.
            java.util.logging.Logger.getLogger(NotifyBroker.class.getName())
                .log(java.util.logging.Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "file:INotifyBroker.wsdl");
        }
        // Assigned once after the try, so the final field is definitely set on both the success
        // and the failure path.
        WSDL_LOCATION = url;
    }

    public NotifyBroker(URL wsdlLocation) {
        // Uses the default SERVICE name, so the WSDL at the given location must declare a service
        // under that QName.
        super(wsdlLocation, SERVICE);
    }

    public NotifyBroker(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public NotifyBroker() {
        super(WSDL_LOCATION, SERVICE);
    }

    public NotifyBroker(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public NotifyBroker(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public NotifyBroker(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }
    

    /**
     * 
     * @return
     *     returns INotifyBroker
     */
    @WebEndpoint(name = "WsHttpBindingINotifyBrokerEndpoint")
    public INotifyBroker getWsHttpBindingINotifyBrokerEndpoint() {
        // Asks the Service for an INotifyBroker proxy on the WsHttpBindingINotifyBrokerEndpoint
        // port, a port name the loaded WSDL must declare.
        return super.getPort(WsHttpBindingINotifyBrokerEndpoint, INotifyBroker.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy. Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns INotifyBroker
     */
    @WebEndpoint(name = "WsHttpBindingINotifyBrokerEndpoint")
    public INotifyBroker getWsHttpBindingINotifyBrokerEndpoint(WebServiceFeature... features) {
        return super.getPort(WsHttpBindingINotifyBrokerEndpoint, INotifyBroker.class, features);
    }

}
