/*
 * Serves the IQueryAgent web-service operations at a JAX-WS endpoint whose service, port,
 * namespace and WSDL file are fixed by the annotation below. Each request operation logs its own
 * name at INFO level, writes the incoming request to standard output, and returns a null reply;
 * test only logs. The static logger is the sole shared state, so calls need no particular order
 * and carry nothing from one to the next.
 */
package com.pelvaro.cds.protocol.worker.queryagent;

import java.util.logging.Logger;

import javax.jws.WebService;

/**
 * Because endpointInterface is set, the runtime takes the operation contract from IQueryAgent
 * rather than from this class, so the method signatures here must keep matching that interface.
 */
@WebService(
                      serviceName = "QueryManagerCBPv1_5",
                      portName = "WsHttpBindingIQueryAgentEndpointLinux",
                      targetNamespace = "http://tempuri.org/",
                      wsdlLocation = "file:IQueryAgent.wsdl",
                      endpointInterface = "com.pelvaro.cds.protocol.worker.queryagent.IQueryAgent")
                      
public class WsHttpBindingIQueryAgentEndpointLinuxImpl implements com.pelvaro.cds.protocol.worker.queryagent.IQueryAgent {

    /**
     * Named after this class, so java.util.logging configuration can set the level or handlers for
     * this endpoint's output by that logger name.
     */
    private static final Logger LOG = Logger.getLogger(WsHttpBindingIQueryAgentEndpointLinuxImpl.class.getName());

    @Override
    public com.pelvaro.cds.protocol.worker.queryagent.QueryAllFtasReply queryAllFtas(com.pelvaro.cds.protocol.worker.queryagent.QueryAllFtasRequest input) throws IQueryAgentQueryAllFtasFaultFaultFaultMessage    { 
        LOG.info("Executing operation queryAllFtas");
        // println uses the request's toString, and prints the word null if the runtime passes no
        // request object.
        System.out.println(input);
        com.pelvaro.cds.protocol.worker.queryagent.QueryAllFtasReply _return = null;
        return _return;
    }

    @Override
    public com.pelvaro.cds.protocol.worker.queryagent.QueryUsersReply queryUsers(com.pelvaro.cds.protocol.worker.queryagent.QueryUsersRequest input) throws IQueryAgentQueryUsersFaultFaultFaultMessage    { 
        LOG.info("Executing operation queryUsers");
        System.out.println(input);
        com.pelvaro.cds.protocol.worker.queryagent.QueryUsersReply _return = null;
        return _return;
    }

    @Override
    public com.pelvaro.cds.protocol.worker.queryagent.QueryAllStartMenuShortcutsReply queryAllStartMenuShortcuts(com.pelvaro.cds.protocol.worker.queryagent.QueryAllStartMenuShortcutsRequest input) throws IQueryAgentQueryAllStartMenuShortcutsFaultFaultFaultMessage    { 
        LOG.info("Executing operation queryAllStartMenuShortcuts");
        System.out.println(input);
        com.pelvaro.cds.protocol.worker.queryagent.QueryAllStartMenuShortcutsReply _return = null;
        return _return;
    }

    @Override
    public com.pelvaro.cds.protocol.worker.queryagent.QueryAllSessionsReply queryAllSessions(com.pelvaro.cds.protocol.worker.queryagent.QueryAllSessionsRequest input) throws IQueryAgentQueryAllSessionsFaultFaultFaultMessage    { 
        LOG.info("Executing operation queryAllSessions");
        System.out.println(input);
        com.pelvaro.cds.protocol.worker.queryagent.QueryAllSessionsReply _return = null;
        return _return;
    }

    @Override
    public com.pelvaro.cds.protocol.worker.queryagent.QueryStartMenuShortcutIconReply queryStartMenuShortcutIcon(com.pelvaro.cds.protocol.worker.queryagent.QueryStartMenuShortcutIconRequest input) throws IQueryAgentQueryStartMenuShortcutIconFaultFaultFaultMessage    { 
        LOG.info("Executing operation queryStartMenuShortcutIcon");
        System.out.println(input);
        com.pelvaro.cds.protocol.worker.queryagent.QueryStartMenuShortcutIconReply _return = null;
        return _return;
    }

    /**
     * test takes no request and returns no reply, so its only effect is the log line.
     */
    @Override
    public void test() throws IQueryAgentTestFaultFaultFaultMessage    { 
        LOG.info("Executing operation test");
    }

    /**
     * Takes the same QueryAllSessionsRequest type as queryAllSessions but answers with the
     * separate QueryAllSessionsReply2 type.
     */
    @Override
    public com.pelvaro.cds.protocol.worker.queryagent.QueryAllSessionsReply2 queryAllSessions2(com.pelvaro.cds.protocol.worker.queryagent.QueryAllSessionsRequest input) throws IQueryAgentQueryAllSessions2FaultFaultFaultMessage    { 
        LOG.info("Executing operation queryAllSessions2");
        System.out.println(input);
        com.pelvaro.cds.protocol.worker.queryagent.QueryAllSessionsReply2 _return = null;
        return _return;
    }

}
