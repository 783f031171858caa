package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlRegistry;


/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the com.pelvaro.cds.protocol.controller.registrar package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * <p>The service interface lists this class in XmlSeeAlso, so every class created here is also
 * known to the JAXB context of that service. The wrapper classes are root elements themselves,
 * so no element declarations are needed.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.pelvaro.cds.protocol.controller.registrar
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ArrayOfArrayOfstring }
     * 
     */
    public ArrayOfArrayOfstring createArrayOfArrayOfstring() {
        return new ArrayOfArrayOfstring();
    }

    /**
     * Create an instance of {@link ArrayOfCapabilityDescription }
     * 
     */
    public ArrayOfCapabilityDescription createArrayOfCapabilityDescription() {
        return new ArrayOfCapabilityDescription();
    }

    /**
     * Create an instance of {@link ArrayOfCommandQueueMessage }
     * 
     */
    public ArrayOfCommandQueueMessage createArrayOfCommandQueueMessage() {
        return new ArrayOfCommandQueueMessage();
    }

    /**
     * Create an instance of {@link ArrayOfEndpointReference }
     * 
     */
    public ArrayOfEndpointReference createArrayOfEndpointReference() {
        return new ArrayOfEndpointReference();
    }

    /**
     * Create an instance of {@link ArrayOfKeyValueOfguidint }
     * 
     */
    public ArrayOfKeyValueOfguidint createArrayOfKeyValueOfguidint() {
        return new ArrayOfKeyValueOfguidint();
    }

    /**
     * Create an instance of {@link ArrayOfKeyValueOfguidint.KeyValueOfguidint }
     * 
     */
    public ArrayOfKeyValueOfguidint.KeyValueOfguidint createArrayOfKeyValueOfguidintKeyValueOfguidint() {
        return new ArrayOfKeyValueOfguidint.KeyValueOfguidint();
    }

    /**
     * Create an instance of {@link ArrayOfKeyValueOfintbase64Binary }
     * 
     */
    public ArrayOfKeyValueOfintbase64Binary createArrayOfKeyValueOfintbase64Binary() {
        return new ArrayOfKeyValueOfintbase64Binary();
    }

    /**
     * Create an instance of {@link ArrayOfKeyValueOfintbase64Binary.KeyValueOfintbase64Binary }
     * 
     */
    public ArrayOfKeyValueOfintbase64Binary.KeyValueOfintbase64Binary createArrayOfKeyValueOfintbase64BinaryKeyValueOfintbase64Binary() {
        return new ArrayOfKeyValueOfintbase64Binary.KeyValueOfintbase64Binary();
    }

    /**
     * Create an instance of {@link ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb }
     * 
     */
    public ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb createArrayOfKeyValueOfstringSessionApplicationY8MUwXIb() {
        return new ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb();
    }

    /**
     * Create an instance of {@link ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb.KeyValueOfstringSessionApplicationY8MUwXIb }
     * 
     */
    public ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb.KeyValueOfstringSessionApplicationY8MUwXIb createArrayOfKeyValueOfstringSessionApplicationY8MUwXIbKeyValueOfstringSessionApplicationY8MUwXIb() {
        return new ArrayOfKeyValueOfstringSessionApplicationY8MUwXIb.KeyValueOfstringSessionApplicationY8MUwXIb();
    }

    /**
     * Create an instance of {@link ArrayOfLoadRuleIndex }
     * 
     */
    public ArrayOfLoadRuleIndex createArrayOfLoadRuleIndex() {
        return new ArrayOfLoadRuleIndex();
    }

    /**
     * Create an instance of {@link ArrayOfPolicyDefinition }
     * 
     */
    public ArrayOfPolicyDefinition createArrayOfPolicyDefinition() {
        return new ArrayOfPolicyDefinition();
    }

    /**
     * Create an instance of {@link ArrayOfProtocolSettings }
     * 
     */
    public ArrayOfProtocolSettings createArrayOfProtocolSettings() {
        return new ArrayOfProtocolSettings();
    }

    /**
     * Create an instance of {@link ArrayOfServiceReference }
     * 
     */
    public ArrayOfServiceReference createArrayOfServiceReference() {
        return new ArrayOfServiceReference();
    }

    /**
     * Create an instance of {@link ArrayOfSessionData }
     * 
     */
    public ArrayOfSessionData createArrayOfSessionData() {
        return new ArrayOfSessionData();
    }

    /**
     * Create an instance of {@link ArrayOfSessionData2 }
     * 
     */
    public ArrayOfSessionData2 createArrayOfSessionData2() {
        return new ArrayOfSessionData2();
    }

    /**
     * Create an instance of {@link ArrayOfguid }
     * 
     */
    public ArrayOfguid createArrayOfguid() {
        return new ArrayOfguid();
    }

    /**
     * Create an instance of {@link ArrayOfstring }
     * 
     */
    public ArrayOfstring createArrayOfstring() {
        return new ArrayOfstring();
    }

    /**
     * Create an instance of {@link ArrayOfunsignedShort }
     * 
     */
    public ArrayOfunsignedShort createArrayOfunsignedShort() {
        return new ArrayOfunsignedShort();
    }

    /**
     * Create an instance of {@link CapabilityDescription }
     * 
     */
    public CapabilityDescription createCapabilityDescription() {
        return new CapabilityDescription();
    }

    /**
     * Create an instance of {@link CapabilityDescription.Data }
     * 
     */
    public CapabilityDescription.Data createCapabilityDescriptionData() {
        return new CapabilityDescription.Data();
    }

    /**
     * Create an instance of {@link CommandQueueMessage }
     * 
     */
    public CommandQueueMessage createCommandQueueMessage() {
        return new CommandQueueMessage();
    }

    /**
     * Create an instance of {@link Deregister }
     * 
     */
    public Deregister createDeregister() {
        return new Deregister();
    }

    /**
     * Create an instance of {@link DeregisterRequest }
     * 
     */
    public DeregisterRequest createDeregisterRequest() {
        return new DeregisterRequest();
    }

    /**
     * Create an instance of {@link DeregisterResponse }
     * 
     */
    public DeregisterResponse createDeregisterResponse() {
        return new DeregisterResponse();
    }

    /**
     * Create an instance of {@link EndpointReference }
     * 
     */
    public EndpointReference createEndpointReference() {
        return new EndpointReference();
    }

    /**
     * Create an instance of {@link Fault }
     * 
     */
    public Fault createFault() {
        return new Fault();
    }

    /**
     * Create an instance of {@link GctRegistrationReply }
     * 
     */
    public GctRegistrationReply createGctRegistrationReply() {
        return new GctRegistrationReply();
    }

    /**
     * Create an instance of {@link GctRegistrationRequest }
     * 
     */
    public GctRegistrationRequest createGctRegistrationRequest() {
        return new GctRegistrationRequest();
    }

    /**
     * Create an instance of {@link IPAddress }
     * 
     */
    public IPAddress createIPAddress() {
        return new IPAddress();
    }

    /**
     * Create an instance of {@link KeyRegistrationReply }
     * 
     */
    public KeyRegistrationReply createKeyRegistrationReply() {
        return new KeyRegistrationReply();
    }

    /**
     * Create an instance of {@link KeyRegistrationRequest }
     * 
     */
    public KeyRegistrationRequest createKeyRegistrationRequest() {
        return new KeyRegistrationRequest();
    }

    /**
     * Create an instance of {@link KeySignReply }
     * 
     */
    public KeySignReply createKeySignReply() {
        return new KeySignReply();
    }

    /**
     * Create an instance of {@link KeySignRequest }
     * 
     */
    public KeySignRequest createKeySignRequest() {
        return new KeySignRequest();
    }

    /**
     * Create an instance of {@link KeyValidationRequest }
     * 
     */
    public KeyValidationRequest createKeyValidationRequest() {
        return new KeyValidationRequest();
    }

    /**
     * Create an instance of {@link KeyValidationResult }
     * 
     */
    public KeyValidationResult createKeyValidationResult() {
        return new KeyValidationResult();
    }

    /**
     * Create an instance of {@link LoadRuleIndex }
     * 
     */
    public LoadRuleIndex createLoadRuleIndex() {
        return new LoadRuleIndex();
    }

    /**
     * Create an instance of {@link Ping2 }
     * 
     */
    public Ping2 createPing2() {
        return new Ping2();
    }

    /**
     * Create an instance of {@link Ping2Reply }
     * 
     */
    public Ping2Reply createPing2Reply() {
        return new Ping2Reply();
    }

    /**
     * Create an instance of {@link Ping2Request }
     * 
     */
    public Ping2Request createPing2Request() {
        return new Ping2Request();
    }

    /**
     * Create an instance of {@link Ping2Response }
     * 
     */
    public Ping2Response createPing2Response() {
        return new Ping2Response();
    }

    /**
     * Create an instance of {@link PingResponse }
     * 
     */
    public PingResponse createPingResponse() {
        return new PingResponse();
    }

    /**
     * Create an instance of {@link PolicyDefinition }
     * 
     */
    public PolicyDefinition createPolicyDefinition() {
        return new PolicyDefinition();
    }

    /**
     * Create an instance of {@link Probe }
     * 
     */
    public Probe createProbe() {
        return new Probe();
    }

    /**
     * Create an instance of {@link ProbeResponse }
     * 
     */
    public ProbeResponse createProbeResponse() {
        return new ProbeResponse();
    }

    /**
     * Create an instance of {@link ProtocolSettings }
     * 
     */
    public ProtocolSettings createProtocolSettings() {
        return new ProtocolSettings();
    }

    /**
     * Create an instance of {@link ProtocolSettings.Settings }
     * 
     */
    public ProtocolSettings.Settings createProtocolSettingsSettings() {
        return new ProtocolSettings.Settings();
    }

    /**
     * Create an instance of {@link QueryAllSessionsReply }
     * 
     */
    public QueryAllSessionsReply createQueryAllSessionsReply() {
        return new QueryAllSessionsReply();
    }

    /**
     * Create an instance of {@link QueryAllSessionsReply2 }
     * 
     */
    public QueryAllSessionsReply2 createQueryAllSessionsReply2() {
        return new QueryAllSessionsReply2();
    }

    /**
     * Create an instance of {@link Register }
     * 
     */
    public Register createRegister() {
        return new Register();
    }

    /**
     * Create an instance of {@link Register2 }
     * 
     */
    public Register2 createRegister2() {
        return new Register2();
    }

    /**
     * Create an instance of {@link Register2Response }
     * 
     */
    public Register2Response createRegister2Response() {
        return new Register2Response();
    }

    /**
     * Create an instance of {@link RegisterGct }
     * 
     */
    public RegisterGct createRegisterGct() {
        return new RegisterGct();
    }

    /**
     * Create an instance of {@link RegisterGctResponse }
     * 
     */
    public RegisterGctResponse createRegisterGctResponse() {
        return new RegisterGctResponse();
    }

    /**
     * Create an instance of {@link RegisterKey }
     * 
     */
    public RegisterKey createRegisterKey() {
        return new RegisterKey();
    }

    /**
     * Create an instance of {@link RegisterKeyResponse }
     * 
     */
    public RegisterKeyResponse createRegisterKeyResponse() {
        return new RegisterKeyResponse();
    }

    /**
     * Create an instance of {@link RegisterRequest }
     * 
     */
    public RegisterRequest createRegisterRequest() {
        return new RegisterRequest();
    }

    /**
     * Create an instance of {@link RegisterRequest2 }
     * 
     */
    public RegisterRequest2 createRegisterRequest2() {
        return new RegisterRequest2();
    }

    /**
     * Create an instance of {@link RegisterRequest2.WorkerInformation }
     * 
     */
    public RegisterRequest2.WorkerInformation createRegisterRequest2WorkerInformation() {
        return new RegisterRequest2.WorkerInformation();
    }

    /**
     * Create an instance of {@link RegisterRequest.WorkerInformation }
     * 
     */
    public RegisterRequest.WorkerInformation createRegisterRequestWorkerInformation() {
        return new RegisterRequest.WorkerInformation();
    }

    /**
     * Create an instance of {@link RegisterResponse }
     * 
     */
    public RegisterResponse createRegisterResponse() {
        return new RegisterResponse();
    }

    /**
     * Create an instance of {@link Reply }
     * 
     */
    public Reply createReply() {
        return new Reply();
    }

    /**
     * Create an instance of {@link RoTPublicKeys }
     * 
     */
    public RoTPublicKeys createRoTPublicKeys() {
        return new RoTPublicKeys();
    }

    /**
     * Create an instance of {@link ServiceReference }
     * 
     */
    public ServiceReference createServiceReference() {
        return new ServiceReference();
    }

    /**
     * Create an instance of {@link SessionApplication }
     * 
     */
    public SessionApplication createSessionApplication() {
        return new SessionApplication();
    }

    /**
     * Create an instance of {@link SessionData }
     * 
     */
    public SessionData createSessionData() {
        return new SessionData();
    }

    /**
     * Create an instance of {@link SessionData2 }
     * 
     */
    public SessionData2 createSessionData2() {
        return new SessionData2();
    }

    /**
     * Create an instance of {@link SetRequest }
     * 
     */
    public SetRequest createSetRequest() {
        return new SetRequest();
    }

    /**
     * Create an instance of {@link SignKey }
     * 
     */
    public SignKey createSignKey() {
        return new SignKey();
    }

    /**
     * Create an instance of {@link SignKeyResponse }
     * 
     */
    public SignKeyResponse createSignKeyResponse() {
        return new SignKeyResponse();
    }

    /**
     * Create an instance of {@link SiteInformation }
     * 
     */
    public SiteInformation createSiteInformation() {
        return new SiteInformation();
    }

    /**
     * Create an instance of {@link VdaInfo }
     * 
     */
    public VdaInfo createVdaInfo() {
        return new VdaInfo();
    }

    /**
     * Create an instance of {@link Version }
     * 
     */
    public Version createVersion() {
        return new Version();
    }

    /**
     * Create an instance of {@link WorkerSettings }
     * 
     */
    public WorkerSettings createWorkerSettings() {
        return new WorkerSettings();
    }

}
