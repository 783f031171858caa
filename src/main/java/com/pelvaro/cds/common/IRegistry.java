/*
 * Declares access to configuration keys for the current user and the local machine, opened
 * read-only or writable, plus typed get and set of values by key path.
 */
package com.pelvaro.cds.common;

/**
 * Interface which captures common access to registry/configuration.
 */
public interface IRegistry
{
    public IRegistryKey currentUser();

    public IRegistryKey currentUser(boolean writable);

    public IRegistryKey localMachine();

    public IRegistryKey localMachine(boolean writable);

    public <T> T getValue(String parentKey, String key, T defaultValue, Class<T> type);

    public <T> void setValue(String parentKey, String key, T value);

    public void close();
}
