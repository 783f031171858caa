/*
 * Exercises AgentUtils helpers, one group per test: script runners, gzip payload conversion, IP
 * parsing into the two protocol IPAddress types, and date and path conversion. Failures are
 * expected to give null, an empty array or -1 rather than throw.
 */
package com.pelvaro.cds.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelvaro.cds.protocol.worker.queryagent.AddressFamily;
import com.pelvaro.cds.protocol.worker.queryagent.IPAddress;

import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class AgentUtilsTest {

    @Test
    public void scriptsGiveTheirOutputOrNothingOnFailure() {
        // The output comes back trimmed: the spaces echo wrote around the text are gone.
        assertEquals("hello world", AgentUtils.execScript("sh", "-c", "echo '  hello world  '"));
        // A non-zero exit discards any output already produced, so "partial" never reaches the
        // caller.
        assertNull(AgentUtils.execScript("sh", "-c", "echo partial; exit 3"));
        assertNull(AgentUtils.execScript("/nonexistent/script.sh"));

        // printf expands the escaped newlines, and the output splits into one entry per line with
        // no trailing empty entry.
        assertArrayEquals(new String[] {"a", "b"}, AgentUtils.execScriptMultiline("printf", new String[] {"a\\nb\\n"}));
        assertArrayEquals(new String[0], AgentUtils.execScriptMultiline("/nonexistent/script.sh", new String[0]));

        assertEquals(4, AgentUtils.execScriptWithExitValue("sh", new String[] {"-c", "exit 4"}));
        // A script that cannot start gives -1, while a started one gives its exit status, such as
        // the 4 above.
        assertEquals(-1, AgentUtils.execScriptWithExitValue("/nonexistent/script.sh", new String[0]));
    }

    @Test
    public void payloadsRoundTripThroughGzip() {
        // The é checks that both directions of the round trip use the same charset.
        byte[] zipped = AgentUtils.zipStringPayloadToByte("payload \u00e9");
        assertEquals("payload \u00e9", AgentUtils.unzipBytePayloadToString(zipped));
        assertArrayEquals(new byte[] {1, 2, 3}, AgentUtils.unzipBytePayloadFromByte(AgentUtils.zipBytePayloadToByte(new byte[] {1, 2, 3})));
        assertNull(AgentUtils.zipBytePayloadToByte(null));
        assertNull(AgentUtils.unzipBytePayloadFromByte(null));
    }

    @Test
    public void addressesTakeTheProtocolForm() throws Exception {
        IPAddress v4 = AgentUtils.parseIpAddress("10.1.2.3");
        assertEquals(AddressFamily.INTER_NETWORK, v4.getMFamily());
        // first octet in the lowest byte
        assertEquals(0x0302010AL, v4.getMAddress());

        IPAddress v6 = AgentUtils.parseIpAddress("2001:db8::1");
        assertEquals(AddressFamily.INTER_NETWORK_V_6, v6.getMFamily());
        // Each of the eight groups is one unsigned 16-bit value; here "::" stands for five zero
        // groups between 0xdb8 and 1.
        assertEquals(Arrays.asList(0x2001, 0xdb8, 0, 0, 0, 0, 0, 1), v6.getMNumbers().getUnsignedShort());

        com.pelvaro.cds.protocol.controller.notifybroker.IPAddress notify = AgentUtils.parseIpAddress2("10.1.2.3");
        assertEquals(0x0302010AL, notify.getMAddress());
    }

    @Test
    public void datesAndPathsConvert() {
        // Epoch zero in UTC prints with millisecond precision and a Z zone.
        assertEquals("1970-01-01T00:00:00.000Z",
                AgentUtils.dateToXMLGregorianCalendar(new Date(0), TimeZone.getTimeZone("UTC")).toXMLFormat());
        assertNull(AgentUtils.dateToXMLGregorianCalendar(null, TimeZone.getTimeZone("UTC")));
        // A null directory gives the file name unchanged; otherwise the two parts join with one
        // slash.
        assertEquals("getosinfo.sh", AgentUtils.pathCombine(null, "getosinfo.sh"));
        assertEquals("/var/xdl/getosinfo.sh", AgentUtils.pathCombine("/var/xdl", "getosinfo.sh"));
    }
}
