/*
 * Bridges notification messages that arrive over a Unix domain socket to a remote notify-broker
 * service, and writes each reply back on the same socket. ProcessINotifyBrokerMessage parses the
 * protobuf payload named by the message's method. A Process handler converts that payload into the
 * matching broker request type, calls the broker, converts the NotifyBrokerReply back to protobuf
 * and writes its bytes with Uds.writeAll. Most handlers borrow a connection from one static pool
 * shared by every caller; it is created lazily under a lock and torn down by
 * CloseNotifyConnectionChannel. UserNotify instead opens a dedicated channel per call, configured
 * through two system properties, and closes it after replying.
 */
package com.pelvaro.cds.protobuf;

import com.pelvaro.cds.protocol.controller.notifybroker.AppChangeRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.ArrayOfCommandQueueMessage;
import com.pelvaro.cds.protocol.controller.notifybroker.ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb;
import com.pelvaro.cds.protocol.controller.notifybroker.CommandQueueMessage;
import com.pelvaro.cds.protocol.controller.notifybroker.DisconnectRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.INotifyBroker;
import com.pelvaro.cds.protocol.controller.notifybroker.INotifyBrokerAppChangeFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.notifybroker.INotifyBrokerDisconnectFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.notifybroker.INotifyBrokerLogonCompleteFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.notifybroker.INotifyBrokerLogonFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.notifybroker.INotifyBrokerPreLogoffFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.notifybroker.INotifyBrokerReconnectFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.notifybroker.INotifyBrokerTerminatedFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.notifybroker.INotifyBrokerUserNotifyFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.notifybroker.LogonCompleteRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.LogonRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.NotifyBrokerReply;
import com.pelvaro.cds.protocol.controller.notifybroker.PreLogoffRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.ReconnectRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.SessionApplication;
import com.pelvaro.cds.protocol.controller.notifybroker.TerminatedRequest;
import com.pelvaro.cds.protocol.controller.notifybroker.UserNotifyRequest;
import com.pelvaro.cds.protocol.controller.registrar.ServiceReference;
import com.pelvaro.xdl.juds.UnixDomainSocket;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.pool.impl.GenericObjectPool;
import org.apache.log4j.Logger;

/**
 * Holds no instance state: every field is static, so the pool and both locks are shared by every
 * thread in this process that handles broker messages.
 */
public class ProtobufINotifyBroker
 {
	private static final Logger Log = Logger.getLogger(ProtobufINotifyBroker.class);
	/**
	 * Guards the check-and-create of connPool and its teardown. Two first requests therefore
	 * cannot each build a pool, and a teardown cannot interleave with a creation.
	 */
	private static final Object m_stateSyncObj = new Object();							// State sync object
	/**
	 * Serializes user-notify channel creation, whose settings travel through process-wide system
	 * properties rather than through arguments.
	 */
	private static final Object m_notifyUserSyncObj = new Object();							// User notify sync object
	/**
	 * Null before the first pooled request and again after CleanINotifyBrokerConnection. Each
	 * pooled handler calls CreateINotifyBrokerConnection before borrowing, so the pool is rebuilt
	 * on demand.
	 */
	private static GenericObjectPool<INotifyBroker> connPool = null;			// Connection pool
	
	/**
	 * Creates the shared broker connection pool if it does not exist yet.
	 */
	private static void CreateINotifyBrokerConnection(List<ServiceReference> services)
	{
		Log.trace("Enter CreateINotifyBrokerConnection"); 
		// The null check and the assignment happen under the same lock, so only one pool is built.
		// While that pool exists, the services passed by later calls are ignored, and new broker
		// references take effect only after the pool is cleaned and rebuilt.
		synchronized (m_stateSyncObj)
		{
			if (null == connPool)
			{
				// The factory is constructed once with this caller's services list, and later
				// callers have no way to change that list for this pool.
				connPool = new GenericObjectPool<INotifyBroker>(new INotifyBrokerConnectionPoolFactory(services));
				// The cap on active connections comes from com.pelvaro.cds.brokeragent.cxfpoolsize,
				// default 5. With a value of 10, ten broker calls can be in flight at once and an
				// eleventh borrow waits for a return.
				connPool.setMaxActive(Integer.parseInt(System.getProperty("com.pelvaro.cds.brokeragent.cxfpoolsize", "5")));
				
				// Required so connection validation happens before object returned to caller.
				connPool.setTestOnBorrow(true);
				
				// Must be true so unhealthy objects are disposed.
				connPool.setTestOnReturn(true);
			}
		}
		Log.trace("Exit CreateINotifyBrokerConnection");
	}

	private static INotifyBroker CreateUserConnection(List<ServiceReference> services,
			                                          String TicketCache,
			                                          int Uid)
	{
		Log.trace("Enter CreateUserConnection");
		INotifyBroker connection = null;
		// The lock spans both property writes and the channel creation, so a concurrent user
		// notification cannot swap in its own ticket cache or uid between them.
		synchronized (m_notifyUserSyncObj)
		{
			// Set ticketCache and uid used when creating the user channel
			System.setProperty("com.pelvaro.cds.proxy.usernotifyticketcache", TicketCache);
			// The uid is stored as decimal text, so a Uid of 1000 becomes the property value
			// "1000".
			System.setProperty("com.pelvaro.cds.proxy.usernotifyuid", String.format ("%d", Uid));
			
			// The channel comes straight from the channel factory, not from the pool, so it is
			// never validated or reused; ProcessUserNotifyRequest closes it after replying.
			connection = ProtobufCbp.getInformationManager().getControllerChannelFactory().createControllerChannel(INotifyBroker.class, services, true);  
		}
		
		Log.trace("Exit CreateUserConnection");
		return connection;
	}

	/**
	 * Releases a connection borrowed from connPool, which must be non-null here. With bReturn true
	 * the channel is cleaned and returned, and testOnReturn lets the pool drop it if it fails
	 * validation. With bReturn false it is invalidated and destroyed. Either way the active count
	 * drops by one, for example from 3 active to 2.
	 */
	private static void ClearAndReturnConnection(INotifyBroker connection, boolean bReturn) throws Exception
	{
		Log.trace("Enter ClearAndReturnConnection");

		// Logged before and after, so trace output shows whether the connection went to the idle
		// list or was discarded; a healthy return turns 1 active, 0 idle into 0 active, 1 idle.
		Log.trace(String.format("Pool status before return: Active obj: %d, Idle obj: %d", connPool.getNumActive(), connPool.getNumIdle()));

		if (bReturn)
		{
			// Cleaning happens before returnObject, while this caller still owns the connection,
			// so no other thread can borrow it in a half-reset state.
			ProtobufCbp.getInformationManager().getControllerChannelFactory().cleanControllerChannel(connection);
			
			// Returning a connection should check validity.
			connPool.returnObject(connection);
		}
		else
		{
			// Chosen after an unexpected exception: the connection is destroyed instead of reused,
			// and a later borrow makes a new one.
			connPool.invalidateObject(connection);
		}
		
		Log.trace(String.format("Pool status after return: Active obj: %d, Idle obj: %d", connPool.getNumActive(), connPool.getNumIdle()));
		Log.trace("Exit ClearAndReturnConnection");
	}

	/**
	 * Tears the shared pool down under the state lock. clear destroys the idle connections, close
	 * shuts the pool, and resetting the field lets the next pooled request build a fresh pool with
	 * the services list it carries.
	 */
	private static void CleanINotifyBrokerConnection()
	{
		Log.trace("Enter CleanINotifyBrokerConnection");
		synchronized (m_stateSyncObj)
		{
			if (connPool != null)
			{
				connPool.clear();
				
				try
				{
					// A failing close is only logged; the pool is dropped below regardless, so a
					// broken pool is never kept.
					connPool.close();
				}
				catch (Exception e)
				{
					Log.error(String.format("CleanINotifyBrokerConnection: Error close connection pool, Error: %s", e.getMessage()));
					Log.debug("Exception: ", e);
				}
				
				connPool = null;
			}
		}
		Log.trace("Exit CleanINotifyBrokerConnection");
	}
	
	
	/**
	 * Only the instances value is copied. A null source yields an empty SessionApplication rather
	 * than null, so every map entry gets a non-null value.
	 */
	private static SessionApplication Convert2CBPNotifyBrokerSessionApplication(CBPTypes.SessionApplication sessionApplication)
	{
		Log.trace("Exit Convert2CBPNotifyBrokerSessionApplication");
		 
		SessionApplication application = new SessionApplication();
		if (sessionApplication == null)
			return application;

		application.setInstances(sessionApplication.getInstances());
		
        Log.trace("Exit Convert2CBPNotifyBrokerSessionApplication");
        return application;
	}

	/**
	 * Produces one key-value entry per map entry, in the map's iteration order, with each value
	 * converted through Convert2CBPNotifyBrokerSessionApplication; an empty map yields an empty
	 * array.
	 */
	private static ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb Convert2CBPArrayOfKeyValueOfstringSessionApplicationY8MUwXIb(Map<String, CBPTypes.SessionApplication> applicationsMap)
	{
		Log.trace("Enter Convert2CBPArrayOfKeyValueOfstringSessionApplicationY8MUwXIb");
		 
		ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb array = new ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb();
		
		ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb.KeyValueOfstringSessionApplicationY8MUwXIb kv = null;   
		for (Map.Entry<String, CBPTypes.SessionApplication> e: applicationsMap.entrySet())
		{
			kv = new ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb.KeyValueOfstringSessionApplicationY8MUwXIb();
			kv.setKey(e.getKey());
			kv.setValue(Convert2CBPNotifyBrokerSessionApplication(e.getValue()));
			array.getKeyValueOfstringSessionApplicationY8MUwXIb().add(kv);
		}
		
        Log.trace("Enter Convert2CBPArrayOfKeyValueOfstringSessionApplicationY8MUwXIb");
        return array;
	}

	/**
	 * Copies worker id, sequence number, session key value, user SID and the logon-complete flag;
	 * unlike the other request conversions, it sets no timestamp.
	 */
	private static UserNotifyRequest Convert2CBPUserNotifyRequest(CBPTypes.UserNotifyRequest userNotifyRequest)
	{
		Log.trace("Enter Convert2CBPUserNotifyRequest");
		 
		UserNotifyRequest request = new UserNotifyRequest();
		request.setWorkerId(ProtobufCommon.Convert2CBPString(userNotifyRequest.getWorkerId()));
		request.setSequenceNumber(userNotifyRequest.getSequenceNumber());
		// Protobuf getters return a default instance for an unset message field, so a missing
		// session key sends the wrapper's default value instead of failing on null.
		request.setSessionKey(userNotifyRequest.getSessionKey().getValue());
		request.setUserSid(ProtobufCommon.Convert2CBPString(userNotifyRequest.getUserSid()));
		request.setLogonComplete(userNotifyRequest.getLogonComplete());
		
        Log.trace("Exit Convert2CBPUserNotifyRequest");
        return request;
	}

	/**
	 * Combines the common header fields with the application state and the nested applications
	 * map, which becomes the broker's key-value array under the same keys.
	 */
	private static AppChangeRequest Convert2CBPAppChangeRequest(CBPTypes.AppChangeRequest appChangeRequest)
	{
		Log.trace("Enter Convert2CBPAppChangeRequest");
		 
		AppChangeRequest request = new AppChangeRequest();
		 
		request.setWorkerId(ProtobufCommon.Convert2CBPString(appChangeRequest.getWorkerId()));		// Worker ID.
		request.setSequenceNumber(appChangeRequest.getSequenceNumber());	// Sequence number. 
		request.setTimestamp(ProtobufCommon.Convert2CBPDateTime(appChangeRequest.getTimestamp())); // Time of creation. 
		request.setSessionKey(appChangeRequest.getSessionKey().getValue());		// Session Identifier. 
		request.setAppState(ProtobufCommon.Convert2CBPString(appChangeRequest.getAppState()));	// Application state.
		// The protobuf map accessor never returns null, so the applications array is always
		// present, though it may be empty.
		request.setApplications(Convert2CBPArrayOfKeyValueOfstringSessionApplicationY8MUwXIb(appChangeRequest.getApplicationsMap())); // Applications running in the user session.  
		
        Log.trace("Exit Convert2CBPAppChangeRequest");
        return request;
	}

	/**
	 * Copies the common header fields (worker id, sequence number, timestamp, session key value)
	 * plus the termination reason.
	 */
	private static TerminatedRequest Convert2CBPTerminatedRequest(CBPTypes.TerminatedRequest terminatedRequest)
	{
		Log.trace("Enter Convert2CBPTerminatedRequest");
		 
		TerminatedRequest request = new TerminatedRequest();
		 
		request.setWorkerId(ProtobufCommon.Convert2CBPString(terminatedRequest.getWorkerId())); // Worker ID. 
		request.setSequenceNumber(terminatedRequest.getSequenceNumber());  // Sequence number.
		request.setTimestamp(ProtobufCommon.Convert2CBPDateTime(terminatedRequest.getTimestamp())); // Time of creation.
		request.setSessionKey(terminatedRequest.getSessionKey().getValue()); // Session Identifier. 
		request.setTerminatedReason(ProtobufCommon.Convert2CBPString(terminatedRequest.getTerminatedReason())); // Reason for the termination.
		
        Log.trace("Exit Convert2CBPTerminatedRequest");
        return request;
	}

	/**
	 * Header fields only; the disconnect and logon-complete conversions copy the same four fields
	 * into their own request types.
	 */
	private static PreLogoffRequest Convert2CBPPreLogoffRequest(CBPTypes.PreLogoffRequest preLogoffRequest)
	{
		Log.trace("Enter Convert2CBPPreLogoffRequest");
		 
		PreLogoffRequest request = new PreLogoffRequest();
		 
		request.setWorkerId(ProtobufCommon.Convert2CBPString(preLogoffRequest.getWorkerId()));
		request.setSequenceNumber(preLogoffRequest.getSequenceNumber());
		request.setTimestamp(ProtobufCommon.Convert2CBPDateTime(preLogoffRequest.getTimestamp()));
		request.setSessionKey(preLogoffRequest.getSessionKey().getValue());
		
        Log.trace("Exit Convert2CBPPreLogoffRequest");
        return request;
	}

	/**
	 * Shares the client and display fields with the logon conversion but has no user, app state,
	 * anonymity or session token fields. Here the client version is copied directly instead of
	 * going through Convert2CBPString.
	 */
	private static ReconnectRequest Convert2CBPReconnectRequest(CBPTypes.ReconnectRequest reconnectRequest)
	{
		Log.trace("Enter Convert2CBPReconnectRequest");
		 
		ReconnectRequest request = new ReconnectRequest();
		 
		request.setWorkerId(ProtobufCommon.Convert2CBPString(reconnectRequest.getWorkerId()));
		request.setSequenceNumber(reconnectRequest.getSequenceNumber());
		request.setTimestamp(ProtobufCommon.Convert2CBPDateTime(reconnectRequest.getTimestamp()));
		request.setSessionKey(reconnectRequest.getSessionKey().getValue());
		request.setProtocol(ProtobufCommon.Convert2CBPString(reconnectRequest.getProtocol()));
		request.setIsBrokered(reconnectRequest.getIsBrokered());
		
		// Both addresses go through ProtobufCommon's notify-broker address conversion rather than
		// a plain field copy.
		request.setClientIp(ProtobufCommon.Convert2CBPNotifyBrokerIpAddress(reconnectRequest.getClientIp()));
		
		request.setConnectedViaIp(ProtobufCommon.Convert2CBPNotifyBrokerIpAddress(reconnectRequest.getConnectedViaIp()));
		request.setClientName(ProtobufCommon.Convert2CBPString(reconnectRequest.getClientName()));
		request.setClientHardwareId(reconnectRequest.getClientHardwareId());
		request.setClientProductId(reconnectRequest.getClientProductId());
		request.setClientVersion(reconnectRequest.getClientVersion());
		request.setClientBuildNumber(ProtobufCommon.Convert2CBPString(reconnectRequest.getClientBuildNumber()));
		request.setEncryptionLevel(reconnectRequest.getEncryptionLevel());
		request.setDisplayHorizontalResolution(reconnectRequest.getDisplayHorizontalResolution());
		request.setDisplayVerticalResolution(reconnectRequest.getDisplayVerticalResolution());
		request.setRdsCalId(reconnectRequest.getRdsCalId());
		// ByteString.toByteArray returns a fresh copy, so the broker request does not share a
		// buffer with the parsed protobuf message.
		request.setRdsCal(reconnectRequest.getRdsCal().toByteArray());
		request.setConnectionMode(ProtobufCommon.Convert2CBPString(reconnectRequest.getConnectionMode()));
		 		
        Log.trace("Exit Convert2CBPReconnectRequest");
        return request;
	}
	
	
	private static DisconnectRequest Convert2CBPDisconnectRequest(CBPTypes.DisconnectRequest disconnectRequest)
	{
		Log.trace("Enter Convert2CBPDisconnectRequest");
		 
		DisconnectRequest request = new DisconnectRequest();
		 
		request.setWorkerId(ProtobufCommon.Convert2CBPString(disconnectRequest.getWorkerId()));
		request.setSequenceNumber(disconnectRequest.getSequenceNumber());
		request.setTimestamp(ProtobufCommon.Convert2CBPDateTime(disconnectRequest.getTimestamp()));
		request.setSessionKey(disconnectRequest.getSessionKey().getValue());
		
        Log.trace("Exit Convert2CBPDisconnectRequest");
        return request;
	}


	private static LogonCompleteRequest Convert2CBPLogonCompleteRequest(CBPTypes.LogonCompleteRequest logonCompleteRequest)
	{
		Log.trace("Enter Convert2CBPLogonCompleteRequest");
		 
		LogonCompleteRequest request = new LogonCompleteRequest();
		 
		request.setWorkerId(ProtobufCommon.Convert2CBPString(logonCompleteRequest.getWorkerId()));
		request.setSequenceNumber(logonCompleteRequest.getSequenceNumber());
		request.setTimestamp(ProtobufCommon.Convert2CBPDateTime(logonCompleteRequest.getTimestamp()));
		request.setSessionKey(logonCompleteRequest.getSessionKey().getValue());
		
        Log.trace("Exit Convert2CBPLogonCompleteRequest");
        return request;
	}
	
	
	/**
	 * Carries the fullest set of fields: header, app state, user SID and display identity, client
	 * and display data, anonymity, connection mode and two binary blobs. Strings go through
	 * Convert2CBPString and addresses through the IP conversion.
	 */
	private static LogonRequest Convert2CBPLogonRequest(CBPTypes.LogonRequest logonRequest)
	{
		Log.trace("Enter Convert2CBPLogonRequest");
		 
		LogonRequest request = new LogonRequest();
		 
		request.setWorkerId(ProtobufCommon.Convert2CBPString(logonRequest.getWorkerId()));
		request.setSequenceNumber(logonRequest.getSequenceNumber());
		request.setTimestamp(ProtobufCommon.Convert2CBPDateTime(logonRequest.getTimestamp()));
		request.setSessionKey(logonRequest.getSessionKey().getValue());
		request.setProtocol(ProtobufCommon.Convert2CBPString(logonRequest.getProtocol()));
		request.setIsBrokered(logonRequest.getIsBrokered());
		request.setAppState(ProtobufCommon.Convert2CBPString(logonRequest.getAppState()));
		request.setUserSid(ProtobufCommon.Convert2CBPString(logonRequest.getUserSid()));
		request.setDisplayUserName(ProtobufCommon.Convert2CBPString(logonRequest.getDisplayUserName()));
		request.setDisplayDomain(ProtobufCommon.Convert2CBPString(logonRequest.getDisplayDomain()));
		request.setClientIp(ProtobufCommon.Convert2CBPNotifyBrokerIpAddress(logonRequest.getClientIp()));
		request.setConnectedViaIp(ProtobufCommon.Convert2CBPNotifyBrokerIpAddress(logonRequest.getConnectedViaIp()));
		request.setClientName(ProtobufCommon.Convert2CBPString(logonRequest.getClientName()));
		request.setClientHardwareId(logonRequest.getClientHardwareId());
		request.setClientProductId(logonRequest.getClientProductId());
		request.setClientVersion(ProtobufCommon.Convert2CBPString(logonRequest.getClientVersion()));
		request.setClientBuildNumber(ProtobufCommon.Convert2CBPString(logonRequest.getClientBuildNumber()));
		request.setEncryptionLevel(logonRequest.getEncryptionLevel());
		request.setDisplayHorizontalResolution(logonRequest.getDisplayHorizontalResolution());
		request.setDisplayVerticalResolution(logonRequest.getDisplayVerticalResolution());
		request.setRdsCalId(logonRequest.getRdsCalId());
		request.setRdsCal(logonRequest.getRdsCal().toByteArray());
		request.setLogonComplete(logonRequest.getLogonComplete());
		request.setIsAnonymous(logonRequest.getIsAnonymous());
		request.setConnectionMode(ProtobufCommon.Convert2CBPString(logonRequest.getConnectionMode()));
		// The session token is copied out of its ByteString the same way as the RDS CAL bytes
		// above.
		request.setSessionToken(logonRequest.getSessionToken().toByteArray());
		 

        Log.trace("Exit Convert2CBPLogonRequest");
        return request;
	}

	/**
	 * Answers every UserNotify2 message with an empty reply from a bare builder and never reads
	 * the request. The sender still gets a response, although no broker call is made.
	 */
	private static void ProcessUserUserNotifyRequest2(CBPTypes.UserNotifyRequest2 userNotifyRequest2, UnixDomainSocket socket) 
	{
		Log.trace("Enter ProcessUserUserNotifyRequest2");
		Log.error("No NotifyRequest2 in java proxy!");
		OutputStream outputStream = socket.getOutputStream();
		CBPTypes.NotifyBrokerReply reply;
		 
		reply = CBPTypes.NotifyBrokerReply.newBuilder().build();
		Uds.writeAll(outputStream, reply.toByteArray());
	    Log.trace("Exit ProcessUserUserNotifyRequest2");
	}
	
	/**
	 * Unlike the pooled handlers, opens a dedicated channel with the ticket cache and uid from the
	 * request. It calls userNotify once, writes the reply and then closes that channel.
	 */
	private static void ProcessUserNotifyRequest(CBPTypes.UserNotifyRequest userNotifyRequest, UnixDomainSocket socket)
	{
		Log.trace("Enter ProcessUserNotifyRequest");
		OutputStream outputStream = socket.getOutputStream();
		UserNotifyRequest cbpRequest = null;
		CBPTypes.NotifyBrokerReply reply;
		
		 
		// Convert request from protobuf
		cbpRequest = Convert2CBPUserNotifyRequest(userNotifyRequest);
		
		// Broker references come from this request each time, so user notifications do not depend
		// on the services list the pool was built with.
		List<ServiceReference> services = ProtobufIRegistrar.Convert2CBPServiceReferences(userNotifyRequest.getServicesList()).getServiceReference();
		
		//UserNotify creates the broker connection using special ticketcache/uid and sends request
		INotifyBroker connection = CreateUserConnection(services,userNotifyRequest.getTicketCache(),userNotifyRequest.getUid());
		
		// Execute request, get reply message
		NotifyBrokerReply replyFromBroker = null;
		try
		{
			// There is no pool here to invalidate on failure; the channel is closed the same way
			// whatever the outcome.
			replyFromBroker = connection.userNotify(cbpRequest);
		}
		catch (INotifyBrokerUserNotifyFaultFaultFaultMessage e)
		{
			// A broker fault leaves replyFromBroker null, which Convert2ProtobufNotifyBrokerReply
			// turns into the default empty reply.
			Log.error(String.format("ProcessUserNotifyRequest: Error calling userNotify, Error: %s", e.getMessage()));
			Log.debug("Exception: ", e);
		}
		catch (Exception e)
		{
			Log.error(String.format("ProcessUserNotifyRequest: Error calling userNotify, Error: %s", e.getMessage()));
			Log.debug("Exception: ", e);
			// Any other exception yields an explicit reply with result false, so the sender still
			// receives an answer.
			replyFromBroker = new NotifyBrokerReply();
			replyFromBroker.setResult(false);
		}
		
		// Convert back to protobuf
		reply = Convert2ProtobufNotifyBrokerReply(replyFromBroker);

		// Send reply over Unix domain socket
		Uds.writeAll(outputStream, reply.toByteArray());
		//close the connection for just used for this one user operation
		ProtobufCbp.getInformationManager().getControllerChannelFactory().closeControllerChannel(connection);
	    Log.trace("Exit ProcessUserNotifyRequest");
	}
	
	/**
	 * Public teardown entry. It discards the pooled connections only, since user-notify channels
	 * are closed by their own handler.
	 */
	public static void CloseNotifyConnectionChannel()
	{
        Log.trace("Enter CloseNotifyConnectionChannel");
		CleanINotifyBrokerConnection();
		Log.trace("Exit CloseNotifyConnectionChannel");
	}
	
	/**
	 * The terminated, pre-logoff, reconnect, disconnect, logon-complete and logon handlers follow
	 * the same pooled flow step for step: convert the request, make sure the pool exists, borrow,
	 * call the broker, give the connection back, convert the reply and write it. An exception from
	 * borrowObject or ClearAndReturnConnection propagates to the caller, and no reply is written.
	 */
	private static void ProcessAppChangeRequest(CBPTypes.AppChangeRequest appChangeRequest, UnixDomainSocket socket) throws Exception
	{
		Log.trace("Enter ProcessAppChangeRequest");
		OutputStream outputStream = socket.getOutputStream();
		AppChangeRequest cbpRequest = null;
		CBPTypes.NotifyBrokerReply reply = null;
		 
		// Convert request from protobuf
		cbpRequest = Convert2CBPAppChangeRequest(appChangeRequest);
		
		// Execute request, get reply message
		NotifyBrokerReply replyFromBroker = null;
		// These services are used only if this call is the one that creates the pool.
		List<ServiceReference> services = ProtobufIRegistrar.Convert2CBPServiceReferences(appChangeRequest.getServicesList()).getServiceReference();
		CreateINotifyBrokerConnection(services);
		// With testOnBorrow set, the pool validates the connection before handing it out.
		INotifyBroker connection = connPool.borrowObject();
		
		// Stays true when the broker returns a fault, so the connection is reused. Only other
		// exceptions clear it, which gets the connection destroyed.
		boolean bReturnConnection = true;
		try
		{
			replyFromBroker = connection.appChange(cbpRequest);
		}
		catch (INotifyBrokerAppChangeFaultFaultFaultMessage e)
		{
			// The fault leaves replyFromBroker null, so the sender receives the default empty
			// reply.
			Log.error(String.format("ProcessAppChangeRequest: Error calling appChange, Error: %s", e.getMessage()));
			Log.debug("Exception: ", e);
		}
		catch (Exception e)
		{
			// An unexpected exception may mean the connection itself is broken. The connection is
			// therefore invalidated instead of returned, and the reply reports result false.
			bReturnConnection = false;
			Log.error(String.format("ProcessUserNotifyRequest: Error calling appChange, Error: %s", e.getMessage()));
			Log.debug("Exception: ", e);
			replyFromBroker = new NotifyBrokerReply();
			replyFromBroker.setResult(false);
		}
		// The connection is released before the socket write, so a slow or failing write does not
		// hold one of the pool's active slots.
		ClearAndReturnConnection(connection, bReturnConnection);
		
		// Convert back to protobuf
		reply = Convert2ProtobufNotifyBrokerReply(replyFromBroker);

		// Send reply over Unix domain socket
		Uds.writeAll(outputStream, reply.toByteArray());
	    Log.trace("Exit ProcessAppChangeRequest");
	}

	
	/**
	 * Same pooled flow as ProcessAppChangeRequest, calling terminated.
	 */
	private static void ProcessTerminatedRequestRequest(CBPTypes.TerminatedRequest terminatedRequest, UnixDomainSocket socket) throws Exception
	{
		Log.trace("Enter ProcessTerminatedRequestRequest");
		OutputStream outputStream = socket.getOutputStream();
		TerminatedRequest cbpRequest = null;
		CBPTypes.NotifyBrokerReply reply = null;
		 
		// Convert request from protobuf
		cbpRequest = Convert2CBPTerminatedRequest(terminatedRequest);
		
		// Execute request, get reply message
		NotifyBrokerReply replyFromBroker = null;
		List<ServiceReference> services = ProtobufIRegistrar.Convert2CBPServiceReferences(terminatedRequest.getServicesList()).getServiceReference();
		CreateINotifyBrokerConnection(services);
		INotifyBroker connection = connPool.borrowObject();
		
		boolean bReturnConnection = true;
		try
		{
			replyFromBroker = connection.terminated(cbpRequest);
		}
		catch (INotifyBrokerTerminatedFaultFaultFaultMessage e)
		{
			Log.error(String.format("ProcessTerminatedRequestRequest: Error calling terminated, Error: %s", e.getMessage()));
			Log.debug("Exception: ", e);
		}
		catch (Exception e)
		{
			bReturnConnection = false;
			Log.error(String.format("ProcessUserNotifyRequest: Error calling terminated, Error: %s", e.getMessage()));
			Log.debug("Exception: ", e);
			replyFromBroker = new NotifyBrokerReply();
			replyFromBroker.setResult(false);
		}
		// The try above catches every Exception, so each successfully borrowed connection is
		// either returned or invalidated here.
		ClearAndReturnConnection(connection, bReturnConnection);

		// Convert back to protobuf
		reply = Convert2ProtobufNotifyBrokerReply(replyFromBroker);

		// Send reply over Unix domain socket
		Uds.writeAll(outputStream, reply.toByteArray());
	    Log.trace("Exit ProcessTerminatedRequestRequest");
	}


	
	/**
	 * Same pooled flow as ProcessAppChangeRequest, calling preLogoff.
	 */
	private static void ProcessPreLogoffRequest(CBPTypes.PreLogoffRequest preLogoffRequest, UnixDomainSocket socket) throws Exception
	{
		Log.trace("Enter ProcessPreLogoffRequest");
		OutputStream outputStream = socket.getOutputStream();
		PreLogoffRequest cbpRequest = null;
		CBPTypes.NotifyBrokerReply reply = null;
		 
		// Convert request from protobuf
		cbpRequest = Convert2CBPPreLogoffRequest(preLogoffRequest);
		
		// Execute request, get reply message
		NotifyBrokerReply replyFromBroker = null;
		List<ServiceReference> services = ProtobufIRegistrar.Convert2CBPServiceReferences(preLogoffRequest.getServicesList()).getServiceReference();
		CreateINotifyBrokerConnection(services);
		INotifyBroker connection = connPool.borrowObject();
		
		boolean bReturnConnection = true;
		try
		{
			replyFromBroker = connection.preLogoff(cbpRequest);
		}
		catch (INotifyBrokerPreLogoffFaultFaultFaultMessage e)
		{
			Log.error(String.format("ProcessPreLogoffRequest: Error calling preLogoff, Error: %s", e.getMessage()));
			Log.debug("Exception: ", e);
		}
		catch (Exception e)
		{
			bReturnConnection = false;
			Log.error(String.format("ProcessUserNotifyRequest: Error calling preLogoff, Error: %s", e.getMessage()));
			Log.debug("Exception: ", e);
			replyFromBroker = new NotifyBrokerReply();
			replyFromBroker.setResult(false);
		}
		ClearAndReturnConnection(connection, bReturnConnection);
		
		// Convert back to protobuf
		reply = Convert2ProtobufNotifyBrokerReply(replyFromBroker);
		
		// Send reply over Unix domain socket
		Uds.writeAll(outputStream, reply.toByteArray());
	    Log.trace("Exit ProcessPreLogoffRequest");
	}

	
	/**
	 * Same pooled flow as ProcessAppChangeRequest, calling reconnect.
	 */
	private static void ProcessReconnectRequest(CBPTypes.ReconnectRequest reconnectRequest,  UnixDomainSocket socket)  throws Exception
	{
		Log.trace("Enter ProcessReconnectRequest");
		OutputStream outputStream = socket.getOutputStream();
		ReconnectRequest cbpRequest = null;
		CBPTypes.NotifyBrokerReply reply = null;
		 
		// Convert request from protobuf
		cbpRequest = Convert2CBPReconnectRequest(reconnectRequest);
		
		// Execute request, get reply message
		NotifyBrokerReply replyFromBroker = null;
		List<ServiceReference> services = ProtobufIRegistrar.Convert2CBPServiceReferences(reconnectRequest.getServicesList()).getServiceReference();
		CreateINotifyBrokerConnection(services);
		INotifyBroker connection = connPool.borrowObject();
		
		boolean bReturnConnection = true;
		try
		{
			replyFromBroker = connection.reconnect(cbpRequest);
		}
		catch (INotifyBrokerReconnectFaultFaultFaultMessage e)
		{
			Log.error(String.format("ProcessReconnectRequest: Error calling reconnect, Error: %s", e.getMessage()));
			Log.debug("Exception: ", e);
		}
		catch (Exception e)
		{
			bReturnConnection = false;
			Log.error(String.format("ProcessUserNotifyRequest: Error calling reconnect, Error: %s", e.getMessage()));
			Log.debug("Exception: ", e);
			replyFromBroker = new NotifyBrokerReply();
			replyFromBroker.setResult(false);
		}
		ClearAndReturnConnection(connection, bReturnConnection);
		

		// Convert back to protobuf
		reply = Convert2ProtobufNotifyBrokerReply(replyFromBroker);
		

		// Send reply over Unix domain socket
		Uds.writeAll(outputStream, reply.toByteArray());
	    Log.trace("Exit ProcessReconnectRequest");
	}
	
	
	/**
	 * Same pooled flow as ProcessAppChangeRequest, calling disconnect; dispatched for the
	 * Disconnect_Controller method.
	 */
	private static void ProcessDisconnectRequest(CBPTypes.DisconnectRequest disconnectRequest,  UnixDomainSocket socket)  throws Exception
	{
		Log.trace("Enter ProcessDisconnectRequest");
		OutputStream outputStream = socket.getOutputStream();
		DisconnectRequest cbpRequest = null;
		CBPTypes.NotifyBrokerReply reply;
		 
		// Convert request from protobuf
		cbpRequest = Convert2CBPDisconnectRequest(disconnectRequest);
		
		// Execute request, get reply message
		NotifyBrokerReply replyFromBroker = null;
		List<ServiceReference> services = ProtobufIRegistrar.Convert2CBPServiceReferences(disconnectRequest.getServicesList()).getServiceReference();
		CreateINotifyBrokerConnection(services);
		INotifyBroker connection = connPool.borrowObject();
		
		boolean bReturnConnection = true;
		try
		{
			replyFromBroker = connection.disconnect(cbpRequest);
		}
		catch (INotifyBrokerDisconnectFaultFaultFaultMessage e)
		{
			Log.error(String.format("ProcessDisconnectRequest: Error calling disconnect, Error: %s", e.getMessage()));
			Log.debug("Exception: ", e);
		}
		catch (Exception e)
		{
			bReturnConnection = false;
			Log.error(String.format("ProcessUserNotifyRequest: Error calling disconnect, Error: %s", e.getMessage()));
			Log.debug("Exception: ", e);
			replyFromBroker = new NotifyBrokerReply();
			replyFromBroker.setResult(false);
		}
		ClearAndReturnConnection(connection, bReturnConnection);

		// Convert back to protobuf
		reply = Convert2ProtobufNotifyBrokerReply(replyFromBroker);

		// Send reply over Unix domain socket
		Uds.writeAll(outputStream, reply.toByteArray());
	    Log.trace("Exit ProcessDisconnectRequest");
	}

	
	/**
	 * Same pooled flow as ProcessAppChangeRequest, calling logonComplete.
	 */
	private static void ProcessLogonCompleteRequest(CBPTypes.LogonCompleteRequest logonCompleteRequest, UnixDomainSocket socket)  throws Exception
	{
		Log.trace("Enter ProcessLogonCompleteRequest");
		OutputStream outputStream = socket.getOutputStream();
		LogonCompleteRequest cbpRequest = null;
		CBPTypes.NotifyBrokerReply reply = null;
		 
		// Convert request from protobuf
		cbpRequest = Convert2CBPLogonCompleteRequest(logonCompleteRequest);
		
		// Execute request, get reply message
		NotifyBrokerReply replyFromBroker = null;
		List<ServiceReference> services = ProtobufIRegistrar.Convert2CBPServiceReferences(logonCompleteRequest.getServicesList()).getServiceReference();
		CreateINotifyBrokerConnection(services);
		INotifyBroker connection = connPool.borrowObject();
	
		boolean bReturnConnection = true;
		try
		{
			replyFromBroker = connection.logonComplete(cbpRequest);
		}
		catch (INotifyBrokerLogonCompleteFaultFaultFaultMessage e)
		{
			Log.error(String.format("ProcessLogonCompleteRequest: Error calling logonComplete, Error: %s", e.getMessage()));
			Log.debug("Exception: ", e);
		}
		catch (Exception e)
		{
			bReturnConnection = false;
			Log.error(String.format("ProcessUserNotifyRequest: Error calling logonComplete, Error: %s", e.getMessage()));
			Log.debug("Exception: ", e);
			replyFromBroker = new NotifyBrokerReply();
			replyFromBroker.setResult(false);
		}
		ClearAndReturnConnection(connection, bReturnConnection);
		
		// Convert back to protobuf
		reply = Convert2ProtobufNotifyBrokerReply(replyFromBroker);
		
		// Send reply over Unix domain socket
		Uds.writeAll(outputStream, reply.toByteArray());
	    Log.trace("Exit ProcessLogonCompleteRequest");
	}
	
	
	/**
	 * Same pooled flow as ProcessAppChangeRequest, calling logon, and it uses the largest request
	 * conversion.
	 */
	private static void ProcessLogonRequest(CBPTypes.LogonRequest logonRequest,  UnixDomainSocket socket)  throws Exception
	{
		Log.trace("Enter ProcessLogonRequest");
		OutputStream outputStream = socket.getOutputStream();
		LogonRequest cbpRequest = null;
		CBPTypes.NotifyBrokerReply reply = null;
		 
		// Convert request from protobuf
		cbpRequest = Convert2CBPLogonRequest(logonRequest);
		
		// Execute request, get reply message
		NotifyBrokerReply replyFromBroker = null;
		List<ServiceReference> services = ProtobufIRegistrar.Convert2CBPServiceReferences(logonRequest.getServicesList()).getServiceReference();
		CreateINotifyBrokerConnection(services);
		INotifyBroker connection = connPool.borrowObject();
	
		boolean bReturnConnection = true;
		try
		{
			replyFromBroker = connection.logon(cbpRequest);
		}
		catch (INotifyBrokerLogonFaultFaultFaultMessage e)
		{
			Log.error(String.format("ProcessLogonRequest: Error calling logon, Error: %s", e.getMessage()));
			Log.debug("Exception: ", e);
		}
		catch (Exception e)
		{
			bReturnConnection = false;
			Log.error(String.format("ProcessUserNotifyRequest: Error calling logon, Error: %s", e.getMessage()));
			Log.debug("Exception: ", e);
			replyFromBroker = new NotifyBrokerReply();
			replyFromBroker.setResult(false);
		}
		ClearAndReturnConnection(connection, bReturnConnection);
		
		// Convert back to protobuf
		reply = Convert2ProtobufNotifyBrokerReply(replyFromBroker);
		
		// Send reply over Unix domain socket
		Uds.writeAll(outputStream, reply.toByteArray());
	    Log.trace("Exit ProcessLogonRequest");
	}
	
	
	/**
	 * Entry point: the method enum decides which protobuf type message.getData() is parsed as.
	 * parseFrom throws InvalidProtocolBufferException on malformed bytes, before any broker call
	 * or reply. Each listed case writes one reply unless an exception escapes its handler.
	 */
	public static void ProcessINotifyBrokerMessage(CBPTypes.ToControllerMessage message, UnixDomainSocket socket) throws InvalidProtocolBufferException, ParserConfigurationException,  Exception
	{
		Log.trace("Enter ProcessInotifyBrokerMessage");

		switch (message.getMethod())
		{
			case Logon:
			{
				CBPTypes.LogonRequest logonRequest = CBPTypes.LogonRequest.parseFrom(message.getData());
				ProcessLogonRequest(logonRequest, socket);
				break;
			}

			case LogonComplete:
			{
				CBPTypes.LogonCompleteRequest logonCompleteRequest = CBPTypes.LogonCompleteRequest.parseFrom(message.getData());
				ProcessLogonCompleteRequest(logonCompleteRequest, socket);
				break;
			}

			// Disconnect_Controller is the method value that selects the broker disconnect call.
			case Disconnect_Controller:
			{
				CBPTypes.DisconnectRequest disconnectRequest = CBPTypes.DisconnectRequest.parseFrom(message.getData());
				ProcessDisconnectRequest(disconnectRequest, socket);
				break;
			}

			case Reconnect:
			{
				CBPTypes.ReconnectRequest reconnectRequest = CBPTypes.ReconnectRequest.parseFrom(message.getData());
				ProcessReconnectRequest(reconnectRequest, socket);
				break;
			}

			case PreLogoff:
			{
				CBPTypes.PreLogoffRequest preLogoffRequest = CBPTypes.PreLogoffRequest.parseFrom(message.getData());
				ProcessPreLogoffRequest(preLogoffRequest, socket);
				break;
			}

			case Terminated:
			{
				CBPTypes.TerminatedRequest terminatedRequest = CBPTypes.TerminatedRequest.parseFrom(message.getData());
				ProcessTerminatedRequestRequest(terminatedRequest, socket);			
				break;
			}

			case AppChange:
			{
				CBPTypes.AppChangeRequest appChangeRequest = CBPTypes.AppChangeRequest.parseFrom(message.getData());
				ProcessAppChangeRequest(appChangeRequest, socket);			
				break;
			}

			case UserNotify:
			{
				CBPTypes.UserNotifyRequest userNotifyRequest = CBPTypes.UserNotifyRequest.parseFrom(message.getData());
				ProcessUserNotifyRequest(userNotifyRequest, socket);
				break;
			}
			// Parsed like the other methods, although its handler ignores the parsed content.
			case UserNotify2:
			{
				CBPTypes.UserNotifyRequest2 userNotifyRequest2 = CBPTypes.UserNotifyRequest2.parseFrom(message.getData());
				ProcessUserUserNotifyRequest2(userNotifyRequest2, socket);
				break;
			}
			
		default:
			// Unlisted methods are only logged; nothing is written to the socket, so no reply
			// reaches the sender.
			Log.warn(String.format("Method %s not in INotifyBroker interface.", message.getMethod().toString()));
			break;
		}
	    Log.trace("Exit ProcessInotifyBrokerMessage");
	}

	
	/**
	 * A null array yields an empty list. Otherwise each broker message becomes one protobuf
	 * message with the same component name, command name and payload, in the same order.
	 */
	private static List<CBPTypes.CommandQueueMessage> Convert2ProtobufCommandQueueMessage(ArrayOfCommandQueueMessage messages)
	{
		Log.trace("Enter Convert2ProtobufCommandQueueMessage");
		List<CBPTypes.CommandQueueMessage> msgList = new ArrayList<CBPTypes.CommandQueueMessage>();
		  
		if (messages == null)
			return  msgList;

		CBPTypes.CommandQueueMessage pMessage = null;
		for (CommandQueueMessage msg: messages.getCommandQueueMessage())
		{
			// Protobuf string setters reject null, so a broker message with a null component or
			// command name throws NullPointerException here.
			pMessage = CBPTypes.CommandQueueMessage.newBuilder()
					  			   .setComponentName(msg.getComponentName())
					  			   .setCommandName(msg.getCommandName())
					               .setPayload(ProtobufCommon.Convert2ProtobufByteString(msg.getPayload()))
					               .build();

			msgList.add(pMessage);
		}
		Log.trace("Exit Convert2ProtobufCommandQueueMessage");
		return msgList;
	}

	/**
	 * A null reply, as left by a broker fault, maps to the protobuf default instance with no
	 * fields set. Otherwise the result flag and every command queue message are copied.
	 */
	public static CBPTypes.NotifyBrokerReply Convert2ProtobufNotifyBrokerReply(NotifyBrokerReply replyFromBroker)
	{
		Log.trace("Enter Convert2ProtobufNotifyBrokerReply");
		 
		if (replyFromBroker == null)
			return CBPTypes.NotifyBrokerReply.getDefaultInstance();

	    CBPTypes.NotifyBrokerReply notifyBrokerReply = CBPTypes.NotifyBrokerReply.newBuilder()
	    		.setResult(replyFromBroker.isResult())
	    		.addAllMessages(Convert2ProtobufCommandQueueMessage(replyFromBroker.getMessages()))
	    		.build();

		Log.trace("Exit Convert2ProtobufNotifyBrokerReply");
		return notifyBrokerReply;
	}
	
}
