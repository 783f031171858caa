package com.pelvaro.cds.brokeragent;

/**
 * Enum for possible type of data to be stored during a session for session sharing
 */
enum SessionDataStorageType
{
    None,
    /**
     * The constant name is written as the registry value name, so renaming it loses access to
     * stored values.
     */
    SessionSharingKey
}
