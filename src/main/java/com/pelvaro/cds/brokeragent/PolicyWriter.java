package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.Registry;

import java.lang.reflect.Method;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
* Provides policy registry writing capabilities that can be used on derived settings classes
*
*/
public class PolicyWriter {
    private static final Logger Log = Logger.getLogger(PolicyWriter.class);

    /** Current Session ID */
    private static final int _currentSessionId = 0;

    /** CtxSession Key */
    private static final String g_ctxSessionKey = "Software/Citrix/Ica/Session/CtxSessions";

    /** Empty UUID */
    private final static UUID UUID_EMPTY = new UUID(0, 0);

    /**
    * Writes a value into the policy registry
    *
    * @param policySettings Name of the PolicySettings class to write to. The properties with the { @link PolicySetting} attribute
    * are scanned for. On writing policy failure, an Exception is thrown
    * @param name Parameter name
    * @param value Value to write
    */
    public static void setSetting(PolicySettingsBase policySettings, String name, Object value) {
        setSetting(policySettings.getClass(), name, value);
    }

    /**
    * Writes a value into the policy registry
    *
    * @param policySettings Name of the PolicySettings class to write to. The properties with the { @link PolicySetting} attribute
    * are scanned for
    * @param name Parameter name should be the setting name, which is the PolicySesttings method name
    * @param value Value to write
    */
    public static void setSetting(Class<? extends PolicySettingsBase> policySettings, String name, Object value) {
        // Session and User settings written through this overload land under session 0.
        setSetting(policySettings, _currentSessionId, name, value);
    }

    /**
    * Writes a value into the policy registry
    *
    * @param policySettings Name of the PolicySettings class to write to. The properties with the { @link PolicySetting}
    * attribute are scanned for
    * @param name Parameter name should be the setting name, which is the PolicySesttings method name
    * @param value Value to write
    */
    public static void setSetting(Class<? extends PolicySettingsBase> policySettings, int sessionId, String name, Object value) {
        // name is the capitalized method name, e.g. "GetFoo" for getFoo(), not the annotation
        // value the reader keys on. The first public method with that name is used, even if it
        // lacks the annotation.
        Method method = findMethod(policySettings, name);
        PolicySetting attr = method.getAnnotation(PolicySetting.class);
        if (attr == null) {
            throw new IllegalArgumentException("Could not find [PolicySetting] on: " + policySettings.getSimpleName() + "." + name);
        }

        // Writes to the path the reader tries first for this session.
        writeToRegistry(attr, PolicySettingsBase.fullPath(sessionId, attr), attr.value(), value);
    }

    /**
    * Writes a value into the local LGPO Defaults registry key. This is the key uses by LGPO to override machine defaults
    *
    * @param policySettings Settings to look in for the value
    * @param name Name of the value to write. This should correspond to an Method marked with the { @link PolicySetting) attribute
    * or a ApplicationPolicySetting attribute
    * @param value Value to write
    */
    public static void setSettingLocalDefault(PolicySettingsBase policySettings, String name, Object value) {
        setSettingLocalDefault(policySettings.getClass(), name, value);
    }

    /**
    * Writes a value into the local LGPO Defaults registry key. This is the key uses by LGPO to override machine defaults
    *
    * @param policySettings Settings to look in for the value
    * @param name Name of the value to write. This should correspond to an Method marked with the { @link PolicySetting) attribute
    * or a ApplicationPolicySetting attribute
    * @param value Value to write
    */
    public static void setSettingLocalDefault(Class<? extends PolicySettingsBase> policySettings, String name, Object value) {
        Method method = findMethod(policySettings, name);
        PolicySetting attr = method.getAnnotation(PolicySetting.class);
        if (attr == null) {
            Log.error(String.format("PolicyWriter.SetSettingLocalDefault: Could not find [PolicySetting] on: %s.%s", policySettings.getSimpleName(), name));
            throw new IllegalArgumentException("Could not find [PolicySetting] on: " + policySettings.getSimpleName() + "." + name);
        }

        // Unlike cleanRegistry, this writes regardless of suppressLocalDefault.
        writeToRegistry(attr, PolicySettingsBase.localDefaultPath(attr), attr.value(), value);
    }

    /**
    * Removes any and all entries for the specified settings type from both the current user and global registry settings
    *
    * @param policySettings Type of settings to clear from the registry
    */
    public static void cleanRegistry(PolicySettingsBase policySettings) {
        cleanRegistry(policySettings.getClass());
    }

    /**
    * Removes any and all entries for the specified settings type from both the current user and global registry settings
    *
    * @param policySettings Type of settings to clear from the registry
    */
    public static void cleanRegistry(Class<? extends PolicySettingsBase> policySettings) {
        cleanRegistry(policySettings, _currentSessionId);
    }

    /**
    * Removes any and all entries for the specified settings type from both the current user and global registry settings
    *
    * @param policySettings Type of settings to clear from the registry
    * @param sessionId Session ID
    */
    public static void cleanRegistry(Class<? extends PolicySettingsBase> policySettings, int sessionId) {
        // Local defaults are shared by all sessions, so cleaning for one session removes them for
        // every session.
        for (Method method : policySettings.getMethods()) {
            PolicySetting attr = method.getAnnotation(PolicySetting.class);
            if (attr != null) {
                deleteValueAndEmptyKeys(attr.value(), PolicySettingsBase.fullPath(sessionId, attr));
                // Mirrors the reader: the local default is cleaned only where it could be read.
                if (!attr.suppressLocalDefault()) {
                    deleteValueAndEmptyKeys(attr.value(), PolicySettingsBase.localDefaultPath(attr));
                }
            }
        }
    }

    /**
    * Deletes any empty keys from the given subkey up. Used by CleanRegistry to cleanup any empty
    * subkeys
    *
    * @param valueName Name of the value to delete
    * @param path The path of the key containing the value
    */
    private static void deleteValueAndEmptyKeys(String valueName, String path) {
        Registry registry = new Registry();
        try {
            IRegistryKey key = registry.localMachine().openSubkey(path, true);
            if ( key != null) {
                try {
                    // After the value is removed, walks up deleting each key that has neither
                    // subkeys nor values left.
                    key.deleteValue(valueName);
                    String[] names = key.getSubkeyNames();
                    String[] values = key.getValueNames();
                    while(names != null && names.length == 0 && values != null && values.length == 0) {
                        // Close the key
                        key.close();

                        // If this key has a '/' in it, then take the portion after it
                        int separator = path.lastIndexOf('/');
                        // Stops at a path with no '/' or only a leading one, so the first
                        // component is never deleted. For example, "Software/Policies/X/Y" can
                        // lose Y, then X, then Policies, but never Software.
                        if( separator == -1 || separator == 0) {
                            break;
                        }

                        // Get the last component of the path and chop the path
                        String sub = path.substring(separator + 1);
                        path = path.substring(0, separator);

                        // See if we can delete the key
                        key = registry.localMachine().openSubkey(path, true);
                        if(key == null) {
                            Log.error(String.format("PolicyWriter.DeleteValueAndEmptyKeys: Failed to open subkey '%s' under LocalMachine", path));
                            break;
                        }

                        key.deleteSubkey(sub);

                        names = key.getSubkeyNames();
                        values = key.getValueNames();
                    }
                } finally {
                    if(key != null) {
                        key.close();
                    }
                }
            }
        } finally {
            registry.close();
        }
    }

    /**
    * Calls {@link PolicySettingsBase#rereadSettings()}
    *
    * @param policySettings Class whose RereadSettings method is to be called
    */
    public static void rereadSettings(PolicySettingsBase policySettings) {
        policySettings.rereadSettings();
    }

    /**
    * Stores a CTX session key and ID for use with the session phase
    */
    public static void writeSessionKey(UUID sessionKey, int sessionId) {
        // A null sessionKey fails on compareTo. Only the empty UUID gets IllegalArgumentException.
        if (sessionKey.compareTo(UUID_EMPTY)== 0) {
            throw new IllegalArgumentException("sessionKey");
        }

        Registry registry = new Registry();
        try {

            IRegistryKey key = registry.localMachine(true).createSubkey(g_ctxSessionKey);
            if (key == null) {
                throw new RuntimeException("createSubkey error");
            }
            try {

                // The value name is "{...}" with UUID.toString's lowercase hex, and the data is
                // the session ID.
                key.setValue(String.format("{%s}", sessionKey), sessionId);
            } finally {
                key.close();
            }
        } finally {
            registry.close();
        }
    }

    /**
    * Removes a CTX session key and ID for use with the session phase
    */
    public static void deleteSessionKey(UUID sessionKey) {
        if (sessionKey.compareTo(UUID_EMPTY) == 0) {
            throw new IllegalArgumentException("sessionKey");
        }

        Registry registry = new Registry();
        try {

            IRegistryKey key = registry.localMachine().openSubkey(g_ctxSessionKey, true);
            if (key == null) {
                throw new RuntimeException("Could not open key " + g_ctxSessionKey);
            }
            try {
                // Removes the value under the same brace form that writeSessionKey writes.
                key.deleteValue("{" + sessionKey.toString() + "}");
            } finally {
                key.close();
            }

        } finally {
            registry.close();
        }
    }

    /**
    * Writes a value to the registry
    *
    * @param policySetting The policy settings object to write to
    * @param keyPath Name of the registry key to write to
    * @param valueName Name of the value to write
    * @param value Value to write
    */
    private static void writeToRegistry(PolicySetting policySetting, String keyPath, String valueName, Object value) {
        Registry registry = new Registry();
        try {
            IRegistryKey key = registry.localMachine(true).createSubkey(keyPath);
            if( key == null) {
                throw new RuntimeException("Failed to create registry key " + keyPath);
            }

            try {
                // value must already be the boxed type of the setting, e.g. INT16 needs a Short,
                // so Integer 5 throws ClassCastException. Types without a case create the key but
                // write nothing.
                switch(policySetting.type()) {
                case BOOL:
                    key.setValue(valueName, (Boolean)value );
                    break;
                case INT16:
                    key.setValue(valueName, (Short)value);
                    break;
                case INT32:
                    key.setValue(valueName, (Integer)value);
                    break;
                case INT64:
                    key.setValue(valueName, (Long)value);
                    break;
                case DOUBLE:
                    key.setValue(valueName, (Double)value);
                    break;
                case STRING:
                    key.setValue(valueName, (String)value);
                    break;
                case MULTISTRING:
                    key.setValue(valueName, (String[])value);
                    break;
                }
            } finally {
                key.close();
            }
        } finally {
            registry.close();
        }
    }

    /**
    * Finds the setting associated with the name setting
    *
    * @param policySettings Class to scan methods for
    * @param name Name of the method to find. The method must be marked with { @link PolicySetting)
    * @return The found method
    */
    private static Method findMethod(Class<? extends PolicySettingsBase> policySettings, String name) {
        // Find our method with the specified name
        for( Method m : policySettings.getMethods()) {
            // Hack - have to capitalize the method name before we compare so that we get the same case
            if( StringUtils.capitalize(m.getName()).equals(name)){
                return m;
            }
        }
        throw new IllegalArgumentException("Could not find [PolicySetting] on: " + policySettings.getSimpleName() + "." + name);
    }
}
