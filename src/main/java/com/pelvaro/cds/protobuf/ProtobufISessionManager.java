/*
 * Implements the worker's session-manager operations by relaying each call to a broker agent as a
 * protobuf message and converting the answer back. Each public operation converts its request into
 * a CBPTypes message with the private Convert2Protobuf helpers and serializes it. It wraps the
 * bytes with ProtobufCbp.BuildWorkerMessage, using the ISessionManager interface and an
 * operation-specific WorkerMethod, and sends them with Uds.SendToBrokerAgent. The returned data is
 * parsed into the matching CBPTypes reply and mapped back through the Convert2CBP helpers. A null
 * response or an unparseable payload is logged and yields a freshly constructed, unpopulated reply
 * instead of an exception. All helpers are static, and the class holds no state beyond its logger.
 */
package com.pelvaro.cds.protobuf;

import com.pelvaro.cds.protocol.worker.sessionmanager.ArrayOfKeyValueOfguidstring;
import com.pelvaro.cds.protocol.worker.sessionmanager.ArrayOfSynchronousMessage;
import com.pelvaro.cds.protocol.worker.sessionmanager.ArrayOfSynchronousMessageResponse;
import com.pelvaro.cds.protocol.worker.sessionmanager.Message;
import com.pelvaro.cds.protocol.worker.sessionmanager.MessageStyle;
import com.pelvaro.cds.protocol.worker.sessionmanager.ReRegisterNowReply;
import com.pelvaro.cds.protocol.worker.sessionmanager.ReRegisterNowRequest;
import com.pelvaro.cds.protocol.worker.sessionmanager.RebootReply;
import com.pelvaro.cds.protocol.worker.sessionmanager.RebootRequest;
import com.pelvaro.cds.protocol.worker.sessionmanager.Reply;
import com.pelvaro.cds.protocol.worker.sessionmanager.SessionList;
import com.pelvaro.cds.protocol.worker.sessionmanager.SuccessStatus;
import com.pelvaro.cds.protocol.worker.sessionmanager.SynchronousMessage;
import com.pelvaro.cds.protocol.worker.sessionmanager.SynchronousMessageList;
import com.pelvaro.cds.protocol.worker.sessionmanager.SynchronousMessageResponse;
import com.pelvaro.cds.protocol.worker.sessionmanager.SynchronousMessageResponseList;
import com.pelvaro.cds.protocol.worker.sessionmanager.WsHttpBindingISessionManagerEndpointLinuxImpl;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Overrides the generated endpoint's operations; every override follows the same build, send,
 * parse and convert sequence, differing only in request type, WorkerMethod value and reply type.
 */
public class ProtobufISessionManager extends WsHttpBindingISessionManagerEndpointLinuxImpl
{
    /**
     * Every helper and operation writes Enter/Exit trace lines to this logger; paths that return
     * early skip the Exit line.
     */
    private static final Logger Log = Logger.getLogger(ProtobufISessionManager.class);

    /**
     * Copies each map entry, key and value unchanged, into a new key/value array in the map's
     * iteration order; for example, a map with the single entry k1 -> r1 yields an array holding
     * one KeyValueOfguidstring with key k1 and value r1.
     */
    private static ArrayOfKeyValueOfguidstring Convert2CBPArrayOfKeyValueOfguidstring(Map<String, String> map)
    {
        Log.trace("Enter Convert2CBPArrayOfKeyValueOfguidstring");
        ArrayOfKeyValueOfguidstring kvp = new ArrayOfKeyValueOfguidstring();
        // A null map yields an empty array rather than null, so callers can assign the result
        // directly.
        if (map == null) {
            return kvp;
        }

        for (java.util.Map.Entry<String, String> mp : map.entrySet()) {
            ArrayOfKeyValueOfguidstring.KeyValueOfguidstring dstkvp = new ArrayOfKeyValueOfguidstring.KeyValueOfguidstring();
            dstkvp.setKey(mp.getKey());
            dstkvp.setValue(mp.getValue());
            kvp.getKeyValueOfguidstring().add(dstkvp);
        }

        Log.trace("Exit Convert2CBPArrayOfKeyValueOfguidstring");
        return kvp;
    }

    /**
     * Maps a broker session-manager reply to the service Reply by filling its three failure
     * fields: plain failed names, failed session keys, and keys paired with a reason string. The
     * argument must be non-null; the callers only pass what parseFrom returned.
     */
    private static Reply Convert2CBPReply(CBPTypes.SessionManagerReply result)
    {
        Log.trace("Enter Convert2CBPReply");
        Reply reply = new Reply();

        reply.setFailed(ProtobufCommon.Convert2CBPISessionManagerListofString(result.getFailedList()));
        reply.setFailedSessionKeys(ProtobufCommon
                .Convert2CBPISessionManagerArrayOfGuid(result.getFailedSessionKeysList()));
        reply.setFailedSessionKeysWithReason(Convert2CBPArrayOfKeyValueOfguidstring(result.getFailedSessionKeysWithReasonMap()));

        Log.trace("Exit Convert2CBPReply");
        return reply;
    }

    /**
     * Only the success flag is carried over; nothing else is set on the service reply.
     */
    private static RebootReply Convert2CBPRebootReply(CBPTypes.RebootReply result)
    {
        Log.trace("Enter Convert2CBPRebootReply");

        RebootReply reply = new RebootReply();
        reply.setSuccess(result.getSuccess());

        Log.trace("Exit Convert2CBPRebootReply");
        return reply;
    }

    /**
     * Translates the protobuf status to the service status, treating anything that is not Ok or
     * InvalidCommand as FAIL.
     */
    private static SuccessStatus Convert2CBPSuccessStatus(CBPTypes.SuccessStatus successStatus)
    {
        Log.trace("Enter Convert2CBPSuccessStatus");
        // FAIL is the starting value so that both a null input and any enum constant outside the
        // three cases end as a failure rather than a success.
        SuccessStatus status = SuccessStatus.FAIL;

        if (successStatus == null) {
            return status;
        }

        switch (successStatus) {
        case Fail:
            status = SuccessStatus.FAIL;
            break;
        case Ok:
            status = SuccessStatus.OK;
            break;
        case InvalidCommand:
            status = SuccessStatus.INVALID_COMMAND;
            break;
        default:
            break;
        }

        Log.trace("Exit Convert2CBPSuccessStatus");
        return status;
    }

    /**
     * Builds the service response array with one entry per protobuf response, preserving order.
     * The status goes through Convert2CBPSuccessStatus, the error text through
     * ProtobufCommon.Convert2CBPString, and the compressed payload is copied out as a byte array.
     * A null list gives an empty array.
     */
    private static ArrayOfSynchronousMessageResponse Convert2CBPArrayOfSynchronousMessageResponse(
            List<CBPTypes.SynchronousMessageResponse> list)
    {
        Log.trace("Enter Convert2CBPArrayOfSynchronousMessageResponse");
        ArrayOfSynchronousMessageResponse array = new ArrayOfSynchronousMessageResponse();

        if (list == null) {
            return array;
        }

        for (CBPTypes.SynchronousMessageResponse r : list) {
            SynchronousMessageResponse smr = new SynchronousMessageResponse();
            smr.setStatus(Convert2CBPSuccessStatus(r.getStatus()));
            smr.setErrorMessage(ProtobufCommon.Convert2CBPString(r.getErrorMessage()));
            // ByteString.toByteArray returns a new array, so the service object does not share
            // storage with the parsed protobuf message.
            smr.setGZippedMessage(r.getGZippedMessage().toByteArray());
            array.getSynchronousMessageResponse().add(smr);
        }

        Log.trace("Exit Convert2CBPArrayOfSynchronousMessageResponse");
        return array;
    }

    /**
     * Wraps the converted response array in the list type returned by executeCommands;
     * getResponseListList is the protobuf accessor for the repeated field and yields an empty list
     * when the broker sent no responses.
     */
    private static SynchronousMessageResponseList Convert2CBPSynchronousMessageResponseList(
            CBPTypes.SynchronousMessageResponseList result)
    {
        Log.trace("Enter Convert2CBPSynchronousMessageResponseList");
        SynchronousMessageResponseList reply = new SynchronousMessageResponseList();

        reply.setResponseList(Convert2CBPArrayOfSynchronousMessageResponse(result.getResponseListList()));

        Log.trace("Exit Convert2CBPSynchronousMessageResponseList");
        return reply;
    }

    /**
     * As with the reboot conversion, only the success flag is copied.
     */
    private static ReRegisterNowReply Convert2CBPReRegisterNowReply(CBPTypes.ReRegisterNowReply result)
    {
        Log.trace("Enter Convert2CBPReRegisterNowReply");

        ReRegisterNowReply reply = new ReRegisterNowReply();
        reply.setSuccess(result.getSuccess());

        Log.trace("Exit Convert2CBPReRegisterNowReply");
        return reply;
    }

    /**
     * Converts the service session list into its protobuf form, passing sessions, session keys,
     * maximum wait time and reason through the ProtobufCommon converters.
     */
    private static CBPTypes.SessionList Convert2ProtobufSessionList(SessionList sessions)
    {
        Log.trace("Enter Convert2ProtobufSessionList");
        // A null list becomes the protobuf default instance, whose repeated fields are empty and
        // whose scalars hold their defaults, so the caller still gets a complete message to
        // serialize.
        if (sessions == null) {
            return CBPTypes.SessionList.getDefaultInstance();
        }
        CBPTypes.SessionList sessionList = CBPTypes.SessionList
                .newBuilder()
                .addAllSessions(ProtobufCommon.Convert2ProtobufStringList(sessions.getSessions()))
                .addAllSessionKeys(ProtobufCommon.Convert2ProtobufGuidList(sessions.getSessionKeys()))
                .setMaximumWaitTime(ProtobufCommon.Convert2ProtobufInt(sessions.getMaximumWaitTime()))
                .setReason(ProtobufCommon.Convert2ProtobufString(sessions.getReason())).build();
        Log.trace("Exit Convert2ProtobufSessionList");
        return sessionList;
    }

    /**
     * Maps the service message style to the protobuf enum one to one, with Critical as the
     * fallback for any constant not listed. The switch dereferences style, so it must be non-null;
     * Convert2ProtobufMessage passes the value straight from the message.
     */
    private static CBPTypes.MessageStyle Convert2ProtobufMessageStyle(MessageStyle style)
    {
        Log.trace("Enter Convert2ProtobufMessageStyle");

        CBPTypes.MessageStyle messageStyle = CBPTypes.MessageStyle.Critical;

        switch (style) {
        case CRITICAL:
            messageStyle = CBPTypes.MessageStyle.Critical;
            break;

        case QUESTION:
            messageStyle = CBPTypes.MessageStyle.Question;
            break;

        case EXCLAMATION:
            messageStyle = CBPTypes.MessageStyle.Exclamation;
            break;

        case INFORMATION:
            messageStyle = CBPTypes.MessageStyle.Information;
            break;

        default:
            break;
        }

        Log.trace("Exit Convert2ProtobufMessageStyle");
        return messageStyle;
    }

    /**
     * A null message becomes the default instance; otherwise text and title go through
     * ProtobufCommon.Convert2ProtobufString and style through Convert2ProtobufMessageStyle.
     */
    private static CBPTypes.Message Convert2ProtobufMessage(Message message)
    {
        Log.trace("Enter Convert2ProtobufMessage");

        if (message == null) {
            return CBPTypes.Message.getDefaultInstance();
        }
        CBPTypes.Message pbMessage = CBPTypes.Message.newBuilder().setText(ProtobufCommon.Convert2ProtobufString(message.getText()))
                .setTitle(ProtobufCommon.Convert2ProtobufString(message.getTitle()))
                .setStyle(Convert2ProtobufMessageStyle(message.getStyle())).build();
        Log.trace("Exit Convert2ProtobufMessage");
        return pbMessage;
    }

    /**
     * No field of the service request is read, so the null path and the normal path both produce a
     * protobuf request with nothing set, and reboot sends an empty payload either way.
     */
    private static CBPTypes.RebootRequest Convert2ProtobufRebootRequest(RebootRequest request)
    {
        Log.trace("Enter Convert2ProtobufRebootRequest");

        if (request == null) {
            return CBPTypes.RebootRequest.getDefaultInstance();
        }
        CBPTypes.RebootRequest pbRequest = CBPTypes.RebootRequest.newBuilder().build();

        Log.trace("Exit Convert2ProtobufRebootRequest");
        return pbRequest;
    }

    /**
     * Converts each service synchronous message, in order, to its protobuf form; a null array
     * gives an empty mutable list.
     */
    private static List<CBPTypes.SynchronousMessage> Convert2ProtobufListOfSynchronousMessage(ArrayOfSynchronousMessage array)
    {
        Log.trace("Enter Convert2ProtobufListOfSynchronousMessage");
        List<CBPTypes.SynchronousMessage> list = new ArrayList<CBPTypes.SynchronousMessage>();

        if (array == null) {
            return list;
        }

        for (SynchronousMessage message : array.getSynchronousMessage()) {
            // The command name is handed to the builder unchanged, unlike the payload, so it must
            // be non-null: protobuf setters reject null.
            CBPTypes.SynchronousMessage pbMessage = CBPTypes.SynchronousMessage.newBuilder()
                    .setCommandName(message.getCommandName())
                    .setGZippedMessage(ProtobufCommon.Convert2ProtobufByteString(message.getGZippedMessage())).build();
            list.add(pbMessage);
        }
        Log.trace("Exit Convert2ProtobufListOfSynchronousMessage");
        return list;
    }

    /**
     * Null becomes the default instance, an empty message list; otherwise the converted messages
     * are added in their original order.
     */
    private static CBPTypes.SynchronousMessageList Convert2ProtobufSynchronousMessageList(SynchronousMessageList messageList)
    {
        Log.trace("Enter Convert2ProtobufSynchronousMessageList");

        if (messageList == null) {
            return CBPTypes.SynchronousMessageList.getDefaultInstance();
        }
        CBPTypes.SynchronousMessageList pbMessageList = CBPTypes.SynchronousMessageList.newBuilder()
                .addAllMessageList(Convert2ProtobufListOfSynchronousMessage(messageList.getMessageList())).build();

        Log.trace("Exit Convert2ProtobufSynchronousMessageList");
        return pbMessageList;
    }

    /**
     * As with the reboot request, nothing is read from the input, and the result is always an
     * empty message.
     */
    private static CBPTypes.ReRegisterNowRequest Convert2ProtobufReRegisterNowRequest(ReRegisterNowRequest request)
    {
        Log.trace("Enter Convert2ProtobufReRegisterNowRequest");

        if (request == null) {
            return CBPTypes.ReRegisterNowRequest.getDefaultInstance();
        }
        CBPTypes.ReRegisterNowRequest pbRequest = CBPTypes.ReRegisterNowRequest.newBuilder().build();

        Log.trace("Exit Convert2ProtobufReRegisterNowRequest");
        return pbRequest;
    }

    /**
     * Sends the session list to the broker agent under WorkerMethod.Disconnect_Worker and returns
     * the failure details from its SessionManagerReply.
     */
    @Override
    public Reply disconnect(SessionList request)
    {
        Log.trace("Enter disconnect");
        // This empty reply is the result whenever no usable answer comes back, so callers never
        // receive null from this method.
        Reply reply = new Reply();

        CBPTypes.SessionList pbRequest = Convert2ProtobufSessionList(request);

        // The request is serialized with toByteString and wrapped together with the interface and
        // method identifiers; the send returns the broker agent's answer or null.
        ProtobufMessage message = Uds
                .SendToBrokerAgent(ProtobufCbp.BuildWorkerMessage(CBPTypes.WorkerInterface.ISessionManager, CBPTypes.WorkerMethod.Disconnect_Worker,
                        pbRequest.toByteString()));

        // Only a null answer is caught here; an answer whose data is empty still parses as a
        // default SessionManagerReply and converts to a Reply with empty failure lists.
        if (null == message) {
            Log.info("disconnect: Got zero byte or null reply from Broker Agent");
            return reply;
        }

        try {
            // parseFrom throws InvalidProtocolBufferException for data that is not a valid
            // SessionManagerReply; the catch logs the message at error level and the exception at
            // debug level, and reply stays the empty one created above.
            CBPTypes.SessionManagerReply resultMsg = CBPTypes.SessionManagerReply.parseFrom(message.getData());
            reply = Convert2CBPReply(resultMsg);
        } catch (InvalidProtocolBufferException e) {

            Log.error(e.getMessage());
            Log.debug(e);
        }

        Log.trace("Exit disconnect");

        return reply;
    }

    /**
     * Follows the same flow as disconnect, sending the session list with WorkerMethod.LogOff.
     */
    @Override
    public Reply logOff(SessionList request)
    {
        Log.trace("Enter logOff");
        Reply reply = new Reply();

        CBPTypes.SessionList pbRequest = Convert2ProtobufSessionList(request);

        ProtobufMessage message = Uds
                .SendToBrokerAgent(ProtobufCbp.BuildWorkerMessage(CBPTypes.WorkerInterface.ISessionManager, CBPTypes.WorkerMethod.LogOff,
                        pbRequest.toByteString()));

        if (null == message) {
            Log.info("logOff: Got zero byte or null reply from Broker Agent");
            return reply;
        }

        try {
            CBPTypes.SessionManagerReply resultMsg = CBPTypes.SessionManagerReply.parseFrom(message.getData());
            reply = Convert2CBPReply(resultMsg);
        } catch (InvalidProtocolBufferException e) {

            Log.error(e.getMessage());
            Log.debug(e);
        }

        Log.trace("Exit logOff");

        return reply;
    }

    /**
     * Sends the session list and the message together in one SendMessageRequest under
     * WorkerMethod.SendMessage; the converters replace a null argument with the corresponding
     * default instance.
     */
    @Override
    public Reply sendMessage(SessionList sessionList, Message msg)
    {
        Log.trace("Enter sendMessage");
        Reply reply = new Reply();

        CBPTypes.SendMessageRequest pbRequest = CBPTypes.SendMessageRequest.newBuilder()
                .setSessionList(Convert2ProtobufSessionList(sessionList)).setMessage(Convert2ProtobufMessage(msg)).build();

        ProtobufMessage message = Uds.SendToBrokerAgent(ProtobufCbp.BuildWorkerMessage(CBPTypes.WorkerInterface.ISessionManager,
                CBPTypes.WorkerMethod.SendMessage, pbRequest.toByteString()));

        if (null == message) {
            Log.info("sendMessage: Got zero byte or null reply from Broker Agent");
            return reply;
        }

        try {
            CBPTypes.SessionManagerReply resultMsg = CBPTypes.SessionManagerReply.parseFrom(message.getData());
            reply = Convert2CBPReply(resultMsg);
        } catch (InvalidProtocolBufferException e) {

            Log.error(e.getMessage());
            Log.debug(e);
        }

        Log.trace("Exit sendMessage");

        return reply;
    }

    /**
     * Uses the same relay pattern, but the reply is parsed as a RebootReply, so on a missing or
     * unparseable answer the caller gets a RebootReply whose success flag was never set.
     */
    @Override
    public RebootReply reboot(RebootRequest request)
    {
        Log.trace("Enter reboot");
        RebootReply reply = new RebootReply();

        CBPTypes.RebootRequest pbRequest = Convert2ProtobufRebootRequest(request);

        ProtobufMessage message = Uds.SendToBrokerAgent(ProtobufCbp.BuildWorkerMessage(CBPTypes.WorkerInterface.ISessionManager,
                CBPTypes.WorkerMethod.Reboot, pbRequest.toByteString()));

        if (null == message) {
            Log.info("reboot: Got zero byte or null reply from Broker Agent");
            return reply;
        }

        try {
            CBPTypes.RebootReply resultMsg = CBPTypes.RebootReply.parseFrom(message.getData());
            reply = Convert2CBPRebootReply(resultMsg);
        } catch (InvalidProtocolBufferException e) {

            Log.error(e.getMessage());
            Log.debug(e);
        }

        Log.trace("Exit reboot");

        return reply;
    }

    /**
     * Forwards the service name and the batch of compressed commands; the result holds the broker
     * agent's responses converted in the order they arrived.
     */
    @Override
    public SynchronousMessageResponseList executeCommands(String serviceName, SynchronousMessageList messages)
    {
        Log.trace("Enter executeCommands");
        SynchronousMessageResponseList reply = new SynchronousMessageResponseList();

        // serviceName goes straight into the protobuf builder, which rejects null, so the caller
        // must supply a non-null name.
        CBPTypes.ExecuteCommandsRequest pbRequest = CBPTypes.ExecuteCommandsRequest.newBuilder().setServiceName(serviceName)
                .setMessages(Convert2ProtobufSynchronousMessageList(messages)).build();

        ProtobufMessage message = Uds.SendToBrokerAgent(ProtobufCbp.BuildWorkerMessage(CBPTypes.WorkerInterface.ISessionManager,
                CBPTypes.WorkerMethod.ExecuteCommands, pbRequest.toByteString()));

        if (null == message) {
            Log.info("executeCommands: Got zero byte or null reply from Broker Agent");
            return reply;
        }

        try {
            CBPTypes.SynchronousMessageResponseList resultMsg = CBPTypes.SynchronousMessageResponseList.parseFrom(message
                    .getData());
            reply = Convert2CBPSynchronousMessageResponseList(resultMsg);
        } catch (InvalidProtocolBufferException e) {

            Log.error(e.getMessage());
            Log.debug(e);
        }

        Log.trace("Exit executeCommands");

        return reply;
    }

    /**
     * Sends an empty ReRegisterNowRequest under WorkerMethod.ReRegisterNow and returns the success
     * flag from the parsed reply.
     */
    @Override
    public ReRegisterNowReply reRegisterNow(ReRegisterNowRequest request)
    {
        Log.trace("Enter reRegisterNow");
        ReRegisterNowReply reply = new ReRegisterNowReply();

        CBPTypes.ReRegisterNowRequest pbRequest = Convert2ProtobufReRegisterNowRequest(request);

        ProtobufMessage message = Uds.SendToBrokerAgent(ProtobufCbp.BuildWorkerMessage(CBPTypes.WorkerInterface.ISessionManager,
                CBPTypes.WorkerMethod.ReRegisterNow, pbRequest.toByteString()));

        if (null == message) {
            Log.info("reRegisterNow: Got zero byte or null reply from Broker Agent");
            return reply;
        }

        try {
            CBPTypes.ReRegisterNowReply resultMsg = CBPTypes.ReRegisterNowReply.parseFrom(message.getData());
            reply = Convert2CBPReRegisterNowReply(resultMsg);
        } catch (InvalidProtocolBufferException e) {

            Log.error(e.getMessage());
            Log.debug(e);
        }

        Log.trace("Exit reRegisterNow");

        return reply;
    }

    /**
     * notifyUser is passed through alongside the session list. A null value is sent as false.
     */
    @Override
    public Reply startRecording(SessionList sessions, Boolean notifyUser)
    {
        Log.trace("Enter startRecording");
        Reply reply = new Reply();

        // The session list and the flag travel in one StartRecordingRequest, and the answer is
        // read as a SessionManagerReply, the same as in disconnect.
        CBPTypes.StartRecordingRequest pbRequest = CBPTypes.StartRecordingRequest.newBuilder()
                .setSessionList(Convert2ProtobufSessionList(sessions)).setNotifyUser(Boolean.TRUE.equals(notifyUser)).build();

        ProtobufMessage message = Uds.SendToBrokerAgent(ProtobufCbp.BuildWorkerMessage(CBPTypes.WorkerInterface.ISessionManager,
                CBPTypes.WorkerMethod.StartRecording, pbRequest.toByteString()));

        if (null == message) {
            Log.info("startRecording: Got zero byte or null reply from Broker Agent");
            return reply;
        }

        try {
            CBPTypes.SessionManagerReply resultMsg = CBPTypes.SessionManagerReply.parseFrom(message.getData());
            reply = Convert2CBPReply(resultMsg);
        } catch (InvalidProtocolBufferException e) {

            Log.error(e.getMessage());
            Log.debug(e);
        }

        Log.trace("Exit startRecording");

        return reply;
    }

    /**
     * Follows the same flow as disconnect, with WorkerMethod.StopRecording.
     */
    @Override
    public Reply stopRecording(SessionList request)
    {
        Log.trace("Enter stopRecording");
        Reply reply = new Reply();

        CBPTypes.SessionList pbRequest = Convert2ProtobufSessionList(request);

        ProtobufMessage message = Uds.SendToBrokerAgent(ProtobufCbp.BuildWorkerMessage(CBPTypes.WorkerInterface.ISessionManager,
                CBPTypes.WorkerMethod.StopRecording, pbRequest.toByteString()));

        if (null == message) {
            Log.info("stopRecording: Got zero byte or null reply from Broker Agent");
            return reply;
        }

        try {
            CBPTypes.SessionManagerReply resultMsg = CBPTypes.SessionManagerReply.parseFrom(message.getData());
            reply = Convert2CBPReply(resultMsg);
        } catch (InvalidProtocolBufferException e) {

            Log.error(e.getMessage());
            Log.debug(e);
        }

        Log.trace("Exit stopRecording");

        return reply;
    }

    /**
     * Follows the same flow as disconnect, with WorkerMethod.GetRecordingStatus; the answer is
     * read as a SessionManagerReply, so only the failure fields of Reply are filled.
     */
    @Override
    public Reply getRecordingStatus(SessionList request)
    {
        Log.trace("Enter getRecordingStatus");
        Reply reply = new Reply();

        CBPTypes.SessionList pbRequest = Convert2ProtobufSessionList(request);

        ProtobufMessage message = Uds.SendToBrokerAgent(ProtobufCbp.BuildWorkerMessage(CBPTypes.WorkerInterface.ISessionManager,
                CBPTypes.WorkerMethod.GetRecordingStatus, pbRequest.toByteString()));

        if (null == message) {
            Log.info("getRecordingStatus: Got zero byte or null reply from Broker Agent");
            return reply;
        }

        try {
            CBPTypes.SessionManagerReply resultMsg = CBPTypes.SessionManagerReply.parseFrom(message.getData());
            reply = Convert2CBPReply(resultMsg);
        } catch (InvalidProtocolBufferException e) {

            Log.error(e.getMessage());
            Log.debug(e);
        }

        Log.trace("Exit getRecordingStatus");

        return reply;
    }
}
