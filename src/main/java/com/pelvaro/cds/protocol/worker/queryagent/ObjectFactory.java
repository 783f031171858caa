package com.pelvaro.cds.protocol.worker.queryagent;

import javax.xml.bind.annotation.XmlRegistry;


/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the com.pelvaro.cds.protocol.worker.queryagent package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.pelvaro.cds.protocol.worker.queryagent
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link ArrayOfFtaExtension }
     * 
     */
    public ArrayOfFtaExtension createArrayOfFtaExtension() {
        return new ArrayOfFtaExtension();
    }

    /**
     * Create an instance of {@link ArrayOfFtaFileType }
     * 
     */
    public ArrayOfFtaFileType createArrayOfFtaFileType() {
        return new ArrayOfFtaFileType();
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
     * Create an instance of {@link ArrayOfStartMenuShortcut }
     * 
     */
    public ArrayOfStartMenuShortcut createArrayOfStartMenuShortcut() {
        return new ArrayOfStartMenuShortcut();
    }

    /**
     * Create an instance of {@link ArrayOfguid }
     * 
     */
    public ArrayOfguid createArrayOfguid() {
        return new ArrayOfguid();
    }

    /**
     * Create an instance of {@link ArrayOfunsignedShort }
     * 
     */
    public ArrayOfunsignedShort createArrayOfunsignedShort() {
        return new ArrayOfunsignedShort();
    }

    /**
     * Create an instance of {@link Fault }
     * 
     */
    public Fault createFault() {
        return new Fault();
    }

    /**
     * Create an instance of {@link FtaExtension }
     * 
     */
    public FtaExtension createFtaExtension() {
        return new FtaExtension();
    }

    /**
     * Create an instance of {@link FtaFileType }
     * 
     */
    public FtaFileType createFtaFileType() {
        return new FtaFileType();
    }

    /**
     * Create an instance of {@link IPAddress }
     * 
     */
    public IPAddress createIPAddress() {
        return new IPAddress();
    }

    /**
     * Create an instance of {@link QueryAllFtas }
     * 
     */
    public QueryAllFtas createQueryAllFtas() {
        return new QueryAllFtas();
    }

    /**
     * Create an instance of {@link QueryAllFtasReply }
     * 
     */
    public QueryAllFtasReply createQueryAllFtasReply() {
        return new QueryAllFtasReply();
    }

    /**
     * Create an instance of {@link QueryAllFtasRequest }
     * 
     */
    public QueryAllFtasRequest createQueryAllFtasRequest() {
        return new QueryAllFtasRequest();
    }

    /**
     * Create an instance of {@link QueryAllFtasResponse }
     * 
     */
    public QueryAllFtasResponse createQueryAllFtasResponse() {
        return new QueryAllFtasResponse();
    }

    /**
     * Create an instance of {@link QueryAllSessions }
     * 
     */
    public QueryAllSessions createQueryAllSessions() {
        return new QueryAllSessions();
    }

    /**
     * Create an instance of {@link QueryAllSessions2 }
     * 
     */
    public QueryAllSessions2 createQueryAllSessions2() {
        return new QueryAllSessions2();
    }

    /**
     * Create an instance of {@link QueryAllSessions2Response }
     * 
     */
    public QueryAllSessions2Response createQueryAllSessions2Response() {
        return new QueryAllSessions2Response();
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
     * Create an instance of {@link QueryAllSessionsRequest }
     * 
     */
    public QueryAllSessionsRequest createQueryAllSessionsRequest() {
        return new QueryAllSessionsRequest();
    }

    /**
     * Create an instance of {@link QueryAllSessionsResponse }
     * 
     */
    public QueryAllSessionsResponse createQueryAllSessionsResponse() {
        return new QueryAllSessionsResponse();
    }

    /**
     * Create an instance of {@link QueryAllStartMenuShortcuts }
     * 
     */
    public QueryAllStartMenuShortcuts createQueryAllStartMenuShortcuts() {
        return new QueryAllStartMenuShortcuts();
    }

    /**
     * Create an instance of {@link QueryAllStartMenuShortcutsReply }
     * 
     */
    public QueryAllStartMenuShortcutsReply createQueryAllStartMenuShortcutsReply() {
        return new QueryAllStartMenuShortcutsReply();
    }

    /**
     * Create an instance of {@link QueryAllStartMenuShortcutsRequest }
     * 
     */
    public QueryAllStartMenuShortcutsRequest createQueryAllStartMenuShortcutsRequest() {
        return new QueryAllStartMenuShortcutsRequest();
    }

    /**
     * Create an instance of {@link QueryAllStartMenuShortcutsResponse }
     * 
     */
    public QueryAllStartMenuShortcutsResponse createQueryAllStartMenuShortcutsResponse() {
        return new QueryAllStartMenuShortcutsResponse();
    }

    /**
     * Create an instance of {@link QueryStartMenuShortcutIcon }
     * 
     */
    public QueryStartMenuShortcutIcon createQueryStartMenuShortcutIcon() {
        return new QueryStartMenuShortcutIcon();
    }

    /**
     * Create an instance of {@link QueryStartMenuShortcutIconReply }
     * 
     */
    public QueryStartMenuShortcutIconReply createQueryStartMenuShortcutIconReply() {
        return new QueryStartMenuShortcutIconReply();
    }

    /**
     * Create an instance of {@link QueryStartMenuShortcutIconRequest }
     * 
     */
    public QueryStartMenuShortcutIconRequest createQueryStartMenuShortcutIconRequest() {
        return new QueryStartMenuShortcutIconRequest();
    }

    /**
     * Create an instance of {@link QueryStartMenuShortcutIconResponse }
     * 
     */
    public QueryStartMenuShortcutIconResponse createQueryStartMenuShortcutIconResponse() {
        return new QueryStartMenuShortcutIconResponse();
    }

    /**
     * Create an instance of {@link QueryUsers }
     * 
     */
    public QueryUsers createQueryUsers() {
        return new QueryUsers();
    }

    /**
     * Create an instance of {@link QueryUsersReply }
     * 
     */
    public QueryUsersReply createQueryUsersReply() {
        return new QueryUsersReply();
    }

    /**
     * Create an instance of {@link QueryUsersRequest }
     * 
     */
    public QueryUsersRequest createQueryUsersRequest() {
        return new QueryUsersRequest();
    }

    /**
     * Create an instance of {@link QueryUsersResponse }
     * 
     */
    public QueryUsersResponse createQueryUsersResponse() {
        return new QueryUsersResponse();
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
     * Create an instance of {@link StartMenuShortcut }
     * 
     */
    public StartMenuShortcut createStartMenuShortcut() {
        return new StartMenuShortcut();
    }

    /**
     * Create an instance of {@link Test }
     * 
     */
    public Test createTest() {
        return new Test();
    }

    /**
     * Create an instance of {@link TestResponse }
     * 
     */
    public TestResponse createTestResponse() {
        return new TestResponse();
    }

}
