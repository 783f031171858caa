package com.pelvaro.cds.protobuf;

import com.google.protobuf.ByteString;

/**
 * One message read from a Unix domain socket: the payload of one frame, without its length.
 * Callers parse it with the generated parseFrom of the type they expect.
 */
public class ProtobufMessage {

    private final ByteString m_data;

    ProtobufMessage(ByteString data) {
        m_data = data;
    }

    public ByteString getData() {
        return m_data;
    }
}
