package com.pelvaro.cds.common;

import java.util.prefs.Preferences;
import java.util.prefs.PreferencesFactory;

/**
 * This factory provides Preferences instances backed by database persistence for Windows registry emulation.
 */
public class DbPreferenceFactory implements PreferencesFactory {

    /**
     * @see PreferencesFactory#systemRoot()
     */
    @Override
    public Preferences systemRoot() {
        // Returns a new instance on every call. The system root is "/HKLM" and the user root is
        // "/HKCU".
        return new DbPreferences("/HKLM");
    }

    /**
     * @see PreferencesFactory#userRoot()
     */
    @Override
    public Preferences userRoot() {
        return new DbPreferences("/HKCU");
    }
}
