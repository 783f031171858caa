package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.RefSupport;
import com.pelvaro.cds.common.Registry;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.commons.lang.NullArgumentException;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class PolicySettingsBase {
    private static final Logger Log = Logger.getLogger(PolicySettingsBase.class);
    private static final UUID UUID_EMPTY = new UUID(0, 0);

    /**
     * Machine settings live at a fixed path, and Session and User settings sit under a session ID
     * in the path. None has no path form, so fullPath throws for it.
     */
    public enum Phase {
        /** None */
        None,
        /** Machine */
        Machine,
        /** Session */
        Session,
        /** User */
        User
    };

    public enum PolicyResult {
        /** Enabled Gpo */
        EnabledGpo,
        /** Disabled Gpo */
        DisabledGpo,
        /** Local */
        Local,
        /** Session Property */
        SessionProperty,
        /** Default */
        Default,
        /** Cache */
        Cache
    };

    public enum LockSetting {
        /** Automatic */
        Automatic,
        /** Yes */
        Yes,
        /** No */
        No
    };

    public enum CacheSetting {
        /** Automatic */
        Automatic,
        /** Preload */
        Preload,
        /** Yes */
        Yes,
        /** No */
        No
    };

    /**
     * Takes the Machine and/or User lock for the given phases on construction. Session and None
     * take no lock.
     */
    public static class PolicyLock {
        /** Machine Lock */
        private static final ReentrantLock machineLock = new ReentrantLock();
        /** User Lock */
        private static final ReentrantLock userLock = new ReentrantLock();

        public PolicyLock(Phase[] phases) {
            for(Phase p : phases) {
                if( p == Phase.User) {
                    userLock.lock();
                } else if( p == Phase.Machine) {
                    machineLock.lock();
                }
                // Not need to take a lock on Phase Session (What about None?)
            }
        }

        /** Unlocks the locks that were taken */
        public void close() {
            // Only locks held by the calling thread are released, so close must run on the thread
            // that built the instance. A second call finds nothing held and does nothing.
            if (machineLock.isHeldByCurrentThread()) {
                machineLock.unlock();
            }
            if (userLock.isHeldByCurrentThread()) {
                userLock.unlock();
            }
        }
    }

    /** Attributes */
    private final Map<String, PolicySetting> _attributes = new HashMap<String, PolicySetting>();
    /** Phases */
    private final Set<Phase> _phases = new HashSet<Phase>();
    /** Explicit Session Key */
    private UUID _explicitSessionKey = UUID_EMPTY;
    /** Current Session ID */
    private static Integer _currentSessionId;
    /** Locking Setting */
    private LockSetting _locking;
    /** Caching Setting */
    private CacheSetting _caching;
    /** Explicit Session */
    private Integer _explicitSession;
    /** Default Settings */
    private Map<String, Object> _defaultSettings = new HashMap<String, Object>();
    /** Actual Settings */
    private Map<String, Object> _actualSettings = new HashMap<String, Object>();
    /** CtxSession Key */
    private static final String g_ctxSessionKey = "Software/Citrix/Ica/Session/CtxSessions";
    /** CtxSession Key Param */
    private static final String g_ctxSessionParam = "Software/Citrix/Ica/Session/";

    /** Gets the explicit session */
    protected Integer getExplicitSession() { return _explicitSession; }
    /** Sets the explicit session */
    protected void setExplicitSession(int value) { _explicitSession = value; }

    /** Gets the explicit session key */
    protected UUID getExplicitSessionKey() { return _explicitSessionKey; }
    /** Sets the explicit session key */
    protected void setExplicitSessionKey(UUID value) {
        Log.trace(String.format("PolicySettingsBase.SetExplicitSessionKey: Session Key: %s", value));
        _explicitSessionKey = value;
        // convertToSessionId throws for the empty UUID and returns a primitive, so
        // _explicitSession is non-null whenever this line completes.
        _explicitSession = convertToSessionId(value);
        Log.trace(String.format("PolicySettingsBase.SetExplicitSessionKey: Session ID: %d", _explicitSession));
        if (_explicitSessionKey.compareTo(UUID_EMPTY) != 0 && _explicitSession != null) {
            // Maps the ID back to its key through the session's Connection subkey and throws on a
            // mismatch. By then the key and ID have already been assigned above.
            if (readSessionKeyFromSessionId(_explicitSession).compareTo(_explicitSessionKey) != 0) {
                throw new RuntimeException("The session key is no logger valid");
            }
        }
    }

    /** Gets the locking setting */
    protected LockSetting getLocking() { return _locking; }
    /** Sets the locking setting */
    protected void setLocking(LockSetting value) { _locking = value; }

    /** Gets the caching setting */
    protected CacheSetting getCaching() { return _caching; }
    /** Sets the caching setting */
    protected void setCaching(CacheSetting value) { _caching = value; }

    /** Gets the default settings */
    protected Map<String, Object> getDefaultSettings() { return _defaultSettings; }
    /** Sets the default settings */
    protected void setDefaultSettings(Map<String, Object> value) { _defaultSettings = value; }

    /** Gets the actual settings */
    protected Map<String, Object> getActualSettings() { return _actualSettings; }
    /** Sets the actual settings */
    protected void setActualSettings(Map<String, Object> value) { _actualSettings = value; }

    /**
    * Rereads all cached settings. Only relevant if Caching is enabled
    */
    public void rereadSettings() {
        // Only relevant if Caching is enabled
        if (getCaching() == CacheSetting.No) {
            // Only No returns early. Automatic, Preload and an unset value all fall through to the
            // reread.
            return;
        }

        PolicyLock pLock = null;
        try {
            // Take our locks
            if (getLocking() == LockSetting.Yes) {
                // Every phase that has a declared setting stays locked for the whole reread.
                pLock = new PolicyLock(_phases.toArray(new Phase[_phases.size()]));
            }

            // Re-get settings
            if (_phases.contains(Phase.Machine)) {
                rereadSettings(true);
            }
            if (_phases.contains(Phase.User)) {
                // This pass has no phase filter, so it rereads every cached entry, machine ones
                // included. With both phases present, machine settings are read twice.
                rereadSettings(false);
            }
        } finally {
            if( pLock != null) {
                pLock.close();
            }
        }
    }

    /**
    * Default constructor
    */
    protected PolicySettingsBase() {

        // Read all of our defaults
        readDefaults();
    }

    /**
    * Initializes the policy settings class
    */
    protected void init() {
        // Only a basePath starting with "Software/Policies" counts as group policy for the
        // Automatic choices below.
        boolean hasStandardBasePath = false;
        for( PolicySetting attr : _attributes.values()) {
            if (attr.basePath().startsWith("Software/Policies")) {
                hasStandardBasePath = true;
                break;
            }
        }

        // If locking is automatic...
        // YES if we have at least one done through any of our group policy mechanisms. NO otherwise
        if (getLocking() == LockSetting.Automatic) {
            // An unset (null) locking value is left as is, and it never equals Yes later, so no
            // locks are taken.
            setLocking(hasStandardBasePath ? LockSetting.Yes : LockSetting.No);
        }

        // If caching is automatic...
        if (getCaching() == CacheSetting.Automatic) {
            // If we're loading session setting, we can't cache. If we've got at least one setting done through
            // group policy, and if we don't have an explicit session, we cache by default unless otherwise
            // specified
            setCaching(hasStandardBasePath && getExplicitSession() == null ? CacheSetting.Yes : CacheSetting.No);
        }

        // If caching is at least preload...
        preloadSettings();
    }

    /**
    * Finds a policy setting by name
    *
    * @param name Setting name
    * @param clazz Setting type
    * @return The value of the setting
    */
    protected <T> T findSetting(String name, Class<T> clazz) {
        // The initial Cache value is overwritten by the read, and the result is discarded.
        RefSupport<PolicyResult> policyResult = new RefSupport<PolicyResult>(PolicyResult.Cache);
        return findSettingWithResult(name, clazz, policyResult);
    }

    /**
    * Finds a policy setting by name
    *
    * @param name Setting name
    * @param clazz Setting type
    * @param policyResult Policy result
    * @return The setting value
    */
    protected <T> T findSettingWithResultTemp(String name, Class<T> clazz, RefSupport<PolicyResult> policyResult) {
        // The map is only consulted once caching is Yes. Preload turns into Yes only after
        // preloadSettings finishes.
        if (getCaching() == CacheSetting.Yes && _actualSettings.containsKey(name)) {
            // Take from cache
            policyResult.setValue(PolicyResult.Cache);
            return clazz.cast(_actualSettings.get(name));
        }

        // name must be declared by a @PolicySetting, since attr is dereferenced below for the lock
        // phase and error handling.
        PolicySetting attr = _attributes.get(name);
        PolicyLock pLock = null;
        try {
            if (getLocking() == LockSetting.Yes) {
                // Locks only the phase of this one setting.
                pLock = new PolicyLock(new Phase[] { attr.phase() });
            }

            T rtn = readFromRegistry(name, clazz, attr, policyResult);

            // If we are caching, record the value in case we've no yet pre-loaded
            if (getCaching() == CacheSetting.Yes) {
                // A null result is stored too, so later calls hit containsKey and return the
                // cached null without a registry read.
                _actualSettings.put(name, rtn);
            }

            return rtn;
        } catch(Exception e) {
            Log.error(String.format("PolicySettingsBase.FindSettingWithResultTemp: Exception in find setting for name %s. Error: %s", name, e.getMessage()));
            Log.debug("Exception: ", e);
            // Exceptions propagate unless the setting suppresses errors. In that case the parsed
            // default is returned and the result reports Default, or null when the type had no
            // default.
            if(!attr.suppressErrors()) {
                throw e;
            }
            policyResult.setValue(PolicyResult.Default);
            return clazz.cast(_defaultSettings.get(name));
        }  finally {
            if( pLock != null) {
                pLock.close();
            }
        }
    }

    /**
    * Finds a policy setting by name
    *
    * @param name Setting name
    * @param clazz Setting type
    * @param policyResult Policy result
    * @return The setting value
    */
    public <T> T findSettingWithResult(String name, Class<T> clazz, RefSupport<PolicyResult> policyResult) {
        return findSettingWithResultTemp(name, clazz, policyResult);
    }

    /**
    * Reads the defaults for this settings class
    */
    private void readDefaults() {
        // Grab all methods with the PolicySetting attribute
        for( Method m : getClass().getMethods()) {
            // Settings are keyed by the annotation value, not the method name. Two methods with
            // the same value leave whichever getMethods lists last, and getMethods has no fixed
            // order.
            PolicySetting attr = m.getAnnotation(PolicySetting.class);
            if (attr != null) {
                _attributes.put(attr.value(), attr);
                _phases.add(attr.phase());

                Object v = null;

                switch (attr.type()) {
                case BOOL:
                    // parseBoolean yields true only for "true" in any letter case, and false for
                    // every other text.
                    v = Boolean.parseBoolean(attr.defaultValue());
                    break;
                case INT16:
                    // A default outside the type's range throws NumberFormatException and aborts
                    // construction, e.g. "40000" for INT16.
                    v = Short.parseShort(attr.defaultValue());
                    break;
                case INT32:
                    v = Integer.parseInt(attr.defaultValue());
                    break;
                case INT64:
                    v = Long.parseLong(attr.defaultValue());
                    break;
                case DOUBLE:
                    v = Double.parseDouble(attr.defaultValue());
                    break;
                case STRING:
                    v = attr.defaultValue();
                    break;
                case MULTISTRING:
                    // The default is not split: "a,b" becomes the one-element array {"a,b"}.
                    v = new String[] { attr.defaultValue() };
                    break;
                default:
                    break;
                }

                // Types without a case get no default entry, and preloadSettings skips them
                // because it walks the default keys.
                if( v != null) {
                    _defaultSettings.put(attr.value(), v);
                }
            }
        }
    }

    /**
    * Preloads all the policy settings in use
    */
    private void preloadSettings() {
        Log.trace("PolicySettingsBase.PreloadSettings: Entry");
        RefSupport<PolicyResult> policyResult = new RefSupport<PolicyResult>(PolicyResult.Cache);

        PolicyLock pLock = null;
        try {
            // Only relevant if Caching is PreLoad
            if (getCaching() != CacheSetting.Preload) {
                return;
            }

            // Take all our locks
            if (getLocking() == LockSetting.Yes) {
                pLock = new PolicyLock(_phases.toArray(new Phase[_phases.size()]));
            }

            // Cache every setting
            for (String name : _defaultSettings.keySet()) {
                Log.trace(String.format("PolicySettingsBase.PreloadSettings: Get Setting: %s", name));
                PolicySetting attr = _attributes.get(name);

                Object v = null;

                switch (attr.type()) {
                case BOOL:
                    v = readFromRegistry(name, Boolean.class, attr, policyResult);
                    break;
                case INT16:
                    v = readFromRegistry(name, Short.class, attr, policyResult);
                    break;
                case INT32:
                    v = readFromRegistry(name, Integer.class, attr, policyResult);
                    break;
                case INT64:
                    v = readFromRegistry(name, Long.class,  attr, policyResult);
                    break;
                case DOUBLE:
                    v = readFromRegistry(name, Double.class, attr, policyResult);
                    break;
                case STRING:
                    v = readFromRegistry(name, String.class,  attr, policyResult);
                    break;
                case MULTISTRING:
                    v = readFromRegistry(name, String[].class,  attr, policyResult);
                    break;
                default:
                    break;
                }

                // A null read leaves the name out of the cache, so the first lookup after
                // preloading reads and stores it.
                if( v != null) {
                    _actualSettings.put(name, v);
                    Log.trace(String.format("PolicySettingsBase.PreloadSettings: Setting: %s Value: %s", name, v));
                }
            }

            // Set our caching to YES indicating that we have completed caching
            setCaching(CacheSetting.Yes);
        } finally {
            if( pLock != null) {
                pLock.close();
            }
            Log.trace("PolicySettingsBase.PreloadSettings: Exit");
        }
    }


    /**
    * Converts a session key to a session ID
    *
    * @param sessionKey The session ID key
    * @return The session ID
    */
    public static int convertToSessionId(UUID sessionKey) {
        // Only the empty UUID is rejected here. A null key fails on compareTo instead.
        if (sessionKey.compareTo(UUID_EMPTY) == 0) {
            throw new NullArgumentException("sessionKey");
        }

        Registry registry = new Registry();
        try {
            Log.trace(String.format("PolicySettingsBase.ConvertToSessionId: Finding Session ID for Session Key: %s", String.format("{%s}", sessionKey).toUpperCase()));
            IRegistryKey key = registry.localMachine().openSubkey(g_ctxSessionKey);
            if(key == null) {
                Log.trace(String.format("PolicySettingsBase.ConvertToSessionId: Registry Key %s is null", g_ctxSessionKey));
                throw new RuntimeException(String.format("NULL registry key returned for key: %s", g_ctxSessionKey));
            }
            try {
                // The value name is the key in upper-case braces, e.g.
                // "{123E4567-E89B-12D3-A456-426614174000}", and its data is the session ID.
                int keyValue = key.getValue(String.format("{%s}", sessionKey).toUpperCase(), Integer.class);
                Log.trace(String.format("PolicySettingsBase.ConvertToSessionId: Found Session ID: %d", keyValue));
                return keyValue;
            } finally {
                key.close();
            }
        } finally {
            registry.close();
        }
    }

    /**
    * Converts a session ID to a session key
    *
    * @param sessionId The session ID
    * @return The session key
    */
    private static UUID readSessionKeyFromSessionId(int sessionId) {
        Registry registry = new Registry();
        try {
            // Session 3, for example, gives "Software/Citrix/Ica/Session/3/Connection/".
            String sessionParam = String.format("%s%d/Connection/", g_ctxSessionParam, sessionId);
            IRegistryKey key = registry.localMachine().openSubkey(sessionParam);
            if (key == null) {
                throw new IllegalArgumentException("Cound not open key " + g_ctxSessionKey);
            }
            try {
                String keyText = key.getValue("CtxSessionKey", String.class);
                // Remove the '{' and '}' around our key
                keyText = StringUtils.removeStart(keyText, "{");
                keyText = StringUtils.removeEnd(keyText, "}");
                return UUID.fromString(keyText);
            } finally {
                key.close();
            }
        } finally {
            registry.close();
        }
    }

    /**
    * Rereads the cached settings; when reading machine settings, user settings are skipped
    *
    * @param machine If true, skips the user settings. Otherwise rereads all cached settings.
    */
    private void rereadSettings(boolean machine) {
        RefSupport<PolicyResult> policyResult = new RefSupport<PolicyResult>(PolicyResult.Cache);
        // Only reread type currently in cache (since it's assumed that what's not cache will come from somewhere else
        Object[] keys = Arrays.copyOf(_actualSettings.keySet().toArray(),_actualSettings.keySet().size());
        for (Object k : keys) {
            String name = (String)k;
            PolicySetting attr = _attributes.get(name);

            // If don't need the attribute, move on
            if( machine && attr.phase() == Phase.User) {
                continue;
            }

            Object v = null;

            switch (attr.type()) {
            case BOOL:
                v = readFromRegistry(name, Boolean.class, attr, policyResult);
                break;
            case INT16:
                v = readFromRegistry(name, Short.class, attr, policyResult);
                break;
            case INT32:
                v = readFromRegistry(name, Integer.class, attr, policyResult);
                break;
            case INT64:
                v = readFromRegistry(name, Long.class, attr, policyResult);
                break;
            case DOUBLE:
                v = readFromRegistry(name, Double.class, attr, policyResult);
                break;
            case STRING:
                v = readFromRegistry(name, String.class, attr, policyResult);
                break;
            case MULTISTRING:
                v = readFromRegistry(name, String[].class, attr, policyResult);
                break;
            default:
                break;
            }

            // A null read keeps the previously cached value.
            if( v!= null) {
                _actualSettings.put(name, v);
            }
        }
    }

    /**
    * Reads a value from the registry
    *
    * @param name Name of the setting to read
    * @param clazz Setting type
    * @param attr Policy setting attribute
    * @param policyResult Resulting policy
    * @return The registry value
    */
    private <T> T readFromRegistry(String name, Class<T> clazz, PolicySetting attr, RefSupport<PolicyResult> policyResult) {
        policyResult.setValue(PolicyResult.Cache);
        // Throws ClassCastException when clazz differs from the type the default was parsed as,
        // e.g. an INT32 setting requested as Long.
        T dft = clazz.cast(_defaultSettings.get(name));
        return readFromRegistry(attr, clazz, dft, getSettingSessionId(), policyResult);
    }

    /**
    * Reads the value of a registry node from a session set
    *
    * @param policySetting The setting attribute
    * @param clazz Type of the setting
    * @param defaultValue Value returned when no key is found
    * @param sessionId Session ID
    * @param policyResult Resulting policy
    * @return The registry value
    */
    private <T> T readFromRegistry(PolicySetting policySetting, Class<T> clazz, T defaultValue, int sessionId, RefSupport<PolicyResult> policyResult) {
        // Read done for each setting
        Log.trace(String.format("PolicySettingsBase.ReadFromRegistry: valueName = '%s', defaultValue = '%s', SessionID= '%d'", policySetting.value(), (defaultValue instanceof String[] ?  StringUtils.join((String[])defaultValue, ',') : defaultValue), sessionId));
        // This method only ever moves the result from EnabledGpo to Local or Default. It stays
        // EnabledGpo or Local whenever a key opens, whatever getValue returns.
        policyResult.setValue(PolicyResult.EnabledGpo);
        Registry registry = new Registry();
        try {
            IRegistryKey key = registry.localMachine().openSubkey(fullPath(sessionId, policySetting));
            try {
                // If no key, use defaults
                if( key == null && !policySetting.suppressLocalDefault()) {
                    // If we've no key, check if we've something in the local key
                    policyResult.setValue(PolicyResult.Local);
                    key = registry.localMachine().openSubkey(localDefaultPath(policySetting));
                }

                // If no key, use defaults - 2
                if( key == null) {
                    policyResult.setValue(PolicyResult.Default);
                    Log.trace("PolicySettingBase.ReadFromRegistry: key == null, Exit");
                    return defaultValue;
                }

                Log.trace(String.format("PolicySettingsBase.ReadFromRegistry: key = %s, valueName = %s", key.toString(), policySetting.value()));
                return key.getValue(policySetting.value(), defaultValue, clazz);
            } finally {
                if(key!= null) {
                    key.close();
                }
            }
        } finally {
            registry.close();
        }
    }

    /**
    * Gets and returns the setting session ID
    *
    * @return The setting session
    */
    private int getSettingSessionId() {
        // An explicit session wins. Otherwise the static ID shared by all instances is used,
        // starting at 0.
        if (getExplicitSession() != null) {
            return getExplicitSession();
        } else {
            // If the _currentSessionId has not been set then set it to zero
            if (_currentSessionId == null) {
                _currentSessionId = 0;
            }
           return _currentSessionId;
        }
    }

    /**
    * Gets the full registry path to a setting
    *
    * @param sessionId Session ID
    * @param policySetting Setting attribute
    * @return The full path
    */
    public static String fullPath(int sessionId, PolicySetting policySetting) {
        String basePath = policySetting.basePath();
        // Adds a separator so "Software/Policies/X" and "Software/Policies/X/" behave alike. An
        // empty base path stays empty.
        if (!StringUtils.isEmpty(basePath) && !basePath.endsWith("/")) {
            basePath += "/";
        }

        switch (policySetting.phase()) {
        case Machine:
            // Take base "Software/Policies/X", path "Y" and session 2. Machine gives
            // "Software/Policies/X/Y", Session gives "Software/Policies/X/2/Connection/Y", and
            // User gives "Software/Policies/X/2/User/Y".
            return String.format("%s%s", basePath, policySetting.path());
        case Session:
            return String.format("%s%d/Connection/%s", basePath, sessionId, policySetting.path());
        case User:
            return String.format("%s%d/User/%s", basePath, sessionId, policySetting.path());
        }

        // Reached for Phase.None.
        throw new RuntimeException("Unknown phase");
    }

    /**
    * Gets the full local registry path to a setting's default value location
    *
    * @param policySetting Setting attribute
    * @return The full local default path
    */
    public static String localDefaultPath(PolicySetting policySetting) {
        // Ignores basePath, phase and session, so all sessions share one local default per path.
        return "Software/Citrix/GroupPolicy/Defaults/" + policySetting.path();
    }
}
