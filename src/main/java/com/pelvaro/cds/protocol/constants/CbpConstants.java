package com.pelvaro.cds.protocol.constants;

/**
 * CBP constants. Renaming or reordering any enum constant below changes what name() and ordinal()
 * return for it.
 */
public class CbpConstants {
	//request types
	public static final String   RequestTypeDesktopSession  = "DesktopSession";
	public static final String   RequestTypeAppSession      = "AppSession";

	//Dictates what feature this worker supports. Currently defined values are:
	/*
	MultiSession
	As of CBP 1.5, all workers maintain multiple sessions. This flag is always set.
	CBP1_5
	This flag indicates that this worker uses the CBP 1.5 protocol. Workers that do not set this flag use CBP1.
	AnonymousSession
	This flag indicates that this worker supports shadowing sessions without interacting with Broker.
	LeasedConnection
	This flag indicates that this worker supports leased connection, where Broker can pass out leases to clients that can then connect directly to worker.
	It is up to the registrar to authorize this request.
	PvdProgress
	This flag indicates that this worker supports reporting of PVD progress.
	SessionLinger
	This flag indicates that this worker supports session lingering.
	SessionPreLaunch
	This flag indicates that this worker supports session pre-launching without logon 
	*/
	public static enum CbpCapability {
		/**
		 * The capabilities after SessionPreLaunch have no description above.
		 * CbpCapability.LogonCredentialsType is a separate constant from the nested
		 * LogonCredentialsType enum further down, so it must be qualified with CbpCapability.
		 */
		MultiSession,
		CBP1_5,
		AnonymousSession,
		LeasedConnection,
		PvdProgress,
		SessionLinger,
		SessionPreLaunch,
		LogonCredentialsType,
		TaintingSupport,
		ReRegisterNow,
		ConnectorProxy,
		UserNotifyLogonComplete,
		FastRegistration,
		KeyRegistration,
		GctRegistration;
	}
	
	/***
	 * Enum representing parameter IDs of load manager. 
	 */
	public static enum LoadRuleName {
		CPU,
		Memory,
		Disk

	}
	
	public static enum WorkerState {
		Available,              //Worker is available for use.
		LoadManagementInitializing,  //Worker is in the process of initializing load management settings.
		Unavailable,            //Worker marked itself as temporarily unavailable.
		PvdInitializing,        //Worker is preparing for PVD.
		PvdFailed;              //Items on Worker failed to syncronize with AppVDisk Server.

	}
	
	
	/**
	 * NotRegistered also appears in QueryAgentResult. The two are unrelated constants of different
	 * types and never compare equal.
	 */
	public static enum CbpRegistrationResult {
		Undefined,    // The registration result hasn't been set.
		NotRegistered,
		Soft,    // The worker is now in a "softly registered state", and should no longer accept or launch new operations, but it should still keep existing sessions alive.
		Hard;     // The worker is now "hardly registered", and should tear down all existing session.

	}
	
	
	/***
	 * RDS maintenance mode.
	 */
	public static enum RdsMaintenanceMode {
		Enable,                  // This is the default mode that is used once registered with the Broker. If the worker is up and running then it is in the Enable mode.
		Disable,                     // The Disable mode is intended for a graceful shutdown of agent to prevent Broker from sending any new sessions to the agent.
		Drain,                      //The Drain mode allows running sessions to remain and completely drain without forcefully logging off users. Sessions are expected to log off or be disconnected.
		DrainUntilRestart;      //Similar to Drain but sessions are not allowed to reconnect after disconnect

	}
	
	public static enum CbpDesktopKind {
		Private,        //Complain to Agent: private desktop. Complain to Worker: dedicated. Complain to Delivery Group: private.
		Shared,         //Complain to Agent: shared desktop. Complain to Worker: pooled. Complain to Delivery Group: shared.
		PrivateApp,     //Complain to Agent: private application. Complain to Worker: dedicated. Complain to Delivery Group: only for application.
		SharedApp;     //Complain to Agent: shared application. Complain to Worker: shared. Complain to Delivery Group: only for application.

	}
	
	/***
	 *  assignment type.
	 */
	public static enum AssignmentType {
		/** No assignment. */
		None,

		/** Users are explicitly assigned to this desktop. */
		User,

		/** A particular client IP range is assigned. */
		ClientIP,

		/** A particular client name (like "DC:DA" or "DN:my-zdc") is assigned. */
		ClientName;
	}
	
	/***
	 * Enum representing client connection protocol.
	 */
	public static enum SessionProtocol {
		Ica, 
		Rdp,
		Console;     // Represents sessions with a NULL protocol in broker.
	}

	/***
	 * Enum representing client connection state.
	 * 
	 */
	public static enum ConnectionState {
		/** Start state. */
		Pending,

		/** Connected, but no application startup has happened. */
		Connected,

		/** At least one application has started, which indicates real client activity. */
		Active,

		/** Disconnected. */
		Disconnected;
	}
	
	/***
	 * Enum representing application server session state. 
	 */
	public static enum AppState {
		/* MemXmlData: app_state Enum */
		PreLogon,
		/**
		 * PreLogon is declared first, so its ordinal is 0 and PreLaunched is 1.
		 */
		PreLaunched,
		Active,
		Desktop,
		Lingering,
		NoApps
	}
	
	/***
	 * Enum representing Terminated reason. 
	 */
	public static enum TerminatedReason {
		/* xmlData: Reason Enum  指明异常的类型。 */
		Logoff, // 指明正常的登出。
		ConnectionTimeout, // 指明连接超时。
		ReconnectFailure, // 指明 恢复连接 失败。
		UnknownError // 指明未知错误。
	}
	
	/***
	 * Enum representing QueryAgentResult. 
	 */
	public static enum QueryAgentResult {
		/* memQueryAgent Enum */
		Success,                // 指明查询worker成功。
		NotRegistered,           //指明Broker的registry中没有当前的worker
		NoQueryAllSessions;      // 指明不支持QueryAllSessions请求。

	}
	
	/***
	 * Type of the client request that initiated this session in Worker. 
	 */
	public static enum CbpResourceType {
		/**
		 * Invalid is declared first, so it has ordinal 0 and is the first value returned by
		 * values().
		 */
		Invalid,     //< Invalid option
		App,         //< Start only a single app.
		Desktop,     //< Start a full desktop. 
	    PreLaunch;
	}
	
	/***
	 * Enum representing CPU priority level.
	 */
	public static enum CpuPriorityLevel {
		/**
		 * Declared in ascending order, so ordinals run from Low = 0 to High = 4 and compareTo
		 * follows priority.
		 */
		Low, BelowNormal, Normal, AboveNormal, High
	}
	
	/***
	 * Supported logon credential types.
	 */
	public static enum LogonCredentialsType {
		Password, CitrixAuthenticationAssertion; 
	}
	
	/***
	 * CBP connection mode which describes the connection states. 
	 */
	public static enum ConnectionMode {
		/**
		 * Undefined has ordinal 0. The other modes follow in declaration order.
		 */
		Undefined,                      // Invalid ConnectionMode
		Brokered,                       // Normal Broker mode
		Unbrokered,                     // Normal Unbrokered mode
		ThirdPartyBroker,               // Unbrokered mode with a third party broker.
		ThirdPartyBrokerWithLicensing,  // Third party broker mode with licensing. 
		LeasedConnection,               // LeasedConnection mode. 
		VdaHighAvailabilityMode;        // VdaHighAvailabilityMode (N+1) where second VDA provides same level of availability.
	}
	
	/***
	 * this enum is just used to describe the session reason. a session may start/terminate for many different reasons. 
	 */
	public static enum SessionOpReason {
		//Description
		Unspecified,            //  Unspecified reason. 
		LingerCleanup,				//  Session was started/terminated because of lingering cleanup operation.
		PreLaunchCleanup,   	    //  Session was terminated because of pre-launch session cleanup.
		Power,      				//  Session was started/terminated because of a power operation.
		WorkSpaceControl,  	        //  Session operation was performed at the request of another component within Citrix.
		User;      	                //  Session operation was performed at the direct result of an action taken or requested by a user or administrator.

	}
	
	/***
	 * Session operation failure. 
	 * string SessionOpFailure can be "UnknownError", "OperationNotPermited", "SessionNotFound", or "OperationTimeOut".
	 */
	public static enum SessionOpFailure {
		/**
		 * These names equal the strings listed above. Enum.valueOf on such a string succeeds only
		 * with this exact spelling and case, including OperationNotPermited.
		 */
		UnknownError,                   //session operation failed for an unknown reason.
		OperationNotPermited,           //session operation failed because it was not permitted
		SessionNotFound,                //session operation failed because the session was not found.
		OperationTimeOut;               //session operation failed because it was timed out.

	}
	
	
}
