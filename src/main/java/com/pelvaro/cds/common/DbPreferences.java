/*
 * Implements the java.util.prefs.Preferences API over two SQL tables, "Key" (one row per node
 * path) and "Value" (named values of a node, each in one of four typed columns). Node paths are
 * kept as "/HKLM/..." and turned into a backslash form ending in a backslash for queries. Every
 * database method borrows a connection from one static pool and returns it in a finally block. The
 * pool is configured once at class load from a credentials file or from system properties. A node
 * row must exist, which flush() creates, before any put can write. A put that fails is logged and
 * kept, and the next flush() throws it.
 */
package com.pelvaro.cds.common;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.prefs.BackingStoreException;
import java.util.prefs.NodeChangeListener;
import java.util.prefs.PreferenceChangeListener;
import java.util.prefs.Preferences;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.pool.impl.GenericObjectPool;
import org.apache.log4j.Logger;

/**
 * Node identity is the absolutePath field plus a lazily cached key ID. Several accessors query the
 * database on every call and throw IllegalStateException when the node's row is absent.
 */
public class DbPreferences extends Preferences {

    private static Logger Log = Logger.getLogger(DbPreferences.class);

    // Separator used to join/split the strings of a MULTI_SZ value
    private static final String MULTI_STRING_SEPARATOR = "{3F3D9262-AC82-4187-BC6C-20A51CB8352C}";
    /**
     * Strings may hold up to 8192 chars. Binary and multi-string values are limited to 8192*3/4 =
     * 6144 bytes.
     */
    private static final int MAX_VALUE_LENGTH = 8192;
    /**
     * Checked in set(), so every put path enforces it.
     */
    private static final int MAX_KEY_LENGTH = 80;

    /**
     * Set to -1 to mean the key ID is not yet known; getKeyID(Connection) resolves and caches it
     * on first use.
     */
    private int id;
    /**
     * Always held in normalizePrefPath form, and the constructors require it to begin with /HKLM.
     */
    private String absolutePath;
    // The last write that put* could not make, reported by the next flush()
    private Exception putFailure = null;

    /**
     * Read once when the class loads, so changing the property later has no effect.
     */
    private static final String dbUrl = System.getProperty("com.pelvaro.cds.brokeragent.dburl", "jdbc:postgresql://localhost/citrix-confdb");
    private static String dbUser = null;
    private static String dbPassword = null;

    /**
     * Shared by all instances. A failure in the static block leaves the class unusable instead of
     * leaving this null.
     */
    private static GenericObjectPool<Connection> connPool = null;

    /**
     * Holds one value read from or written to a "Value" row. The type says which of the four value
     * columns the value belongs to.
     */
    private static class DbValue {
        public enum Type {
            /**
             * Means no matching row, or a row whose four value columns are all null.
             */
            None,
            DWORD,
            SZ,
            MultiSZ,
            Binary
        };

        public Object value;
        public Type type;

        public DbValue() {
            this(null, Type.None);
        }

        public DbValue(Object value, Type type) {
            this.value = value;
            this.type = type;
        }
    };

    static {
            // Any failure here is rethrown as RuntimeException, so loading the class fails and no
            // instance can be created.
            try {
                // The DB credentials get stored in a configuration file (ctx-jproxy.conf).
                // "com.pelvaro.cds.brokeragent.dbcred" can be used to specify the path to the file
                // Default path is "ctx-jproxy.conf"
                //
                try {
                    // The system properties are consulted only if reading the file throws. A
                    // readable file that lacks one entry leaves that credential null, and the
                    // check below then fails.
                    loadDbCredentials(System.getProperty("com.pelvaro.cds.brokeragent.dbcred", "ctx-jproxy.conf"));
                } catch (Exception ex) {
                    // Use System properties for DB credentials
                    dbUser = System.getProperty("com.pelvaro.cds.brokeragent.dbuser");
                    dbPassword = System.getProperty("com.pelvaro.cds.brokeragent.dbpassword");
                }

                // Both credentials are required; an empty string from the file passes this check.
                if(dbUser == null || dbPassword == null){
                    throw new Exception("Failed to load DB credentials");
                }

                // setTestOnBorrow makes the pool validate each connection before handing it out.
                // The pool size comes from a property, defaulting to 10.
                connPool = new GenericObjectPool(new DbConnectionPoolFactory(dbUrl, dbUser, dbPassword));
                connPool.setMaxActive(Integer.parseInt(System.getProperty("com.pelvaro.cds.brokeragent.dbpoolsize", "10")));
                connPool.setTestOnBorrow(true); // Make sure we are not returning a broken DB connection.
            } catch (Exception ex) {
                throw  new RuntimeException(ex);
            }
    }

    /**
     * Scans the whole file, so when an entry appears twice the later line wins. The file is read
     * as UTF-8, and an IOException from opening or reading it reaches the static block's fallback.
     */
    private static void loadDbCredentials(String filepath) throws Exception{
        // Read the config file(ctx-jproxy.conf) and find ConfigDbPasswd & ConfigDbUser
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(filepath), StandardCharsets.UTF_8))) {
            // Everything we want from the config file starts with ConfigDb
            for(String line = br.readLine(); line != null; line = br.readLine()) {
                line = line.trim();
                // Matches by prefix after trimming, so the name must start the line.
                if(line.startsWith("ConfigDbUser") || line.startsWith("ConfigDbPasswd")){
                    int index = line.indexOf('=');
                    if (index > 0 && index < line.length()) {
                        // Everything after the first '=' becomes the value, trimmed. For example,
                        // ConfigDbUser = "svc" gives "svc" once the quotes are stripped.
                        String val = line.substring(index + 1).trim();
                        if(StringUtils.isNotEmpty(val)) {
                            // values may be quoted. Unquote them
                            val = StringUtils.removeStart(val, "\"");
                            val = StringUtils.removeEnd(val, "\"");
                        }
                        if(line.startsWith("ConfigDbUser")){
                            dbUser = val;
                        } else {
                            dbPassword = val;
                        }
                    }
                }
            }
        }
    }

    /**
     * Converts a pref path to the stored form. For example, "/HKLM/Software/X" becomes
     * "\HKLM\Software\X", then "HKLM\Software\X", then "HKLM\Software\X\".
     */
    private static String normalizeDbPath(String path){
        String rval = path.replace('/', '\\');
        if(rval.startsWith("\\"))
            rval = StringUtils.substringAfter(rval, "\\");
        if(!rval.endsWith("\\"))
            rval += "\\";
        return rval;
    }

    /**
     * Converts either form to the pref form. For example, "HKLM\Software\X\" becomes
     * "/HKLM/Software/X/" and then "/HKLM/Software/X"; only one trailing slash is removed.
     */
    private static String normalizePrefPath(String path){
        String rval = path.replace('\\', '/');
        if(! rval.startsWith("/"))
            rval = "/" + rval;
        if(rval.endsWith("/"))
            rval = StringUtils.substringBeforeLast(rval, "/");
        return rval;
    }

    private static boolean isAbsolutePrefPath(String path){
        return path.startsWith("/");    
    }

    /**
     * Creating an object never touches the database; the key ID is looked up on first need.
     */
    public DbPreferences(String absolutePath){
        this(-1, absolutePath);
    }

    /**
     * Used by removeNode with real IDs read from the "Key" table, which saves a later lookup.
     */
    public DbPreferences(int id, String absolutePath){
        this.id = id;
        this.absolutePath = normalizePrefPath(absolutePath);
        if(!this.absolutePath.startsWith("/HKLM"))
            throw new IllegalArgumentException("DbPreferences absolute path must begin with /HKLM");
    }

    /**
     * Joins two normalized paths. For example, parent "/HKLM/Software/" and relative "X" give
     * "/HKLM/Software" + "/X".
     */
    public DbPreferences(int id, String parentAbsolutePath, String relativePath){
        this.id = id;
        String parent = normalizePrefPath(parentAbsolutePath);
        String path = normalizePrefPath(relativePath);
        this.absolutePath = parent + path;
        if(!this.absolutePath.startsWith("/HKLM"))
            throw new IllegalArgumentException("DbPreferences absolute path must begin with /HKLM");
    }

    @Override
    public String absolutePath(){
        // Checks that the row exists on each call, so name(), isUserNode(), toString(), parent()
        // and absolutePathDB() all cost a query. A database error and a missing row both end in
        // the IllegalStateException below.
        try {
            if(nodeExists(absolutePath))
                return absolutePath;
        } catch (BackingStoreException ex) {

        }

        throw new IllegalStateException();        
    }

    public String absolutePathDB(){
        return normalizeDbPath(absolutePath());
    }

    /**
     * Listeners are accepted and dropped; no change events are ever raised.
     */
    @Override
    public void addNodeChangeListener(NodeChangeListener ncl) {
    }

    @Override
    public void addPreferenceChangeListener(PreferenceChangeListener pcl) {
    }

    /**
     * Lists direct children by fetching every stored path under this node with a prefix match,
     * then keeping only paths exactly one level deeper.
     */
    @Override
    public String[] childrenNames() throws BackingStoreException {
        ArrayList<String> rval = new ArrayList<>();

        try {
            Connection conn = connPool.borrowObject();

            try {
                try (PreparedStatement stmt = conn.prepareStatement("SELECT \"Path\" FROM \"Key\" WHERE \"Path\" ILIKE ?")) {
                    // Backslashes are doubled because backslash is the escape character in a
                    // PostgreSQL LIKE pattern. For node "HKLM\A\" the pattern matches "HKLM\A\"
                    // itself and every descendant.
                    stmt.setString(1, absolutePathDB().replace("\\", "\\\\") + "%");
                    try (ResultSet rs = stmt.executeQuery()) {
                        String path = "";
                        String relpath = "";
                        while (rs.next()) {
                            path = normalizePrefPath(rs.getString("Path"));
                            // The stripped prefix is compared case-insensitively, matching the
                            // ILIKE query, so a child keeps its stored capitalization.
                            relpath = StringUtils.removeStartIgnoreCase(path, absolutePath); // remove current path from it
                            // With node "/HKLM/A", row "/HKLM/A/B" leaves "/B" (kept as "B"),
                            // "/HKLM/A/B/C" leaves "/B/C" (skipped), and the node itself leaves ""
                            // (skipped).
                            if (!StringUtils.isEmpty(relpath) && relpath.lastIndexOf('/') == 0){
                                // This is a child
                                rval.add(StringUtils.substringAfter(relpath, "/"));
                            }
                        }
                    }
                }
            } finally {
                connPool.returnObject(conn);
            }
        } catch (Exception ex) {
            throw new BackingStoreException(ex);
        }

        return rval.toArray(new String[0]);
    }

    /**
     * Deletes only this node's own values; child nodes and their values stay.
     */
    @Override
    public void clear() throws BackingStoreException {
        try {
            Connection conn = connPool.borrowObject();

            try {
                try (PreparedStatement stmt = conn.prepareStatement("DELETE FROM \"Value\" WHERE \"KeyID\" = ?")) {
                    // Throws IllegalStateException if the node has no row, which surfaces as
                    // BackingStoreException.
                    int keyid = getKeyID(conn);
                    stmt.setInt(1, keyid);
                    stmt.executeUpdate();
                }
            } finally {
                connPool.returnObject(conn);
            }
        } catch (Exception ex) {
            throw new BackingStoreException(ex);
        }
    }

    /**
     * Both export methods write nothing to the stream.
     */
    @Override
    public void exportNode(OutputStream os) throws IOException, BackingStoreException {
    }

    @Override
    public void exportSubtree(OutputStream os) throws IOException, BackingStoreException {
    }

    /**
     * Has two jobs: it reports a stored put failure, and it makes sure this node's "Key" row
     * exists. Values are written immediately by the put methods, not here.
     */
    @Override
    public void flush() throws BackingStoreException {
        // The stored failure is cleared before it is thrown, so it is reported once. In that case
        // this call does not create the node, and a second flush() is needed to do so.
        if (putFailure != null) {
            Exception failure = putFailure;
            putFailure = null;
            throw new BackingStoreException(failure);
        }
        try {
            Connection conn = connPool.borrowObject();
            try {
                try {
                    // Passing the borrowed connection makes getKeyID use it instead of borrowing a
                    // second one.
                    if (nodeExists(conn, absolutePath))
                        return;
                    // Inserts the normalized path; the ID column takes its database default.
                    try (PreparedStatement stmt = conn.prepareStatement("INSERT INTO \"Key\" VALUES (DEFAULT, ?)")) {
                        stmt.setString(1, normalizeDbPath(absolutePath));
                        stmt.executeUpdate();
                    }
                } catch (SQLException e) {
                    // Ignore the exception if the key exists in DB by now
                    if (!nodeExists(conn, absolutePath))
                        throw e;
                }
            } finally {
                connPool.returnObject(conn);
            }
        } catch (Exception ex) {
            throw new BackingStoreException(ex);
        }
    }

    /**
     * Returns SZ and DWORD values as text and joins multi-string values with
     * MULTI_STRING_SEPARATOR. A missing value, a failed read, or a multi-string without its
     * closing zero pair returns def.
     */
    @Override
    public String get(String key, String def) {
        String rval = def;

        try {
            DbValue dbv = get(key);
            // A stored multi-string is a run of UTF-8 strings, each ending in a zero byte, with
            // one more zero byte at the end.
            if(dbv.type == DbValue.Type.MultiSZ){
                byte[] multiStringAsByteArray = (byte[])dbv.value;

                // Check if the terminator is there
                if (multiStringAsByteArray.length > 1 &&
                    multiStringAsByteArray[multiStringAsByteArray.length-1] == 0x00 &&
                    multiStringAsByteArray[multiStringAsByteArray.length-2] == 0x00) {

                    ArrayList<String> strings = new ArrayList<>();

                    // Ignore multiStringAsByteArray that contains just 2 nulls.
                    if (multiStringAsByteArray.length > 2) {
                        ArrayList<Byte> stringAsByteArray = new ArrayList<>();
                        // Populate the strings
                        for (int i = 0; i < multiStringAsByteArray.length - 1; i++) {
                            if (multiStringAsByteArray[i] != 0) {
                                stringAsByteArray.add(multiStringAsByteArray[i]);
                            } else {
                                byte[] bytes = new byte[stringAsByteArray.size()];
                                for (int j = 0; j < stringAsByteArray.size(); j++)
                                    bytes[j] = stringAsByteArray.get(j);
                                strings.add(new String(bytes, StandardCharsets.UTF_8));
                                stringAsByteArray.clear();
                            }
                        }
                    }

                    // The strings are joined without a trailing separator, so ["a","bc"] gives "a"
                    // + separator + "bc". The two-byte form 0 0 gives an empty list and so "".
                    rval = StringUtils.join(strings, MULTI_STRING_SEPARATOR);
                }
            }
            else if(dbv.type != DbValue.Type.None)
                rval = dbv.value.toString();
        } catch (Exception e) {
            Log.error(String.format("DbPreferences.Get: Exception while getting value for key %s. Error: %s", key, e.getMessage()));
            Log.debug("Exception: ", e);
        }

        return rval;
    }

    /**
     * Reads an SZ value of "true" or "false" in any case, or a DWORD of 1 or 0. Any other value
     * returns def.
     */
    @Override
    public boolean getBoolean(String key, boolean def) {
        boolean rval = def;

        try {
            DbValue dbv = get(key);

            if(dbv.type == DbValue.Type.SZ) {
                String v = (String)dbv.value;
                if(v.equalsIgnoreCase("true"))
                    rval = true;
                else if(v.equalsIgnoreCase("false"))
                    rval = false;
            }
            else if(dbv.type == DbValue.Type.DWORD){
                // DWORD values come from ResultSet.getInt, so the boxed value is an Integer and
                // this unboxing cast holds.
                int v = (int)dbv.value;
                if(v == 1)
                    rval = true;
                else if(v == 0)
                    rval = false;
            }
        } catch (Exception e) {
            Log.error(String.format("DbPreferences.GetBoolean: Exception while getting boolean value for key %s. Error: %s", key, e.getMessage()));
            Log.debug("Exception: ", e);
        }

        return rval;
    }

    /**
     * Only a Binary value is returned. A multi-string is also stored as bytes but is ignored here,
     * and the caller receives the array read from the row.
     */
    @Override
    public byte[] getByteArray(String key, byte[] def) {
        byte[] rval = def;

        try {
            DbValue dbv = get(key);

            if(dbv.type == DbValue.Type.Binary) {
                rval = (byte[])dbv.value;
            }
        } catch (Exception e) {
            Log.error(String.format("DbPreferences.GetByteArray: Exception while getting byte array value for key %s. Error: %s", key, e.getMessage()));
            Log.debug("Exception: ", e);
        }

        return rval;
    }

    /**
     * Goes through getInt, so only DWORD values are read, and def is truncated to int. For
     * example, def 2.7 becomes 2.
     */
    @Override
    public double getDouble(String key, double def) {
        return getInt(key, (int)def);
    }

    @Override
    public float getFloat(String key, float def) {
        return getInt(key, (int)def);
    }

    /**
     * Values of any type other than DWORD, and every failure, return def.
     */
    @Override
    public int getInt(String key, int def) {
        int rval = def;

        try {
            DbValue dbv = get(key);

            if(dbv.type == DbValue.Type.DWORD)
                rval = (int)dbv.value;
        } catch (Exception e) {
            Log.error(String.format("DbPreferences.GetInt: Exception while getting integer value for key %s. Error: %s", key, e.getMessage()));
            Log.debug("Exception: ", e);
        }

        return rval;
    }

    @Override
    public long getLong(String key, long def) {
        return getInt(key, (int)def);
    }

    /**
     * The constructors require /HKLM, so this returns false for an existing node and throws when
     * the node's row is missing.
     */
    @Override
    public boolean isUserNode() {
        return absolutePath().startsWith("/HKCU");
    }

    /**
     * Lists every value name stored under this node, in the order the database returns them.
     */
    @Override
    public String[] keys() throws BackingStoreException {
        ArrayList<String> rval = new ArrayList<>();

        try {
            Connection conn = connPool.borrowObject();

            try {
                try (PreparedStatement stmt = conn.prepareStatement("SELECT \"Name\" FROM \"Value\" WHERE \"KeyID\" = ?")) {
                    // Resolves or reuses the cached key ID on the borrowed connection. A missing
                    // node throws, which becomes a BackingStoreException.
                    int keyid = getKeyID(conn);
                    stmt.setInt(1, keyid);
                    try (ResultSet rs = stmt.executeQuery()) {
                        while (rs.next())
                            rval.add(rs.getString("Name"));
                    }
                }
            } finally {
                connPool.returnObject(conn);
            }
        } catch (Exception ex) {
            throw new BackingStoreException(ex);
        }

        return rval.toArray(new String[0]);
    }

    /**
     * For example, "/HKLM/Software/X" gives "X".
     */
    @Override
    public String name() {
        return StringUtils.substringAfterLast(absolutePath(), "/");
    }

    /**
     * Builds a node object without checking or creating the row. A relative name first calls
     * absolutePath(), so this node itself must exist.
     */
    @Override
    public Preferences node(String pathName) {
        String nodePath = isAbsolutePrefPath(pathName) ? pathName : String.format("%s/%s", absolutePath(), pathName);
        return new DbPreferences(-1, nodePath); // Don't create the key on DB if it doesn't exist
    }

    /**
     * Uses a null connection so that getKeyID borrows and returns its own.
     */
    @Override
    public boolean nodeExists(String pathName) throws BackingStoreException {
        return nodeExists((Connection)null, pathName);
    }

    /**
     * Returns null when the path has a single segment. For example, "/HKLM" has its last slash at
     * index 0.
     */
    @Override
    public Preferences parent() {
        int i = absolutePath().lastIndexOf('/');
        if(i == 0)
            return null; // Don't go beyond root

        // Reads the field rather than calling absolutePath() again. The earlier call has already
        // confirmed the node exists.
        String parentPath = absolutePath.substring(0, i);
        return new DbPreferences(-1, parentPath); // Don't create the key on DB if it doesn't exist
    }

    /**
     * A value ending in MULTI_STRING_SEPARATOR is stored as a multi-string, and anything else as a
     * plain string. A null value throws NullPointerException here.
     */
    @Override
    public void put(String key, String value) {
        if (value.endsWith(MULTI_STRING_SEPARATOR)) {
            putMultiString(key, value);
        }
        else {
            putString(key, value);
        }
    }

    /**
     * Encodes the separator-joined text as UTF-8 strings, each ending in a zero byte, plus a final
     * zero byte; get(String, String) reverses this.
     */
    private void putMultiString(String key, String value) {
        // Only one trailing separator is removed. For example, "a" + sep + "bc" + sep becomes "a"
        // + sep + "bc" and then splits into ["a","bc"].
        value = StringUtils.removeEnd(value, MULTI_STRING_SEPARATOR);

        String[] strings = StringUtils.splitByWholeSeparator(value, MULTI_STRING_SEPARATOR);

        int byteCount = 0;
        ArrayList<byte[]> stringsAsByteArrays = new ArrayList<byte[]>();

        //Step 1: Populate data in byte[][] array (or ArrayList of byte arrays)
        for(String string : strings) {
            byte[] b = string.getBytes(StandardCharsets.UTF_8);
            stringsAsByteArrays.add(b);
            // For ["a","bc"] this sums to (1+1) + (2+1) = 5.
            byteCount += b.length + 1; // 1 extra for null terminator for each string
        }

        //Step 2: Total length(byteCount variable) for the final byte array (multstringAsByteArray)
        int i;
        // In the example, 5 becomes 6, giving a b c with zeros as a 0 b c 0 0. With no strings the
        // size is fixed at 2, giving 0 0.
        if (byteCount > 0) {
            byteCount++; // An additional terminal NULL
            i = byteCount;
        }
        else
            i = 2;  // Empty string: put both terminating zeros
        
	// This check throws straight to the caller instead of being stored for flush(). Anything over
	// 6144 bytes is refused.
	byteCount = i;
        // Double-check that the resulting MULTI_SZ string does not exceed the limit on length.
        // The limit on length of the byte array is MAX_VALUE_LENGTH*3/4.
        if (byteCount > MAX_VALUE_LENGTH*3/4)
            throw new IllegalArgumentException("multstringAsByteArray.length exceeds MAX_VALUE_LENGTH*3/4");

        byte[] multstringAsByteArray = new byte[byteCount];

        i = 0;
        //Step 3: Populate the byte array by referring to the data in byte[][] array
        //and replacing the delimiter with actual byte 0x00
        for (byte[] byteArray : stringsAsByteArrays) {
            for (byte b : byteArray)
                multstringAsByteArray[i++] = b;
            multstringAsByteArray[i++] = 0x00;
        }

        // With no strings, index 0 is written here and index 1 by the next statement.
        if (stringsAsByteArrays.isEmpty())
            multstringAsByteArray[i++] = 0x00;  // Empty string: put one trailing zero

        // The last byte must be terminating zero (second terminating zero for empty string)
        multstringAsByteArray[i] = 0x00;

        //Step 4: Update the registry with the final byte array
        try {
            set(key, new DbValue(multstringAsByteArray, DbValue.Type.MultiSZ));
        }
        catch (Exception e) {
            Log.error(String.format("DbPreferences.Put: Exception while setting multi-string value for key %s. Error: %s", key, e.getMessage()));
            Log.debug("Exception: ", e);
            putFailure = e;
        }
    }

    private void putString(String key, String value){
        // The limit counts UTF-16 chars, not bytes. The exception is thrown to the caller, while
        // failures inside set() are logged and reported by the next flush().
        if(value.length() > MAX_VALUE_LENGTH)
            throw new IllegalArgumentException("value.length exceeds MAX_VALUE_LENGTH");

        try {
            set(key, new DbValue(value, DbValue.Type.SZ));
        } catch (Exception e) {
            Log.error(String.format("DbPreferences.Put: Exception while setting string value for key %s. Error: %s", key, e.getMessage()));
            Log.debug("Exception: ", e);
            putFailure = e;
        }
    }

    /**
     * Stored as DWORD 1 or 0, which are exactly the numbers getBoolean recognizes.
     */
    @Override
    public void putBoolean(String key, boolean value) {
        try {
            set(key, new DbValue(value ? 1 : 0, DbValue.Type.DWORD));
        } catch (Exception e) {
            Log.error(String.format("DbPreferences.PutBoolean: Exception while setting boolean value for key %s. Error: %s", key, e.getMessage()));
            Log.debug("Exception: ", e);
            putFailure = e;
        }
    }

    /**
     * Arrays over 6144 bytes throw to the caller. A null array throws NullPointerException on the
     * length check.
     */
    @Override
    public void putByteArray(String key, byte[] value) {
        // The limit on length of the byte[] array is MAX_VALUE_LENGTH*3/4.
        if (value.length > MAX_VALUE_LENGTH*3/4)
            throw new IllegalArgumentException("value.length exceeds MAX_VALUE_LENGTH*3/4");
        try {
            set(key, new DbValue(value, DbValue.Type.Binary));
        } catch (Exception e) {
            Log.error(String.format("DbPreferences.PutByteArray: Exception while setting byte array value for key %s. Error: %s", key, e.getMessage()));
            Log.debug("Exception: ", e);
            putFailure = e;
        }
    }

    /**
     * The value is truncated toward zero before storage. For example, 3.9 is stored as DWORD 3.
     */
    @Override
    public void putDouble(String key, double value) {
        putInt(key, (int)value);
    }

    @Override
    public void putFloat(String key, float value) {
        putInt(key, (int)value);
    }

    /**
     * A key over MAX_KEY_LENGTH, or a node with no row, makes set() throw. That is caught here and
     * reported by the next flush().
     */
    @Override
    public void putInt(String key, int value) {
        try {
            set(key, new DbValue(value, DbValue.Type.DWORD));
        } catch (Exception e) {
            Log.error(String.format("DbPreferences.PutInt: Exception while setting integer value for key %s. Error: %s", key, e.getMessage()));
            Log.debug("Exception: ", e);
            putFailure = e;
        }
    }

    /**
     * The cast keeps only the low 32 bits. For example, 4294967297L is stored as 1.
     */
    @Override
    public void putLong(String key, long value) {
        putInt(key, (int)value);
    }

    /**
     * Removes the value whatever its type, matching the name case-insensitively. Failures are only
     * logged and are not stored for flush().
     */
    @Override
    public void remove(String key) {
        try {
            Connection conn = connPool.borrowObject();

            try {
                try (PreparedStatement stmt = conn.prepareStatement("DELETE FROM \"Value\" WHERE \"KeyID\" = ? AND LOWER(\"Name\") = LOWER(?)")) {
                    int keyid = getKeyID(conn);
                    stmt.setInt(1, keyid);
                    stmt.setString(2, key);
                    stmt.executeUpdate();
                }
            } finally {
                connPool.returnObject(conn);
            }
        } catch (Exception ex) {
            Log.error(String.format("DbPreferences.Remove: Exception while removing key %s. Error: %s", key, ex.getMessage()));
            Log.debug("Exception: ", ex);
        }
    }

    /**
     * Deletes this node and every descendant, with their values, on a single connection, so values
     * go before their key and deeper keys before shallower ones.
     */
    @Override
    public void removeNode() throws BackingStoreException {
        try {
            Connection conn = connPool.borrowObject();

            try {
                try (PreparedStatement nodetree = conn.prepareStatement("SELECT \"ID\", \"Path\" FROM \"Key\" WHERE \"Path\" ILIKE ?")) {
                    try (PreparedStatement deleteVal = conn.prepareStatement("DELETE FROM \"Value\" WHERE \"KeyID\" = ?")) {
                        try (PreparedStatement deleteKey = conn.prepareStatement("DELETE FROM \"Key\" WHERE \"ID\" = ?")) {
                            ArrayList<DbPreferences> nodes = new ArrayList<>();

                            // Also escapes _ and %, so they match literally instead of acting as
                            // wildcards in the prefix.
                            nodetree.setString(1, absolutePathDB().replace("\\", "\\\\").replace("_", "\\_").replace("%", "\\%") + "%");
                            try (ResultSet rs = nodetree.executeQuery()) {
                                while (rs.next())
                                    nodes.add(new DbPreferences(rs.getInt("ID"), rs.getString("Path")));
                            }

                            // Sorts by descending path length. For example, "/HKLM/A/B" (9 chars)
                            // is handled before "/HKLM/A" (7 chars), so children are deleted
                            // first.
                            Collections.sort(nodes, new Comparator<DbPreferences>() {
                                @Override
                                public int compare(DbPreferences lhs, DbPreferences rhs) {
                                    // We want the sub-nodes to appear first, i.e, longest paths first
                                    return rhs.absolutePath.length() - lhs.absolutePath.length();
                                }
                            });

                            // Each key's values are deleted before the key row itself.
                            for (DbPreferences nod : nodes) {
                                deleteVal.setInt(1, nod.id); // Delete all the values in that node
                                deleteVal.executeUpdate();

                                deleteKey.setInt(1, nod.id); // Delete the node itself
                                deleteKey.executeUpdate();
                            }
                        }
                    }
                }
            } finally {
                connPool.returnObject(conn);
            }
        } catch (Exception ex) {
            throw new BackingStoreException(ex);
        }
    }

    /**
     * No-op, like the add methods.
     */
    @Override
    public void removeNodeChangeListener(NodeChangeListener ncl) {
    }

    @Override
    public void removePreferenceChangeListener(PreferenceChangeListener pcl) {
    }

    /**
     * Never reloads, because each get already reads the database directly.
     */
    @Override
    public void sync() throws BackingStoreException {
        // Do nothing.
    }

    /**
     * Goes through isUserNode(), so it throws when the node's row is missing.
     */
    @Override
    public String toString(){
        return isUserNode() ? "User" : "System Preference Node: " + absolutePath;
    }

    /**
     * Looks the value up through the node's path instead of the cached ID, so it works before the
     * key ID is resolved. No matching row returns a DbValue of type None.
     */
    private DbValue get(String key) throws Exception{
        DbValue rval = new DbValue();

        Connection conn = connPool.borrowObject();
        try {
            try (PreparedStatement stmt = conn.prepareStatement(
                "SELECT v.\"ValueDWORD\", v.\"ValueSZ\", v.\"ValueMultiSZ\", v.\"ValueBinary\" " +
                "FROM \"Value\" v, \"Key\" k " +
                "WHERE v.\"KeyID\" = k.\"ID\" " +
                "AND LOWER(k.\"Path\") = LOWER(?) " +
                "AND LOWER(v.\"Name\") = LOWER(?) ")) {

                // Both the path and the value name are compared in lower case, so "HKLM\Soft\" and
                // "hklm\soft\" find the same node.
                stmt.setString(1, normalizeDbPath(absolutePath));
                stmt.setString(2, key);

                try (ResultSet rs = stmt.executeQuery()) {
                    // Only the first matching row is read.
                    if (rs.next()) {
                        // Columns are tested in a fixed order, and the first non-null one decides
                        // the type. A row with none set stays None.
                        if (rs.getObject("ValueDWORD") != null) {
                            rval.type = DbValue.Type.DWORD;
                            rval.value = rs.getInt("ValueDWORD");
                        }
                        else if (rs.getObject("ValueSZ") != null) {
                            rval.type = DbValue.Type.SZ;
                            rval.value = rs.getString("ValueSZ");
                        }
                        else if (rs.getObject("ValueMultiSZ") != null) {
                            rval.type = DbValue.Type.MultiSZ;
                            rval.value = rs.getBytes("ValueMultiSZ");
                        }
                        else if (rs.getObject("ValueBinary") != null) {
                            rval.type = DbValue.Type.Binary;
                            rval.value = rs.getBytes("ValueBinary");
                        }
                    }
                }
            }
        } finally {
            connPool.returnObject(conn);
        }

        return rval;
    }

    /**
     * Writes as an upsert: update the named value first, and insert only when no row changed. It
     * needs the node's "Key" row to exist, otherwise getKeyID throws.
     */
    private void set(String key, DbValue dbv) throws Exception{
        if(key.length() > MAX_KEY_LENGTH)
            throw new IllegalArgumentException("key.length() exceeds MAX_KEY_LENGTH");

        Connection conn = connPool.borrowObject();
        try {
            int keyid = getKeyID(conn);

            // Try to update first
            try (PreparedStatement update = conn.prepareStatement(
                "UPDATE \"Value\" " +
                "SET \"ValueDWORD\" = ?, \"ValueSZ\" = ?, \"ValueMultiSZ\" = ?, \"ValueBinary\" = ? " +
                "WHERE LOWER(\"Name\") = LOWER(?) AND \"KeyID\" = ?")) {

                // Every value column is bound, null first, so a write of a new type clears the
                // column the old value used.
                update.setObject(1, null);
                update.setString(2, null);
                update.setBytes(3, null);
                update.setBytes(4, null);
                update.setString(5, key);
                update.setInt(6, keyid);

                // None has no column and is refused. All four put helpers pass one of the four
                // real types.
                switch (dbv.type){
                    case DWORD:
                        update.setInt(1, (int)dbv.value);
                        break;
                    case SZ:
                        update.setString(2, (String)dbv.value);
                        break;
                    case MultiSZ:
                        update.setBytes(3, (byte[])dbv.value);
                        break;
                    case Binary:
                        update.setBytes(4, (byte[])dbv.value);
                        break;
                    case None:
                        throw new IllegalArgumentException("Unknown Db value type");
                }

                // The update matches names case-insensitively, so "Port" overwrites an existing
                // "port" and keeps the stored spelling.
                if(update.executeUpdate() > 0)
                    return;
            }

            // if no rows were updated, key/value pair doesn't exists. So, insert
            try (PreparedStatement insert = conn.prepareStatement(
                "INSERT INTO \"Value\" VALUES (DEFAULT, ?, ?, ?, ?, ?, ?)")) {

                // Parameters bind by position after the DEFAULT ID: name, the DWORD, SZ, MultiSZ
                // and Binary columns, then key ID.
                insert.setString(1, key);
                insert.setObject(2, null);
                insert.setString(3, null);
                insert.setBytes(4, null);
                insert.setBytes(5, null);
                insert.setInt(6, keyid);

                switch (dbv.type) {
                    case DWORD:
                        insert.setInt(2, (int) dbv.value);
                        break;
                    case SZ:
                        insert.setString(3, (String) dbv.value);
                        break;
                    case MultiSZ:
                        insert.setBytes(4, (byte[]) dbv.value);
                        break;
                    case Binary:
                        insert.setBytes(5, (byte[]) dbv.value);
                        break;
                    case None:
                        throw new IllegalArgumentException("Unknown Db value type");
                }

                insert.executeUpdate();
            }
        } finally {
            connPool.returnObject(conn);
        }
    }

    /**
     * Looks up the ID of a node path in the "Key" table, case-insensitively. A missing row throws
     * IllegalStateException("Path not found"), which callers treat as a node that does not exist.
     */
    private int getKeyID(Connection conn, String path) throws SQLException, IllegalStateException {
        boolean localconn = false;

        // A null connection makes this method borrow its own. A borrow failure is logged and also
        // becomes an IllegalStateException.
        if(conn == null){
            try{
                conn = connPool.borrowObject();
                localconn = true;
            } catch (Exception e){
                Log.error(String.format("DbPreferences.GetKeyID: Failed to get KeyID. Error: %s", e.getMessage()));
                Log.debug("Exception: ", e);
                throw new IllegalStateException(e);
            }
        }

        try {
            try (PreparedStatement stmt = conn.prepareStatement("SELECT \"ID\" FROM \"Key\" WHERE LOWER(\"Path\") = LOWER(?)")) {
                stmt.setString(1, normalizeDbPath(path));
                try (ResultSet rs = stmt.executeQuery()) {
                    // Only the first matching row is used.
                    if (rs.next())
                        return rs.getInt("ID");
                    else
                        throw new IllegalStateException("Path not found");
                }
            }
        } finally {
            // Only a connection borrowed here is returned here. A caller's connection stays with
            // the caller, which returns it in its own finally block.
            if(localconn)
                try { connPool.returnObject(conn); } catch (Exception e){}
        }
    }

    /**
     * Resolves the ID once and caches it in the id field. A node deleted afterwards still keeps
     * the stale ID.
     */
    private int getKeyID(Connection conn) throws SQLException, IllegalStateException {
        if(id < 0){
            id = getKeyID(conn, absolutePath);
        }
        return id;
    }

    /**
     * Reports a missing row, or any other IllegalStateException from getKeyID, as false. SQL
     * errors become BackingStoreException.
     */
    private boolean nodeExists(Connection conn, String pathName) throws BackingStoreException {
        // A relative name is joined to this node's path with "/". For example, "Sub" under
        // "/HKLM/A" gives "/HKLM/A/Sub", which getKeyID then normalizes.
        String nodePath = isAbsolutePrefPath(pathName) ? pathName : String.format("%s/%s", absolutePath, pathName);

        try {
            int keyid = getKeyID(conn, nodePath);
            // A found row always has an ID, so a successful lookup returns true.
            return keyid >= 0;
        } catch (SQLException e) {
            throw new BackingStoreException(e);
        } catch (IllegalStateException e) {
            return false;
        }
    }
}
