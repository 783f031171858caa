/*
 * Keeps per-session data in the local machine registry so that it outlives a restart of the agent.
 * Each session's values sit in a subkey named by its UUID under
 * VdaRegistryRoot/State2/SessionData. An instance opens, or creates, the SessionData key in its
 * constructor and holds that handle until close; reads, writes and deletes of the session's subkey
 * all go through it. The static cleanup compares the stored subkeys with the stack manager's live
 * sessions and removes the rest. Writes from every instance go through one shared lock.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.Registry;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Class used to store data related to a session for session sharing in case VDA agent restarts
 */
public class SessionDataStorage
{
    private final static Logger Log = Logger.getLogger(SessionDataStorage.class);

    /**
     * Static, so writes made through different sessions' storage objects are serialized against
     * each other; reads never take it.
     */
    private final static Object Lock = new Object();

    private String m_SessionKey;
    /**
     * Handle to the SessionData key. It is null when State2 was missing or opening it failed, and
     * this instance releases it in close.
     */
    private final IRegistryKey m_ExistingRoot;

    /**
     * Cleanup previously stored session data of dead session during agent load
     */
    public static void cleanUpDeadSessions(final IStackManager stackManager)
    {
        final List<UUID> sessionsToDelete = new ArrayList<UUID>();

        final Registry registry = new Registry();

        try {
            final String sessionDataKey = RegistryNames.VdaRegistryRoot + "/"
                    + RegistryNames.State2 + "/"
                    + RegistryNames.VdaSessionDataStorageRoot;

            // The key is opened writable because dead subkeys are deleted through it. A null
            // result means no session data was ever stored, and nothing is done.
            final IRegistryKey existingRoot = registry.localMachine().openSubkey(sessionDataKey, true);

            if (existingRoot != null) {
                // Get list of active sessions
                final List<UUID> activeSessions = stackManager.enumerateSessionKeys();

                // get subkeys of session sharing root (i.e. the subkeys for each of the sessions for which there is/was session sharing)
                for (String subkey : existingRoot.getSubkeyNames()) {
                    try {
                        // Subkey names that do not parse as UUIDs are logged and skipped, so this
                        // method never deletes them.
                        sessionsToDelete.add(UUID.fromString(subkey));
                    } catch (IllegalArgumentException ex) {
                        Log.error(String.format(
                                "SessionDataStorage.CleanUpDeadSessions: Failed to add session key '%s' to list of sessions to delete data. Exception: %s", subkey, ex));
                        Log.debug("Exception: ", ex);
                    }
                }

                // Only stored sessions with no live counterpart remain. For example, stored {A, B,
                // C} with active {B} leaves A and C to delete.
                sessionsToDelete.removeAll(activeSessions);

                try {
                    for (UUID session : sessionsToDelete) {
                        Log.trace(String.format("SessionDataStorage.CleanUpDeadSessions: Deleting stored session data for session: %s", session.toString()));
                        existingRoot.deleteSubkey(session.toString());
                    }
                } finally {
                    // The handle is closed even when a delete throws, but any deletions after the
                    // failing one are abandoned.
                    existingRoot.close();
                }
            }
        } catch (Exception ex) {
            Log.error(String.format(
                    "SessionDataStorage.CleanUpDeadSessions: Failed to delete registry keys for dead sessions, Exception: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);

            // Lists every candidate, including any that were already deleted before the failure.
            Log.trace(String.format("SessionDataStorage.CleanUpDeadSessions: Possibly Lingering Dead Keys are %s", StringUtils.join(sessionsToDelete, ",")));
        } finally {
            registry.close();
        }
    }

    /**
     * Constructor for SessionDataStorage class
     * @param sessionKey Id of the session, the storage should be initialized for
     */
    public SessionDataStorage(final UUID sessionKey)
    {
        this.m_SessionKey = sessionKey.toString();

        final Registry registry = new Registry();
        IRegistryKey existingRoot = null;

        try {
            final String sessionDataKey = RegistryNames.VdaRegistryRoot + "/" + RegistryNames.State2;
            // SessionData is created only beneath an existing State2 key; when State2 is absent,
            // m_ExistingRoot stays null.
            final IRegistryKey key = registry.localMachine().openSubkey(sessionDataKey, true);

            if (key != null) {
                try {
                    existingRoot = key.createSubkey(RegistryNames.VdaSessionDataStorageRoot, true);
                } finally {
                    // Only the child handle is kept, so the parent key is released at once.
                    key.close();
                }
            }
        } catch (Exception ex) {
            Log.error(String.format("SessionDataStorage.Constructor: m_SessionKey: %s, Exception: %s", this.m_SessionKey, ex.getMessage()));
            Log.debug("Exception: ", ex);
        } finally {
            registry.close();
        }

        // Assigned after the try so the final field gets exactly one value; any failure above
        // leaves it null.
        this.m_ExistingRoot = existingRoot;
    }

    public String getSessionSharingKey()
    {
        String retVal = null;

        // Opened read-only. The result stays null when the root or the session's subkey is absent,
        // or when the read throws.
        final IRegistryKey existingSession = this.m_ExistingRoot != null
                ? this.m_ExistingRoot.openSubkey(this.m_SessionKey, false) : null;
        if (existingSession != null) {
            try {
                retVal = existingSession.getValue(SessionDataStorageType.SessionSharingKey.toString(), String.class);
            } catch (Exception ex) {
                Log.error(String.format("SessionDataStorage.GetSessionSharingKey: m_SessionKey: %s, Exception: %s", this.m_SessionKey, ex.getMessage()));
                Log.debug("Exception: ", ex);
            } finally {
                existingSession.close();
            }
        }

        return retVal;
    }

    public void setSessionSharingKey(final String value)
    {
        // Lock for writes only
        synchronized (SessionDataStorage.Lock) {
            IRegistryKey subkey = null;
            try {
                // The first write creates the session's subkey and later writes reopen it. A null
                // root makes this call throw, and the outer catch logs it.
                subkey = this.m_ExistingRoot.createSubkey(this.m_SessionKey, true);

                if (subkey != null) {
                    try {
                        subkey.setValue(SessionDataStorageType.SessionSharingKey.toString(), value);
                    } catch (Exception ex) {
                        Log.error(String.format("SessionDataStorage.SetSessionSharingKey: Failed to set SessionSharingKey: %s,Exception: %s", value, ex.getMessage()));
                        Log.debug("Exception: ", ex);
                    } finally {
                        // Closed whether or not setValue succeeded, so the handle is released on
                        // every path once it was obtained.
                        subkey.close();
                    }
                }
            } catch (Exception ex) {
                Log.error(String.format("SessionDataStorage.SetSessionSharingKey: Failed to set SessionSharingKey: %s,Exception: %s", value, ex.getMessage()));
                Log.debug("Exception: ", ex);
            }
        }
    }

    /**
     * Delete the data stored for the current session
     */
    public void delete()
    {
        try {
            Log.trace(String.format("SessionDataStorage.Delete: Deleting stored session data for session %s", this.m_SessionKey));
            // Any exception, including one from a null root, is logged and not rethrown.
            this.m_ExistingRoot.deleteSubkey(this.m_SessionKey);
        } catch (Exception ex) {
            Log.error(String.format("SessionDataStorage.Delete: Failed to delete registry key for dead sessions: %s, Exception: %s", this.m_SessionKey, ex.getMessage()));
            Log.debug("Exception: ", ex);
        }
    }

    /**
     * Delete stored session data for the session with the given Id
     * @param session The session id to clear the data stored
     */
    public static void delete(UUID session)
    {
        // A temporary instance is built only to reach the root key; its constructor still creates
        // SessionData when State2 exists.
        SessionDataStorage item = new SessionDataStorage(session);
        item.delete();
        item.close();
    }

    public void close()
    {
        // The null check covers a constructor that could not open the root.
        if (this.m_ExistingRoot != null) {
            this.m_ExistingRoot.close();
        }
    }
}
