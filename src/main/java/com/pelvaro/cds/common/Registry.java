/*
 * Gives registry-style access on top of java.util.prefs, mapping the root names HKCU and HKLM to
 * the user and system preference roots. Root keys are created lazily and cached until close.
 * Path-based getValue and setValue open a subkey, use it and close it, while leaving the cached
 * roots open.
 */
package com.pelvaro.cds.common;

import java.util.prefs.Preferences;

public class Registry implements IRegistry
{
    private static final String HKLM = "HKLM";
    private static final String HKCU = "HKCU";

    private IRegistryKey hkcu = null;
    private IRegistryKey hklm = null;

    @Override
    public IRegistryKey currentUser()
    {
        return currentUser(false);
    }

    @Override
    public IRegistryKey currentUser(boolean writeable)
    {
        // Only the first call creates the key, so the writeable flag of later calls is ignored
        // until close clears the cache. RegistryKey receives the negation, a read-only flag.
        if (hkcu == null)
        {
            hkcu = new RegistryKey(Preferences.userRoot(), !writeable);
        }
        return hkcu;
    }

    @Override
    public IRegistryKey localMachine()
    {
        return localMachine(false);
    }

    @Override
    public IRegistryKey localMachine(boolean writeable)
    {
        if (hklm == null)
        {
            hklm = new RegistryKey(Preferences.systemRoot(), !writeable);
        }
        return hklm;                
    }

    @Override
    public void close()
    {
        // Both roots are closed and cleared, so the next access creates fresh keys with whatever
        // writeable flag that call passes.
        if (hkcu != null)
        {
            hkcu.close();
            hkcu = null;
        }

        if (hklm != null)
        {
            hklm.close();
            hklm = null;
        }
    }
    
    private IRegistryKey keyForName(String keyName, boolean writable)
    {
        IRegistryKey key = null;
        
        // Roots are matched by case-sensitive prefix; any other name yields null, which the
        // callers turn into the default value or a silent no-op.
        if (keyName.startsWith(HKCU))
        {
            key = currentUser(writable);
        }
        else if (keyName.startsWith(HKLM))
        {
            key = localMachine(writable);
        }
        
        if (key == null)
        {
            return key;
        }
        
        // The subkey path is everything after the first '/'. For example "HKLM/Software/App" gives
        // "Software/App", while "HKLM" and "HKLM/" both give "".
        int i = keyName.indexOf('/');
        String subkeyName = "";
        if (i > 0 && i < keyName.length() - 1)
        {
            subkeyName = keyName.substring(i + 1);
        }
        
        return key.openSubkey(subkeyName, writable);
    }

    @Override
    public <T> T getValue(String keyName, String valueName, T defaultValue, Class<T> valueType)
    {
        IRegistryKey key = keyForName(keyName, false); // open for read
        if (key == null)
        {
            return defaultValue;
        }

        try
        {
            return key.getValue(valueName, defaultValue, valueType);
        }
        finally
        {
            // A bare root name gives the shared root key itself, which stays open.
            if (key != hklm && key != hkcu)
            {
                key.close();
            }
        }
    }

    @Override
    public <T> void setValue(String keyName, String valueName, T value)
    {
        IRegistryKey key = keyForName(keyName, true); // open for write
        if (key == null)
        {
            return;
        }

        try
        {
            key.setValue(valueName, value);
        }
        finally
        {
            // A bare root name gives the shared root key itself, which stays open.
            if (key != hklm && key != hkcu)
            {
                key.close();
            }
        }
    }
}
