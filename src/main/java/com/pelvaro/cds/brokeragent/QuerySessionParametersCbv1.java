/*
 * Builds the key/value session parameters an agent reports for session logon, reconnect and
 * disconnect, and keeps a per-session legacy session id in a registry subkey named
 * LegacySessionIds. The three add methods append prefixed entries to a caller's list through
 * cbpv1ConditionallyAddDataToSend, which drops empty values, plus an unprefixed Workstation.State
 * entry. The registry methods share the static m_RegistryKey set by initialize; each opens
 * LegacySessionIds, reads or writes a value named by the session UUID, and closes the subkey in a
 * finally block. initialize must run first: it creates the factory the add methods use and
 * recreates the volatile subkey.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.RefSupport;
import com.pelvaro.cds.common.Registry;
import com.pelvaro.cds.common.StandardTimerFactory;
import com.pelvaro.cds.protocol.worker.dynamicdataquery.KeyValuePairOfstringstring;
import com.pelvaro.cds.protocol.worker.dynamicdataquery.ObjectFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class QuerySessionParametersCbv1
{
    private static final Logger Log = Logger.getLogger(QuerySessionParametersCbv1.class);
    /**
     * Root key from the information manager; every registry method checks it for null and then
     * does nothing, so read and find return their empty results.
     */
    private static IRegistryKey m_RegistryKey;
    /**
     * Builds every entry added to the lists; it stays null until initialize runs, so the add
     * methods depend on initialize having been called.
     */
    private static com.pelvaro.cds.protocol.worker.dynamicdataquery.ObjectFactory m_workerObjectFactory;

    // UUID empty
    private static final UUID UUID_EMPTY = new UUID(0, 0);


    /**
     * Order matters here: the factory and root key must be set before
     * createVolatileLegaceSessionIdKey, which reads m_RegistryKey to see whether a
     * LegacySessionIds subkey already exists.
     */
    public static void initialize(IInformationManager informationManager)
    {
        m_workerObjectFactory = new ObjectFactory();

        // get the root volatile registry key for storing the cross reference session Ids
        m_RegistryKey = informationManager.getRegistryKey();
        // create a sub-key for saving the legacy session Id in volatile registry key
        createVolatileLegaceSessionIdKey();
    }


    /**
     * Fills dataToSend for a session under the prefix key, such as one from cbpv1CreateKey.
     * Console sessions report LogonTime, State, UserSid and the caller's workstationState; other
     * sessions report connection, client and display details, and addSessionState picks whether
     * State and Workstation.State come from the session's own state or from workstationState.
     * Nothing is added when agentSessionData is null.
     */
    public static void cbpv1AddSessionParameters(
            String key,
            AgentSessionData agentSessionData,
            List<KeyValuePairOfstringstring> dataToSend,
            String workstationState,
            String launchTimestamp,
            boolean addSessionState)
    {
        if (agentSessionData != null)
        {
            // This changes the caller's AgentSessionData, so later reads of its protocol,
            // including by the other add methods, see Console.
            if (agentSessionData.getProtocol() == AgentCommon.Protocol.Rdp && agentSessionData.getIsBrokered() != true)
            {
                // A non-brokered RDP session is reported as a console session.
                agentSessionData.setProtocol(AgentCommon.Protocol.Console);
            }

            // Guards the adds below against a null list.
            if (dataToSend == null)
            {
                dataToSend = new ArrayList<KeyValuePairOfstringstring>();
            }
            cbpv1ConditionallyAddDataToSend(dataToSend, key, ".LogonTime", launchTimestamp);
            if (agentSessionData.getProtocol() == AgentCommon.Protocol.Console)
            {
                // Console session
                cbpv1ConditionallyAddDataToSend(dataToSend, key, ".State", "ConsoleLoggedIn");
                cbpv1ConditionallyAddDataToSend(dataToSend, key, ".UserSid", agentSessionData.getUserSid());
                //Now update the host's state with the WorkstationState detected...
                KeyValuePairOfstringstring nvp = m_workerObjectFactory.createKeyValuePairOfstringstring();
                // Workstation.State is added directly, without the key prefix and without the
                // empty check, so it is present even when workstationState is null or empty.
                nvp.setKey("Workstation.State");
                nvp.setValue(workstationState);
                dataToSend.add(nvp);
            }
            else
            {
                cbpv1ConditionallyAddDataToSend(dataToSend, key, ".ConnectedViaIP",
                        agentSessionData.getConnectedViaIP());
                // TS session
                if (!StringUtils.isEmpty(agentSessionData.getUserSid()))
                {
                    // UserSid is sent under both the plain and the Brokering name, and only when
                    // it is non-empty.
                    cbpv1ConditionallyAddDataToSend(dataToSend, key, ".UserSid", agentSessionData.getUserSid());
                    cbpv1ConditionallyAddDataToSend(dataToSend, key, ".Brokering.UserSid",
                            agentSessionData.getUserSid());
                }
                cbpv1ConditionallyAddDataToSend(dataToSend, key, ".Connection.Protocol",
                        agentSessionData.getProtocol().toString());
                String actualEncryptionLevel;
                // Maps the encryption enum to the numeric string the report uses; for example
                // RC5128 becomes "40" and BasicNone "1", and any constant not listed becomes "0".
                switch (agentSessionData.getEncryptionLevel())
                {
                    case BasicNone:
                        actualEncryptionLevel = "1";
                        break;
                    case BasicBasic:
                        actualEncryptionLevel = "2";
                        break;
                    case RC5Login:
                        actualEncryptionLevel = "10";
                        break;
                    case RC540:
                        actualEncryptionLevel = "20";
                        break;
                    case RC556:
                        actualEncryptionLevel = "30";
                        break;
                    case RC5128:
                        actualEncryptionLevel = "40";
                        break;
                    default:
                        actualEncryptionLevel = "0";
                        break;
                }
                cbpv1ConditionallyAddDataToSend(dataToSend, key, ".Connection.EncryptionLevel",
                        actualEncryptionLevel);
                cbpv1ConditionallyAddDataToSend(dataToSend, key, ".Client.Address", agentSessionData.getClientIP());
                cbpv1ConditionallyAddDataToSend(dataToSend, key, ".Client.Name",
                        agentSessionData.getClientName());
                // %08X renders the hardware id as eight upper-case hex digits, zero padded, so 255
                // becomes 000000FF.
                cbpv1ConditionallyAddDataToSend(dataToSend, key, ".Client.HardwareId",
                        String.format("%08X", agentSessionData.getClientHardwareId()));
                cbpv1ConditionallyAddDataToSend(dataToSend, key, ".Client.Version",
                        agentSessionData.getClientVersion());
                cbpv1ConditionallyAddDataToSend(dataToSend, key, ".Client.ClientBuildNumber",
                        agentSessionData.getClientBuildNumber());
                // Resolutions are formatted as decimal strings, so they are never empty and are
                // always sent, including 0.
                cbpv1ConditionallyAddDataToSend(dataToSend, key, ".Display.HorizontalResolution",
                        String.format("%d", agentSessionData.getDisplayHorizontalResolution()));
                cbpv1ConditionallyAddDataToSend(dataToSend, key, ".Display.VerticalResolution",
                        String.format("%d", agentSessionData.getDisplayVerticalResolution()));
                if (addSessionState)
                {
                    String workstationStateToReport = null;
                    String workstationSessionStateToReport = null;
                    // Undefined reports the session as Deleted and the host as Available; Active,
                    // Disconnected and Connected each report the host as FullCapacity. Any other
                    // state leaves both values null: the .State entry is then dropped by the empty
                    // check while Workstation.State is still added with a null value.
                    switch (agentSessionData.getSessionState())
                    {
                        case Undefined:
                            workstationSessionStateToReport = "Deleted";
                            workstationStateToReport = "Available";
                            break;
                        case Active:
                            workstationSessionStateToReport = "Active";
                            workstationStateToReport = "FullCapacity";
                            break;
                        case Disconnected:
                            workstationSessionStateToReport = "Disconnected";
                            workstationStateToReport = "FullCapacity";
                            break;
                        case Connected:
                            workstationSessionStateToReport = "Connected";
                            workstationStateToReport = "FullCapacity";
                            break;
                    }
                    cbpv1ConditionallyAddDataToSend(dataToSend, key, ".State",
                            workstationSessionStateToReport);
                    KeyValuePairOfstringstring nvp2 = m_workerObjectFactory.createKeyValuePairOfstringstring();
                    nvp2.setKey("Workstation.State");
                    nvp2.setValue(workstationStateToReport);
                    dataToSend.add(nvp2);
                }
                else
                {
                    //Now update the host's state with the WorkstationState detected...
                    KeyValuePairOfstringstring nvp2 = m_workerObjectFactory.createKeyValuePairOfstringstring();
                    // Without addSessionState the host state comes from the caller's
                    // workstationState, as on the console path.
                    nvp2.setKey("Workstation.State");
                    nvp2.setValue(workstationState);
                    dataToSend.add(nvp2);
                }
            }
        }
    }


    /**
     * Fills dataToSend for a reconnect. Unlike cbpv1AddSessionParameters it does not replace a
     * null list, sends no LogonTime or encryption level for non-console sessions, and reports
     * fixed states: ConsoleLoggedIn or Active for the session and FullCapacity for the host.
     */
    public static void cbpv1AddReconnectSessionParameters(
            String key, 
            AgentSessionData agentSessionData, 
            List<KeyValuePairOfstringstring> dataToSend, 
            String launchTimestamp)
    {
        if (agentSessionData != null)
        {
            if (agentSessionData.getProtocol() == AgentCommon.Protocol.Console)
            {
                // Console session.
                cbpv1ConditionallyAddDataToSend(dataToSend, key, ".State", "ConsoleLoggedIn");
                cbpv1ConditionallyAddDataToSend(dataToSend, key, ".LogonTime", launchTimestamp);
                cbpv1ConditionallyAddDataToSend(dataToSend, key, ".UserSid", agentSessionData.getUserSid());

                // update the host's state
                KeyValuePairOfstringstring nvp = m_workerObjectFactory.createKeyValuePairOfstringstring();
                nvp.setKey("Workstation.State");
                nvp.setValue("FullCapacity");
                dataToSend.add(nvp);
            }
            else
            {
                // TS session
                cbpv1ConditionallyAddDataToSend(dataToSend, key, ".ConnectedViaIP",
                        agentSessionData.getConnectedViaIP());
                cbpv1ConditionallyAddDataToSend(dataToSend, key, ".Client.Address", agentSessionData.getClientIP());
                cbpv1ConditionallyAddDataToSend(dataToSend, key, ".Client.Name",
                        agentSessionData.getClientName());
                cbpv1ConditionallyAddDataToSend(dataToSend, key, ".Client.HardwareId",
                        String.format("%08X", agentSessionData.getClientHardwareId()));
                cbpv1ConditionallyAddDataToSend(dataToSend, key, ".Client.Version",
                        agentSessionData.getClientVersion());
                cbpv1ConditionallyAddDataToSend(dataToSend, key, ".Client.ClientBuildNumber",
                        agentSessionData.getClientBuildNumber());
                // Formatted with %s, so the value's toString() text is sent.
                cbpv1ConditionallyAddDataToSend(dataToSend, key, ".Display.HorizontalResolution",
                        String.format("%s", agentSessionData.getDisplayHorizontalResolution()));
                cbpv1ConditionallyAddDataToSend(dataToSend, key, ".Display.VerticalResolution",
                        String.format("%s", agentSessionData.getDisplayVerticalResolution()));
                // UserSid is sent here only under the plain name, not also as Brokering.UserSid.
                cbpv1ConditionallyAddDataToSend(dataToSend, key, ".UserSid", agentSessionData.getUserSid());
                cbpv1ConditionallyAddDataToSend(dataToSend, key, ".Connection.Protocol",
                        agentSessionData.getProtocol().toString());
                cbpv1ConditionallyAddDataToSend(dataToSend, key, ".State", "Active");
                // update the host's state
                KeyValuePairOfstringstring nvp = m_workerObjectFactory.createKeyValuePairOfstringstring();
                nvp.setKey("Workstation.State");
                nvp.setValue("FullCapacity");
                dataToSend.add(nvp);
            }
        }
    }


    /**
     * Fills dataToSend for a disconnect. Session details are added only when agentSessionData is
     * non-null, but State=Disconnected and Workstation.State=FullCapacity are appended in every
     * case, so dataToSend must be non-null.
     */
    public static void cbpv1AddDisconnectSessionParameters(
            String key, 
            AgentSessionData agentSessionData,
            List<KeyValuePairOfstringstring> dataToSend, 
            String launchTimestamp)
    {
        if (agentSessionData != null)
        {
            cbpv1ConditionallyAddDataToSend(dataToSend, key, ".LogonTime", launchTimestamp);
            cbpv1ConditionallyAddDataToSend(dataToSend, key, ".UserSid", agentSessionData.getUserSid());
            cbpv1ConditionallyAddDataToSend(dataToSend, key, ".ConnectedViaIP",
                    agentSessionData.getConnectedViaIP());
        }
        cbpv1ConditionallyAddDataToSend(dataToSend, key, ".State", "Disconnected");

        // update the host's state
        KeyValuePairOfstringstring nvp = m_workerObjectFactory.createKeyValuePairOfstringstring();
        nvp.setKey("Workstation.State");
        nvp.setValue("FullCapacity");
        dataToSend.add(nvp);
    }


    /**
     * Appends one entry named key + keyName, so key "Session.0:123" with ".LogonTime" gives
     * "Session.0:123.LogonTime". Null or empty values are skipped, so optional fields are simply
     * absent from the report.
     */
    public static void cbpv1ConditionallyAddDataToSend(
            List<KeyValuePairOfstringstring> dataToSend, 
            String key,
            String keyName, 
            String keyValue)
    {
        if (!StringUtils.isEmpty(keyValue))
        {
            KeyValuePairOfstringstring nvp = m_workerObjectFactory.createKeyValuePairOfstringstring();
            nvp.setKey(key + keyName);
            nvp.setValue(keyValue);
            dataToSend.add(nvp);
        }
    }


    /**
     * Builds the entry prefix from the launch timestamp; "123" yields "Session.0:123".
     */
    public static String cbpv1CreateKey(String launchTimestamp)
    {
        return "Session.0:" + launchTimestamp;
    }


    /**
     * Stores legacySessionId with a ":B" suffix under the session UUID so readLegacySessionId
     * later reports the session as brokered. An empty id or unset root key stores nothing; write
     * failures are logged, not thrown.
     */
    public static void savedBrokeredLegacySessionId(UUID sessionKey, String legacySessionId)
    {
        // make a reference for this session Id
        if (!StringUtils.isEmpty(legacySessionId) && m_RegistryKey != null)
        {
            IRegistryKey policyKey = m_RegistryKey.openSubkey("LegacySessionIds", true);
            if (policyKey != null)
            {
                try
                {
                    // Suffix ":B" marks the legacy session Id as brokered
                    policyKey.setValue(sessionKey.toString(), legacySessionId + ":B");
                }
                catch (Exception ex)
                {
                    Log.trace(String.format("QuerySessionParametersCbv1.SavedBrokeredLegacySessionId: Exception updating legacy session Id, session key: %s, legacy session id: %s, exception: %s", 
                            sessionKey, legacySessionId, ex.getMessage()));
                    Log.debug("Exception: ", ex);
                }
                finally 
                {
                    // Closed in finally so the subkey handle is released whether or not setValue
                    // threw.
                    policyKey.close();
                }
            }
        }
    }


    /**
     * Creates a legacy id from the timer's current tick count as a decimal string and stores it
     * without a suffix, so it reads back as not brokered. The id is returned even when the root
     * key is unset or the write fails, in which case nothing is stored.
     */
    public static String createAndSaveLegacySessionId(UUID sessionKey)
    {
        // create legacy session Id
        String legacySessionId = String.format("%d", new StandardTimerFactory().getNowTicks());
        // make a reference for this session Id
        if (m_RegistryKey != null)
        {
            IRegistryKey policyKey = m_RegistryKey.openSubkey("LegacySessionIds", true);
            if (policyKey != null)
            {
                try
                {
                    policyKey.setValue(sessionKey.toString(), legacySessionId);
                }
                catch (Exception ex)
                {
                    Log.trace(String.format("QuerySessionParametersCbv1.CreateAndSaveLegacySessionId: Exception creating legacy session Id, session key: %s, legacy session id: %s, exception: %s", 
                            sessionKey, legacySessionId, ex.getMessage()));
                    Log.debug("Exception: ", ex);
                }
                finally 
                {
                    policyKey.close();
                }
            }
        }
        return legacySessionId;
    }


    /**
     * Returns results through the two RefSupport holders: the stored id with any suffix removed,
     * and whether that suffix was B.
     */
    public static void readLegacySessionId(
            UUID sessionKey, 
            RefSupport<String> legacySessionIdRef, 
            RefSupport<Boolean> brokeredSessionRef)
    {
        // Both outputs are reset first, so a missing root key, missing value or read exception
        // leaves an empty id and false.
        brokeredSessionRef.setValue(false);
        legacySessionIdRef.setValue("");
        if (m_RegistryKey != null)
        {
            IRegistryKey policyKey = m_RegistryKey.openSubkey("LegacySessionIds", true);
            if (policyKey != null)
            {
                try
                {
                    String legacySessionId = policyKey.getValue(sessionKey.toString(), String.class);
                    if (!StringUtils.isEmpty(legacySessionId))
                    {
                        legacySessionIdRef.setValue(legacySessionId);
                        // For "12345:B" the parts are "12345" and "B": the id becomes "12345" and
                        // brokered is true. For "12345" there is one part, so the id stays whole
                        // and brokered stays false. The comparison ignores case, so ":b" also
                        // marks a brokered session, and any other suffix is stripped without
                        // setting the flag.
                        String[] sessionParts = legacySessionId.split(":");
                        if (sessionParts.length > 1)
                        {
                            // since there is suffix in the session Id check to see 
                            // if it denotes the Brokered session
                            if (StringUtils.equalsIgnoreCase(sessionParts[1], "B"))
                            {
                                brokeredSessionRef.setValue(true);
                            }
                            // get the legacy session Id without suffix
                            legacySessionIdRef.setValue(sessionParts[0]);
                        }
                    }
                }
                catch (Exception ex)
                {
                    Log.trace(String.format("QuerySessionParametersCbv1.ReadLegacySessionId: Exception reading legacy session Id, session key %s, exception %s", sessionKey, ex.getMessage()));
                    Log.debug("Exception: ", ex);
                }
                finally 
                {
                    policyKey.close();
                }
            }
        }
    }


    public static void removeLegacySessionId(UUID sessionKey)
    {
        if (m_RegistryKey != null)
        {
            IRegistryKey key = m_RegistryKey.openSubkey("LegacySessionIds", true);
            if (key != null)
            {
                try
                {
                    // Removes the value named by the session UUID; a failure is logged at trace
                    // level and not rethrown.
                    key.deleteValue(sessionKey.toString());
                }
                catch (Exception ex)
                {
                    Log.trace(String.format("QuerySessionParametersCbv1.RemoveLegacySessionId: Exception removing legacy session Id, session key %s, exception %s", sessionKey, ex.getMessage()));
                    Log.debug("Exception: ", ex);
                }
                finally 
                {
                    key.close();
                }
            }
        }
    }


    /**
     * Scans the given session keys for one with a stored legacy id. Each hit overwrites both
     * outputs, and the loop stops at the first brokered hit, so a brokered session wins and
     * otherwise the last hit in the list is returned. With A holding "10", B holding nothing and C
     * holding "20:B", the result is C and "20"; with A and C both non-brokered, it is C. With no
     * hit the outputs keep their initial UUID_EMPTY and empty-string values.
     */
    public static void findLegacySessionIdKey(
            Iterable<UUID> sessionKeyList, 
            RefSupport<UUID> sessionKeyRef, 
            RefSupport<String> legacySessionKeyRef)
    {
        sessionKeyRef.setValue(UUID_EMPTY);
        legacySessionKeyRef.setValue("");
        for (UUID thisSessionKey : sessionKeyList)
        {
            RefSupport<Boolean> brokeredSessionRef = new RefSupport<Boolean>(false);
            RefSupport<String> thisLegacySessionIdRef = new RefSupport<String>("");
            // Each key costs one open, read and close of the subkey through readLegacySessionId.
            readLegacySessionId(thisSessionKey, thisLegacySessionIdRef, brokeredSessionRef);
            if (StringUtils.isEmpty(thisLegacySessionIdRef.getValue()))
            {
                // no legacy session Id key present - skip this session
                continue;
            }
            // this session holds a legacy session Id
            sessionKeyRef.setValue(thisSessionKey);
            legacySessionKeyRef.setValue(thisLegacySessionIdRef.getValue());

            // stop searching once a brokered session is found
            if (brokeredSessionRef.getValue())
            {
                break;
            }
        }
    }


    /**
     * Rebuilds the LegacySessionIds subkey as volatile at startup. It opens the agent's root key
     * under the local machine hive for writing; if m_RegistryKey already has a LegacySessionIds
     * subkey, that subkey tree under the opened root is deleted, and a new one is then created
     * with the volatile flag. Failures in the delete and create steps are logged and swallowed.
     */
    private static void createVolatileLegaceSessionIdKey()
    {
        IRegistryKey vdaRegistryRoot = null;
        Registry registry = new Registry();
        try
        {
            // open the VDA registry key
            vdaRegistryRoot = registry.localMachine().openSubkey(
                    "Software/Citrix/VirtualDesktopAgent", true);
            if (vdaRegistryRoot != null)
            {
                IRegistryKey existingLegacySessionIdsKey = m_RegistryKey
                        .openSubkey("LegacySessionIds");
                if (existingLegacySessionIdsKey != null)
                {
                    // The probe handle is closed before the delete because it is only used to test
                    // whether the subkey exists.
                    existingLegacySessionIdsKey.close();
                    try
                    {
                        vdaRegistryRoot.deleteSubkeyTree("LegacySessionIds");
                    }
                    catch (Exception ex)
                    {
                        Log.error(String.format("QuerySessionParametersCbv1.CreateVolatileLegaceSessionIdKey: Exception cleaning up legacy session Id cross reference key, error: %s", ex.getMessage()));
                        Log.debug("Exception: ", ex);
                    }
                }

                try
                {
                    // true is the volatile flag, per the inline note; the new handle is closed at
                    // once because the other methods reopen the subkey through m_RegistryKey.
                    IRegistryKey newLegacySessionIdsKey = vdaRegistryRoot.createSubkey("LegacySessionIds",
                            true); // volatile
                    if (newLegacySessionIdsKey != null)
                    {
                        newLegacySessionIdsKey.close();
                    }
                    else 
                    {
                        Log.error("QuerySessionParametersCbv1.CreateVolatileLegaceSessionIdKey: Could not create legacy session Id cross reference key, createSubkey returned null");
                    }
                }
                catch (Exception ex)
                {
                    Log.error(String.format("QuerySessionParametersCbv1.CreateVolatileLegaceSessionIdKey: Exception creating legacy session Id cross reference key, error: %s", ex.getMessage()));
                    Log.debug("Exception: ", ex);
                }
            }
            else
            {
                Log.error(String.format("QuerySessionParametersCbv1.CreateVolatileLegaceSessionIdKey: Unable to get writeable instance of %s key", 
                        "Software/Citrix/VirtualDesktopAgent"));
            }
        }
        finally
        {
            // The root handle and the Registry object are released on every exit path, including
            // an exception while opening the root.
            if (vdaRegistryRoot != null) 
            {
                vdaRegistryRoot.close();
            }
            registry.close();
        }
    }
}
