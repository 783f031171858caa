/*
 * Builds client proxies for the notify-broker web service on the standard JAX-WS Service class. A
 * static initializer finds the WSDL file on the classpath once and stores it in WSDL_LOCATION. The
 * constructors that take no URL reuse that location together with SERVICE. The endpoint getters
 * then turn the endpoint QName into an INotifyBroker proxy.
 */
package com.pelvaro.cds.protocol.controller.notifybroker;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "NotifyBroker", wsdlLocation = "INotifyBroker.wsdl", targetNamespace = "http://tempuri.org/")
public class NotifyBroker
    extends Service
{
    public static final QName SERVICE = new QName("http://tempuri.org/", "NotifyBroker");
    public static final QName WsHttpBindingINotifyBrokerEndpoint = new QName(
        "http://tempuri.org/", "WsHttpBindingINotifyBrokerEndpoint");
    public static final URL WSDL_LOCATION;

    static {
        // Class.getResource first resolves the name relative to this class's package; the
        // class-loader lookup below resolves it from the classpath root instead.
        URL url = NotifyBroker.class.getResource("INotifyBroker.wsdl");
        if (url == null) {
            url = NotifyBroker.class.getClassLoader().getResource("INotifyBroker.wsdl");
        }
        // When neither lookup finds the file, the miss is only logged and WSDL_LOCATION stays
        // null, so class loading does not fail here.
        if (url == null) {
            Logger.getLogger(NotifyBroker.class.getName()).log(
                Level.INFO,
                "Can not initialize the default wsdl from {0}", "INotifyBroker.wsdl");
        }
        WSDL_LOCATION = url;
    }

    public NotifyBroker(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public NotifyBroker(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    /**
     * Uses the WSDL location resolved at class load and the SERVICE name declared above.
     */
    public NotifyBroker() {
        super(WSDL_LOCATION, SERVICE);
    }

    public NotifyBroker(WebServiceFeature... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public NotifyBroker(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public NotifyBroker(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *         returns INotifyBroker
     */
    @WebEndpoint(name = "WsHttpBindingINotifyBrokerEndpoint")
    public INotifyBroker getWsHttpBindingINotifyBrokerEndpoint() {
        // getPort pairs the endpoint QName with the INotifyBroker interface and returns a proxy
        // whose calls are sent to that endpoint.
        return super.getPort(WsHttpBindingINotifyBrokerEndpoint, INotifyBroker.class);
    }

    /**
     * 
     * @param features
     *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy. Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *         returns INotifyBroker
     */
    @WebEndpoint(name = "WsHttpBindingINotifyBrokerEndpoint")
    public INotifyBroker getWsHttpBindingINotifyBrokerEndpoint(WebServiceFeature... features) {
        return super.getPort(WsHttpBindingINotifyBrokerEndpoint, INotifyBroker.class, features);
    }

}
