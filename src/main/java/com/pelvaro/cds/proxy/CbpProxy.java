package com.pelvaro.cds.proxy;

import com.pelvaro.cds.adsupport.AgentAuthInterceptor;
import com.pelvaro.cds.common.AgentKerberosTokenValidator;
import com.pelvaro.cds.common.CtxCxfValidationEventHandler;
import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.protobuf.CBPTypes.ToControllerMessage;
import com.pelvaro.cds.protobuf.ProtobufCbp;
import com.pelvaro.cds.protobuf.ProtobufCommon;
import com.pelvaro.cds.protobuf.ProtobufIConfiguration;
import com.pelvaro.cds.protobuf.ProtobufIDynamicDataQuery;
import com.pelvaro.cds.protobuf.ProtobufILaunch;
import com.pelvaro.cds.protobuf.ProtobufINotifyBroker;
import com.pelvaro.cds.protobuf.ProtobufIRegistrar;
import com.pelvaro.cds.protobuf.ProtobufISessionManager;
import com.pelvaro.cds.protobuf.ProtobufITicketing;
import com.pelvaro.cds.protobuf.ProtobufMessage;
import com.pelvaro.cds.protobuf.Uds;
import com.pelvaro.cds.protocol.worker.configuration.IConfiguration;
import com.pelvaro.cds.protocol.worker.dynamicdataquery.GetReply;
import com.pelvaro.cds.protocol.worker.dynamicdataquery.GetRequest;
import com.pelvaro.cds.protocol.worker.dynamicdataquery.IDynamicDataQuery;
import com.pelvaro.cds.protocol.worker.dynamicdataquery.WsHttpBindingIDynamicDataQueryEndpointImpl;
import com.pelvaro.cds.protocol.worker.launch.ILaunch;
import com.pelvaro.cds.protocol.worker.sessionmanager.ISessionManager;
import com.pelvaro.cds.util.CtxTraceContextInterceptor;
import com.pelvaro.xdl.juds.SocketType;
import com.pelvaro.xdl.juds.UnixDomainSocket;
import com.pelvaro.xdl.juds.UnixDomainSocketServer;

import java.io.File;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.commons.lang3.StringUtils;
import org.apache.cxf.endpoint.Endpoint;
import org.apache.cxf.endpoint.Server;
import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;
import org.apache.cxf.ws.addressing.WSAddressingFeature;
import org.apache.log4j.Logger;

/**
 * Bridges the Broker Agent beside this proxy to the controllers. The worker services the
 * controller calls are hosted here and forwarded to the Broker Agent on workerSocketFile; the
 * messages the Broker Agent sends on controllerSocketFile are forwarded to the controller. Both
 * start on the "Cbp Proxy" thread.
 */
public class CbpProxy {
	private static final Logger Log = Logger.getLogger(CbpProxy.class);
	private IInformationManager m_InformationManager;
	private SiteDiscoveryManager m_SiteDiscovery;
	private Map<ServiceId, JaxWsServerFactoryBean> m_ServiceHosts = new LinkedHashMap<ServiceId, JaxWsServerFactoryBean>();
	private volatile UnixDomainSocketServer m_ControllerSocket;
	private volatile boolean m_Stopped;

	/**
	 * The worker services forwarded to the Broker Agent, in start order.
	 */
	private enum ServiceId {
		LaunchManager, ConfigurationManager, SessionManager, QueryManager
	}

	/**
	 * IDynamicDataQuery as the controller calls it: every Get is answered by the Broker Agent.
	 */
	public static class DynamicDataQuery extends WsHttpBindingIDynamicDataQueryEndpointImpl {
		@Override
		public GetReply get(GetRequest request) {
			return ProtobufIDynamicDataQuery.ProxyGet(request);
		}
	}

	/**
	 * The handlers and the registrar read the information manager and the site discovery manager
	 * statically, so both are handed over here, before start() can accept anything.
	 */
	public CbpProxy(IInformationManager informationManager) {
		m_InformationManager = informationManager;
		ProtobufCbp.setInformationManager(informationManager);
		m_SiteDiscovery = new SiteDiscoveryManager(informationManager);
		ProtobufIRegistrar.setSiteDiscoveryManager(m_SiteDiscovery);
		AgentAuthInterceptor.instance().setAuthorizationManager(m_SiteDiscovery);
	}

	private void startWorkerAgentThread() {
		doAgentStartWcfServices();
		serveControllerSocket();
	}

	private void doAgentStartWcfServices() {
		Log.trace("CbpProxy.DoAgentStartWcfServices: Setting up CXF services");
		// An exception from one service ends the loop and is logged here; hosts already stored
		// stay running.
		try {
			for (ServiceId serviceId : ServiceId.values()) {
				if (!m_ServiceHosts.containsKey(serviceId)) {
					JaxWsServerFactoryBean serviceHost = initAndStartWcfService(serviceId);
					if (serviceHost != null) {
						synchronized (m_ServiceHosts) {
							if (m_Stopped) {
								serviceHost.getBus().shutdown(true);
								return;
							}
							m_ServiceHosts.put(serviceId, serviceHost);
						}
					}
				}
			}
			Log.trace("CbpProxy.DoAgentStartWcfServices: CXF services started");
		} catch (Exception err) {
			Log.error(String.format("CbpProxy.DoAgentStartWcfServices: Exception starting CXF services. Error: %s", err.getMessage()));
			Log.debug("Exception: ", err);
		}
	}

	private JaxWsServerFactoryBean initAndStartWcfService(ServiceId serviceId) {
		Log.trace(String.format("CbpProxy.InitAndStartWcfService: Setting up %s CXF service", serviceId));
		switch (serviceId) {
		case LaunchManager:
			return createCXFServer(ILaunch.class, new ProtobufILaunch(), "LaunchManager");
		case ConfigurationManager:
			return createCXFServer(IConfiguration.class, new ProtobufIConfiguration(), "ConfigurationManagerService");
		case SessionManager:
			return createCXFServer(ISessionManager.class, new ProtobufISessionManager(), "SessionManager");
		case QueryManager:
			return createCXFServer(IDynamicDataQuery.class, new DynamicDataQuery(), "QueryManagerCBPv1");
		default:
			Log.error(String.format("Unknown ServiceId: %s", serviceId));
			return null;
		}
	}

	/**
	 * Hosts one service as the agent hosts its own: same address, WSDL, authorization, Kerberos
	 * token validator and validation handler. The trace context interceptor fills the per-thread
	 * CtxTraceContext that the launch requests forward to the Broker Agent.
	 */
	private <T> JaxWsServerFactoryBean createCXFServer(Class<? super T> iface, T implementor, final String serviceName) {
		StringBuilder url = new StringBuilder("http://0.0.0.0");
		if (m_InformationManager.getPortNumber() != 80) {
			url.append(":");
			url.append(m_InformationManager.getPortNumber());
		}
		// The agent's service path: the registry root's segments below "Software".
		url.append(StringUtils.removeStart(RegistryNames.VdaRegistryRoot, "Software"));
		url.append("/");
		url.append(iface.getSimpleName());
		String hostService = "host@" + m_InformationManager.getComputerDnsName();

		JaxWsServerFactoryBean serverFactory = new JaxWsServerFactoryBean();
		serverFactory.setWsdlLocation(iface.getSimpleName() + ".wsdl");
		serverFactory.setServiceName(new QName("http://tempuri.org/", serviceName));
		serverFactory.setServiceClass(iface);
		serverFactory.setAddress(url.toString());
		serverFactory.setServiceBean(implementor);

		serverFactory.getInInterceptors().add(new LoggingInInterceptor());
		serverFactory.getOutInterceptors().add(new LoggingOutInterceptor());
		serverFactory.getInInterceptors().add(new CtxTraceContextInterceptor());
		serverFactory.getInInterceptors().add(AgentAuthInterceptor.instance());
		serverFactory.getFeatures().add(new WSAddressingFeature());

		Server server = serverFactory.create();
		Endpoint cxfEndpoint = server.getEndpoint();

		AgentKerberosTokenValidator validator = new AgentKerberosTokenValidator(hostService, "agent.server");
		cxfEndpoint.getEndpointInfo().setProperty("ws-security.bst.validator", validator);
		cxfEndpoint.getEndpointInfo().setProperty("jaxb-validation-event-handler",
				new CtxCxfValidationEventHandler(iface.getSimpleName()));

		Log.trace(String.format("CbpProxy.createCXFServer: %s hosted on %s", serviceName, url.toString()));
		return serverFactory;
	}

	/**
	 * Accepts the Broker Agent's connections on controllerSocketFile until stop() closes the
	 * server; each connection is served on a thread of its own.
	 */
	private void serveControllerSocket() {
		final int SOMAXCONN = 128;
		UnixDomainSocketServer socket = null;
		try {
			File file = new File(ProtobufCommon.controllerSocketFile);
			if (file.exists() && !file.delete()) {
				Log.error("CbpProxy.serveControllerSocket: failed to delete socket file");
			}
			socket = new UnixDomainSocketServer(ProtobufCommon.controllerSocketFile, SocketType.SOCK_STREAM, SOMAXCONN);
			m_ControllerSocket = socket;
			if (m_Stopped) {
				return;
			}
			Log.info(String.format("CbpProxy.serveControllerSocket: Listening on %s", ProtobufCommon.controllerSocketFile));
			while (true) {
				UnixDomainSocket sock = socket.accept();
				Thread t = new Thread(new ControllerConnection(sock));
				t.setName("Cbp Controller Connection");
				t.start();
			}
		} catch (Exception e) {
			if (m_ControllerSocket == null && socket != null) {
				Log.trace("CbpProxy.serveControllerSocket: Stopped");
			} else {
				Log.error(String.format("CbpProxy.serveControllerSocket: Exit because '%s'", e.getMessage()));
				Log.debug("Exception: ", e);
			}
		} finally {
			if (socket != null) {
				socket.close();
			}
		}
	}

	/**
	 * Reads the messages of one connection until the Broker Agent closes it. The handlers write
	 * their replies on the same socket. A message that fails closes the connection, so the Broker
	 * Agent waiting for its reply sees the end of the stream.
	 */
	private static class ControllerConnection implements Runnable {
		private UnixDomainSocket m_Socket;

		public ControllerConnection(UnixDomainSocket sock) {
			m_Socket = sock;
		}

		public void run() {
			try {
				InputStream in = m_Socket.getInputStream();
				ProtobufMessage data;
				while ((data = Uds.readMessage(in)) != null) {
					ToControllerMessage message = ToControllerMessage.parseFrom(data.getData());
					Log.trace(String.format("CbpProxy.ControllerConnection: %s.%s received", message.getInterface(), message.getMethod()));
					ProtobufCbp.ParseToControllerMessage(message, m_Socket);
				}
			} catch (Exception e) {
				Log.error(String.format("CbpProxy.ControllerConnection: Connection closed because '%s'", e.getMessage()));
				Log.debug("Exception: ", e);
			} finally {
				m_Socket.close();
			}
		}
	}

	private void closedownService() {
		synchronized (m_ServiceHosts) {
			m_Stopped = true;
			for (JaxWsServerFactoryBean serviceHost : m_ServiceHosts.values()) {
				try {
					// Shutting down the bus stops every endpoint on it.
					serviceHost.getBus().shutdown(true);
				} catch (Exception e) {
					Log.error(String.format("CbpProxy.ClosedownService: Failed to close CXF service. Error: %s", e.getMessage()));
					Log.debug("Exception: ", e);
				}
			}
			m_ServiceHosts.clear();
		}

		UnixDomainSocketServer socket = m_ControllerSocket;
		m_ControllerSocket = null;
		if (socket != null) {
			socket.close();
			socket.unlink();
		}

		ProtobufINotifyBroker.CloseNotifyConnectionChannel();
		ProtobufITicketing.CloseTicketingConnectionChannel();
	}

	/**
	 * Returns at once; the services and the socket start on the "Cbp Proxy" thread.
	 */
	protected void start() {
		Log.trace("CbpProxy.Start: Before start of background start up thread");
		m_Stopped = false;
		Thread cbpThread = new Thread(new Task.Task0<Void>() {
            @Override
            public void run() {
                startWorkerAgentThread();
            }
        });
		cbpThread.setName("Cbp Proxy");
		cbpThread.start();
	}

	public void stop() {
		closedownService();
	}
}
