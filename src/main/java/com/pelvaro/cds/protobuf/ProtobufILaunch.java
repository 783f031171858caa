/*
 * Relays four launch calls (session prepare, app-session prepare, rendezvous prepare and launch
 * cancel) from the ILaunch endpoint types to a broker agent as protobuf worker messages. Each
 * public method converts its request into the matching CBPTypes message through a tree of static
 * Convert2Protobuf helpers. It wraps the serialized bytes with ProtobufCbp.BuildWorkerMessage,
 * tagged by interface and method, and sends them with Uds.SendToBrokerAgent. It then parses the
 * reply bytes and maps them back through Convert2CBP helpers. No instance state is kept; the
 * static logger is the only shared member. A null or unparseable reply yields a freshly
 * constructed, unpopulated reply object instead of an exception.
 */
package com.pelvaro.cds.protobuf;

import com.pelvaro.cds.protocol.worker.launch.Address;
import com.pelvaro.cds.protocol.worker.launch.AddressType;
import com.pelvaro.cds.protocol.worker.launch.AppDetails;
import com.pelvaro.cds.protocol.worker.launch.ArrayOfAddress;
import com.pelvaro.cds.protocol.worker.launch.ArrayOfAddressType;
import com.pelvaro.cds.protocol.worker.launch.ArrayOfCommandQueueMessage;
import com.pelvaro.cds.protocol.worker.launch.ArrayOfConfiguredFta;
import com.pelvaro.cds.protocol.worker.launch.ArrayOfEndpointReference;
import com.pelvaro.cds.protocol.worker.launch.ArrayOfReverseSeamlessApp;
import com.pelvaro.cds.protocol.worker.launch.ArrayOfServiceReference;
import com.pelvaro.cds.protocol.worker.launch.CancelLaunchReply;
import com.pelvaro.cds.protocol.worker.launch.CancelLaunchRequest;
import com.pelvaro.cds.protocol.worker.launch.CommandQueueMessage;
import com.pelvaro.cds.protocol.worker.launch.ConfiguredFta;
import com.pelvaro.cds.protocol.worker.launch.EndpointReference;
import com.pelvaro.cds.protocol.worker.launch.PrepareAppReply;
import com.pelvaro.cds.protocol.worker.launch.PrepareAppRequest;
import com.pelvaro.cds.protocol.worker.launch.PrepareReply;
import com.pelvaro.cds.protocol.worker.launch.PrepareRequest;
import com.pelvaro.cds.protocol.worker.launch.PrepareResult;
import com.pelvaro.cds.protocol.worker.launch.RendezvousReply;
import com.pelvaro.cds.protocol.worker.launch.RendezvousRequest;
import com.pelvaro.cds.protocol.worker.launch.RendezvousResult;
import com.pelvaro.cds.protocol.worker.launch.RendezvousSupport;
import com.pelvaro.cds.protocol.worker.launch.ReservationToken;
import com.pelvaro.cds.protocol.worker.launch.ResourceDetails;
import com.pelvaro.cds.protocol.worker.launch.ReverseSeamlessApp;
import com.pelvaro.cds.protocol.worker.launch.ServiceReference;
import com.pelvaro.cds.protocol.worker.launch.Ticket;
import com.pelvaro.cds.protocol.worker.launch.WsHttpBindingILaunchEndpointLinuxImpl;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 *  
 * ILaunch endpoint that forwards each call to the Broker Agent as a
 * protobuf worker message and converts the protobuf reply back.
 *
 */

public class ProtobufILaunch extends WsHttpBindingILaunchEndpointLinuxImpl
{

    /**
     * Static log4j logger shared by all methods. Most helpers write Enter/Exit trace lines through
     * it, and their early returns skip the Exit line.
     */
    private static final Logger Log = Logger.getLogger(ProtobufILaunch.class);
   
    /**
     * Maps the protobuf prepare result onto the endpoint enum, one case per value; for example,
     * Overloaded becomes OVERLOADED. A value matching none of the twelve cases leaves pr at null,
     * so the converted reply then carries a null result.
     */
    private static PrepareResult Convert2CBPPrepareResult(CBPTypes.PrepareResult result)
    {
        Log.trace("Enter Convert2CBPPrepareResult");
        
        PrepareResult pr = null;
        
        switch (result) {
        case Success_PrepareResult:
            pr =  PrepareResult.SUCCESS;
            break;
        case Failed_PrepareResult:
            pr = PrepareResult.FAILED;
            break;
        case Overloaded:
            pr = PrepareResult.OVERLOADED;
            break;
        case ReservationMismatch:
            pr = PrepareResult.RESERVATION_MISMATCH;
            break;
        case ProtocolMismatch:
            pr = PrepareResult.PROTOCOL_MISMATCH;
            break;
        case RetryReconnectRequired:
            pr=  PrepareResult.RETRY_RECONNECT_REQUIRED;
            break;
        case RetryReconnectNotAllowed:
            pr = PrepareResult.RETRY_RECONNECT_NOT_ALLOWED;
            break;
        case RetryLaunchRequestNotAllowedInRegisteredMode:
            pr = PrepareResult.RETRY_LAUNCH_REQUEST_NOT_ALLOWED_IN_REGISTERED_MODE;
            break;
        case RetryLaunchRequestNotAllowedInUnRegisteredMode:
            pr =  PrepareResult.RETRY_LAUNCH_REQUEST_NOT_ALLOWED_IN_UN_REGISTERED_MODE;
            break;
        case ConnectionModeNotSupported:
            pr = PrepareResult.CONNECTION_MODE_NOT_SUPPORTED;
            break;
        case CredentialsTypeNotSupported:
            pr =  PrepareResult.CREDENTIALS_TYPE_NOT_SUPPORTED;
            break;
        case MismatchTenantOrAnonymousIDs:
            pr =  PrepareResult.MISMATCH_TENANT_OR_ANONYMOUS_I_DS;
            break;
        }
        Log.trace("Exit Convert2CBPPrepareResult");
        return pr;
    }

    /**
     * Covers only the success and failure values. The explicit Failed case assigns the same value
     * the variable already holds, so only Success_RendezvousResult changes the outcome.
     */
    private static RendezvousResult Convert2CBPRendezvousResult(CBPTypes.RendezvousResult result)
    {
        // Defaults to FAILED so a valid result is always returned
        Log.trace("Enter Convert2CBPRendezvousResult");
        RendezvousResult rr = RendezvousResult.FAILED;
        switch(result)
        {
            case Success_RendezvousResult:
                rr =  RendezvousResult.SUCCESS;
                break;
            case Failed_RendezvousResult:
                rr =  RendezvousResult.FAILED;
                break;
        }
        Log.trace("Leave Convert2CBPRendezvousResult");
        return rr;
    }
    
    /**
     * Translates the three protobuf address kinds. Any other value returns null, which
     * Convert2CBPArrayOfAddress stores on the Address unchanged.
     */
    private static AddressType Convert2CBPAddressType(CBPTypes.AddressType addressType)
    {
        Log.trace("Enter Convert2CBPAddressType");
        AddressType at = null;
        switch(addressType)
        {
            case DottedQuad:
                at = AddressType.DOTTED_QUAD; 
                break;
            case FullyQualifiedDomainName:
                at = AddressType.FULLY_QUALIFIED_DOMAIN_NAME;
                break;
            case IPv6:
                at = AddressType.I_PV_6;
                break;
        }
        Log.trace("Exit Convert2CBPAddressType");
        return at;
    }

    /**
     * Builds the endpoint address array from the protobuf list, preserving order, so two protobuf
     * entries produce two Address entries. A null list returns an empty array before the Exit
     * trace. Otherwise each element's type, value and ports are converted separately: the type
     * through Convert2CBPAddressType and the value and ports through ProtobufCommon.
     */
    private static ArrayOfAddress Convert2CBPArrayOfAddress(List<CBPTypes.Address> addressesList) {
        Log.trace("Enter Convert2CBPArrayOfAddress");
        ArrayOfAddress aoa= new ArrayOfAddress();
        if (addressesList == null)
        {
            return aoa;
        }
        for (CBPTypes.Address pbAddress : addressesList)
        {
            Address address = new Address();
            address.setAddressType(Convert2CBPAddressType(pbAddress.getAddressType()));
            address.setAddressValue(ProtobufCommon.Convert2CBPString(pbAddress.getAddressValue()));
            address.setPorts(ProtobufCommon.Convert2CBPLaunchArraryOfInt(pbAddress.getPortsList()));
            // Elements are added to the list returned by getAddress(), so the array's order
            // follows the protobuf list.
            aoa.getAddress().add(address);
        }
        Log.trace("Exit Convert2CBPArrayOfAddress");
        return aoa;
    }
    
    /**
     * Starts at UNKNOWN, so any protobuf value other than Enabled or Disabled is reported as
     * UNKNOWN. Unlike its neighbours it writes no trace lines.
     */
    private static RendezvousSupport Convert2CBPRendezvousVdaSupport(CBPTypes.RendezvousSupport type)
    {
        RendezvousSupport ret = RendezvousSupport.UNKNOWN;
        switch(type)
        {
            case Enabled:
                ret = RendezvousSupport.ENABLED;
                break;
            case Disabled:
                ret = RendezvousSupport.DISABLED;
        }
        
        return ret;
    }
    
    /**
     * Copies the whole prepare reply. Result and rendezvous support go through the enum helpers,
     * addresses through Convert2CBPArrayOfAddress, and strings through ProtobufCommon.
     * prepareSession later reads RendezvousVdaSupport from this object for its exit trace.
     */
    private static PrepareReply Convert2CBPPrepareReply(CBPTypes.PrepareReply result) 
    {
        Log.trace("Enter Convert2CBPPrepareReply");
        PrepareReply ret = new PrepareReply();
        ret.setResult(Convert2CBPPrepareResult(result.getResult()));
        ret.setAddresses(Convert2CBPArrayOfAddress(result.getAddressesList()));
        ret.setHdxOverUdp(ProtobufCommon.Convert2CBPString(result.getHdxOverUdp()));
        ret.setRendezvousVdaSupport(Convert2CBPRendezvousVdaSupport(result.getRendezvousVdaSupport()));
        // The capability value passes straight through with no conversion, unlike the string
        // fields around it.
        ret.setRendezvousCapability(result.getRendezvousCapability());
        ret.setVdaUuid(ProtobufCommon.Convert2CBPString(result.getVdaUuid()));
        Log.trace("Exit Convert2CBPPrepareReply");
        return ret;
    }
    
    /**
     * Only the result field is carried over from the protobuf rendezvous reply.
     */
    private static RendezvousReply Convert2CBPRendezvousReply(CBPTypes.RendezvousReply result) 
    {
        Log.trace("Enter Convert2CBPRendezvousReply");
        RendezvousReply ret = new RendezvousReply();
        ret.setResult(Convert2CBPRendezvousResult(result.getResult()));
        Log.trace("Exit Convert2CBPRendezvousReply");
        return ret;
    }    

    /**
     * Unlike PrepareReply, the result is copied directly with no enum mapping. The addresses share
     * the same conversion used for PrepareReply.
     */
    private static PrepareAppReply Convert2CBPPrepareAppReply(CBPTypes.PrepareAppReply result) 
    {
        Log.trace("Enter Convert2CBPPrepareAppReply");
        PrepareAppReply ret =  new PrepareAppReply();
        ret.setResult(result.getResult());
        ret.setAddresses(Convert2CBPArrayOfAddress(result.getAddressesList()));
        Log.trace("Exit Convert2CBPPrepareAppReply");
        return ret;
    }
    
    /**
     * The protobuf reply's contents are not read; a new CancelLaunchReply is returned. As a
     * result, cancelLaunch hands back an equally empty reply whether the agent's bytes parsed,
     * failed to parse or were absent.
     */
    private static CancelLaunchReply Convert2CBPCancelLaunchReply(CBPTypes.CancelLaunchReply result) 
    {
        Log.trace("Enter Convert2CBPCancelLaunchReply");
        CancelLaunchReply ret = new CancelLaunchReply();
        Log.trace("Exit Convert2CBPCancelLaunchReply");
        return ret;
    }
    
    /**
     * Protobuf builders throw NullPointerException when a message setter gets null. A null ticket
     * therefore becomes the default (empty) Ticket instance, which keeps setTicket in
     * Convert2ProtobufPrepareRequest from failing.
     */
    private static CBPTypes.Ticket Convert2ProtobufTicket(Ticket ticket)
    {
        Log.trace("Enter Convert2ProtobufTicket");
        CBPTypes.Ticket pbTicket = null;
        if ( ticket == null )
        {
            return CBPTypes.Ticket.getDefaultInstance(); 
        }
        CBPTypes.Ticket.Builder builder  = CBPTypes.Ticket.newBuilder();
        
        // Both type and data pass through ProtobufCommon.Convert2ProtobufString before reaching
        // the builder.
        pbTicket = builder.setType(ProtobufCommon.Convert2ProtobufString(ticket.getType())).setData(ProtobufCommon.Convert2ProtobufString((ticket.getData()))).build();
        Log.trace("Exit Convert2ProtobufTicket");
        return pbTicket;
    }
    
    /**
     * Follows the same null rule as the ticket: a missing reservation token becomes the default
     * instance. The token goes through the string converter and the timeout through the int
     * converter.
     */
    private static CBPTypes.ReservationToken Convert2ProtobufReservationToken(ReservationToken reservationToken)
    {
        Log.trace("Enter Convert2ProtobufReservationToken");
        CBPTypes.ReservationToken pbReservationToken = null;
        if ( reservationToken == null)
        {
            return CBPTypes.ReservationToken.getDefaultInstance();
        }
        
        CBPTypes.ReservationToken.Builder builder  = CBPTypes.ReservationToken.newBuilder();
        pbReservationToken = builder.setToken(ProtobufCommon.Convert2ProtobufString(reservationToken.getToken())).setTimeout(ProtobufCommon.Convert2ProtobufInt(reservationToken.getTimeout())).build();
        Log.trace("Exit Convert2ProtobufReservationToken");
        return pbReservationToken;
    }
    
    /**
     * Always returns a list, never null, because addAllTicketServices needs a collection; a null
     * input yields an empty list. Each ServiceReference is rebuilt carrying only its endpoints,
     * which Convert2ProtobufEndPoint converts.
     */
    private static List<CBPTypes.ServiceReference> Convert2ProtobufServiceReference(ArrayOfServiceReference arrayOfServiceReference)
    {
        Log.trace("Enter Convert2ProtobufServiceReference");
        List<CBPTypes.ServiceReference> retSR = new ArrayList<CBPTypes.ServiceReference>();
        if (arrayOfServiceReference == null)
        {
            return retSR;
        }
        for (ServiceReference sr: arrayOfServiceReference.getServiceReference())
        {
            CBPTypes.ServiceReference.Builder builder = CBPTypes.ServiceReference.newBuilder();
            CBPTypes.ServiceReference pbServiceReference = builder.addAllEndpoints(Convert2ProtobufEndPoint(sr.getEndpoints())).build();
            retSR.add(pbServiceReference);
        }
        Log.trace("Exit Convert2ProtobufServiceReference");
        return retSR;
    }
    
    /**
     * A null array gives an empty list. Each endpoint's address, binding and contract are set
     * directly on the builder, without the ProtobufCommon string conversion the other helpers
     * apply.
     */
    private static List<CBPTypes.EndpointReference> Convert2ProtobufEndPoint(ArrayOfEndpointReference arrayOfEndpointReference)
    {
        Log.trace("Enter Convert2ProtobufEndPoint");
        List<CBPTypes.EndpointReference> retEndPointReference = new ArrayList<CBPTypes.EndpointReference>();
        if (arrayOfEndpointReference == null)
        {
            return retEndPointReference;
        }
        
        for (EndpointReference endPointReference: arrayOfEndpointReference.getEndpointReference())
        {
            CBPTypes.EndpointReference.Builder builder = CBPTypes.EndpointReference.newBuilder();
            CBPTypes.EndpointReference pbEndpointReference = builder.setAddress(endPointReference.getAddress()).setBinding(endPointReference.getBinding()).setContract(endPointReference.getContract()).build();
            retEndPointReference.add(pbEndpointReference);
        }
        Log.trace("Exit Convert2ProtobufEndPoint");
        return retEndPointReference;
    }
    
    /**
     * Reverse of Convert2CBPAddressType. It starts at DottedQuad, so an endpoint value outside the
     * three listed cases is sent as DottedQuad rather than left unset.
     */
    private static CBPTypes.AddressType Convert2ProtobufAddressType(AddressType addressType)
    {
        Log.trace("Enter Convert2ProtobufAddressType");
        CBPTypes.AddressType retAddressType = CBPTypes.AddressType.DottedQuad;
        switch (addressType)
        {
            case DOTTED_QUAD:
                retAddressType = CBPTypes.AddressType.DottedQuad;
                break;
            case FULLY_QUALIFIED_DOMAIN_NAME:
                retAddressType = CBPTypes.AddressType.FullyQualifiedDomainName;
                break;
            case I_PV_6:
                retAddressType = CBPTypes.AddressType.IPv6;
                break;
            
        }
        Log.trace("Exit Convert2ProtobufAddressType");
        return retAddressType;
    }
    
    /**
     * Keeps the requested order: a request for I_PV_6 then DOTTED_QUAD becomes IPv6 then
     * DottedQuad. A null input gives an empty list for addAllAddressTypesRequested.
     */
    private static List<CBPTypes.AddressType> Convert2ProtobufArrayofAddressType(ArrayOfAddressType addressTypesRequested)
    {
        Log.trace("Enter Convert2ProtobufArrayofAddressType");
        List<CBPTypes.AddressType> retAddressTypeList = new ArrayList<CBPTypes.AddressType>(); 
        if( addressTypesRequested == null )
        {
            return retAddressTypeList;
        }
        
        for (AddressType at: addressTypesRequested.getAddressType())
        {
            CBPTypes.AddressType pbAT = Convert2ProtobufAddressType(at);
            retAddressTypeList.add(pbAT);
        }
        Log.trace("Exit Convert2ProtobufArrayofAddressType");
        return retAddressTypeList;
    }
    
    /**
     * Shared by the app-details and reverse-seamless-app conversions. Each association's five
     * string fields go through Convert2ProtobufString. A null input yields an empty list, so the
     * callers' addAll calls always receive a collection.
     */
    private static List<CBPTypes.ConfiguredFta> Convert2ProtobufConfiguredFtaList(ArrayOfConfiguredFta configuredFtaList)
    {
        Log.trace("Enter Convert2ProtobufConfiguredFtaList");
        List<CBPTypes.ConfiguredFta> list = new ArrayList<CBPTypes.ConfiguredFta>();
        if( configuredFtaList == null)
        {
            return list;
        }
        
        for (ConfiguredFta fta: configuredFtaList.getConfiguredFta())
        {
            CBPTypes.ConfiguredFta.Builder builder = CBPTypes.ConfiguredFta.newBuilder();
            CBPTypes.ConfiguredFta pbFta = builder.setExtension(ProtobufCommon.Convert2ProtobufString(fta.getExtension()))
                    .setDescription(ProtobufCommon.Convert2ProtobufString(fta.getDescription()))
                    .setHandler(ProtobufCommon.Convert2ProtobufString(fta.getHandler()))
                    .setMimeType(ProtobufCommon.Convert2ProtobufString(fta.getMimeType()))
                    .setOpenArguments(ProtobufCommon.Convert2ProtobufString(fta.getOpenArguments())).build();
            
            list.add(pbFta);
        }
        Log.trace("Exit Convert2ProtobufConfiguredFtaList");
        return list;
    }
    
    /**
     * Converts each reverse seamless app in order. Booleans copy directly, the icon becomes a
     * ByteString and the icon id an int. Each app's extensions reuse
     * Convert2ProtobufConfiguredFtaList, which returns an empty list when an app has none.
     */
    private static List<CBPTypes.ReverseSeamlessApp> Convert2ProtobufListofReverseSeamlessApp(ArrayOfReverseSeamlessApp reverseSeamlessApps)
    {
        Log.trace("Enter Convert2ProtobufListofReverseSeamlessApp");
        List<CBPTypes.ReverseSeamlessApp> list = new ArrayList<CBPTypes.ReverseSeamlessApp> ();
        if( reverseSeamlessApps == null )
        {
            return list;
        }
        for (ReverseSeamlessApp app: reverseSeamlessApps.getReverseSeamlessApp())
        {
            CBPTypes.ReverseSeamlessApp.Builder builder = CBPTypes.ReverseSeamlessApp.newBuilder();
            CBPTypes.ReverseSeamlessApp pbReverseSeamlessApp = builder.setDisplayName(ProtobufCommon.Convert2ProtobufString(app.getDisplayName()))
                    .setBrowserName(ProtobufCommon.Convert2ProtobufString(app.getBrowserName()))
                    .setDescription(ProtobufCommon.Convert2ProtobufString(app.getDescription()))
                    .setCommandLineExecutable(ProtobufCommon.Convert2ProtobufString(app.getCommandLineExecutable()))
                    .setCommandLineArguments(ProtobufCommon.Convert2ProtobufString(app.getCommandLineArguments()))
                    .setWorkingDirectory(ProtobufCommon.Convert2ProtobufString(app.getWorkingDirectory()))
                    .setAddToStartMenu(app.isAddToStartMenu())
                    .setStartMenuFolder(ProtobufCommon.Convert2ProtobufString(app.getStartMenuFolder()))
                    .setAddToClientDesktop(app.isAddToClientDesktop())
                    .setIcon(ProtobufCommon.Convert2ProtobufByteString(app.getIcon()))
                    .setIconUid(ProtobufCommon.Convert2ProtobufInt(app.getIconUid()))
                    .setUseArbitraryParameters(app.isUseArbitraryParameters())
                    .addAllExtensions(Convert2ProtobufConfiguredFtaList(app.getExtensions())).build();
            
            list.add(pbReverseSeamlessApp);
        }
        
        Log.trace("Exit Convert2ProtobufListofReverseSeamlessApp");
        return list;
    }
    
    /**
     * A null AppDetails becomes the default instance, so setAppDetails in
     * Convert2ProtobufResourceDetails never receives null.
     */
    private static CBPTypes.AppDetails Convert2ProtobufAppDetails(AppDetails appDetails)
    {
        Log.trace("Enter Convert2ProtobufAppDetails");
        CBPTypes.AppDetails pAppDetails = null;
        if( appDetails == null )
        {
            return CBPTypes.AppDetails.getDefaultInstance();
        }
        
        CBPTypes.AppDetails.Builder builder = CBPTypes.AppDetails.newBuilder();
        // Booleans are copied as is, encryption goes through the int converter and the allowed
        // users through the string-list converter.
        pAppDetails = builder.setDisplayName(ProtobufCommon.Convert2ProtobufString(appDetails.getDisplayName()))
                .setAudioRequired(appDetails.isAudioRequired())
                .setEncryption(ProtobufCommon.Convert2ProtobufInt(appDetails.getEncryption()))
                .setWaitForPrinterCreation(appDetails.isWaitForPrinterCreation())
                .setCommandLineExecutable(ProtobufCommon.Convert2ProtobufString(appDetails.getCommandLineExecutable()))
                .setCommandLineArguments(ProtobufCommon.Convert2ProtobufString(appDetails.getCommandLineArguments()))
                .setWorkingDirectory(ProtobufCommon.Convert2ProtobufString(appDetails.getWorkingDirectory()))
                .setCpuPriorityLevel(ProtobufCommon.Convert2ProtobufString(appDetails.getCpuPriorityLevel()))
                .addAllConfiguredFtaList(Convert2ProtobufConfiguredFtaList(appDetails.getConfiguredFtaList()))
                .addAllAllowedUsers(ProtobufCommon.Convert2ProtobufStringList(appDetails.getAllowedUsers())).build();
        
        Log.trace("Exit Convert2ProtobufAppDetails");
        return pAppDetails;
    }
    
    /**
     * Wraps browser name, resource type and the nested app details. A null resource becomes the
     * default instance for the same builder reason as the ticket.
     */
    private static CBPTypes.ResourceDetails Convert2ProtobufResourceDetails(ResourceDetails resourceDetails)
    {
        Log.trace("Enter Convert2ProtobufResourceDetails");
        CBPTypes.ResourceDetails pResourceDetails = null;
        if( resourceDetails == null)
        {
            return CBPTypes.ResourceDetails.getDefaultInstance(); 
        }
        
        CBPTypes.ResourceDetails.Builder builder = CBPTypes.ResourceDetails.newBuilder();
        pResourceDetails = builder.setBrowserName(ProtobufCommon.Convert2ProtobufString(resourceDetails.getBrowserName()))
            .setResourceType(ProtobufCommon.Convert2ProtobufString(resourceDetails.getResourceType()))
            .setAppDetails(Convert2ProtobufAppDetails(resourceDetails.getAppDetails())).build();
        
        Log.trace("Exit Convert2ProtobufResourceDetails");
        return pResourceDetails;
    }
    
    /**
     * Produces one protobuf message per input message, in order. Component and command names are
     * set directly, while the payload is converted to a ByteString. A null array gives an empty
     * list.
     */
    private static List<CBPTypes.CommandQueueMessage> Convert2ProtobufCommandQueueMessage(ArrayOfCommandQueueMessage messages)
    {
        Log.trace("Enter Convert2ProtobufCommandQueueMessage");
        List<CBPTypes.CommandQueueMessage> msgList = new ArrayList<CBPTypes.CommandQueueMessage>();
        if( messages == null )
        {
            return msgList;
        }
        
        for (CommandQueueMessage msg: messages.getCommandQueueMessage())
        {
            CBPTypes.CommandQueueMessage.Builder builder = CBPTypes.CommandQueueMessage.newBuilder();
            CBPTypes.CommandQueueMessage pMessage = builder.setComponentName(msg.getComponentName())
                .setCommandName(msg.getCommandName())
                .setPayload(ProtobufCommon.Convert2ProtobufByteString(msg.getPayload())).build();
            
            msgList.add(pMessage);
        }
        
        Log.trace("Exit Convert2ProtobufCommandQueueMessage");
        return msgList;
    }
    
    /**
     * Turns the opaque settings content into ValidateReplySettings. It returns the default
     * instance when the settings are null, when they hold nothing, when the content is not a DOM
     * Node, or when the node has no owner document; the last two cases log an error. Otherwise
     * values are looked up by element name across the node's whole owner document, not only the
     * given node.
     */
    private static CBPTypes.ValidateReplySettings Convert2ProtobufPrepareRequestSettings(PrepareRequest.Settings settings)
    {
        Log.trace("Enter Convert2ProtobufPrepareRequestSettings");
        
        if( settings == null )
        {
            return CBPTypes.ValidateReplySettings.getDefaultInstance();
        }

        Object anySettings = settings.getAny();
        if( anySettings == null )
        {
            Log.trace("Convert2ProtobufPrepareRequestSettings: Nothing to process; object held by settings is null");
            return CBPTypes.ValidateReplySettings.getDefaultInstance();
        }

        // The settings hold an untyped Object. Only a DOM Node can supply the owner document that
        // the element lookups need.
        if( !(anySettings instanceof Node) )
        {
            Log.error(String.format("Convert2ProtobufPrepareRequestSettings: Expected settings to be a 'Node', but found it to be '%s'.", anySettings.getClass()));
            return CBPTypes.ValidateReplySettings.getDefaultInstance();
        }
        
        Node policySettings = (Node)anySettings;
        
        Document document = policySettings.getOwnerDocument();
        
        if( document == null )
        {
            Log.error("Convert2ProtobufPrepareRequestSettings: Error parsing xml element, document is null!");
            return CBPTypes.ValidateReplySettings.getDefaultInstance();
        }
        
        // The source is the owner document, so the trace below prints the entire document rather
        // than just the settings node.
        DOMSource domSource = new DOMSource(document);
        
        // This block only renders the document as text for the trace log. Every failure is caught
        // and logged, and execution then continues to the element lookups, which read the DOM
        // directly and do not use the rendered text.
        try (StringWriter stringwriter = new StringWriter())
        {
            StreamResult streamResult = new StreamResult(stringwriter);
            TransformerFactory tf = TransformerFactory.newInstance();
            // Secure processing is switched on on the factory before the transformer is created,
            // so the transformer applies the JAXP processing limits.
            tf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            Transformer transformer = tf.newTransformer();

            transformer.transform(domSource, streamResult);

            Log.trace(String.format("Convert2ProtobufPrepareRequestSettings: policy settings %s", stringwriter.toString()));
        }
        catch (TransformerFactoryConfigurationError ex)
        {
            Log.trace(String.format("Convert2ProtobufPrepareRequestSettings: cannot create transformer factory. Error: %s", ex.getMessage()));
            Log.debug(ex);
        }
        catch (TransformerConfigurationException ex)
        {
            Log.trace(String.format("Convert2ProtobufPrepareRequestSettings: cannot create transformer. Error: %s", ex.getMessage()));
            Log.debug(ex);
        }
        catch (TransformerException ex)
        {
            Log.trace(String.format("Convert2ProtobufPrepareRequestSettings: cannot transform DOM. Error: %s", ex.getMessage()));
            Log.debug(ex);
        }
        catch (Exception ex)
        {
            // Any other exception is logged the same way and then ignored, like the specific ones
            // above.
            Log.trace(String.format("Convert2ProtobufPrepareRequestSettings: cannot parse message from settings. Error: %s", ex.getMessage()));
            Log.debug(ex);
        }

        // Brokered mode depends only on whether this lookup returns non-null. A document
        // containing BrokeringUserSid gives isBrokered true; without it the value is false and the
        // brokered fields below stay unset.
        String BrokeringUserSid = ProtobufITicketing.GetSingleElementFromDocument(document, "BrokeringUserSid");
        boolean isBrokered = (BrokeringUserSid != null);
        // Annoyance profile, desktop type id and desktop kind are set in both modes, each through
        // Convert2ProtobufString.
        CBPTypes.ValidateReplySettings.Builder builder = CBPTypes.ValidateReplySettings.newBuilder().setIsBrokered(isBrokered)
        .setAnnoyanceProfile(ProtobufCommon.Convert2ProtobufString(ProtobufITicketing.GetSingleElementFromDocument(document, "AnnoyanceProfile")))
        .setDesktopTypeUUID(ProtobufCommon.Convert2ProtobufString(ProtobufITicketing.GetSingleElementFromDocument(document, "DesktopTypeUUID")))
        .setDesktopKind(ProtobufCommon.Convert2ProtobufString(ProtobufITicketing.GetSingleElementFromDocument(document, "DesktopKind")));
        // addAll on a protobuf builder rejects a null collection, which an absent DesktopTags gives.
        List<String> desktopTags = ProtobufITicketing.GetMultipleElementsFromDocument(document, "DesktopTags");
        if (desktopTags != null)
        {
            builder.addAllDesktopTags(desktopTags);
        }
        
        // Brokered settings
        if( isBrokered )
        {
            // This branch is reached only when the first BrokeringUserSid lookup returned
            // non-null. The SID is then looked up a second time and passed to the builder without
            // Convert2ProtobufString.
            builder.setEncryptionLevel(ProtobufCommon.Convert2ProtobufString(ProtobufITicketing.GetSingleElementFromDocument(document, "EncryptionLevel")));
            builder.setBrokeringUserSid(ProtobufITicketing.GetSingleElementFromDocument(document, "BrokeringUserSid"));
        }
        // Session context pairs are added only when the lookup returns a list. A null result is
        // skipped, for the same addAll reason as the desktop tags.
        List<CBPTypes.KeyValuePairStringList> sessionContext = ProtobufITicketing.GetMultipleKeyValuePairsFromDocument(document, "SessionContext");
        if (sessionContext != null)
        {
            builder.addAllSessionAccessTags(sessionContext);
        }
        CBPTypes.ValidateReplySettings pbValidateReplySettings = builder.build();
        
        Log.trace("Exit Convert2ProtobufPrepareRequestSettings");
        return pbValidateReplySettings;
    }
    
    /**
     * Builds the protobuf prepare request field by field; a null request becomes the default
     * instance. Each nested message or list built by a helper in this class comes back as a
     * default instance or an empty list for null input, because the builder rejects null. Every
     * call attaches a new trace context.
     */
    private static CBPTypes.PrepareRequest Convert2ProtobufPrepareRequest(PrepareRequest request)
    {
        Log.trace("Enter Convert2ProtobufPrepareRequest");
        CBPTypes.PrepareRequest pbRequest = null;
        if( request == null )
        {
            return CBPTypes.PrepareRequest.getDefaultInstance();
        }
        CBPTypes.PrepareRequest.Builder builder  = CBPTypes.PrepareRequest.newBuilder();
        // The getter isLingerSessionAfterLastApp feeds setSessionToLingerAfterLastApp, so the
        // field names differ between the two types. The settings helper may log errors yet still
        // returns a usable message.
        pbRequest = builder.setTicket(Convert2ProtobufTicket(request.getTicket()))
                .setTimeout(ProtobufCommon.Convert2ProtobufInt(request.getTimeout()))
                .setLaunchToken(ProtobufCommon.Convert2ProtobufString(request.getLaunchToken()))
                .setReservationToken(Convert2ProtobufReservationToken(request.getReservationToken()))
                .setBrokeringToken(ProtobufCommon.Convert2ProtobufString(request.getBrokeringToken()))
                .setDirtyWorkstationOnConnect(request.isDirtyWorkstationOnConnect())
                .addAllTicketServices(Convert2ProtobufServiceReference(request.getTicketServices()))
                .addAllAddressTypesRequested(Convert2ProtobufArrayofAddressType(request.getAddressTypesRequested()))
                .addAllSessionProperties(ProtobufCommon.Convert2ProtobufKeyValuePairStringString(request.getSessionProperties()))
                .setSettings(Convert2ProtobufPrepareRequestSettings(request.getSettings()))
                .setProtocol(ProtobufCommon.Convert2ProtobufString(request.getProtocol()))
                .addAllReverseSeamlessApps(Convert2ProtobufListofReverseSeamlessApp(request.getReverseSeamlessApps()))
                .setResourceDetails(Convert2ProtobufResourceDetails(request.getResourceDetails()))
                .setEncryptedPassword(ProtobufCommon.Convert2ProtobufByteString(request.getEncryptedPassword()))
                .setCredentialsType(ProtobufCommon.Convert2ProtobufString(request.getCredentialsType()))
                .setUserName(ProtobufCommon.Convert2ProtobufString(request.getUserName()))
                .setDomain(ProtobufCommon.Convert2ProtobufString(request.getDomain()))
                .setTicketHash(ProtobufCommon.Convert2ProtobufByteString(request.getTicketHash()))
                .setLaunchRefHash(ProtobufCommon.Convert2ProtobufByteString(request.getLaunchRefHash()))
                .setSessionKey(ProtobufCommon.Convert2ProtobufGuid(request.getSessionKey()))
                .setSessionSharingKey(ProtobufCommon.Convert2ProtobufString(request.getSessionSharingKey()))
                .setIsReconnect(request.isIsReconnect())
                .setIsSessionSharingAppLaunch(request.isIsSessionSharingAppLaunch())
                .addAllMessages(Convert2ProtobufCommandQueueMessage(request.getMessages()))
                .setIsAnonymous(request.isIsAnonymous())
                .setConnectionMode(ProtobufCommon.Convert2ProtobufString(request.getConnectionMode()))
                .setSessionToLingerAfterLastApp(request.isLingerSessionAfterLastApp())
                .setDisableAnonymousAutoLogoff(request.isDisableAnonymousAutoLogoff())
                .setTenantId(ProtobufCommon.Convert2ProtobufGuid(request.getTenantId()))
                .setUserId(ProtobufCommon.Convert2ProtobufString(request.getUserId()))
                .addAllSessionData(ProtobufCommon.Convert2ProtobufKeyValuePairStringString(request.getSessionData()))
                .setUserToken(ProtobufCommon.Convert2ProtobufString(request.getUserToken()))
                .setTransactionID(ProtobufCommon.Convert2ProtobufString(request.getTransactionID()))
                .setTraceContext(ProtobufCommon.NewProtobufTraceContext()).build();       
        Log.trace("Exit Convert2ProtobufPrepareRequest");
        return pbRequest;
    }

    /**
     * Only the ticket services are forwarded; no other part of the app request is read here.
     */
    private static CBPTypes.PrepareAppRequest Convert2ProtobufPrepareAppRequest(PrepareAppRequest request) 
    {
        Log.trace("Enter Convert2ProtobufPrepareAppRequest");
        CBPTypes.PrepareAppRequest pbRequest = null;
        if (request == null)
        {
            return CBPTypes.PrepareAppRequest.getDefaultInstance();
        }
        
        CBPTypes.PrepareAppRequest.Builder builder = CBPTypes.PrepareAppRequest.newBuilder();
        pbRequest = builder.addAllTicketServices(Convert2ProtobufServiceReference(request.getTicketServices())).build();
        Log.trace("Exit Convert2ProtobufPrepareAppRequest");
        return pbRequest;
    }

    /**
     * Only the launch tokens are forwarded, converted as a string list.
     */
    private static CBPTypes.CancelLaunchRequest Convert2ProtobufCancelLaunchRequest(CancelLaunchRequest request) 
    {
        Log.trace("Enter Convert2ProtobufCancelLaunchRequest");
        CBPTypes.CancelLaunchRequest pbRequest = null;
        if (request == null )
        {
            return CBPTypes.CancelLaunchRequest.getDefaultInstance();
        }
        
        CBPTypes.CancelLaunchRequest.Builder builder = CBPTypes.CancelLaunchRequest.newBuilder();
        pbRequest  = builder.addAllLaunchTokens(ProtobufCommon.Convert2ProtobufStringList(request.getLaunchTokens())).build();
        Log.trace("Exit Convert2ProtobufCancelLaunchRequest");
        return pbRequest;
    }
    
    /**
     * Unlike the other converters, a null address returns null rather than a default instance. The
     * ports come from the getInt() list of the endpoint's integer array.
     */
    private static CBPTypes.Address Convert2ProtobufAddress(Address address)
    {
        if (address == null)
        {
            return null;
        }
        CBPTypes.Address pbAddress = CBPTypes.Address.newBuilder()
                .setAddressType(Convert2ProtobufAddressType(address.getAddressType()))
                .setAddressValue(ProtobufCommon.Convert2ProtobufString(address.getAddressValue()))
                .addAllPorts(address.getPorts().getInt()).build();
        return pbAddress;
    }
    
    /**
     * Protocol and port are copied directly, FQDN and token go through the string converter, and
     * the VDA address goes through Convert2ProtobufAddress. A fresh trace context is attached on
     * each call.
     */
    private static CBPTypes.RendezvousRequest Convert2ProtobufRendezvousRequest(RendezvousRequest request) {
        Log.trace("Enter Convert2ProtobufRendezvousRequest");
        CBPTypes.RendezvousRequest pbRequest = null;
        if (request == null) {
            return CBPTypes.RendezvousRequest.getDefaultInstance();
        }
        CBPTypes.RendezvousRequest.Builder builder = CBPTypes.RendezvousRequest.newBuilder();
        pbRequest = builder.setProtocol(request.getProtocol())
                    .setRendezvousFqdn(ProtobufCommon.Convert2ProtobufString(request.getRendezvousFqdn()))
                    .setRendezvousPort(request.getRendezvousPort())
                    .setToken(ProtobufCommon.Convert2ProtobufString(request.getToken()))
                    .setVdaAddress(Convert2ProtobufAddress(request.getVdaAddress()))
                    .setTraceContext(ProtobufCommon.NewProtobufTraceContext()).build();
        Log.trace("Exit Convert2ProtobufRendezvousRequest");
        return pbRequest;
    }
    
    /**
     * Writes a trace-only dump of a rendezvous request; prepareRendezvousSession calls it before
     * conversion. A null request logs nothing.
     */
    private static void DumpRendezvousRequest(RendezvousRequest request)
    {
        if (request == null )
        {
            return;
        }

        // The token is a credential, so only its presence is logged
        Log.trace(String.format("DumpRendezvousRequest: Protocol[%s], FQDN:Port[%s:%d], Token[%s]",
                request.getProtocol(),
                request.getRendezvousFqdn(),
                request.getRendezvousPort(),
                request.getToken() == null ? null : "<hidden>"));
        
        Address address = request.getVdaAddress();
        // Address type is logged through the enum's value(), next to the raw address string.
        Log.trace(String.format("DumpRendezvousRequest: Address type[%s], value[%s]", 
                address.getAddressType().value(),
                address.getAddressValue()));
        List<Integer> ports = address.getPorts().getInt();
        // Writes one trace line per port; a port list of 443 and 2598 produces two lines.
        for( Integer i : ports)
        {
            Log.trace(String.format("DumpRendezvousRequest: Port[%d]", i));
        }
    }
    
    /**
     * prepareSession: Forwards the request to the Broker Agent and converts its reply
     * 
     * Input: PrepareRequest
     * Output: PrepareReply
     * 
     */
    public PrepareReply prepareSession(PrepareRequest request)
    {
    	// Converts the request, wraps its bytes as an ILaunch/PrepareSession worker message, sends
    	// it to the Broker Agent, then parses the reply and maps it back.
    	Log.trace("Enter prepareSession");  
        // Fallback reply, returned unpopulated when the agent gives no reply or its bytes fail to
        // parse.
        PrepareReply ret = new PrepareReply();
        CBPTypes.PrepareRequest pbRequest =  Convert2ProtobufPrepareRequest(request);
        // The worker message carries the ILaunch interface and PrepareSession method tags
        // alongside the serialized request bytes.
        ProtobufMessage reply = Uds.SendToBrokerAgent(ProtobufCbp.BuildWorkerMessage(CBPTypes.WorkerInterface.ILaunch, CBPTypes.WorkerMethod.PrepareSession, pbRequest.toByteString()));
        // A null reply returns the empty PrepareReply at once and skips the exit trace.
        if ( reply == null )
        {
            Log.info("prepareSession: Got zero byte or null reply from Broker Agent"); 
            return ret;
        }
        
        try
        {
            // parseFrom throws InvalidProtocolBufferException on malformed bytes. The catch below
            // logs it, and ret stays the empty reply.
            CBPTypes.PrepareReply resultMsg = CBPTypes.PrepareReply.parseFrom(reply.getData());
            ret = Convert2CBPPrepareReply(resultMsg);
        }
        catch (InvalidProtocolBufferException e)
        {
            Log.error(e.getMessage());
            Log.debug(e);
        }
        // Any support value other than ENABLED, including the null support of an empty reply, is
        // logged as Disabled.
        Log.trace(String.format("Exit prepareSession: rendezvous model: %s, TransactionID: %s", 
                (ret.getRendezvousVdaSupport() == RendezvousSupport.ENABLED)?"Enabled":"Disabled",
                request.getTransactionID()));
        return ret;
    }
    
    /**
     * prepareAppSession: Forwards the request to the Broker Agent and converts its reply
     * 
     * Input: PrepareAppRequest
     * Output: PrepareAppReply
     * 
     */
    public PrepareAppReply prepareAppSession(PrepareAppRequest request)
    {
        Log.trace("Enter prepareAppSession");
        // Stays unpopulated if the agent's reply is null or fails to parse.
        PrepareAppReply ret = new PrepareAppReply();
        CBPTypes.PrepareAppRequest pbRequest = Convert2ProtobufPrepareAppRequest(request);
        // Uses the same envelope as prepareSession, tagged with the PrepareAppSession method.
        ProtobufMessage reply = Uds.SendToBrokerAgent(ProtobufCbp.BuildWorkerMessage(CBPTypes.WorkerInterface.ILaunch, CBPTypes.WorkerMethod.PrepareAppSession, pbRequest.toByteString()));
        if ( reply == null )
        {
            Log.info("prepareAppSession: Got zero byte or null reply from Broker Agent"); 
            return ret;
        }
        
        try
        {
            // On malformed bytes the catch logs the error and the empty PrepareAppReply is
            // returned.
            CBPTypes.PrepareAppReply resultMsg = CBPTypes.PrepareAppReply.parseFrom(reply.getData());
            ret = Convert2CBPPrepareAppReply(resultMsg);
        }
        catch (InvalidProtocolBufferException e)
        {
            Log.error(e.getMessage());
            Log.debug(e);
        }
        Log.trace("Exit prepareAppSession");        
        return ret;
    }    
    
    /**
     * prepareRendezvousSession: Forwards the request to the Broker Agent and converts its reply
     * 
     * Input: RendezvousRequest
     * Output: RendezvousReply
     * 
     */
    public RendezvousReply prepareRendezvousSession(RendezvousRequest request)
    {
        Log.trace("Enter prepareRendezvousSession");
        // The dump runs before conversion and sending, so the request reaches the trace log even
        // when no reply follows.
        DumpRendezvousRequest(request);
        RendezvousReply ret = new RendezvousReply();
        CBPTypes.RendezvousRequest pbRequest = Convert2ProtobufRendezvousRequest(request);
        // Uses the same envelope as the other calls, tagged with the PrepareRendezvousSession
        // method.
        ProtobufMessage reply = Uds.SendToBrokerAgent(ProtobufCbp.BuildWorkerMessage(CBPTypes.WorkerInterface.ILaunch, CBPTypes.WorkerMethod.PrepareRendezvousSession, pbRequest.toByteString()));
        if ( reply == null )
        {
            Log.info("prepareRendezvousSession: Got zero byte or null reply from Broker Agent");
            return ret;
        }
        
        try
        {
            // On a parse failure, ret keeps the empty reply, whose result is null.
            CBPTypes.RendezvousReply resultMsg = CBPTypes.RendezvousReply.parseFrom(reply.getData());
            ret = Convert2CBPRendezvousReply(resultMsg);
        }
        catch (InvalidProtocolBufferException e)
        {
            Log.error(e.getMessage());
            Log.debug(e);
        }
       
        // An empty reply has a null result, which is logged as null instead of calling value() on
        // it.
        Log.trace(String.format("Exit prepareRendezvousSession: rendezvous connection %s",
                ret.getResult() == null ? null : ret.getResult().value()));
        return ret;
    }
    
    /**
     * cancelLaunch: Forwards the request to the Broker Agent and converts its reply
     * 
     * Input: CancelLaunchRequest
     * Output: CancelLaunchReply
     * 
     */
    public CancelLaunchReply cancelLaunch(CancelLaunchRequest request)
    {
        Log.trace("Enter cancelLaunch");
        CancelLaunchReply ret = new CancelLaunchReply();
        // A null request becomes the default CancelLaunchRequest, which carries no tokens.
        CBPTypes.CancelLaunchRequest pbRequest = Convert2ProtobufCancelLaunchRequest(request);
        // Uses the same envelope as the other calls, tagged with the CancelLaunch method.
        ProtobufMessage reply =  Uds.SendToBrokerAgent(ProtobufCbp.BuildWorkerMessage(CBPTypes.WorkerInterface.ILaunch, CBPTypes.WorkerMethod.CancelLaunch, pbRequest.toByteString()));
        if ( reply == null ) 
        {
            Log.info("cancelLaunch: Got zero byte or null reply from Broker Agent"); 
            return ret;
        }
        
        try
        {
            // The parsed message is passed on, but Convert2CBPCancelLaunchReply does not read it.
            CBPTypes.CancelLaunchReply resultMsg = CBPTypes.CancelLaunchReply.parseFrom(reply.getData());
            ret = Convert2CBPCancelLaunchReply(resultMsg);
        }
        catch (InvalidProtocolBufferException e)
        {
            Log.error(e.getMessage()); 
            Log.debug(e);
        }
        
        Log.trace("Exit cancelLaunch");
        return ret;
    }
}
