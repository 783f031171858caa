package com.pelvaro.cds.protocol.constants;

/**
 * Every name here, including enum constant names, must match the protocol definition, so renaming
 * any of them breaks matching with the other side.
 */
public class CbpConstants {
    // NOTE: All names MUST match names used by the protocol definition.

    /** The request type value used when hosting a hidden desktop session including the taskbar. */
    public static final String RequestTypeDesktopSession              = "DesktopSession";

    /** The request type value used when hosting a hidden desktop session, excluding the taskbar. */
    public static final String RequestTypeAppSession                  = "AppSession";

    /**
     * Each constant names one capability a worker can report. A capability not listed here has no
     * constant to map to.
     */
    public enum CbpCapability
    {
        /**
         * If set, the node is running in multi-session mode. i.e. Terminal services has been
         * enabled for multiple sessions.
         */
        MultiSession,

        /**
         * This worker has answered the optional CBP 1.5-specific questions during
         * registration. Any value for that particular capability is valid.
         */
        CBP1_5,

        /**
         * If set, the server can reuse an existing session to start anonymous sessions.
         */
        AnonymousSession,

        /**
         * If set, the server supports leased connections.  The CDC can create idle worker
         * sessions and the server will join them to the hosted session or disconnect them
         * as directed.
         */
        LeasedConnection,

        /**
         * If set, the server is capable of providing progress for virtual desktop worker sessions
         * that are in the Preparing ConnectionStage until the server is done preparing them.
         */
        PvdProgress,

        /**
         * If set, the server supports session lingering.  The session will not be
         * terminated after the application exits.  If the user launches an new application,
         * launching will be much faster.  After a period of time, the session will be
         * cleaned up.
         */
        SessionLinger,

        /**
         * If set, the server supports pre-launching a session.  A session will be created
         * for the user without requiring application launching.  Because no application
         * is being launched, the launching time will be much faster.
         */
        SessionPreLaunch,

        /**
         * If set, the server supports the LogonCredentialsType property.
         */
        LogonCredentialsType,

        /**
         * If set, the server supports tainting sessions.  When the server is operating in this
         * mode, wrapper executables are used to start user processes instead of the user processes
         * directly (except for the shell, which is launched normally, backed by a wrapper).  That
         * wrapper determines if a new session needs to be pre-launched with Winlogon and what that
         * new session should look like.  This allows the session taint option to pick which session
         * to pre-launch on demand.
         */
        TaintingSupport,

        /**
         * If set, the server supports an immediate "Re-Register"
         */
        ReRegisterNow,

        /**
         * If set, a reverse connector proxy is required when your network requires 'dual-homed'
         * hosted worker servers with two NICs where one is providing internal/backend non-internet facing
         * services such as communication between data store and Active Directory and the other public
         * facing NIC to service agents running on connector machines.
         */
        ConnectorProxy,
        
        /**
         * Defines whether the CDC should worry about the message type UserNotifyLogonCompleteMessage
         */
        UserNotifyLogonComplete,

        /**
         * If set, the server supports an immediate "Normal Forward Registration"
         */
        FastRegistration
    }

    /**
     * Load rule names. These must match the protocol names exactly.
     */
    public enum LoadRuleName
    {
        CPU,
        Memory,
        Disk
    }

    /**
     * Worker states as named by the protocol definition.
     */
    public enum WorkerState
    {
        Available,
        LoadManagementInitializing,
        Unavailable,
        PvdInitializing,
        PvdFailed
    }

    /**
     * Undefined is declared first, so it has ordinal 0.
     */
    public enum CbpRegistrationResult
    {
        Undefined,
        NotRegistered,
        Soft,
        Hard
    }

    public enum RdsMaintenanceMode
    {
        	Enable,
        	Disable,
        	Drain,
        	DrainUntilRestart
    }

    public enum CbpDesktopKind {
        Private,
        Shared,
        PrivateApp,
        SharedApp
    }

    public enum AssignmentType {
        None,          // No assignment type
        User,          // the assignment id is valid for user assignments
        ClientIP,      // the assignment id is valid for client IP assignments
        ClientName
    }

    public enum SessionProtocol {
        Ica,
        Rdp,
        Console
    }

    public enum ConnectionState {
        Pending,
        Connected,
        Active,
        Disconnected
    }

    public enum AppState {
        PreLogon,
        PreLaunched,
        Active,
        Desktop,
        Lingering,
        NoApps
    }

    public enum TerminatedReason {
        Logoff,
        ConnectionTimeout,
        ReconnectFailure,
        UnknownError
    }

    /**
     * Outcomes of querying an agent. Names must match the protocol.
     */
    public enum QueryAgentResult {
        Success,
        NotRegistered,
        NoQueryAllSessions
    }

    public enum CbpResourceType {
        Invalid,
        App,
        Desktop,
        PreLaunch
    }
   /**
    * Declared from lowest to highest, so ordinal order follows priority order.
    */
   public enum CpuPriorityLevel {
        Low,
        BelowNormal,
        Normal,
        AboveNormal,
        High
    }
    /**
     * Shares its name with the LogonCredentialsType capability, which signals that the server
     * supports this property.
     */
    public enum LogonCredentialsType
    {
        Password,
        CitrixAuthenticationAssertion
    }

    /**
     * Each constant's trailing comment says who initiates that kind of connection.
     */
    public enum ConnectionMode {
        Undefined,              //Unspecified broker type.
        Brokered,               //Brokered connection initiated by a component of StoreFront.
        Unbrokered,             //Unbrokered connection initiated by Receiver.
        ThirdPartyBroker,       //Brokered non-Citrix connection initiated by a component of a third-party product.
        ThirdPartyBrokerWithLicensing,    //Brokered non-Citrix connection initiated by a component of a third-party product and controlled by Citrix license.
        LeasedConnection,       //Leased connection.
        VdaHighAvailabilityMode //VDA high availability mode.
    }

    public enum SessionOpReason
    {
        Unspecified,            //The reason for this operation is unspecified. 
        LingerCleanup,          //CBP would like to cleanup the lingering session. 
        PreLaunchCleanup,       //CBP would like to cleanup the prelaunched session. 
        Power,
        WorkSpaceControl,       //CBP is performing an WorkSpace Authentication initiated intent to logoff an end user. 
        User                    //Performing an operation on a user-owned session. For example, a user Logoff operation. 
    }

    /**
     * Failure reasons for a session operation. Names must match the protocol.
     */
    public enum SessionOpFailure 
    {
        UnknownError,           //The operation failed for some particular reason that is vendor-specific. 
        /**
         * Keep this spelling exactly as written, because names must match the protocol definition.
         */
        OperationNotPermited,   //The particular reason why the operation failed. Permission denied. 
        SessionNotFound,        //The particular reason why the operation failed. The session has ended, or belongs to another user. 
        OperationTimeOut        //The particular reason why the operation failed. Operation Timeout. 
    }
}
