/*
 * Converts values between the generated types of several protocol packages (registrar, ticketing,
 * configuration, launch, dynamic data query, query agent, session manager, notify broker) and the
 * protobuf messages in CBPTypes, in both directions, through stateless static helpers. Methods
 * named Convert2Protobuf go toward protobuf and replace null with sentinels (STRING_NULL,
 * INT_NULL, a default Guid) or with empty lists, while Convert2CBP methods go back and may return
 * null. An IP address is parsed once into the query-agent form and then copied field by field into
 * the registrar and notify-broker forms. Times arrive as tick counts and become XML calendars and
 * durations.
 */
package com.pelvaro.cds.protobuf;

import com.pelvaro.cds.protocol.controller.registrar.AddressFamily;
import com.pelvaro.cds.protocol.controller.registrar.ArrayOfArrayOfstring;
import com.pelvaro.cds.protocol.controller.registrar.ArrayOfKeyValueOfguidint;
import com.pelvaro.cds.protocol.controller.registrar.ArrayOfguid;
import com.pelvaro.cds.protocol.controller.registrar.ArrayOfstring;
import com.pelvaro.cds.protocol.controller.registrar.IPAddress;
import com.pelvaro.cds.protocol.controller.registrar.ObjectFactory;
import com.pelvaro.cds.protocol.worker.launch.ArrayOfKeyValuePairOfstringstring;
import com.pelvaro.cds.protocol.worker.launch.KeyValuePairOfstringstring;
import com.pelvaro.cds.protocol.worker.queryagent.ArrayOfunsignedShort;
import com.pelvaro.cds.util.CtxTraceContext;
import com.google.protobuf.ByteString;
import com.google.protobuf.ProtocolStringList;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.Duration;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.log4j.Logger;

public class ProtobufCommon {
    private static final Logger Log = Logger.getLogger(ProtobufCommon.class);

    /**
     * Sentinel sent in place of a null Integer by Convert2ProtobufInt, since a protobuf int field
     * cannot carry null; receivers must read -12345 as absent rather than as a real value.
     */
    public static int INT_NULL = -12345;
    /**
     * Sentinel sent in place of a null String; Convert2CBPString maps it back to null, comparing
     * without regard to case.
     */
    public static String STRING_NULL = "STRING_NULL";

    public static final String controllerSocketFile = "/var/xdl/.cbpcontroller";
    public static final String workerSocketFile = "/var/xdl/.cbpworker";

    public static ByteString Convert2ProtobufByteString(byte[] bytes) {
        // Null becomes the empty ByteString rather than null, because protobuf setters reject
        // null; non-null bytes are copied, so later changes to the array do not reach the message.
        return (bytes == null) ? ByteString.EMPTY : ByteString.copyFrom(bytes);
    }

    public static String Convert2ProtobufString(String value) {
        // Used for the trace context and key/value fields here, so none of those message fields
        // receives null.
        return (value == null) ? STRING_NULL : value;
    }

    public static CBPTypes.TraceContext NewProtobufTraceContext() {
        // Reads the instance returned by CtxTraceContext.getInstance() at call time, so the result
        // carries whatever transaction and trace values it holds then; each of the three that is
        // null is sent as STRING_NULL.
        CtxTraceContext traceContext = CtxTraceContext.getInstance();
        return CBPTypes.TraceContext.newBuilder().setTransactionID(Convert2ProtobufString(traceContext.getTransactionId())).
                setTraceParent(Convert2ProtobufString(traceContext.getTraceParent())).setTraceState(Convert2ProtobufString(traceContext.getTraceState())).build();
    }

    /**
     * Null input gives an empty list and returns before the exit trace; otherwise each inner array
     * becomes one StringList in the same order, so [[a,b],[c]] gives two StringLists holding a,b
     * and c.
     */
    public static List<CBPTypes.StringList> Convert2ProtobufStringListOfList(ArrayOfArrayOfstring arrayOfArrayOfstring) {
        Log.trace("Enter Convert2ProtobufStringListOfList");

        List<CBPTypes.StringList> list = new ArrayList<>();

        if (arrayOfArrayOfstring == null) {
            return list;
        }

        for (com.pelvaro.cds.protocol.controller.registrar.ArrayOfstring arr : arrayOfArrayOfstring.getArrayOfstring()) {
            CBPTypes.StringList stringList = CBPTypes.StringList.newBuilder().addAllValue(arr.getString()).build();
            list.add(stringList);
        }

        Log.trace("Exit Convert2ProtobufStringListOfList");
        return list;
    }

    /**
     * Same conversion as the registrar overload above, for the worker configuration types.
     */
    public static List<CBPTypes.StringList> Convert2ProtobufStringListOfList(com.pelvaro.cds.protocol.worker.configuration.ArrayOfArrayOfstring arrayOfArrayOfstring) {
        Log.trace("Enter Convert2ProtobufStringListOfList");

        List<CBPTypes.StringList> list = new ArrayList<>();

        if (arrayOfArrayOfstring == null) {
            return list;
        }

        for (com.pelvaro.cds.protocol.worker.configuration.ArrayOfstring arr : arrayOfArrayOfstring.getArrayOfstring()) {
            CBPTypes.StringList stringList = CBPTypes.StringList.newBuilder().addAllValue(arr.getString()).build();
            list.add(stringList);
        }

        Log.trace("Exit Convert2ProtobufStringListOfList");
        return list;
    }

    /**
     * Null gives a new empty list; otherwise the list from getString() is returned as is, with no
     * new list built and no STRING_NULL mapping applied to its elements.
     */
    public static List<String> Convert2ProtobufStringList(ArrayOfstring arrayOfstring) {
        Log.trace("Enter Convert2ProtobufStringList");

        if (arrayOfstring == null) {
            return new ArrayList<>();
        }

        Log.trace("Exit Convert2ProtobufStringList");
        return arrayOfstring.getString();
    }

    /**
     * Same pass-through as the registrar overload, for the ticketing type; the remaining overloads
     * below repeat it for the configuration, launch, dynamic data query and session manager types.
     */
    public static List<String> Convert2ProtobufStringList(com.pelvaro.cds.protocol.controller.ticketing.ArrayOfstring arrayOfstring) {
        Log.trace("Enter Convert2ProtobufStringList");

        if (arrayOfstring == null) {
            return new ArrayList<>();
        }

        Log.trace("Exit Convert2ProtobufStringList");
        return arrayOfstring.getString();
    }

    public static List<String> Convert2ProtobufStringList(com.pelvaro.cds.protocol.worker.configuration.ArrayOfstring arrayOfstring) {
        Log.trace("Enter Convert2ProtobufStringList");

        if (arrayOfstring == null) {
            return new ArrayList<>();
        }

        Log.trace("Exit Convert2ProtobufStringList");
        return arrayOfstring.getString();
    }

    public static List<String> Convert2ProtobufStringList(com.pelvaro.cds.protocol.worker.launch.ArrayOfstring arrayOfstring) {
        Log.trace("Enter Convert2ProtobufStringList");

        if (arrayOfstring == null) {
            return new ArrayList<>();
        }

        Log.trace("Exit Convert2ProtobufStringList");
        return arrayOfstring.getString();
    }

    public static List<String> Convert2ProtobufStringList(com.pelvaro.cds.protocol.worker.dynamicdataquery.ArrayOfstring arrayOfstring) {
        Log.trace("Enter Convert2ProtobufStringList");

        if (arrayOfstring == null) {
            return new ArrayList<>();
        }

        Log.trace("Exit Convert2ProtobufStringList");
        return arrayOfstring.getString();
    }

    public static List<String> Convert2ProtobufStringList(com.pelvaro.cds.protocol.worker.sessionmanager.ArrayOfstring arrayOfstring) {
        Log.trace("Enter Convert2ProtobufStringList");

        if (arrayOfstring == null) {
            return new ArrayList<>();
        }
        Log.trace("Exit Convert2ProtobufStringList");
        return arrayOfstring.getString();
    }

    public static int Convert2ProtobufInt(Integer value) {
        // Unboxes the value, sending null as INT_NULL; a caller that really holds -12345 cannot be
        // told apart from null afterwards.
        return (value == null) ? INT_NULL : value;
    }

    public static CBPTypes.Guid Convert2ProtobufGuid(String string) {
        Log.trace("Enter Convert2ProtobufGuid");

        // Null gives CBPTypes.Guid.getDefaultInstance() rather than a message holding STRING_NULL,
        // unlike the plain string conversion.
        if (string == null) {
            return CBPTypes.Guid.getDefaultInstance();
        }

        Log.trace("Exit Convert2ProtobufGuid");
        // The text is stored unchanged; no GUID format check is made here.
        return CBPTypes.Guid.newBuilder().setValue(string).build();
    }

    /**
     * Null gives an empty list; null elements become default Guid instances through
     * Convert2ProtobufGuid, so the output keeps the input's length and order.
     */
    public static List<CBPTypes.Guid> Convert2ProtobufGuidList(ArrayOfguid arrayOfguid) {
        Log.trace("Enter Convert2ProtobufGuidList");
        List<CBPTypes.Guid> guidList = new ArrayList<>();

        if (arrayOfguid == null) {
            return guidList;
        }

        for (String str : arrayOfguid.getGuid()) {
            guidList.add(Convert2ProtobufGuid(str));
        }
        Log.trace("Exit Convert2ProtobufGuidList");
        return guidList;
    }

    /**
     * Same as the registrar overload, for the configuration ArrayOfguid.
     */
    public static List<CBPTypes.Guid> Convert2ProtobufGuidList(com.pelvaro.cds.protocol.worker.configuration.ArrayOfguid arrayOfguid) {
        Log.trace("Enter Convert2ProtobufGuidList");
        List<CBPTypes.Guid> guidList = new ArrayList<>();

        if (arrayOfguid == null) {
            return guidList;
        }

        for (String str : arrayOfguid.getGuid()) {
            guidList.add(Convert2ProtobufGuid(str));
        }
        Log.trace("Exit Convert2ProtobufGuidList");
        return guidList;
    }

    /**
     * Same as the registrar overload, for the query agent ArrayOfguid.
     */
    public static List<CBPTypes.Guid> Convert2ProtobufGuidList(com.pelvaro.cds.protocol.worker.queryagent.ArrayOfguid arrayOfguid) {
        Log.trace("Enter Convert2ProtobufGuidList");
        List<CBPTypes.Guid> guidList = new ArrayList<>();

        if (arrayOfguid == null) {
            return guidList;
        }

        for (String str : arrayOfguid.getGuid()) {
            guidList.add(Convert2ProtobufGuid(str));
        }
        Log.trace("Exit Convert2ProtobufGuidList");
        return guidList;
    }

    /**
     * Same as the registrar overload, for the session manager ArrayOfguid.
     */
    public static List<CBPTypes.Guid> Convert2ProtobufGuidList(com.pelvaro.cds.protocol.worker.sessionmanager.ArrayOfguid arrayOfguid) {
        Log.trace("Enter Convert2ProtobufGuidList");
        List<CBPTypes.Guid> guidList = new ArrayList<>();

        if (arrayOfguid == null) {
            return guidList;
        }

        for (String str : arrayOfguid.getGuid()) {
            guidList.add(Convert2ProtobufGuid(str));
        }
        Log.trace("Exit Convert2ProtobufGuidList");
        return guidList;
    }

    /**
     * Builds one KeyValuePair per entry in input order, sending a null key or value as
     * STRING_NULL; a null array gives an empty list.
     */
    public static List<CBPTypes.KeyValuePair> Convert2ProtobufKeyValuePairStringString(ArrayOfKeyValuePairOfstringstring pairArray) {
        Log.trace("Enter Convert2ProtobufKeyValuePairStringString");

        List<CBPTypes.KeyValuePair> list = new ArrayList<>();

        if (pairArray == null) {
            return list;
        }

        for (KeyValuePairOfstringstring str : pairArray.getKeyValuePairOfstringstring()) {
            CBPTypes.KeyValuePair keyValuePair = CBPTypes.KeyValuePair.newBuilder().setKey(Convert2ProtobufString(str.getKey())).
                    setValue(Convert2ProtobufString(str.getValue())).build();
            list.add(keyValuePair);
        }

        Log.trace("Exit Convert2ProtobufKeyValuePairStringString");
        return list;
    }

    /**
     * Same as the launch overload above, for the dynamic data query pair types.
     */
    public static List<CBPTypes.KeyValuePair> Convert2ProtobufKeyValuePairStringString(com.pelvaro.cds.protocol.worker.dynamicdataquery.ArrayOfKeyValuePairOfstringstring pairArray) {
        Log.trace("Enter Convert2ProtobufKeyValuePairStringString");

        List<CBPTypes.KeyValuePair> list = new ArrayList<>();

        if (pairArray == null) {
            return list;
        }

        for (com.pelvaro.cds.protocol.worker.dynamicdataquery.KeyValuePairOfstringstring str : pairArray.getKeyValuePairOfstringstring()) {
            CBPTypes.KeyValuePair keyValuePair = CBPTypes.KeyValuePair.newBuilder().setKey(Convert2ProtobufString(str.getKey())).
                    setValue(Convert2ProtobufString(str.getValue())).build();
            list.add(keyValuePair);
        }

        Log.trace("Exit Convert2ProtobufKeyValuePairStringString");
        return list;
    }


    /**
     * Stores only Settings.toString(), so the element text is whatever that object prints;
     * Settings must be non-null or the call throws NullPointerException.
     */
    public static CBPTypes.XmlElement Convert2ProtobufXmlElement(Object Settings) {
        Log.trace("Enter Convert2ProtobufXmlElement");
        CBPTypes.XmlElement xmlElement = CBPTypes.XmlElement.newBuilder().setValue(Settings.toString()).build();
        Log.trace("Exit Convert2ProtobufXmlElement");
        return xmlElement;
    }

    /**
     * Reverses Convert2ProtobufString: any casing of STRING_NULL, such as string_null, becomes
     * null and everything else is returned unchanged; the argument must be non-null because
     * equalsIgnoreCase is called on it.
     */
    public static String Convert2CBPString(String string) {
        return string.equalsIgnoreCase(STRING_NULL) ? null : string;
    }

    /**
     * Appends every element of values, in order, to a new ticketing ArrayOfint.
     */
    public static com.pelvaro.cds.protocol.controller.ticketing.ArrayOfint Convert2CBPArraryOfInt(List<Integer> values) {
        Log.trace("Enter Convert2CBPArraryOfInt");
        com.pelvaro.cds.protocol.controller.ticketing.ArrayOfint arrayOfInt = new com.pelvaro.cds.protocol.controller.ticketing.ArrayOfint();
        arrayOfInt.getInt().addAll(values);
        Log.trace("Enter Convert2CBPArraryOfInt");
        return arrayOfInt;
    }

    /**
     * Same copy as Convert2CBPArraryOfInt, but into the launch package's ArrayOfint.
     */
    public static com.pelvaro.cds.protocol.worker.launch.ArrayOfint Convert2CBPLaunchArraryOfInt(List<Integer> values) {
        Log.trace("Enter Convert2CBPArraryOfInt");
        com.pelvaro.cds.protocol.worker.launch.ArrayOfint arrayOfInt = new com.pelvaro.cds.protocol.worker.launch.ArrayOfint();
        arrayOfInt.getInt().addAll(values);
        Log.trace("Enter Convert2CBPArraryOfInt");
        return arrayOfInt;
    }

    /**
     * Copies the protobuf strings in order into a new registrar ArrayOfstring; STRING_NULL
     * elements stay as text and are not turned back into null.
     */
    public static ArrayOfstring Convert2CBPListofString(ProtocolStringList list) {
        Log.trace("Enter Convert2CBPListofString");
        ArrayOfstring arrayOfString = new ArrayOfstring();
        arrayOfString.getString().addAll(list);
        Log.trace("Exit Convert2CBPListofString");
        return arrayOfString;
    }

    /**
     * Same copy as Convert2CBPListofString, into the configuration ArrayOfstring.
     */
    public static com.pelvaro.cds.protocol.worker.configuration.ArrayOfstring Convert2CBPIConfigurationListofString(ProtocolStringList list) {
        Log.trace("Enter Convert2CBPIConfigurationListofString");
        com.pelvaro.cds.protocol.worker.configuration.ArrayOfstring arrayOfString = new com.pelvaro.cds.protocol.worker.configuration.ArrayOfstring();
        arrayOfString.getString().addAll(list);
        Log.trace("Exit Convert2CBPIConfigurationListofString");
        return arrayOfString;
    }


    /**
     * Same copy as Convert2CBPListofString, into the session manager ArrayOfstring.
     */
    public static com.pelvaro.cds.protocol.worker.sessionmanager.ArrayOfstring Convert2CBPISessionManagerListofString(ProtocolStringList list) {
        Log.trace("Enter Convert2CBPISessionManagerListofString");
        com.pelvaro.cds.protocol.worker.sessionmanager.ArrayOfstring arrayOfString = new com.pelvaro.cds.protocol.worker.sessionmanager.ArrayOfstring();
        arrayOfString.getString().addAll(list);
        Log.trace("Exit Convert2CBPISessionManagerListofString");
        return arrayOfString;
    }

    /**
     * Same copy as Convert2CBPListofString, into the ticketing ArrayOfstring.
     */
    public static com.pelvaro.cds.protocol.controller.ticketing.ArrayOfstring Convert2CBPTicketingListofString(ProtocolStringList list) {
        Log.trace("Enter Convert2CBPTicketingListofString");
        com.pelvaro.cds.protocol.controller.ticketing.ArrayOfstring arrayOfString = new com.pelvaro.cds.protocol.controller.ticketing.ArrayOfstring();
        arrayOfString.getString().addAll(list);
        Log.trace("Exit Convert2CBPTicketingListofString");
        return arrayOfString;
    }

    /**
     * Unlike the Convert2Protobuf direction, a null list gives null rather than an empty object;
     * otherwise each Guid adds its string value in order.
     */
    public static ArrayOfguid Convert2CBPArrayOfGuid(List<CBPTypes.Guid> guidList) {
        Log.trace("Enter Convert2CBPArrayOfGuid");

        ArrayOfguid arrayOfguid = new ArrayOfguid();

        if (guidList == null) {
            return null;
        }

        for (CBPTypes.Guid str : guidList) {
            arrayOfguid.getGuid().add(str.getValue());
        }
        Log.trace("Exit Convert2CBPArrayOfGuid");
        return arrayOfguid;
    }

    /**
     * A null map gives an empty array; otherwise one KeyValueOfguidint is added per entry in the
     * map's own iteration order, so the output order is only as fixed as the map's.
     */
    public static ArrayOfKeyValueOfguidint Convert2CBPArrayOfArrayOfKeyValueOfguidint(Map<String, Integer> map) {
        Log.trace("Enter Convert2CBPArrayOfArrayOfKeyValueOfguidint");
        ArrayOfKeyValueOfguidint arrayOfKeyValueOfguidint = new ArrayOfKeyValueOfguidint();

        if (map == null) {
            return arrayOfKeyValueOfguidint;
        }

        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            ArrayOfKeyValueOfguidint.KeyValueOfguidint keyValueOfguidint = new ArrayOfKeyValueOfguidint.KeyValueOfguidint();
            keyValueOfguidint.setKey(entry.getKey());
            keyValueOfguidint.setValue(entry.getValue());
            arrayOfKeyValueOfguidint.getKeyValueOfguidint().add(keyValueOfguidint);
        }
        Log.trace("Exit Convert2CBPArrayOfArrayOfKeyValueOfguidint");
        return arrayOfKeyValueOfguidint;
    }

    /**
     * Same as Convert2CBPArrayOfGuid, including the null result for a null list, for the
     * configuration ArrayOfguid.
     */
    public static com.pelvaro.cds.protocol.worker.configuration.ArrayOfguid Convert2CBPIConfigurationArrayOfGuid(List<CBPTypes.Guid> guidList) {
        Log.trace("Enter Convert2CBPIConfigurationArrayOfGuid");

        com.pelvaro.cds.protocol.worker.configuration.ArrayOfguid arrayOfguid = new com.pelvaro.cds.protocol.worker.configuration.ArrayOfguid();

        if (guidList == null) {
            return null;
        }

        for (CBPTypes.Guid str : guidList) {
            arrayOfguid.getGuid().add(str.getValue());
        }
        Log.trace("Exit Convert2CBPIConfigurationArrayOfGuid");
        return arrayOfguid;
    }


    /**
     * Same as Convert2CBPArrayOfGuid, including the null result for a null list, for the session
     * manager ArrayOfguid.
     */
    public static com.pelvaro.cds.protocol.worker.sessionmanager.ArrayOfguid Convert2CBPISessionManagerArrayOfGuid(List<CBPTypes.Guid> guidList) {
        Log.trace("Enter Convert2CBPISessionManagerArrayOfGuid");

        com.pelvaro.cds.protocol.worker.sessionmanager.ArrayOfguid arrayOfguid = new com.pelvaro.cds.protocol.worker.sessionmanager.ArrayOfguid();

        if (guidList == null) {
            return null;
        }
        for (CBPTypes.Guid str : guidList) {
            arrayOfguid.getGuid().add(str.getValue());
        }
        Log.trace("Exit Convert2CBPISessionManagerArrayOfGuid");
        return arrayOfguid;
    }


    /**
     * Parses through Convert2CBPQueryAgentIpAddress and copies its fields into the registrar type,
     * so both forms hold the same address, family, hash code, scope id and numbers; null input or
     * an address that cannot be resolved gives null.
     */
    public static IPAddress Convert2CBPIpAddress(CBPTypes.IPAddress ipAddressToConvert) {
        Log.trace("Enter Convert2CBPIpAddress");

        if (ipAddressToConvert == null) {
            return null;
        }

        com.pelvaro.cds.protocol.worker.queryagent.IPAddress queryAgentIpAddress = Convert2CBPQueryAgentIpAddress(ipAddressToConvert);
        if (queryAgentIpAddress == null) {
            return null;
        }

        ObjectFactory factory = new ObjectFactory();
        IPAddress ipAddress = factory.createIPAddress();
        ipAddress.setMAddress(queryAgentIpAddress.getMAddress());
        // The family is matched by constant name with valueOf, so the registrar AddressFamily
        // needs a constant of the same name as each query-agent one, or valueOf throws
        // IllegalArgumentException.
        ipAddress.setMFamily(AddressFamily.valueOf(queryAgentIpAddress.getMFamily().name()));
        ipAddress.setMHashCode(queryAgentIpAddress.getMHashCode());
        // A fresh numbers container is set before the loop, because the loop appends to it through
        // getMNumbers().
        ipAddress.setMNumbers(factory.createArrayOfunsignedShort());
        ipAddress.setMScopeId(queryAgentIpAddress.getMScopeId());

        for (int unsignedShort : queryAgentIpAddress.getMNumbers().getUnsignedShort()) {
            ipAddress.getMNumbers().getUnsignedShort().add(unsignedShort);
        }

        Log.trace("Exit Convert2CBPIpAddress");
        return ipAddress;
    }

    /**
     * Resolves the text with InetAddress.getByName, sets the family, hash code and, for IPv4, a
     * packed address, then splits the textual form into numeric parts; a host name rather than a
     * literal may trigger a lookup, and failure returns null.
     */
    public static com.pelvaro.cds.protocol.worker.queryagent.IPAddress Convert2CBPQueryAgentIpAddress(CBPTypes.IPAddress protobufIpAddress) {
        Log.trace("Enter Convert2CBPQueryAgentIpAddress");

        if (protobufIpAddress == null) {
            return null;
        }

        com.pelvaro.cds.protocol.worker.queryagent.ObjectFactory factory = new com.pelvaro.cds.protocol.worker.queryagent.ObjectFactory();

        // Create the IPAddress Object
        com.pelvaro.cds.protocol.worker.queryagent.IPAddress ipAddress = factory.createIPAddress();
        // Attached to ipAddress below and filled only at the end, so the parsed parts land in the
        // returned object.
        ArrayOfunsignedShort numbers = factory.createArrayOfunsignedShort();

        InetAddress inetAddress;
        try {
            inetAddress = InetAddress.getByName(protobufIpAddress.getAddress());
        } catch (UnknownHostException e) {
            Log.error("Convert2CBPQueryAgentIpAddress failed!");
            return null;
        }

        // IPv4 is assumed first and replaced when the parsed address is an Inet6Address; the
        // choice follows the parsed type, so an IPv4-mapped IPv6 literal that Java returns as an
        // Inet4Address is handled as IPv4.
        ipAddress.setMFamily(com.pelvaro.cds.protocol.worker.queryagent.AddressFamily.INTER_NETWORK);
        ipAddress.setMNumbers(numbers);
        // The hash code comes from InetAddress.hashCode() of the parsed address, not from the
        // text.
        ipAddress.setMHashCode(inetAddress.hashCode());

        // IPv4 text is split on a literal dot, escaped because split takes a regex, and read as
        // decimal parts; the IPv6 branch switches to colon and hexadecimal.
        String separator = "\\.";
        int base = 10;

        if (inetAddress instanceof Inet6Address) {
            separator = ":";
            base = 16;
            ipAddress.setMFamily(com.pelvaro.cds.protocol.worker.queryagent.AddressFamily.INTER_NETWORK_V_6);
        } else {
            // IPv4 bytes read back as a little-endian long
            ByteBuffer num = ByteBuffer.allocate(8);
            // The four address bytes fill the first half of an 8-byte buffer and putInt(0)
            // zero-fills the rest; switching the byte order after writing is enough because it
            // only affects the getLong read. Bytes a.b.c.d thus give a + b*256 + c*65536 +
            // d*16777216, so bytes 1,0,0,0 give 1 and 0,0,0,1 give 16777216.
            num.put(inetAddress.getAddress());
            num.putInt(0);
            // Rewinding to position 0 makes getLong read all eight bytes from the start.
            num.position(0);
            num.order(ByteOrder.LITTLE_ENDIAN);
            ipAddress.setMAddress(num.getLong());
        }

        // Anything after % (an IPv6 scope suffix) is dropped before splitting so the last group
        // still parses as hex; Java prints IPv6 addresses without :: compression, giving eight
        // groups.
        String address = inetAddress.getHostAddress().split("%")[0];
        String[] splitted = address.split(separator);

        for (String str : splitted) {
            // Each part is parsed in the chosen base, so the IPv4 part 10 stores 10 while the IPv6
            // group ff stores 255; every value fits an unsigned short.
            numbers.getUnsignedShort().add(Integer.parseInt(str, base));
        }

        Log.trace("Exit Convert2CBPQueryAgentIpAddress");
        return ipAddress;
    }

    /**
     * Same copy as Convert2CBPIpAddress, into the notify-broker types, with the same null results
     * and name-matched family.
     */
    public static com.pelvaro.cds.protocol.controller.notifybroker.IPAddress Convert2CBPNotifyBrokerIpAddress(CBPTypes.IPAddress ipAddressToConvert) {
        Log.trace("Enter Convert2CBPNotifyBrokerIpAddress");

        if (ipAddressToConvert == null) {
            return null;
        }

        com.pelvaro.cds.protocol.worker.queryagent.IPAddress queryAgentIpAddress = Convert2CBPQueryAgentIpAddress(ipAddressToConvert);
        if (queryAgentIpAddress == null) {
            return null;
        }

        com.pelvaro.cds.protocol.controller.notifybroker.ObjectFactory factory = new com.pelvaro.cds.protocol.controller.notifybroker.ObjectFactory();
        com.pelvaro.cds.protocol.controller.notifybroker.IPAddress ipAddress = factory.createIPAddress();
        ipAddress.setMAddress(queryAgentIpAddress.getMAddress());
        ipAddress.setMFamily(com.pelvaro.cds.protocol.controller.notifybroker.AddressFamily.valueOf(queryAgentIpAddress.getMFamily().name()));
        ipAddress.setMHashCode(queryAgentIpAddress.getMHashCode());
        ipAddress.setMNumbers(factory.createArrayOfunsignedShort());
        ipAddress.setMScopeId(queryAgentIpAddress.getMScopeId());

        for (int unsignedShort : queryAgentIpAddress.getMNumbers().getUnsignedShort()) {
            ipAddress.getMNumbers().getUnsignedShort().add(unsignedShort);
        }

        Log.trace("Exit Convert2CBPNotifyBrokerIpAddress");
        return ipAddress;
    }

    /**
     * Tick count at the Unix epoch; with 10,000 ticks per millisecond below, one tick is 100
     * nanoseconds.
     */
    private static final long TICKS_AT_EPOCH = 621355968000000000L;
    private static final long TICKS_PER_MILLISECOND = 10000L;

    public static XMLGregorianCalendar dateToXMLGregorianCalendar(Date date) {
        // Uses the JVM default time zone as read at call time.
        return dateToXMLGregorianCalendar(date, TimeZone.getDefault());
    }

    private static XMLGregorianCalendar dateToXMLGregorianCalendar(Date dt, TimeZone zone) {
        try {
            // A null date makes setTime throw NullPointerException, which the catch turns into a
            // null result, as it does a DatatypeFactory configuration failure.
            GregorianCalendar calendar = new GregorianCalendar();
            calendar.setTimeZone(zone);
            calendar.setTime(dt);
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);

        } catch (NullPointerException | DatatypeConfigurationException e) {
            return null;
        }
    }

    /**
     * dateTime must be non-null. Ticks become milliseconds since the Unix epoch, then the kind
     * picks the zone: Utc formats in UTC, Unspecified and Local in the JVM default zone, and any
     * other kind leaves the result null.
     */
    public static XMLGregorianCalendar Convert2CBPDateTime(CBPTypes.DateTime dateTime) {
        XMLGregorianCalendar gregorianCalendar = null;

        // Example: TICKS_AT_EPOCH plus 15,000 ticks gives 15,000 / 10,000 = 1 ms, dropping the
        // half millisecond; integer division truncates toward zero, so 15,000 ticks before the
        // epoch give -1 ms.
        long milliSeconds = (dateTime.getTicks() - TICKS_AT_EPOCH) / TICKS_PER_MILLISECOND;

        switch (dateTime.getKind()) {
            case Utc:
                gregorianCalendar = dateToXMLGregorianCalendar(new Date(milliSeconds), TimeZone.getTimeZone("UTC"));
                break;
            case Unspecified:
            case Local:
                gregorianCalendar = dateToXMLGregorianCalendar(new Date(milliSeconds));
                break;
            default:
                break;
        }

        return gregorianCalendar;
    }

    public static Duration Convert2CBPDuration(CBPTypes.TimeSpan span) {
        Duration duration = null;
        try {
            // The duration is built from the span's total milliseconds; a DatatypeFactory failure
            // is logged with its stack trace at debug level and null is returned.
            duration = DatatypeFactory.newInstance()
                    .newDuration(span.getTotalMilliseconds());

        } catch (DatatypeConfigurationException ex) {
            Log.error(String.format("ProtobufCommon.Convert2CBPDuration.: Error Convert Duration Instance for AppStateDuration. Error: %s", ex.getMessage()));
            Log.debug("Exception:", ex);
        }

        return duration;
    }
}
