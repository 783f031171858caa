/*
 * Declares the SOAP contract of a query agent: five request-reply operations return file type
 * associations, users, start menu shortcuts, sessions and the icon of one start menu shortcut, and
 * a sixth, test, takes and returns nothing. Each query operation takes one element named
 * "request", wrapped in its own request wrapper class, and returns its reply type inside a
 * matching response wrapper, all in the CBP namespace. Each operation also declares its own
 * checked fault exception, which carries a Fault detail with a message and an ErrorType reason. An
 * implementing class that names this interface as its endpointInterface takes all of these
 * bindings from here, so changing a name, namespace or action string here changes the messages on
 * the wire.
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
 * Names the port type IQueryAgent in the CBP namespace. Every SOAP action below is built from this
 * namespace, then the interface name, then the operation name. For example, QueryUsers uses
 * .../CBP/IQueryAgent/QueryUsers as its input action, appends Response for its output action and
 * appends FaultFault for its fault action. These strings are spelled out in each annotation rather
 * than derived, so renaming the interface or the namespace means editing each of them by hand to
 * keep them in step.
 */
@WebService(targetNamespace = "http://schemas.pelvaro.com/CBP", name = "IQueryAgent")
@XmlSeeAlso({
	// Adds ObjectFactory to the JAXB context built for this service, so the types reachable
	// through its factory methods are bound as well, not only the ones named directly in the
	// method signatures. This matters for element types that appear only inside wrappers or fault
	// details and would otherwise be unknown when a message is marshalled or unmarshalled.
	ObjectFactory.class
})
public interface IQueryAgent {
	
	/**
	 * Returns information about all file type associations.
	 * 
	 * 
	 */
	@WebMethod(operationName = "QueryAllFtas", action = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllFtas")
	@WebResult(name = "QueryAllFtasResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
	@RequestWrapper(localName = "QueryAllFtas", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.queryagent.QueryAllFtas")
	@ResponseWrapper(localName = "QueryAllFtasResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.queryagent.QueryAllFtasResponse")
	@Action(input = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllFtas", output = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllFtasResponse", fault = {
		@FaultAction(className = IQueryAgentQueryAllFtasFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllFtasFaultFault")
	})
	public QueryAllFtasReply queryAllFtas(
			@WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP") QueryAllFtasRequest request)
			throws IQueryAgentQueryAllFtasFaultFaultFaultMessage;
	
	/**
	 * Returns information about users.
	 * 
	 * 
	 */
	@WebMethod(operationName = "QueryUsers", action = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryUsers")
	@WebResult(name = "QueryUsersResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
	@RequestWrapper(localName = "QueryUsers", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.queryagent.QueryUsers")
	@ResponseWrapper(localName = "QueryUsersResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.queryagent.QueryUsersResponse")
	@Action(input = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryUsers", output = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryUsersResponse", fault = {
		@FaultAction(className = IQueryAgentQueryUsersFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryUsersFaultFault")
	})
	public QueryUsersReply queryUsers(
			@WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP") QueryUsersRequest request)
			throws IQueryAgentQueryUsersFaultFaultFaultMessage;
	
	/**
	 * Returns information about all start menu shortcuts.
	 * 
	 * 
	 */
	@WebMethod(operationName = "QueryAllStartMenuShortcuts", action = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllStartMenuShortcuts")
	@WebResult(name = "QueryAllStartMenuShortcutsResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
	@RequestWrapper(localName = "QueryAllStartMenuShortcuts", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.queryagent.QueryAllStartMenuShortcuts")
	@ResponseWrapper(localName = "QueryAllStartMenuShortcutsResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.queryagent.QueryAllStartMenuShortcutsResponse")
	@Action(input = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllStartMenuShortcuts", output = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllStartMenuShortcutsResponse", fault = {
		@FaultAction(className = IQueryAgentQueryAllStartMenuShortcutsFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllStartMenuShortcutsFaultFault")
	})
	public QueryAllStartMenuShortcutsReply queryAllStartMenuShortcuts(
			@WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP") QueryAllStartMenuShortcutsRequest request)
			throws IQueryAgentQueryAllStartMenuShortcutsFaultFaultFaultMessage;
	
	/**
	 * Returns information about all sessions.
	 * 
	 * 
	 */
	@WebMethod(operationName = "QueryAllSessions", action = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllSessions")
	@WebResult(name = "QueryAllSessionsResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
	@RequestWrapper(localName = "QueryAllSessions", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.queryagent.QueryAllSessions")
	@ResponseWrapper(localName = "QueryAllSessionsResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.queryagent.QueryAllSessionsResponse")
	@Action(input = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllSessions", output = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllSessionsResponse", fault = {
		@FaultAction(className = IQueryAgentQueryAllSessionsFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryAllSessionsFaultFault")
	})
	public QueryAllSessionsReply queryAllSessions(
			@WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP") QueryAllSessionsRequest request)
			throws IQueryAgentQueryAllSessionsFaultFaultFaultMessage;
	
	/**
	 * Extracts the icon for a given StartMenuShortcut.
	 * 
	 * 
	 */
	@WebMethod(operationName = "QueryStartMenuShortcutIcon", action = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryStartMenuShortcutIcon")
	@WebResult(name = "QueryStartMenuShortcutIconResult", targetNamespace = "http://schemas.pelvaro.com/CBP")
	@RequestWrapper(localName = "QueryStartMenuShortcutIcon", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.queryagent.QueryStartMenuShortcutIcon")
	@ResponseWrapper(localName = "QueryStartMenuShortcutIconResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.queryagent.QueryStartMenuShortcutIconResponse")
	@Action(input = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryStartMenuShortcutIcon", output = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryStartMenuShortcutIconResponse", fault = {
		@FaultAction(className = IQueryAgentQueryStartMenuShortcutIconFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IQueryAgent/QueryStartMenuShortcutIconFaultFault")
	})
	public QueryStartMenuShortcutIconReply queryStartMenuShortcutIcon(
			@WebParam(name = "request", targetNamespace = "http://schemas.pelvaro.com/CBP") QueryStartMenuShortcutIconRequest request)
			throws IQueryAgentQueryStartMenuShortcutIconFaultFaultFaultMessage;
	
	// Test has no parameter and no WebResult, so nothing goes into the Test request wrapper and
	// nothing comes back in TestResponse. It is not one-way: it keeps an output action and
	// declares a fault exception, so a caller blocks until an empty reply or a Test fault arrives.
	// That makes it a round trip that exercises the endpoint, its addressing actions and its fault
	// path without sending or receiving any query data.
	@WebMethod(operationName = "Test", action = "http://schemas.pelvaro.com/CBP/IQueryAgent/Test")
	@RequestWrapper(localName = "Test", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.queryagent.Test")
	@ResponseWrapper(localName = "TestResponse", targetNamespace = "http://schemas.pelvaro.com/CBP", className = "com.pelvaro.cds.protocol.worker.queryagent.TestResponse")
	@Action(input = "http://schemas.pelvaro.com/CBP/IQueryAgent/Test", output = "http://schemas.pelvaro.com/CBP/IQueryAgent/TestResponse", fault = {
		@FaultAction(className = IQueryAgentTestFaultFaultFaultMessage.class, value = "http://schemas.pelvaro.com/CBP/IQueryAgent/TestFaultFault")
	})
	public void test()
			throws IQueryAgentTestFaultFaultFaultMessage;
	
}
