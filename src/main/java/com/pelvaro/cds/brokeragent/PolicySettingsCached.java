package com.pelvaro.cds.brokeragent;

import java.util.Map;
import java.util.TreeMap;

/**
 * Adds a per-instance memo above the base lookup. rereadSettings does not touch it, so a value
 * stays as first read for the life of the instance.
 */
public class PolicySettingsCached extends PolicySettingsBase {
    protected Map<String, Object> cache = new TreeMap<String, Object>();

    /**
	 * Empty constructor, called for when derived classes wish to use the default
	 */
    protected PolicySettingsCached() {
        super();
    }

    /**
	 * Finds a policy setting by name, caching the result. If in future this is called on the same
	 * setting, the result is returned from the cache.
	 */
    @Override
    protected <T> T findSetting(String key, Class<T> classz) {
        Object obj = cache.get(key);
        // Null results are never stored, so such settings go to the base lookup on every call.
        if (obj != null) {
            return classz.cast(obj);
        }

        T val = super.findSetting(key, classz);
        if (val != null) {
            cache.put(key, val);
            return val;
        }
        return null;
    }
}
