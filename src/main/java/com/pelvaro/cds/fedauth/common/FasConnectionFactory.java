/*
 * Builds SOAP client proxies for the three credential service interfaces (IConvertCredentials,
 * ILogonCsp, IVirtualSmartcard) and points each one at a single endpoint. The public
 * createFasChannel overloads log entry and exit, then delegate to one of two helpers.
 * attemptConnection takes its proxies from one ConvertCredentials instance that it creates lazily
 * and shares, while attemptConnection1 takes them from a ConvertCredentials the caller passes in.
 * Each path chooses the proxy by matching the requested interface against the endpoint's contract
 * string, applies any IP or port override to the address, and then sets Kerberos/SPNEGO properties
 * and logging interceptors; the shared path also sets timeouts. Address and WSDL errors are logged
 * and end in a null return rather than an exception.
 */
package com.pelvaro.cds.fedauth.common;

import com.pelvaro.cds.common.AgentURLStreamHandler;
import com.pelvaro.cds.common.AgentUtils;
import com.pelvaro.cds.common.BrokerSpnegoClientAction;
import com.pelvaro.cds.common.CtxCxfValidationEventHandler;
import com.pelvaro.cds.fedauth.protocol.ConvertCredentials;
import com.pelvaro.cds.fedauth.protocol.EndpointReference;
import com.pelvaro.cds.fedauth.protocol.IConvertCredentials;
import com.pelvaro.cds.fedauth.protocol.ILogonCsp;
import com.pelvaro.cds.fedauth.protocol.IVirtualSmartcard;
import com.pelvaro.cds.fedauth.protocol.ServiceReference;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import javax.ws.rs.core.UriBuilder;
import javax.ws.rs.core.UriBuilderException;
import javax.xml.ws.BindingProvider;

import org.apache.commons.lang.StringUtils;
import org.apache.cxf.Bus;
import org.apache.cxf.endpoint.Endpoint;
import org.apache.cxf.endpoint.EndpointImpl;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.interceptor.LoggingInInterceptor;
import org.apache.cxf.interceptor.LoggingOutInterceptor;
import org.apache.cxf.transport.http.HTTPConduit;
import org.apache.cxf.transports.http.configuration.HTTPClientPolicy;
import org.apache.log4j.Logger;

/**
 * This class is used to create connections to FAS controller servers
 */
public class FasConnectionFactory implements IFasConnectionFactory {

	private static final Logger Log = Logger.getLogger(FasConnectionFactory.class);
	/**
	 * Shared by all three construct methods and created on first use from the classpath WSDL. The
	 * synchronized static methods guard its lazy creation, and once it is set it is never
	 * replaced.
	 */
	private static ConvertCredentials convertCredentials = null;
	
	/**
	 * Same as the impersonate overload with impersonate false, so the "agent.client" JAAS context
	 * is used.
	 */
	public <T> T createFasChannel(Class<T> serviceClassName, EndpointReference endpoint) {
		return createFasChannel(serviceClassName, endpoint, false);
	}

	public <T> T createFasChannel(Class<T> serviceClassName, EndpointReference endpoint, boolean impersonate) {
		Log.trace("FasConnectionFactory.CreateControllerChannel: Enter");
		// null and -1 mean no IP or port override, so the endpoint's own address is used as it
		// stands.
		T service = attemptConnection(serviceClassName, endpoint, null, -1, impersonate);		
		Log.trace("FasConnectionFactory.CreateControllerChannel: Exit");
		return service;
	}
	
	public <T> T createFasChannel(Class<T> serviceClassName, EndpointReference endpoint, String connectUsingIpThisIpAddress, int connectUsingIpThisPort) {
		return createFasChannel(serviceClassName, endpoint, connectUsingIpThisIpAddress, connectUsingIpThisPort, false);
	}
	
	
	/**
	 * Takes proxies from the given ConvertCredentials instead of the shared one and never
	 * impersonates. conv is dereferenced only when the interface and contract match, so it must be
	 * non-null in that case.
	 */
	public <T> T createFasChannel(Class<T> serviceClassName, ConvertCredentials conv, EndpointReference endpoint, String connectUsingIpThisIpAddress, int connectUsingIpThisPort) {
		
		Log.trace("FasConnectionFactory.CreateControllerChannel: Enter");
		T service = attemptConnection1(serviceClassName, conv, endpoint, connectUsingIpThisIpAddress, connectUsingIpThisPort, false);		
		Log.trace("FasConnectionFactory.CreateControllerChannel: Exit");
		return service;
	}
	
	public <T> T createFasChannel(Class<T> serviceClassName, EndpointReference endpoint, String connectUsingIpThisIpAddress, int connectUsingIpThisPort, boolean impersonate) {
		Log.trace("FasConnectionFactory.CreateControllerChannel: Enter");
		T service = attemptConnection(serviceClassName, endpoint, connectUsingIpThisIpAddress, connectUsingIpThisPort, impersonate);
		
		Log.trace("FasConnectionFactory.CreateControllerChannel: Exit");
		return service;
	}
	
	public <T> T createFasChannel(Class<T> serviceClassName, List<ServiceReference> serviceReferences) {
		return createFasChannel(serviceClassName, serviceReferences, false);
	}
	
	/**
	 * Tries every endpoint of each service reference, in list order, and returns the first
	 * non-null proxy; an empty list or no match gives null. attemptConnection makes no network
	 * call, so success means only that the contract matched and the address parsed, not that a
	 * server answered.
	 */
	public <T> T createFasChannel(Class<T> serviceClassName, List<ServiceReference> serviceReferences, boolean impersonate) {
		Log.trace("FasConnectionFactory.CreateControllerChannel: Enter");

		T service = null;
		boolean connectionEstablished = false;

		for (ServiceReference serviceReference : serviceReferences) {
			for (EndpointReference endpoint : serviceReference.getEndpoints().getEndpointReference()) {
				if ((service = attemptConnection(serviceClassName, endpoint, null, -1, impersonate)) != null) {
					connectionEstablished = true;
					break;
				}
			}

			// Ends the outer loop as well once the inner loop has found a proxy.
			if (connectionEstablished)
				break;
		}

		Log.trace("FasConnectionFactory.CreateControllerChannel: Exit");
		return service;
	}
	
	/**
	 * Returns null when the endpoint is null, when the requested interface is not one of the three
	 * known ones, when the endpoint's contract lacks the matching name, or when an address or WSDL
	 * error is caught.
	 */
	private static <T> T attemptConnection(Class<T> serviceClassName, EndpointReference endpoint, String connectUsingIpThisIpAddress, int connectUsingIpThisPort, boolean impersonate) {
		
		T service = null;

		if (endpoint == null) {
			Log.error("FasConnectionFactory.AttemptConnection: Error: Specified endpoint is null");
			return service;
		}

		try {
			
			// Both the exact interface and a substring of the contract must match. For example,
			// IConvertCredentials against a contract containing "ConvertCredentials" yields a
			// proxy, while ILogonCsp against that same endpoint falls through every branch and
			// leaves service null.
			if (serviceClassName == IConvertCredentials.class && endpoint.getContract().contains(FasConstants.ConvertCredentialsContract)) {
				service = serviceClassName.cast(constructIConvertCredentials());
			}
			else if (serviceClassName == ILogonCsp.class && endpoint.getContract().contains(FasConstants.LogonCspContract)) {
				service = serviceClassName.cast(constructILogonCsp());
			}
			else if (serviceClassName == IVirtualSmartcard.class && endpoint.getContract().contains(FasConstants.VirtualSmartcardContract)) {
				service = serviceClassName.cast(constructIVirtualSmartcard());
			}
			
			if (service != null) {

				URI serviceHostUri = new URI(endpoint.getAddress());

				if (!StringUtils.isEmpty(connectUsingIpThisIpAddress))
					serviceHostUri = new URI(serviceHostUri.getScheme(), serviceHostUri.getUserInfo(), connectUsingIpThisIpAddress, serviceHostUri.getPort(), serviceHostUri.getPath(), serviceHostUri.getQuery(), serviceHostUri.getFragment());

				// The port changes only for values other than -1 and 80. A value of 8080 gives
				// host:8080, while 80 or -1 keeps whatever port the address already had, even when
				// that port is not 80.
				if (connectUsingIpThisPort > -1 && connectUsingIpThisPort != FasConstants.Port)
					serviceHostUri = UriBuilder.fromUri(serviceHostUri).port(connectUsingIpThisPort).build();

				// The SPN comes from the original address's host, not from the IP override, so it
				// still names the host even when the connection goes to an IP.
				String spn = AgentUtils.getHostSpnFromFqdn(new URI(endpoint.getAddress()).getHost());
				
				Endpoint cxfEndpoint = ClientProxy.getClient(service).getEndpoint();
				cxfEndpoint.getOutInterceptors().add(new LoggingOutInterceptor());
		        cxfEndpoint.getInInterceptors().add(new LoggingInInterceptor() );
				
				Map<String, Object> ctx = ((BindingProvider) service).getRequestContext();
				ctx.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, serviceHostUri.toString());
				// Impersonation switches the JAAS login context used for Kerberos from
				// "agent.client" to "user.notify.client".
				ctx.put("ws-security.kerberos.jaas.context", impersonate ? "user.notify.client" : "agent.client");
				ctx.put("ws-security.spnego.client.action", new BrokerSpnegoClientAction());
				ctx.put("ws-security.kerberos.spn", spn);
				
				//apply the FAS timeout to the known client transport timeout properties
				ctx.put("org.apache.cxf.jms.client.timeout", FasConstants.TimeoutMillis);
				ctx.put("com.sun.xml.ws.developer.JAXWSProperties.CONNECT_TIMEOUT", FasConstants.TimeoutMillis);
				ctx.put("com.sun.xml.ws.connect.timeout", FasConstants.TimeoutMillis);
				ctx.put("com.sun.xml.ws.internal.connect.timeout", FasConstants.TimeoutMillis);
				ctx.put("com.sun.xml.ws.request.timeout", FasConstants.TimeoutMillis);
				ctx.put("com.sun.xml.internal.ws.request.timeout", FasConstants.TimeoutMillis);
				ctx.put("javax.xml.ws.client.connectionTimeout", FasConstants.TimeoutMillis);
				ctx.put("javax.xml.ws.client.receiveTimeout", FasConstants.TimeoutMillis);
				
				// Sets the same timeout at the HTTP transport level; setClient replaces any client
				// policy the conduit already held.
				HTTPConduit http = (HTTPConduit)ClientProxy.getClient(service).getConduit();
			    HTTPClientPolicy httpClientPolicy = new HTTPClientPolicy();

			    httpClientPolicy.setConnectionTimeout(FasConstants.TimeoutMillis);
			    httpClientPolicy.setReceiveTimeout(FasConstants.TimeoutMillis);
			    http.setClient(httpClientPolicy);
								
				//register the jaxb validation event handler
				cxfEndpoint.getEndpointInfo().setProperty("jaxb-validation-event-handler", new CtxCxfValidationEventHandler(serviceClassName.getSimpleName()));
				
				//turn off SOAP part validation
				Bus bus = ((EndpointImpl)cxfEndpoint).getBus();
		        // Stored on the bus rather than on the endpoint, so it applies to whatever uses
		        // that bus, not just this client.
		        bus.getProperties().put("soap.no.validate.parts", true);  
			}
		}
		catch(URISyntaxException uriSyntaxEx) {
			Log.error(String.format("FasConnectionFactory.AttemptConnection: Invalid service host address. Error: %s", uriSyntaxEx.getMessage()));
			Log.debug("Exception: ", uriSyntaxEx);
			// Reset because the proxy may already exist when the URI fails, and callers must get
			// null rather than a half-configured proxy.
			service = null;
		}
		catch(UriBuilderException uriBuildEx) {
			Log.error(String.format("FasConnectionFactory.AttemptConnection: URI could not be constructed. Error: %s", uriBuildEx.getMessage()));
			Log.debug("Exception: ", uriBuildEx);
			service = null;
		}
		catch(MalformedURLException e) {
			// Thrown only while the shared proxy is being built, before service is assigned, so
			// service is already null here.
			Log.error(String.format("FasConnectionFactory.AttemptConnection: Invalid WDSL Location. Error: %s", e.getMessage()));
			Log.debug("Exception: ", e);
		}

		return service;
	}
	/**
	 * Applies the same address, Kerberos and validation setup as attemptConnection, but takes
	 * proxies from conv and sets no timeout properties or HTTP client policy.
	 */
	private static <T> T attemptConnection1(Class<T> serviceClassName, ConvertCredentials conv, EndpointReference endpoint, String connectUsingIpThisIpAddress, int connectUsingIpThisPort, boolean impersonate) {

		T service = null;

		if (endpoint == null) {
			Log.error("FasConnectionFactory.AttemptConnection: Error: Specified endpoint is null");
			return service;
		}

		try {
			
			if (serviceClassName == IConvertCredentials.class && endpoint.getContract().contains(FasConstants.ConvertCredentialsContract)) {
				service = serviceClassName.cast(conv.getWSHttpBindingIConvertCredentials());
			}
			else if (serviceClassName == ILogonCsp.class && endpoint.getContract().contains(FasConstants.LogonCspContract)) {
				service = serviceClassName.cast(conv.getWSHttpBindingILogonCsp());
			}
			else if (serviceClassName == IVirtualSmartcard.class && endpoint.getContract().contains(FasConstants.VirtualSmartcardContract)) {
				service = serviceClassName.cast(conv.getWSHttpBindingIVirtualSmartcard());
			}
			
			if (service != null) {

				URI serviceHostUri = new URI(endpoint.getAddress());

				if (!StringUtils.isEmpty(connectUsingIpThisIpAddress))
					serviceHostUri = new URI(serviceHostUri.getScheme(), serviceHostUri.getUserInfo(), connectUsingIpThisIpAddress, serviceHostUri.getPort(), serviceHostUri.getPath(), serviceHostUri.getQuery(), serviceHostUri.getFragment());

				if (connectUsingIpThisPort > -1 && connectUsingIpThisPort != FasConstants.Port)
					serviceHostUri = UriBuilder.fromUri(serviceHostUri).port(connectUsingIpThisPort).build();

				String spn = AgentUtils.getHostSpnFromFqdn(new URI(endpoint.getAddress()).getHost());
				
				Endpoint cxfEndpoint = ClientProxy.getClient(service).getEndpoint();
				cxfEndpoint.getOutInterceptors().add(new LoggingOutInterceptor());
		        cxfEndpoint.getInInterceptors().add(new LoggingInInterceptor() );
				
				Map<String, Object> ctx = ((BindingProvider) service).getRequestContext();
				ctx.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, serviceHostUri.toString());
				ctx.put("ws-security.kerberos.jaas.context", impersonate ? "user.notify.client" : "agent.client");
				ctx.put("ws-security.spnego.client.action", new BrokerSpnegoClientAction());
				ctx.put("ws-security.kerberos.spn", spn);
								
				//register the jaxb validation event handler
				cxfEndpoint.getEndpointInfo().setProperty("jaxb-validation-event-handler", new CtxCxfValidationEventHandler(serviceClassName.getSimpleName()));
				
				//turn off SOAP part validation
				Bus bus = ((EndpointImpl)cxfEndpoint).getBus();
		        bus.getProperties().put("soap.no.validate.parts", true);  
			}
		}
		catch(URISyntaxException uriSyntaxEx) {
			Log.error(String.format("FasConnectionFactory.AttemptConnection: Invalid service host address. Error: %s", uriSyntaxEx.getMessage()));
			Log.debug("Exception: ", uriSyntaxEx);
			service = null;
		}
		catch(UriBuilderException uriBuildEx) {
			Log.error(String.format("FasConnectionFactory.AttemptConnection: URI could not be constructed. Error: %s", uriBuildEx.getMessage()));
			Log.debug("Exception: ", uriBuildEx);
			service = null;
		}

		return service;
	}


	/**
	 * Synchronized on the class, like the other two construct methods, so only one
	 * ConvertCredentials is created even when first calls run concurrently. The WSDL URL is built
	 * on every call but used only on the first.
	 */
	private static synchronized IConvertCredentials constructIConvertCredentials() throws MalformedURLException {
		
		// java.net.URL has no built-in handler for the "classpath:" scheme, so the
		// AgentURLStreamHandler is passed to resolve it through the system class loader.
		URL wsdlUrl = new URL(null, "classpath:singleWSDL.wsdl", new AgentURLStreamHandler(ClassLoader.getSystemClassLoader()));
		IConvertCredentials service = null;
		if(convertCredentials == null)
			convertCredentials=new ConvertCredentials(wsdlUrl);
		
		
		service = convertCredentials.getWSHttpBindingIConvertCredentials();
		return service;
	}
	
	/**
	 * Follows the same lazy shared-instance pattern and returns the LogonCsp port.
	 */
	private static synchronized ILogonCsp constructILogonCsp() throws MalformedURLException {
		
		URL wsdlUrl = new URL(null, "classpath:singleWSDL.wsdl", new AgentURLStreamHandler(ClassLoader.getSystemClassLoader()));
		ILogonCsp service = null;
		if(convertCredentials == null)
			convertCredentials=new ConvertCredentials(wsdlUrl);
		
		
		service = convertCredentials.getWSHttpBindingILogonCsp();
		return service;
	}
	
	/**
	 * Follows the same lazy shared-instance pattern and returns the VirtualSmartcard port.
	 */
	private static synchronized IVirtualSmartcard constructIVirtualSmartcard() throws MalformedURLException {
		
		URL wsdlUrl = new URL(null, "classpath:singleWSDL.wsdl", new AgentURLStreamHandler(ClassLoader.getSystemClassLoader()));
		IVirtualSmartcard service = null;
		if(convertCredentials == null)
			convertCredentials=new ConvertCredentials(wsdlUrl);
		
		service = convertCredentials.getWSHttpBindingIVirtualSmartcard();
		return service;
	}
}
