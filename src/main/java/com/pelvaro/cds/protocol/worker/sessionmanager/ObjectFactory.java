package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlRegistry;


/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the com.pelvaro.cds.protocol.worker.sessionmanager package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.pelvaro.cds.protocol.worker.sessionmanager
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ArrayOfKeyValueOfguidstring }
     * 
     */
    public ArrayOfKeyValueOfguidstring createArrayOfKeyValueOfguidstring() {
        return new ArrayOfKeyValueOfguidstring();
    }

    /**
     * Create an instance of {@link ArrayOfKeyValueOfguidstring.KeyValueOfguidstring }
     * 
     */
    public ArrayOfKeyValueOfguidstring.KeyValueOfguidstring createArrayOfKeyValueOfguidstringKeyValueOfguidstring() {
        return new ArrayOfKeyValueOfguidstring.KeyValueOfguidstring();
    }

    /**
     * Create an instance of {@link ArrayOfSynchronousMessage }
     * 
     */
    public ArrayOfSynchronousMessage createArrayOfSynchronousMessage() {
        return new ArrayOfSynchronousMessage();
    }

    /**
     * Create an instance of {@link ArrayOfSynchronousMessageResponse }
     * 
     */
    public ArrayOfSynchronousMessageResponse createArrayOfSynchronousMessageResponse() {
        return new ArrayOfSynchronousMessageResponse();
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
     * Create an instance of {@link Disconnect }
     * 
     */
    public Disconnect createDisconnect() {
        return new Disconnect();
    }

    /**
     * Create an instance of {@link DisconnectResponse }
     * 
     */
    public DisconnectResponse createDisconnectResponse() {
        return new DisconnectResponse();
    }

    /**
     * Create an instance of {@link ExecuteCommands }
     * 
     */
    public ExecuteCommands createExecuteCommands() {
        return new ExecuteCommands();
    }

    /**
     * Create an instance of {@link ExecuteCommandsResponse }
     * 
     */
    public ExecuteCommandsResponse createExecuteCommandsResponse() {
        return new ExecuteCommandsResponse();
    }

    /**
     * Create an instance of {@link Fault }
     * 
     */
    public Fault createFault() {
        return new Fault();
    }

    /**
     * Create an instance of {@link GetRecordingStatus }
     * 
     */
    public GetRecordingStatus createGetRecordingStatus() {
        return new GetRecordingStatus();
    }

    /**
     * Create an instance of {@link GetRecordingStatusResponse }
     * 
     */
    public GetRecordingStatusResponse createGetRecordingStatusResponse() {
        return new GetRecordingStatusResponse();
    }

    /**
     * Create an instance of {@link LogOff }
     * 
     */
    public LogOff createLogOff() {
        return new LogOff();
    }

    /**
     * Create an instance of {@link LogOffResponse }
     * 
     */
    public LogOffResponse createLogOffResponse() {
        return new LogOffResponse();
    }

    /**
     * Create an instance of {@link Message }
     * 
     */
    public Message createMessage() {
        return new Message();
    }

    /**
     * Create an instance of {@link ReRegisterNow }
     * 
     */
    public ReRegisterNow createReRegisterNow() {
        return new ReRegisterNow();
    }

    /**
     * Create an instance of {@link ReRegisterNowReply }
     * 
     */
    public ReRegisterNowReply createReRegisterNowReply() {
        return new ReRegisterNowReply();
    }

    /**
     * Create an instance of {@link ReRegisterNowRequest }
     * 
     */
    public ReRegisterNowRequest createReRegisterNowRequest() {
        return new ReRegisterNowRequest();
    }

    /**
     * Create an instance of {@link ReRegisterNowResponse }
     * 
     */
    public ReRegisterNowResponse createReRegisterNowResponse() {
        return new ReRegisterNowResponse();
    }

    /**
     * Create an instance of {@link Reboot }
     * 
     */
    public Reboot createReboot() {
        return new Reboot();
    }

    /**
     * Create an instance of {@link RebootReply }
     * 
     */
    public RebootReply createRebootReply() {
        return new RebootReply();
    }

    /**
     * Create an instance of {@link RebootRequest }
     * 
     */
    public RebootRequest createRebootRequest() {
        return new RebootRequest();
    }

    /**
     * Create an instance of {@link RebootResponse }
     * 
     */
    public RebootResponse createRebootResponse() {
        return new RebootResponse();
    }

    /**
     * Create an instance of {@link Reply }
     * 
     */
    public Reply createReply() {
        return new Reply();
    }

    /**
     * Create an instance of {@link SendMessage }
     * 
     */
    public SendMessage createSendMessage() {
        return new SendMessage();
    }

    /**
     * Create an instance of {@link SendMessageResponse }
     * 
     */
    public SendMessageResponse createSendMessageResponse() {
        return new SendMessageResponse();
    }

    /**
     * Create an instance of {@link SessionList }
     * 
     */
    public SessionList createSessionList() {
        return new SessionList();
    }

    /**
     * Create an instance of {@link StartRecording }
     * 
     */
    public StartRecording createStartRecording() {
        return new StartRecording();
    }

    /**
     * Create an instance of {@link StartRecordingResponse }
     * 
     */
    public StartRecordingResponse createStartRecordingResponse() {
        return new StartRecordingResponse();
    }

    /**
     * Create an instance of {@link StopRecording }
     * 
     */
    public StopRecording createStopRecording() {
        return new StopRecording();
    }

    /**
     * Create an instance of {@link StopRecordingResponse }
     * 
     */
    public StopRecordingResponse createStopRecordingResponse() {
        return new StopRecordingResponse();
    }

    /**
     * Create an instance of {@link SynchronousMessage }
     * 
     */
    public SynchronousMessage createSynchronousMessage() {
        return new SynchronousMessage();
    }

    /**
     * Create an instance of {@link SynchronousMessageList }
     * 
     */
    public SynchronousMessageList createSynchronousMessageList() {
        return new SynchronousMessageList();
    }

    /**
     * Create an instance of {@link SynchronousMessageResponse }
     * 
     */
    public SynchronousMessageResponse createSynchronousMessageResponse() {
        return new SynchronousMessageResponse();
    }

    /**
     * Create an instance of {@link SynchronousMessageResponseList }
     * 
     */
    public SynchronousMessageResponseList createSynchronousMessageResponseList() {
        return new SynchronousMessageResponseList();
    }

}
