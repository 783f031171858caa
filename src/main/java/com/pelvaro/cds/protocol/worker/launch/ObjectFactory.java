package com.pelvaro.cds.protocol.worker.launch;

import javax.xml.bind.annotation.XmlRegistry;


/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the com.pelvaro.cds.protocol.worker.launch package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.pelvaro.cds.protocol.worker.launch
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Address }
     * 
     */
    public Address createAddress() {
        return new Address();
    }

    /**
     * Create an instance of {@link AppDetails }
     * 
     */
    public AppDetails createAppDetails() {
        return new AppDetails();
    }

    /**
     * Create an instance of {@link ArrayOfAddress }
     * 
     */
    public ArrayOfAddress createArrayOfAddress() {
        return new ArrayOfAddress();
    }

    /**
     * Create an instance of {@link ArrayOfAddressType }
     * 
     */
    public ArrayOfAddressType createArrayOfAddressType() {
        return new ArrayOfAddressType();
    }

    /**
     * Create an instance of {@link ArrayOfCommandQueueMessage }
     * 
     */
    public ArrayOfCommandQueueMessage createArrayOfCommandQueueMessage() {
        return new ArrayOfCommandQueueMessage();
    }

    /**
     * Create an instance of {@link ArrayOfConfiguredFta }
     * 
     */
    public ArrayOfConfiguredFta createArrayOfConfiguredFta() {
        return new ArrayOfConfiguredFta();
    }

    /**
     * Create an instance of {@link ArrayOfEndpointReference }
     * 
     */
    public ArrayOfEndpointReference createArrayOfEndpointReference() {
        return new ArrayOfEndpointReference();
    }

    /**
     * Create an instance of {@link ArrayOfKeyValuePairOfstringstring }
     * 
     */
    public ArrayOfKeyValuePairOfstringstring createArrayOfKeyValuePairOfstringstring() {
        return new ArrayOfKeyValuePairOfstringstring();
    }

    /**
     * Create an instance of {@link ArrayOfReverseSeamlessApp }
     * 
     */
    public ArrayOfReverseSeamlessApp createArrayOfReverseSeamlessApp() {
        return new ArrayOfReverseSeamlessApp();
    }

    /**
     * Create an instance of {@link ArrayOfServiceReference }
     * 
     */
    public ArrayOfServiceReference createArrayOfServiceReference() {
        return new ArrayOfServiceReference();
    }

    /**
     * Create an instance of {@link ArrayOfint }
     * 
     */
    public ArrayOfint createArrayOfint() {
        return new ArrayOfint();
    }

    /**
     * Create an instance of {@link ArrayOfstring }
     * 
     */
    public ArrayOfstring createArrayOfstring() {
        return new ArrayOfstring();
    }

    /**
     * Create an instance of {@link CancelLaunch }
     * 
     */
    public CancelLaunch createCancelLaunch() {
        return new CancelLaunch();
    }

    /**
     * Create an instance of {@link CancelLaunchReply }
     * 
     */
    public CancelLaunchReply createCancelLaunchReply() {
        return new CancelLaunchReply();
    }

    /**
     * Create an instance of {@link CancelLaunchRequest }
     * 
     */
    public CancelLaunchRequest createCancelLaunchRequest() {
        return new CancelLaunchRequest();
    }

    /**
     * Create an instance of {@link CancelLaunchResponse }
     * 
     */
    public CancelLaunchResponse createCancelLaunchResponse() {
        return new CancelLaunchResponse();
    }

    /**
     * Create an instance of {@link CommandQueueMessage }
     * 
     */
    public CommandQueueMessage createCommandQueueMessage() {
        return new CommandQueueMessage();
    }

    /**
     * Create an instance of {@link ConfiguredFta }
     * 
     */
    public ConfiguredFta createConfiguredFta() {
        return new ConfiguredFta();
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
     * Create an instance of {@link KeyValuePairOfstringstring }
     * 
     */
    public KeyValuePairOfstringstring createKeyValuePairOfstringstring() {
        return new KeyValuePairOfstringstring();
    }

    /**
     * Create an instance of {@link PrepareAppReply }
     * 
     */
    public PrepareAppReply createPrepareAppReply() {
        return new PrepareAppReply();
    }

    /**
     * Create an instance of {@link PrepareAppRequest }
     * 
     */
    public PrepareAppRequest createPrepareAppRequest() {
        return new PrepareAppRequest();
    }

    /**
     * Create an instance of {@link PrepareAppSession }
     * 
     */
    public PrepareAppSession createPrepareAppSession() {
        return new PrepareAppSession();
    }

    /**
     * Create an instance of {@link PrepareAppSessionResponse }
     * 
     */
    public PrepareAppSessionResponse createPrepareAppSessionResponse() {
        return new PrepareAppSessionResponse();
    }

    /**
     * Create an instance of {@link PrepareRendezvousSession }
     * 
     */
    public PrepareRendezvousSession createPrepareRendezvousSession() {
        return new PrepareRendezvousSession();
    }

    /**
     * Create an instance of {@link PrepareRendezvousSessionResponse }
     * 
     */
    public PrepareRendezvousSessionResponse createPrepareRendezvousSessionResponse() {
        return new PrepareRendezvousSessionResponse();
    }

    /**
     * Create an instance of {@link PrepareReply }
     * 
     */
    public PrepareReply createPrepareReply() {
        return new PrepareReply();
    }

    /**
     * Create an instance of {@link PrepareRequest }
     * 
     */
    public PrepareRequest createPrepareRequest() {
        return new PrepareRequest();
    }

    /**
     * Create an instance of {@link PrepareRequest.Settings }
     * 
     */
    public PrepareRequest.Settings createPrepareRequestSettings() {
        return new PrepareRequest.Settings();
    }

    /**
     * Create an instance of {@link PrepareSession }
     * 
     */
    public PrepareSession createPrepareSession() {
        return new PrepareSession();
    }

    /**
     * Create an instance of {@link PrepareSessionResponse }
     * 
     */
    public PrepareSessionResponse createPrepareSessionResponse() {
        return new PrepareSessionResponse();
    }

    /**
     * Create an instance of {@link RendezvousReply }
     * 
     */
    public RendezvousReply createRendezvousReply() {
        return new RendezvousReply();
    }

    /**
     * Create an instance of {@link RendezvousRequest }
     * 
     */
    public RendezvousRequest createRendezvousRequest() {
        return new RendezvousRequest();
    }

    /**
     * Create an instance of {@link ReservationToken }
     * 
     */
    public ReservationToken createReservationToken() {
        return new ReservationToken();
    }

    /**
     * Create an instance of {@link ResourceDetails }
     * 
     */
    public ResourceDetails createResourceDetails() {
        return new ResourceDetails();
    }

    /**
     * Create an instance of {@link ReverseSeamlessApp }
     * 
     */
    public ReverseSeamlessApp createReverseSeamlessApp() {
        return new ReverseSeamlessApp();
    }

    /**
     * Create an instance of {@link ServiceReference }
     * 
     */
    public ServiceReference createServiceReference() {
        return new ServiceReference();
    }

    /**
     * Create an instance of {@link Ticket }
     * 
     */
    public Ticket createTicket() {
        return new Ticket();
    }

}
