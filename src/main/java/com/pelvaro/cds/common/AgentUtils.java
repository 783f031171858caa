/*
 * Static helpers in five groups that share only the logger. The script runners start a child
 * process through one builder, which discards stderr and gives empty input, and they read all of
 * stdout before waiting for the exit value. The payload helpers gzip and gunzip bytes or UTF-8
 * text and return null on failure, and the JAXB helpers wrap their exceptions as IOException. The
 * address helpers turn an address string into two protocol IPAddress types. The name helpers build
 * Kerberos principal names from an FQDN, or from a SID looked up through LDAPSearch, with
 * DomainRealmMap giving the realm.
 */
package com.pelvaro.cds.common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Helpers shared by the agent, its services and its plugins.
 */
public final class AgentUtils
{
    private static final Logger Log = Logger.getLogger(AgentUtils.class);

    /**
     * Raised when a host or user name cannot be worked out.
     */
    public static class AgentUtilsException extends RuntimeException
    {
        private static final long serialVersionUID = 6482713385562201437L;

        /**
         * Unchecked, so callers of the name helpers need not declare it.
         */
        public AgentUtilsException(final String message)
        {
            super(message);
        }
    }

    private AgentUtils()
    {
    }

    // ---------------------------------------------------------------- scripts

    private static Process startScript(String script, String[] args) throws IOException
    {
        // The script is the first element and each argument is its own element, so no shell parses
        // or splits them; a null args array runs the script alone.
        List<String> command = new ArrayList<String>();
        command.add(script);
        if (args != null)
        {
            for (String arg : args)
            {
                command.add(arg);
            }
        }
        Log.trace(String.format("AgentUtils.startScript: Running %s", StringUtils.join(command, " ")));
        ProcessBuilder builder = new ProcessBuilder(command);
        // Stderr is discarded so the child cannot stall on a full error pipe that nobody reads,
        // and input comes from /dev/null so a script that reads stdin sees end of input at once
        // instead of waiting.
        builder.redirectError(ProcessBuilder.Redirect.DISCARD);
        builder.redirectInput(ProcessBuilder.Redirect.from(new java.io.File("/dev/null")));
        return builder.start();
    }

    /**
     * Runs a script or command (found through PATH) and returns its trimmed standard output, or null
     * when it cannot be run or exits with a non-zero value.
     */
    public static String execScript(String script, String... args)
    {
        try
        {
            Process process = startScript(script, args);
            // All of stdout is read before waitFor, since a child that fills the pipe would block
            // and waitFor would not return.
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            int exitValue = process.waitFor();
            if (exitValue != 0)
            {
                Log.error(String.format("AgentUtils.execScript: %s exited with %d", script, exitValue));
                return null;
            }
            // Only a zero exit gives output, with surrounding whitespace trimmed, so "abc\n" comes
            // back as "abc".
            return StringUtils.trim(output);
        }
        catch (IOException e)
        {
            Log.error(String.format("AgentUtils.execScript: Failed to run %s: %s", script, e.getMessage()));
        }
        catch (InterruptedException e)
        {
            // The interrupt flag is set again so the caller can still see it; the method then
            // falls through to return null.
            Thread.currentThread().interrupt();
        }
        return null;
    }

    /**
     * Runs a script or command and returns the lines of its standard output, whatever its exit value;
     * an empty array when it cannot be run. Never null.
     */
    public static String[] execScriptMultiline(String script, String[] args)
    {
        try
        {
            Process process = startScript(script, args);
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            // The exit value is ignored, so a failing script still yields whatever it printed.
            process.waitFor();
            // Splitting an empty string would give one empty element, hence the separate check;
            // "a\r\nb\n" gives {"a", "b"}, because split drops trailing empty strings.
            return output.isEmpty() ? new String[0] : output.split("\r?\n");
        }
        catch (IOException e)
        {
            Log.error(String.format("AgentUtils.execScriptMultiline: Failed to run %s: %s", script, e.getMessage()));
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        return new String[0];
    }

    /**
     * Runs a script or command and returns its exit value, or -1 when it cannot be run.
     */
    public static int execScriptWithExitValue(String script, String[] args)
    {
        try
        {
            Process process = startScript(script, args);
            // Stdout is drained and thrown away so the child cannot block on a full pipe before
            // waitFor returns its exit value.
            process.getInputStream().transferTo(OutputStream.nullOutputStream());
            return process.waitFor();
        }
        catch (IOException e)
        {
            Log.error(String.format("AgentUtils.execScriptWithExitValue: Failed to run %s: %s", script, e.getMessage()));
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        return -1;
    }

    /**
     * Joins a directory and a name; a null or empty directory gives the name alone.
     */
    public static String pathCombine(String directory, String name)
    {
        if (StringUtils.isEmpty(directory))
        {
            return name;
        }
        // Paths.get joins with the platform separator, so ("/opt/agent", "x.conf") gives
        // "/opt/agent/x.conf".
        return Paths.get(directory, name).toString();
    }

    public static int getPid()
    {
        // The process id is a long and is narrowed to int here.
        return (int) ProcessHandle.current().pid();
    }

    // ---------------------------------------------------------------- time

    /**
     * The current UTC time as invariant-culture text, for example "07/01/2024 13:05:09".
     */
    public static String utcNowInvariantCulture()
    {
        // A new format is made on each call because SimpleDateFormat is not thread-safe;
        // Locale.ROOT keeps the digits and layout fixed whatever the host locale is.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /**
     * Converts a date to the XML calendar of the given zone; null stays null.
     */
    public static XMLGregorianCalendar dateToXMLGregorianCalendar(Date date, TimeZone timeZone)
    {
        if (date == null)
        {
            return null;
        }
        // The calendar carries the given zone, so the XML value is written with that zone's offset
        // rather than the JVM default.
        GregorianCalendar calendar = new GregorianCalendar(timeZone);
        calendar.setTime(date);
        try
        {
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);
        }
        catch (DatatypeConfigurationException e)
        {
            // A missing datatype factory is a setup problem and becomes an unchecked exception
            // rather than a null result.
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- payloads

    public static byte[] zipBytePayloadToByte(byte[] payload)
    {
        if (payload == null)
        {
            return null;
        }
        // The try block closes the gzip stream before toByteArray runs, and closing writes the
        // gzip trailer; reading the bytes inside the block would give a truncated archive.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream zip = new GZIPOutputStream(bytes))
        {
            zip.write(payload);
        }
        catch (IOException e)
        {
            Log.error(String.format("AgentUtils.zipBytePayloadToByte: %s", e.getMessage()));
            // A write failure also yields null after it is logged.
            return null;
        }
        return bytes.toByteArray();
    }

    public static byte[] zipStringPayloadToByte(String payload)
    {
        // Text is encoded as UTF-8 before compression; unzipBytePayloadToString decodes with the
        // same charset.
        return payload == null ? null : zipBytePayloadToByte(payload.getBytes(StandardCharsets.UTF_8));
    }

    public static byte[] unzipBytePayloadFromByte(byte[] payload)
    {
        if (payload == null)
        {
            return null;
        }
        try (GZIPInputStream unzip = new GZIPInputStream(new ByteArrayInputStream(payload)))
        {
            // Input that is not gzip data, or is cut short, raises IOException and gives null.
            return unzip.readAllBytes();
        }
        catch (IOException e)
        {
            Log.error(String.format("AgentUtils.unzipBytePayloadFromByte: %s", e.getMessage()));
            return null;
        }
    }

    public static String unzipBytePayloadToString(byte[] payload)
    {
        byte[] bytes = unzipBytePayloadFromByte(payload);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    public static void jaxbObjectMarshal(Object object, OutputStream out) throws IOException
    {
        try
        {
            // A new JAXBContext is built on each call from the object's runtime class, which must
            // be a JAXB-bound type; JAXB errors surface as IOException.
            JAXBContext.newInstance(object.getClass()).createMarshaller().marshal(object, out);
        }
        catch (JAXBException e)
        {
            throw new IOException(e);
        }
    }

    public static Object jaxbObjectUnmarshal(Class<?> clazz, InputStream in) throws IOException
    {
        try
        {
            return JAXBContext.newInstance(clazz).createUnmarshaller().unmarshal(in);
        }
        catch (JAXBException e)
        {
            throw new IOException(e);
        }
    }

    // ---------------------------------------------------------------- addresses

    private static int[] ipAddressNumbers(InetAddress address)
    {
        // Eight 16-bit groups for IPv6; all zero for IPv4, whose value travels in m_Address.
        int[] numbers = new int[8];
        if (address instanceof Inet6Address)
        {
            // Example: the IPv6 bytes 0x20, 0x01 give a first group of 0x2001 = 8193, and "::1"
            // gives seven zeros and a final 1.
            byte[] bytes = address.getAddress();
            for (int i = 0; i < 8; i++)
            {
                numbers[i] = ((bytes[2 * i] & 0xff) << 8) | (bytes[2 * i + 1] & 0xff);
            }
        }
        return numbers;
    }

    private static long ipv4AddressValue(InetAddress address)
    {
        // The first octet is the lowest byte, as the peer's IPAddress type holds it.
        long value = 0;
        if (!(address instanceof Inet6Address))
        {
            byte[] bytes = address.getAddress();
            for (int i = bytes.length - 1; i >= 0; i--)
            {
                value = (value << 8) | (bytes[i] & 0xff);
            }
        }
        return value;
    }

    public static com.pelvaro.cds.protocol.worker.queryagent.IPAddress parseIpAddress(String text) throws UnknownHostException
    {
        // A literal address is parsed directly and a host name goes through name lookup; a failure
        // raises UnknownHostException to the caller.
        InetAddress address = InetAddress.getByName(text);
        com.pelvaro.cds.protocol.worker.queryagent.IPAddress ip = new com.pelvaro.cds.protocol.worker.queryagent.IPAddress();
        com.pelvaro.cds.protocol.worker.queryagent.ArrayOfunsignedShort numbers = new com.pelvaro.cds.protocol.worker.queryagent.ArrayOfunsignedShort();
        for (int n : ipAddressNumbers(address))
        {
            numbers.getUnsignedShort().add(n);
        }
        // Both the IPv4 value and the eight groups are always set, and the one the family does not
        // use is zero.
        ip.setMAddress(ipv4AddressValue(address));
        ip.setMFamily(address instanceof Inet6Address ? com.pelvaro.cds.protocol.worker.queryagent.AddressFamily.INTER_NETWORK_V_6
                : com.pelvaro.cds.protocol.worker.queryagent.AddressFamily.INTER_NETWORK);
        ip.setMNumbers(numbers);
        ip.setMScopeId(address instanceof Inet6Address ? ((Inet6Address) address).getScopeId() : 0);
        return ip;
    }

    /**
     * The same conversion as parseIpAddress, for the notifybroker protocol's IPAddress type, which
     * is a separate class with the same fields.
     */
    public static com.pelvaro.cds.protocol.controller.notifybroker.IPAddress parseIpAddress2(String text) throws UnknownHostException
    {
        InetAddress address = InetAddress.getByName(text);
        com.pelvaro.cds.protocol.controller.notifybroker.IPAddress ip = new com.pelvaro.cds.protocol.controller.notifybroker.IPAddress();
        com.pelvaro.cds.protocol.controller.notifybroker.ArrayOfunsignedShort numbers = new com.pelvaro.cds.protocol.controller.notifybroker.ArrayOfunsignedShort();
        for (int n : ipAddressNumbers(address))
        {
            numbers.getUnsignedShort().add(n);
        }
        ip.setMAddress(ipv4AddressValue(address));
        ip.setMFamily(address instanceof Inet6Address ? com.pelvaro.cds.protocol.controller.notifybroker.AddressFamily.INTER_NETWORK_V_6
                : com.pelvaro.cds.protocol.controller.notifybroker.AddressFamily.INTER_NETWORK);
        ip.setMNumbers(numbers);
        ip.setMScopeId(address instanceof Inet6Address ? ((Inet6Address) address).getScopeId() : 0);
        return ip;
    }

    // ---------------------------------------------------------------- names

    public static boolean containsIgnoreCase(String value, List<String> list)
    {
        if (list != null)
        {
            for (String item : list)
            {
                // equalsIgnoreCase treats two nulls as equal, so a null value matches a null
                // entry; a null list gives false.
                if (StringUtils.equalsIgnoreCase(value, item))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The machine account principal of a host, for example "VDA1$@EXAMPLE.TEST" for
     * "vda1.example.test": the keytab login of the host, and the name a controller's Kerberos
     * context carries.
     */
    public static String getHostUpnFromFqdn(String fqdn)
    {
        if (StringUtils.isEmpty(fqdn))
        {
            throw new AgentUtilsException("AgentUtils.getHostUpnFromFqdn: FQDN is empty");
        }
        // Example: "vda1.example.test" takes "vda1" before the first dot, uppercases it to "VDA1",
        // then appends "$@" and the realm that DomainRealmMap gives for the full name. A name with
        // no dot is used whole.
        String realm = DomainRealmMap.get().getRealmForFqdn(fqdn);
        return StringUtils.substringBefore(fqdn, ".").toUpperCase(Locale.ROOT) + "$@" + realm;
    }

    /**
     * The host service principal of a host, for example "host/vda1.example.test@EXAMPLE.TEST".
     */
    public static String getHostSpnFromFqdn(String fqdn)
    {
        if (StringUtils.isEmpty(fqdn))
        {
            throw new AgentUtilsException("AgentUtils.getHostSpnFromFqdn: FQDN is empty");
        }
        // The FQDN keeps the case it was given; only the realm comes from DomainRealmMap.
        return "host/" + fqdn + "@" + DomainRealmMap.get().getRealmForFqdn(fqdn);
    }

    /**
     * Looks an account up by SID in the directory and returns its distinguished name and
     * sAMAccountName, as the directory's "netBiosName" query gives them.
     */
    private static String[] lookupAccountBySid(String sid)
    {
        String result;
        try
        {
            // The SID is placed inside the objectSid filter of the query string passed to
            // LDAPSearch; search failures become AgentUtilsException.
            result = LDAPSearch.queryForPolicy("NONE;(objectSid=" + sid + ");netBiosName");
        }
        catch (LDAPSearch.LDAPSearchException e)
        {
            throw new AgentUtilsException(String.format("AgentUtils.lookupAccountBySid: %s", e.getMessage()));
        }
        // "<distinguishedName>,samAccountName=<name>;;"
        result = StringUtils.substringBefore(result, ";");
        // Example: "CN=DDC1,OU=X,DC=example,DC=test,samAccountName=DDC1$;;" is cut at the first
        // ";" and at the last ",samAccountName=" into the DN "CN=DDC1,OU=X,DC=example,DC=test" and
        // the name "DDC1$".
        String dn = StringUtils.substringBeforeLast(result, ",samAccountName=");
        String sam = StringUtils.substringAfterLast(result, ",samAccountName=");
        // Without the marker, substringAfterLast gives an empty name, so a result that lacks it,
        // or an empty result, ends here with an exception.
        if (StringUtils.isEmpty(dn) || StringUtils.isEmpty(sam))
        {
            throw new AgentUtilsException(String.format("AgentUtils.lookupAccountBySid: No account found for SID %s", sid));
        }
        List<String> domain = new ArrayList<String>();
        // Only the DC= parts of the DN make up the domain, in order, so the example gives
        // "example.test"; the returned pair is the account name and then the DNS domain, not the
        // DN.
        for (String part : StringUtils.split(dn, ","))
        {
            if (StringUtils.startsWithIgnoreCase(StringUtils.trim(part), "DC="))
            {
                domain.add(StringUtils.trim(part).substring(3));
            }
        }
        return new String[] { sam, StringUtils.join(domain, ".") };
    }

    /**
     * The machine account principal of the computer with the given SID, for example
     * "DDC1$@EXAMPLE.TEST".
     */
    public static String getHostUpnFromSid(String sid)
    {
        String[] account = lookupAccountBySid(sid);
        // The account name is uppercased and keeps its "$"; the realm is looked up from the DNS
        // domain, so "DDC1$" in example.test gives "DDC1$@" followed by that realm.
        return account[0].toUpperCase(Locale.ROOT) + "@" + DomainRealmMap.get().getRealmForFqdn(account[1]);
    }

    /**
     * The user with the given SID as "name@NETBIOSDOMAIN", for example "u1@EXAMPLE".
     */
    public static String getNetBiosUPNFromSid(String sid)
    {
        String[] account = lookupAccountBySid(sid);
        // Only the first label of the domain is kept, uppercased, while the name keeps its case:
        // "u1" in "example.test" gives "u1@EXAMPLE".
        return account[0] + "@" + StringUtils.substringBefore(account[1], ".").toUpperCase(Locale.ROOT);
    }
}
