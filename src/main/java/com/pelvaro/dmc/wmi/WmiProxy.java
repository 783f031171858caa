/*
 * Answers synchronous command messages from the command queue for the plugin. startPlugin
 * registers a delegate that routes each incoming message list to onMessageReceived, which runs
 * executeCommand for every packet and collects the responses in order. Only the Citrix
 * round-trip-time command is handled: it parses a session id from the payload's where clause,
 * reads that session's IcaRTT value from the local machine registry through getIcaRTT, and
 * serializes it as a one-entry reply. Every response carries an Ok status, and failures show only
 * in the message text.
 */
package com.pelvaro.dmc.wmi;

import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.Registry;
import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.common.commandqueueinterface.CommandQueue;
import com.pelvaro.cds.common.commandqueueinterface.PluginCommon;
import com.pelvaro.cds.common.commandqueueinterface.PluginSynchronousMessage;
import com.pelvaro.cds.common.commandqueueinterface.PluginSynchronousMessageList;
import com.pelvaro.cds.common.commandqueueinterface.PluginSynchronousMessageResponse;
import com.pelvaro.cds.common.commandqueueinterface.PluginSynchronousMessageResponseList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.apache.commons.codec.binary.StringUtils;
import org.apache.log4j.Logger;

public class WmiProxy {
    private static final Logger Log = Logger.getLogger(WmiProxy.class);

    public WmiProxy() {
        Log.trace("WmiProxy.WmiProxy: Initializing Director WMI Proxy plugin");
    }

    public void startPlugin() {
        Log.trace("WmiProxy.StartPlugin: Starting Director WMI Proxy plugin");

        // The delegate is registered under this class's canonical name; its run method passes _1
        // to onMessageReceived and stores the returned list in _0.
        CommandQueue.registerProcessSynchronousMessageDelegate(
            new Task.Task1<PluginSynchronousMessageResponseList, PluginSynchronousMessageList>() {
                @Override
                public void run() {
                    _0 = onMessageReceived(_1);
                }
            },
            WmiProxy.class.getCanonicalName());

        String successMessage = "Director WMI Proxy plugin loaded successfully";
        Log.trace(String.format("WmiProxy.StartPlugin: %s", successMessage));

    }

    public static PluginSynchronousMessageResponseList onMessageReceived(PluginSynchronousMessageList message) {
        Log.trace("WmiProxy.OnMessageReceived: OnMessageReceived() called...");
        PluginSynchronousMessageResponseList responseList = new PluginSynchronousMessageResponseList();
        // A fresh list is set first so the loop below has a list to append to; an empty message
        // list yields an empty response list.
        responseList.setResponseList(new LinkedList<PluginSynchronousMessageResponse>());
        for (PluginSynchronousMessage packet : message.getMessageList()) {
            Log.trace("WmiProxy.OnMessageReceived: Received the command : " + packet.getCommandName());
            // Responses are appended in packet order, one per packet.
            PluginSynchronousMessageResponse responsePacket = executeCommand(packet);
            responseList.getResponseList().add(responsePacket);
        }

        Log.trace("WmiProxy.OnMessageReceived: OnMessageReceived() returning...");
        return responseList;
    }

    private static PluginSynchronousMessageResponse executeCommand(PluginSynchronousMessage packet) {

        Log.trace("WmiProxy.ExecuteCommand: ExecuteCommand() is called..... ");

        // These reply objects are built for every packet but are only filled in the
        // round-trip-time case.
        final WmiProxyDataTypes.ArrayOfWmiProxySelectReply ArrayReply =
            new WmiProxyDataTypes.ArrayOfWmiProxySelectReply();

        final ArrayList<WmiProxyDataTypes.WmiProxySelectReply> ListReply = new ArrayList<WmiProxyDataTypes.WmiProxySelectReply>();

        final WmiProxyDataTypes.WmiProxySelectReply SelectReply = new WmiProxyDataTypes.WmiProxySelectReply();

        WmiProxyDataTypes.WmiSelectPayload payload = null;

        final HashMap<String, Object> map = new HashMap<String, Object>();

        PluginSynchronousMessageResponse responsePacket = null;
        String errorMessage = null;
        byte[] reply = null;
        switch (packet.getCommandName()) {
            case CommandNameConstants.WMISelectCitrixRoundTripTime: {
                // -1 marks a missing or unparseable session id, and getIcaRTT returns -1 for any
                // negative id.
                int SessionId = -1;
                payload =
                    SerializerUtil.deserializePayload(WmiProxyDataTypes.WmiSelectPayload.class, packet.getMessage());

                // A where clause such as "SessionId = 3" splits into "SessionId " and " 3", which
                // trim to a match and the id 3. A clause with a second '=', like "SessionId=3 AND
                // Port=1", gives three parts and leaves the id at -1.
                String[] parts = payload != null ? payload.getWhereClause().split("=") : new String[0];
                if (parts.length == 2 && parts[0].trim().equals("SessionId")) {
                    try {
                        // A non-numeric value such as "abc" is logged and leaves the id at -1.
                        SessionId = Integer.parseInt(parts[1].trim());
                    } catch (Exception e) {
                        Log.error(String.format("Fail to parse session id %s", parts[1].trim()));
                    }
                }
                Log.trace(String.format("Session id: %d", SessionId));
                int IcaRTT = getIcaRTT(SessionId);
                // A negative result, from a bad session id or a negative stored value, goes to the
                // error reply. A missing registry key gives 0, so it still yields a Success reply
                // with RoundtripTime 0.
                if (IcaRTT >= 0) {
                    map.put("RoundtripTime", IcaRTT);

                    SelectReply.setResult(map);
                    ListReply.add(SelectReply);
                    ArrayReply.setWmiProxySelectReply(ListReply);

                    // The bytes hold an ArrayOfWmiProxySelectReply with one reply whose Result map
                    // has the single RoundtripTime entry, renamed by SerializerUtil into data
                    // contract map elements.
                    reply = SerializerUtil.serializePayload(ArrayReply);
                    errorMessage = "Success";
                    responsePacket = new PluginSynchronousMessageResponse(PluginCommon.PluginSynchronousMessageSuccessStatus.Ok, errorMessage, reply);
                } else {
                    errorMessage = "Invalid Command : " + packet.getCommandName();
                    // Failures keep the Ok status; the message text, encoded as US-ASCII bytes, is
                    // the only sign of the error.
                    responsePacket = new PluginSynchronousMessageResponse(PluginCommon.PluginSynchronousMessageSuccessStatus.Ok, errorMessage, StringUtils.getBytesUsAscii(errorMessage));
                }
                break;
            }
            default:
                // Reached by every other command name, including the other CommandNameConstants
                // values.
                errorMessage = "Invalid Command : " + packet.getCommandName();
                responsePacket = new PluginSynchronousMessageResponse(
                    PluginCommon.PluginSynchronousMessageSuccessStatus.Ok, errorMessage,
                    StringUtils.getBytesUsAscii(errorMessage));
                break;
        }

        Log.trace("WmiProxy.ExecuteCommand: ExecuteCommand() is returning...");
        return responsePacket;
    }

    /**
     * Opens the session's Connection subkey under the local machine registry, for example
     * Software/Citrix/Ica/Session/2/Connection for id 2, and reads its IcaRTT value with 0 passed
     * as the default. The Registry is closed in the finally block whether or not the lookup
     * throws.
     */
    private static int getIcaRTT(int SessionId) {
        int IcaRTT = 0;
        if (SessionId < 0) {
            return -1;
        }

        final Registry registry = new Registry();
        IRegistryKey registryRoot = null;
        try {
            registryRoot = registry.localMachine()
                    .openSubkey(String.format("Software/Citrix/Ica/Session/%d/Connection", SessionId));
            if (registryRoot != null) {
                IcaRTT = (int)registryRoot.getValue("IcaRTT", 0, Integer.class);
            } else {
                // The result stays 0 here, which the caller treats as a valid time.
                Log.trace("IcaRTT not found");
            }
        } finally {
            registry.close();
        }

        Log.trace(String.format("WmiProxy.getIcaRTT: %d ms", IcaRTT));
        return IcaRTT;
    }

    /**
     * Only logs.
     */
    public void stopPlugin() {
        Log.trace("WmiProxy.StopPlugin: Director WMI Proxy plugin stopped successfully");
    }
}
