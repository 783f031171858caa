package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.annotation.XmlRegistry;


/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the com.pelvaro.cds.protocol.controller.notifybroker package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.pelvaro.cds.protocol.controller.notifybroker
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link AppChange }
     * 
     */
    public AppChange createAppChange() {
        return new AppChange();
    }

    /**
     * Create an instance of {@link AppChangeRequest }
     * 
     */
    public AppChangeRequest createAppChangeRequest() {
        return new AppChangeRequest();
    }

    /**
     * Create an instance of {@link AppChangeResponse }
     * 
     */
    public AppChangeResponse createAppChangeResponse() {
        return new AppChangeResponse();
    }

    /**
     * Create an instance of {@link ArrayOfCommandQueueMessage }
     * 
     */
    public ArrayOfCommandQueueMessage createArrayOfCommandQueueMessage() {
        return new ArrayOfCommandQueueMessage();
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
     * Create an instance of {@link ArrayOfunsignedShort }
     * 
     */
    public ArrayOfunsignedShort createArrayOfunsignedShort() {
        return new ArrayOfunsignedShort();
    }

    /**
     * Create an instance of {@link CommandQueueMessage }
     * 
     */
    public CommandQueueMessage createCommandQueueMessage() {
        return new CommandQueueMessage();
    }

    /**
     * Create an instance of {@link Disconnect }
     * 
     */
    public Disconnect createDisconnect() {
        return new Disconnect();
    }

    /**
     * Create an instance of {@link DisconnectRequest }
     * 
     */
    public DisconnectRequest createDisconnectRequest() {
        return new DisconnectRequest();
    }

    /**
     * Create an instance of {@link DisconnectResponse }
     * 
     */
    public DisconnectResponse createDisconnectResponse() {
        return new DisconnectResponse();
    }

    /**
     * Create an instance of {@link Fault }
     * 
     */
    public Fault createFault() {
        return new Fault();
    }

    /**
     * Create an instance of {@link IPAddress }
     * 
     */
    public IPAddress createIPAddress() {
        return new IPAddress();
    }

    /**
     * Create an instance of {@link Logon }
     * 
     */
    public Logon createLogon() {
        return new Logon();
    }

    /**
     * Create an instance of {@link Logon2 }
     * 
     */
    public Logon2 createLogon2() {
        return new Logon2();
    }

    /**
     * Create an instance of {@link Logon2Response }
     * 
     */
    public Logon2Response createLogon2Response() {
        return new Logon2Response();
    }

    /**
     * Create an instance of {@link LogonComplete }
     * 
     */
    public LogonComplete createLogonComplete() {
        return new LogonComplete();
    }

    /**
     * Create an instance of {@link LogonCompleteRequest }
     * 
     */
    public LogonCompleteRequest createLogonCompleteRequest() {
        return new LogonCompleteRequest();
    }

    /**
     * Create an instance of {@link LogonCompleteResponse }
     * 
     */
    public LogonCompleteResponse createLogonCompleteResponse() {
        return new LogonCompleteResponse();
    }

    /**
     * Create an instance of {@link LogonRequest }
     * 
     */
    public LogonRequest createLogonRequest() {
        return new LogonRequest();
    }

    /**
     * Create an instance of {@link LogonRequest2 }
     * 
     */
    public LogonRequest2 createLogonRequest2() {
        return new LogonRequest2();
    }

    /**
     * Create an instance of {@link LogonResponse }
     * 
     */
    public LogonResponse createLogonResponse() {
        return new LogonResponse();
    }

    /**
     * Create an instance of {@link NotifyBrokerReply }
     * 
     */
    public NotifyBrokerReply createNotifyBrokerReply() {
        return new NotifyBrokerReply();
    }

    /**
     * Create an instance of {@link PreLogoff }
     * 
     */
    public PreLogoff createPreLogoff() {
        return new PreLogoff();
    }

    /**
     * Create an instance of {@link PreLogoffRequest }
     * 
     */
    public PreLogoffRequest createPreLogoffRequest() {
        return new PreLogoffRequest();
    }

    /**
     * Create an instance of {@link PreLogoffResponse }
     * 
     */
    public PreLogoffResponse createPreLogoffResponse() {
        return new PreLogoffResponse();
    }

    /**
     * Create an instance of {@link Reconnect }
     * 
     */
    public Reconnect createReconnect() {
        return new Reconnect();
    }

    /**
     * Create an instance of {@link Reconnect2 }
     * 
     */
    public Reconnect2 createReconnect2() {
        return new Reconnect2();
    }

    /**
     * Create an instance of {@link Reconnect2Response }
     * 
     */
    public Reconnect2Response createReconnect2Response() {
        return new Reconnect2Response();
    }

    /**
     * Create an instance of {@link ReconnectRequest }
     * 
     */
    public ReconnectRequest createReconnectRequest() {
        return new ReconnectRequest();
    }

    /**
     * Create an instance of {@link ReconnectRequest2 }
     * 
     */
    public ReconnectRequest2 createReconnectRequest2() {
        return new ReconnectRequest2();
    }

    /**
     * Create an instance of {@link ReconnectResponse }
     * 
     */
    public ReconnectResponse createReconnectResponse() {
        return new ReconnectResponse();
    }

    /**
     * Create an instance of {@link SessionApplication }
     * 
     */
    public SessionApplication createSessionApplication() {
        return new SessionApplication();
    }

    /**
     * Create an instance of {@link Terminated }
     * 
     */
    public Terminated createTerminated() {
        return new Terminated();
    }

    /**
     * Create an instance of {@link TerminatedRequest }
     * 
     */
    public TerminatedRequest createTerminatedRequest() {
        return new TerminatedRequest();
    }

    /**
     * Create an instance of {@link TerminatedResponse }
     * 
     */
    public TerminatedResponse createTerminatedResponse() {
        return new TerminatedResponse();
    }

    /**
     * Create an instance of {@link UserNotify }
     * 
     */
    public UserNotify createUserNotify() {
        return new UserNotify();
    }

    /**
     * Create an instance of {@link UserNotify2 }
     * 
     */
    public UserNotify2 createUserNotify2() {
        return new UserNotify2();
    }

    /**
     * Create an instance of {@link UserNotify2Response }
     * 
     */
    public UserNotify2Response createUserNotify2Response() {
        return new UserNotify2Response();
    }

    /**
     * Create an instance of {@link UserNotifyRequest }
     * 
     */
    public UserNotifyRequest createUserNotifyRequest() {
        return new UserNotifyRequest();
    }

    /**
     * Create an instance of {@link UserNotifyRequest2 }
     * 
     */
    public UserNotifyRequest2 createUserNotifyRequest2() {
        return new UserNotifyRequest2();
    }

    /**
     * Create an instance of {@link UserNotifyResponse }
     * 
     */
    public UserNotifyResponse createUserNotifyResponse() {
        return new UserNotifyResponse();
    }

}
