/*
 * Reads machine-level and per-session metadata from two registry subtrees and turns each into an
 * XML string of nested Key and Value elements. It offers that pair to a caller only while it
 * differs from the pair the caller last acknowledged. The full constructor takes a first snapshot,
 * marks it changed and subscribes two tasks to the reaper thread. One task rebuilds the snapshot
 * and recomputes the changed flag by comparing parsed XML with the last-sent copy; the other
 * deletes per-session keys whose session the stack manager no longer lists. The flag stays set
 * until vdaMetaDataValuesLastSent receives a non-null snapshot, and is set again when a later
 * reaper pass reads something different.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.ManualResetEvent;
import com.pelvaro.cds.common.Registry;
import com.pelvaro.cds.common.Task;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class VdaMetadata implements IVdaMetadata {

    private static final Logger Log = Logger.getLogger(VdaMetadata.class);
    /**
     * Base path of the metadata subtree; the machine and session paths in MetaDataInformation and
     * the path used for per-session removal are built by appending a child name to it after a
     * slash.
     */
    private static final String VdaMetaDataRoot = "Software/Citrix/VirtualDesktopAgent/MetaData";
    private static final String MetaData = "MetaData";
    private static final String MachineVdaMetaData = "MachineVdaMetaData";
    private static final String SessionVdaMetaData = "SessionVdaMetaData";

    private final ManualResetEvent m_TerminateRegistryWatcher = new ManualResetEvent(false);

    /**
     * True while m_CurrentMetaData has not been acknowledged as sent; the full constructor starts
     * it true, so the first query returns the initial snapshot.
     */
    private boolean m_VdaMetaDataChanged;
    private ActualMetadata m_CurrentMetaData;
    /**
     * Stays null until vdaMetaDataValuesLastSent runs, and while it is null
     * compareSavedAndCurrentMetaData returns false, so every reaper pass marks the data as
     * changed.
     */
    private ActualMetadata m_LastSentMetaData;
    /**
     * Held by the reaper refresh task around the re-read and the flag update, so both assignments
     * are made together.
     */
    private final Object m_EvaluationLock = new Object();
    private final IInformationManager m_InformationManager;

    /**
     * Creates an instance with no information manager, no snapshot and no reaper subscriptions;
     * the static initializer uses it only as the enclosing instance that the inner MetaDataInfo
     * class requires.
     */
    public VdaMetadata() {
        m_InformationManager = null;
    }

    public VdaMetadata(IInformationManager informationManager) {
        //pick up any metadata already present in the registry
        m_CurrentMetaData = VdaMetadata.readMetaDataValuesfromRegistry();
        m_VdaMetaDataChanged = true;
        m_InformationManager = informationManager;

        // audit stale session meta data keys on each reaper notification
        informationManager.getReaperThreadForCleanup().subscribeForReaperNotifications(
                new Task.Task1<Void, Date>(new Date()) {
            @Override
            public void run() {
                sessionMetaDataAuditMethod(_1);
            }
        });

        // re-reads the registry and recomputes whether the meta data changed since last sent
        informationManager.getReaperThreadForCleanup().subscribeForReaperNotifications(
                new Task.Task1<Void, Date>(new Date()) {
            @Override
            public void run() {
                synchronized (m_EvaluationLock) {
                    m_CurrentMetaData = VdaMetadata.readMetaDataValuesfromRegistry();
                    // Example: before any acknowledgement the comparison is false, so the flag
                    // becomes true; after a snapshot is acknowledged, an identical re-read makes
                    // the comparison true and the flag false.
                    m_VdaMetaDataChanged =
                            !VdaMetadata.compareSavedAndCurrentMetaData(m_CurrentMetaData, m_LastSentMetaData);
                }
            }
        });
    }

    // returns the current meta data only if it changed since it was last sent
    @Override
    public ActualMetadata queryVdaMetaDataValues() {
        // A null return means no difference since the last acknowledged send.
        return m_VdaMetaDataChanged ? m_CurrentMetaData : null;
    }

    @Override
    public void vdaMetaDataValuesLastSent(ActualMetadata lastSendVdaMetaData) {
        // A null argument is ignored, leaving both the flag and the stored snapshot as they were.
        if( lastSendVdaMetaData != null ) {
            m_LastSentMetaData = lastSendVdaMetaData;
            // The flag is cleared here and not in the query, so a snapshot that was fetched but
            // never acknowledged is offered again on the next query.
            m_VdaMetaDataChanged = false;
        }
    }

    @Override
    public void createSessionMetaDataRegistryKey(UUID sessionKey, String userToken) {

        Log.trace( String.format(
                "VdaMetadata.CreateSessionMetaDataRegistryKey - create per session meta key for session %s",
                sessionKey.toString()));
        Registry registry = new Registry();

        IRegistryKey vdaRegistryRoot = null;
        try {
            // Opens the agent root for writing, then creates MetaData, SessionVdaMetaData and
            // finally the session's UUID string beneath it. This gives the same path that
            // removeSessionMetaDataRegistryKey and the audit read.
            vdaRegistryRoot = registry.localMachine().openSubkey(
                    "Software/Citrix/VirtualDesktopAgent", true);

            // If the root is missing or any createSubkey returns null, the chain stops without
            // logging; only thrown exceptions are logged as errors.
            if (vdaRegistryRoot != null) {

                //create meta data registry root if not present
                IRegistryKey metaDataKey = vdaRegistryRoot.createSubkey(MetaData, true);

                if (metaDataKey != null) {
                    Log.trace(String.format(
                            "VdaMetadata.CreateSessionMetaDataRegistryKey - key %s is created",
                            metaDataKey.getName()));

                    //create per session meta data registry root if not present
                    IRegistryKey sessionVdaMetaDataKey = metaDataKey.createSubkey(
                            SessionVdaMetaData, true);

                    if (sessionVdaMetaDataKey != null) {
                        Log.trace(String.format(
                                "VdaMetadata.CreateSessionMetaDataRegistryKey - key %s is created",
                                sessionVdaMetaDataKey.getName()));

                        //create per session meta data registry key
                        IRegistryKey currentSessionVdaMetaDataKey = sessionVdaMetaDataKey
                                .createSubkey(sessionKey.toString(), true);

                        if (currentSessionVdaMetaDataKey != null) {
                            Log.trace(String.format(
                                    "VdaMetadata.CreateSessionMetaDataRegistryKey - key %s is created",
                                    currentSessionVdaMetaDataKey.getName()));
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Log.error(String
                    .format("VdaMetadata.CreateSessionMetaDataRegistryKey -Failed to create Session Vda Meta Data key - %s",
                            ex.getMessage()));
            Log.debug(ex);
        }

    }

    @Override
    public void removeSessionMetaDataRegistryKey(UUID sessionKey) {
        Log.trace(String.format(
                "VdaMetaData.RemoveSessionMetaDataRegistryKey - remove per session meta key for session %s",
                sessionKey));
        Registry registry = new Registry();

        IRegistryKey removeKey = null;
        try
        {
            // Opens the session subtree under VdaMetaDataRoot, then deletes this session's key
            // together with everything nested under it.
            String removeKeyName = (VdaMetaDataRoot + "/" + SessionVdaMetaData);
            removeKey = registry.localMachine().openSubkey(removeKeyName, true);

            if (removeKey != null) {
                removeKey.deleteSubkeyTree(sessionKey.toString(), true);
            }
        } catch (Exception ex) {
            // Failures are logged at info level and not rethrown, so callers such as the audit
            // loop carry on.
            Log.info( String.format(
                    "VdaMetaData.RemoveSessionMetaDataRegistryKey - Failed to remove session meta key - %s",
                    ex.getMessage()));
        }
    }

    /////////////////////////////////////////////////////////////////////
    // private helper functions
    /////////////////////////////////////////////////////////////////////

    private static ActualMetadata readMetaDataValuesfromRegistry() {
        // Builds one XML string per metadata type: it opens the type's key, writes its tree into a
        // fresh DOM document with that key as the document element, and serializes the document
        // with a default Transformer.
        Log.trace( "VdaMetaData.readMetaDataValuesfromRegistry - Entry" );
        // Each type's fallback XML survives only if an exception ends the loop before that type is
        // serialized, because an absent key still leads to serializing its empty document.
        String machineMetaData = MetaDataInformation.get(MetaDataType.Machine).getEmptyResult();
        String sessionMetaData = MetaDataInformation.get(MetaDataType.Session).getEmptyResult();
        Registry registry = new Registry();

        try
        {
            // HashMap order is unspecified, but the switch assigns by type, so order does not
            // matter. An exception in one type ends the loop and leaves any type not yet handled
            // at its fallback.
            for(VdaMetadata.MetaDataType single : MetaDataInformation.keySet()) {

                IRegistryKey metaDataRoot = registry.localMachine().openSubkey(
                                MetaDataInformation.get(single).registrykey);
                DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                Document metaDataInfo = builder.newDocument();

                if (metaDataRoot != null) {
                    // Passing writeRoot as true makes the top key the document element even when
                    // it has no values.
                    enumerateRegistryKeyValues( metaDataRoot,  metaDataInfo,
                            true, MetaDataInformation.get(single).isIncludeEmptyKeys(), null );
                }

                if (metaDataInfo != null) {
                    DOMSource domSource = new DOMSource( metaDataInfo );
                    StringWriter writer = new StringWriter();
                    StreamResult result = new StreamResult(writer);
                    TransformerFactory tf = TransformerFactory.newInstance();
                    Transformer transformer = tf.newTransformer();
                    transformer.transform(domSource, result);
                    switch (single)
                    {
                        case Machine:
                            machineMetaData = writer.toString();
                            break;
                        case Session:
                            sessionMetaData = writer.toString();
                            break;
                    }
                }
            }
        }
        catch(Exception ex)
        {
            Log.error( "VdaMetaData.ReadMetaDataValuesfromRegistry - Failed to read Meta Data - %s" + ex.getMessage() );
            Log.debug(ex);
        }

        Log.trace( String.format("VdaMetaData.ReadMetaDataValuesfromRegistry - session MetaData (%s)", sessionMetaData) );
        Log.trace( String.format("VdaMetaData.ReadMetaDataValuesfromRegistry - machine MetaData (%s)", machineMetaData) );
        return new ActualMetadata(machineMetaData, sessionMetaData);
    }

    /**
     * Recursively appends one registry key as a Key element named by its last path segment. Its
     * values become Value children, each holding the value read as a String, and its subkeys are
     * nested beneath it.
     */
    private static void enumerateRegistryKeyValues(
            IRegistryKey subKey, Document metaDataInfo, boolean writeRoot, boolean writeEmptyKeys, Element root) {
        if (subKey != null) {
            Log.trace( String.format("VdaMetaData.EnumerateRegistryKeyValues - Entry (%s)", subKey.getName()));
            // Takes the text after the last slash. A name with no slash is kept whole (index -1 +
            // 1 = 0); a name ending in a slash gives an empty string, which skips the key and its
            // whole subtree.
            String subKeyName = subKey.getName().substring(subKey.getName().lastIndexOf("/") + 1);

            try {
                if ( !StringUtils.isEmpty(subKeyName) )
                {
                    boolean keyElementWritten = false;
                    String[] subKeyNames = subKey.getValueNames();
                    //our root for this node, differs from passed-in root if this key itself has
                    // children or values. If it's null throughout, it's because subKeyNames is empty
                    // and we're not expected to write an empty root element.
                    Element rootNow = null;

                    // Example: a Session subkey with no values is skipped, because writeRoot and
                    // writeEmptyKeys are both false, and its children attach to the nearest
                    // written ancestor. Under Machine, writeEmptyKeys is true, so the same subkey
                    // is written as an empty Key element.
                    if( writeRoot || subKeyNames.length != 0 || writeEmptyKeys ) {
                        // Only the top-level call arrives here with a null root, because every
                        // written key passes its own element down; that first element becomes the
                        // single document element.
                        if( root == null ) {
                            root = metaDataInfo.createElement( "Key" );
                            metaDataInfo.appendChild(root);
                            root.setAttribute( "Name", subKeyName );
                            rootNow = root;
                        } else {
                            rootNow = metaDataInfo.createElement( "Key" );
                            root.appendChild( rootNow );
                            rootNow.setAttribute( "Name", subKeyName );
                        }
                        keyElementWritten = true;
                    }

                    if (subKeyNames != null) {
                        for (String singleValueName : subKeyNames) {
                            Element current = metaDataInfo.createElement( "Value" );
                            current.setAttribute( "Name", singleValueName );
                            current.setTextContent( subKey.getValue(singleValueName, String.class) );

                            if( keyElementWritten ) {
                                rootNow.appendChild( current );
                            } else {
                                metaDataInfo.appendChild( current );
                            }
                        }
                    }

                    for (String singleSubKeyname : subKey.getSubkeyNames()) {
                        // Children always get writeRoot false, with this key's element as their
                        // parent, or the nearest written ancestor's element if this key has none.
                        enumerateRegistryKeyValues(subKey.openSubkey(singleSubKeyname), metaDataInfo, false, writeEmptyKeys,
                                keyElementWritten ? rootNow : root);
                    }

                    Log.trace( String.format("VdaMetaData.EnumerateRegistryKeyValues - %s", metaDataInfo));
                }
            } catch (Exception ex){
                Log.error( "VdaMetaData.EnumerateRegistryKeyValues - Failed to read Meta Data - %s" + ex.getMessage() );
                Log.debug(ex);
            }
        }
    }

    private static boolean compareSavedAndCurrentMetaData(
            ActualMetadata currentMetaData, ActualMetadata savedMetaData) {

        // Starts false, so a null on either side, such as no acknowledged send yet, counts as a
        // difference; otherwise both the machine and the session parts must match.
        boolean metaDataCompareResult = false;

        if (currentMetaData != null && savedMetaData != null) {
            metaDataCompareResult =
                    (compareSingleMetaData(currentMetaData.getMachineMetaData(), savedMetaData.getMachineMetaData())
                    && compareSingleMetaData(currentMetaData.getSessionMetaData(), savedMetaData.getSessionMetaData()));
        }
        Log.trace( String.format("VdaMetaData.compareSavedAndCurrentMetaData - %s",  metaDataCompareResult?"true":"false" ));
        return metaDataCompareResult;
    }

    private static boolean compareSingleMetaData(String currentMetaData, String savedMetaData) {

        // Starts true, so if either string fails to parse, the error is logged and the pair counts
        // as equal, and that reaper pass does not set the changed flag.
        boolean metaDataCompareResult = true;

        // Example: empty against empty is equal, and empty against "<Key/>" is not.
        if (StringUtils.isEmpty(currentMetaData) || StringUtils.isEmpty(savedMetaData))  {
            // equal only if both are empty
           metaDataCompareResult = (StringUtils.isEmpty(currentMetaData) && StringUtils.isEmpty( savedMetaData));
        } else { //if both are not empty then do canonical comparison
            try {
                 DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                 // While parsing both strings, document type declarations are rejected and entity
                 // references are left unexpanded.
                 dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                 dbf.setExpandEntityReferences(false);
                 dbf.setIgnoringElementContentWhitespace(true);
                 dbf.setIgnoringComments(true);
                 DocumentBuilder db = dbf.newDocumentBuilder();
                 Document current = db.parse(new ByteArrayInputStream(currentMetaData.getBytes()));
                 Document saved = db.parse(new ByteArrayInputStream(savedMetaData.getBytes()));

                 // Normalizing and then calling isEqualNode compares names, attributes and merged
                 // text instead of raw characters, so differences in serializer formatting alone
                 // do not register as a change.
                 current.normalizeDocument();
                 saved.normalizeDocument();
                 metaDataCompareResult = current.isEqualNode(saved);
            } catch (ParserConfigurationException | SAXException | IOException e) {
                Log.error( "VdaMetaData.compareSingleMetaData - Failed to load Meta Data - %s" + e.getMessage() );
                Log.debug(e);
            }
        }
        Log.trace( String.format("VdaMetaData.compareSingleMetaData - %s", metaDataCompareResult?"true":"false" ));
        return metaDataCompareResult;
    }

    //removes per session meta data keys whose session is no longer known
    //to the stack manager
    private void sessionMetaDataAuditMethod(Date currentTime) {

        Log.trace("VdaMetaData.SessionMetaDataAuditMethod - Waking up...");
        Registry registry = new Registry();

        try {
            // Collects the subkey names under the session path, then matches them against the
            // stack manager's session keys, with both sides uppercased.
            List<String> existingRegistrykeys = new ArrayList<String>();
            List<String> registryKeysToRemove = new ArrayList<String>();

            //get all session keys in registry
            IRegistryKey sessionMetaDataRoot = registry.localMachine().openSubkey(
                    MetaDataInformation.get(MetaDataType.Session).getRegistrykey());

            if (sessionMetaDataRoot != null) {
                for (String subKeyName : sessionMetaDataRoot.getSubkeyNames()) {
                    existingRegistrykeys.add(subKeyName);
                    Log.trace( String.format("VdaMetaData.SessionMetaDataAuditMethod - subKey: %s", subKeyName));
                }
            } else {
                Log.trace( "VdaMetaData.SessionMetaDataAuditMethod - Session MetaData Registry does not exist!");
            }

            // With no session subkeys, the stack manager is not queried at all.
            if (existingRegistrykeys.size() > 0) {
                List<String> sessionKeyList = new ArrayList<String>();
                //get all sessionKeys in stack manager
                List<UUID> stackSessionKeyList = m_InformationManager.getStackManager().enumerateSessionKeys( );
                Log.trace( String.format(
                        "VdaMetaData.SessionMetaDataAuditMethod - existingRegistrykeys: %d", existingRegistrykeys.size()
                ) );

                if (stackSessionKeyList != null) {
                    for (UUID sessionKey : stackSessionKeyList) {
                        sessionKeyList.add(sessionKey.toString().toUpperCase());
                        Log.trace( String.format("VdaMetaData.SessionMetaDataAuditMethod - stackSessionKeyList Key: %s", sessionKey.toString().toUpperCase()));
                    }
                }

                //if stack manager session list is empty, then all keys needs to be deleted
                if (sessionKeyList.isEmpty()) {
                    registryKeysToRemove.addAll(existingRegistrykeys);
                    Log.trace( String.format("VdaMetaData.SessionMetaDataAuditMethod - stackSessionKeyList empty"));
                } else {//check for keys which is no longer part of stack manager
                    for (String existingRegKey : existingRegistrykeys) {
                        // Both sides are uppercased, so a subkey created from UUID.toString in
                        // lowercase still matches the stack manager's key for the same session.
                        String upperRegKey = existingRegKey.toUpperCase();
                        if (!sessionKeyList.contains(upperRegKey)) {
                            registryKeysToRemove.add(existingRegKey);
                            Log.trace( String.format("VdaMetaData.SessionMetaDataAuditMethod - expired Key: %s", existingRegKey));
                        }
                    }
                }

                if (registryKeysToRemove.size() > 0) {
                    for (String singleOldSessionKey : registryKeysToRemove) {
                        // The subkey name must parse as a UUID. Any other name throws here, the
                        // outer catch logs it, and the remaining removals of this pass are
                        // skipped.
                        removeSessionMetaDataRegistryKey(UUID.fromString(singleOldSessionKey));
                        Log.trace( String.format("VdaMetaData.SessionMetaDataAuditMethod - Removed expired Key: %s", singleOldSessionKey));
                    }
                }
            }
        } catch (Exception ex){
            Log.error( "VdaMetaData.sessionMetaDataAuditMethod - Failed to audit session Meta Data - %s" +  ex.getMessage() );
            Log.debug(ex);
        }
    }

    /////////////////////////////////////////////////////////////////////
    // private members and types
    /////////////////////////////////////////////////////////////////////

    private static enum MetaDataType {
        Machine,
        Session
    }

    /**
     * Per-type settings: the fallback XML returned when reading fails, the registry path opened
     * for that type, and whether keys without values are still written. Because it is an inner
     * class, each instance needs an enclosing VdaMetadata.
     */
    private class MetaDataInfo {
        private String emptyResult;
        private String registrykey;
        private boolean includeEmptyKeys;

        public String getEmptyResult() {
            return emptyResult;
        }
        public void setEmptyResult(String emptyResult) {
            this.emptyResult = emptyResult;
        }
        public String getRegistrykey() {
            return registrykey;
        }
        public void setRegistrykey(String registrykey) {
            this.registrykey = registrykey;
        }
        public boolean isIncludeEmptyKeys() {
            return includeEmptyKeys;
        }
        public void setIncludeEmptyKeys( boolean includeEmptyKeys ) {
            this.includeEmptyKeys = includeEmptyKeys;
        }
        public MetaDataInfo( String emptyResult, String registryKey, boolean includeEmptyKeys ) {
            this.emptyResult = emptyResult;
            this.registrykey = registryKey;
            this.includeEmptyKeys = includeEmptyKeys;
        }
    }

    /**
     * Fixed settings for both types, built when the class loads, after the Log field declared
     * above it.
     */
    private static final Map<MetaDataType, MetaDataInfo> MetaDataInformation;
    static
	{
	    Map<MetaDataType, MetaDataInfo> tmp = new HashMap<MetaDataType, MetaDataInfo>( );
	    // Machine data also writes keys that have no values.
	    tmp.put( MetaDataType.Machine, (new VdaMetadata().new MetaDataInfo(
                    "<MachineVdaMetadata/>", VdaMetaDataRoot + "/" + MachineVdaMetaData, true) ) );
	    // Session data leaves out keys without values and attaches their children to the nearest
	    // written ancestor.
	    tmp.put( MetaDataType.Session, (new VdaMetadata().new MetaDataInfo(
                    "<SessionVdaMetadata/>", VdaMetaDataRoot + "/" + SessionVdaMetaData, false) ) );

        // No entries can be added or replaced after class load, though each MetaDataInfo still has
        // setters.
        MetaDataInformation = Collections.unmodifiableMap(tmp);
	}
}
