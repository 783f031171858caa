/*
 * Plays both ends of the agent's socket protocol with fixed or argument-derived values. Outgoing
 * requests carry made-up load, version and client data. Incoming worker calls are answered from an
 * in-memory session table with success or empty replies, without acting on any real session.
 */
package stubs.nativeagent;

import com.pelvaro.cds.protobuf.CBPTypes;
import com.pelvaro.cds.protobuf.CBPTypes.ControllerInterface;
import com.pelvaro.cds.protobuf.CBPTypes.ControllerMethod;
import com.pelvaro.cds.protobuf.CBPTypes.ToControllerMessage;
import com.pelvaro.cds.protobuf.CBPTypes.ToWorkerMessage;
import com.pelvaro.cds.protobuf.ProtobufCommon;
import com.pelvaro.cds.protobuf.ProtobufMessage;
import com.pelvaro.cds.protobuf.Uds;
import com.pelvaro.cds.proxy.RegistryNames;
import com.pelvaro.xdl.juds.SocketType;
import com.pelvaro.xdl.juds.UnixDomainSocket;
import com.pelvaro.xdl.juds.UnixDomainSocketServer;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.TextFormat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the native (non-Java) Broker Agent that runs beside the proxy program
 * (com.pelvaro.cds.proxy.App): it is not that agent, it speaks the same protobuf (CBPTypes) with the
 * same framing (Uds) on the same sockets.
 * <ul>
 * <li>Towards the controller it sends ToControllerMessages on /var/xdl/.cbpcontroller (Register,
 * Ping2, Logon, Validate, Deregister), built from its arguments, and prints the decoded replies.</li>
 * <li>As the worker it answers the ToWorkerMessages the proxy's worker services send on
 * /var/xdl/.cbpworker (ILaunch, ISessionManager, IConfiguration, IDynamicDataQuery) from a small
 * in-memory session table, printing what it receives.</li>
 * </ul>
 * Run: java -cp ... stubs.nativeagent.NativeAgentStandIn [--name=value ...] step ...
 * <pre>
 * steps:   register ping2 logon validate deregister   (sent in this order on one connection)
 *          serve      answer .cbpworker: started before the other steps, kept running after them
 * options: --registrar=URL   the controller's IRegistrar (default the controller stand-in's,
 *                            http://ddc1.example.test:8090/&lt;V&gt;/CdsController/IRegistrar)
 *          --worker=FQDN:PORT the proxy's worker services (default vda1.example.test:8080)
 *          --session=GUID    the session key of logon and validate (default a new one)
 *          --user=DOMAIN\\NAME the session's user (default EXAMPLE\\user1)
 * </pre>
 */
public class NativeAgentStandIn
{
    /** The vendor segment of the service paths, as the code's registry root spells it. */
    private static final String Vendor = RegistryNames.VdaRegistryRoot.split("/")[1];
    private static final String[] WorkerContracts = {"ILaunch", "IConfiguration", "ISessionManager", "IDynamicDataQuery"};
    private static final String[] ControllerContracts = {"INotifyBroker", "ITicketing", "IDynamicDataSink"};

    private String m_Registrar = "http://ddc1.example.test:8090/" + Vendor + "/CdsController/IRegistrar";
    private String m_WorkerAddress = "vda1.example.test:8080";
    private String m_SessionKey = UUID.randomUUID().toString();
    private String m_User = "EXAMPLE\\user1";
    private List<CBPTypes.ServiceReference> m_ControllerServices = null;
    private long m_SequenceNumber = 0;
    private UnixDomainSocket m_Connection;
    private final Worker m_Worker = new Worker();

    public static void main(String[] args) throws Exception
    {
        NativeAgentStandIn standIn = new NativeAgentStandIn();
        List<String> steps = new ArrayList<String>();
        for (String arg : args)
        {
            if (arg.startsWith("--"))
            {
                standIn.setOption(arg.substring(2, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            }
            else
            {
                steps.add(arg);
            }
        }
        if (steps.contains("serve"))
        {
            standIn.getWorker().start();
        }
        try
        {
            for (String step : steps)
            {
                switch (step)
                {
                case "register": print("Reply", standIn.register()); break;
                case "ping2": print("Ping2Reply", standIn.ping2()); break;
                case "logon": print("NotifyBrokerReply", standIn.logon()); break;
                case "validate": print("ValidateReply", standIn.validate()); break;
                case "deregister": standIn.deregister(); break;
                case "serve": break;
                default: throw new IllegalArgumentException("unknown step " + step);
                }
            }
        }
        finally
        {
            standIn.close();
        }
        if (steps.contains("serve"))
        {
            System.out.println("NativeAgentStandIn: answering on " + ProtobufCommon.workerSocketFile);
            Thread.currentThread().join();
        }
    }

    public void setOption(String name, String value)
    {
        switch (name)
        {
        case "registrar": m_Registrar = value; break;
        case "worker": m_WorkerAddress = value; break;
        case "session": m_SessionKey = value; break;
        case "user": m_User = value; break;
        default: throw new IllegalArgumentException("unknown option " + name);
        }
    }

    public Worker getWorker()
    {
        return m_Worker;
    }

    public String getSessionKey()
    {
        return m_SessionKey;
    }

    private static void print(String what, Message message)
    {
        System.out.println("NativeAgentStandIn: " + what + (message == null ? ": none (connection closed)" : " " + TextFormat.shortDebugString(message)));
    }

    // ------------------------------------------------------------------ towards the controller

    /**
     * Sends one message on the connection (opened on first use) and reads its reply; null when the
     * proxy closed the connection instead of replying (it does when a message fails).
     */
    private ByteString send(ControllerInterface iface, ControllerMethod method, Message data, boolean replies) throws IOException
    {
        if (m_Connection == null)
        {
            m_Connection = new UnixDomainSocket(ProtobufCommon.controllerSocketFile, SocketType.SOCK_STREAM);
        }
        System.out.println("NativeAgentStandIn: -> " + iface + "." + method + " " + TextFormat.shortDebugString(data));
        ToControllerMessage message = ToControllerMessage.newBuilder().setInterface(iface).setMethod(method).setData(data.toByteString()).build();
        Uds.writeAll(m_Connection.getOutputStream(), message.toByteArray());
        if (!replies)
        {
            return null;
        }
        ProtobufMessage reply = Uds.readMessage(m_Connection.getInputStream());
        if (reply == null)
        {
            // the next step connects again
            close();
            return null;
        }
        return reply.getData();
    }

    public void close()
    {
        if (m_Connection != null)
        {
            m_Connection.close();
            m_Connection = null;
        }
    }

    private String workerId()
    {
        return m_WorkerAddress.split(":")[0];
    }

    private static CBPTypes.ServiceReference service(String address, String binding, String contract)
    {
        return CBPTypes.ServiceReference.newBuilder().addEndpoints(CBPTypes.EndpointReference.newBuilder()
                .setAddress(address).setBinding(binding).setContract(contract)).build();
    }

    /** The controller's services: from the last Register reply, else beside the registrar. */
    private List<CBPTypes.ServiceReference> controllerServices()
    {
        if (m_ControllerServices != null && !m_ControllerServices.isEmpty())
        {
            return m_ControllerServices;
        }
        List<CBPTypes.ServiceReference> services = new ArrayList<CBPTypes.ServiceReference>();
        for (String contract : ControllerContracts)
        {
            services.add(service(m_Registrar.substring(0, m_Registrar.lastIndexOf('/') + 1) + contract, "WsHttpBinding" + contract + "Endpoint", contract));
        }
        return services;
    }

    public CBPTypes.Reply register() throws IOException
    {
        // Agent version, OS type and capabilities are fixed; only os.version comes from the
        // running JVM.
        CBPTypes.RegisterRequest.Builder request = CBPTypes.RegisterRequest.newBuilder()
                .setId(workerId())
                .setRegisterReason(CBPTypes.RegisterReason.StartUp)
                .setCurrentReplica(service(m_Registrar, "WsHttpBindingIRegistrarEndpoint", "IRegistrar"))
                .addCapbilities(CBPTypes.CapabilityDescription.newBuilder().setName(CBPTypes.Capability.DesktopDelivery))
                .addCapbilities(CBPTypes.CapabilityDescription.newBuilder().setName(CBPTypes.Capability.IcaProtocol))
                .addWorkerCapabilites("CBP1_5").addWorkerCapabilites("MultiSession")
                .setWorkerInformation(CBPTypes.WorkerInformation.newBuilder().setCDSAgentVersion("1.0.0").setOsType("Linux")
                        .setVersion(System.getProperty("os.version")).setIsClientOS("false").setWorkerSid(ProtobufCommon.STRING_NULL)
                        .setMachineMetadata(ProtobufCommon.STRING_NULL))
                .setCredentialSecurityVersion(1)
                .setQueryAllSessionsResults(m_Worker.queryAllSessions())
                .setTransactionId(CBPTypes.Guid.newBuilder().setValue(UUID.randomUUID().toString()))
                .setEndpoint(CBPTypes.EndpointReference.newBuilder().setAddress(m_Registrar)
                        .setBinding("WsHttpBindingIRegistrarEndpoint").setContract("IRegistrar"));
        for (String contract : WorkerContracts)
        {
            request.addServices(service(String.format("http://%s/%s/VirtualDesktopAgent/%s", m_WorkerAddress, Vendor, contract),
                    "WsHttpBinding" + contract + "EndpointLinux", contract));
        }
        ByteString reply = send(ControllerInterface.IRegistrar, ControllerMethod.Register, request.build(), true);
        if (reply == null)
        {
            return null;
        }
        CBPTypes.Reply parsed = CBPTypes.Reply.parseFrom(reply);
        m_ControllerServices = parsed.getServicesList();
        return parsed;
    }

    public CBPTypes.Ping2Reply ping2() throws IOException
    {
        // Load, worker state and session limit are fixed values, not measured on the host.
        CBPTypes.Ping2Request request = CBPTypes.Ping2Request.newBuilder()
                .setWorkerId(workerId())
                .addLoad(CBPTypes.LoadRuleIndex.newBuilder().setRuleName("CPU").setLoad(100))
                .setWorkerState("Available")
                .setRdsMaintenanceMode(ProtobufCommon.STRING_NULL)
                .setMaxNumberOfSessions(10)
                .setPvdErrorText(ProtobufCommon.STRING_NULL)
                .setMachineMetaData(ProtobufCommon.STRING_NULL)
                .setSessionMetaData(ProtobufCommon.STRING_NULL)
                .build();
        ByteString reply = send(ControllerInterface.IRegistrar, ControllerMethod.Ping2, request, true);
        return reply == null ? null : CBPTypes.Ping2Reply.parseFrom(reply);
    }

    /** The Logon notification of the session m_SessionKey, which enters the session table. */
    public CBPTypes.NotifyBrokerReply logon() throws IOException
    {
        String[] user = m_User.split("\\\\", 2);
        // The session enters the table before Logon is sent and stays there whatever the
        // controller replies.
        m_Worker.addSession(m_SessionKey, m_User, "Active");
        CBPTypes.LogonRequest request = CBPTypes.LogonRequest.newBuilder()
                .setWorkerId(workerId())
                .setSequenceNumber(++m_SequenceNumber)
                .setTimestamp(CBPTypes.DateTime.newBuilder().setKind(CBPTypes.DateTimeKind.Utc)
                        .setTicks(621355968000000000L + System.currentTimeMillis() * 10000L))
                .setSessionKey(CBPTypes.Guid.newBuilder().setValue(m_SessionKey))
                .setProtocol("HDX")
                .setIsBrokered(true)
                .setAppState("Active")
                .setUserSid(ProtobufCommon.STRING_NULL)
                .setDisplayUserName(user[user.length - 1])
                .setDisplayDomain(user.length > 1 ? user[0] : ProtobufCommon.STRING_NULL)
                .setClientIp(CBPTypes.IPAddress.newBuilder().setAddress("127.0.0.1"))
                .setConnectedViaIp(CBPTypes.IPAddress.newBuilder().setAddress("127.0.0.1"))
                .setClientName("client1")
                .setClientVersion("1.0")
                .setClientBuildNumber("1")
                .setConnectionMode(ProtobufCommon.STRING_NULL)
                .addAllServices(controllerServices())
                .build();
        ByteString reply = send(ControllerInterface.INotifyBroker, ControllerMethod.Logon, request, true);
        return reply == null ? null : CBPTypes.NotifyBrokerReply.parseFrom(reply);
    }

    /** Checks a connection to the session m_SessionKey with the controller (ITicketing Validate). */
    public CBPTypes.ValidateReply validate() throws IOException
    {
        String[] user = m_User.split("\\\\", 2);
        // The ticket is built from the session key rather than being one the controller issued.
        CBPTypes.ValidateRequest request = CBPTypes.ValidateRequest.newBuilder()
                .setLaunchReference(UUID.randomUUID().toString())
                .setTicket(CBPTypes.Ticket.newBuilder().setType("Logon").setData("ticket-" + m_SessionKey))
                .setWorkerId(workerId())
                .setLaunchToken(ProtobufCommon.STRING_NULL)
                .setClaimedSessionInformation(CBPTypes.ClientConnectionInfo.newBuilder().setClientName("client1")
                        .setClientAddress("127.0.0.1").setClientHardwareId(ProtobufCommon.STRING_NULL))
                .setDetectedSessionInformation(CBPTypes.WorkerConnectionInfo.newBuilder().setProtocol(CBPTypes.ConnectionProtocol.Ica)
                        .setUser(m_User).setDesktopId(ProtobufCommon.STRING_NULL)
                        .setDisplayUserName(user[user.length - 1]).setDisplayDomain(user.length > 1 ? user[0] : ProtobufCommon.STRING_NULL))
                .setSessionKey(CBPTypes.Guid.newBuilder().setValue(m_SessionKey))
                .setConnectionMode(ProtobufCommon.STRING_NULL)
                .addAllServices(controllerServices())
                .build();
        ByteString reply = send(ControllerInterface.ITicketing, ControllerMethod.Validate, request, true);
        return reply == null ? null : CBPTypes.ValidateReply.parseFrom(reply);
    }

    /** Deregister has no reply. */
    public void deregister() throws IOException
    {
        CBPTypes.DeregisterRequest request = CBPTypes.DeregisterRequest.newBuilder()
                .setId(workerId()).setDeregisterReason(CBPTypes.DeregisterReason.ShutDown).build();
        send(ControllerInterface.IRegistrar, ControllerMethod.Deregister, request, false);
    }

    // ------------------------------------------------------------------ as the worker

    /** One row of the session table. */
    public static class Session
    {
        public final String key;
        public final String user;
        public volatile String state;

        Session(String key, String user, String state)
        {
            this.key = key;
            this.user = user;
            this.state = state;
        }
    }

    /**
     * Answers the proxy's ToWorkerMessages on workerSocketFile from the session table and keeps
     * every message it received.
     */
    public static class Worker
    {
        private final Map<String, Session> m_Sessions = Collections.synchronizedMap(new LinkedHashMap<String, Session>());
        private final List<ToWorkerMessage> m_Received = Collections.synchronizedList(new ArrayList<ToWorkerMessage>());
        private volatile CBPTypes.SetRequest m_Settings;
        private volatile UnixDomainSocketServer m_Server;

        public void start() throws IOException
        {
            File file = new File(ProtobufCommon.workerSocketFile);
            file.delete();
            m_Server = new UnixDomainSocketServer(ProtobufCommon.workerSocketFile, SocketType.SOCK_STREAM, 16);
            Thread thread = new Thread(this::serve, "NativeAgentStandIn worker");
            thread.setDaemon(true);
            thread.start();
        }

        public void stop()
        {
            UnixDomainSocketServer server = m_Server;
            m_Server = null;
            if (server != null)
            {
                server.close();
                server.unlink();
            }
        }

        public void addSession(String key, String user, String state)
        {
            m_Sessions.put(key, new Session(key, user, state));
        }

        public Session getSession(String key)
        {
            return m_Sessions.get(key);
        }

        /** The messages received so far, oldest first. */
        public List<ToWorkerMessage> getReceived()
        {
            synchronized (m_Received)
            {
                return new ArrayList<ToWorkerMessage>(m_Received);
            }
        }

        /** The settings of the last IConfiguration.Set. */
        public CBPTypes.SetRequest getSettings()
        {
            return m_Settings;
        }

        CBPTypes.QueryAllSessionsReply queryAllSessions()
        {
            CBPTypes.QueryAllSessionsReply.Builder reply = CBPTypes.QueryAllSessionsReply.newBuilder().setQueryResult("Success");
            synchronized (m_Sessions)
            {
                for (Session session : m_Sessions.values())
                {
                    String[] user = session.user.split("\\\\", 2);
                    reply.addSessionData(CBPTypes.SessionData.newBuilder()
                            .setSessionKey(CBPTypes.Guid.newBuilder().setValue(session.key))
                            .setSessionSharingKey(ProtobufCommon.STRING_NULL).setProtocol("HDX").setIsBrokered(true)
                            .setConnectionState(session.state).setAppState("Active").setUserSid(ProtobufCommon.STRING_NULL)
                            .setDisplayUserName(user[user.length - 1]).setDisplayDomain(user.length > 1 ? user[0] : ProtobufCommon.STRING_NULL)
                            .setClientName("client1").setClientVersion("1.0").setClientBuildNumber("1")
                            .setConnectionMode(ProtobufCommon.STRING_NULL).setUserId(ProtobufCommon.STRING_NULL));
                }
            }
            return reply.build();
        }

        private void serve()
        {
            try
            {
                while (true)
                {
                    UnixDomainSocket sock = m_Server.accept();
                    new Thread(() -> answer(sock), "NativeAgentStandIn worker connection").start();
                }
            }
            catch (Exception e)
            {
                if (m_Server != null)
                {
                    System.out.println("NativeAgentStandIn: worker socket closed: " + e);
                }
            }
        }

        private void answer(UnixDomainSocket sock)
        {
            try
            {
                InputStream in = sock.getInputStream();
                ProtobufMessage data;
                while ((data = Uds.readMessage(in)) != null)
                {
                    ToWorkerMessage message = ToWorkerMessage.parseFrom(data.getData());
                    m_Received.add(message);
                    Message reply = reply(message);
                    System.out.println("NativeAgentStandIn: <- " + message.getInterface() + "." + message.getMethod()
                            + ", answered " + TextFormat.shortDebugString(reply));
                    Uds.writeAll(sock.getOutputStream(), reply.toByteArray());
                }
            }
            catch (Exception e)
            {
                System.out.println("NativeAgentStandIn: worker connection failed: " + e);
            }
            finally
            {
                sock.close();
            }
        }

        private Message reply(ToWorkerMessage message) throws InvalidProtocolBufferException
        {
            ByteString data = message.getData();
            switch (message.getMethod())
            {
            case PrepareSession:
            {
                CBPTypes.PrepareRequest request = CBPTypes.PrepareRequest.parseFrom(data);
                System.out.println("NativeAgentStandIn: PrepareRequest " + TextFormat.shortDebugString(request));
                String key = request.getSessionKey().getValue();
                if (key.isEmpty() || key.equals(ProtobufCommon.STRING_NULL))
                {
                    key = UUID.randomUUID().toString();
                }
                String domain = request.getDomain().equals(ProtobufCommon.STRING_NULL) ? "" : request.getDomain() + "\\";
                addSession(key, domain + request.getUserName(), "Prepared");
                return CBPTypes.PrepareReply.newBuilder().setResult(CBPTypes.PrepareResult.Success_PrepareResult)
                        .addAddresses(address()).setHdxOverUdp(ProtobufCommon.STRING_NULL)
                        .setRendezvousVdaSupport(CBPTypes.RendezvousSupport.Disabled).setVdaUuid(key).build();
            }
            // App and rendezvous preparation, cancel, reboot and re-registration all report
            // success without doing anything.
            case PrepareAppSession:
                return CBPTypes.PrepareAppReply.newBuilder().setResult("Success").addAddresses(address()).build();
            case PrepareRendezvousSession:
                return CBPTypes.RendezvousReply.newBuilder().setResult(CBPTypes.RendezvousResult.Success_RendezvousResult).build();
            case CancelLaunch:
                return CBPTypes.CancelLaunchReply.getDefaultInstance();
            case Disconnect_Worker:
            case LogOff:
            // The recording methods and SendMessage do nothing beyond checking that each key is in
            // the table.
            case StartRecording:
            case StopRecording:
            case GetRecordingStatus:
                return sessions(message.getMethod(), CBPTypes.SessionList.parseFrom(data));
            case SendMessage:
                return sessions(message.getMethod(), CBPTypes.SendMessageRequest.parseFrom(data).getSessionList());
            case Reboot:
                return CBPTypes.RebootReply.newBuilder().setSuccess(true).build();
            case ReRegisterNow:
                return CBPTypes.ReRegisterNowReply.newBuilder().setSuccess(true).build();
            case ExecuteCommands:
            {
                CBPTypes.SynchronousMessageResponseList.Builder reply = CBPTypes.SynchronousMessageResponseList.newBuilder();
                // Every command is refused as InvalidCommand, since no command is run.
                for (CBPTypes.SynchronousMessage command : CBPTypes.ExecuteCommandsRequest.parseFrom(data).getMessages().getMessageListList())
                {
                    reply.addResponseList(CBPTypes.SynchronousMessageResponse.newBuilder().setStatus(CBPTypes.SuccessStatus.InvalidCommand)
                            .setErrorMessage("no plugin for " + command.getCommandName()));
                }
                return reply.build();
            }
            case Set:
                m_Settings = CBPTypes.SetRequest.parseFrom(data);
                System.out.println("NativeAgentStandIn: SetRequest " + TextFormat.shortDebugString(m_Settings));
                return CBPTypes.SetResultMsg.newBuilder().setResult(CBPTypes.SetResult.Success_SetResult).build();
            case Get:
            {
                // The requested properties are not looked at: the reply always holds SessionCount
                // and the current time in milliseconds.
                CBPTypes.GetRequest request = CBPTypes.GetRequest.parseFrom(data);
                System.out.println("NativeAgentStandIn: GetRequest " + TextFormat.shortDebugString(request));
                return CBPTypes.GetReply.newBuilder()
                        .addProperties(CBPTypes.KeyValuePair.newBuilder().setKey("SessionCount").setValue(Integer.toString(m_Sessions.size())))
                        .setTimestamp(Long.toString(System.currentTimeMillis()))
                        .build();
            }
            // Any other method gets an empty SessionManagerReply, whatever reply type that method
            // expects.
            default:
                return CBPTypes.SessionManagerReply.getDefaultInstance();
            }
        }

        private static CBPTypes.Address address()
        {
            return CBPTypes.Address.newBuilder().setAddressType(CBPTypes.AddressType.DottedQuad).setAddressValue("127.0.0.1").addPorts(1494).build();
        }

        /**
         * LogOff removes the sessions, Disconnect marks them; a key not in the table is reported
         * failed.
         */
        private CBPTypes.SessionManagerReply sessions(CBPTypes.WorkerMethod method, CBPTypes.SessionList list)
        {
            CBPTypes.SessionManagerReply.Builder reply = CBPTypes.SessionManagerReply.newBuilder();
            for (CBPTypes.Guid key : list.getSessionKeysList())
            {
                Session session = m_Sessions.get(key.getValue());
                if (session == null)
                {
                    reply.addFailedSessionKeys(key);
                    reply.putFailedSessionKeysWithReason(key.getValue(), "SessionNotFound");
                }
                else if (method == CBPTypes.WorkerMethod.LogOff)
                {
                    m_Sessions.remove(key.getValue());
                }
                else if (method == CBPTypes.WorkerMethod.Disconnect_Worker)
                {
                    session.state = "Disconnected";
                }
            }
            return reply.build();
        }
    }
}
