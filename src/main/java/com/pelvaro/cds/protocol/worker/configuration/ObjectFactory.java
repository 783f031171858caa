package com.pelvaro.cds.protocol.worker.configuration;

import javax.xml.bind.annotation.XmlRegistry;


/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the com.pelvaro.cds.protocol.worker.configuration package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.pelvaro.cds.protocol.worker.configuration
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
     * Create an instance of {@link Fault }
     * 
     */
    public Fault createFault() {
        return new Fault();
    }

    /**
     * Create an instance of {@link PolicyDefinition }
     * 
     */
    public PolicyDefinition createPolicyDefinition() {
        return new PolicyDefinition();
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
     * Create an instance of {@link RoTPublicKeys }
     * 
     */
    public RoTPublicKeys createRoTPublicKeys() {
        return new RoTPublicKeys();
    }

    /**
     * Create an instance of {@link Set }
     * 
     */
    public Set createSet() {
        return new Set();
    }

    /**
     * Create an instance of {@link SetRequest }
     * 
     */
    public SetRequest createSetRequest() {
        return new SetRequest();
    }

    /**
     * Create an instance of {@link SetResponse }
     * 
     */
    public SetResponse createSetResponse() {
        return new SetResponse();
    }

    /**
     * Create an instance of {@link SiteInformation }
     * 
     */
    public SiteInformation createSiteInformation() {
        return new SiteInformation();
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
