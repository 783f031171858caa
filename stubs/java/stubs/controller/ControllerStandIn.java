package stubs.controller;

import com.pelvaro.cds.common.AgentURLStreamHandler;
import com.pelvaro.cds.protocol.controller.dynamicdatasink.IDynamicDataSink;
import com.pelvaro.cds.protocol.controller.dynamicdatasink.NotifyReply;
import com.pelvaro.cds.protocol.controller.dynamicdatasink.NotifyRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.AppChangeRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.DisconnectRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.INotifyBroker;
import com.pelvaro.cds.protocol.controller.notifybroker.LogonCompleteRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.LogonRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.LogonRequest2;
import com.pelvaro.cds.protocol.controller.notifybroker.NotifyBrokerReply;
import com.pelvaro.cds.protocol.controller.notifybroker.PreLogoffRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.ReconnectRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.ReconnectRequest2;
import com.pelvaro.cds.protocol.controller.notifybroker.TerminatedRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.UserNotifyRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.UserNotifyRequest2;
import com.pelvaro.cds.protocol.controller.registrar.ArrayOfEndpointReference;
import com.pelvaro.cds.protocol.controller.registrar.ArrayOfServiceReference;
import com.pelvaro.cds.protocol.controller.registrar.ArrayOfstring;
import com.pelvaro.cds.protocol.controller.registrar.DeregisterRequest;
import com.pelvaro.cds.protocol.controller.registrar.EndpointReference;
import com.pelvaro.cds.protocol.controller.registrar.GctRegistrationReply;
import com.pelvaro.cds.protocol.controller.registrar.GctRegistrationRequest;
import com.pelvaro.cds.protocol.controller.registrar.IRegistrar;
import com.pelvaro.cds.protocol.controller.registrar.KeyRegistrationReply;
import com.pelvaro.cds.protocol.controller.registrar.KeyRegistrationRequest;
import com.pelvaro.cds.protocol.controller.registrar.KeySignReply;
import com.pelvaro.cds.protocol.controller.registrar.KeySignRequest;
import com.pelvaro.cds.protocol.controller.registrar.Ping2Reply;
import com.pelvaro.cds.protocol.controller.registrar.Ping2Request;
import com.pelvaro.cds.protocol.controller.registrar.RegisterRequest;
import com.pelvaro.cds.protocol.controller.registrar.RegisterRequest2;
import com.pelvaro.cds.protocol.controller.registrar.Reply;
import com.pelvaro.cds.protocol.controller.registrar.ServiceReference;
import com.pelvaro.cds.protocol.controller.ticketing.GetIconsReply;
import com.pelvaro.cds.protocol.controller.ticketing.GetIconsRequest;
import com.pelvaro.cds.protocol.controller.ticketing.GetResourceDetailsReply;
import com.pelvaro.cds.protocol.controller.ticketing.GetResourceDetailsRequest;
import com.pelvaro.cds.protocol.controller.ticketing.GetServiceDetailsReply;
import com.pelvaro.cds.protocol.controller.ticketing.GetServiceDetailsRequest;
import com.pelvaro.cds.protocol.controller.ticketing.ITicketing;
import com.pelvaro.cds.protocol.controller.ticketing.ReversePrepareSessionReply;
import com.pelvaro.cds.protocol.controller.ticketing.ReversePrepareSessionRequest;
import com.pelvaro.cds.protocol.controller.ticketing.ValidateAppReply;
import com.pelvaro.cds.protocol.controller.ticketing.ValidateAppRequest;
import com.pelvaro.cds.protocol.controller.ticketing.ValidateReply;
import com.pelvaro.cds.protocol.controller.ticketing.ValidateRequest;
import com.pelvaro.cds.protocol.controller.ticketing.ValidateResult;
import com.pelvaro.cds.protocol.worker.launch.PrepareRequest;
import com.pelvaro.cds.protocol.worker.launch.ResourceDetails;
import com.pelvaro.cds.protocol.worker.queryagent.IQueryAgent;
import com.pelvaro.cds.protocol.worker.queryagent.QueryAllSessionsRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Resource;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.ws.WebServiceContext;

import org.apache.cxf.Bus;
import org.apache.cxf.BusFactory;
import org.apache.cxf.endpoint.Server;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.cxf.jaxws.JaxWsServerFactoryBean;
import org.apache.cxf.ws.addressing.WSAddressingFeature;
import org.apache.cxf.ws.policy.PolicyEngine;

/**
 * Stand-in for the controller (broker) that the agent registers with: it is not a controller, it
 * hosts the project's own generated IRegistrar, INotifyBroker, ITicketing and IDynamicDataSink on
 * this machine, records every call it receives and answers from what it received.
 *
 * Register is accepted softly, then the stand-in calls the agent back (QueryAllSessions) so the agent
 * becomes hard registered; Ping2 is answered with the configured heartbeat period.
 *
 * It authenticates as the directory host's computer DDC1 (keytab /var/lib/cds-directory/ddc1.keytab):
 * the agent's calls arrive over SPNEGO (the controller WSDLs' SpnegoContextToken policy) and its calls
 * to the agent carry a Kerberos token.
 *
 * Run: java -cp ... stubs.controller.ControllerStandIn [port]   (default 8090, the seed's
 * ControllerRegistrarPort); the controller's host name is ddc1.example.test. Each line of its
 * standard input calls one operation of the registered agent's services (see call()).
 */
public class ControllerStandIn implements IRegistrar, INotifyBroker, ITicketing, IDynamicDataSink
{
    public static final String HostName = "ddc1.example.test";
    private static final String TempUri = "http://tempuri.org/";
    // The vendor segment of the addresses, as the agent's registry root spells it.
    private static final String Vendor = com.pelvaro.cds.common.LDAPSearch.VdaRegistryRoot.split("/")[1];
    private static final String Keytab = System.getProperty("stubs.controller.keytab", "/var/lib/cds-directory/ddc1.keytab");
    private static final String ServerLogin = "ddc.server";
    private static final String ClientLogin = "ddc.client";

    /** One call the stand-in received. */
    public static class Call
    {
        public final String operation;
        public final Object request;
        /** The Kerberos name the call was authenticated as, or null. */
        public final String principal;
        public final long time = System.currentTimeMillis();

        Call(String operation, Object request, String principal)
        {
            this.operation = operation;
            this.request = request;
            this.principal = principal;
        }
    }

    private final int m_Port;
    private final int m_HeartbeatMs;
    private final List<Server> m_Servers = new ArrayList<Server>();
    private final List<Call> m_Calls = Collections.synchronizedList(new ArrayList<Call>());
    private volatile List<ServiceReference> m_AgentServices = new ArrayList<ServiceReference>();
    private volatile boolean m_Refusing;
    @Resource
    private WebServiceContext m_Context;

    public ControllerStandIn(int port, int heartbeatMs)
    {
        m_Port = port;
        m_HeartbeatMs = heartbeatMs;
    }

    public static void main(String[] args) throws Exception
    {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        ControllerStandIn standIn = new ControllerStandIn(port, Integer.getInteger("stubs.controller.heartbeatMs", 10000));
        standIn.start();
        System.out.println("ControllerStandIn: listening on port " + port);

        // The caller: one call of the agent's services per line of standard input.
        BufferedReader commands = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = commands.readLine(); line != null; line = commands.readLine())
        {
            if (!line.trim().isEmpty())
            {
                System.out.println(standIn.call(line.trim().split("\\s+")));
            }
        }
        Thread.currentThread().join();
    }

    private static final Map<String, String> AgentServiceNames = new HashMap<String, String>();
    static
    {
        AgentServiceNames.put("ILaunch", "LaunchManager");
        AgentServiceNames.put("IConfiguration", "ConfigurationManagerService");
        AgentServiceNames.put("ISessionManager", "SessionManager");
        AgentServiceNames.put("IQueryAgent", "QueryManagerCBPv1_5");
    }

    /**
     * Calls one operation of the agent's services: "<contract> <operation> [argument...]", for
     * example "IQueryAgent queryAllSessions" or "ILaunch prepareSession request.xml". A String
     * parameter takes its argument as it is; any other takes an XML file holding it (any root
     * element), or an empty request when the argument is left out. Returns the reply as XML.
     */
    public String call(String[] command)
    {
        try
        {
            Class<?> contract = Class.forName("com.pelvaro.cds.protocol.worker." + contractPackage(command[0]) + "." + command[0]);
            Object channel = agentChannel(contract, AgentServiceNames.get(command[0]));
            for (Method method : contract.getMethods())
            {
                if (!method.getName().equalsIgnoreCase(command[1]))
                {
                    continue;
                }
                Class<?>[] types = method.getParameterTypes();
                Object[] arguments = new Object[types.length];
                for (int i = 0; i < types.length; i++)
                {
                    String argument = command.length > i + 2 ? command[i + 2] : null;
                    if (types[i] == String.class)
                    {
                        arguments[i] = argument;
                    }
                    else if (argument != null)
                    {
                        arguments[i] = JAXBContext.newInstance(types[i]).createUnmarshaller()
                                .unmarshal(new StreamSource(new File(argument)), types[i]).getValue();
                    }
                    else
                    {
                        arguments[i] = types[i].getConstructor().newInstance();
                    }
                }
                // Recorded as "<contract>.<operation>", e.g. the launches it prepared.
                record(command[0] + "." + method.getName(), arguments.length == 1 ? arguments[0] : arguments);
                Object reply = method.invoke(channel, arguments);
                if (reply == null)
                {
                    return method.getReturnType() == void.class ? "ok" : "null";
                }
                StringWriter xml = new StringWriter();
                Marshaller marshaller = JAXBContext.newInstance(reply.getClass()).createMarshaller();
                marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
                marshaller.marshal(new JAXBElement<Object>(new QName("reply"), Object.class, reply), xml);
                return xml.toString();
            }
            return "error: no operation " + command[1];
        }
        catch (InvocationTargetException e)
        {
            return "error: " + e.getCause();
        }
        catch (Exception e)
        {
            return "error: " + e;
        }
    }

    private static String contractPackage(String contract)
    {
        switch (contract)
        {
            case "ILaunch":
                return "launch";
            case "IConfiguration":
                return "configuration";
            case "ISessionManager":
                return "sessionmanager";
            default:
                return "queryagent";
        }
    }

    public void start() throws Exception
    {
        installLogins();
        // The SPNEGO token is accepted twice (by SpnegoPrincipalInterceptor and by CXF).
        System.setProperty("sun.security.krb5.rcache", "none");
        host(IRegistrar.class, "Registrar");
        host(INotifyBroker.class, "NotifyBroker");
        host(ITicketing.class, "TicketingService");
        host(IDynamicDataSink.class, "DataSinkService");
    }

    public void stop()
    {
        for (Server server : m_Servers)
        {
            server.destroy();
        }
        m_Servers.clear();
    }

    /** While set, Register is answered with a refusal. */
    public void setRefusing(boolean refusing)
    {
        m_Refusing = refusing;
    }

    /** The calls received so far, oldest first. */
    public List<Call> getCalls()
    {
        synchronized (m_Calls)
        {
            return new ArrayList<Call>(m_Calls);
        }
    }

    /** The calls of one operation received so far. */
    public List<Call> getCalls(String operation)
    {
        List<Call> calls = new ArrayList<Call>();
        for (Call call : getCalls())
        {
            if (call.operation.equals(operation))
            {
                calls.add(call);
            }
        }
        return calls;
    }

    public String address(String contract)
    {
        return String.format("http://%s:%d/%s/CdsController/%s", HostName, m_Port, Vendor, contract);
    }

    private void host(Class<?> contract, String serviceName) throws Exception
    {
        JaxWsServerFactoryBean factory = new JaxWsServerFactoryBean();
        factory.setWsdlLocation(classpathUrl(contract.getSimpleName() + ".wsdl").toString());
        factory.setServiceName(new QName(TempUri, serviceName));
        factory.setServiceClass(contract);
        factory.setServiceBean(this);
        factory.setAddress(String.format("http://0.0.0.0:%d/%s/CdsController/%s", m_Port, Vendor, contract.getSimpleName()));
        factory.getFeatures().add(new WSAddressingFeature());
        factory.getProperties(true).put("ws-security.kerberos.jaas.context", ServerLogin);
        factory.getProperties(true).put("ws-security.kerberos.spn", "host@" + HostName);
        factory.getInInterceptors().add(new SpnegoPrincipalInterceptor(ServerLogin, "host@" + HostName));
        m_Servers.add(factory.create());
    }

    /** The stand-in's own JAAS entries. */
    private static void installLogins()
    {
        Map<String, AppConfigurationEntry[]> entries = new HashMap<String, AppConfigurationEntry[]>();
        entries.put(ServerLogin, keytabLogin(Keytab, "host/" + HostName + "@EXAMPLE.TEST", false));
        entries.put(ClientLogin, keytabLogin(Keytab, "DDC1$@EXAMPLE.TEST", true));
        installLogins(entries);
    }

    /**
     * A stand-in's own JAAS entries, in front of whatever configuration the JVM has (the program's,
     * when both run in one JVM).
     */
    public static void installLogins(final Map<String, AppConfigurationEntry[]> entries)
    {
        Configuration previous;
        try
        {
            previous = Configuration.getConfiguration();
        }
        catch (SecurityException e)
        {
            previous = null;
        }
        final Configuration others = previous;
        Configuration.setConfiguration(new Configuration()
        {
            @Override
            public AppConfigurationEntry[] getAppConfigurationEntry(String name)
            {
                if (entries.containsKey(name))
                {
                    return entries.get(name);
                }
                return others != null ? others.getAppConfigurationEntry(name) : null;
            }
        });
    }

    /** A keytab login of the directory host's realm, as initiator or acceptor. */
    public static AppConfigurationEntry[] keytabLogin(String keytab, String principal, boolean initiator)
    {
        Map<String, String> options = new HashMap<String, String>();
        options.put("useKeyTab", "true");
        options.put("keyTab", keytab);
        options.put("principal", principal);
        options.put("storeKey", "true");
        options.put("doNotPrompt", "true");
        options.put("refreshKrb5Config", "true");
        options.put("isInitiator", Boolean.toString(initiator));
        return new AppConfigurationEntry[] {new AppConfigurationEntry("com.sun.security.auth.module.Krb5LoginModule",
                AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, options)};
    }

    static URL classpathUrl(String name) throws Exception
    {
        return new URL(null, "classpath:" + name, new AgentURLStreamHandler(ControllerStandIn.class.getClassLoader()));
    }

    private void record(String operation, Object request)
    {
        String principal = null;
        try
        {
            principal = m_Context.getUserPrincipal() != null ? m_Context.getUserPrincipal().getName() : null;
        }
        catch (RuntimeException e)
        {
            // not called through a service
        }
        m_Calls.add(new Call(operation, request, principal));
        System.out.println("ControllerStandIn: " + operation + " from " + principal);
    }

    // ------------------------------------------------------------------ IRegistrar

    @Override
    public Reply register(RegisterRequest request)
    {
        record("Register", request);
        if (m_Refusing || request == null)
        {
            Reply refusal = new Reply();
            refusal.setResult(false);
            refusal.setRejectionCode("Refused");
            return refusal;
        }
        m_AgentServices = request.getServices() != null ? request.getServices().getServiceReference() : new ArrayList<ServiceReference>();

        Reply reply = new Reply();
        reply.setResult(true);
        reply.setHeartbeatPeriod(m_HeartbeatMs);
        reply.setRegistrationResult("Soft");
        reply.setSiteGuid(UUID.nameUUIDFromBytes(HostName.getBytes()).toString());
        reply.setCredentialSecurityVersion(request.getCredentialSecurityVersion());
        ArrayOfstring capabilities = new ArrayOfstring();
        capabilities.getString().addAll(java.util.Arrays.asList("CBP1_5", "MultiSession", "AnonymousSession", "SessionPreLaunch",
                "SessionLinger", "LeasedConnection", "UserNotifyLogonComplete", "ReRegisterNow"));
        reply.setControllerCapabilities(capabilities);
        reply.setServices(controllerServices());

        // The agent becomes hard registered once the controller has read its sessions.
        new Thread(this::callBackAgent, "ControllerStandIn call back").start();
        return reply;
    }

    @Override
    public Reply probe(RegisterRequest request)
    {
        record("Probe", request);
        Reply reply = new Reply();
        reply.setResult(true);
        return reply;
    }

    @Override
    public Ping2Reply ping2(Ping2Request request)
    {
        record("Ping2", request);
        Ping2Reply reply = new Ping2Reply();
        reply.setResult(true);
        reply.setMinHeartbeatPeriod(m_HeartbeatMs);
        reply.setMaxHeartbeatPeriod(m_HeartbeatMs);
        reply.setUpdateThreshold(0);
        return reply;
    }

    @Override
    public Reply ping(String request)
    {
        record("Ping", request);
        Reply reply = new Reply();
        reply.setResult(true);
        return reply;
    }

    @Override
    public void deregister(DeregisterRequest request)
    {
        record("Deregister", request);
    }

    @Override
    public Reply register2(RegisterRequest2 request)
    {
        record("Register2", request);
        return null;
    }

    @Override
    public KeyRegistrationReply registerKey(KeyRegistrationRequest request)
    {
        record("RegisterKey", request);
        return null;
    }

    @Override
    public KeySignReply signKey(KeySignRequest request)
    {
        record("SignKey", request);
        return null;
    }

    @Override
    public GctRegistrationReply registerGct(GctRegistrationRequest request)
    {
        record("RegisterGct", request);
        return null;
    }

    private ArrayOfServiceReference controllerServices()
    {
        ArrayOfServiceReference services = new ArrayOfServiceReference();
        for (String contract : new String[] {"INotifyBroker", "ITicketing", "IDynamicDataSink"})
        {
            EndpointReference endpoint = new EndpointReference();
            endpoint.setAddress(address(contract));
            endpoint.setBinding("WsHttpBinding" + contract + "Endpoint");
            endpoint.setContract(contract);
            ArrayOfEndpointReference endpoints = new ArrayOfEndpointReference();
            endpoints.getEndpointReference().add(endpoint);
            ServiceReference service = new ServiceReference();
            service.setEndpoints(endpoints);
            services.getServiceReference().add(service);
        }
        return services;
    }

    private void callBackAgent()
    {
        try
        {
            Thread.sleep(500);
            if (agentAddress(IQueryAgent.class) == null)
            {
                // the proxy program registers no IQueryAgent
                return;
            }
            agentChannel(IQueryAgent.class, "QueryManagerCBPv1_5").queryAllSessions(new QueryAllSessionsRequest());
            record("CallBack", null);
        }
        catch (Exception e)
        {
            System.out.println("ControllerStandIn: call back failed: " + e);
        }
    }

    /**
     * A client of one of the agent's services, at the address the agent registered it under.
     */
    public <T> T agentChannel(Class<T> contract, String serviceName) throws Exception
    {
        return agentChannel(contract, serviceName, ClientLogin);
    }

    /** Where the agent registered the service of the given contract, or null. */
    public String agentAddress(Class<?> contract)
    {
        for (ServiceReference service : m_AgentServices)
        {
            for (EndpointReference endpoint : service.getEndpoints().getEndpointReference())
            {
                if (endpoint.getAddress().endsWith("/" + contract.getSimpleName()))
                {
                    return endpoint.getAddress();
                }
            }
        }
        return null;
    }

    /**
     * A client of one of the agent's services, sending a Kerberos token of the given JAAS login
     * (null: no token).
     */
    public <T> T agentChannel(Class<T> contract, String serviceName, String login) throws Exception
    {
        String address = agentAddress(contract);
        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        factory.setWsdlURL(classpathUrl(contract.getSimpleName() + ".wsdl").toString());
        factory.setServiceName(new QName(TempUri, serviceName));
        factory.setServiceClass(contract);
        factory.setAddress(address);
        factory.getFeatures().add(new WSAddressingFeature());
        if (login != null)
        {
            Map<String, Object> properties = new HashMap<String, Object>();
            properties.put("ws-security.kerberos.jaas.context", login);
            properties.put("ws-security.kerberos.spn", "host@" + new URL(address).getHost());
            factory.setProperties(properties);
        }
        else
        {
            // a bus of its own that leaves the WSDL's Kerberos policy unapplied: no token is sent
            Bus bus = BusFactory.newInstance().createBus();
            bus.getExtension(PolicyEngine.class).setEnabled(false);
            factory.setBus(bus);
        }
        return contract.cast(factory.create());
    }

    // ------------------------------------------------------------------ INotifyBroker

    private NotifyBrokerReply notified(String operation, Object request)
    {
        record(operation, request);
        NotifyBrokerReply reply = new NotifyBrokerReply();
        reply.setResult(true);
        return reply;
    }

    @Override
    public NotifyBrokerReply logon(LogonRequest request)
    {
        return notified("Logon", request);
    }

    @Override
    public NotifyBrokerReply logon2(LogonRequest2 request)
    {
        return notified("Logon2", request);
    }

    @Override
    public NotifyBrokerReply logonComplete(LogonCompleteRequest request)
    {
        return notified("LogonComplete", request);
    }

    @Override
    public NotifyBrokerReply disconnect(DisconnectRequest request)
    {
        return notified("Disconnect", request);
    }

    @Override
    public NotifyBrokerReply reconnect(ReconnectRequest request)
    {
        return notified("Reconnect", request);
    }

    @Override
    public NotifyBrokerReply reconnect2(ReconnectRequest2 request)
    {
        return notified("Reconnect2", request);
    }

    @Override
    public NotifyBrokerReply terminated(TerminatedRequest request)
    {
        return notified("Terminated", request);
    }

    @Override
    public NotifyBrokerReply preLogoff(PreLogoffRequest request)
    {
        return notified("PreLogoff", request);
    }

    @Override
    public NotifyBrokerReply appChange(AppChangeRequest request)
    {
        return notified("AppChange", request);
    }

    @Override
    public NotifyBrokerReply userNotify(UserNotifyRequest request)
    {
        return notified("UserNotify", request);
    }

    @Override
    public NotifyBrokerReply userNotify2(UserNotifyRequest2 request)
    {
        return notified("UserNotify2", request);
    }

    // ------------------------------------------------------------------ ITicketing

    /** Published resources that no launch named, newest last (see publish). */
    private final List<ResourceDetails> m_Resources = Collections.synchronizedList(new ArrayList<ResourceDetails>());

    /**
     * Publishes a resource (for example an application a session may start besides the one it was
     * launched for), for GetResourceDetails.
     */
    public void publish(ResourceDetails resource)
    {
        m_Resources.add(resource);
    }

    /**
     * Allows a connection to a launch this stand-in prepared (ILaunch.prepareSession through call())
     * with a ticket or launch reference: the client presented that ticket to the stack, the stack
     * handed the agent its SHA-256 hash (TicketHash) or the launch reference hash, the agent matched
     * it with the hash of the prepared launch and names the launch here by its launch token and
     * session key. A launch it never prepared is denied.
     */
    @Override
    public ValidateReply validate(ValidateRequest request)
    {
        record("Validate", request);
        ValidateReply reply = new ValidateReply();
        reply.setValidateResult(ValidateResult.DENY);
        if (request == null)
        {
            return reply;
        }
        for (Call call : getCalls("ILaunch.prepareSession"))
        {
            PrepareRequest launch = (PrepareRequest) call.request;
            boolean ticketed = (launch.getTicketHash() != null && launch.getTicketHash().length > 0)
                    || (launch.getLaunchRefHash() != null && launch.getLaunchRefHash().length > 0);
            if (ticketed && launch.getLaunchToken() != null && launch.getLaunchToken().equals(request.getLaunchToken())
                    && (launch.getSessionKey() == null || launch.getSessionKey().equalsIgnoreCase(request.getSessionKey())))
            {
                reply.setValidateResult(ValidateResult.ALLOW);
                reply.setRequestType(launch.getResourceDetails() != null && "App".equals(launch.getResourceDetails().getResourceType())
                        ? "AppSession" : "DesktopSession");
            }
        }
        System.out.println("ControllerStandIn: Validate " + request.getSessionKey() + ": " + reply.getValidateResult());
        return reply;
    }

    /**
     * The details of a published resource or of the resource a launch it prepared named; null for
     * a name it does not know.
     */
    @Override
    public GetResourceDetailsReply getResourceDetails(GetResourceDetailsRequest request)
    {
        record("GetResourceDetails", request);
        List<ResourceDetails> resources = new ArrayList<ResourceDetails>();
        for (Call call : getCalls("ILaunch.prepareSession"))
        {
            resources.add(((PrepareRequest) call.request).getResourceDetails());
        }
        resources.addAll(m_Resources);
        for (int i = resources.size() - 1; i >= 0; i--)
        {
            ResourceDetails resource = resources.get(i);
            if (resource != null && resource.getBrowserName() != null && resource.getBrowserName().equalsIgnoreCase(request.getBrowserName()))
            {
                try
                {
                    // the launch's ResourceDetails and the reply share their AppDetails and ResourceType elements
                    DOMResult xml = new DOMResult();
                    JAXBContext.newInstance(ResourceDetails.class).createMarshaller()
                            .marshal(new JAXBElement<ResourceDetails>(new QName("resource"), ResourceDetails.class, resource), xml);
                    return JAXBContext.newInstance(GetResourceDetailsReply.class).createUnmarshaller()
                            .unmarshal(xml.getNode(), GetResourceDetailsReply.class).getValue();
                }
                catch (JAXBException e)
                {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }

    @Override
    public ValidateAppReply validateApp(ValidateAppRequest request)
    {
        record("ValidateApp", request);
        return null;
    }

    @Override
    public GetIconsReply getIcons(GetIconsRequest request)
    {
        record("GetIcons", request);
        return null;
    }

    @Override
    public GetServiceDetailsReply getServiceDetails(GetServiceDetailsRequest request)
    {
        record("GetServiceDetails", request);
        return null;
    }

    @Override
    public ReversePrepareSessionReply reversePrepareSession(ReversePrepareSessionRequest request)
    {
        record("ReversePrepareSession", request);
        return null;
    }

    // ------------------------------------------------------------------ IDynamicDataSink

    /** Takes the data and keeps the registration: the sender is to notify again within the heartbeat period. */
    @Override
    public NotifyReply notify(NotifyRequest request)
    {
        record("Notify", request);
        NotifyReply reply = new NotifyReply();
        reply.setCancelRegistration(false);
        reply.setKeepAlivePeriod(m_HeartbeatMs);
        return reply;
    }
}
