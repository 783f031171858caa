/*
 * Declares the query agent's SOAP contract as a JAX-WS service endpoint interface. Clients get a
 * proxy for it from the port getters of QueryManagerCBPv15. Each operation takes a single request
 * bean, which the runtime wraps in an element named after the operation; the reply comes back
 * inside an OperationResponse wrapper under OperationResult, all in the CBP namespace.
 * QueryAllSessions and QueryAllSessions2 take the same QueryAllSessionsRequest but return
 * different reply types, and Test carries neither a request nor a result. A failure arrives as a
 * checked exception whose getFaultInfo holds the Fault bean, with a message and an ErrorType
 * reason.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Action;
import javax.xml.ws.FaultAction;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The name and target namespace become the port type QName of the contract, so they must match the
 * peer's WSDL. Each method's action URIs are written out as literal strings of the form
 * namespace/IQueryAgent/Operation. Renaming the interface or changing the namespace here does not
 * update those strings, so both must be changed together to stay in step.
 */
@WebService(targetNamespace = "http://schemas.pelvaro.com/CBP", name = "IQueryAgent")
@XmlSeeAlso({
    // Listing the ObjectFactory makes JAXB take in every type that the factory declares when it
    // builds the binding context from this interface. Without it, the wrapper, reply and fault
    // beans that are reached only through the factory would not be bound.
    ObjectFactory.class
})
public interface IQueryAgent {


    /*
     * 
     * @param request
     * @return
     *     returns com.pelvaro.cds.protocol.worker.queryagent.QueryAllStartMenuShortcutsReply
     * @throws IQueryAgentQueryAllStartMenuShortcutsFaultFaultFaultMessage
     */
    @WebMethod(operationName = "QueryAllStartMenuShortcuts", action = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllStartMenuShortcuts")
    @WebResult(name = "QueryAllStartMenuShortcutsResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "QueryAllStartMenuShortcuts", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.queryagent.QueryAllStartMenuShortcuts")
    @ResponseWrapper(localName = "QueryAllStartMenuShortcutsResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.queryagent.QueryAllStartMenuShortcutsResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllStartMenuShortcuts", output = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllStartMenuShortcutsResponse", fault = {
        @FaultAction(className = IQueryAgentQueryAllStartMenuShortcutsFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllStartMenuShortcutsFaultFault")
    })


    public QueryAllStartMenuShortcutsReply queryAllStartMenuShortcuts(
            @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
            QueryAllStartMenuShortcutsRequest request)
            throws IQueryAgentQueryAllStartMenuShortcutsFaultFaultFaultMessage;





    /*
     * 
     * @param request
     * @return
     *     returns com.pelvaro.cds.protocol.worker.queryagent.QueryAllFtasReply
     * @throws IQueryAgentQueryAllFtasFaultFaultFaultMessage
     */
    @WebMethod(operationName = "QueryAllFtas", action = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllFtas")
    @WebResult(name = "QueryAllFtasResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "QueryAllFtas", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.queryagent.QueryAllFtas")
    @ResponseWrapper(localName = "QueryAllFtasResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.queryagent.QueryAllFtasResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllFtas", output = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllFtasResponse", fault = {
        @FaultAction(className = IQueryAgentQueryAllFtasFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllFtasFaultFault")
    })


    public QueryAllFtasReply queryAllFtas(
            @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
            QueryAllFtasRequest request)
            throws IQueryAgentQueryAllFtasFaultFaultFaultMessage;





    /*
     * 
     * @param request
     * @return
     *     returns com.pelvaro.cds.protocol.worker.queryagent.QueryAllSessionsReply2
     * @throws IQueryAgentQueryAllSessions2FaultFaultFaultMessage
     */
    @WebMethod(operationName = "QueryAllSessions2", action = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllSessions2")
    @WebResult(name = "QueryAllSessions2Result", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "QueryAllSessions2", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.queryagent.QueryAllSessions2")
    @ResponseWrapper(localName = "QueryAllSessions2Response", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.queryagent.QueryAllSessions2Response")
    @Action(input = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllSessions2", output = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllSessions2Response", fault = {
        @FaultAction(className = IQueryAgentQueryAllSessions2FaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllSessions2FaultFault")
    })


    public QueryAllSessionsReply2 queryAllSessions2(
            @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
            QueryAllSessionsRequest request)
            throws IQueryAgentQueryAllSessions2FaultFaultFaultMessage;







    /*
     * 
     * @param request
     * @return
     *     returns com.pelvaro.cds.protocol.worker.queryagent.QueryAllSessionsReply
     * @throws IQueryAgentQueryAllSessionsFaultFaultFaultMessage
     */
    @WebMethod(operationName = "QueryAllSessions", action = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllSessions")
    @WebResult(name = "QueryAllSessionsResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "QueryAllSessions", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.queryagent.QueryAllSessions")
    @ResponseWrapper(localName = "QueryAllSessionsResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.queryagent.QueryAllSessionsResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllSessions", output = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllSessionsResponse", fault = {
        @FaultAction(className = IQueryAgentQueryAllSessionsFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllSessionsFaultFault")
    })


    public QueryAllSessionsReply queryAllSessions(
            @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
            QueryAllSessionsRequest request)
            throws IQueryAgentQueryAllSessionsFaultFaultFaultMessage;





    /*
     * 
     * @param request
     * @return
     *     returns com.pelvaro.cds.protocol.worker.queryagent.QueryStartMenuShortcutIconReply
     * @throws IQueryAgentQueryStartMenuShortcutIconFaultFaultFaultMessage
     */
    @WebMethod(operationName = "QueryStartMenuShortcutIcon", action = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryStartMenuShortcutIcon")
    @WebResult(name = "QueryStartMenuShortcutIconResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "QueryStartMenuShortcutIcon", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.queryagent.QueryStartMenuShortcutIcon")
    @ResponseWrapper(localName = "QueryStartMenuShortcutIconResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.queryagent.QueryStartMenuShortcutIconResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryStartMenuShortcutIcon", output = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryStartMenuShortcutIconResponse", fault = {
        @FaultAction(className = IQueryAgentQueryStartMenuShortcutIconFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryStartMenuShortcutIconFaultFault")
    })



    public QueryStartMenuShortcutIconReply queryStartMenuShortcutIcon(
            @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
            QueryStartMenuShortcutIconRequest request)
            throws IQueryAgentQueryStartMenuShortcutIconFaultFaultFaultMessage;





    /*
     *
     * @param request
     * @return
     *     returns com.pelvaro.cds.protocol.worker.queryagent.QueryUsersReply
     * @throws IQueryAgentQueryUsersFaultFaultFaultMessage
     */
    @WebMethod(operationName = "QueryUsers", action = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryUsers")
    @WebResult(name = "QueryUsersResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
    @RequestWrapper(localName = "QueryUsers", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.queryagent.QueryUsers")
    @ResponseWrapper(localName = "QueryUsersResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.queryagent.QueryUsersResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryUsers", output = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryUsersResponse", fault = {
        @FaultAction(className = IQueryAgentQueryUsersFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryUsersFaultFault")
    })



    public QueryUsersReply queryUsers(
            @WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP")
            QueryUsersRequest request)
            throws IQueryAgentQueryUsersFaultFaultFaultMessage;





    /*
     *
     * @throws IQueryAgentTestFaultFaultFaultMessage
     */
    @WebMethod(operationName = "Test", action = "http://schemas.pelvaro.com/CBP/IQueryAgent/Test")
    @RequestWrapper(localName = "Test", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.queryagent.Test")
    @ResponseWrapper(localName = "TestResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.queryagent.TestResponse")
    @Action(input = "http://schemas.pelvaro.com/CBP/IQueryAgent/Test", output = "http://schemas.pelvaro.com/CBP/IQueryAgent/TestResponse", fault = {
        @FaultAction(className = IQueryAgentTestFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IQueryAgent/TestFaultFault")
    })




    public void test()
            throws IQueryAgentTestFaultFaultFaultMessage;

}
