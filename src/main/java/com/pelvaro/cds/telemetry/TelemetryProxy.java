/*
 * Hosts the telemetry web service over CXF. start() spawns a named background thread that walks
 * every ServiceId, builds a JaxWsServerFactoryBean for each id not yet hosted and records it in a
 * static map; stop() shuts down every recorded bus and empties that map. The map is static and
 * each access is synchronized on it, so all proxy instances share one set of hosts. Each server
 * runs incoming messages through logging and the shared AgentAuthInterceptor, which the
 * constructor wires to this proxy's SiteDiscoveryManager.
 */
package com.pelvaro.cds.telemetry;

import com.pelvaro.cds.adsupport.AgentAuthInterceptor;
import com.pelvaro.cds.common.AgentKerberosTokenValidator;
import com.pelvaro.cds.common.CtxCxfValidationEventHandler;
import com.pelvaro.cds.common.Task;

import java.util.HashMap;
import java.util.Map;

import org.apache.cxf.endpoint.Endpoint;
import org.apache.cxf.endpoint.Server;
import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;
import org.apache.cxf.ws.addressing.WSAddressingFeature;
import org.apache.log4j.Logger;

public class TelemetryProxy {

   // region members
   private static final Logger Log = Logger.getLogger(TelemetryProxy.class);

   private IInformationManager     m_InformationManager;
   private SiteDiscoveryManager    m_SiteDiscovery;
   /**
    * Holds the factory rather than the Server because shutdown goes through the factory's bus;
    * being static, a stop from any instance clears hosts made by all of them.
    */
   private static Map<ServiceId, JaxWsServerFactoryBean> m_ServiceHosts =  new HashMap<ServiceId, JaxWsServerFactoryBean>();

   // endregion

   public TelemetryProxy(IInformationManager informationManager) {
      m_InformationManager = informationManager;
      m_SiteDiscovery = new SiteDiscoveryManager();
      // This interceptor singleton is the same object added to each server's in-chain in
      // createCXFServer, so those servers authorize through this discovery manager.
      AgentAuthInterceptor.instance().setAuthorizationManager(m_SiteDiscovery);
   }

   private void startWorkerAgentThread() {
      try {
         doAgentStartWcfServices();
      } catch (Exception ex) {
         Log.warn(String.format("TelemetryProxy.startWorkerAgentThread start wcf service failed: %s", ex.getMessage()));
         closedownService();
      }
   }

   // called by startWorkerAgentThread
   private void doAgentStartWcfServices() {

      Log.trace("TelemetryProxy.DoAgentStartWcfServices: Setting up CXF services");

      try {
         // Held for the whole loop so a concurrent closedownService cannot clear the map between
         // the containsKey check and the put.
         synchronized (m_ServiceHosts) {
            // Loop through all WCF Services to start and put in the Service Host object
            for (ServiceId serviceId : ServiceId.values()) {
               // Ids already hosted are skipped, so a repeated start creates no duplicates; a null
               // host is not stored, leaving that id to be tried on the next start.
               if (!m_ServiceHosts.containsKey(serviceId)) {
                  JaxWsServerFactoryBean serviceHost = initAndStartWcfService(serviceId);
                  if (serviceHost != null)
                     m_ServiceHosts.put(serviceId, serviceHost);
               }
            }
         }

            Log.trace("TelemetryProxy.DoAgentStartWcfServices: CXF services started");

            Log.trace("TelemetryProxy.DoAgentStartWcfServices: Stack Controller CXF services started");

      } catch (Exception err) {
         // Errors are logged and not rethrown, so hosts recorded before the failure stay in the
         // map and the worker thread ends normally.
         Log.error(String.format("TelemetryProxy.DoAgentStartWcfServices: Exception starting CXF services; make sure the UrlAcl has been properly applied to the correct port. Error: %s", err.getMessage()));
         Log.error(err.getMessage());
         Log.debug("Exception: ", err);
      }
   }

   private void closedownService() {
      try {
         synchronized (m_ServiceHosts) {
         for (JaxWsServerFactoryBean serviceHost : m_ServiceHosts.values()) {

            Log.trace("TelemetryProxy.ClosedownService: Stopping CXF service");

            try {
               // Passing true makes the call wait for the bus to finish shutting down before the
               // next host is handled.
               serviceHost.getBus().shutdown(true);
            } catch (Exception e) {
               Log.error(String.format("TelemetryProxy.ClosedownService: Failed to close CXF service, aborting the CXF service. Error: %s", e.getMessage()));
               Log.debug("Exception: ", e);
               // Swallow exception, better to continue
            }
         }

         // clear all references.
         m_ServiceHosts.clear();
         }
      } catch (Exception ex) {
         Log.error(String.format("TelemetryProxy.ClosedownService: An exception has occured while attempting to roll back controller. Error: %s", ex.getMessage()));
         Log.debug("Exception: ", ex);
      }
   }

   public void start() {
      Log.trace("TelemetryProxy.start: Before start of background start up thread");

      // Startup runs on its own thread so start() returns without waiting for the servers to bind;
      // the Task0 instance serves as the thread's Runnable.
      Thread telemetryThread = new Thread(new Task.Task0<Void>() {
         @Override
         public void run(){
            startWorkerAgentThread();
         }
      });

      telemetryThread.setName("Telemetry Proxy: Worker Proxy");
      telemetryThread.start();
   }

   private <T> JaxWsServerFactoryBean createCXFServer(Class<? super T> iface, T implementor, String serviceName)
   {
      StringBuilder url = new StringBuilder();

      url.append("http://0.0.0.0");

      //only append port if not port 80
      if (m_InformationManager.getPortNumber() != 80)
      {
          url.append(":");
          url.append(m_InformationManager.getPortNumber());
      }

      url.append("/telemetryService");

      Log.trace(String.format("TelemetryProxy.createCXFServer: url: %s", url.toString()));

      String hostService = "host@" + m_InformationManager.getComputerDnsName();

      Log.trace(String.format("TelemetryProxy.createCXFServer: hostService: %s", hostService));

      JaxWsServerFactoryBean serverFactory = new JaxWsServerFactoryBean();

      // the wsdl file is named after the service class
      serverFactory.setWsdlLocation(iface.getSimpleName() + ".wsdl");
      // With TelemetryServiceImpl as iface the WSDL location set above is
      // TelemetryServiceImpl.wsdl, the same name its @WebService annotation gives.
      serverFactory.setServiceClass(iface);
      serverFactory.setAddress(url.toString());
      serverFactory.setServiceBean(implementor);

      // add some logging and WS-Addressing
      serverFactory.getInInterceptors().add(new LoggingInInterceptor());
      serverFactory.getOutInterceptors().add(new LoggingOutInterceptor());
      serverFactory.getInInterceptors().add(AgentAuthInterceptor.instance());
      serverFactory.getFeatures().add(new WSAddressingFeature());

      // create() builds the endpoint at the address above; the properties below are then set on
      // that endpoint's info.
      Server server = serverFactory.create();
      Endpoint cxfEndpoint = server.getEndpoint();

      // set the ticket validator
      AgentKerberosTokenValidator validator = new AgentKerberosTokenValidator( hostService, "agent.server");
      cxfEndpoint.getEndpointInfo().setProperty("ws-security.bst.validator", validator);

      // set the validation handler
      cxfEndpoint.getEndpointInfo().setProperty("jaxb-validation-event-handler", new CtxCxfValidationEventHandler(iface.getSimpleName()));

      // create some initial environment-specific variables used in auth
      m_SiteDiscovery.setInitialEnv(false);

      return serverFactory;
   }

   private JaxWsServerFactoryBean initAndStartWcfService(ServiceId serviceId) {
      JaxWsServerFactoryBean serviceHost = null;

      try {
         Log.trace(String.format("TelemetryProxy.InitAndStartWcfService: Setting up ALL %s CXF service", serviceId));

         // Only TelemetryService has a case; any other id logs an error and returns null, which
         // the caller does not store.
         switch (serviceId) {
            case TelemetryService:
               TelemetryServiceImpl telemetryService = new TelemetryServiceImpl();
               serviceHost = createCXFServer(TelemetryServiceImpl.class, telemetryService, "TelemetryService");
               break;
            default:
               Log.error(String.format("Unknown ServiceId: %s", serviceId));
               break;
         }

      } catch (Exception ex) {
         Log.error(String.format("TelemetryProxy.InitAndStartWcfService: CXF Service '%s' Startup error. Error: %s", serviceId, ex.getMessage()));
         Log.debug("Exception: ", ex);

         if (serviceHost != null) {
            serviceHost.getBus().shutdown(true);
         }

         // Rethrown with only the message; it escapes the loop in doAgentStartWcfServices and
         // stops the remaining ids from being started.
         throw new RuntimeException(ex.getMessage());
      }

      return serviceHost;
   }

   // identifies the CXF services hosted by this proxy
   private enum ServiceId
   {
      TelemetryService,
   }

   public void stop()
   {
      // Stops every host in the shared map, including those created by other proxy instances.
      closedownService();
   }
}
