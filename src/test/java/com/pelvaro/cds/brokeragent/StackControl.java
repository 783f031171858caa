package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.Registry;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.UnixDomainSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;

/**
 * The stack stand-in (stubs/icastackcontrol) seen from a test: one command on its control socket
 * (the surefire settings name it), and the session map it publishes in the registry.
 */
final class StackControl {

    private StackControl() {
    }

    /** Sends one command line and returns the stand-in's one-line answer. */
    static String command(String line) throws IOException {
        String path = System.getenv().getOrDefault("ICASTACK_CONTROL_SOCKET", "/var/xdl/.icastackcontrol");
        try (SocketChannel channel = SocketChannel.open(UnixDomainSocketAddress.of(path))) {
            channel.write(ByteBuffer.wrap((line + "\n").getBytes(StandardCharsets.UTF_8)));
            return new BufferedReader(new InputStreamReader(Channels.newInputStream(channel), StandardCharsets.UTF_8)).readLine();
        }
    }

    /** The session id the stack published for a session key, or null. */
    static Integer sessionId(String sessionKey) {
        Registry registry = new Registry();
        try {
            IRegistryKey map = registry.localMachine().openSubkey("Software/" + TestAgent.Vendor + "/Ica/Session/CtxSessions");
            if (map == null) {
                return null;
            }
            try {
                return map.getValue(String.format("{%s}", sessionKey).toUpperCase(), null, Integer.class);
            } finally {
                map.close();
            }
        } finally {
            registry.close();
        }
    }

    /** A value the stack published for a session, or null. */
    static <T> T sessionValue(int sessionId, String name, Class<T> type) {
        Registry registry = new Registry();
        try {
            IRegistryKey connection = registry.localMachine().openSubkey(
                    String.format("Software/%s/Ica/Session/%d/Connection", TestAgent.Vendor, sessionId));
            if (connection == null) {
                return null;
            }
            try {
                return connection.getValue(name, null, type);
            } finally {
                connection.close();
            }
        } finally {
            registry.close();
        }
    }
}
