package com.pelvaro.cds.protocol.controller.ticketing;

import javax.xml.bind.annotation.XmlRegistry;


/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the com.pelvaro.cds.protocol.controller.ticketing package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.pelvaro.cds.protocol.controller.ticketing
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link AppDetails }
     * 
     */
    public AppDetails createAppDetails() {
        return new AppDetails();
    }

    /**
     * Create an instance of {@link AppLaunchInfo }
     * 
     */
    public AppLaunchInfo createAppLaunchInfo() {
        return new AppLaunchInfo();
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
     * Create an instance of {@link ClientConnectionInfo }
     * 
     */
    public ClientConnectionInfo createClientConnectionInfo() {
        return new ClientConnectionInfo();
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
     * Create an instance of {@link Credentials }
     * 
     */
    public Credentials createCredentials() {
        return new Credentials();
    }

    /**
     * Create an instance of {@link Fault }
     * 
     */
    public Fault createFault() {
        return new Fault();
    }

    /**
     * Create an instance of {@link GetIcons }
     * 
     */
    public GetIcons createGetIcons() {
        return new GetIcons();
    }

    /**
     * Create an instance of {@link GetIconsReply }
     * 
     */
    public GetIconsReply createGetIconsReply() {
        return new GetIconsReply();
    }

    /**
     * Create an instance of {@link GetIconsRequest }
     * 
     */
    public GetIconsRequest createGetIconsRequest() {
        return new GetIconsRequest();
    }

    /**
     * Create an instance of {@link GetIconsResponse }
     * 
     */
    public GetIconsResponse createGetIconsResponse() {
        return new GetIconsResponse();
    }

    /**
     * Create an instance of {@link GetResourceDetails }
     * 
     */
    public GetResourceDetails createGetResourceDetails() {
        return new GetResourceDetails();
    }

    /**
     * Create an instance of {@link GetResourceDetailsReply }
     * 
     */
    public GetResourceDetailsReply createGetResourceDetailsReply() {
        return new GetResourceDetailsReply();
    }

    /**
     * Create an instance of {@link GetResourceDetailsRequest }
     * 
     */
    public GetResourceDetailsRequest createGetResourceDetailsRequest() {
        return new GetResourceDetailsRequest();
    }

    /**
     * Create an instance of {@link GetResourceDetailsResponse }
     * 
     */
    public GetResourceDetailsResponse createGetResourceDetailsResponse() {
        return new GetResourceDetailsResponse();
    }

    /**
     * Create an instance of {@link GetServiceDetails }
     * 
     */
    public GetServiceDetails createGetServiceDetails() {
        return new GetServiceDetails();
    }

    /**
     * Create an instance of {@link GetServiceDetailsReply }
     * 
     */
    public GetServiceDetailsReply createGetServiceDetailsReply() {
        return new GetServiceDetailsReply();
    }

    /**
     * Create an instance of {@link GetServiceDetailsRequest }
     * 
     */
    public GetServiceDetailsRequest createGetServiceDetailsRequest() {
        return new GetServiceDetailsRequest();
    }

    /**
     * Create an instance of {@link GetServiceDetailsResponse }
     * 
     */
    public GetServiceDetailsResponse createGetServiceDetailsResponse() {
        return new GetServiceDetailsResponse();
    }

    /**
     * Create an instance of {@link ReversePrepareSession }
     * 
     */
    public ReversePrepareSession createReversePrepareSession() {
        return new ReversePrepareSession();
    }

    /**
     * Create an instance of {@link ReversePrepareSessionReply }
     * 
     */
    public ReversePrepareSessionReply createReversePrepareSessionReply() {
        return new ReversePrepareSessionReply();
    }

    /**
     * Create an instance of {@link ReversePrepareSessionRequest }
     * 
     */
    public ReversePrepareSessionRequest createReversePrepareSessionRequest() {
        return new ReversePrepareSessionRequest();
    }

    /**
     * Create an instance of {@link ReversePrepareSessionResponse }
     * 
     */
    public ReversePrepareSessionResponse createReversePrepareSessionResponse() {
        return new ReversePrepareSessionResponse();
    }

    /**
     * Create an instance of {@link Ticket }
     * 
     */
    public Ticket createTicket() {
        return new Ticket();
    }

    /**
     * Create an instance of {@link Validate }
     * 
     */
    public Validate createValidate() {
        return new Validate();
    }

    /**
     * Create an instance of {@link ValidateApp }
     * 
     */
    public ValidateApp createValidateApp() {
        return new ValidateApp();
    }

    /**
     * Create an instance of {@link ValidateAppReply }
     * 
     */
    public ValidateAppReply createValidateAppReply() {
        return new ValidateAppReply();
    }

    /**
     * Create an instance of {@link ValidateAppRequest }
     * 
     */
    public ValidateAppRequest createValidateAppRequest() {
        return new ValidateAppRequest();
    }

    /**
     * Create an instance of {@link ValidateAppResponse }
     * 
     */
    public ValidateAppResponse createValidateAppResponse() {
        return new ValidateAppResponse();
    }

    /**
     * Create an instance of {@link ValidateReply }
     * 
     */
    public ValidateReply createValidateReply() {
        return new ValidateReply();
    }

    /**
     * Create an instance of {@link ValidateReply.Settings }
     * 
     */
    public ValidateReply.Settings createValidateReplySettings() {
        return new ValidateReply.Settings();
    }

    /**
     * Create an instance of {@link ValidateRequest }
     * 
     */
    public ValidateRequest createValidateRequest() {
        return new ValidateRequest();
    }

    /**
     * Create an instance of {@link ValidateResponse }
     * 
     */
    public ValidateResponse createValidateResponse() {
        return new ValidateResponse();
    }

    /**
     * Create an instance of {@link WorkerConnectionInfo }
     * 
     */
    public WorkerConnectionInfo createWorkerConnectionInfo() {
        return new WorkerConnectionInfo();
    }

}
