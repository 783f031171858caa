/*
 * Exposes two static icon-cache operations: a cleanup keyed by an account GUID string, and a
 * caching call taking icon ids, a data file path, a ticketing service and an account UUID.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.protocol.controller.ticketing.ITicketing;

import java.util.List;
import java.util.UUID;

public class IconCache {

    public static void cleanupIconCache(String accountGuid) {
    }

    public static void cacheIcons(List<Integer> appIcons,
                                  String appDataFilePath,
                                  ITicketing ticketAuthService, UUID accountGuid) {
    }
}
