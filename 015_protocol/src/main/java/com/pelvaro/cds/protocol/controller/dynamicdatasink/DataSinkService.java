/*
 * Works as a JAX-WS client factory for the dynamic data sink service. A static initializer finds
 * the IDynamicDataSink WSDL once, when the class loads. The constructors that take no URL pass
 * that location and the SERVICE name to Service. Callers then use either getter to get an
 * IDynamicDataSink proxy for the one WS-HTTP port; calls to notify on that proxy go to the remote
 * endpoint.
 */
package com.pelvaro.cds.protocol.controller.dynamicdatasink;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "DataSinkService", wsdlLocation = "IDynamicDataSink.wsdl", targetNamespace = "http://tempuri.org/")
public class DataSinkService
    extends Service
{

    public final static URL WSDL_LOCATION;
    public final static QName SERVICE = new QName("http://tempuri.org/", "DataSinkService");
    public final static QName WsHttpBindingIDynamicDataSinkEndpoint = new QName("http://tempuri.org/", "WsHttpBindingIDynamicDataSinkEndpoint");
    static {
        // Looks for the WSDL relative to this class's package first, then at the classpath root
        // through the class loader.
        URL url = DataSinkService.class.getResource("IDynamicDataSink.wsdl");
        if (url == null) {
            url =  DataSinkService.class.getClassLoader().getResource("IDynamicDataSink.wsdl");
        }
        // If both lookups miss, only an INFO message is logged and WSDL_LOCATION stays null
        // instead of the class failing to load.
        if (url == null) {
            Logger.getLogger(DataSinkService.class.getName()).log(Level.INFO, "Can not initialize the default wsdl from {0}", "IDynamicDataSink.wsdl");
        }
        // Assigned here once because the field is final; the no-URL constructors depend on this
        // lookup having succeeded.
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
        // The port QName has to name a port of DataSinkService in the loaded WSDL, or getPort
        // cannot build the proxy.
        return super.getPort(WsHttpBindingIDynamicDataSinkEndpoint, IDynamicDataSink.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns IDynamicDataSink
     */
    @WebEndpoint(name = "WsHttpBindingIDynamicDataSinkEndpoint")
    public IDynamicDataSink getWsHttpBindingIDynamicDataSinkEndpoint(WebServiceFeature... features) {
        // Does the same port lookup, but the given features set up only the proxy returned here.
        return super.getPort(WsHttpBindingIDynamicDataSinkEndpoint, IDynamicDataSink.class, features);
    }

}
