package com.pelvaro.dmc.vda.plugin;

import com.pelvaro.cds.common.AgentUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.lang.StringUtils;

/**
 * Implements a utility class to serialize and deserialize payload
 */
public class SerializerUtil {
    /**
     * Serializes the given object with the specified type.
     *
     * @param payload The payload object
     * @param <T>     The type of the payload
     * @return The output serialized byte array
     */
    public static <T> byte[] serializePayload(T payload) {
        byte[] result = null;
        try (ByteArrayOutputStream outStream = new ByteArrayOutputStream()) {
            AgentUtils.jaxbObjectMarshal(payload, outStream);
            result = outStream.toByteArray();
            // The marshalled XML is decoded as UTF-8 and trimmed before the text rewrite. It is
            // encoded back to UTF-8 afterwards.
            String s = new String(result, StandardCharsets.UTF_8);
            s = s.trim();
            // Only the exact tag "<WindowHandle>" with no attributes is matched. Example:
            // "<WindowHandle>42</WindowHandle>" becomes a WindowHandle element carrying namespace
            // declarations, wrapping "<value i:type="b:long" ...>42</value>".
            s = StringUtils.replace(s, "<WindowHandle>",
                    "<WindowHandle xmlns:a=\"http://schemas.datacontract.org/2004/07/System\" " +
                            "xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\"><value " +
                            "i:type=\"b:long\" xmlns=\"\" xmlns:b=\"http://www.w3.org/2001/XMLSchema\">");
            // Closes the value element opened by the previous replacement. The two replacements
            // must be kept as a pair.
            s = StringUtils.replace(s, "</WindowHandle>", "</value></WindowHandle>");
            result = s.getBytes(StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }
        return result;
    }

    /**
     * Deserializes payload into specified type
     *
     * @param clazz           The payload type
     * @param commandResponse The serialized bytes
     * @param <T>             The type of the deserialized object
     * @return The object of specified type
     */
    @SuppressWarnings("unchecked")
    public static <T> T deserializePayload(Class<T> clazz, byte[] commandResponse) {
        // A null byte array throws NullPointerException here, before the emptiness check.
        String commandResponseString = new String(commandResponse, StandardCharsets.UTF_8);
        byte[] cmdResponse = commandResponseString.trim().getBytes(StandardCharsets.UTF_8);
        // Input that trims to nothing, such as "  \n", returns null instead of an object.
        if (cmdResponse != null && cmdResponse.length > 0) {
            try (InputStream commandResponseInput = new ByteArrayInputStream(cmdResponse)) {
                return (T) AgentUtils.jaxbObjectUnmarshal(clazz, commandResponseInput);
            } catch (IOException ignored) {
            }
        }
        return null;
    }
}
