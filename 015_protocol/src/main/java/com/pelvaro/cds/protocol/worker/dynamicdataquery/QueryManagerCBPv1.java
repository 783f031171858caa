/*
 * A JAX-WS client Service that finds the IDynamicDataQuery.wsdl resource once, when the class
 * loads, and hands out IDynamicDataQuery proxies for its single named port. Constructors without a
 * URL fall back to WSDL_LOCATION, and those without a QName fall back to SERVICE. Both getters
 * pass the port QName to Service.getPort, one of them also passing features.
 */
package com.pelvaro.cds.protocol.worker.dynamicdataquery;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * Client for the service QueryManagerCBPv1
 * 
 */
@WebServiceClient(name = "QueryManagerCBPv1", wsdlLocation = "IDynamicDataQuery.wsdl", targetNamespace = "http://tempuri.org/")
public class QueryManagerCBPv1 extends Service {

   /**
    * Null when the WSDL is found on neither lookup path; the constructors without a URL then pass
    * that null to Service.
    */
   public final static URL WSDL_LOCATION;

   public final static QName SERVICE = new QName("http://tempuri.org/", "QueryManagerCBPv1");
   public final static QName WsHttpBindingIDynamicDataQueryEndpointLinux = new QName("http://tempuri.org/",
                                                                                     "WsHttpBindingIDynamicDataQueryEndpointLinux");
   static {
      // Class.getResource resolves relative to this class's package; the root lookup through the
      // class loader runs only when that returns null.
      URL url = QueryManagerCBPv1.class.getResource("IDynamicDataQuery.wsdl");
      if (url == null) {
         url = QueryManagerCBPv1.class.getClassLoader().getResource("IDynamicDataQuery.wsdl");
      }
      // A missing WSDL is only logged at INFO and not thrown, so the class still loads.
      if (url == null) {
         Logger.getLogger(QueryManagerCBPv1.class.getName()).log(Level.INFO,
                                                                 "Can not initialize the default wsdl from {0}",
                                                                 "IDynamicDataQuery.wsdl");
      }
      WSDL_LOCATION = url;
   }

   public QueryManagerCBPv1(URL wsdlLocation) {
      super(wsdlLocation, SERVICE);
   }

   public QueryManagerCBPv1(URL wsdlLocation, QName serviceName) {
      super(wsdlLocation, serviceName);
   }

   public QueryManagerCBPv1() {
      super(WSDL_LOCATION, SERVICE);
   }

   public QueryManagerCBPv1(WebServiceFeature... features) {
      super(WSDL_LOCATION, SERVICE, features);
   }

   public QueryManagerCBPv1(URL wsdlLocation, WebServiceFeature... features) {
      super(wsdlLocation, SERVICE, features);
   }

   public QueryManagerCBPv1(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
      super(wsdlLocation, serviceName, features);
   }

   /**
    * 
    * @return returns IDynamicDataQuery
    */
   @WebEndpoint(name = "WsHttpBindingIDynamicDataQueryEndpointLinux")
   public IDynamicDataQuery getWsHttpBindingIDynamicDataQueryEndpointLinux() {
      // Service.getPort builds the proxy from the WSDL port named by the QName field declared
      // above.
      return super.getPort(WsHttpBindingIDynamicDataQueryEndpointLinux, IDynamicDataQuery.class);
   }

   /**
    * 
    * @param features
    *           A list of {@link javax.xml.ws.WebServiceFeature} to configure on
    *           the proxy. Supported features not in the <code>features</code>
    *           parameter will have their default values.
    * @return returns IDynamicDataQuery
    */
   @WebEndpoint(name = "WsHttpBindingIDynamicDataQueryEndpointLinux")
   public IDynamicDataQuery getWsHttpBindingIDynamicDataQueryEndpointLinux(WebServiceFeature... features) {
      // Does the same proxy lookup, with the given features applied to the created proxy.
      return super.getPort(WsHttpBindingIDynamicDataQueryEndpointLinux, IDynamicDataQuery.class, features);
   }

}
