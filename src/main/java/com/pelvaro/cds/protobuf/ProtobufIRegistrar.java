/*
 * Relays registrar calls between a local peer on a Unix domain socket and the controller's
 * registrar service. ProcessIRegistrarMessage reads the method of each incoming message and parses
 * its payload into the matching protobuf request. A Process* handler then turns that request into
 * the registrar binding types with the Convert2CBP* helpers, calls the matching operation on the
 * shared m_connection, and maps the reply back with the Convert2Protobuf* helpers before writing
 * its bytes to the socket. Register creates the static connection under m_stateSyncObj, and
 * Deregister closes it together with the notify and ticketing channels. Ping, Ping2, key and GCT
 * calls reuse whatever connection the last Register left in place. Registrar faults are logged and
 * answered with a default reply, so a request/reply method always writes something back.
 */
package com.pelvaro.cds.protobuf;

import com.pelvaro.cds.protocol.controller.registrar.ArrayOfCapabilityDescription;
import com.pelvaro.cds.protocol.controller.registrar.ArrayOfCommandQueueMessage;
import com.pelvaro.cds.protocol.controller.registrar.ArrayOfEndpointReference;
import com.pelvaro.cds.protocol.controller.registrar.ArrayOfKeyValueOfintbase64Binary;
import com.pelvaro.cds.protocol.controller.registrar.ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb;
import com.pelvaro.cds.protocol.controller.registrar.ArrayOfLoadRuleIndex;
import com.pelvaro.cds.protocol.controller.registrar.ArrayOfPolicyDefinition;
import com.pelvaro.cds.protocol.controller.registrar.ArrayOfProtocolSettings;
import com.pelvaro.cds.protocol.controller.registrar.ArrayOfServiceReference;
import com.pelvaro.cds.protocol.controller.registrar.ArrayOfSessionData;
import com.pelvaro.cds.protocol.controller.registrar.Capability;
import com.pelvaro.cds.protocol.controller.registrar.CapabilityDescription;
import com.pelvaro.cds.protocol.controller.registrar.CommandQueueMessage;
import com.pelvaro.cds.protocol.controller.registrar.DeregisterReason;
import com.pelvaro.cds.protocol.controller.registrar.DeregisterRequest;
import com.pelvaro.cds.protocol.controller.registrar.EndpointReference;
import com.pelvaro.cds.protocol.controller.registrar.GctRegistrationReply;
import com.pelvaro.cds.protocol.controller.registrar.GctRegistrationRequest;
import com.pelvaro.cds.protocol.controller.registrar.IRegistrar;
import com.pelvaro.cds.protocol.controller.registrar.IRegistrarDeregisterFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.registrar.IRegistrarPing2FaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.registrar.IRegistrarPingFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.registrar.IRegistrarRegisterFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.registrar.IRegistrarRegisterGctFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.registrar.IRegistrarRegisterKeyFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.registrar.IRegistrarSignKeyFaultFaultFaultMessage;
import com.pelvaro.cds.protocol.controller.registrar.KeyRegistrationReply;
import com.pelvaro.cds.protocol.controller.registrar.KeyRegistrationRequest;
import com.pelvaro.cds.protocol.controller.registrar.KeySignReply;
import com.pelvaro.cds.protocol.controller.registrar.KeySignRequest;
import com.pelvaro.cds.protocol.controller.registrar.KeyValidationRequest;
import com.pelvaro.cds.protocol.controller.registrar.KeyValidationResult;
import com.pelvaro.cds.protocol.controller.registrar.LoadRuleIndex;
import com.pelvaro.cds.protocol.controller.registrar.Ping2Reply;
import com.pelvaro.cds.protocol.controller.registrar.Ping2Request;
import com.pelvaro.cds.protocol.controller.registrar.PolicyDefinition;
import com.pelvaro.cds.protocol.controller.registrar.PolicyScope;
import com.pelvaro.cds.protocol.controller.registrar.ProtocolSettings;
import com.pelvaro.cds.protocol.controller.registrar.QueryAllSessionsReply;
import com.pelvaro.cds.protocol.controller.registrar.RegisterReason;
import com.pelvaro.cds.protocol.controller.registrar.RegisterRequest;
import com.pelvaro.cds.protocol.controller.registrar.Reply;
import com.pelvaro.cds.protocol.controller.registrar.ServiceReference;
import com.pelvaro.cds.protocol.controller.registrar.SessionApplication;
import com.pelvaro.cds.protocol.controller.registrar.SessionData;
import com.pelvaro.cds.protocol.controller.registrar.SetRequest;
import com.pelvaro.cds.protocol.controller.registrar.Version;
import com.pelvaro.cds.protocol.controller.registrar.WorkerSettings;
import com.pelvaro.cds.proxy.SiteDiscoveryManager;
import com.pelvaro.xdl.juds.UnixDomainSocket;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ProtobufIRegistrar {
	private static final Logger      Log = Logger.getLogger(ProtobufIRegistrar.class);
	// Static private variables
    private final static Object m_stateSyncObj = new Object();
    /**
     * The registrar channel shared by every handler in this class: null until the first Register
     * or Probe message creates it, and set back to null by Deregister, so Ping, Ping2 and the key
     * calls depend on a prior registration.
     */
    private static IRegistrar m_connection = null;
	/**
	 * Set from outside through setSiteDiscoveryManager; ProcessRegisterRequest calls
	 * findControllers on it unconditionally, so it has to be assigned before the first Register or
	 * Probe message arrives.
	 */
	private static SiteDiscoveryManager m_SiteDiscoveryManager;
	
	/**
	 * Stores the manager in a static field, so one manager serves all registrations made through
	 * this class; a later call replaces the earlier one.
	 */
	public static void setSiteDiscoveryManager(SiteDiscoveryManager siteDiscoveryManager) {
		m_SiteDiscoveryManager = siteDiscoveryManager;
	}

    /**
     * Builds the registrar channel through the information manager's controller channel factory,
     * but only when none exists yet. If a channel is already held, the endpoint and IP address
     * passed in are ignored until CleanIRegistrarConnection has cleared the field. The port always
     * comes from the information manager rather than from the endpoint.
     */
    private static void CreateIRegistrarConnection(EndpointReference endpoint, String connectUsingIpThisIpAddress)
    {
        Log.trace("Enter CreateIRegistrarConnection");
        synchronized (m_stateSyncObj) {
            // The null check sits inside the lock so that two concurrent registrations cannot both
            // create a channel and overwrite each other's field.
            if (null == m_connection) {
	    		m_connection = ProtobufCbp
	            	.getInformationManager()
	            	.getControllerChannelFactory()
	            	.createControllerChannel(
	            		IRegistrar.class, 
	            		endpoint,
	            		connectUsingIpThisIpAddress,
	            		ProtobufCbp.getInformationManager().getHardCodedControllerPort());
	    	}
    	}
        Log.trace("Exit CreateIRegistrarConnection");
    }

    /**
     * Hands the current channel back to the factory for cleanup and clears the field, so the next
     * Register builds a fresh channel from its own endpoint; with no channel held it does nothing.
     */
    private static void CleanIRegistrarConnection()
    {
        Log.trace("Enter CleanIRegistrarConnection");
        synchronized (m_stateSyncObj) {
            if(m_connection != null)
            {
	            ProtobufCbp
	            	.getInformationManager()
	            	.getControllerChannelFactory()
	            	.cleanControllerChannel(m_connection);

                // Clearing the field inside the same lock as the cleanup keeps
                // CreateIRegistrarConnection from seeing a channel that is already being torn
                // down.
                m_connection = null;
            }
    	}
        Log.trace("Exit CleanIRegistrarConnection");
    }

    /**
     * Maps the protobuf register reason onto the binding enum case by case. Any value without a
     * case keeps the initial STARTUP, so for example an unrecognised reason is reported to the
     * broker as a startup registration rather than failing.
     */
    private static RegisterReason Convert2CBPRegisterReason(CBPTypes.RegisterReason reason)
    {
        Log.trace("Enter Convert2CBPRegisterReason");
        RegisterReason result = RegisterReason.STARTUP;
        
        switch(reason)
        {   
        case BrokerRequested:
            result = RegisterReason.BROKER_REQUESTED;
            break;
        case DataChanged:
            result = RegisterReason.DATA_CHANGED;
            break;
        case Failover:
            result = RegisterReason.FAILOVER;
            break;
        case Redirected:
            result = RegisterReason.REDIRECTED;
            break;
        case StartUp:
            result = RegisterReason.STARTUP;
            break;
		default:
			break;
        }
        Log.trace("Exit Convert2CBPRegisterReason");
        return result;
    }

    /**
     * Maps the protobuf deregister reason onto the binding enum; any value without a case keeps
     * the initial SHUTDOWN, so the broker then sees an ordinary shutdown.
     */
    private static DeregisterReason Convert2CBPDeregisterReason(CBPTypes.DeregisterReason deregisterReason)
    {
        Log.trace("Enter Convert2CBPDeregisterReason");
        DeregisterReason result = DeregisterReason.SHUTDOWN;
        switch(deregisterReason)
        {
        case ShutDown:
            result = DeregisterReason.SHUTDOWN;
            break;
        case Suspending:
            result = DeregisterReason.SUSPENDING;
            break;
        case Failback:
            result = DeregisterReason.FAILBACK;
            break;
        case SettingsFailure:
            result = DeregisterReason.SETTINGS_FAILURE;
            break;
		default:
			break;
        }
        Log.trace("Exit Convert2CBPDeregisterReason");
        return result;
    }

    /**
     * Maps a protobuf capability name onto the binding enum; only DesktopDelivery and IcaProtocol
     * have cases, and any other value yields DESKTOP_DELIVERY through the initial assignment.
     */
    private static Capability Convert2CBPCapability(CBPTypes.Capability cap)
    {
        Log.trace("Enter Convert2CBPCapability");
        Capability capability = Capability.DESKTOP_DELIVERY;
        switch (cap)
        {
            case DesktopDelivery:
                capability = Capability.DESKTOP_DELIVERY;
                break;
            case IcaProtocol:
                capability = Capability.ICA_PROTOCOL;
                break;
    		default: // do nothing
                break;
        }
        Log.trace("Exit Convert2CBPCapability");
        return capability;
    }

    /**
     * Only the endpoint list is carried across; a protobuf service reference with no endpoints
     * becomes a reference with an empty endpoint array.
     */
    private static ServiceReference Convert2CBPServiceReference(CBPTypes.ServiceReference ref)
    {
        Log.trace("Enter Convert2CBPServiceReference");

        ServiceReference reference = new ServiceReference();
        reference.setEndpoints(Convert2CBPEndPoints(ref.getEndpointsList()));

        Log.trace("Exit Convert2CBPServiceReference");
        return reference;
    }

    /**
     * Converts each endpoint in list order into the binding array, so the broker sees the
     * endpoints in the same order as the protobuf list; an empty list gives an empty array.
     */
    private static ArrayOfEndpointReference Convert2CBPEndPoints(List<CBPTypes.EndpointReference> endpointsList)
    {
        Log.trace("Enter Convert2CBPEndPoints");
        ArrayOfEndpointReference arr = new ArrayOfEndpointReference();
        for (CBPTypes.EndpointReference endpoint : endpointsList)
        {
	        arr.getEndpointReference().add(Convert2CBPEndpointReference(endpoint));
		}
        Log.trace("Exit Convert2CBPEndPoints");
        return arr;
    }

    /**
     * Each of address, binding and contract goes through ProtobufCommon.Convert2CBPString, so
     * protobuf string values are rewritten there rather than copied as-is; ProcessRegisterRequest
     * also uses this for the endpoint the channel is opened against.
     */
    private static EndpointReference Convert2CBPEndpointReference(CBPTypes.EndpointReference endpoint)
    {
        Log.trace("Enter Convert2CBPEndpointReference");
        EndpointReference endpointReference = new EndpointReference();
        endpointReference.setAddress(ProtobufCommon.Convert2CBPString(endpoint.getAddress()));
        endpointReference.setBinding(ProtobufCommon.Convert2CBPString(endpoint.getBinding()));
        endpointReference.setContract(ProtobufCommon.Convert2CBPString(endpoint.getContract()));
        Log.trace("Exit Convert2CBPEndpointReference");
        return endpointReference;
    }

    
    /**
     * Public because other classes may reuse it; builds one binding service reference per protobuf
     * entry, in list order, and returns an empty array for an empty list.
     */
    public static ArrayOfServiceReference Convert2CBPServiceReferences(
            List<CBPTypes.ServiceReference> refs)
    {
        Log.trace("Enter Convert2CBPServiceReferences");
        ArrayOfServiceReference arr = new ArrayOfServiceReference();
		for (CBPTypes.ServiceReference ref : refs)
		{
			arr.getServiceReference().add(Convert2CBPServiceReference(ref));
		}
        Log.trace("Exit Convert2CBPServiceReferences");
        return arr;
    }
    
    /**
     * Copies every protobuf register field into a binding RegisterRequest, nesting the service,
     * capability, worker and session conversions below. It throws ParserConfigurationException
     * only from building the worker information DOM, and that exception propagates through
     * ProcessRegisterRequest to the caller of ProcessIRegistrarMessage.
     */
    private static RegisterRequest Convert2CBPRegisterRequest(CBPTypes.RegisterRequest request) throws ParserConfigurationException
    {
        Log.trace("Enter Convert2CBPRegisterRequest");
    	// Map the fields from the protobuf message to a CBPBindings message
        RegisterRequest cbpRequest = new RegisterRequest();
        cbpRequest.setId(request.getId());
        // An unrecognised reason still produces a request, with STARTUP as the reason.
        cbpRequest.setReason(Convert2CBPRegisterReason(request.getRegisterReason()));
        cbpRequest.setReplicasTried(Convert2CBPServiceReferences(request.getReplicasTriedList()));
        cbpRequest.setCurrentReplica(Convert2CBPServiceReference(request.getCurrentReplica()));
        cbpRequest.setServices(Convert2CBPServiceReferences(request.getServicesList()));
        cbpRequest.setCapabilities(Convert2CBPArrayOfCapabilityDescription(request.getCapbilitiesList()));
        cbpRequest.setWorkerCapabilities(ProtobufCommon.Convert2CBPListofString(request.getWorkerCapabilitesList()));
        // Worker information is not a typed field but an XML element tree built by
        // Convert2CBPWorkerInformation.
        cbpRequest.setWorkerInformation(Convert2CBPWorkerInformation(request.getWorkerInformation()));
        cbpRequest.setCredentialSecurityVersion(request.getCredentialSecurityVersion());
        cbpRequest.setPolicies(ProtobufCommon.Convert2CBPArrayOfGuid(request.getPoliciesList()));
        // The hygiene blob is copied out of the immutable ByteString into a fresh byte array for
        // the binding object.
        cbpRequest.setHygieneBlob(request.getHygienBlob().toByteArray());

        // Policies are cleared here, so the outgoing request carries no policy list whatever value
        // the conversion above produced; that conversion still runs first.
        cbpRequest.setPolicies(null);
        
        cbpRequest.setQueryAllSessionsResult(Convert2CBPQueryAllSessionsReply(request.getQueryAllSessionsResults()));
        // The transaction id arrives as a protobuf wrapper message; getValue unwraps it, giving
        // the wrapper's default when the field was never set.
        cbpRequest.setTransactionId(request.getTransactionId().getValue());
        
        Log.trace("Exit Convert2CBPRegisterRequest");
        return cbpRequest;
    }
    
	/**
	 * Converts the session snapshot carried with a registration: query result text, sequence
	 * number, each session in list order and the RdsCals map.
	 */
	private static QueryAllSessionsReply Convert2CBPQueryAllSessionsReply(CBPTypes.QueryAllSessionsReply queryAllSessionsResults) {
        Log.trace("Enter Convert2CBPQueryAllSessionsReply");
        QueryAllSessionsReply reply = new QueryAllSessionsReply();
        reply.setQueryResult(ProtobufCommon.Convert2CBPString(queryAllSessionsResults.getQueryResult()));
        reply.setSequenceNumber(queryAllSessionsResults.getSequenceNumber());
		reply.setSessionData(Convert2CBPArrayOfSessionData(queryAllSessionsResults.getSessionDataList()));
		reply.setRdsCals(Convert2CBPRdsCals(queryAllSessionsResults.getRdsCalsMap()));
		Log.trace("Exit Convert2CBPQueryAllSessionsReply");
		return reply;
	}

	/**
	 * Turns each map entry into a binding key/value pair, copying the ByteString into a byte
	 * array. The pairs follow the iteration order of the protobuf map, and an empty map gives an
	 * empty array; for example an entry 3 -> three bytes becomes one pair with key 3 and a
	 * three-byte value.
	 */
	private static ArrayOfKeyValueOfintbase64Binary Convert2CBPRdsCals(Map<Integer, ByteString> rdsCalsMap) {
        Log.trace("Enter Convert2CBPRdsCals");
		ArrayOfKeyValueOfintbase64Binary arrayOfKeyValueOfintbase64Binary = new ArrayOfKeyValueOfintbase64Binary();
		for (Map.Entry<Integer, ByteString> entry : rdsCalsMap.entrySet()) {
			ArrayOfKeyValueOfintbase64Binary.KeyValueOfintbase64Binary binary = new ArrayOfKeyValueOfintbase64Binary.KeyValueOfintbase64Binary();
	        binary.setKey(entry.getKey());
	        binary.setValue(entry.getValue().toByteArray());
			arrayOfKeyValueOfintbase64Binary.getKeyValueOfintbase64Binary().add(binary);
		}
        Log.trace("Exit Convert2CBPRdsCals");
		return arrayOfKeyValueOfintbase64Binary;
	}

	/**
	 * Converts sessions one by one in list order; an empty list yields an empty binding array.
	 */
	private static ArrayOfSessionData Convert2CBPArrayOfSessionData(List<CBPTypes.SessionData> sessionDataList) {
        Log.trace("Enter Convert2CBPArrayOfSessionData");
		ArrayOfSessionData arrayOfSessionData = new ArrayOfSessionData();
		for (CBPTypes.SessionData sessionData : sessionDataList) {
			arrayOfSessionData.getSessionData().add(convert2CBPSessionData(sessionData));
		}
        Log.trace("Exit Convert2CBPArrayOfSessionData");
		return arrayOfSessionData;
	}

	/**
	 * Field-by-field copy of one session. Strings pass through ProtobufCommon.Convert2CBPString,
	 * while session key and tenant id are wrapper messages unwrapped with getValue. Durations,
	 * times and IP addresses go through their own ProtobufCommon converters, and the session token
	 * is copied out as a byte array.
	 */
	private static SessionData convert2CBPSessionData(CBPTypes.SessionData sessionData) {
        Log.trace("Enter convert2CBPSessionData");
		SessionData session = new SessionData();
        session.setSessionKey(sessionData.getSessionKey().getValue());
        session.setSessionSharingKey(ProtobufCommon.Convert2CBPString(sessionData.getSessionSharingKey()));
        session.setProtocol(ProtobufCommon.Convert2CBPString(sessionData.getProtocol()));
        session.setIsBrokered(sessionData.getIsBrokered());
        session.setConnectionState(ProtobufCommon.Convert2CBPString(sessionData.getConnectionState()));
        session.setPreLogoff(sessionData.getPreLogoff());
        session.setAppState(ProtobufCommon.Convert2CBPString(sessionData.getAppState()));
        session.setAppStateDuration(ProtobufCommon.Convert2CBPDuration(sessionData.getAppStateDuration()));
        // The applications map is keyed by string and becomes a list of key/value pairs in
        // Convert2CBPArrayOfSessionApplication.
        session.setApplications(Convert2CBPArrayOfSessionApplication(sessionData.getApplicationsMap()));
        session.setUserSid(ProtobufCommon.Convert2CBPString(sessionData.getUserSid()));
        session.setDisplayUserName(ProtobufCommon.Convert2CBPString(sessionData.getDisplayUserName()));
        session.setDisplayDomain(ProtobufCommon.Convert2CBPString(sessionData.getDisplayDomain()));
        session.setLogonTime(ProtobufCommon.Convert2CBPDateTime(sessionData.getLogonTime()));
        session.setClientIp(ProtobufCommon.Convert2CBPIpAddress(sessionData.getClientIp()));
        session.setConnectedViaIp(ProtobufCommon.Convert2CBPIpAddress(sessionData.getConnectedViaIp()));
        session.setClientName(ProtobufCommon.Convert2CBPString(sessionData.getClientName()));
        session.setClientHardwareId(sessionData.getClientHardwareId());
        session.setClientProductId(sessionData.getClientProductId());
        session.setClientVersion(ProtobufCommon.Convert2CBPString(sessionData.getClientVersion()));
        session.setClientBuildNumber(ProtobufCommon.Convert2CBPString(sessionData.getClientBuildNumber()));
        session.setEncryptionLevel(sessionData.getEncryptionLevel());
        session.setDisplayHorizontalResolution(sessionData.getDisplayHorizontalResolution());
        session.setDisplayVerticalResolution(sessionData.getDisplayVerticalResolution());
        session.setIsAnonymous(sessionData.getIsAnonymous());
        session.setConnectionMode(ProtobufCommon.Convert2CBPString(sessionData.getConnectionMode()));
        session.setSessionToken(sessionData.getSessionToken().toByteArray());
        session.setTenantId(sessionData.getTenantId().getValue());
        session.setUserId(ProtobufCommon.Convert2CBPString(sessionData.getUserId()));
        Log.trace("Exit convert2CBPSessionData");
		return session;
	}

	/**
	 * A null map returns an empty array rather than null, so the session always carries an
	 * applications element. Otherwise each key is copied unchanged and paired with its converted
	 * application.
	 */
	private static ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb Convert2CBPArrayOfSessionApplication(
			Map<String, com.pelvaro.cds.protobuf.CBPTypes.SessionApplication> applicationsMap) {
        Log.trace("Enter Convert2CBPArrayOfSessionApplication");

		ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb arr = new ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb();
		if(applicationsMap == null)
			return arr;
		
		for (Map.Entry<String, com.pelvaro.cds.protobuf.CBPTypes.SessionApplication> entry : applicationsMap.entrySet()) {
			ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb.KeyValueOfstringSessionApplicationY8MUwXIb keyValue = new ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb.KeyValueOfstringSessionApplicationY8MUwXIb();
			keyValue.setKey(entry.getKey());
			keyValue.setValue(Convert2CBPSessionApplication(entry.getValue()));
			arr.getKeyValueOfstringSessionApplicationY8MUwXIb().add(keyValue);
		}
        Log.trace("Exit Convert2CBPArrayOfSessionApplication");
		return arr;
	}

	/**
	 * Only the instances field is carried across; a null input returns a SessionApplication with
	 * default field values instead of null.
	 */
	private static SessionApplication Convert2CBPSessionApplication(
			com.pelvaro.cds.protobuf.CBPTypes.SessionApplication sessionApplication) {
        Log.trace("Exit Convert2CBPSessionApplication");
        
		SessionApplication application = new SessionApplication();
		
		if(sessionApplication == null)
			return application;
		
		application.setInstances(sessionApplication.getInstances());
		
        Log.trace("Exit Convert2CBPSessionApplication");
		return application;
	}

    /**
     * Builds an XML element tree that the binding carries as an untyped child. Its shape is
     * WorkerInformation containing CDSAgentVersion, OperatingEnvironment (OsType, Version,
     * IsClientOS), WorkerSid, BaseOuGuid, MachineMetadata, an optional NetworkInterfaces list and
     * CurrentSettingsVersion. Element order follows the order of the appendChild calls, so
     * reordering them changes the XML the broker receives.
     */
    private static RegisterRequest.WorkerInformation Convert2CBPWorkerInformation(CBPTypes.WorkerInformation workerInformation) throws ParserConfigurationException
    {
        Log.trace("Enter Convert2CBPWorkerInformation");
        RegisterRequest.WorkerInformation ele = new RegisterRequest.WorkerInformation();
        
        // A new factory and builder are made on every call, so nothing from the DOM machinery is
        // shared between registrations.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        
        // Disallow DTDs in the document builder
        dbf.setNamespaceAware(true);
        // These well-known Xerces features forbid DOCTYPE declarations and stop DTD grammar and
        // external DTD loading; a parser implementation that does not recognise them makes
        // setFeature throw ParserConfigurationException, which propagates out of this method.
        dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-dtd-grammar", false);
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		DocumentBuilder builder = dbf.newDocumentBuilder();
        // The builder is used only to create an empty document, which acts as the factory for the
        // elements and text nodes below.
        Document workerInfo = builder.newDocument();

        Element root = workerInfo.createElement("WorkerInformation");
        Element cdsAgentVersion = workerInfo.createElement("CDSAgentVersion");
        cdsAgentVersion.appendChild(workerInfo.createTextNode(workerInformation.getCDSAgentVersion()));
        root.appendChild(cdsAgentVersion);
        
        Element operatingEnvironment = workerInfo.createElement("OperatingEnvironment");
        // IsClientOS is taken from the protobuf as text and inserted verbatim, like the other
        // string fields.
        Element osType = workerInfo.createElement("OsType");		
        osType.appendChild(workerInfo.createTextNode(workerInformation.getOsType()));
        operatingEnvironment.appendChild(osType);
        Element osVersion = workerInfo.createElement("Version");
        osVersion.appendChild(workerInfo.createTextNode(workerInformation.getVersion()));
        operatingEnvironment.appendChild(osVersion);
        Element isClientOS = workerInfo.createElement("IsClientOS");
        isClientOS.appendChild(workerInfo.createTextNode(workerInformation.getIsClientOS()));
        operatingEnvironment.appendChild(isClientOS);
        root.appendChild(operatingEnvironment);
        
        Element workerSid = workerInfo.createElement("WorkerSid");
        workerSid.appendChild(workerInfo.createTextNode(workerInformation.getWorkerSid()));
        root.appendChild(workerSid);
        Element baseOuGuid = workerInfo.createElement("BaseOuGuid");
        // BaseOuGuid is always the literal text NULL; no value from the protobuf message feeds it.
        baseOuGuid.appendChild(workerInfo.createTextNode("NULL"));
        root.appendChild(baseOuGuid);
        
        Element machineMetadata = workerInfo.createElement("MachineMetadata");
        machineMetadata.appendChild(workerInfo.createTextNode(workerInformation.getMachineMetadata()));
        root.appendChild(machineMetadata);
        
    	// Map the fields from the protobuf Interface list to a CBPBindings NetworkInterfaces
        if(workerInformation.getInterfacesList().size() > 0) {
        	Element networkInterfaces = workerInfo.createElement("NetworkInterfaces");
        	for (CBPTypes.Interface iface : workerInformation.getInterfacesList())
    		{
        		Element networkInterface = workerInfo.createElement("Interface");
        		Element ipAddress = workerInfo.createElement("IpAddress");
        		ipAddress.appendChild(workerInfo.createTextNode(iface.getIpAddress()));
        		networkInterface.appendChild(ipAddress);
        		Element subnet = workerInfo.createElement("Subnet");
        		subnet.appendChild(workerInfo.createTextNode(iface.getSubnet()));
        		networkInterface.appendChild(subnet);
        		Element macAddress = workerInfo.createElement("MacAddress");
        		macAddress.appendChild(workerInfo.createTextNode(iface.getMacAddress()));
        		networkInterface.appendChild(macAddress);
        		networkInterfaces.appendChild(networkInterface);
    		}    	
        	root.appendChild(networkInterfaces);
        }

        // CurrentSettingsVersion is the only numeric field; the int is written as decimal text, so
        // a version of 7 becomes the text 7.
        Element currSettingsVersion = workerInfo.createElement("CurrentSettingsVersion");
        int version = workerInformation.getCurrentSettingsVersion();
        currSettingsVersion.appendChild(workerInfo.createTextNode(Integer.toString(version)));
        root.appendChild(currSettingsVersion);
        // and attach root to the worker information
        ele.setAny(root);
        
        Log.trace("Exit Convert2CBPWorkerInformation");
        return ele;
    }

    /**
     * Converts each capability description in list order; an empty list yields an empty binding
     * array.
     */
    private static ArrayOfCapabilityDescription Convert2CBPArrayOfCapabilityDescription(List<CBPTypes.CapabilityDescription> capbilitiesList)
    {
        Log.trace("Enter Convert2CBPArrayOfCapabilityDescription");
    	ArrayOfCapabilityDescription arr = new ArrayOfCapabilityDescription();
    	for (CBPTypes.CapabilityDescription capabilityDescription : capbilitiesList)
		{
    		arr.getCapabilityDescription().add(Convert2CBPCapabilityDescription(capabilityDescription));
		}
        Log.trace("Exit Convert2CBPArrayOfCapabilityDescription");
    	return arr;    	
    }
    
    /**
     * Only the capability name is carried across, mapped through Convert2CBPCapability, so an
     * unrecognised name becomes DESKTOP_DELIVERY.
     */
    private static CapabilityDescription Convert2CBPCapabilityDescription(CBPTypes.CapabilityDescription capabilityDescription)
    {
        Log.trace("Enter Convert2CBPCapabilityDescription");
    	CapabilityDescription cap = new CapabilityDescription();
    	cap.setName(Convert2CBPCapability(capabilityDescription.getName()));
        Log.trace("Exit Convert2CBPCapabilityDescription");
    	return cap;
    }

    /**
     * Builds the deregister request from the worker id and the reason; the reason falls back to
     * SHUTDOWN for values without a mapping.
     */
    private static DeregisterRequest Convert2CBPDeregisterRequest(CBPTypes.DeregisterRequest deregisterRequest)
    {
        Log.trace("Enter Convert2CBPDeregisterRequest");

    	DeregisterRequest request = new DeregisterRequest();

    	request.setId(ProtobufCommon.Convert2CBPString(deregisterRequest.getId()));
    	request.setReason(Convert2CBPDeregisterReason(deregisterRequest.getDeregisterReason()));
    
        Log.trace("Exit Convert2CBPDeregisterRequest");
    	return request;
    }

    /**
     * Copies each queued command in order: component and command names through Convert2CBPString,
     * payload bytes copied out of the ByteString.
     */
    private static ArrayOfCommandQueueMessage Convert2CBPArrayOfCommandQueueMessage(List<CBPTypes.CommandQueueMessage> messagesList)
    {
        Log.trace("Enter Convert2CBPArrayOfCommandQueueMessage");

    	ArrayOfCommandQueueMessage messages = new ArrayOfCommandQueueMessage();
        for (CBPTypes.CommandQueueMessage message : messagesList)
		{
            CommandQueueMessage message2 = new CommandQueueMessage();
            message2.setComponentName(ProtobufCommon.Convert2CBPString(message.getComponentName()));
            message2.setCommandName(ProtobufCommon.Convert2CBPString(message.getCommandName()));
            message2.setPayload(message.getPayload().toByteArray());
            messages.getCommandQueueMessage().add(message2);
            
		}
    	
        Log.trace("Exit Convert2CBPArrayOfCommandQueueMessage");
        return messages;
    }

    /**
     * Returns null, meaning no key validation is requested, unless the protobuf request is
     * present, its instance id is neither null nor ProtobufCommon.STRING_NULL, and its public key
     * hash is non-null and non-empty. For example an instance id with an empty hash yields null,
     * and the binding Ping2Request is sent without a validation request. The entry trace logs the
     * instance id and the exit trace only whether a request was built.
     */
    private static KeyValidationRequest Convert2CBPKeyValidationRequest(
		CBPTypes.KeyValidationRequest kvRequest)
    {
        Log.trace("Enter Convert2CBPKeyValidationRequest: "+(
    		(null==kvRequest) ? "null" : ((null==kvRequest.getInstanceId()) ? "null" : kvRequest.getInstanceId())
    		));
    	KeyValidationRequest cbpKVRequest = null;
    	if(kvRequest != null){
    		String instanceId = kvRequest.getInstanceId();
    		com.google.protobuf.ByteString publicKeyHash = kvRequest.getPublicKeyHash();
    		if (instanceId != null && !instanceId.equals(ProtobufCommon.STRING_NULL) && 
				publicKeyHash != null && !publicKeyHash.equals(com.google.protobuf.ByteString.EMPTY)){
		    	cbpKVRequest = new KeyValidationRequest();
		    	cbpKVRequest.setInstanceId(ProtobufCommon.Convert2CBPString(instanceId));
		    	cbpKVRequest.setPublicKeyHash(publicKeyHash.toByteArray());
			}
		}
        Log.trace("Exit Convert2CBPKeyValidationRequest "+((null==cbpKVRequest) ? "(null)" : "(not null)"));
    	return cbpKVRequest;
    }

    /**
     * Converts load entries in list order; rule names go through Convert2CBPString.
     */
    private static ArrayOfLoadRuleIndex Convert2CBPArrayOfLoadRuleIndex(List<CBPTypes.LoadRuleIndex> loadList)
    {
        Log.trace("Enter Convert2CBPArrayOfLoadRuleIndex");

    	ArrayOfLoadRuleIndex array = new ArrayOfLoadRuleIndex();

		for (CBPTypes.LoadRuleIndex rule : loadList)
		{
	    	LoadRuleIndex loadRuleIndex = new LoadRuleIndex();
	    	loadRuleIndex.setRuleName(ProtobufCommon.Convert2CBPString(rule.getRuleName()));
	    	// The load is narrowed to short by a plain cast, so a value outside the short range
	    	// wraps instead of being clamped: 70000 becomes 4464.
	    	loadRuleIndex.setLoad((short)rule.getLoad());
	    	array.getLoadRuleIndex().add(loadRuleIndex);
		}
    	
        Log.trace("Exit Convert2CBPArrayOfLoadRuleIndex");
    	return array;
    }

    /**
     * Copies the heartbeat data into a binding Ping2Request: load per rule, worker state,
     * maintenance mode, session limits, queued messages, personal vDisk progress, metadata
     * strings, an optional key validation request and the session idle times.
     */
    private static Ping2Request Convert2CBPPing2Request(CBPTypes.Ping2Request ping2Request)
    {
        Log.trace("Enter Convert2CBPPing2Request");
    	Ping2Request request = new Ping2Request();
    	request.setWorkerId(ProtobufCommon.Convert2CBPString(ping2Request.getWorkerId()));
    	request.setLoad(Convert2CBPArrayOfLoadRuleIndex(ping2Request.getLoadList()));
    	request.setWorkerState(ProtobufCommon.Convert2CBPString(ping2Request.getWorkerState()));
    	request.setRdsMaintenanceMode(ProtobufCommon.Convert2CBPString(ping2Request.getRdsMaintenanceMode()));
    	request.setMaxNumberOfSessions(ping2Request.getMaxNumberOfSessions());
    	request.setConcurrentLogonsTolerance(ping2Request.getConcurrentLogonsTolerance());

    	request.setMessages(Convert2CBPArrayOfCommandQueueMessage(ping2Request.getMessagesList()));
    	
    	request.setPvdPercentDone(ping2Request.getPvdPercentDone());
    	request.setPvdErrorText(ProtobufCommon.Convert2CBPString(ping2Request.getPvdErrorText()));
    	request.setPvdEstimatedTimeToCompletion(ping2Request.getPvdEstimatedTimeToCompletion());
    	
    	request.setMachineMetaData(ProtobufCommon.Convert2CBPString(ping2Request.getMachineMetaData()));
    	request.setSessionMetaData(ProtobufCommon.Convert2CBPString(ping2Request.getSessionMetaData()));
    	
    	// This may be null when the key validation conditions in Convert2CBPKeyValidationRequest
    	// are not met.
    	request.setKeyValidationRequest(Convert2CBPKeyValidationRequest(ping2Request.getKeyValidationRequest()));
    	
    	request.setSessionIdleTimes(ProtobufCommon.Convert2CBPArrayOfArrayOfKeyValueOfguidint(ping2Request.getSessionIdleTimes()));
    	
        Log.trace("Exit Convert2CBPPing2Request");
    	return request;
    }
    
    /**
     * Sends a heartbeat over the channel opened by the last registration and writes the converted
     * reply to the socket. When the registrar raises its ping2 fault, replyFromBroker stays null
     * and the peer receives the default Ping2Reply, so it always gets an answer on that path.
     */
    private static void ProcessPing2Request(CBPTypes.Ping2Request ping2Request, UnixDomainSocket socket) {
        Log.trace("Enter ProcessPing2Request");

    	Ping2Request cbpRequest = null;
    	OutputStream outputStream = socket.getOutputStream();
    	cbpRequest = Convert2CBPPing2Request(ping2Request);
    	Ping2Reply replyFromBroker = null;
		try {
			replyFromBroker = m_connection.ping2(cbpRequest);
		} catch (IRegistrarPing2FaultFaultFaultMessage e) {
			Log.error(String.format("ProcessPing2Request: Error calling ping2, Error: %s", e.getMessage()));
			Log.debug("Exception: ", e );
		}
    	CBPTypes.Ping2Reply reply = Convert2ProtobufPing2Reply(replyFromBroker);
		Uds.writeAll( outputStream, reply.toByteArray());
    	
        Log.trace("Exit ProcessPing2Request");
    	return;
	}

	/**
	 * Tells the registrar the worker is leaving, then drops the registrar, notify and ticketing
	 * channels. Nothing is written back to the socket. The cleanup runs even when the registrar
	 * raised its deregister fault, so a failed deregister still forces the next Register to open a
	 * new channel.
	 */
	private static void ProcessDeregisterRequest(CBPTypes.DeregisterRequest deregisterRequest, UnixDomainSocket socket)
    {
        Log.trace("Enter ProcessDeregisterRequest");

        DeregisterRequest cbpRequest = null;
    	cbpRequest = Convert2CBPDeregisterRequest(deregisterRequest);     	
    	try {
			m_connection.deregister(cbpRequest);
		} catch (IRegistrarDeregisterFaultFaultFaultMessage e) {
			Log.error(String.format("ProcessDeregisterRequest: Error calling deregister, Error: %s", e.getMessage()));
			Log.debug("Exception: ", e );
		}

    	// Cleanup internal memory cached
    	CleanIRegistrarConnection();
    	ProtobufINotifyBroker.CloseNotifyConnectionChannel();
    	ProtobufITicketing.CloseTicketingConnectionChannel();
    
        Log.trace("Exit ProcessDeregisterRequest");
        return;
    }

	/**
	 * Sends a plain ping carrying only the worker id over the existing channel; on a ping fault
	 * the default Reply is written instead, so the peer still gets an answer.
	 */
	private static void ProcessPingRequest(CBPTypes.PingRequest pingRequest, UnixDomainSocket socket)
	{
		Log.trace("Enter ProcessPingRequest");
		
		Reply replyFromBroker = null;
		OutputStream outputStream = socket.getOutputStream();
		String id = pingRequest.getId();
		try {
			replyFromBroker = m_connection.ping(id);
		} catch (IRegistrarPingFaultFaultFaultMessage e) {
			Log.error(String.format("ProcessPingRequest: Error calling ping, Error: %s", e.getMessage()));
			Log.debug("Exception: ", e );
		}
		CBPTypes.Reply reply = Convert2ProtobufReply(replyFromBroker);
		Uds.writeAll(outputStream, reply.toByteArray());
		
		Log.trace("Exit ProcessPingRequest");
		return;
	}

    /**
     * Handles both Register and Probe. The notify and ticketing channels are closed first so that
     * later calls reconnect with the new registration. Controller discovery then refreshes, and
     * the request and its target endpoint are converted. The registrar channel is opened only if
     * none is held, and the register call's reply, or the default Reply after a fault, is written
     * to the socket.
     */
    private static void ProcessRegisterRequest(CBPTypes.RegisterRequest registerRequest, UnixDomainSocket socket) throws InvalidProtocolBufferException, ParserConfigurationException
    {
        Log.trace("Enter ProcessRegisterRequest");
        
        // Cleanup internal memory cached
    	ProtobufINotifyBroker.CloseNotifyConnectionChannel();
    	ProtobufITicketing.CloseTicketingConnectionChannel();
        
    	// Trigger controller discovery with latest data
    	m_SiteDiscoveryManager.findControllers();

    	RegisterRequest cbpRequest = null;
    	Reply replyFromBroker = null;
    	OutputStream outputStream = socket.getOutputStream();
    	cbpRequest = Convert2CBPRegisterRequest(registerRequest);     	
    	EndpointReference endpoint = Convert2CBPEndpointReference(registerRequest.getEndpoint());
        // If a channel from an earlier registration is still open, this keeps it and the endpoint
        // just converted is not used.
        CreateIRegistrarConnection(endpoint, registerRequest.getIpAddress());
        try {
        	replyFromBroker = m_connection.register(cbpRequest);
		} catch (IRegistrarRegisterFaultFaultFaultMessage e) {
			Log.error(String.format("ProcessRegisterRequest: Error calling register, Error: %s", e.getMessage()));
			Log.debug("Exception: ", e );
		}
	
		CBPTypes.Reply reply = Convert2ProtobufReply(replyFromBroker);
		Uds.writeAll(outputStream, reply.toByteArray());

		Log.trace("Exit ProcessRegisterRequest");
        return;
    }

    /**
     * Entry point for registrar traffic. The method field selects the protobuf type used to parse
     * the payload bytes, and a payload that does not parse as that type throws
     * InvalidProtocolBufferException before any registrar call is made.
     * ParserConfigurationException can also escape from the Register path.
     */
    public static void ProcessIRegistrarMessage(CBPTypes.ToControllerMessage message, UnixDomainSocket socket) throws InvalidProtocolBufferException, ParserConfigurationException
    {
        Log.trace("Enter ProcessIRegistrarMessage");
        switch (message.getMethod())
        {
        	// Probe and Register have the same Register interfaces
        	case Register:
        	// Probe shares the Register path, so a probe goes through the same cleanup, discovery,
        	// channel creation and register call as a real registration.
        	case Probe:
        	{
        		CBPTypes.RegisterRequest registerRequest = CBPTypes.RegisterRequest.parseFrom(message.getData());
                ProcessRegisterRequest(registerRequest, socket);
        		break;
        	}
        	case Ping:
        	{
        		CBPTypes.PingRequest pingRequest = CBPTypes.PingRequest.parseFrom(message.getData());
        		ProcessPingRequest(pingRequest, socket);
        		break;
        	}
        	case Deregister:
        	{
        		CBPTypes.DeregisterRequest deregisterRequest = CBPTypes.DeregisterRequest.parseFrom(message.getData());
                ProcessDeregisterRequest(deregisterRequest, socket);
        		break;
        	}
        	case Ping2:
        	{
        		CBPTypes.Ping2Request ping2Request = CBPTypes.Ping2Request.parseFrom(message.getData());
                ProcessPing2Request(ping2Request, socket);
        		break;
        	}
        	case RegisterKey:
        	{
        		CBPTypes.KeyRegistrationRequest keyRegistrationRequest = 
    				CBPTypes.KeyRegistrationRequest.parseFrom(message.getData());
                ProcessKeyRegistrationRequest(keyRegistrationRequest, socket);
        		break;
        	}
        	case RegisterGct:
        	{
        		CBPTypes.GctRegistrationRequest gctRegistrationRequest = 
    				CBPTypes.GctRegistrationRequest.parseFrom(message.getData());
                ProcessGctRegistrationRequest(gctRegistrationRequest, socket);
        		break;
        	}
        	case SignKey:
        	{
        		CBPTypes.KeySignRequest keySignRequest = 
    				CBPTypes.KeySignRequest.parseFrom(message.getData());
                ProcessKeySignRequest(keySignRequest, socket);
        		break;
        	}
            // Methods outside this interface are only logged at warn level, and nothing is written
            // back to the socket for them.
            default:
                // Do nothing, just trace
                Log.warn(String.format("Method %s not in IRegistrar interface.", message.getMethod().toString()));
                break;
        }
        Log.trace("Exit ProcessIRegistrarMessage");
        return;
    }

	/**
	 * Asks the registrar to sign a key over the existing channel; a signKey fault leaves the reply
	 * null, and the default KeySignReply is written instead.
	 */
	private static void ProcessKeySignRequest(CBPTypes.KeySignRequest keySignRequest, UnixDomainSocket socket) {
        Log.trace("Enter ProcessKeySignRequest");
		OutputStream outputStream = socket.getOutputStream();
		KeySignRequest cbpRequest = Convert2CBPKeySignRequest(keySignRequest);
		KeySignReply replyFromBroker = null;
		try {
			replyFromBroker = m_connection.signKey(cbpRequest);
		} catch (IRegistrarSignKeyFaultFaultFaultMessage e) {
			Log.error(String.format("ProcessKeySignRequest: Error calling register, Error: %s", e.getMessage()));
			Log.debug("Exception: ", e );
		}
		CBPTypes.KeySignReply reply = Convert2ProtobufKeySignReply(replyFromBroker);
		Uds.writeAll(outputStream, reply.toByteArray());
        Log.trace("Exit ProcessKeySignRequest");
        return;
	}

	/**
	 * A null broker reply becomes the protobuf default instance, so callers always get a
	 * serialisable message; otherwise result, signed key and failure reason are each converted
	 * with Convert2ProtobufString.
	 */
	private static CBPTypes.KeySignReply Convert2ProtobufKeySignReply(
			com.pelvaro.cds.protocol.controller.registrar.KeySignReply replyFromBroker) {
        Log.trace("Enter Convert2ProtobufKeySignReply");
        if (replyFromBroker == null) {
            return CBPTypes.KeySignReply.getDefaultInstance();
        }

    	CBPTypes.KeySignReply reply = CBPTypes.KeySignReply.newBuilder()
    		.setResult(ProtobufCommon.Convert2ProtobufString(replyFromBroker.getResult()))
    		.setSignedKey(ProtobufCommon.Convert2ProtobufString(replyFromBroker.getSignedKey()))
    		.setFailureReason(ProtobufCommon.Convert2ProtobufString(replyFromBroker.getFailureReason()))
    		.build();	        

        Log.trace("Exit Convert2ProtobufKeySignReply");
    	return reply;
	}

	/**
	 * Straight field copy; the four strings pass through Convert2CBPString and the
	 * use-previous-public-key flag is copied as-is.
	 */
	private static KeySignRequest Convert2CBPKeySignRequest(CBPTypes.KeySignRequest protobufRequest) {
        Log.trace("Enter Convert2CBPKeySignRequest");
    	KeySignRequest cbpRequest = new KeySignRequest();
    	cbpRequest.setCvadControlPlaneUrl(ProtobufCommon.Convert2CBPString(protobufRequest.getCvadControlPlaneUrl()));
    	cbpRequest.setInstanceId(ProtobufCommon.Convert2CBPString(protobufRequest.getInstanceId()));
    	cbpRequest.setSignature(ProtobufCommon.Convert2CBPString(protobufRequest.getSignature()));
    	cbpRequest.setWorkerId(ProtobufCommon.Convert2CBPString(protobufRequest.getWorkerId()));
    	cbpRequest.setUsePreviousPublicKey(protobufRequest.getUsePreviousPublicKey());
        Log.trace("Exit Convert2CBPKeySignRequest");
        return cbpRequest;
	}

	/**
	 * Same flow as the key signing handler: convert, call registerGct on the existing channel, and
	 * write either the converted reply or the default GctRegistrationReply after a fault.
	 */
	private static void ProcessGctRegistrationRequest(
		CBPTypes.GctRegistrationRequest gctRegistrationRequest, UnixDomainSocket socket) {
        Log.trace("Enter ProcessGctRegistrationRequest");
		OutputStream outputStream = socket.getOutputStream();
		
		GctRegistrationRequest cbpRequest = Convert2CBPGctRegistrationRequest(gctRegistrationRequest);
		GctRegistrationReply replyFromBroker = null;
		try {
			replyFromBroker = m_connection.registerGct(cbpRequest);
		} catch (IRegistrarRegisterGctFaultFaultFaultMessage e) {
			Log.error(String.format("ProcessGctRegistrationRequest: Error calling register, Error: %s", e.getMessage()));
			Log.debug("Exception: ", e );
		}
		CBPTypes.GctRegistrationReply reply = Convert2ProtobufGctRegistrationReply(replyFromBroker);
		Uds.writeAll(outputStream, reply.toByteArray());
		
        Log.trace("Exit ProcessGctRegistrationRequest");
        return;
	}

	/**
	 * A null broker reply becomes the default instance; otherwise result, GCT and failure reason
	 * are each converted with Convert2ProtobufString.
	 */
	private static CBPTypes.GctRegistrationReply Convert2ProtobufGctRegistrationReply(
			com.pelvaro.cds.protocol.controller.registrar.GctRegistrationReply replyFromBroker) {
        Log.trace("Enter Convert2ProtobufGctRegistrationReply");
        if (replyFromBroker == null) {
            return CBPTypes.GctRegistrationReply.getDefaultInstance();
        }

        CBPTypes.GctRegistrationReply reply = CBPTypes.GctRegistrationReply.newBuilder()
        		.setResult(ProtobufCommon.Convert2ProtobufString(replyFromBroker.getResult()))
        		.setGct(ProtobufCommon.Convert2ProtobufString(replyFromBroker.getGct()))
        		.setFailureReason(ProtobufCommon.Convert2ProtobufString(replyFromBroker.getFailureReason()))
        		.build();	        
        Log.trace("Exit Convert2ProtobufGctRegistrationReply");
        return reply;
	}

	/**
	 * Carries the same five fields as a key sign request: control plane URL, instance id,
	 * signature, worker id and the use-previous-public-key flag.
	 */
	private static GctRegistrationRequest Convert2CBPGctRegistrationRequest(
			CBPTypes.GctRegistrationRequest protobufRequest) {
        Log.trace("Enter Convert2CBPGctRegistrationRequest");
    	GctRegistrationRequest cbpRequest = new GctRegistrationRequest();
    	cbpRequest.setCvadControlPlaneUrl(ProtobufCommon.Convert2CBPString(protobufRequest.getCvadControlPlaneUrl()));
    	cbpRequest.setInstanceId(ProtobufCommon.Convert2CBPString(protobufRequest.getInstanceId()));
    	cbpRequest.setSignature(ProtobufCommon.Convert2CBPString(protobufRequest.getSignature()));
    	cbpRequest.setWorkerId(ProtobufCommon.Convert2CBPString(protobufRequest.getWorkerId()));
    	cbpRequest.setUsePreviousPublicKey(protobufRequest.getUsePreviousPublicKey());
        Log.trace("Exit Convert2CBPGctRegistrationRequest");
        return cbpRequest;
	}

	/**
	 * Registers a public key with the registrar over the existing channel; after a registerKey
	 * fault the default KeyRegistrationReply is written, so the peer always receives a reply.
	 */
	private static void ProcessKeyRegistrationRequest(CBPTypes.KeyRegistrationRequest request, UnixDomainSocket socket) {
        Log.trace("Enter ProcessKeyRegistrationRequest");
		OutputStream outputStream = socket.getOutputStream();
		KeyRegistrationRequest cbpRequest = Convert2CBPKeyRegistrationRequest(request);
		KeyRegistrationReply replyFromBroker = null;
		try {
			replyFromBroker = m_connection.registerKey(cbpRequest);
		} catch (IRegistrarRegisterKeyFaultFaultFaultMessage e) {
			Log.error(String.format("ProcessKeyRegistrationRequest: Error calling register, Error: %s", e.getMessage()));
			Log.debug("Exception: ", e );
		}
		CBPTypes.KeyRegistrationReply reply = Convert2ProtobufKeyRegistrationReply(replyFromBroker);
		Uds.writeAll( outputStream, reply.toByteArray());
        Log.trace("Exit ProcessKeyRegistrationRequest");
		return;
	}

	/**
	 * A null broker reply becomes the default instance; otherwise only result and failure reason
	 * are carried back.
	 */
	private static CBPTypes.KeyRegistrationReply Convert2ProtobufKeyRegistrationReply(
			com.pelvaro.cds.protocol.controller.registrar.KeyRegistrationReply replyFromBroker) {
        Log.trace("Enter Convert2ProtobufKeyRegistrationReply");
        if (replyFromBroker == null) {
        	return CBPTypes.KeyRegistrationReply.getDefaultInstance();
        }
        CBPTypes.KeyRegistrationReply reply = CBPTypes.KeyRegistrationReply.newBuilder()
	    		.setResult(ProtobufCommon.Convert2ProtobufString(replyFromBroker.getResult()))
	    		.setFailureReason(ProtobufCommon.Convert2ProtobufString(replyFromBroker.getFailureReason()))
	    		.build();	        
        Log.trace("Exit Convert2ProtobufKeyRegistrationReply");
        return reply;
	}

	/**
	 * Copies the key registration fields; rotationDue is copied unchanged and the strings go
	 * through Convert2CBPString.
	 */
	private static KeyRegistrationRequest Convert2CBPKeyRegistrationRequest(
			CBPTypes.KeyRegistrationRequest protobufRequest) {
        Log.trace("Enter Convert2CBPKeyRegistrationRequest");
        KeyRegistrationRequest cbpRequest = new KeyRegistrationRequest();
        cbpRequest.setInstanceId(ProtobufCommon.Convert2CBPString(protobufRequest.getInstanceId()));
        cbpRequest.setInstanceName(ProtobufCommon.Convert2CBPString(protobufRequest.getInstanceName()));
        cbpRequest.setPublicKey(ProtobufCommon.Convert2CBPString(protobufRequest.getPublicKey()));
        cbpRequest.setRotationDue(protobufRequest.getRotationDue());
        cbpRequest.setServiceName(ProtobufCommon.Convert2CBPString(protobufRequest.getServiceName()));
        cbpRequest.setWorkerId(ProtobufCommon.Convert2CBPString(protobufRequest.getWorkerId()));
        Log.trace("Exit Convert2CBPKeyRegistrationRequest");
        return cbpRequest;
	}

	/**
	 * Maps the broker's policy scope back to protobuf; any value without a case keeps the initial
	 * Both, so an unrecognised scope applies to both computer and user.
	 */
	private static CBPTypes.PolicyScope Convert2ProtobufScope(
	com.pelvaro.cds.protocol.controller.registrar.PolicyScope scope) {
        Log.trace("Enter Convert2ProtobufScope");
		CBPTypes.PolicyScope policyScope = CBPTypes.PolicyScope.Both;
		switch (scope) {
		case BOTH:
			policyScope = CBPTypes.PolicyScope.Both;
			break;
		case COMPUTER:
			policyScope = CBPTypes.PolicyScope.Computer;
			break;
		case USER:
			policyScope = CBPTypes.PolicyScope.User;
			break;
		default:
			break;
		}
		Log.trace("Exit Convert2ProtobufScope");
		return policyScope;
	}	

    /**
     * Public because other classes may reuse it; Register and Ping both answer through it. A null
     * reply, which is what a registrar fault leaves behind, becomes the default Reply with its
     * result false. Otherwise every field is mapped, with the nested set request, services and
     * GUID lists converted by helpers.
     */
    public static CBPTypes.Reply Convert2ProtobufReply(com.pelvaro.cds.protocol.controller.registrar.Reply reply) {
        Log.trace("Enter Convert2ProtobufReply");
        if (reply == null) {
            return CBPTypes.Reply.getDefaultInstance();
        }

        CBPTypes.Reply reply2 = CBPTypes.Reply.newBuilder()
            .setResult(reply.isResult())
            .addAllRegistrationServices(ProtobufCommon.Convert2ProtobufStringList(reply.getRegistrationServices()))
            .setHeartbeatPeriod(reply.getHeartbeatPeriod())
            .setRejectionCode(ProtobufCommon.Convert2ProtobufString(reply.getRejectionCode()))
            .addAllServices(Convert2ProtobufServiceReference(reply.getServices()))
            .addAllControllerCapabilities(ProtobufCommon.Convert2ProtobufStringList(reply.getControllerCapabilities()))
            .setCredentialSecurityVersion(reply.getCredentialSecurityVersion())
            .setSiteGuid(ProtobufCommon.Convert2ProtobufGuid(reply.getSiteGuid()))
            .setHygieneBlob(ProtobufCommon.Convert2ProtobufByteString(reply.getHygieneBlob()))
            .setLhcActive(reply.isLhcActive())
            .setSetRequest(Convert2ProtobufSetRequest(reply.getSetRequest()))
            .addAllQueryUserTokenForSessionKeys(ProtobufCommon.Convert2ProtobufGuidList(reply.getQueryUserTokensForSessionKeys()))
            .setRegistrationResult(ProtobufCommon.Convert2ProtobufString(reply.getRegistrationResult()))
            .build();
        Log.trace("Exit Convert2ProtobufReply");
        return reply2;
    }
    
	/**
	 * A null set request becomes the default instance; otherwise controller capabilities, worker
	 * settings and protocol settings are carried back.
	 */
	private static CBPTypes.SetRequest Convert2ProtobufSetRequest(com.pelvaro.cds.protocol.controller.registrar.SetRequest request) {
        Log.trace("Enter Convert2ProtobufSetRequest");
		if (request == null) {
			return CBPTypes.SetRequest.getDefaultInstance();
		}
		CBPTypes.SetRequest setRequest = CBPTypes.SetRequest.newBuilder()
			.addAllControllerCapabilities(ProtobufCommon.Convert2ProtobufStringList(request.getControllerCapabilities()))
			.setWorkerSettings(Convert2ProtobufWorkerSettings(request.getWorkerSettings()))
			.addAllProtocolSettings(Convert2ProtobufProtocolSettingList(request.getProtocolSettings())).build();
		Log.trace("Exit Convert2ProtobufSetRequest");
		return setRequest;
	}

	/**
	 * A null array gives an empty list, which addAll accepts; only each protocol's name is carried
	 * across.
	 */
	private static List<CBPTypes.ProtocolSettings> Convert2ProtobufProtocolSettingList(
			ArrayOfProtocolSettings arrayOfProtocolSettings) {
        Log.trace("Enter Convert2ProtobufProtocolSettingList");
		List<CBPTypes.ProtocolSettings> protocolSettings = new ArrayList<CBPTypes.ProtocolSettings>();
		if (arrayOfProtocolSettings == null)
			return protocolSettings;

		for (com.pelvaro.cds.protocol.controller.registrar.ProtocolSettings p : arrayOfProtocolSettings
				.getProtocolSettings()) {
			CBPTypes.ProtocolSettings pbProtocolSettings = CBPTypes.ProtocolSettings
					.newBuilder()
					.setProtocolName(p.getProtocolName()).build();
			protocolSettings.add(pbProtocolSettings);
		}

		Log.trace("Exit Convert2ProtobufProtocolSettingList");
		return protocolSettings;
	}

	/**
	 * A null input gives the default WorkerSettings; otherwise licensing, policy, desktop, farm,
	 * catalog, hypervisor, controller and feature fields are copied. The numeric and GUID fields
	 * go through the ProtobufCommon converters.
	 */
	private static CBPTypes.WorkerSettings Convert2ProtobufWorkerSettings(
			com.pelvaro.cds.protocol.controller.registrar.WorkerSettings workerSettings) {
        Log.trace("Enter Convert2ProtobufWorkerSettings");

		if (workerSettings == null) {
			return CBPTypes.WorkerSettings.getDefaultInstance();
		}

		CBPTypes.WorkerSettings workerSettings2 = CBPTypes.WorkerSettings.newBuilder()
			.setProductEdition(ProtobufCommon.Convert2ProtobufString(workerSettings.getProductEdition()))
			.setProductLicenseName(ProtobufCommon.Convert2ProtobufString(workerSettings.getProductLicenseName()))
			.setLicensingModel(ProtobufCommon.Convert2ProtobufString(workerSettings.getLicensingModel()))
			.setLicenseBurnInDate(ProtobufCommon.Convert2ProtobufString(workerSettings.getLicenseBurnInDate()))
			.setHasValidLicense(workerSettings.isHasValidLicense())
			.setLicenseServerName(ProtobufCommon.Convert2ProtobufString(workerSettings.getLicenseServerName()))
			.setLicenseServerPort(ProtobufCommon.Convert2ProtobufInt(workerSettings.getLicenseServerPort()))
			.setPolicyRules(ProtobufCommon.Convert2ProtobufByteString(workerSettings.getPolicyRules()))
			.setCurrentPolicyRuleVersion(ProtobufCommon.Convert2ProtobufInt(workerSettings.getCurrentPolicyRuleVersion()))
			.setDesktopTypeUuid(ProtobufCommon.Convert2ProtobufGuid(workerSettings.getDesktopTypeUuid()))
			.setDesktopKind(ProtobufCommon.Convert2ProtobufString(workerSettings.getDesktopKind()))
			.addAllDesktopTags(ProtobufCommon.Convert2ProtobufGuidList(workerSettings.getDesktopTags()))
			.setDesktopGroupName(ProtobufCommon.Convert2ProtobufString(workerSettings.getDesktopGroupName()))
			.setDesktopGroupId(ProtobufCommon.Convert2ProtobufString(workerSettings.getDesktopGroupId()))
			.setFarmName(ProtobufCommon.Convert2ProtobufString(workerSettings.getFarmName()))
			.setFarmId(ProtobufCommon.Convert2ProtobufString(workerSettings.getFarmId()))
			.setBrokerVersion(Convert2ProtobufVersion(workerSettings.getBrokerVersion()))
			.setDesktopCatalogName(ProtobufCommon.Convert2ProtobufString(workerSettings.getDesktopCatalogName()))
			.setDesktopCatalogId(ProtobufCommon.Convert2ProtobufString(workerSettings.getDesktopCatalogId()))
			.addAllPolicies(Convert2ProtobufPolicyDefinitionList(workerSettings.getPolicies()))
			.setHypervisorConnectionName(ProtobufCommon.Convert2ProtobufString(workerSettings.getHypervisorConnectionName()))
			.setHypervisorConnectionId(ProtobufCommon.Convert2ProtobufString(workerSettings.getHypervisorConnectionId()))
			.setAssignmentType(ProtobufCommon.Convert2ProtobufString(workerSettings.getAssignmentType()))
			.addAllControllers(ProtobufCommon.Convert2ProtobufStringList(workerSettings.getControllers()))
			.addAllControllerSids(ProtobufCommon.Convert2ProtobufStringList(workerSettings.getControllerSids()))
			.setImageOutOfDate(workerSettings.isImageOutOfDate())
			.addAllControllerGroups(ProtobufCommon.Convert2ProtobufStringListOfList(workerSettings.getControllerGroups()))
			.addAllDefinedFeatures(ProtobufCommon.Convert2ProtobufStringList(workerSettings.getDefinedFeatures()))
			.addAllEnabledFeatures(ProtobufCommon.Convert2ProtobufStringList(workerSettings.getEnabledFeatures()))
			.setLogonType(ProtobufCommon.Convert2ProtobufString(null))
			.build();

		Log.trace("Exit Convert2ProtobufWorkerSettings");
		return workerSettings2;
	}

	/**
	 * A null array gives an empty list; each policy keeps its id, name, priority, scope and data
	 * bytes, and the scope goes through Convert2ProtobufScope.
	 */
	private static List<CBPTypes.PolicyDefinition> Convert2ProtobufPolicyDefinitionList(
			ArrayOfPolicyDefinition arrayOfPolicyDefinition) {
        Log.trace("Enter Convert2ProtobufPolicyDefinitionList");
		List<CBPTypes.PolicyDefinition> policyDefinitions = new ArrayList<CBPTypes.PolicyDefinition>();
		if (arrayOfPolicyDefinition == null)
			return policyDefinitions;

		for (com.pelvaro.cds.protocol.controller.registrar.PolicyDefinition policyDefinition2 : arrayOfPolicyDefinition
				.getPolicyDefinition()) {
			CBPTypes.PolicyDefinition pDefinition = CBPTypes.PolicyDefinition.newBuilder()
				.setId(ProtobufCommon.Convert2ProtobufGuid(policyDefinition2.getId()))
				.setName(ProtobufCommon.Convert2ProtobufString(policyDefinition2.getName()))
				.setPriority(policyDefinition2.getPriority())
				.setScope(Convert2ProtobufScope(policyDefinition2.getScope()))
				.setPolicyData(ProtobufCommon.Convert2ProtobufByteString(policyDefinition2.getPolicyData())).build();

			policyDefinitions.add(pDefinition);
		}

		Log.trace("Exit Convert2ProtobufPolicyDefinitionList");
		return policyDefinitions;
	}

	/**
	 * A null broker version becomes the default Version message; otherwise the four components are
	 * copied unchanged.
	 */
	private static CBPTypes.Version Convert2ProtobufVersion(
			com.pelvaro.cds.protocol.controller.registrar.Version brokerVersion) {
        Log.trace("Enter Convert2ProtobufVersion");
		if (brokerVersion == null)
			return CBPTypes.Version.getDefaultInstance();

		CBPTypes.Version version = CBPTypes.Version.newBuilder()
			.setBuild(brokerVersion.getBuild())
			.setMajor(brokerVersion.getMajor())
			.setMinor(brokerVersion.getMinor())
			.setRevision(brokerVersion.getRevision())
			.build();

		Log.trace("Exit Convert2ProtobufVersion");
		return version;
	}
	
	/**
	 * A null array gives an empty list; each service reference is rebuilt from its endpoint list
	 * in order.
	 */
	private static List<CBPTypes.ServiceReference> Convert2ProtobufServiceReference(
			ArrayOfServiceReference arrayOfServiceReference) {
        Log.trace("Enter Convert2ProtobufServiceReference");
        List<CBPTypes.ServiceReference> list = new ArrayList<CBPTypes.ServiceReference>();
        if(arrayOfServiceReference == null)
        	return list;
		for (com.pelvaro.cds.protocol.controller.registrar.ServiceReference service : arrayOfServiceReference
				.getServiceReference()) {
			CBPTypes.ServiceReference serviceReference2 = CBPTypes.ServiceReference.newBuilder()
				.addAllEndpoints(Convert2ProtobufEndPoint(service.getEndpoints()))
			.build();
			
			list.add(serviceReference2);
		}
        Log.trace("Exit Convert2ProtobufServiceReference"); 
		return list;	
	}

	/**
	 * A null array gives an empty list; address, binding and contract are copied directly into the
	 * builder without going through ProtobufCommon.
	 */
	private static List<CBPTypes.EndpointReference> Convert2ProtobufEndPoint(
			ArrayOfEndpointReference arrayOfEndpointReference) {		
        Log.trace("Enter Convert2ProtobufEndPoint");

       	List<CBPTypes.EndpointReference> endpointReferences = new ArrayList<CBPTypes.EndpointReference>();
        if(arrayOfEndpointReference == null)
        	return endpointReferences;
        
		for (com.pelvaro.cds.protocol.controller.registrar.EndpointReference endpointReference2 : arrayOfEndpointReference
				.getEndpointReference()) {
			CBPTypes.EndpointReference end = CBPTypes.EndpointReference.newBuilder()
				.setAddress(endpointReference2.getAddress())
				.setBinding(endpointReference2.getBinding())
				.setContract(endpointReference2.getContract())
				.build();
			
			endpointReferences.add(end);
		}
        Log.trace("Exit Convert2ProtobufEndPoint");
		
		return endpointReferences;	
	}

	/**
	 * A null array gives an empty list; each message keeps its names, and its payload is converted
	 * with Convert2ProtobufByteString.
	 */
	private static List<CBPTypes.CommandQueueMessage> Convert2ProtobufCommandQueueMessage(
			ArrayOfCommandQueueMessage messages) {		
        Log.trace("Enter Convert2ProtobufCommandQueueMessage");
        List<CBPTypes.CommandQueueMessage> msgList = new ArrayList<CBPTypes.CommandQueueMessage>();
		if (messages == null)
			return msgList;
        for (com.pelvaro.cds.protocol.controller.registrar.CommandQueueMessage msg : messages
			.getCommandQueueMessage()) {
			CBPTypes.CommandQueueMessage pMessage = CBPTypes.CommandQueueMessage.newBuilder()
				.setComponentName(msg.getComponentName())
				.setCommandName(msg.getCommandName())
				.setPayload(ProtobufCommon.Convert2ProtobufByteString(msg.getPayload())).build();

			msgList.add(pMessage);
		}
        
        Log.trace("Exit Convert2ProtobufCommandQueueMessage");
		return msgList;		
	}

	/**
	 * Always returns a message, never null. When the broker sent no validation result, both fields
	 * are built from Convert2ProtobufString(null); otherwise result and failure reason are
	 * converted. The entry trace logs both values joined with a comma.
	 */
	private static CBPTypes.KeyValidationResult Convert2ProtobufKeyValidationResult(
			com.pelvaro.cds.protocol.controller.registrar.KeyValidationResult validationResult) {
        Log.trace("Enter Convert2ProtobufKeyValidationResult: "+(
    		(null==validationResult) ? "null" : 
    		(validationResult.getResult()+","+validationResult.getFailureReason())
    		));
        CBPTypes.KeyValidationResult protobufKeyValidationResult;
        if (null == validationResult) {
        	protobufKeyValidationResult = CBPTypes.KeyValidationResult.newBuilder()
        		.setResult(ProtobufCommon.Convert2ProtobufString(null))
        		.setFailureReason(ProtobufCommon.Convert2ProtobufString(null))
        		.build();
        	
        } else {
        	protobufKeyValidationResult = CBPTypes.KeyValidationResult.newBuilder()
        		.setResult(ProtobufCommon.Convert2ProtobufString(validationResult.getResult()))
        		.setFailureReason(ProtobufCommon.Convert2ProtobufString(validationResult.getFailureReason()))
        		.build();
        }
        Log.trace("Exit Convert2ProtobufKeyValidationResult");
		return protobufKeyValidationResult;		
	}

    /**
     * Public because other classes may reuse it; a null broker reply becomes the default
     * Ping2Reply, whose result is false. Otherwise heartbeat bounds, update threshold, the image
     * flag, queued messages and the key validation result are mapped.
     */
    public static CBPTypes.Ping2Reply Convert2ProtobufPing2Reply(
    	com.pelvaro.cds.protocol.controller.registrar.Ping2Reply replyFromBroker) {		
        Log.trace("Enter Convert2ProtobufPing2Reply");
        if (replyFromBroker == null) {
            return  CBPTypes.Ping2Reply.getDefaultInstance();
        }
        
		CBPTypes.Ping2Reply ping2Reply = CBPTypes.Ping2Reply.newBuilder()
			.setResult(replyFromBroker.isResult())
			.setMinHeartbeatPeriod(ProtobufCommon.Convert2ProtobufInt(replyFromBroker.getMinHeartbeatPeriod()))
			.setMaxHeartbeatPeriod(ProtobufCommon.Convert2ProtobufInt(replyFromBroker.getMaxHeartbeatPeriod()))
			.setUpdateThreshold(ProtobufCommon.Convert2ProtobufInt(replyFromBroker.getUpdateThreshold()))
			.setImageOutOfDate(replyFromBroker.isImageOutOfDate())
			.addAllMessages(Convert2ProtobufCommandQueueMessage(replyFromBroker.getMessages()))
			.setKeyValidationResult(Convert2ProtobufKeyValidationResult(replyFromBroker.getKeyValidationResult()))
			.setLeaseInfoSaved(false).build(); 
		
        Log.trace("Exit Convert2ProtobufPing2Reply");
    	return ping2Reply;
	}
}
