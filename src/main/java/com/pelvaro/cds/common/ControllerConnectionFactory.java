/*
 * Builds CXF SOAP client proxies for four controller service interfaces and aims each one at the
 * address in an endpoint reference. Every public createControllerChannel overload ends in
 * attemptConnection. That method picks a WSDL-backed service class only when the requested
 * interface and the endpoint's contract string agree. It then optionally rewrites host and port,
 * adds logging interceptors, and puts the address and Kerberos/SPNEGO settings in the request
 * context. URI and WSDL URL failures are logged and give null instead of throwing. The list
 * overload tries endpoints in order until one yields a proxy.
 */
package com.pelvaro.cds.common;

import com.pelvaro.cds.protocol.controller.dynamicdatasink.DataSinkService;
import com.pelvaro.cds.protocol.controller.dynamicdatasink.IDynamicDataSink;
import com.pelvaro.cds.protocol.controller.notifybroker.INotifyBroker;
import com.pelvaro.cds.protocol.controller.notifybroker.NotifyBroker;
import com.pelvaro.cds.protocol.controller.registrar.EndpointReference;
import com.pelvaro.cds.protocol.controller.registrar.IRegistrar;
import com.pelvaro.cds.protocol.controller.registrar.Registrar;
import com.pelvaro.cds.protocol.controller.registrar.ServiceReference;
import com.pelvaro.cds.protocol.controller.ticketing.ITicketing;
import com.pelvaro.cds.protocol.controller.ticketing.TicketingService;
import com.pelvaro.cds.util.CtxIncomingInterceptor;
import com.pelvaro.cds.util.CtxOutgoingInterceptor;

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
import org.apache.log4j.Logger;

public class ControllerConnectionFactory implements IControllerConnectionFactory {
    private static final Logger Log = Logger.getLogger(ControllerConnectionFactory.class);

    // Create a WS proxy and initialize it with a single endpoint represented by an endpoint reference
    @Override
    public <T> T createControllerChannel(
            final Class<T> clazz,
            final EndpointReference endpointReference) {

        // Delegates with impersonate false, which later selects the "agent.client" JAAS context
        // instead of "user.notify.client".
        return createControllerChannel(clazz, endpointReference, false);
    }

    @Override
    public <T> T createControllerChannel(
            final Class<T> clazz,
            final EndpointReference endpointReference,
            final boolean impersonate) {

        Log.trace("ControllerConnnectionFactory.CreateControllerChannel: Enter");

        // Passing null and -1 disables both the host override and the port override, so the
        // endpoint's own address is used unchanged.
        final T proxy = attemptConnection(clazz, endpointReference, null, -1, impersonate);

        Log.trace("ControllerConnectionFactory.CreateControllerChannel: Exit");

        return proxy;
    }

    @Override
    public <T> T createControllerChannel(
            final Class<T> clazz,
            final EndpointReference endpointReference,
            final String connectUsingIpThisIpAddress,
            final int connectUsingIpThisPort) {

        return createControllerChannel(clazz, endpointReference, connectUsingIpThisIpAddress, connectUsingIpThisPort, false);
    }

    @Override
    public <T> T createControllerChannel(
        final Class<T> clazz,
        final EndpointReference endpointReference,
        final String connectUsingIpThisIpAddress,
        final int connectUsingIpThisPort,
        final boolean impersonate) {

        Log.trace("ControllerConnnectionFactory.CreateControllerChannel: Enter");

        // Returns null, with no exception, when the interface and contract do not match or the
        // address cannot be parsed.
        final T proxy = attemptConnection(clazz, endpointReference, connectUsingIpThisIpAddress, connectUsingIpThisPort, impersonate);

        Log.trace("ControllerConnectionFactory.CreateControllerChannel: Exit");

        return proxy;
    }

    // Create a WS proxy and initialize it with any number of endpoints represented by endpoint references
    @Override
    public <T> T createControllerChannel(
            final Class<T> clazz,
            final List<ServiceReference> servicesReferences) {

        return createControllerChannel(clazz, servicesReferences, false);
    }

    @Override
    public <T> T createControllerChannel(
            final Class<T> clazz,
            final List<ServiceReference> servicesReferences,
            final boolean impersonate) {

        Log.trace("ControllerConnectionFactory.CreateControllerChannel: Enter");

        T proxy = null;

        // Go through the list of controllers and stop at the first endpoint that yields a proxy
        for (ServiceReference servicesReference : servicesReferences) {
            // Endpoints are tried in list order within each service reference, and service
            // references are tried in list order too.
            for (EndpointReference endpointReference : servicesReference.getEndpoints().getEndpointReference()) {
                proxy = attemptConnection(clazz, endpointReference, null, -1, impersonate);
                if (proxy != null) break;
            }
            // The inner break only leaves the endpoint loop, so this second check is what stops
            // the scan of remaining service references.
            if (proxy != null) break;
        }

        Log.trace("ControllerConnectionFactory.CreateControllerChannel: Exit");

        // Null when the list is empty or no endpoint matched the requested interface.
        return proxy;
    }

    // The request context keeps the address and Kerberos settings made when the channel was built;
    // only the response context of the last call is cleared.
    @Override
    public <T> void cleanControllerChannel(final T channel) {
        ((BindingProvider) channel).getResponseContext().clear();
    }

    @Override
    public <T> void closeControllerChannel(final T channel) {
        // Tears down the CXF client behind the proxy, not just its per-call state as
        // cleanControllerChannel does.
        ClientProxy.getClient(channel).destroy();
    }

    private static <T> T attemptConnection(
            final Class<T> clazz,
            final EndpointReference endpoint,
            final String connectUsingIpThisIpAddress,
            final int connectUsingIpThisPort,
            final boolean impersonate) {

        T proxy = null;

        // Returning null here lets the list overload carry on with the next endpoint.
        if (endpoint == null) {
            Log.error("ControllerConnectionFactory.AttemptConnection: Error: Specified endpoint is null");
            return proxy;
        }

        try {
            // Both checks must hold: asking for ITicketing with a contract containing only
            // "Registrar" matches no branch and returns null without logging.
            if ((clazz == IRegistrar.class) && endpoint.getContract().contains("Registrar")) {
                proxy = clazz.cast(constructIRegistrar());
            }
            else if ((clazz == ITicketing.class) && endpoint.getContract().contains("Ticketing")) {
                proxy = clazz.cast(constructITicketing());
            }
            else if ((clazz == IDynamicDataSink.class) && endpoint.getContract().contains("DynamicDataSink")) {
                proxy = clazz.cast(constructIDynamicDataSink());
            }
            else if ((clazz == INotifyBroker.class) && endpoint.getContract().contains("NotifyBroker")) {
                proxy = clazz.cast(constructINotifyBroker());
            }
    
            // With no matching branch, nothing below runs and null is returned.
            if (proxy != null) {
                URI uri = new URI(endpoint.getAddress());
    
                if (!StringUtils.isEmpty(connectUsingIpThisIpAddress)) {
                    // The four-argument URI constructor keeps scheme, path and fragment but drops
                    // port, user info and query, so an address on port 8443 becomes the same
                    // scheme and path on the new host with no port.
                    uri = new URI(uri.getScheme(),
                                  connectUsingIpThisIpAddress, // Override only the host part
                                  uri.getPath(),
                                  uri.getFragment());
                }

                // Only ports other than -1 and 80 are applied; with 80 the URI keeps whatever port
                // it has, which after a host override is none, so the scheme default is used.
                if (connectUsingIpThisPort > -1 && connectUsingIpThisPort != 80) {
                    uri = UriBuilder.fromUri(uri).port(connectUsingIpThisPort).build();
                }
    
                // The SPN comes from the original endpoint host, not the override IP, so Kerberos
                // still names the real service host when connecting by IP.
                final String spn = AgentUtils.getHostSpnFromFqdn(new URI(endpoint.getAddress()).getHost());
    
                final Endpoint cxfEndpoint = ClientProxy.getClient(proxy).getEndpoint();
    
                cxfEndpoint.getOutInterceptors().add(new LoggingOutInterceptor());
                cxfEndpoint.getInInterceptors().add(new LoggingInInterceptor());

                // Checked once at creation, so enabling trace later does not add these
                // interceptors to existing proxies.
                if (Log.isTraceEnabled()) {
                    cxfEndpoint.getOutInterceptors().add(new CtxOutgoingInterceptor());
                    cxfEndpoint.getInInterceptors().add(new CtxIncomingInterceptor());
                }

                Map<String, Object> ctx = ((BindingProvider) proxy).getRequestContext();

                // The possibly rewritten address replaces the one from the WSDL.
                ctx.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, uri.toString());
                // The impersonate flag only changes which JAAS login context is used for the
                // Kerberos credentials.
                ctx.put("ws-security.kerberos.jaas.context", impersonate ? "user.notify.client" : "agent.client");
                ctx.put("ws-security.spnego.client.action", new BrokerSpnegoClientAction());
                ctx.put("ws-security.kerberos.spn", spn);

                // The handler is named after the interface, e.g. "IRegistrar", and lets unexpected
                // elements in responses through.
                cxfEndpoint.getEndpointInfo().setProperty(
                    "jaxb-validation-event-handler",
                    new CtxCxfValidationEventHandler(clazz.getSimpleName())
                );

                // Assumes the client endpoint is a CXF EndpointImpl; the flag is set on its bus
                // rather than on this endpoint.
                final Bus bus = ((EndpointImpl) cxfEndpoint).getBus();
                (bus.getProperties()).put("soap.no.validate.parts", true);
            }
        }
        catch (URISyntaxException e) {
            Log.error(String.format("ControllerConnectionFactory.AttemptConnection: Invalid service host address. Error: %s", e.getMessage()));
            // Drops the partly configured proxy so a bad address reads as a failed connection.
            proxy = null;
            Log.debug("Exception: ", e);
        }
        catch (UriBuilderException e) {
            Log.error(String.format("ControllerConnectionFactory.AttemptConnection: URI could not be constructed. Error: %s", e.getMessage()));
            proxy = null;
            Log.debug("Exception: ", e);
        }
        catch (MalformedURLException e) {
            // Proxy is already null here because the construct methods throw before any
            // assignment.
            Log.error(String.format("ControllerConnectionFactory.AttemptConnection: Invalid WDSL Location. Error: %s", e.getMessage()));
            Log.debug("Exception: ", e);
        }

        return proxy;
    }

    /**
     * Each call loads the WSDL again from the classpath through the system class loader and builds
     * a new service object.
     */
    private static IRegistrar constructIRegistrar() throws MalformedURLException {
        // Create URL using custom URL stream handler
        URL url = new URL(null, "classpath:IRegistrar.wsdl", new AgentURLStreamHandler(ClassLoader.getSystemClassLoader()));

        Registrar registrar = new Registrar(url);
        return registrar.getWsHttpBindingIRegistrarEndpoint();
    }

    private static ITicketing constructITicketing() throws MalformedURLException {
        // Create URL using custom URL stream handler
        URL url = new URL(null, "classpath:ITicketing.wsdl", new AgentURLStreamHandler(ClassLoader.getSystemClassLoader()));

        TicketingService ticketing = new TicketingService(url);
        return ticketing.getWsHttpBindingITicketingEndpoint();
    }

    private static IDynamicDataSink constructIDynamicDataSink() throws MalformedURLException {
        // Create URL using custom URL stream handler
        URL url = new URL(null, "classpath:IDynamicDataSink.wsdl", new AgentURLStreamHandler(ClassLoader.getSystemClassLoader()));

        DataSinkService datasink = new DataSinkService(url);
        return datasink.getWsHttpBindingIDynamicDataSinkEndpoint();
    }

    private static INotifyBroker constructINotifyBroker() throws MalformedURLException {
        // Create URL using custom URL stream handler
        URL url = new URL(null, "classpath:INotifyBroker.wsdl", new AgentURLStreamHandler(ClassLoader.getSystemClassLoader()));

        NotifyBroker notify = new NotifyBroker(url);
        return notify.getWsHttpBindingINotifyBrokerEndpoint();
    }

}
