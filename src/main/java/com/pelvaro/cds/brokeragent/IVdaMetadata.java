/*
 * Declares querying VDA metadata, recording the values last sent, and creating or removing a
 * per-session metadata registry key.
 */
package com.pelvaro.cds.brokeragent;

import java.util.UUID;

public interface IVdaMetadata {
    ActualMetadata queryVdaMetaDataValues();

    void vdaMetaDataValuesLastSent(ActualMetadata vdaMetaData);

    void createSessionMetaDataRegistryKey(UUID sessionKey, String userSid);

    void removeSessionMetaDataRegistryKey(UUID sessionKey);
}
