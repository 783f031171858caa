/*
 * Entry point for creating ITicketing proxies. When the class loads, it locates the
 * ITicketing.wsdl resource once and keeps it in WSDL_LOCATION. Constructors either take an
 * explicit WSDL URL and service name or fall back to that location and SERVICE. The getter methods
 * then ask the JAX-WS Service base for a proxy bound to the WsHttpBindingITicketingEndpoint port.
 */
package com.pelvaro.cds.protocol.controller.ticketing;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "TicketingService", 
                  wsdlLocation = "ITicketing.wsdl",
                  targetNamespace = "http://tempuri.org/") 
public class TicketingService extends Service {

    /**
     * This is null when neither resource lookup below finds the WSDL.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://tempuri.org/", "TicketingService");
    /**
     * The port QName must name a port in the WSDL for getPort to bind the proxy.
     */
    public final static QName WsHttpBindingITicketingEndpoint = new QName("http://tempuri.org/", "WsHttpBindingITicketingEndpoint");
    static {
        // The first lookup resolves relative to this class's package; the fallback looks from the
        // class loader's root. If both miss, only an INFO message is logged and WSDL_LOCATION
        // stays null.
        URL url = TicketingService.class.getResource("ITicketing.wsdl");
        if (url == null) {
            url = TicketingService.class.getClassLoader().getResource("ITicketing.wsdl");
        } 
        if (url == null) {
            Logger.getLogger(TicketingService.class.getName())
                .log(Level.INFO, 
                     "Can not initialize the default wsdl from {0}", "ITicketing.wsdl");
        }       
        WSDL_LOCATION = url;
    }

    /**
     * Constructors that take no QName use SERVICE as the service name.
     */
    public TicketingService(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public TicketingService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public TicketingService() {
        super(WSDL_LOCATION, SERVICE);
    }
    
    public TicketingService(WebServiceFeature ... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public TicketingService(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public TicketingService(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName, features);
    }    




    /**
     *
     * @return
     *     returns ITicketing
     */
    @WebEndpoint(name = "WsHttpBindingITicketingEndpoint")
    public ITicketing getWsHttpBindingITicketingEndpoint() {
        // Each call asks the base Service for a proxy for this port; the proxy's behaviour comes
        // from the WSDL bound at construction.
        return super.getPort(WsHttpBindingITicketingEndpoint, ITicketing.class);
    }

    /**
     *
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ITicketing
     */
    @WebEndpoint(name = "WsHttpBindingITicketingEndpoint")
    public ITicketing getWsHttpBindingITicketingEndpoint(WebServiceFeature... features) {
        // Supported features not passed in keep their default values on the returned proxy.
        return super.getPort(WsHttpBindingITicketingEndpoint, ITicketing.class, features);
    }

}
