/*
 * JAX-WS client service for the ticketing endpoint. A static block fixes the default WSDL
 * location, and the constructors pass a WSDL URL, service QName and optional features to Service,
 * filling in defaults for whatever is left out. The two getters return an ITicketing proxy for the
 * WsHttpBinding port.
 */
package com.pelvaro.cds.protocol.controller.ticketing;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "TicketingService", wsdlLocation = "file:ITicketing.wsdl", targetNamespace = "http://tempuri.org/")
public class TicketingService
    extends Service
{

    /**
     * Default WSDL used when no URL is given; null if the static block failed to build it.
     */
    public final static URL WSDL_LOCATION;

    public final static QName SERVICE = new QName("http://tempuri.org/", "TicketingService");
    /**
     * Port QName that getPort uses; it must match a port in the loaded WSDL.
     */
    public final static QName WsHttpBindingITicketingEndpoint = new QName("http://tempuri.org/", "WsHttpBindingITicketingEndpoint");
    static {
        URL url = null;
        try {
            // A relative file URL, so the WSDL is read from the process's working directory when
            // the service is created.
            url = new URL("file:ITicketing.wsdl");
        } catch (MalformedURLException e) {
            java.util.logging.Logger.getLogger(TicketingService.class.getName()).log(
                java.util.logging.Level.INFO,
                "Can not initialize the default wsdl from {0}", "file:ITicketing.wsdl");
        }
        // Assigned after the try so the final field is set exactly once on both paths.
        WSDL_LOCATION = url;
    }

    /**
     * Constructors without a QName use SERVICE, and those without a URL use WSDL_LOCATION.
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

    public TicketingService(WebServiceFeature... features) {
        super(WSDL_LOCATION, SERVICE, features);
    }

    public TicketingService(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SERVICE, features);
    }

    public TicketingService(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * 
     * @return
     *     returns ITicketing
     */
    @WebEndpoint(name = "WsHttpBindingITicketingEndpoint")
    public ITicketing getWsHttpBindingITicketingEndpoint() {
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
        return super.getPort(WsHttpBindingITicketingEndpoint, ITicketing.class, features);
    }

}
