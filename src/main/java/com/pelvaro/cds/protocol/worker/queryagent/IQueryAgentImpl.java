/*
 * Serves the query agent contract over SOAP. Each operation logs its own name, prints its request
 * to standard output and returns null, and none of them throws its declared fault. No state is
 * kept between calls apart from the shared class logger.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * Binds this class to the QueryManagerCBPv1_5 service and the named port in the tempuri namespace,
 * loading IQueryAgent.wsdl. Because endpointInterface is set, the operation, wrapper and action
 * mappings all come from IQueryAgent and not from annotations here.
 */
@WebService(serviceName = "QueryManagerCBPv1_5", portName = "WsHttpBindingIQueryAgentEndpointLinux", targetNamespace = "http://tempuri.org/", wsdlLocation = "IQueryAgent.wsdl", endpointInterface = "com.pelvaro.cds.protocol.worker.queryagent.IQueryAgent")
public class IQueryAgentImpl implements IQueryAgent {
	
	private static final Logger LOG = Logger.getLogger(IQueryAgentImpl.class.getName());
	
	@Override
	public QueryAllFtasReply queryAllFtas(QueryAllFtasRequest request) throws IQueryAgentQueryAllFtasFaultFaultFaultMessage {
		LOG.info("Executing operation queryAllFtas");
		// Writes the request to standard output through its toString, separately from the logger.
		System.out.println(request);
		QueryAllFtasReply _return = null;
		return _return;
	}
	
	@Override
	public QueryUsersReply queryUsers(QueryUsersRequest request)
			throws IQueryAgentQueryUsersFaultFaultFaultMessage {
		LOG.info("Executing operation queryUsers");
		System.out.println(request);
		QueryUsersReply _return = null;
		return _return;
	}
	
	@Override
	public QueryAllStartMenuShortcutsReply queryAllStartMenuShortcuts(QueryAllStartMenuShortcutsRequest request)
			throws IQueryAgentQueryAllStartMenuShortcutsFaultFaultFaultMessage {
		LOG.info("Executing operation queryAllStartMenuShortcuts");
		System.out.println(request);
		QueryAllStartMenuShortcutsReply _return = null;
		return _return;
	}
	
	@Override
	public QueryAllSessionsReply queryAllSessions(QueryAllSessionsRequest request)
			throws IQueryAgentQueryAllSessionsFaultFaultFaultMessage {
		LOG.info("Executing operation queryAllSessions");
		System.out.println(request);
		QueryAllSessionsReply _return = null;
		return _return;
	}
	
	@Override
	public QueryStartMenuShortcutIconReply queryStartMenuShortcutIcon(QueryStartMenuShortcutIconRequest request)
			throws IQueryAgentQueryStartMenuShortcutIconFaultFaultFaultMessage {
		LOG.info("Executing operation queryStartMenuShortcutIcon");
		System.out.println(request);
		QueryStartMenuShortcutIconReply _return = null;
		return _return;
	}
	
	@Override
	public void test() throws IQueryAgentTestFaultFaultFaultMessage {
		// Nothing is printed here because test takes no request.
		LOG.info("Executing operation test");
	}
	
	/**
	 * Takes the same QueryAllSessionsRequest type as queryAllSessions but declares its own reply
	 * type and its own fault exception.
	 */
	@Override
	public QueryAllSessionsReply2 queryAllSessions2(QueryAllSessionsRequest request)
			throws IQueryAgentQueryAllSessions2FaultFaultFaultMessage {
		LOG.info("Executing operation queryAllSessions2");
		System.out.println(request);
		QueryAllSessionsReply2 _return = null;
		return _return;
	}
	
}
