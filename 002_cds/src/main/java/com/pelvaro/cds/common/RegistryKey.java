/*
 * Wraps one java.util.prefs node as a registry key, storing typed values through the Preferences
 * getters and putters and string arrays through a delimiter-joined encoding. Writes, deletions and
 * subkey creation throw when the handle is read-only. Listeners registered on the node in the
 * constructor set a flag and wake threads blocked in waitForKeyValuesChange, and abortWait or
 * close ends such waits. Every new handle from createSubkey or openSubkey registers its own
 * listeners, so it should be closed to remove them and, if writable, to flush pending changes.
 */
package com.pelvaro.cds.common;

import java.util.prefs.BackingStoreException;
import java.util.prefs.NodeChangeEvent;
import java.util.prefs.NodeChangeListener;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;
import java.util.prefs.Preferences;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class RegistryKey implements IRegistryKey {

    private static final Logger Log = Logger.getLogger(RegistryKey.class);

    private Preferences key;

    /**
     * When true, every mutating method throws RuntimeException, and close skips the flush.
     */
    private boolean readonly;

    /**
     * Guards preferenceChanged and closed, and is the object that waiters block on.
     */
    private Object monitor = new Object();

    private boolean preferenceChanged = false;

    private boolean closed = false;

    private PreferenceChangeListener preferenceListener;

    private NodeChangeListener nodeListener;

    public RegistryKey(Preferences key) {
        this(key, true);
    }

    public RegistryKey(Preferences key, boolean readonly) {
        this.key = key;
        this.readonly = readonly;
        // Both listeners only call handlePreferenceChange, so value edits and child node additions
        // or removals all count as a change for waiters.
        this.preferenceListener = new PreferenceChangeListener() {

            public void preferenceChange(PreferenceChangeEvent e) {
                handlePreferenceChange();
            }
        };
        this.key.addPreferenceChangeListener(this.preferenceListener);
        this.nodeListener = new NodeChangeListener() {

            public void childRemoved(NodeChangeEvent e) {
                handlePreferenceChange();
            }

            public void childAdded(NodeChangeEvent e) {
                handlePreferenceChange();
            }
        };
        this.key.addNodeChangeListener(this.nodeListener);
    }

    /**
     * Preferences delivers these events on its own notification thread, so the flag is set under
     * the monitor before notifyAll, letting a woken waiter see it.
     */
    private void handlePreferenceChange() {
        synchronized (monitor) {
            preferenceChanged = true;
            monitor.notifyAll();
        }
    }

    @Override
    public IRegistryKey createSubkey(String name) {
        return createSubkey(name, false);
    }

    @Override
    public IRegistryKey createSubkey(String name, boolean _volatile) {
        if (readonly) {
            throw new RuntimeException("Key is readonly");
        }
        // An empty name returns this handle itself, so closing the result closes this key too.
        if (StringUtils.isEmpty(name)) {
            return this;
        }
        // node creates the node if it is absent and flush persists it; a flush failure is logged
        // and yields null, and a returned handle is always writable.
        Preferences node = this.key.node(name);
        if (node == null) {
            return null;
        }
        try {
            node.flush();
            return new RegistryKey(node, false);
        } catch (Exception e) {
            Log.error(String.format("RegistryKey.CreateSubkey: Failed to create sub key %s. Error: %s", name, e.getMessage()));
            Log.debug("Exception: ", e);
            return null;
        }
    }

    @Override
    public IRegistryKey openSubkey(String subkeyName) {
        return openSubkey(subkeyName, false);
    }

    @Override
    public IRegistryKey openSubkey(String subkeyName, boolean writable) {
        // An empty name returns this handle unchanged, whatever writable asks for.
        if (StringUtils.isEmpty(subkeyName)) {
            return this;
        }
        if (writable) {
            Log.trace(String.format("RegistryKey.OpenSubkey: open writable, key is '%s', subkey is '%s'", this.key.name(), subkeyName));
        }
        // node creates the path if it does not exist, so opening a missing subkey also creates it.
        return new RegistryKey(this.key.node(subkeyName), writable);
    }

    @Override
    public <T> T getValue(String valueName, Class<T> valueType) {
        return this.getValue(valueName, null, valueType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getValue(String valueName, T defaultValue, Class<T> valueType) {
        // An empty value name maps to the "(Default)" entry, the same mapping setValue and
        // deleteValue use.
        if (StringUtils.isEmpty(valueName)) {
            valueName = "(Default)";
        }
        // The raw string is fetched first so a missing value returns defaultValue unchanged, null
        // included, for any valueType; the type checks and their exception are reached only when a
        // value exists.
        String sv = this.key.get(valueName, null);
        if (sv == null) {
            return defaultValue;
        }
        if (valueType == Integer.class) {
            // For numeric and boolean types a null default becomes 0 or false, which the typed
            // getter also returns when the stored text does not parse.
            return valueType.cast(this.key.getInt(valueName, defaultValue == null ? 0 : ((Integer) defaultValue).intValue()));
        } else if (valueType == Long.class) {
            return valueType.cast(this.key.getLong(valueName, defaultValue == null ? 0 : ((Long) defaultValue).longValue()));
        } else if (valueType == Boolean.class) {
            return valueType.cast(this.key.getBoolean(valueName, defaultValue == null ? false : ((Boolean) defaultValue).booleanValue()));
        } else if (valueType == Double.class) {
            return valueType.cast(this.key.getDouble(valueName, defaultValue == null ? 0 : ((Double) defaultValue).doubleValue()));
        } else if (valueType == byte[].class) {
            return valueType.cast(this.key.getByteArray(valueName, (byte[]) defaultValue));
        } else if (valueType == String.class) {
            return valueType.cast(sv);
        } else if (valueType == String[].class) {
            /**
             * delimiter - used in the registry to allow storage of a string[]
             */
            String DELIMITER = "{3F3D9262-AC82-4187-BC6C-20A51CB8352C}";
            // Decoding strips one trailing delimiter, then splits keeping empty tokens. Example:
            // stored "a"+D+""+D becomes "a"+D, which splits to ["a", ""]; stored D alone becomes
            // an empty string and so an empty array.
            String[] splitString = StringUtils.splitByWholeSeparatorPreserveAllTokens(StringUtils.removeEnd(sv, DELIMITER), DELIMITER);
            return valueType.cast(splitString);
        } else {
            throw new IllegalArgumentException("Unknown value type");
        }
    }

    @Override
    public <T> void setValue(String valueName, T value) {
        // The name is mapped before the read-only check, and a null value matches no branch and
        // throws IllegalArgumentException.
        if (StringUtils.isEmpty(valueName)) {
            valueName = "(Default)";
        }
        if (readonly) {
            throw new RuntimeException("Key is readonly");
        }
        if (value instanceof Integer) {
            this.key.putInt(valueName, (Integer) value);
        } else if (value instanceof Long) {
            this.key.putLong(valueName, (Long) value);
        } else if (value instanceof Boolean) {
            this.key.putBoolean(valueName, (Boolean) value);
        } else if (value instanceof Double) {
            this.key.putDouble(valueName, ((Double) value).doubleValue());
        } else if (value instanceof byte[]) {
            this.key.putByteArray(valueName, (byte[]) value);
        } else if (value instanceof String) {
            this.key.put(valueName, (String) value);
        } else if (value instanceof String[]) {
            /**
             * delimiter - used in the registry to allow storage of a string[]
             */
            final String DELIMITER = "{3F3D9262-AC82-4187-BC6C-20A51CB8352C}";
            String[] stringArray = (String[]) value;

            StringBuilder stringBuilder = new StringBuilder();
            // Each element is followed by the delimiter, so ["a","b"] is stored as a+D+b+D. An
            // empty array is stored as D alone, the same text as an array holding one empty
            // string, so both read back as an empty array.
            if (stringArray.length != 0) {
                for (String string : stringArray) {
                    stringBuilder.append(string);
                    stringBuilder.append(DELIMITER);
                }
            } else {
                stringBuilder.append(DELIMITER);
            }
            this.key.put(valueName, stringBuilder.toString());
        } else {
            throw new IllegalArgumentException("Unknown value type");
        }
    }

    @Override
    public void deleteValue(String valueName) {
        if (StringUtils.isEmpty(valueName)) {
            valueName = "(Default)";
        }
        if (readonly) {
            throw new RuntimeException("Key is readonly");
        }
        this.key.remove(valueName);
    }

    @Override
    public void deleteSubkey(String subkeyName) {
        if (readonly) {
            throw new RuntimeException("Key is readonly");
        }
        try {
            // Only a leaf node is removed: a node with children throws IllegalArgumentException,
            // which passes to the caller, while a backing store failure is only logged. A missing
            // subkey is ignored.
            if (this.key.nodeExists(subkeyName)) {
                Preferences node = this.key.node(subkeyName);
                if (node != null) {
                    if (node.childrenNames().length > 0) {
                        throw new IllegalArgumentException(String.format("Key '%s' has children", node.absolutePath()));
                    }
                    node.removeNode();
                }
            }
        } catch (BackingStoreException e) {
            Log.error(String.format("RegistryKey.DeleteSubkey: Failed to delete sub key %s. Error: %s", subkeyName, e.getMessage()));
            Log.debug("Exception: ", e);
        }
    }

    @Override
    public void deleteSubkeyTree(String subkeyName) {
        this.deleteSubkeyTree(subkeyName, false);
    }

    @Override
    public void deleteSubkeyTree(String subkeyName, boolean throwOnMissingValue) {
        if (readonly) {
            throw new RuntimeException("Key is readonly");
        }
        try {
            // removeNode deletes the whole subtree. A missing key throws only when
            // throwOnMissingValue is set, and backing store failures are logged and swallowed.
            if (this.key.nodeExists(subkeyName)) {
                this.key.node(subkeyName).removeNode();
            } else if (throwOnMissingValue) {
                throw new IllegalArgumentException("Key is missing");
            }
        } catch (BackingStoreException e) {
            Log.error(String.format("RegistryKey.DeleteSubkeyTree: Failed to delete sub key tree %s. Error: %s", subkeyName, e.getMessage()));
            Log.debug("Exception: ", e);
        }
    }

    @Override
    public String getName() {
        return this.key.name();
    }

    @Override
    public void close() {
        try {
            // Waiters are released first, so any thread blocked in waitForKeyValuesChange returns
            // false. Listeners are removed before the flush, and any failure is logged rather than
            // thrown.
            this.abortWait();
            if (this.preferenceListener != null) {
                this.key.removePreferenceChangeListener(this.preferenceListener);
                this.preferenceListener = null;
            }
            if (this.nodeListener != null) {
                this.key.removeNodeChangeListener(this.nodeListener);
                this.nodeListener = null;
            }
            if (!this.readonly) {
                //only flush changes if this is a write handle
                this.key.flush();
            }
        } catch (Exception e) {
            Log.error(String.format("RegistryKey.Close: Failed to close registry key. Error: %s", e.getMessage()));
            Log.debug("Exception: ", e);
        }
    }

    @Override
    public boolean waitForKeyValuesChange() {
        synchronized (monitor) {
            // Clearing the flag first means only changes after this call count. The loop absorbs
            // spurious wakeups, and an interrupt ends the wait with false. closed is
            // never cleared, so once aborted every later call returns false at once.
            preferenceChanged = false;
            while (!preferenceChanged && !closed) {
                try {
                    monitor.wait();
                } catch (Exception e) {
                    Log.error(String.format("RegistryKey.WaitForKeyValuesChange: Exception in wait. Error: %s", e.getMessage()));
                    Log.debug("Exception: ", e);
                    if (e instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                        return false;
                    }
                }
            }
            return !closed;
        }
    }

    @Override
    public void abortWait() {
        // Sets closed for good and wakes every waiter on this handle; it does not remove the
        // listeners.
        synchronized (this.monitor) {
            this.closed = true;
            this.monitor.notifyAll();
        }
    }

    @Override
    public String[] getSubkeyNames() {
        try {
            // Both listing methods return null, not an empty array, when the backing store call
            // fails.
            return this.key.childrenNames();
        } catch (Exception e) {
            Log.error(String.format("RegistryKey.GetSubkeyNames: Call failed. Error: %s", e.getMessage()));
            Log.debug("Exception: ", e);
            return null;
        }
    }

    @Override
    public String[] getValueNames() {
        try {
            return this.key.keys();
        } catch (Exception e) {
            Log.error(String.format("RegistryKey.GetValueNames: Call failed. Error: %s", e.getMessage()));
            Log.debug("Exception: ", e);
            return null;
        }
    }

    @Override
    public String toString() {
        return String.format("RegistryKey [%s]", this.key == null ? "<NULL>" : this.key.absolutePath());
    }

}
