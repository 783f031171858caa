/*
 * Formats single data points as tagged text messages and writes each one to a Unix domain socket
 * server, opening a new connection for every message. The four public setters check their
 * arguments for null, join a type tag, session key, data point key and value (none for events)
 * with "@@", and hand the result to one shared sender. The socket path is a static field read on
 * every send, so setServerPath affects only sends made after it. main sends a sample set of
 * machine-level and per-session data points.
 */
package com.pelvaro.cds.ceip;

import com.etsy.net.UnixDomainSocketClient;

import java.io.OutputStream;

import org.apache.log4j.Logger;

public class CeipToServer
{
    private static final Logger Log = Logger.getLogger(CeipToServer.class);
    // This key is used for the data that belong to the entire machine.
    public static String MachineDataKey = "machinekey";
    private static String ServerPath = "/var/xdl/.ceipserver";
    private static String stringFormat = "STR:%s@@%s@@%s";
    private static String numericFormat = "NUM:%s@@%s@@%d";
    /**
     * The value is rounded to four decimals, so 2.5f becomes "2.5000"; the decimal separator
     * follows the JVM default locale.
     */
    private static String floatFormat = "FLT:%s@@%s@@%.4f";
    private static String eventFormat = "EVT:%s@@%s";
    
    public static void setServerPath(String path) {
        ServerPath = path;
    }

    /**
     * Any null argument makes this return false without contacting the server; otherwise the
     * result is the sender's.
     */
    public static boolean ceipSetStringValue(String sessionKey, String dataPointKey, String dataPointValue) {
        if (sessionKey != null && dataPointKey != null && dataPointValue != null) {
            String data = String.format(stringFormat, sessionKey, dataPointKey, dataPointValue);
            return sendDataToServer(data);
        } else {
            Log.error("CEIP input value not valid.");
            return false;
        }
    }

    public static boolean ceipSetNumericValue(String sessionKey, String dataPointKey, int dataPointValue) {
        if (sessionKey != null && dataPointKey != null) {
            String data = String.format(numericFormat, sessionKey, dataPointKey, dataPointValue);
            return sendDataToServer(data);
        } else {
            Log.error("CEIP input value not valid.");
            return false;
        }
    }

    public static boolean ceipSetFloatValue(String sessionKey, String dataPointKey, float dataPointValue) {
        if (sessionKey != null && dataPointKey != null) {
            String data = String.format(floatFormat, sessionKey, dataPointKey, dataPointValue);
            return sendDataToServer(data);
        } else {
            Log.error("CEIP input value not valid.");
            return false;
        }
    }

    /**
     * An event carries no value, so each call sends one "EVT" message and three calls send three.
     */
    public static boolean ceipSetEventValue(String sessionKey, String dataPointKey) {
        if (sessionKey != null && dataPointKey != null) {
            String data = String.format(eventFormat, sessionKey, dataPointKey);
            return sendDataToServer(data);
        } else {
            Log.error("CEIP input value not valid.");
            return false;
        }
    }

    /**
     * Returns true only when the write completed without throwing.
     */
    private static boolean sendDataToServer(String data) {
        boolean success = false;
        UnixDomainSocketClient socket = null;
        OutputStream out = null;
        try {
            socket = new UnixDomainSocketClient(ServerPath, 1);
            out = socket.getOutputStream();
            // The text is encoded with the platform default charset.
            out.write(data.getBytes());
            success = true;
        } catch (Exception e) {
            Log.error(e.getMessage());
            Log.error("Unable to connect to ceip service.");
            System.out.println("Unable to connect to ceip service.");
        } finally {
            // The socket stays null if the constructor threw; otherwise it is closed on both the
            // success and failure paths.
            if (socket != null) {
                socket.close();
            }
        }
        
        return success;
    }

    public static void main(String[] args){
        // Machine based DataPoints
        ceipSetStringValue(MachineDataKey, "vda_version", "1.4");
        ceipSetStringValue(MachineDataKey, "linux_version", "centos");

        String sessionKey1 = "sessionKey1";
        String sessionKey2 = "sessionKey2";

        // Session based DataPoints
        // sessionKey1
        ceipSetStringValue(sessionKey1, "login_time", "17.8");
        ceipSetStringValue(sessionKey1, "receiver_type", "linux");
        ceipSetStringValue(sessionKey1, "seamless_mode", "true");
        // The same key is sent three times as three separate messages.
        ceipSetNumericValue(sessionKey1, "xxx", 12);
        ceipSetNumericValue(sessionKey1, "xxx", 23);
        ceipSetNumericValue(sessionKey1, "xxx", 7);
        ceipSetEventValue(sessionKey1, "printing_count");
        ceipSetEventValue(sessionKey1, "printing_count");
        ceipSetEventValue(sessionKey1, "printing_count");
        // sessionKey2
        ceipSetStringValue(sessionKey2, "login_time", "21.3");
        ceipSetStringValue(sessionKey2, "receiver_type", "windows");
        ceipSetStringValue(sessionKey2, "seamless_mode", "false");
        ceipSetNumericValue(sessionKey2, "xxx", 123);
        ceipSetNumericValue(sessionKey2, "xxx", 231);
        ceipSetNumericValue(sessionKey2, "xxx", 11);
        ceipSetEventValue(sessionKey2, "printing_count");
        ceipSetEventValue(sessionKey2, "printing_count");
        ceipSetEventValue(sessionKey2, "printing_count");
    }
}
