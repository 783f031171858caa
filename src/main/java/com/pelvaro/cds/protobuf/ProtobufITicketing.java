/*
 * Turns ticketing requests that arrive as protobuf bytes on a Unix domain socket into calls on a
 * pooled ITicketing client, and writes each reply back to the same socket as protobuf bytes.
 * ProcessITicketingMessage picks the request type from the message method, parses the payload and
 * hands it to one of four Process methods. Each of those converts the request, makes sure the
 * shared connection pool exists, borrows a connection, calls the service, gives the connection
 * back or discards it, then converts the reply and writes it. The pool is static state shared by
 * every call; it is built from the service references of the request that first finds it missing,
 * and it lasts until CloseTicketingConnectionChannel tears it down. The reply converters map a
 * null reply, or a null part of one, to the protobuf default instance, and the validate reply's
 * XML settings are read through the DOM helpers near the end.
 */
package com.pelvaro.cds.protobuf;

import com.pelvaro.cds.protocol.controller.registrar.ServiceReference;
import com.pelvaro.cds.protocol.controller.ticketing.AppDetails;
import com.pelvaro.cds.protocol.controller.ticketing.AppLaunchInfo;
import com.pelvaro.cds.protocol.controller.ticketing.ArrayOfCommandQueueMessage;
import com.pelvaro.cds.protocol.controller.ticketing.ArrayOfConfiguredFta;
import com.pelvaro.cds.protocol.controller.ticketing.ArrayOfKeyValueOfintbase64Binary;
import com.pelvaro.cds.protocol.controller.ticketing.ClientConnectionInfo;
import com.pelvaro.cds.protocol.controller.ticketing.CommandQueueMessage;
import com.pelvaro.cds.protocol.controller.ticketing.ConfiguredFta;
import com.pelvaro.cds.protocol.controller.ticketing.ConnectionProtocol;
import com.pelvaro.cds.protocol.controller.ticketing.Credentials;
import com.pelvaro.cds.protocol.controller.ticketing.GetIconsReply;
import com.pelvaro.cds.protocol.controller.ticketing.GetIconsRequest;
import com.pelvaro.cds.protocol.controller.ticketing.GetResourceDetailsReply;
import com.pelvaro.cds.protocol.controller.ticketing.GetResourceDetailsRequest;
import com.pelvaro.cds.protocol.controller.ticketing.ITicketing;
import com.pelvaro.cds.protocol.controller.ticketing.ITicketingGetIconsFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.ticketing.ITicketingGetResourceDetailsFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.ticketing.ITicketingValidateAppFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.ticketing.ITicketingValidateFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.ticketing.Ticket;
import com.pelvaro.cds.protocol.controller.ticketing.ValidateAppReply;
import com.pelvaro.cds.protocol.controller.ticketing.ValidateAppRequest;
import com.pelvaro.cds.protocol.controller.ticketing.ValidateReply;
import com.pelvaro.cds.protocol.controller.ticketing.ValidateRequest;
import com.pelvaro.cds.protocol.controller.ticketing.ValidateResult;
import com.pelvaro.cds.protocol.controller.ticketing.WorkerConnectionInfo;
import com.pelvaro.xdl.juds.UnixDomainSocket;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.OutputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.pool.impl.GenericObjectPool;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * All members are static, so the pool and its lock are shared by the whole process; the class
 * keeps no per-instance state.
 */
public class ProtobufITicketing {

    private static final Logger Log = Logger.getLogger(ProtobufITicketing.class);

    /**
     * Held only while the pool is created or torn down; borrowing, returning and invalidating
     * connections happen outside it.
     */
    private static final Object m_stateSyncObj = new Object();
    /**
     * Null until the first request arrives, and null again after CleanITicketingConnection. While
     * it is non-null, every request shares it, whatever service references that request carries.
     */
    private static GenericObjectPool<ITicketing> connPool = null;

    /**
     * The pool is built at most once between teardowns. The null check runs under the lock, so two
     * concurrent first requests still create a single pool, and the second caller's service list
     * is never used. The services argument matters only for the call that actually creates the
     * pool.
     */
    private static void CreateITicketingConnection(List<ServiceReference> services) {
        Log.trace("Enter CreateITicketingConnection");
        
        // Synchronize to protect agent from being reentered.
        synchronized (m_stateSyncObj) {
            if (null == connPool) {
                // The factory gets the service references, and the pool calls it to make, validate
                // and destroy ITicketing connections.
                connPool = new GenericObjectPool<ITicketing>(new ITicketingConnectionPoolFactory(services));
                // The limit on connections out at once comes from a system property that is read
                // only here. With the property unset, the string "5" parses to a limit of five. A
                // value that is not an integer makes Integer.parseInt throw NumberFormatException
                // out of this method.
                connPool.setMaxActive(Integer.parseInt(
                        System.getProperty("com.pelvaro.cds.brokeragent.cxfpoolsize", "5")));
                // With both tests on, the pool asks the factory to validate a connection when it
                // is handed out and again when it comes back. A connection that fails validation
                // is destroyed rather than reused.
                connPool.setTestOnBorrow(true);
                connPool.setTestOnReturn(true);
            }
        }      
        Log.trace("Exit CreateITicketingConnection");
    }
    
    /**
     * Call this once for each borrowed connection, after the service call and before the reply is
     * written. bReturn chooses between keeping the connection for reuse and destroying it. Pool
     * exceptions propagate to the caller.
     */
    private static void ClearAndReturnConnection(ITicketing connection, boolean bReturn) 
            throws Exception {
        Log.trace("Enter ClearAndReturnConnection");
        
        // The counts logged before and after show the connection moving from active to idle on
        // return, or leaving the active count on invalidation.
        Log.trace(String.format("Pool status before return: Active obj: %d, Idle obj: %d", 
                connPool.getNumActive(), connPool.getNumIdle()));
        
        if (bReturn) {
            // The connection goes to the controller channel factory's cleanControllerChannel
            // before returnObject, so this step is done before any other thread can borrow the
            // same connection. returnObject then runs the return-time validation.
            ProtobufCbp.getInformationManager().getControllerChannelFactory().cleanControllerChannel(connection);
            connPool.returnObject(connection);
        } else {
            // invalidateObject destroys the connection and frees its slot in the active count, so
            // a later borrow gets a newly made connection instead of the one whose call just
            // threw.
            connPool.invalidateObject(connection);
        }
        
        Log.trace(String.format("Pool status after return: Active obj: %d, Idle obj: %d", 
                connPool.getNumActive(), connPool.getNumIdle()));
        
        Log.trace("Exit ClearAndReturnConnection");
    }

    /**
     * Tears the pool down so that the next request builds a fresh one, possibly from different
     * service references.
     */
    private static void CleanITicketingConnection() {
        Log.trace("Enter CleanITicketingConnection");
        
        // Synchronize to protect agent from being reentered.
        synchronized (m_stateSyncObj) {
            // With no pool present this does nothing, so a second teardown in a row just skips.
            if (connPool != null) {
                // clear destroys the idle connections before the pool is closed; connections that
                // are borrowed at this moment are not idle and so are not among them.
                connPool.clear();
                try {
                    connPool.close();
                } catch (Exception e) {
                    // A failure to close is only logged; the pool reference is still dropped
                    // below.
                    Log.error(String.format("CleanITicketingConnection: Error close connection pool, Error: %s", e.getMessage()));
                    Log.debug("Exception: ", e);
                }
                // The reference is reset even when close threw, which lets
                // CreateITicketingConnection build a new pool on the next request.
                connPool = null;
            }
        }
        Log.trace("Exit CleanITicketingConnection");
    }

    /**
     * Maps the protobuf protocol enum onto the service's enum. ICA serves both as the mapping for
     * Ica and as the fallback.
     */
    private static ConnectionProtocol Convert2CBPConnectionProtocol(
            CBPTypes.ConnectionProtocol protocol) {
        
        Log.trace("Enter Convert2CBPConnectionProtocol");
        
        ConnectionProtocol connectionProtocol = ConnectionProtocol.ICA;
        
        switch (protocol) {
        case Ica:
            connectionProtocol = ConnectionProtocol.ICA;
            break;
        case Rdp:
            connectionProtocol = ConnectionProtocol.RDP;
            break;
        // Any value other than Ica or Rdp lands here and leaves connectionProtocol at its initial
        // ICA, so the request is sent as ICA.
        default:
            break;
        }
        
        Log.trace("Exit Convert2CBPConnectionProtocol");
        
        return connectionProtocol;
    }

    /**
     * Copies what the worker side detected about the session into the service type. The strings go
     * through Convert2CBPString, the group list goes through the ProtobufCommon list helper, and
     * the protocol is mapped by Convert2CBPConnectionProtocol.
     */
    private static WorkerConnectionInfo Convert2CBPWorkerConnectionInfo(
            CBPTypes.WorkerConnectionInfo workerConnectionInfo) {
        
        Log.trace("Enter Convert2CBPWorkerConnectionInfo");
        
        WorkerConnectionInfo connectionInfo = new WorkerConnectionInfo();

        connectionInfo.setProtocol(Convert2CBPConnectionProtocol(workerConnectionInfo.getProtocol()));
        connectionInfo.setUser(ProtobufCommon.Convert2CBPString(workerConnectionInfo.getUser()));
        connectionInfo.setGroups(ProtobufCommon.Convert2CBPTicketingListofString(workerConnectionInfo.getGroupsList()));
        connectionInfo.setDesktopId(ProtobufCommon.Convert2CBPString(workerConnectionInfo.getDesktopId()));
        connectionInfo.setDisplayUserName(ProtobufCommon.Convert2CBPString(workerConnectionInfo.getDisplayUserName()));
        connectionInfo.setDisplayDomain(ProtobufCommon.Convert2CBPString(workerConnectionInfo.getDisplayDomain()));
        
        Log.trace("Exit Convert2CBPWorkerConnectionInfo");
        
        return connectionInfo;
    }
    
    /**
     * Copies what the client states about itself into the service's connection-info type.
     */
    private static ClientConnectionInfo Convert2CBPClientConnectionInfo(
            CBPTypes.ClientConnectionInfo clientConnectionInfo) {
        
        Log.trace("Enter Convert2CBPClientConnectionInfo");
        
        ClientConnectionInfo connectionInfo = new ClientConnectionInfo();
        
        connectionInfo.setClientName(ProtobufCommon.Convert2CBPString(clientConnectionInfo.getClientName()));
        connectionInfo.setClientAddress(ProtobufCommon.Convert2CBPString(clientConnectionInfo.getClientAddress()));
        connectionInfo.setClientHardwareID(ProtobufCommon.Convert2CBPString(clientConnectionInfo.getClientHardwareId()));
        // rdsCalId is passed through as the getter returns it, unlike the three string fields
        // above, which go through Convert2CBPString.
        connectionInfo.setRdsCalId(clientConnectionInfo.getRdsCalId());
        
        Log.trace("Exit Convert2CBPClientConnectionInfo");
        
        return connectionInfo;
    }
    
    /**
     * Only the ticket's type and data strings are carried over, each through Convert2CBPString.
     */
    private static Ticket Convert2CBPTicket(
            CBPTypes.Ticket ticket) {
        
        Log.trace("Enter Convert2CBPTicket");
        
        Ticket cbpTicket = new Ticket();
        
        cbpTicket.setType(ProtobufCommon.Convert2CBPString(ticket.getType()));
        cbpTicket.setData(ProtobufCommon.Convert2CBPString(ticket.getData()));
        
        Log.trace("Exit Convert2CBPTicket");
        
        return cbpTicket;
    }

    /**
     * Only the worker id and the browser name reach the service request.
     */
    private static GetResourceDetailsRequest Convert2CBPGetResourceDetailsRequest(
            CBPTypes.GetResourceDetailsRequest getResourceDetailsRequest) {
        
        Log.trace("Enter Convert2CBPGetResourceDetailsRequest");
        
        GetResourceDetailsRequest request = new GetResourceDetailsRequest();

        request.setWorkerId(ProtobufCommon.Convert2CBPString(getResourceDetailsRequest.getWorkerId()));
        request.setBrowserName(ProtobufCommon.Convert2CBPString(getResourceDetailsRequest.getBrowserName()));
        
        Log.trace("Exit Convert2CBPGetResourceDetailsRequest");
        
        return request;
    }
    
    /**
     * The repeated icon-id field becomes the service's integer array through ProtobufCommon; that
     * array is the whole request.
     */
    private static GetIconsRequest Convert2CBPGetIconsRequest(
            CBPTypes.GetIconsRequest getIconsRequest) {
        
        Log.trace("Enter Convert2CBPGetIconsRequest");
        
        GetIconsRequest request = new GetIconsRequest();

        request.setIconsToFetch(ProtobufCommon.Convert2CBPArraryOfInt(getIconsRequest.getIconsToFetchList()));
        
        Log.trace("Exit Convert2CBPGetIconsRequest");
        
        return request;
    }
    
    /**
     * Carries the same two fields as the resource-details request, worker id and browser name,
     * into the validate-app request.
     */
    private static ValidateAppRequest Convert2CBPValidateAppRequest(
            CBPTypes.ValidateAppRequest validateAppRequest) {

        Log.trace("Enter Convert2CBPValidateAppRequest");
        
        ValidateAppRequest request = new ValidateAppRequest();
        
        request.setWorkerId(ProtobufCommon.Convert2CBPString(validateAppRequest.getWorkerId()));
        request.setBrowserName(ProtobufCommon.Convert2CBPString(validateAppRequest.getBrowserName()));
        
        Log.trace("Exit Convert2CBPValidateAppRequest");
        
        return request;
    }
    
    /**
     * Assembles the full validate request from nested conversions: the ticket, the claimed client
     * information and the detected worker information each come from their own converter above.
     */
    private static ValidateRequest Convert2CBPValidateRequest(
            CBPTypes.ValidateRequest validateRequest) {
        
        Log.trace("Enter Convert2CBPValidateRequest");
        
        ValidateRequest request = new ValidateRequest();
        
        request.setLaunchReference(ProtobufCommon.Convert2CBPString(validateRequest.getLaunchReference()));
        // A protobuf message getter returns the default instance when the field is unset, so
        // Convert2CBPTicket and the two info converters below always receive an object.
        request.setTicket(Convert2CBPTicket(validateRequest.getTicket()));
        request.setWorkerId(ProtobufCommon.Convert2CBPString(validateRequest.getWorkerId()));
        request.setLaunchToken(ProtobufCommon.Convert2CBPString(validateRequest.getLaunchToken()));
        request.setClaimedSessionInformation(Convert2CBPClientConnectionInfo(validateRequest.getClaimedSessionInformation()));
        request.setDetectedSessionInformation(Convert2CBPWorkerConnectionInfo(validateRequest.getDetectedSessionInformation()));
        // The session key arrives wrapped in a message, and only its inner value is set on the
        // service request.
        request.setSessionKey(validateRequest.getSessionKey().getValue());
        request.setConnectionMode(ProtobufCommon.Convert2CBPString(validateRequest.getConnectionMode()));
        
        Log.trace("Exit Convert2CBPValidateRequest");
        
        return request;
    }
    
    /**
     * Entry point for one ticketing message. message.getData() holds the serialized request, and
     * the method enum decides which request type it is parsed as. parseFrom throws
     * InvalidProtocolBufferException on malformed bytes, and that exception escapes before any
     * pool or connection is touched.
     */
    public static void ProcessITicketingMessage(CBPTypes.ToControllerMessage message,
            UnixDomainSocket socket) throws InvalidProtocolBufferException, 
            ParserConfigurationException, Exception {

        Log.trace("Enter ProcessITicketingMessage");
        
        switch (message.getMethod()) {
        case Validate:
            
            CBPTypes.ValidateRequest validateRequest = 
                CBPTypes.ValidateRequest.parseFrom(message.getData());
        
            ProcessValidateRequest(validateRequest, socket);
           
            break;

        case ValidateApp:

            CBPTypes.ValidateAppRequest validateAppRequest = 
                CBPTypes.ValidateAppRequest.parseFrom(message.getData());

            ProcessValidateAppRequest(validateAppRequest, socket);

            break;

        case GetIcons:

            CBPTypes.GetIconsRequest getIconsRequest = 
                CBPTypes.GetIconsRequest.parseFrom(message.getData());

            ProcessGetIconsRequest(getIconsRequest, socket);

            break;

        case GetResourceDetails:

            CBPTypes.GetResourceDetailsRequest getResourceDetailsRequest = 
                CBPTypes.GetResourceDetailsRequest.parseFrom(message.getData());

            ProcessGetResourceDetailsRequest(getResourceDetailsRequest, socket);

            break;
            
        // A method that is not one of the four ticketing calls is only logged; nothing is written
        // to the socket, so the peer gets no reply to it.
        default:
            Log.warn(String.format(
                    "Method %s not in ITicketing interface.", message.getMethod().toString()));
            break;
        }

        Log.trace("Exit ProcessITicketingMessage");
    }
    
    /**
     * Public teardown hook. After it returns, connPool is null and the next Process call rebuilds
     * the pool.
     */
    public static void CloseTicketingConnectionChannel() {
        Log.trace("Enter CloseTicketingConnectionChannel");
        
        CleanITicketingConnection();
     
        Log.trace("Exit CloseTicketingConnectionChannel");
    }
    
    /**
     * Handles one GetResourceDetails call from start to finish. If the borrow and the hand-back
     * both succeed, exactly one reply is written: a failed service call still yields the default
     * GetResourceDetailsReply rather than silence.
     */
    private static void ProcessGetResourceDetailsRequest(CBPTypes.GetResourceDetailsRequest getResourceDetailsRequest,
            UnixDomainSocket socket) throws Exception {

        Log.trace("Enter ProcessGetResourceDetailsRequest");
        
        // The stream is fetched before any service work, so a socket problem stops the request
        // before a connection is borrowed.
        OutputStream outputStream = socket.getOutputStream();
        
        GetResourceDetailsRequest cbpRequest = null;
        cbpRequest = Convert2CBPGetResourceDetailsRequest(getResourceDetailsRequest);
        
        GetResourceDetailsReply replyFromBroker = null;
        
        // Ensures the pool exists, using this request's own service list. If the pool already
        // exists, the list is converted but not used.
        CreateITicketingConnection(
                ProtobufIRegistrar.Convert2CBPServiceReferences(getResourceDetailsRequest.getServicesList())
                .getServiceReference());

        // borrowObject sits outside the try, so a failure to borrow propagates to the caller with
        // no reply written and no connection to give back.
        ITicketing connection = connPool.borrowObject(); 
        
        boolean bReturnConnection = true;
        try {
           replyFromBroker = connection.getResourceDetails(cbpRequest);
        } catch (ITicketingGetResourceDetailsFaultFaultFaultMessage e) {
            // A declared service fault leaves bReturnConnection true, so the connection is cleaned
            // and returned to the pool for reuse.
            Log.error(String.format("ProcessGetResourceDetailsRequest: Error calling getResourceDetails, Error: %s", 
                    e.getMessage()));
            Log.debug("Exception: ", e);
        } catch (Exception e) {
            // Any other exception marks the connection to be invalidated instead of reused.
            bReturnConnection = false;
            Log.error(String.format("ProcessGetResourceDetailsRequest: Error calling getResourceDetails, Error: %s", 
                    e.getMessage()));
            Log.debug("Exception1: ", e);
        }
        
        // The connection is handed back before the reply is converted and written, so writing to
        // the socket does not hold a pool slot.
        ClearAndReturnConnection(connection, bReturnConnection);
 
        // After either catch, replyFromBroker is still null and the converter returns the default
        // instance, so the peer receives an empty reply rather than none.
        CBPTypes.GetResourceDetailsReply reply = Convert2ProtobufGetResourceDetailsReply(replyFromBroker);
        // The whole serialized reply goes out on the socket stream in one writeAll call.
        Uds.writeAll(outputStream, reply.toByteArray());
        
        Log.trace("Exit ProcessGetResourceDetailsRequest");
    }

    /**
     * Follows the same borrow, call, hand-back and reply sequence as
     * ProcessGetResourceDetailsRequest, for the getIcons operation.
     */
    private static void ProcessGetIconsRequest(CBPTypes.GetIconsRequest getIconsRequest,
            UnixDomainSocket socket) throws Exception { 

        Log.trace("Enter ProcessGetIconsRequest");
        
        OutputStream outputStream = socket.getOutputStream();
        
        GetIconsRequest cbpRequest = null;
        cbpRequest = Convert2CBPGetIconsRequest(getIconsRequest);
        
        GetIconsReply replyFromBroker = null;
        // This request's services are used only if no pool exists yet.
        CreateITicketingConnection(
                ProtobufIRegistrar.Convert2CBPServiceReferences(getIconsRequest.getServicesList())
                .getServiceReference());
        ITicketing connection = connPool.borrowObject(); 
        boolean bReturnConnection = true;
        
        try {
            // Only ITicketingGetIconsFaultFaultFaultMessage keeps the connection; every other
            // exception caught below discards it.
            replyFromBroker = connection.getIcons(cbpRequest);
        } catch (ITicketingGetIconsFaultFaultFaultMessage e) {
            Log.error(String.format("ProcessGetIconsRequest: Error calling getIcons, Error: %s", 
                    e.getMessage()));
            Log.debug("Exception: ", e);
        } catch (Exception e) {
            // With bReturnConnection false, ClearAndReturnConnection sends the connection to
            // invalidateObject instead of returning it.
            bReturnConnection = false;
            Log.error(String.format("ProcessGetIconsRequest: Error calling getIcons, Error: %s", 
                    e.getMessage()));
            Log.debug("Exception1: ", e);
        }
        
        ClearAndReturnConnection(connection, bReturnConnection);
      
        // A null reply from either catch becomes an empty GetIconsReply with no icons.
        CBPTypes.GetIconsReply reply = Convert2ProtobufGetIconsReply(replyFromBroker);
        Uds.writeAll(outputStream, reply.toByteArray());
        
        Log.trace("Exit ProcessGetIconsRequest");
    }
    
    /**
     * Runs the same request cycle for validateApp; the reply carries a result string and launch
     * information.
     */
    private static void ProcessValidateAppRequest(CBPTypes.ValidateAppRequest validateAppRequest,
            UnixDomainSocket socket) throws Exception { 

        Log.trace("Enter ProcessValidateAppRequest");
        
        OutputStream outputStream = socket.getOutputStream();
        
        ValidateAppRequest cbpRequest = null;
        cbpRequest = Convert2CBPValidateAppRequest(validateAppRequest);
        
        ValidateAppReply replyFromBroker = null;
        
        CreateITicketingConnection(
                ProtobufIRegistrar.Convert2CBPServiceReferences(validateAppRequest.getServicesList())
                .getServiceReference());
        
        // Any exception from borrowObject propagates from here, and no reply is written for this
        // request.
        ITicketing connection = connPool.borrowObject(); 
        boolean bReturnConnection = true;
        
        try {
           // Only the declared validateApp fault leaves the connection eligible for reuse.
           replyFromBroker = connection.validateApp(cbpRequest);
        } catch (ITicketingValidateAppFaultFaultFaultMessage e) {
            Log.error(String.format("ProcessValidateAppRequest: Error calling validateApp, Error: %s", 
                    e.getMessage()));
            Log.debug("Exception: ", e);
        } catch (Exception e) {
            // Every other exception discards the connection rather than returning it to the pool.
            bReturnConnection = false;
            Log.error(String.format("ProcessValidateAppRequest: Error calling validateApp, Error: %s", 
                    e.getMessage()));
            Log.debug("Exception1: ", e);
        }
        
        ClearAndReturnConnection(connection, bReturnConnection);
        
        // A failed call yields the default ValidateAppReply, whose result string and launch
        // information are the protobuf defaults.
        CBPTypes.ValidateAppReply reply = Convert2ProtobufValidateAppReply(replyFromBroker);
        Uds.writeAll(outputStream, reply.toByteArray());
        
        Log.trace("Exit ProcessValidateAppRequest");
    }
    
    /**
     * Handles Validate, the only operation whose reply goes through the XML settings conversion;
     * the request and pool steps match the other three.
     */
    private static void ProcessValidateRequest(CBPTypes.ValidateRequest validateRequest,
            UnixDomainSocket socket) throws Exception {
        
        Log.trace("Enter ProcessValidateRequest");
        
        OutputStream outputStream = socket.getOutputStream();
        
        ValidateRequest cbpRequest = null;
        cbpRequest = ProtobufITicketing.Convert2CBPValidateRequest(validateRequest);
        
        ValidateReply replyFromBroker = null;
        
        CreateITicketingConnection(
                ProtobufIRegistrar.Convert2CBPServiceReferences(validateRequest.getServicesList())
                .getServiceReference());
        
        // As in the other handlers, a failed borrow ends the request here with nothing written.
        ITicketing connection = connPool.borrowObject();
        boolean bReturnConnection = true;
        
        try {
            // The declared ITicketingValidateFaultFaultFaultMessage keeps the connection for
            // reuse.
            replyFromBroker = connection.validate(cbpRequest);
        } catch (ITicketingValidateFaultFaultFaultMessage e) {
            Log.error(String.format("ProcessValidateRequest: Error calling validate, Error: %s", 
                    e.getMessage()));
            Log.debug("Exception: ", e);
        } catch (Exception e) {
            // Unlike the declared fault caught above, this case discards the connection.
            bReturnConnection = false;
            Log.error(String.format("ProcessValidateRequest: Error calling validate, Error: %s", 
                    e.getMessage()));
            Log.debug("Exception: ", e);
        }
        
        ClearAndReturnConnection(connection, bReturnConnection);
          
        // Both catch paths and a null service reply give the default ValidateReply. A non-null
        // reply is converted by Convert2ProtobufValidateReply, which walks its settings DOM.
        CBPTypes.ValidateReply reply = ProtobufITicketing.Convert2ProtobufValidateReply(replyFromBroker);
        Uds.writeAll(outputStream, reply.toByteArray());
        
        Log.trace("Exit ProcessValidateRequest");
    }
    
    /**
     * Returns a new list in every case, empty when the service sent no array, so callers can pass
     * it straight to addAll. Each ConfiguredFta becomes one protobuf entry, in the service list's
     * order, with its five string fields converted by Convert2ProtobufString.
     */
    private static List<CBPTypes.ConfiguredFta> Convert2ProtobufConfiguredFtaList(
            com.pelvaro.cds.protocol.controller.ticketing.ArrayOfConfiguredFta configuredFtaList) {
        
        Log.trace("Enter Convert2ProtobufConfiguredFtaList");
        
        List<CBPTypes.ConfiguredFta> list = new ArrayList<CBPTypes.ConfiguredFta>();
        
        if (configuredFtaList == null) {
            return list;
        }
        
        for (ConfiguredFta fta : configuredFtaList.getConfiguredFta()) {
            CBPTypes.ConfiguredFta pbFta = CBPTypes.ConfiguredFta.newBuilder()
                    .setExtension(ProtobufCommon.Convert2ProtobufString(fta.getExtension()))
                    .setDescription(ProtobufCommon.Convert2ProtobufString(fta.getDescription()))
                    .setHandler(ProtobufCommon.Convert2ProtobufString(fta.getHandler()))
                    .setMimeType(ProtobufCommon.Convert2ProtobufString(fta.getMimeType()))
                    .setOpenArguments(ProtobufCommon.Convert2ProtobufString(fta.getOpenArguments()))
                    .build();
            list.add(pbFta);
        }
        
        Log.trace("Exit Convert2ProtobufConfiguredFtaList");
        
        return list;
    }
    
    /**
     * Null details become the default instance, so the caller's setAppDetails never receives null.
     * Besides the launch fields it shares with Convert2ProtobufAppLaunchInfo, this also carries
     * the allowed-user list.
     */
    private static CBPTypes.AppDetails Convert2ProtobufAppDetails(
            com.pelvaro.cds.protocol.controller.ticketing.AppDetails appDetails) {
        
        Log.trace("Enter Convert2ProtobufAppDetails");
        
        if (appDetails == null) {
            return CBPTypes.AppDetails.getDefaultInstance();
        }
        
        CBPTypes.AppDetails pbAppDetails = CBPTypes.AppDetails.newBuilder()
                .setDisplayName(ProtobufCommon.Convert2ProtobufString(appDetails.getDisplayName()))
                .setAudioRequired(appDetails.isAudioRequired())
                .setEncryption(ProtobufCommon.Convert2ProtobufInt(appDetails.getEncryption()))
                .setWaitForPrinterCreation(appDetails.isWaitForPrinterCreation())
                .setCommandLineExecutable(ProtobufCommon.Convert2ProtobufString(appDetails.getCommandLineExecutable()))
                .setCommandLineArguments(ProtobufCommon.Convert2ProtobufString(appDetails.getCommandLineArguments()))
                .setWorkingDirectory(ProtobufCommon.Convert2ProtobufString(appDetails.getWorkingDirectory()))
                .setCpuPriorityLevel(ProtobufCommon.Convert2ProtobufString(appDetails.getCpuPriorityLevel()))
                .addAllConfiguredFtaList(Convert2ProtobufConfiguredFtaList(appDetails.getConfiguredFtaList()))
                .addAllAllowedUsers(ProtobufCommon.Convert2ProtobufStringList(appDetails.getAllowedUsers()))
                .build();
        
        Log.trace("Exit Convert2ProtobufAppDetails");
        
        return pbAppDetails;
    }
    
    /**
     * A null reply, which the Process method still holds after a failed call, yields the default
     * instance. Otherwise the resource type string and the converted app details are copied.
     */
    public static CBPTypes.GetResourceDetailsReply Convert2ProtobufGetResourceDetailsReply(GetResourceDetailsReply replyFromBroker) {
        
        Log.trace("Enter Convert2ProtobufGetResourceDetailsReply");
        
        if (replyFromBroker == null) {
            return CBPTypes.GetResourceDetailsReply.getDefaultInstance();
        }
        
        CBPTypes.GetResourceDetailsReply getResourceDetailsReply = 
            CBPTypes.GetResourceDetailsReply.newBuilder()
                .setResourceType(ProtobufCommon.Convert2ProtobufString(replyFromBroker.getResourceType()))
                .setAppDetails(Convert2ProtobufAppDetails(replyFromBroker.getAppDetails()))
                .build();
        
        Log.trace("Exit Convert2ProtobufGetResourceDetailsReply");
        
        return getResourceDetailsReply;
    }
    
    /**
     * Collects icon id to image bytes in a TreeMap, so the entries are ordered by ascending id and
     * a repeated id keeps only the later value. For example, keys 7, 3, 7 give two entries, 3 then
     * 7, with 7 holding the second image. A null array gives an empty map.
     */
    private static Map<Integer, ByteString> Convert2ProtobufMapofIntegerByteString(ArrayOfKeyValueOfintbase64Binary icons) {
        
        Log.trace("Enter Convert2ProtbufMapofIntegerByteString");
        
        Map<Integer, ByteString> map = new TreeMap<Integer, ByteString>();
        
        if (icons == null) {
            return map;
        }
        
        for (ArrayOfKeyValueOfintbase64Binary.KeyValueOfintbase64Binary kv :
            icons.getKeyValueOfintbase64Binary()) {
            // Each image value is turned into a ByteString by ProtobufCommon before it is stored
            // under its id.
            map.put(kv.getKey(), ProtobufCommon.Convert2ProtobufByteString(kv.getValue()));
        }
        
        Log.trace("Exit Convert2ProtbufMapofIntegerByteString");
        
        return map;
    }
            
    /**
     * A null reply becomes the default reply with an empty icon map. Otherwise every converted
     * entry goes into the protobuf map field through putAllIcons.
     */
    public static CBPTypes.GetIconsReply Convert2ProtobufGetIconsReply(GetIconsReply replyFromBroker) {
        
        Log.trace("Enter Convert2ProtobufGetIconsReply");
        
        if (replyFromBroker == null) {
            return CBPTypes.GetIconsReply.getDefaultInstance();
        }
        
        CBPTypes.GetIconsReply getIconsReply = 
            CBPTypes.GetIconsReply.newBuilder()
                .putAllIcons(Convert2ProtobufMapofIntegerByteString(replyFromBroker.getIcons()))
                .build();
        
        Log.trace("Exit Convert2ProtobufGetIconsReply");
        
        return getIconsReply;
    }
    
    /**
     * Same conversion as Convert2ProtobufAppDetails for the fields both types share, without an
     * allowed-user list. Null gives the default instance.
     */
    private static CBPTypes.AppLaunchInfo Convert2ProtobufAppLaunchInfo(
            com.pelvaro.cds.protocol.controller.ticketing.AppLaunchInfo appLaunchInfo) {

        Log.trace("Enter Convert2ProtobufAppLaunchInfo");
        
        if (appLaunchInfo == null) {
            return CBPTypes.AppLaunchInfo.getDefaultInstance();
        }
        
        CBPTypes.AppLaunchInfo pbAppLaunchInfo = CBPTypes.AppLaunchInfo.newBuilder()
                .setDisplayName(ProtobufCommon.Convert2ProtobufString(appLaunchInfo.getDisplayName()))
                .setAudioRequired(appLaunchInfo.isAudioRequired())
                .setEncryption(ProtobufCommon.Convert2ProtobufInt(appLaunchInfo.getEncryption()))
                .setWaitForPrinterCreation(appLaunchInfo.isWaitForPrinterCreation())
                .setCommandLineExecutable(ProtobufCommon.Convert2ProtobufString(appLaunchInfo.getCommandLineExecutable()))
                .setCommandLineArguments(ProtobufCommon.Convert2ProtobufString(appLaunchInfo.getCommandLineArguments()))
                .setWorkingDirectory(ProtobufCommon.Convert2ProtobufString(appLaunchInfo.getWorkingDirectory()))
                .setCpuPriorityLevel(ProtobufCommon.Convert2ProtobufString(appLaunchInfo.getCpuPriorityLevel()))
                .addAllConfiguredFtaList(Convert2ProtobufConfiguredFtaList(appLaunchInfo.getConfiguredFtaList()))
                .build();
        
        Log.trace("Exit Convert2ProtobufAppLaunchInfo");
        
        return pbAppLaunchInfo;
    }
    
    /**
     * Converts the validateApp result string and the launch information. A null reply gives the
     * default instance, with both left unset.
     */
    public static CBPTypes.ValidateAppReply Convert2ProtobufValidateAppReply(ValidateAppReply replyFromBroker) {
        
        Log.trace("Enter Convert2ProtobufValidateAppReply");
        
        if (replyFromBroker == null) {
            return CBPTypes.ValidateAppReply.getDefaultInstance();
        }
        
        CBPTypes.ValidateAppReply validateAppReply = 
            CBPTypes.ValidateAppReply.newBuilder()
                .setValidateAppResult(ProtobufCommon.Convert2ProtobufString(replyFromBroker.getValidateAppResult()))
                .setAppLaunchInfo(Convert2ProtobufAppLaunchInfo(replyFromBroker.getAppLaunchInfo()))
                .build();
        
        Log.trace("Exit Convert2ProtobufValidateAppReply");
        
        return validateAppReply;
    }
    
    /**
     * Maps the service's three result values one to one onto the protobuf enum.
     */
    private static CBPTypes.ValidateResult Convert2ProtobufValidateResult(ValidateResult validateResult) {

        Log.trace("Enter Convert2ProtobufValidateResult");
        
        // Deny is the starting value and stays when the switch matches no case, so an unmatched
        // service result is reported as Deny.
        CBPTypes.ValidateResult result = CBPTypes.ValidateResult.Deny;
        
        switch (validateResult) {
        case ALLOW:
            result = CBPTypes.ValidateResult.Allow;
            break;
        case DENY:
            result = CBPTypes.ValidateResult.Deny;
            break;
        case UNLICENSED:
            result = CBPTypes.ValidateResult.Unlicensed;
            break;
        default:
            break;
        }
        
        Log.trace("Exit Convert2ProtobufValidateResult");
        
        return result;
    }
    
    /**
     * Copies name, domain and password through Convert2ProtobufString. Null credentials give the
     * default instance, with all three unset.
     */
    private static CBPTypes.Credentials Convert2ProtobufCredentials(
            com.pelvaro.cds.protocol.controller.ticketing.Credentials credentials) {
        
        Log.trace("Enter Convert2ProtobufCredentials");
        
        if (credentials == null) {
            return CBPTypes.Credentials.getDefaultInstance();
        }
        
        CBPTypes.Credentials pbCredentials = CBPTypes.Credentials.newBuilder()
                .setName(ProtobufCommon.Convert2ProtobufString(credentials.getName()))
                .setDomain(ProtobufCommon.Convert2ProtobufString(credentials.getDomain()))
                .setPassword(ProtobufCommon.Convert2ProtobufString(credentials.getPassword()))
                .build();
        
        Log.trace("Exit Convert2ProtobufCredentials");
        
        return pbCredentials;
    }
    
    /**
     * Always returns a new list, empty for a null array, and keeps the service's message order.
     * Each message keeps its component and command names, and its payload becomes a ByteString.
     */
    private static List<CBPTypes.CommandQueueMessage> Convert2ProtobufCommandQueueMessage(ArrayOfCommandQueueMessage messages) {
 
        Log.trace("Enter Convert2ProtobufCommandQueueMessage");
        
        List<CBPTypes.CommandQueueMessage> msgList = new ArrayList<CBPTypes.CommandQueueMessage>();
        
        if (messages == null) {
            return msgList;
        }
        
        for (CommandQueueMessage msg : messages.getCommandQueueMessage()) {
            CBPTypes.CommandQueueMessage pMessage = CBPTypes.CommandQueueMessage.newBuilder()
                    .setComponentName(msg.getComponentName())
                    .setCommandName(msg.getCommandName())
                    .setPayload(ProtobufCommon
                            .Convert2ProtobufByteString(msg.getPayload()))
                    .build();
            msgList.add(pMessage);
        }
        
        Log.trace("Exit Convert2ProtobufCommandQueueMessage");
        
        return msgList;
    }
    
    /**
     * Returns null when no element in the document has this tag, the element's text when there is
     * exactly one, and an empty string otherwise. getElementsByTagName searches the whole document
     * at any depth, and getTextContent joins all descendant text, so <A><b>x</b>y</A> gives "xy".
     * Callers read null as absent: an empty <A/> gives "" and counts as present.
     */
    public static String GetSingleElementFromDocument(Document doc, String eleName) {
        Log.trace(String.format(
                "Enter GetSingleElementFromDocument, get value for: %s", eleName));
        
        // Starting at "" makes the several-matches and non-element cases return an empty string
        // instead of null, and callers read that as present.
        String result = "";
        NodeList nodeList = doc.getElementsByTagName(eleName);
        
        if (nodeList.getLength() == 0) {
            Log.trace(String.format("GetSingleElementFromDocument: Element %s does not exist", eleName));
            // An absent tag is the only case in which this method returns null.
            return null;
        }
        
        if (nodeList.getLength() == 1) {
            Node node = nodeList.item(0);
            if (node != null) {
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    result  = node.getTextContent();
                    Log.trace(String.format("GetSingleElementFromDocument: get value '%s'", result));
                } else {
                    Log.trace(String.format("GetSingleElementFromDocument: %s is not an element node", eleName));
                }
                
            } else {
                Log.trace(String.format("GetSingleElementFromDocument: Failed to get %s", eleName));
                // no data available for this element, not an error
            }
        } else {
            // Several elements with this name: not treated as an error, the result stays empty
            Log.info(String.format("GetSingleElementFromDocument: Expected one '%s' node, but found %d", eleName, nodeList.getLength()));
        }
        
        Log.trace("Exit GetSingleElementFromDocument");
        
        return result;
    }
    
    /**
     * Returns null when no element has the tag, the texts of the element's child elements when
     * there is exactly one match, and an empty list when there are several. Child names are not
     * checked, so <DesktopTags><x>a</x><y>b</y></DesktopTags> gives ["a", "b"]. Null and empty
     * differ for the caller, which skips addAll only on null.
     */
    public static List<String> GetMultipleElementsFromDocument(Document doc, String eleName) {
        Log.trace(String.format(
                "Enter GetMultipleElementsFromDocument, get value for: %s", eleName));
        
        // Created up front so that the several-matches and non-element cases return this empty
        // list rather than null.
        List<String> result = new ArrayList<String>();
        
        NodeList nodeList = doc.getElementsByTagName(eleName);
        
        if (nodeList.getLength() == 0) {
            Log.trace(String.format("GetMultipleElementsFromDocument: Element %s does not exist", eleName));
            return null;
        }
        
        if (nodeList.getLength() == 1) {
            Node node = nodeList.item(0);
            if (node == null) {
                // no data available for this element, not an error
                Log.info(String.format("GetMultipleElementsFromDocument: Failed to get %s", eleName));
                return null;
                
            } else if (node.getNodeType() == Node.ELEMENT_NODE) {
                // The texts come from GetMultipleElementsFromNode, which keeps only element
                // children and drops the whitespace text between them.
                result.addAll(GetMultipleElementsFromNode(node));
                
            } else {
                Log.trace(String.format("GetMultipleElementsFromDocument: %s is not an element node", eleName));
            }        
        } else {

            // Several elements with this name: not treated as an error, the result stays empty
            Log.info(String.format("GetMultipleElementsFromDocument: Expected one '%s' node, but found %d", eleName, nodeList.getLength()));
        }
        
        Log.trace("Exit GetMultipleElementsFromDocument");
        
        return result;
    }
        
    /**
     * Takes the text of every child element; whitespace between them is skipped. For example,
     * <T><a>x</a><b>y</b></T> gives ["x", "y"].
     */
    public static List<String> GetMultipleElementsFromNode(Node node) {
        Log.trace(String.format("Enter GetMultipleElementsFromNode"));
        
        List<String> result = new ArrayList<String>();

        NodeList children = node.getChildNodes();
        // Indexing keeps document order, so the result lists child texts in the order the children
        // appear.
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            // Text, comment and other non-element children are skipped. An element child
            // contributes its full text content, nested text included.
            if (child != null && child.getNodeType() == Node.ELEMENT_NODE) {
                String tag = child.getTextContent();
                result.add(tag);
                Log.trace(String.format(
                        "GetMultipleElementsFromNode: get value '%s'", tag));        
            } 
        }
        
        Log.trace("Exit GetMultipleElementsFromNode");
        
        return result;
    }
    
    /**
     * Reads the single matching element as key/value lists. Each child element must have a
     * "name" attribute, which becomes the key, and its child texts become the values. For example,
     * <SessionContext><Item name="k"><v>a</v><v>b</v></Item></SessionContext> gives key "k" with
     * values ["a", "b"]. Returns null when the tag is absent or the single item is null. Returns
     * an empty list for several matches.
     */
    public static List<CBPTypes.KeyValuePairStringList> GetMultipleKeyValuePairsFromDocument(
            Document doc, String eleName) {
        Log.trace(String.format(
                "Enter GetMultipleKeyValuePairsFromDocument, get value for: %s",
                eleName));
        
        // Stays empty when several elements match or when the single match is not an element.
        List<CBPTypes.KeyValuePairStringList> result = 
            new ArrayList<CBPTypes.KeyValuePairStringList>();
        
        // As with the other document helpers, the tag is looked up anywhere in the document, and
        // exactly one match is needed for a non-empty result.
        NodeList nodeList = doc.getElementsByTagName(eleName);
        
        if (nodeList.getLength() == 0) {
            Log.trace(String.format("GetMultipleKeyValuePairsFromDocument: Element %s does not exist", eleName));
            return null;
        }
        
        if (nodeList.getLength() == 1) {
            Node node = nodeList.item(0);
            if (node == null) {
                // no data available for this element, not an error
                Log.info(String.format("GetMultipleKeyValuePairsFromDocument: Failed to get %s", eleName));
                return null;
                
            } else if (node.getNodeType() == Node.ELEMENT_NODE) {

                // The result is very specific for "SessionContext"
                NodeList children = node.getChildNodes();
                for (int i = 0; i < children.getLength(); i++) {
                    Node child = children.item(i);
                    // Only element children become pairs; the whitespace text between items is
                    // skipped.
                    if (child.getNodeType() == Node.ELEMENT_NODE) {
                        // One pair per item, in document order. The key is the item's "name"
                        // attribute value, and the values are the texts of the item's own element
                        // children.
                        CBPTypes.KeyValuePairStringList pairStringList = CBPTypes.KeyValuePairStringList.newBuilder()
                                .setKey(child.getAttributes().getNamedItem("name").getNodeValue())
                                .addAllValue(GetMultipleElementsFromNode(child))
                                .build();
                        result.add(pairStringList);         
                    } 
                }
            } else {
                Log.trace(String.format("GetMultipleKeyValuePairsFromDocument: %s is not an element node", eleName));
            }        
        } else {
            // Several elements with this name: not treated as an error, the result stays empty
            Log.info(String.format("GetMultipleElementsFromDocument: Expected one '%s' node, but found %d", eleName, nodeList.getLength()));
        }
        
        Log.trace("Exit GetMultipleKeyValuePairsFromDocument");
        
        return result;
    }
    
    /**
     * Reads the service's free-form settings, which must be a DOM Node. Null settings, null
     * content, a node without an owner document or a non-Node object all give the default
     * instance. The lookups run against the node's owner document, so a tag is found anywhere in
     * that document, not only inside the settings node.
     */
    private static CBPTypes.ValidateReplySettings Convert2ProtobufValidateReplySettings(
            com.pelvaro.cds.protocol.controller.ticketing.ValidateReply.Settings settings) {
 
        Log.trace("Enter Convert2ProtobufValidateReplySettings");
        
        if (settings == null) {
            return CBPTypes.ValidateReplySettings.getDefaultInstance();
        }
        
        // getAny yields the untyped content held by the settings; it is checked for null and then
        // for Node.
        Object any = settings.getAny();
        
        if (any == null) {
            Log.trace("ProtobufITicketing.Convert2ProtobufValidateReplySettings: Nothing to process; object held by settings is null");
            return CBPTypes.ValidateReplySettings.getDefaultInstance();
        }
          
        Node node = null;
        if (any instanceof Node) {
            node = (Node) any;
            
            // The helpers take a Document, so the owner document is looked up; without one,
            // nothing can be read.
            Document document = node.getOwnerDocument();
            if (document == null) {
                Log.error(
                        "ProtobufITicketing.Convert2ProtobufValidateReplySettings: Error parsing xml element, document is null!");
                return CBPTypes.ValidateReplySettings.getDefaultInstance();
            }
            
            // for logging purpose only
            DOMSource domSource = new DOMSource(document);
            // Each failure in this block is caught and logged, and the field extraction below runs
            // whether or not serialization worked. The StringWriter is closed by
            // try-with-resources.
            try (StringWriter stringwriter = new StringWriter()) {
                StreamResult streamResult = new StreamResult(stringwriter);
                // newInstance can throw TransformerFactoryConfigurationError, which is an Error
                // rather than an Exception, so it has its own catch; the final catch of Exception
                // would not take it.
                TransformerFactory tf = TransformerFactory.newInstance();
                // setFeature can itself throw TransformerConfigurationException, which lands in
                // the same catch as a failure to create the transformer.
                tf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
                Transformer transformer = tf.newTransformer();
                transformer.transform(domSource, streamResult);
                Log.trace(
                        String.format("ProtobufITicketing.Convert2ProtobufValidateReplySettings: policy settings %s", 
                                stringwriter.toString()));
            } catch (TransformerFactoryConfigurationError e) {
                Log.trace(String.format(
                        "ProtobufITicketing.Convert2ProtobufValidateReplySettings: cannot create transformer factory. Error: %s", 
                        e.getMessage()));
                Log.debug(e);
            } catch (TransformerConfigurationException e) {
                Log.trace(String.format(
                        "ProtobufITicketing.Convert2ProtobufValidateReplySettings: cannot create transformer. Error: %s", 
                        e.getMessage()));
                Log.debug(e);
            } catch (TransformerException e) {
                Log.trace(String.format(
                        "ProtobufITicketing.Convert2ProtobufValidateReplySettings: cannot transform DOM. Error: %s", 
                        e.getMessage()));
                Log.debug(e);
            } catch (Exception e) {
                Log.trace(String.format(
                        "ProtobufITicketing.Convert2ProtobufValidateReplySettings: cannot parse message from settings. Error: %s", 
                        e.getMessage()));
                Log.debug(e);   
            }
            
            
            // Brokered means at least one BrokeringUserSid tag is present. An empty element gives
            // "" and still counts, and two such elements also give "" and count as brokered.
            boolean isBrokered = GetSingleElementFromDocument(document, "BrokeringUserSid") == null ? false : true;
            
            // Each of the three string fields goes through Convert2ProtobufString, which receives
            // null when its tag is absent.
            CBPTypes.ValidateReplySettings.Builder settingBuilder = 
                CBPTypes.ValidateReplySettings.newBuilder()
                    .setIsBrokered(isBrokered)
                    .setAnnoyanceProfile(ProtobufCommon.Convert2ProtobufString(GetSingleElementFromDocument(document, "AnnoyanceProfile")))
                    .setDesktopTypeUUID(ProtobufCommon.Convert2ProtobufString(GetSingleElementFromDocument(document, "DesktopTypeUUID")))
                    .setDesktopKind(ProtobufCommon.Convert2ProtobufString(GetSingleElementFromDocument(document, "DesktopKind")));
            // addAll on a protobuf builder rejects a null collection, which an absent DesktopTags gives.
            List<String> desktopTags = GetMultipleElementsFromDocument(document, "DesktopTags");
            if (desktopTags != null) {
                settingBuilder.addAllDesktopTags(desktopTags);
            }
          
            // Encryption level and user SID are set only for brokered sessions; otherwise both
            // stay at their protobuf defaults.
            if (isBrokered) {
                settingBuilder.setEncryptionLevel(ProtobufCommon.Convert2ProtobufString(GetSingleElementFromDocument(document, "EncryptionLevel")));
                // This second lookup cannot return null here, because isBrokered came from the
                // same query on the same document, so the plain setter receives a string. With two
                // BrokeringUserSid elements, that string is "".
                settingBuilder.setBrokeringUserSid(GetSingleElementFromDocument(document, "BrokeringUserSid"));
            } 
            
            // Null means there is no SessionContext tag, and nothing is added. Several
            // SessionContext tags give an empty list, which also adds nothing.
            List<CBPTypes.KeyValuePairStringList> sessionContext = 
                GetMultipleKeyValuePairsFromDocument(document, "SessionContext");
            if (sessionContext != null) {
                settingBuilder.addAllSessionAccessTags(sessionContext);
            }
            
            CBPTypes.ValidateReplySettings pbValidateReplySettings = settingBuilder.build();
            
            Log.trace("Exit Convert2ProtobufValidateReplySettings");
            
            return pbValidateReplySettings;
        } else {
            // A non-Node content object is logged with its class and falls through to the default
            // instance below.
            Log.error(String.format(
                    "ProtobufITicketing.Convert2ProtobufValidateReplySettings: " +
                    "Expected settings to be a 'Node', but found it to be '%s'.", 
                    any.getClass()));
        }
        
        return CBPTypes.ValidateReplySettings.getDefaultInstance();
    }
    
    /**
     * Combines the converters above: result, credentials, XML settings, request type, RDS CAL
     * bytes and command-queue messages. A null reply gives the default instance. Within a reply,
     * null credentials or settings become default sub-messages, and a missing message array leaves
     * the repeated field empty.
     */
    public static CBPTypes.ValidateReply Convert2ProtobufValidateReply(ValidateReply replyFromBroker) {
        
        Log.trace("Enter Convert2ProtobufValidateReply");
        
        if (replyFromBroker == null) {
            return CBPTypes.ValidateReply.getDefaultInstance();
        }
        
        CBPTypes.ValidateReply validateReply = 
            CBPTypes.ValidateReply.newBuilder()
                .setValidateResult(Convert2ProtobufValidateResult(replyFromBroker.getValidateResult()))
                .setCredentials(Convert2ProtobufCredentials(replyFromBroker.getCredentials()))
                .setSettings(Convert2ProtobufValidateReplySettings(replyFromBroker.getSettings()))
                .setRequestType(ProtobufCommon.Convert2ProtobufString(replyFromBroker.getRequestType()))
                .setRdsCal(ProtobufCommon.Convert2ProtobufByteString(replyFromBroker.getRdsCal()))
                .addAllMessages(Convert2ProtobufCommandQueueMessage(replyFromBroker.getMessages()))
                .build();
        
        Log.trace("Exit Convert2ProtobufValidateReply");
        
        return validateReply;
    }
}
