package com.pelvaro.cds.protobuf;

import com.pelvaro.xdl.juds.SocketType;
import com.pelvaro.xdl.juds.UnixDomainSocket;
import com.google.protobuf.ByteString;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.log4j.Logger;

/**
 * Framing of the protobuf messages on the Unix domain sockets shared with the Broker Agent
 * (controllerSocketFile and workerSocketFile). Every message, in either direction, is a 4-byte
 * little-endian length followed by that many bytes of serialized message. A length of zero is a
 * valid message: a reply with no fields set serializes to zero bytes.
 */
public class Uds {
    private static final Logger Log = Logger.getLogger(Uds.class);

    /**
     * Writes one framed message. Errors are logged and not thrown, so a handler that loses its
     * peer simply ends; the reader of the same socket then sees the end of the stream.
     */
    public static void writeAll(OutputStream outputStream, byte[] data) {
        try {
            writeFrame(outputStream, data);
        } catch (IOException e) {
            Log.error(String.format("Uds.writeAll: Failed to write a message of %d bytes. Error: %s", data.length, e.getMessage()));
            Log.debug("Exception: ", e);
        }
    }

    /**
     * Reads one framed message.
     * @return the message, or null when the stream ends before the next length (the peer closed
     *         the connection between messages)
     * @throws IOException on a read error, a negative length, or an end of stream inside a frame
     */
    public static ProtobufMessage readMessage(InputStream inputStream) throws IOException {
        byte[] header = new byte[4];
        int read = inputStream.readNBytes(header, 0, header.length);
        if (read == 0) {
            return null;
        }
        if (read < header.length) {
            throw new EOFException(String.format("Stream ended after %d bytes of a message length", read));
        }

        int length = (header[0] & 0xff)
                | (header[1] & 0xff) << 8
                | (header[2] & 0xff) << 16
                | (header[3] & 0xff) << 24;
        if (length < 0) {
            throw new IOException(String.format("Invalid message length %d", length));
        }

        byte[] data = new byte[length];
        read = inputStream.readNBytes(data, 0, length);
        if (read < length) {
            throw new EOFException(String.format("Stream ended after %d of %d bytes of a message", read, length));
        }
        return new ProtobufMessage(ByteString.copyFrom(data));
    }

    /**
     * Sends one message to the Broker Agent on workerSocketFile and waits for its reply, one
     * connection per call.
     * @return the reply, or null when the call failed or the reply is empty
     */
    public static ProtobufMessage SendToBrokerAgent(CBPTypes.ToWorkerMessage message) {
        Log.trace("Enter SendToBrokerAgent");

        ProtobufMessage reply = null;
        UnixDomainSocket socket = null;
        try {
            socket = new UnixDomainSocket(ProtobufCommon.workerSocketFile, SocketType.SOCK_STREAM);
            writeFrame(socket.getOutputStream(), message.toByteArray());
            reply = readMessage(socket.getInputStream());
            if (reply == null) {
                Log.warn(String.format("Uds.SendToBrokerAgent: Broker Agent closed the connection without a reply to %s.%s",
                        message.getInterface().toString(), message.getMethod().toString()));
            } else if (reply.getData().isEmpty()) {
                Log.debug(String.format("Uds.SendToBrokerAgent: Empty reply to %s.%s",
                        message.getInterface().toString(), message.getMethod().toString()));
                reply = null;
            }
        } catch (IOException e) {
            Log.error(String.format("Uds.SendToBrokerAgent: Failed to send %s.%s to Broker Agent on %s. Error: %s",
                    message.getInterface().toString(), message.getMethod().toString(), ProtobufCommon.workerSocketFile, e.getMessage()));
            Log.debug("Exception: ", e);
            reply = null;
        } finally {
            // The socket file belongs to the Broker Agent: close only, never unlink.
            if (socket != null) {
                socket.close();
            }
        }

        Log.trace("Exit SendToBrokerAgent");
        return reply;
    }

    private static void writeFrame(OutputStream outputStream, byte[] data) throws IOException {
        byte[] frame = new byte[4 + data.length];
        frame[0] = (byte) data.length;
        frame[1] = (byte) (data.length >> 8);
        frame[2] = (byte) (data.length >> 16);
        frame[3] = (byte) (data.length >> 24);
        System.arraycopy(data, 0, frame, 4, data.length);
        outputStream.write(frame);
        outputStream.flush();
    }
}
