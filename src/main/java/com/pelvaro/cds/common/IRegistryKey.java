/*
 * Contract for a hierarchical key of named typed values: creating, opening and deleting subkeys,
 * reading and writing values with a default, listing names, blocking until the key changes or the
 * wait is aborted, and closing the handle.
 */
package com.pelvaro.cds.common;

public interface IRegistryKey {

    IRegistryKey createSubkey(String name);

    IRegistryKey createSubkey(String name, boolean _volatile);

    IRegistryKey openSubkey(String subkeyName);

    IRegistryKey openSubkey(String subkeyName, boolean writable);

    <T> T getValue(String valueName, Class<T> valueType);

    <T> T getValue(String valueName, T defaultValue, Class<T> valueType);

    <T> void setValue(String valueName, T value);

    void deleteValue(String valueName);

    void deleteSubkey(String subkeyName);

    void deleteSubkeyTree(String subkeyName);

    void deleteSubkeyTree(String subkeyName, boolean throwOnMissingValue);

    String getName();

    boolean waitForKeyValuesChange();

    void abortWait();

    String[] getSubkeyNames();

    String[] getValueNames();

    void close();

}
