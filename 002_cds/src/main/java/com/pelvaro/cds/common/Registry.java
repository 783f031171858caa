/*
 * Gives access to a registry-style tree backed by the system Preferences root, addressed by names
 * such as "HKLM/Software/App". Only names starting with HKLM resolve; for others getValue returns
 * the default and setValue does nothing. Each lookup opens a subkey, uses it, and closes it unless
 * it is the cached root.
 */
package com.pelvaro.cds.common;

import java.util.prefs.Preferences;

public class Registry implements IRegistry {

    private static final String HKLM = "HKLM";

    private IRegistryKey hklm = null;

    @Override
    public IRegistryKey localMachine() {
        return localMachine(false);
    }

    @Override
    public IRegistryKey localMachine(final boolean writeable) {
        // The root is created once: its read-only mode comes from the first call's flag, and later
        // calls return the same object whatever flag they pass.
        if (this.hklm == null) {
            this.hklm = new RegistryKey(Preferences.systemRoot(), !writeable);
        }
        return this.hklm;
    }

    @Override
    public void close() {
        // Clearing the cache means the next localMachine call builds a new root with its own
        // listeners.
        if (this.hklm != null) {
            this.hklm.close();
            this.hklm = null;
        }
    }

    private IRegistryKey keyForName(final String keyName, final boolean writable) {
        IRegistryKey key = null;
        if (keyName.startsWith(HKLM)) {
            key = localMachine(writable);
        }
        if (key == null) {
            return key;
        }
        // Example: "HKLM/Software/App" gives subkey "Software/App", while "HKLM" or "HKLM/" gives
        // an empty name, for which openSubkey returns the root itself.
        int i = keyName.indexOf('/');
        String subkeyName = "";
        if (i > 0 && i < keyName.length() - 1) {
            subkeyName = keyName.substring(i + 1);
        }
        return key.openSubkey(subkeyName, writable);
    }

    @Override
    public <T> T getValue(final String keyName, final String valueName, final T defaultValue, final Class<T> valueType) {
        IRegistryKey key = keyForName(keyName, false);
        if (key == null) {
            return defaultValue;
        }
        try {
            return key.getValue(valueName, defaultValue, valueType);
        } finally {
            if (key != this.hklm) {
                key.close();
            }
        }
    }

    @Override
    public <T> void setValue(final String keyName, final String valueName, T value) {
        IRegistryKey key = keyForName(keyName, true);
        if (key == null) {
            return;
        }
        try {
            key.setValue(valueName, value);
        } finally {
            if (key != this.hklm) {
                key.close();
            }
        }
    }

}
