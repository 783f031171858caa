/*
 * Presents one java.util.prefs node as a registry key: subkeys are child nodes, and values are
 * node entries stored as text and read back through typed getters. A readonly flag, set by the
 * constructor and by how a subkey is opened, gates every write and delete. Listeners registered on
 * the node in the constructor mark a change and wake threads in waitForKeyValuesChange, while
 * abortWait and close end that waiting for good. Each subkey opened or created is a new object
 * with its own listeners, so each needs its own close.
 */
package com.pelvaro.cds.common;

import java.util.prefs.BackingStoreException;
import java.util.prefs.NodeChangeEvent;
import java.util.prefs.NodeChangeListener;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;
import java.util.prefs.Preferences;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class RegistryKey implements IRegistryKey
{
    private static final Logger Log = Logger.getLogger(RegistryKey.class);

    private Preferences key;
    private boolean readonly;
    /**
     * Guards preferenceChanged and closed, and is the object that waiters block on.
     */
    private Object monitor = new Object();
    private boolean preferenceChanged = false;
    /**
     * Set by abortWait and never cleared, so once it is set every later wait returns false at
     * once.
     */
    private boolean closed = false;
    private PreferenceChangeListener preferenceListener;
    private NodeChangeListener nodeListener;

    public RegistryKey(Preferences key)
    {
        // The single-argument form is read-only.
        this(key, true);
    }

    public RegistryKey(Preferences key, boolean readonly)
    {
        this.key = key;
        this.readonly = readonly;
        
        this.preferenceListener = new PreferenceChangeListener()
        {
            @Override
            public void preferenceChange(PreferenceChangeEvent e)
            {
                handlePreferenceChange();
            }
        };
        // Listeners are attached at construction and are removed only by close.
        this.key.addPreferenceChangeListener(this.preferenceListener);

        // Adding or removing a child node counts as a change, the same as a value change.
        this.nodeListener = new NodeChangeListener()
        {
            @Override
            public void childRemoved(NodeChangeEvent e)
            {
                handlePreferenceChange();
            }

            @Override
            public void childAdded(NodeChangeEvent e)
            {
                handlePreferenceChange();
            }
        };
        this.key.addNodeChangeListener(this.nodeListener);
    }

    private void handlePreferenceChange()
    {
        synchronized (monitor)
        {
            // Only a flag is set, not a count, so several changes before a waiter wakes look like
            // one.
            preferenceChanged = true;
            monitor.notifyAll();
        }
    }

    @Override
    public IRegistryKey createSubkey(String name)
    {
        return createSubkey(name, false);
    }

    @Override
    public IRegistryKey createSubkey(String name, boolean volatileKey)
    {
        if (readonly)
        {
            throw new RuntimeException("Key is readonly");
        }
        
        // The readonly check comes first, so even an empty name fails on a read-only key.
        if (StringUtils.isEmpty(name))
        {
            // An empty name refers to this key itself.
            return this;
        }

        // node() creates the child and any missing path parts, and flush writes it to the backing
        // store; the key returned is always writable.
        Preferences node = this.key.node(name);
        if (node == null)
        {
            return null;
        }
        try
        {
            node.flush();
            return new RegistryKey(node, false);
        }
        catch (Exception e)
        {
            Log.error(String.format("RegistryKey.CreateSubkey: Failed to create sub key %s. Error: %s", name,
                    e.getMessage()));
            Log.debug("Exception: ", e);
            return null;
        }
    }

    @Override
    public IRegistryKey openSubkey(String subkeyName)
    {
        return openSubkey(subkeyName, false);
    }

    @Override
    public IRegistryKey openSubkey(String subkeyName, boolean writable)
    {
        // An empty name returns this same object with its own readonly state, whatever writable
        // says, so closing the result closes this key.
        if (StringUtils.isEmpty(subkeyName))
        {
            // An empty name refers to this key itself.
            return this;
        }

        if (writable)
        {
            Log.trace(String.format("RegistryKey.OpenSubkey: open writable, key is '%s', subkey is '%s'", key.name(),
                    subkeyName));
        }

        try
        {
            // A missing subkey gives null rather than being created; a backing store failure is
            // logged and also gives null.
            if (!this.key.nodeExists(subkeyName))
            {
                return null;
            }
            
            // The new key is read-only unless writable is true.
            return new RegistryKey(this.key.node(subkeyName), !writable);
        }
        catch (BackingStoreException e)
        {
            Log.error(String.format("RegistryKey.OpenSubkey: Failed to open sub key %s. Error: %s", subkeyName,
                    e.getMessage()));
            Log.debug("Exception: ", e);
        }

        return null;
    }

    @Override
    public <T> T getValue(String valueName, Class<T> valueType)
    {
        return getValue(valueName, null, valueType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getValue(String valueName, T defaultValue, Class<T> valueType)
    {
        if (StringUtils.isEmpty(valueName))
        {
            valueName = "(Default)";
        }
        
        // Presence is checked on the raw text first, so a missing value returns defaultValue
        // unchanged, including null.
        String sv = key.get(valueName, null);
        if (sv == null)
        {
            return defaultValue;
        }

        if (valueType == Integer.class)
        {
            // The typed Preferences getters fall back to the default when the text does not parse,
            // and a null default becomes 0 or false; for example, "abc" read as Integer with no
            // default gives 0.
            return valueType.cast(key.getInt(valueName, (defaultValue == null) ? 0 : (Integer) defaultValue));
        }
        if (valueType == Long.class)
        {
            return valueType.cast(key.getLong(valueName, (defaultValue == null) ? 0 : (Long) defaultValue));
        }
        if (valueType == Boolean.class)
        {
            return valueType.cast(key.getBoolean(valueName, (defaultValue == null) ? false : (Boolean) defaultValue));
        }
        if (valueType == Double.class)
        {
            return valueType.cast(key.getDouble(valueName, (defaultValue == null) ? 0 : (Double) defaultValue));
        }
        if (valueType == byte[].class)
        {
            return valueType.cast(key.getByteArray(valueName, (byte[]) defaultValue));
        }
        if (valueType == String.class)
        {
            return valueType.cast(sv);
        }
        if (valueType == String[].class)
        {
            // The text is split on the whole separator string that setValue appends after each
            // element.
            String[] splitString = StringUtils.splitByWholeSeparator(sv, "{3F3D9262-AC82-4187-BC6C-20A51CB8352C}");
            return valueType.cast(splitString);
        }

        // Any other type, such as Float, is rejected.
        throw new IllegalArgumentException("Unknown value type");
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void setValue(String valueName, T value)
    {
        // An empty name maps to "(Default)", the same name that getValue and deleteValue use.
        if (StringUtils.isEmpty(valueName))
        {
            valueName = "(Default)";
        }
        
        if (readonly)
        {
            throw new RuntimeException("Key is readonly");
        }

        // Each value is stored as text through the typed Preferences put for its runtime class; a
        // null value matches no branch and is rejected as unknown.
        if (value instanceof Integer)
        {
            this.key.putInt(valueName, (Integer) value);
        }
        else if (value instanceof Long)
        {
            this.key.putLong(valueName, (Long) value);
        }
        else if (value instanceof Boolean)
        {
            this.key.putBoolean(valueName, (Boolean) value);
        }
        else if (value instanceof Double)
        {
            this.key.putDouble(valueName, (Double) value);
        }
        else if (value instanceof byte[])
        {
            this.key.putByteArray(valueName, (byte[]) value);
        }
        else if (value instanceof String)
        {
            this.key.put(valueName, (String) value);
        }
        else if (value instanceof String[])
        {
            // Example: {"a", "b"} is stored as "a", separator, "b", separator, and an empty array
            // is stored as the separator alone rather than an empty string.
            String []stringArray = (String[])value;
            StringBuilder stringBuilder = new StringBuilder();
            if (stringArray.length !=0)
            {
                for (String string : stringArray)
                {
                    stringBuilder.append(string);
                    stringBuilder.append("{3F3D9262-AC82-4187-BC6C-20A51CB8352C}");
                }
            }
            else
            {
                stringBuilder.append("{3F3D9262-AC82-4187-BC6C-20A51CB8352C}");
            }
            this.key.put(valueName, stringBuilder.toString());
        }
        else
        {
            throw new IllegalArgumentException("Unknown value type");
        }
    }

    @Override
    public void deleteValue(String valueName)
    {
        if (StringUtils.isEmpty(valueName))
        {
            valueName = "(Default)";
        }
        
        if (readonly)
        {
            throw new RuntimeException("Key is readonly");
        }

        // Removing a value that does not exist does nothing.
        this.key.remove(valueName);
    }

    @Override
    public void deleteSubkey(String subkeyName)
    {
        if (readonly)
        {
            throw new RuntimeException("Key is readonly");
        }

        try
        {
            // A missing subkey is ignored, and one that has children is refused with
            // IllegalArgumentException, so only leaf nodes are removed here.
            if (this.key.nodeExists(subkeyName))
            {
                Preferences node = this.key.node(subkeyName);
                if (node != null)
                {
                    if (node.childrenNames().length > 0)
                    {
                        throw new IllegalArgumentException(String.format("Key '%s' has children", node.absolutePath()));
                    }

                    node.removeNode();
                }
            }
        }
        catch (BackingStoreException e)
        {
            Log.error(String.format("RegistryKey.DeleteSubkey: Failed to delete sub key %s. Error: %s", subkeyName,
                    e.getMessage()));
            Log.debug("Exception: ", e);
        }
    }

    @Override
    public void deleteSubkeyTree(String subkeyName)
    {
        deleteSubkeyTree(subkeyName, false);
    }

    @Override
    public void deleteSubkeyTree(String subkeyName, boolean throwOnMissingValue)
    {
        if (readonly)
        {
            throw new RuntimeException("Key is readonly");
        }

        try
        {
            // Unlike deleteSubkey, this removes the node with all its descendants; a missing
            // subkey throws only when the flag asks for it.
            if (this.key.nodeExists(subkeyName))
            {
                this.key.node(subkeyName).removeNode();
            }
            else if (throwOnMissingValue)
            {
                throw new IllegalArgumentException("Key is missing");
            }
        }
        catch (BackingStoreException e)
        {
            Log.error(String.format("RegistryKey.DeleteSubkeyTree: Failed to delete sub key tree %s. Error: %s",
                    subkeyName, e.getMessage()));
            Log.debug("Exception: ", e);
        }
    }

    @Override
    public String getName()
    {
        return this.key.name();
    }

    @Override
    public void close()
    {
        try
        {
            // Waiters are released first so that no thread stays blocked on a closed key.
            abortWait();
            // preferenceListener doubles as a marker that the listeners are still attached, so a
            // second close skips their removal.
            if (this.preferenceListener != null)
            {
                this.key.removePreferenceChangeListener(this.preferenceListener);
                this.key.removeNodeChangeListener(this.nodeListener);
                this.preferenceListener = null;
            }
            if (!readonly)
            {
                // Only writable keys flush pending changes to the backing store; any failure
                // during close is logged, not thrown.
                this.key.flush();
            }
        }
        catch (Exception e)
        {
            Log.error(String.format("RegistryKey.Close: Failed to close registry key. Error: %s", e.getMessage()));
            Log.debug("Exception: ", e);
        }
    }

    @Override
    public boolean waitForKeyValuesChange()
    {
        boolean changed;

        synchronized (monitor)
        {
            // The flag is cleared on entry, so only changes signaled after this call begins end
            // the wait.
            preferenceChanged = false;
            // The loop re-checks both flags because wait can return without a notify.
            while (!preferenceChanged && !closed)
            {
                try
                {
                    monitor.wait();
                }
                catch (Exception e)
                {
                    Log.error(String.format("RegistryKey.WaitForKeyValuesChange: Exception in wait. Error: %s",
                            e.getMessage()));
                    Log.debug("Exception: ", e);
                    if (e instanceof InterruptedException)
                    {
                        Thread.currentThread().interrupt();
                        return false;
                    }
                }
            }
            // True means a change was seen; false means the key was closed or aborted.
            changed = !closed;
        }
        return changed;
    }

    @Override
    public void abortWait()
    {
        synchronized (monitor)
        {
            // close shares this flag, so after an abort the key can no longer be waited on.
            closed = true;
            monitor.notifyAll();
        }
    }

    @Override
    public String[] getSubkeyNames()
    {
        try
        {
            // Names are relative to this node; a failure gives null, not an empty array.
            return this.key.childrenNames();
        }
        catch (Exception e)
        {
            Log.error(String.format("RegistryKey.GetSubkeyNames: Call failed. Error: %s", e.getMessage()));
            Log.debug("Exception: ", e);
            return null;
        }
    }

    @Override
    public String[] getValueNames()
    {
        try
        {
            // Only the names of values on this node, not of its children.
            return this.key.keys();
        }
        catch (Exception e)
        {
            Log.error(String.format("RegistryKey.GetValueNames: Call failed. Error: %s", e.getMessage()));
            Log.debug("Exception: ", e);
            return null;
        }
    }

    @Override
    public String toString()
    {
        return String.format("RegistryKey [%s]", (this.key == null) ? "<NULL>" : this.key.absolutePath());
    }
}
