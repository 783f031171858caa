/*
 * Converts JAXB-annotated objects to and from UTF-8 XML bytes for plugin messages.
 * serializePayload marshals through AgentUtils and then uses plain text replacement to rename the
 * default JAXB map elements to data contract serializer names. deserializePayload trims the input
 * and unmarshals it into the requested class. Both return null instead of throwing when stream I/O
 * fails.
 */
package com.pelvaro.dmc.wmi;

import com.pelvaro.cds.common.AgentUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SerializerUtil {
    private static final Logger Log = Logger.getLogger(SerializerUtil.class);

    public static <T> byte[] serializePayload(T payload) {
        byte[] result = null;
        try (ByteArrayOutputStream outStream = new ByteArrayOutputStream()) {
            AgentUtils.jaxbObjectMarshal(payload, outStream);
            result = outStream.toByteArray();

            // Decoding to a String lets the tag renames below work on text, and trimming drops
            // whitespace around the marshalled document.
            String s = new String(result, StandardCharsets.UTF_8);

            s = s.trim();

            // Rename the JAXB map elements to the data contract serializer's element names
            s = StringUtils.replace(s, "<result>", "<ns2:Result xmlns:a=\"http://schemas.microsoft.com/2003/10/Serialization/Arrays\">");
            s = StringUtils.replace(s, "</result>", "</ns2:Result>");
            s = StringUtils.replace(s, "<entry>", "<a:KeyValueOfstringanyType>");
            s = StringUtils.replace(s, "</entry>", "</a:KeyValueOfstringanyType>");
            s = StringUtils.replace(s, "<key>", "<a:Key>");
            s = StringUtils.replace(s, "</key>", "</a:Key>");
            // This is matched without the closing bracket so that value tags carrying attributes,
            // such as the xsi:type JAXB writes for Object map values, are renamed too.
            s = StringUtils.replace(s, "<value", "<a:Value");
            s = StringUtils.replace(s, "</value>", "</a:Value>");

            result = s.getBytes(StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Returns null when marshalling throws an IOException, since result is assigned only
            // after it succeeds.
            Log.trace("Got Exception!!!");
        }
        return result;
    }

    public static <T> T deserializePayload(Class<T> clazz, byte[] commandResponse) {
        String commandResponseString = new String(commandResponse, StandardCharsets.UTF_8);
        // Trimming before the length check means an all-whitespace response, like an empty one,
        // returns null without calling the unmarshaller.
        byte[] cmdResponse = commandResponseString.trim().getBytes(StandardCharsets.UTF_8);
        if (cmdResponse != null && cmdResponse.length > 0) {
            try (InputStream commandResponseInput = new ByteArrayInputStream(cmdResponse)) {
                return (T) AgentUtils.jaxbObjectUnmarshal(clazz, commandResponseInput);
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }
}
