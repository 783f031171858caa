/*
 * Defines the value types shared by agent launch handling: numbered launch entry states, an
 * unchecked store exception, exchange results, two audit records, and time-limited caches.
 * LaunchEntry and SessionKeyEntry link both ways. Each launch entry keeps the session key entry it
 * belongs to, and the session key entry keeps a list of launch entries plus the one that was
 * exchanged. CachedAppInfoRetriever reads a caller-owned map of CachedAppLaunchInfo by browser
 * name, removing expired items as it goes and logging every hit, miss and removal. Every Date
 * field is copied on the way in and out, so callers cannot change stored times through a returned
 * object.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.BrokerAndAgentAuditLogging;
import com.pelvaro.cds.common.StandardTimerFactory;
import com.pelvaro.cds.common.TimeSpan;
import com.pelvaro.cds.protocol.worker.launch.PrepareRequest;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

public class LaunchCommon {
    /**
     * Integer codes run 0 to 5 in declaration order and are read back through getValue; both
     * LaunchEntry and SessionKeyEntry begin in NotExchanged.
     */
    public static enum LaunchEntryState {
        InvalidEntry(0),
        NotExchanged(1),
        Exchanged(2),
        LoggedOn(3),
        PostLicenseQueried(4),
        Terminated(5);

        private int value;

        private LaunchEntryState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Extends RuntimeException, so methods may throw it without declaring it and callers are not
     * forced to catch it.
     */
    public static class LaunchStoreException extends RuntimeException {
        private static final long serialVersionUID = 3650865471744320515L;

        public LaunchStoreException(String string) {
            super(string);
        }
    }

    /**
     * Captures the outcome of exchanging a launch for one session key; every field is set by the
     * constructor but stays mutable through public setters.
     */
    public static class ExchangeResult {
        private UUID SessionKey;

        public UUID getSessionKey() {
            return SessionKey;
        }

        public void setSessionKey(UUID value) {
            SessionKey = value;
        }

        private PrepareRequest LaunchPrepareRequest;

        public PrepareRequest getLaunchPrepareRequest() {
            return LaunchPrepareRequest;
        }

        public void setLaunchPrepareRequest(PrepareRequest value) {
            LaunchPrepareRequest = value;
        }

        private boolean ExchangeSuccess;

        public boolean getExchangeSuccess() {
            return ExchangeSuccess;
        }

        public void setExchangeSuccess(boolean value) {
            ExchangeSuccess = value;
        }

        private boolean Brokered;

        public boolean getBrokered() {
            return Brokered;
        }

        public void setBrokered(boolean value) {
            Brokered = value;
        }

        /**
         * The console default is always replaced, because the only constructor calls
         * setPrepareProtocol with its argument, even when that argument is null.
         */
        private AgentCommon.AgentProtocol PrepareProtocol = AgentCommon.AgentProtocol.ProtocolTypeConsole;

        public AgentCommon.AgentProtocol getPrepareProtocol() {
            return PrepareProtocol;
        }

        public void setPrepareProtocol(AgentCommon.AgentProtocol value) {
            PrepareProtocol = value;
        }

        private boolean IsReconnect;

        public boolean getIsReconnect() {
            return IsReconnect;
        }

        public void setIsReconnect(boolean value) {
            IsReconnect = value;
        }

        private AgentCommon.AgentConnectionMode ConnectionMode;

        public AgentCommon.AgentConnectionMode getConnectionMode() {
            return ConnectionMode;
        }

        public void setConnectionMode(AgentCommon.AgentConnectionMode value) {
            ConnectionMode = value;
        }

        public ExchangeResult(UUID sessionKey,
                              PrepareRequest launchPrepareRequest,
                              boolean exchangeSuccess,
                              AgentCommon.AgentProtocol prepareProtocol,
                              boolean isReconnect,
                              AgentCommon.AgentConnectionMode connectionMode) {
            setSessionKey(sessionKey);
            setLaunchPrepareRequest(launchPrepareRequest);
            setExchangeSuccess(exchangeSuccess);
            setPrepareProtocol(prepareProtocol);
            setIsReconnect(isReconnect);
            // Brokered is derived rather than passed in: it is true exactly when a prepare request
            // was supplied, so a result built with a null request reports false.
            setBrokered(launchPrepareRequest != null);
            setConnectionMode(connectionMode);
        }
    }


    /**
     * Audit record for the launch manager; its state is an AgentSessionEvent, unlike
     * LaunchStoreAuditEntry, which records a LaunchEntryState and a session key.
     */
    public static class LaunchManagerAuditEntry {
        private String LegacySessionId;

        public String getLegacySessionId() {
            return LegacySessionId;
        }

        public void setLegacySessionId(String value) {
            LegacySessionId = value;
        }

        private AgentCommon.AgentProtocol PrepareProtocol;

        public AgentCommon.AgentProtocol getPrepareProtocol() {
            return PrepareProtocol;
        }

        public void setPrepareProtocol(AgentCommon.AgentProtocol value) {
            PrepareProtocol = value;
        }

        private AgentCommon.AgentSessionEvent State;

        public AgentCommon.AgentSessionEvent getState() {
            return State;
        }

        public void setState(AgentCommon.AgentSessionEvent value) {
            State = value;
        }

        public LaunchManagerAuditEntry(String legacySessionId,
                                       AgentCommon.AgentProtocol prepareProtocol,
                                       AgentCommon.AgentSessionEvent state) {
            setLegacySessionId(legacySessionId);
            setPrepareProtocol(prepareProtocol);
            setState(state);
        }
    }

    public static class LaunchStoreAuditEntry {
        private UUID SessionKey;

        public UUID getSessionKey() {
            return SessionKey;
        }

        public void setSessionKey(UUID value) {
            SessionKey = value;
        }

        private String LegacySessionId;

        public String getLegacySessionId() {
            return LegacySessionId;
        }

        public void setLegacySessionId(String value) {
            LegacySessionId = value;
        }

        private AgentCommon.AgentProtocol PrepareProtocol;

        public AgentCommon.AgentProtocol getPrepareProtocol() {
            return PrepareProtocol;
        }

        public void setPrepareProtocol(AgentCommon.AgentProtocol value) {
            PrepareProtocol = value;
        }

        private LaunchEntryState State;

        public LaunchEntryState getState() {
            return State;
        }

        public void setState(LaunchEntryState value) {
            State = value;
        }

        /**
         * Package-private, so only code in this package can create store audit entries, although
         * the public setters let any holder change one afterwards.
         */
        LaunchStoreAuditEntry(UUID sessionKey,
                              String legacySessionId,
                              AgentCommon.AgentProtocol prepareProtocol,
                              LaunchEntryState state) {
            setSessionKey(sessionKey);
            setLegacySessionId(legacySessionId);
            setPrepareProtocol(prepareProtocol);
            setState(state);
        }
    }


    /**
     * Pairs a validated app reply with the time it stops being valid; the reply setter is private,
     * so only the expiry can change after construction.
     */
    public static class CachedAppLaunchInfo {
        private AgentCommon.AgentValidateAppReply ActualAppLaunchInfo;

        public AgentCommon.AgentValidateAppReply getActualAppLaunchInfo() {
            return ActualAppLaunchInfo;
        }

        private void setActualAppLaunchInfo(AgentCommon.AgentValidateAppReply value) {
            ActualAppLaunchInfo = value;
        }

        private Date AppLaunchInfoExpirationTime;

        public Date getAppLaunchInfoExpirationTime() {
            return AppLaunchInfoExpirationTime != null ? new Date(AppLaunchInfoExpirationTime.getTime())
                    : null;
        }

        public void setAppLaunchInfoExpirationTime(Date value) {
            // Stores a copy so that later changes to the caller's Date cannot move the expiry.
            AppLaunchInfoExpirationTime = value != null ? new Date(value.getTime()) : null;
        }

        public CachedAppLaunchInfo(AgentCommon.AgentValidateAppReply actualAppLaunchInfo,
                                   Date appLaunchInfoExpirationTime) {
            setActualAppLaunchInfo(actualAppLaunchInfo);
            setAppLaunchInfoExpirationTime(appLaunchInfoExpirationTime);
        }

        /**
         * A null expiry counts as expired. Otherwise the entry expires once the expiry is strictly
         * before now: with an expiry of 10:00:00.000, a check at 10:00:00.000 returns false and a
         * check at 10:00:00.001 returns true.
         */
        public boolean getIsExpired() {
            return getAppLaunchInfoExpirationTime() != null ? (getAppLaunchInfoExpirationTime().compareTo(
                    new Date()) < 0) : true;
        }
    }


    public static class CachedAppInfoRetriever {
        /**
         * Returns the entry for browserName only if it has not expired, and null otherwise. The
         * map passed in is modified, because expired entries are removed from it.
         */
        public static CachedAppLaunchInfo getCachedAppInfo(
                Map<String, CachedAppLaunchInfo> appLaunchInfos, String browserName) {
            CachedAppLaunchInfo appInfo = null;
            if (appLaunchInfos.containsKey(browserName)) {
                appInfo = appLaunchInfos.get(browserName);
                // An expired entry is dropped from the map and logged both as a removal and as a
                // miss, so the caller sees the same null as for an absent key.
                if (appInfo.getIsExpired()) {
                    appInfo = null;
                    appLaunchInfos.remove(browserName);
                    BrokerAndAgentAuditLogging.BrokerAgentLogging.LogAppCacheRemoval(browserName);
                    BrokerAndAgentAuditLogging.BrokerAgentLogging.LogAppCacheMiss(browserName);
                } else {
                    // The hit log carries the resource type name, or an empty string when the
                    // reply, its appLaunchInfo or its resourceType is null; the chain of checks
                    // avoids a NullPointerException on any missing link.
                    BrokerAndAgentAuditLogging.BrokerAgentLogging.LogAppCacheHit(browserName,
                            ((appInfo.getActualAppLaunchInfo() != null) &&
                                    (appInfo.getActualAppLaunchInfo().appLaunchInfo != null) &&
                                    (appInfo.getActualAppLaunchInfo().appLaunchInfo.resourceType != null))
                                    ? appInfo.getActualAppLaunchInfo().appLaunchInfo.resourceType.toString()
                                    : "");
                }
            } else {
                // An absent key logs only a miss and leaves appInfo null.
                BrokerAndAgentAuditLogging.BrokerAgentLogging.LogAppCacheMiss(browserName);
            }
            return appInfo;
        }
    }


    /**
     * One launch attempt under a session key. Only the entry state and the launch start time have
     * public setters; the key, hashes, prepare request, parent SessionKeyEntry and expiry are
     * fixed at construction.
     */
    public static class LaunchEntry {
        private SessionKeyEntry SessionKeyEntry;

        public SessionKeyEntry getSessionKeyEntry() {
            return SessionKeyEntry;
        }

        private void setSessionKeyEntry(SessionKeyEntry value) {
            SessionKeyEntry = value;
        }

        private UUID SessionKey;

        public UUID getSessionKey() {
            return SessionKey;
        }

        private void setSessionKey(UUID value) {
            SessionKey = value;
        }

        private String TicketHash;

        public String getTicketHash() {
            return TicketHash;
        }

        private void setTicketHash(String value) {
            TicketHash = value;
        }

        private String LaunchRefHash;

        public String getLaunchRefHash() {
            return LaunchRefHash;
        }

        private void setLaunchRefHash(String value) {
            LaunchRefHash = value;
        }

        private LaunchEntryState EntryState;

        public LaunchEntryState getEntryState() {
            return EntryState;
        }

        public void setEntryState(LaunchEntryState value) {
            EntryState = value;
        }

        private PrepareRequest LaunchPrepareRequest;

        public PrepareRequest getLaunchPrepareRequest() {
            return LaunchPrepareRequest;
        }

        private void setLaunchPrepareRequest(PrepareRequest value) {
            LaunchPrepareRequest = value;
        }

        private Date LaunchStartTime;

        public Date getLaunchStartTime() {
            return LaunchStartTime != null ? new Date(LaunchStartTime.getTime()) : null;
        }

        public void setLaunchStartTime(Date value) {
            LaunchStartTime = value != null ? new Date(value.getTime()) : null;
        }

        private Date ExpirationTime;

        public Date getExpirationTime() {
            return ExpirationTime != null ? new Date(ExpirationTime.getTime()) : null;
        }

        private void setExpirationTime(Date value) {
            ExpirationTime = value != null ? new Date(value.getTime()) : null;
        }

        public LaunchEntry(SessionKeyEntry sessionKeyEntry,
                           UUID sessionKey,
                           String ticketHash, String launchRefHash,
                           PrepareRequest prepareRequest,
                           Date launchStartTime, TimeSpan expirationTime) {
            setSessionKeyEntry(sessionKeyEntry);
            setSessionKey(sessionKey);
            setTicketHash(ticketHash);
            setLaunchRefHash(launchRefHash);
            setEntryState(LaunchEntryState.NotExchanged);
            setLaunchPrepareRequest(prepareRequest);
            setLaunchStartTime(launchStartTime);
            // Expiry counts from the moment of construction, not from launchStartTime: an entry
            // built at 12:00:00 with a 30 second TimeSpan expires at 12:00:30 whatever start time
            // was passed.
            setExpirationTime(new Date(new Date().getTime() + (long) expirationTime.getTotalMilliseconds()));
        }

        /**
         * The constructor always sets ExpirationTime, so the comparison has a value; a match with
         * the current millisecond still counts as not expired.
         */
        public boolean isExpired() {
            return getExpirationTime().compareTo(new Date()) < 0;
        }
    }


    /**
     * Groups all launch entries for one session key, remembers which of them was exchanged, and
     * carries the session's state, protocol, connection mode and expiry.
     */
    public static class SessionKeyEntry {
        private java.util.List<LaunchEntry> LaunchEntryList;

        public java.util.List<LaunchEntry> getLaunchEntryList() {
            return LaunchEntryList;
        }

        public void setLaunchEntryList(java.util.List<LaunchEntry> value) {
            LaunchEntryList = value;
        }

        private LaunchEntry ExchangedLaunchEntry;

        public LaunchEntry getExchangedLaunchEntry() {
            return ExchangedLaunchEntry;
        }

        public void setExchangedLaunchEntry(LaunchEntry value) {
            ExchangedLaunchEntry = value;
        }

        private Date ExpirationTime;

        public Date getExpirationTime() {
            return ExpirationTime != null ? new Date(ExpirationTime.getTime()) : null;
        }

        public void setExpirationTime(Date value) {
            ExpirationTime = value != null ? new Date(value.getTime()) : null;
        }

        private LaunchEntryState State;

        public LaunchEntryState getState() {
            return State;
        }

        public void setState(LaunchEntryState value) {
            State = value;
        }

        private AgentCommon.AgentProtocol PrepareProtocol;

        public AgentCommon.AgentProtocol getPrepareProtocol() {
            return PrepareProtocol;
        }

        public void setPrepareProtocol(AgentCommon.AgentProtocol value) {
            PrepareProtocol = value;
        }

        private UUID SessionKey;

        public UUID getSessionKey() {
            return SessionKey;
        }

        public void setSessionKey(UUID value) {
            SessionKey = value;
        }

        private AgentCommon.AgentConnectionMode ConnectionMode;

        public AgentCommon.AgentConnectionMode getConnectionMode() {
            return ConnectionMode;
        }

        public void setConnectionMode(AgentCommon.AgentConnectionMode value) {
            ConnectionMode = value;
        }

        private String LegacySessionId;

        public String getLegacySessionId() {
            return LegacySessionId;
        }

        private void setLegacySessionId(String value) {
            LegacySessionId = value;
        }

        public SessionKeyEntry(UUID sessionKey) {
            // Starts with an empty LinkedList and no exchanged entry; getLaunchEntryList hands out
            // this same list, so additions made through it are seen here.
            setLaunchEntryList(new java.util.LinkedList<LaunchEntry>());
            setExchangedLaunchEntry(null);
            // The expiry starts at the construction time, so isExpired turns true one millisecond
            // later unless setExpirationTime moves it forward: an entry created at 12:00:00.000
            // reads as expired at 12:00:00.001.
            setExpirationTime(new Date());
            setState(LaunchEntryState.NotExchanged);
            setSessionKey(sessionKey);
            // The legacy session id is the current tick count from StandardTimerFactory written as
            // a decimal string; its setter is private, so the id never changes afterwards.
            setLegacySessionId(Long.toString(new StandardTimerFactory().getNowTicks()));
        }

        public boolean isExpired() {
            return getExpirationTime().compareTo(new Date()) < 0;
        }
    }
}
