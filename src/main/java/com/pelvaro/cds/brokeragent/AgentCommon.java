/*
 * Gathers the broker agent's shared vocabulary: enums giving protocol, session, registration and
 * result states either fixed int codes or plain names; string constants for state keys, event log
 * groups and reply values; public-field holders for app launch, validation and connection details;
 * and a static IPv6 subnet test. The enums hold no logic beyond their code getters and
 * CbpVersion's max-version pair. AgentAppLaunchInfo.setFTAs turns protocol ConfiguredFta objects
 * into AgentConfiguredFta entries. Agent2Cbp and Agent2Stack switch over AgentConnectionMode.
 * isIpv6WithinSubnetMask stands alone: it parses both addresses and compares the leading prefix
 * bits.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.protocol.constants.CbpConstants;
import com.pelvaro.cds.protocol.worker.launch.ConfiguredFta;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * Every member is static or a nested type, so the class acts as a container that callers reach as
 * AgentCommon.X.
 */
public class AgentCommon {
    //Virtual Desktop agent process operation mode
    public enum VdaOperationMode {
        /**
         * Each constant carries an explicit int returned by getValue. Because the codes are
         * written out, reordering the constants changes ordinal() but not getValue.
         */
        None(0),
        Brokered(1),
        BrokeredHa(2),
        StandAlone(3),
        HdxDemo(4),
        Client(5);

        private int value;

        VdaOperationMode(int value) {
            this.value = value;
        }


        public int getValue() {
            return value;
        }
    }

    /**
     * VDA Execution mode, used for monitoring and test scenarios.
     */
    public enum VdaExecutionMode {
        Normal(0),
        SimulatedPrimary(1),
        SimulatedSecondary(2);

        private int value;

        VdaExecutionMode(int value) {
            this.value = value;
        }


        public int getValue() {
            return value;
        }
    }

    public enum VdaRegistrationType {
        /**
         * This enum has no numeric code, so constants are identified only by name and ordinal, and
         * inserting a constant shifts the ordinals after it.
         */
        Registered,
        NotRegistered
    }

    public enum RegisteredValues {
        /**
         * NotRegistered and NotSet share code 0, so getValue alone cannot tell them apart. Compare
         * the constants themselves when the distinction matters.
         */
        NotRegistered(0),
        NotSet(0), // Registered but the Registered mode isn't known
        SoftRegistered(1),
        HardRegistered(2);

        private int value;

        RegisteredValues(int value) {
            this.value = value;
        }


        public int getValue() {
            return value;
        }
    }

    public enum SiteDiscoveryValues {
        NotSet(0), // No site/farm discovery method selected
        FarmGuid(1),  // Use a GUID known to the controller/brokers
        ListOfDdcs(2),  // Use a pre-configured list of DDCs
        AutoListOfDdcs(3),
        PersonalityIni(4);  // Use site information from Personality.ini

        private int value;

        SiteDiscoveryValues(int value) {
            this.value = value;
        }


        public int getValue() {
            return value;
        }
    }

    public enum AgentSessionEvent {
        /**
         * Real events use 0 to 13 contiguously, but Undefined is 100 rather than 14, so codes have
         * a gap and cannot double as array indexes.
         */
        Logon(0),
        LogonComplete(1),
        Disconnect(2),
        Reconnect(3),
        ShadowConnect(4),
        ShadowDisconnect(5),
        Linger(6),
        PreLogoff(7),
        Logoff(8),
        Terminate(9),
        UserToken(10),
        AppNotify(11),
        Connect(12),
        PreparingSession(13),
        Undefined(100);

        private int value;

        AgentSessionEvent(int value) {
            this.value = value;
        }


        public int getValue() {
            return value;
        }
    }

    /**
     * Application event types
     * Launch: Application started
     * Killed: Application closed
     * Undefined
     */
    public enum AgentAppEvent {
        AppLaunch,
        AppKilled,
        Undefined
    }

    // Broker connection mode; VdaHighAvailabilityMode is a local mode
    public enum AgentConnectionMode {
        /**
         * Agent2Cbp and Agent2Stack each switch over these constants. A constant added here needs
         * a case in both, or it falls to their defaults: Agent2Cbp logs and returns Undefined, and
         * Agent2Stack silently returns UNDEFINED.
         */
        Undefined(0),
        Brokered(1),
        Unbrokered(2),
        ThirdPartyBroker(3),
        ThirdPartyBrokerWithLicensing(4),
        LeasedConnection(5),
        VdaHighAvailabilityMode(6);

        private int value;

        AgentConnectionMode(int value) {
            this.value = value;
        }


        public int getValue() {
            return value;
        }
    }

    /**
     * Agent PrepareSession
     */
    public enum AgentPrepareResult {
        /**
         * Success is 0, and every failure or retry outcome has a nonzero code, so a check against
         * 0 separates success from the rest.
         */
        Success(0),
        Failed(1),
        Overloaded(2),
        ReservationMismatch(3),
        ProtocolMismatch(4),
        RetryReconnectRequired(5),
        RetryReconnectNotAllowed(6);

        private int value;

        AgentPrepareResult(int value) {
            this.value = value;
        }


        public int getValue() {
            return value;
        }
    }

    /**
     * Agent operational modes.
     */
    public enum AgentOperationalMode {
        NotSet(0),
        Brokered(1),
        BrokeredHA(2),
        Standalone(3);

        private int value;

        AgentOperationalMode(int value) {
            this.value = value;
        }


        public int getValue() {
            return value;
        }
    }

    public static class InternalProtocols {
        /**
         * These are compile-time constant strings, so other classes inline "ICA" and "RDP" when
         * compiled. Changing a value requires recompiling every user.
         */
        public static final String IcaProtocol = "ICA";
        public static final String RdpProtocol = "RDP";
    }

    public enum AgentProtocol {
        ProtocolTypeConsole(0),
        ProtocolTypeIca(1),
        ProtocolTypeRdp(2),
        /**
         * The undefined protocol sits at 10, apart from the 0 to 2 run of real protocol types.
         */
        ProtocolTypeUndefined(10);

        private int value;

        AgentProtocol(int value) {
            this.value = value;
        }


        public int getValue() {
            return value;
        }
    }

    public enum SessionBrokeringMode {
        /**
         * The codes match BrokeredSessionMode (0, 1, 2), but the two are distinct types, so values
         * cross between them only by number.
         */
        UnInitialized(0),
        SingleSession(1),
        MultiSession(2);

        private int value;

        SessionBrokeringMode(int value) {
            this.value = value;
        }


        public int getValue() {
            return value;
        }
    }

    /**
     * CBP protocol versions.
     */
    public enum CbpVersion {
        /**
         * This enum has no int codes: UnInitialized is declared last, so its ordinal is 2 and it
         * would sort after both real versions.
         */
        CBPv1,
        CBPv1_5,
        UnInitialized;

        /**
         * Get the maximum version of CBP supported by this product
         *
         * @return the max supported value
         */
        public static CbpVersion getCBPv_Max() {
            // Hard-wired to CBPv1_5. isCBPv_Max compares against the same constant directly
            // instead of calling this method, so raising the maximum means editing both.
            return CbpVersion.CBPv1_5;
        } // use this for determining CBPv_Max

        public static boolean isCBPv_Max(CbpVersion value) {
            // Only CBPv1_5 returns true; null or any other constant returns false.
            return (value == CbpVersion.CBPv1_5);
        } // use this for determining is CBPv_Max supported
    }

    public enum CbpVersionEnum {
        /**
         * The numeric counterpart of CbpVersion. Here NotSet is 0 and comes first, whereas
         * CbpVersion puts UnInitialized last.
         */
        NotSet(0),
        CbpV1(1),
        CbpV1_5(2);

        private int value;

        CbpVersionEnum(int value) {
            this.value = value;
        }


        public int getValue() {
            return value;
        }
    }

    public enum IpAddressType {
        None(0),
        Ipv4(1),
        Ipv6(2),
        FQDN(3);

        private int value;

        IpAddressType(int value) {
            this.value = value;
        }


        public int getValue() {
            return value;
        }
    }

    public enum RegisteredModeValue {
        Soft,
        Hard,
        NotRegistered
    }

    public enum RegistrationEvent {
        RegisteredHard,
        RegisteredSoft,
        PreRegistered,
        NotRegistered,
        FailedRegistration,
        InHighAvailabilityMode
    }

    public enum ValidateTicketExchangeResult {
        Allow,
        Deny,
        Unlicensed
    }

    public enum ValidateApplicationResult {
        Allow,
        Deny
    }

    public enum EncryptionLevel {
        /**
         * Codes are spaced (0, 1, 2, then 10 to 40 in steps of 10), so numeric order still places
         * every RC5 level above the basic ones, but codes cannot be used as ordinals.
         */
        None(0),
        BasicNone(1), // no encryption, but HMACs over critical packets
        BasicBasic(2),
        RC5Login(10),
        RC540(20),
        RC556(30),
        RC5128(40);

        private int value;

        EncryptionLevel(int value) {
            this.value = value;
        }


        public int getValue() {
            return value;
        }
    }

    /**
     * Agents States
     */
    public enum AgentsState {
        /**
         * Notification states run 1 to 15 in session-event order, while registration activity sits
         * apart at 100 and 101.
         */
        None(0),
        PrepareSession(1),
        ValidateConnection(2),
        LogonNotification(3),
        LogonCompleteNotification(4),
        UserTokenNotification(5),
        DisconnectNotification(6),
        ReconnectNotification(7),
        ShadowConnectNotification(8),
        ShadowDisconnectNotification(9),
        LingerNotification(10),
        PreLogoffNotification(11),
        LogoffNotification(12),
        TerminateNotification(13),
        ConnectNotification(14),
        AppNotification(15),
        Registering(100),
        DeRegistering(101);

        private int value;

        AgentsState(int value) {
            this.value = value;
        }


        public int getValue() {
            return value;
        }
    }

    /**
     * Agent Listener States
     */
    public enum AgentListenerState {
        None(0),
        Disabled(1),
        Listening(2),
        AutoClientReconnect(3);

        private int value;

        AgentListenerState(int value) {
            this.value = value;
        }


        public int getValue() {
            return value;
        }
    }

    /**
     * Terminate reason codes which is sent when Terminate Notification is received.
     * Specifies whether terminate notification is due to User logoff vs other errors.
     */
    public enum TerminateReasonCode {
        /**
         * NoValue 0 marks the absence of a reason; Registration at 100 is outside the 1 to 10 run
         * of session-level reasons.
         */
        NoValue(0),
        Logoff(1),
        ConnectionFailure(2),
        ConnectionTimedOut(3),
        MinEncryptionLevelNotMet(4),
        Handshake(5),
        Ticketing(6),
        Policy(7),
        SwitchingToRemoteDisplay(8),
        Logon(9),
        Shell(10),
        Registration(100);

        private int value;

        TerminateReasonCode(int value) {
            this.value = value;
        }


        public int getValue() {
            return value;
        }
    }


    /**
     * Controls when to call RS's query apps APIs
     */
    public enum LaunchStoreApiType {
        QueryRsAppInformation,
        QueryBrokerSessionProperties
    }

    public enum PvdStatus {
        /**
         * NotSet and Ready share code 0, so a status rebuilt from its code cannot distinguish an
         * unset state from a ready one.
         */
        NotSet(0),
        Ready(0),
        Initializing(1),
        Failed(2);

        private int value;

        PvdStatus(int value) {
            this.value = value;
        }


        public int getValue() {
            return value;
        }
    }

    public enum MessageDirection {
        MessageToBroker,
        MessageToPlugins
    }

    public enum ValidateListOfDdcSidResult {
        Present,
        NotPresent,
        PresentButIncorrect
    }

    public enum BrokeredSessionMode {
        NotSet(0),
        SingleSession(1),
        MultiSession(2);

        private int value;

        BrokeredSessionMode(int value) {
            this.value = value;
        }


        public int getValue() {
            return value;
        }
    }

    public enum Enum_CTX_Shadow {
        Ctx_Shadow_Disable,
        Ctx_Shadow_EnableInputNotify,
        Ctx_Shadow_EnableInputNoNotify,
        Ctx_Shadow_EnableNoInputNotify,
        Ctx_Shadow_EnableNoInputNoNotify
    }

    public enum Session_State {
        Undefined,
        Connected,
        Active,
        Disconnected
    }

    public enum App_State {
        NoApps,
        Active,
        Lingering,
        Prelaunch
    }

    public enum Protocol {
        Undefined,
        Console,
        Ica,
        Rdp
    }

    public enum Encryption_Level {
        /**
         * Encryption_Level names the same levels as EncryptionLevel but carries no codes, and
         * Connection_Mode mirrors AgentConnectionMode likewise. Converting between each pair must
         * go by name or through an explicit switch.
         */
        None,
        BasicNone,
        BasicBasic,
        RC5Login,
        RC540,
        RC556,
        RC5128
    }

    public enum Connection_Mode {
        Undefined,
        Brokered,
        Unbrokered,
        ThirdPartyBroker,
        ThirdPartyBrokerWithLicensing,
        LeasedConnection,
        VdaHighAvailabilityMode
    }

    public enum NotificationType {
        /**
         * None is declared last, so its ordinal is 6, not 0.
         */
        NotifyListen,
        NotifyConnection,
        NotifySession,
        NotifyApp,
        NotifyUser,
        NotifyUserRegistration,
        None
    }

    /**
     * Public mutable holder. Boolean and Integer fields are boxed and may be null, so unboxing
     * them into boolean or int throws NullPointerException when unset.
     */
    public static class AgentAppLaunchInfo {
        public Boolean audioRequired;
        public String commandLineArguments;
        public String commandLineExecutable;
        // saved as a string for convenience to internal Agent API; represents integer values.
        public String cpuPriorityLevel;
        public String displayName;
        public Integer encryption;
        public Boolean waitForPrinterCreation;
        public String workingDirectory;
        public CbpConstants.CbpResourceType resourceType;
        public List<AgentConfiguredFta> configuredFtaList;
        public List<String> allowedUsers;

        /**
         * Each argument is assigned as given. The list arguments are stored by reference, so the
         * caller's list and this object share the same instance.
         */
        public AgentAppLaunchInfo(Boolean audioRequired, String commandLineArguments,
                                  String commandLineExecutable, String cpuPriorityLevel, String displayName,
                                  Integer encryption, Boolean waitForPrinterCreation, String workingDirectory,
                                  CbpConstants.CbpResourceType resourceType, List<AgentConfiguredFta> configuredFTAs,
                                  List<String> allowedUsers) {
            this.audioRequired = audioRequired;
            this.commandLineArguments = commandLineArguments;
            this.commandLineExecutable = commandLineExecutable;
            this.cpuPriorityLevel = cpuPriorityLevel;
            this.displayName = displayName;
            this.encryption = encryption;
            this.waitForPrinterCreation = waitForPrinterCreation;
            this.workingDirectory = workingDirectory;
            this.resourceType = resourceType;
            this.configuredFtaList = configuredFTAs;
            this.allowedUsers = allowedUsers;
        }

        /**
         * An empty collection is not treated like null: it replaces the current list with an empty
         * one.
         */
        public void setFTAs(Collection<ConfiguredFta> ftas) {
            if (ftas == null) {
                return; // keep the existing list
            }
            // A fresh list is built on every non-null call, so entries from an earlier call are
            // dropped rather than merged.
            configuredFtaList = new ArrayList<>();
            for (ConfiguredFta fta : ftas) {
                // Each ConfiguredFta becomes one AgentConfiguredFta built from its five getter
                // values, added in the collection's iteration order.
                configuredFtaList.add(new AgentConfiguredFta(fta.getDescription(), fta.getExtension(),
                        fta.getHandler(), fta.getMimeType(), fta.getOpenArguments()));
            }
        }
    }

    /**
     * Five string fields filled in the constructor order description, extension, handler, MIME
     * type, open arguments. All are String, so swapped arguments still compile and must be checked
     * by position.
     */
    @SuppressFBWarnings(value = "URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD",
    justification = "File Type Association not yet implemented within Linux VDA.")
    public static class AgentConfiguredFta {
        public String descriptionField;
        public String extensionField;
        public String handlerField;
        public String mimeTypeField;
        public String openArgumentsField;

        public AgentConfiguredFta(String descriptionField, String extensionField, String handlerField,
                                  String mimeTypeField, String openArgumentsField) {
            this.descriptionField = descriptionField;
            this.extensionField = extensionField;
            this.handlerField = handlerField;
            this.mimeTypeField = mimeTypeField;
            this.openArgumentsField = openArgumentsField;
        }
    }

    public static class AgentValidateAppReply {
        /**
         * No constructor is declared, so both fields stay null until a caller sets them.
         */
        public AgentAppLaunchInfo appLaunchInfo;
        // TODO: replace rest of ValidateResult with this instead.
        public ValidateApplicationResult validateAppResult;
    }

    public enum AgentValidateRequestType {
        Desktop,
        Application
    }

    /**
     * Agent Validate Result.
     */
    @SuppressFBWarnings(value = "URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD",
    justification = "brokered and requestType are not read from within the Windows code. "
    		+ "rdsCal is not applicable to Linux.")
    public static class AgentValidateResult {
        /**
         * Plain holder with no constructor: booleans start false, minEncryptionLevel starts at 0,
         * and references start null until set.
         */
        public  String domain;
        public  String userName;
        public byte[] encryptedPassword;
        public String credentialsType;
        public UUID sessionKey;
        public boolean isReconnect;
        public byte[] rdsCal;         //TBD - Win Specific.
        public AgentValidateRequestType requestType;
        /**
         * A three-way result (Allow, Deny, Unlicensed) rather than a boolean, so a caller treating
         * anything but Deny as success would also let Unlicensed through.
         */
        public ValidateTicketExchangeResult isValidated;
        public int minEncryptionLevel;
        public String brokeredUserSid;
        public boolean brokered;
        public boolean anonymousUser;
        public boolean isSessionToLinger;
        /**
         * Left null when unset; passing null to the converters in Agent2Cbp or Agent2Stack throws
         * NullPointerException at their switch.
         */
        public AgentConnectionMode connectionModeValue;
        // allow per-request policy to override the anonymous autologoff setting.
        public boolean disableAnonymousAutoLogoff;

    }

    /**
     * Agent Connection Details.
     */
    public static class AgentConnectionDetails {
        /**
         * Fields start at Java defaults (null references, rdsCalId 0) because no constructor sets
         * them.
         */
        public byte[] ticketHash;
        public byte[] launchRefHash;
        public  String browserName;
        public  String clientName;
        public  String clientAddress;
        public  IpAddressType clientAddressType; //TBD
        public  String clientHardwareId;
        public UUID sessionKey;
        public AgentProtocol protocol; //TBD
        public String userSid;
        public String[] userSessions;
        public int rdsCalId;
    }

    /**
     * Remote Application Class
     */
    public static class AgentRsApp {
    }

    public static class RsAppList { //TBD
        /**
         * Returns a new empty list on every call, so a caller can modify the result without
         * affecting later calls.
         */
        public List<AgentRsApp> getApps() {
            return new ArrayList<AgentCommon.AgentRsApp>();
        }
    }

    /**
     * The engine of the ICA/HDX stack returns integer values to the Virtual Desktop Agent
     * to indicate the result of performing various operations.
     */
    public static class IcaStackToAgentReturnCodes {
        /**
         * S_OK is 0, and each error code has its top bit set, so as a Java int it is negative; for
         * example, 0x80009001 is -2147446783. A success test can therefore use value >= 0.
         */
        public final static int S_OK = 0x00000000;
        public final static int E_INVALID_SESSIONKEY = 0x80009001;
        public final static int E_INVALID_BROWSER_NAME = 0x80009002;
        public final static int E_INVALIDARG = 0x80009003;
        public final static int E_INVALID_CLIENT_DETAILS = 0x80009004;
        public final static int E_INVALID_TICKET_HASH = 0x80009005;
        public final static int E_FAIL_TO_START_LISTENING = 0x80009007;
        public final static int E_NO_USER_TOKEN = 0x80009008;
        public final static int E_NO_RS_APPS = 0x80009009;
        public final static int E_NO_USER_SESSIONS = 0x8000900A;
        public final static int E_EXCHANGE_FAILED = 0x8000900B;
    }

    /**
     * Codes for specifying which enhancements to Indirect-ICA brokered sessions are present in a client browser
     *  plugin.
     */
    public enum StackCapability {
        /**
         * Codes are distinct single bits, so capabilities can be OR-ed into one mask. For example,
         * MultiBrokeredSession with SessionLingering gives 0x1 | 0x8 = 0x9, and None (0) adds
         * nothing.
         */
        None(0),
        MultiBrokeredSession(0x1),
        AnonymousSession(0x2),
        SessionPreLaunch(0x4),
        SessionLingering(0x8);

        private int value;

        StackCapability(int value) {
            this.value = value;
        }

        /**
         * Named getStackCapability rather than getValue, unlike the other coded enums, so generic
         * code calling getValue will not find it.
         */
        public int getStackCapability() {
            return value;
        }
    }

    /**
     * Key names used for Virtual Desktop Agent state values.
     */
    public static class KeyName {
        /**
         * Compile-time constant strings, inlined into other classes when compiled, so renaming a
         * key requires recompiling all users.
         */
        public static final String Workstation = "Workstation";
        public static final String WorkstationStateValuesElement = "StateValues";
        public static final String DesktopIdElement = "DesktopId";

        public static final String ProductLicenseNameElement = "ProductLicenseName";
        public static final String ProductEditionElement = "ProductEdition";
        public static final String LicensingModelElement = "LicensingModel";
        public static final String LicenseBurnInDateElement = "LicenseBurnInDate";
        public final static String LicenseServerNameElement = "LicenseServerName";
        public final static String LicenseServerPortElement = "LicenseServerPort";
        public final static String HasValidLicenseElement = "HasValidLicense";

        public static final String GroupNameElement = "DesktopGroup";
        public static final String FarmNameElement = "FarmName";

        public static final String GroupIdElement = "DesktopGroupId";
        public static final String FarmIdElement = "FarmId";
        public static final String ProtocolElement = "Protocol";

        public static final String Session = "Session";
        public static final String SessionBrokering = "Brokering";
        /**
         * Both derived keys are built by constant concatenation, giving "Brokering.UserSid" and
         * "Brokering.ControllerSessionID", so changing SessionBrokering renames both.
         */
        public static final String SessionBrokeredUserSid = SessionBrokering + ".UserSid";
        public static final String SessionBrokeringRef = SessionBrokering + ".ControllerSessionID";
    }

    /**
     * Request type values of the Virtual Desktop Agent's validate reply.
     */
    public static class ValidateReply {
        public final static String RequestTypeAppSession = "AppSession";
        public final static String RequestTypeDesktopSession = "DesktopSession";
    }

    /**
     * Codes for the Virtual Desktop Agent web service return result sent to clients or broker infrastructure.
     */
    public static class PrepareAppReplyResult {
        public final static String PrepareAppResultFailed = "Failed";
        public final static String PrepareAppResultSuccess = "Success";
    }

    /**
     * Key names for the Virtual Desktop Agent's event log entries.
     */
    public static class EventLogGroup {
        public static final String AgentStatus = "AgentStatus";
        public static final String AgentStartupErrors = "AgentStartUpErrors";
        public static final String NotRegisteredWithAnyControllers = "NotRegisteredWithAnyControllers";
        public static final String OU = "OU";
        public static final String Wcf = "Wcf";
        public static final String UnauthorizedController = "UnauthorizedController";
        public static final String ControllerList = "ControllerList";
        public static final String PorticaConnection = "PortIcaConnection";
        public static final String BrokeredSessionState = "BrokeredSessionState";
        public static final String PolicyEvaluation = "PolicyEvaluation";
        public static final String LoadManagement = "LoadManagement";
        // per-controller Key name values are prefixed with one of these patterns then suffixed with a controller value.
        public static final String RegistrationPrefix = "Registration";
        public static final String DnsResolvePrefix = "DnsResolve";
        public static final String AuthorizationPrefix = "ControllerAuthorization";

        /**
         * Plain concatenation with no separator. For example, "ctrlA" gives "RegistrationctrlA",
         * and a null argument gives "Registrationnull".
         */
        static String perControllerRegistration(String controllerAddress) {
            return (RegistrationPrefix + controllerAddress);
        }

        static String perControllerNameResolve(String controllerAddress) {
            return (DnsResolvePrefix + controllerAddress);
        }

        static String perControllerAuthorization(String controllerSid) {
            return (AuthorizationPrefix + controllerSid);
        }
    }

    /**
     * System event reason types for the Virtual Desktop Agent's System Event Manager
     */
    public enum SystemEventReason {
        None,
        IpAddressNew,
        IpAddressDelete,
        PowerstateOn,
        PowerstateOff,
        PowerstateSleep,
        PowerstateHibernate
    }

    public enum HdxOverUdp {
        UseUdp,
        UseTcp,
        UdpWithFallbackToTcp
    }

    /**
     * Returns true only when the client address and the subnet's address are both IPv6 and share
     * their first prefix-length bits. An unparsable client, an IPv4 client, a mask without exactly
     * one "/", a non-numeric or over-long prefix, or a non-IPv6 subnet address all give false.
     */
    public static boolean isIpv6WithinSubnetMask(String clientIpString, String iPv6SubnetMask) {
        boolean iPv6IsWithinSubnetMask = false;
        InetAddress localIPv6IpAddress = null;
        try {
            // getByName accepts literal addresses and also resolves host names, which can mean a
            // DNS lookup. Lookup failures and security denials are swallowed and leave the value
            // null, which ends in false.
            localIPv6IpAddress = InetAddress.getByName(clientIpString);
        } catch (UnknownHostException | SecurityException ex) {
        }
        if (localIPv6IpAddress != null) {
            if (localIPv6IpAddress instanceof Inet6Address) {
                byte[] ipv6IPAddressBytes = localIPv6IpAddress.getAddress();
                // only IPv6 client addresses are matched against the IPv6 subnet mask.
                String[] ipv6Parts = iPv6SubnetMask.split("/");
                if (ipv6Parts.length == 2) {
                    InetAddress localIPv6SubnetMask = null;
                    try {
                        // Any host bits in the subnet address beyond the prefix are ignored later
                        // by the byte and bit comparison, so "addr/48" need not have zeroed low
                        // bits.
                        localIPv6SubnetMask = InetAddress.getByName(ipv6Parts[0]);
                    } catch (UnknownHostException | SecurityException ex) {
                    }
                    if (localIPv6SubnetMask != null) {
                        if (localIPv6SubnetMask instanceof Inet6Address) {
                            byte[] iPv6IpSubnetMaskBytes = localIPv6SubnetMask.getAddress();
                            int maskLength = 0;
                            try {
                                // A prefix of 0 skips both comparisons and returns true for every
                                // IPv6 client.
                                maskLength = Integer.parseInt(ipv6Parts[1]);
                            } catch (NumberFormatException ex) {
                                return false;
                            }
                            // IPv6 addresses are 16 bytes, so the upper bound is 128. This keeps
                            // maskByteLength at most 16, and at exactly 128 the remaining bits are
                            // 0, so index 16 is never read.
                            if (maskLength > ipv6IPAddressBytes.length * 8) {
                                return false;
                            }
                            // Worked example: a /36 prefix gives 4 whole bytes to compare and 4
                            // leftover bits checked in byte index 4.
                            int maskByteLength = maskLength / 8;
                            int remainingMaskBitLength = maskLength % 8;
                            iPv6IsWithinSubnetMask = true;
                            // Whole bytes are compared in order, stopping at the first difference.
                            for (int i = 0; i < maskByteLength; i++) {
                                if (ipv6IPAddressBytes[i] != iPv6IpSubnetMaskBytes[i]) {
                                    iPv6IsWithinSubnetMask = false;
                                    break;
                                }
                            }
                            if (remainingMaskBitLength > 0 && iPv6IsWithinSubnetMask == true) {
                                // Builds a mask with the top remainingMaskBitLength bits set.
                                // Starting from 0x80, each shift of the negative byte
                                // sign-extends, so 3 bits gives 0x80, 0xC0, 0xE0, and the /36
                                // example gives 0xF0.
                                byte bitmask = (byte) 0x80;
                                for (int j = 0; j < remainingMaskBitLength - 1; j++) {
                                    bitmask = (byte) ((bitmask >> 1) | 0x80);
                                }
                                // Only the prefix bits of the boundary byte count. With 0xF0,
                                // client byte 0x0F matches subnet byte 0x00, but 0x10 does not.
                                if ((ipv6IPAddressBytes[maskByteLength] & bitmask) != (iPv6IpSubnetMaskBytes[maskByteLength] & bitmask)) {
                                    iPv6IsWithinSubnetMask = false;
                                }
                            }
                            // This is the only return that can yield true.
                            return iPv6IsWithinSubnetMask;
                        }
                    }
                }
            }
        }
        // Reached when either address fails to parse, is not IPv6, or the mask lacks exactly two
        // parts; the flag is still false on every such path.
        return iPv6IsWithinSubnetMask;
    }
}
