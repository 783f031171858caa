/*
 * Chooses a set of controller (DDC) addresses and their SIDs, builds a registry-based AD provider
 * from them, and keeps that provider farm's authorization manager for access checks. The set comes
 * from an XML file saved in the persistent data location when it can be read and still matches the
 * admin-set list, or else from the information manager's hard-coded controllers and SIDs. Both
 * sources are held as queues of groups, and each findControllers call takes one group off the
 * front. Repeated calls therefore step through the groups in order, until emptyGroupsOfListOfDdcs
 * clears both queues and the sources are read again.
 */
package com.pelvaro.cds.proxy;

import com.pelvaro.cds.adsupport.ADSupport;
import com.pelvaro.cds.adsupport.IADSupportProvider;
import com.pelvaro.cds.adsupport.ServiceAuthorizationManager;
import com.pelvaro.cds.adsupport.VdaRegistryBasedFarm;
import com.pelvaro.cds.common.RefSupport;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.lang3.StringUtils;
import org.apache.cxf.security.SecurityContext;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Access checks are granted or denied by whichever authorization manager the most recently built
 * farm supplies.
 */
public class SiteDiscoveryManager extends ServiceAuthorizationManager {
    private static final Logger Log = Logger.getLogger(SiteDiscoveryManager.class);

    /**
     * Static, so every instance shares it; each constructor writes the same name into it.
     */
    private static String savedListsFileName;
    private static String getSavedListsFileName() {
        return savedListsFileName;
    }
    private static void setSavedListsFileName(String value) {
        savedListsFileName = value;
    }

    private final IInformationManager m_InformationManager;
    /**
     * Pending admin-set groups, each one a space-separated string of DDCs. They are consumed from
     * index 0 by singleSetOfListOfDdcs, and the restore check may push a group back in at index 0.
     */
    private final List<String> m_GroupsOfListOfDDCs     = new ArrayList<>();
    /**
     * Pending groups restored from the saved file; when empty, the next auto pick adopts the
     * freshly restored list itself rather than a copy.
     */
    private List<List<String>> m_autoGroupOfDDCs = new ArrayList<>();
    /**
     * Comma-joined DDCs from the most recent findControllers pass, reset to an empty string at the
     * start of each pass.
     */
    private String m_NonAutoListOfDdcsOrOU;

    /**
     * Stays null until a farm has been built, and while it is null checkAccessCore denies every
     * request.
     */
    private ServiceAuthorizationManager m_ServiceAuthorizationManager;

    public SiteDiscoveryManager(final IInformationManager informationManager) {
        Log.trace("SiteDiscoveryManager.Constructor: Entry");

        this.m_InformationManager           = informationManager;

        setSavedListsFileName("SavedListOfDdcsSids.xml");

        Log.trace("SiteDiscoveryManager.Constructor: Exit");
    }

    /**
     * Each call consumes one group from one of the two queues. When no group is available, the
     * provider the information manager already holds is reused: its farm searches for controllers
     * and the provider is stored back unchanged.
     */
    public void findControllers() {
        final RefSupport<IADSupportProvider> provider = new RefSupport<>(this.m_InformationManager.getAdProvider());
        final RefSupport<IADSupportProvider> originalProvider = new RefSupport<>();
        Log.trace("SiteDiscoveryManager.FindControllers: Entry");

        try {
            final RefSupport<List<List<String>>> gddcs = new RefSupport<>();
            final RefSupport<List<String>> sids = new RefSupport<>();
            this.m_NonAutoListOfDdcsOrOU = "";
            List<String> ddcs;
            List<String> ddcSids;

            // Use previous ListOfDDCs?
            if (this.doesPersistListOfDDCsListOfSidsExist() && this.restoreListOfDDCsListOfSids(gddcs, sids)) {
                // Saved data is used only if the file parsed and the admin-set list has not
                // changed since it was saved. In that case SIDs come from the file, not from the
                // hard-coded SIDs.
                Log.trace("SiteDiscoveryManager.FindControllers: ==>> AUTO-ListOfDDCs / ListOfSIDs");
                ddcs = this.singleSetOfAutoUpdateListOfDDCs(gddcs.getValue());
                ddcSids = sids.getValue();
            } else {
                // By this point the restore check may already have put the changed admin group
                // back at the front of the queue, so this call returns that group.
                Log.trace("SiteDiscoveryManager.FindControllers: ==>> REGISTRY based ListOfDDCs");
                ddcs = this.singleSetOfListOfDdcs();
                ddcSids = this.m_InformationManager.getHardCodedSids();
            }

            // A null list means neither queue produced a group, and the current provider is kept.
            if (ddcs != null) {
                Log.trace(String.format("SiteDiscoveryManager.FindControllers: ENUMERATE ListOfDDCs: size: %d", ddcs
                        .size()));
                for (final String ddc : ddcs) {
                    Log.trace(String.format("DDC - %s", ddc));
                }

                this.processListOfDDCs(ddcs, ddcSids, provider, originalProvider);
                // Saved in the same comma-joined form that the restore check compares against.
                this.m_NonAutoListOfDdcsOrOU = StringUtils.join(ddcs, ",");
            }

            // Reached whether the provider is new or the existing one. A new provider's farm is
            // initialized before its own findControllers runs.
            if (provider.getValue() != null) {
                this.m_ServiceAuthorizationManager = provider.getValue().getFarm().getServerAuthorisationManager();
                provider.getValue().getFarm().findControllers();
            }
            // Not reached if anything above throws, so on failure the information manager keeps
            // its previous provider.
            this.m_InformationManager.setAdProvider(provider.getValue());
        } catch (final Exception ex) {
            // Any failure is logged and swallowed. For example, an empty restored group list makes
            // the auto pick's get(0) throw here.
            Log.error(String.format("BadControllerList, message: %s, class: %s", ex.getMessage(), ex.getClass()));
            Log.debug("Exception: ", ex);
        }
        Log.trace("SiteDiscoveryManager.FindControllers: Exit");
    }

    /**
     * Copies both lists before building a new registry-based farm and adopting its authorization
     * manager. Unlike findControllers, it neither stores the provider in the information manager
     * nor asks the farm to find controllers.
     */
    public void resetListOfDdcSamProvider(final List<String> listOfDDCs, final List<String> listOfSids) {
        Log.trace("SiteDiscoveryManager.ResetListOfDdcSamProvider: Entry");

        final RefSupport<IADSupportProvider> provider = new RefSupport<>(this.m_InformationManager.getAdProvider());
        final RefSupport<IADSupportProvider> originalProvider = new RefSupport<>();

        final List<String> ddcs = new ArrayList<>(listOfDDCs);
        final List<String> ddcSids = new ArrayList<>(listOfSids);

        this.processListOfDDCs(ddcs, ddcSids, provider, originalProvider);
        this.m_ServiceAuthorizationManager = provider.getValue().getFarm().getServerAuthorisationManager();
        Log.trace("SiteDiscoveryManager.ResetListOfDdcSamProvider: Exit");
    }

    /**
     * NotPresent covers null lists, no DDCs, or more DDCs than SIDs. With 2 DDCs and 3 non-empty
     * SIDs the result is Present; with 3 DDCs and 2 SIDs it is NotPresent. Only null or
     * zero-length entries count as incorrect, so a blank " " entry passes.
     */
    public static ProxyCommon.ValidateListOfDdcSidResult validateListOfDdcsSids(final List<String> listOfDDCs,
                                                                    final List<String> listOfSids) {
        if ((listOfDDCs == null) || (listOfSids == null) || (listOfDDCs.size() <= 0)
            || (listOfDDCs.size() > listOfSids.size())) {
            return ProxyCommon.ValidateListOfDdcSidResult.NotPresent;
        }

        for (final String ddc : listOfDDCs) {
            if (StringUtils.isEmpty(ddc)) {
                return ProxyCommon.ValidateListOfDdcSidResult.PresentButIncorrect;
            }
        }

        for (final String sid : listOfSids) {
            if (StringUtils.isEmpty(sid)) {
                return ProxyCommon.ValidateListOfDdcSidResult.PresentButIncorrect;
            }
        }

        return ProxyCommon.ValidateListOfDdcSidResult.Present;
    }

    /**
     * Only checks existence, so a directory with this name also returns true; the reader below
     * rejects directories.
     */
    public boolean doesPersistListOfDDCsListOfSidsExist() {
        return new File(this.m_InformationManager.getPersistentDataLocation(), getSavedListsFileName()).exists();
    }

    /**
     * Reads the saved file, then compares it against the current admin-set list. Fetching that
     * list removes the front admin group from the queue, and the group is pushed back only when it
     * differs from the saved value.
     */
    private boolean restoreListOfDDCsListOfSids(final RefSupport<List<List<String>>> groupsOfDDCs,
                                                final RefSupport<List<String>> listIfSids) {
        Log.trace("SiteDiscoveryManager.RestoreListOfDDCsListOfSids: Entry");
        final RefSupport<List<List<String>>> groupsOfDDCsResult = new RefSupport<>();
        final RefSupport<List<String>> listOfSidsResult = new RefSupport<>();
        final RefSupport<String> nonAutoListResult = new RefSupport<>();

        boolean restoreResult = this.restoreListOfDDCsListOfSids(groupsOfDDCsResult, listOfSidsResult, nonAutoListResult);
        groupsOfDDCs.setValue(groupsOfDDCsResult.getValue());
        listIfSids.setValue(listOfSidsResult.getValue());

        final String nonAutoListOfDdcsOrOU = nonAutoListResult.getValue();
        String currentNonAutoValues = "";

        // Check for change in admin-set ListOfDDCs
        final List<String> lclListOfDdcs = this.singleSetOfListOfDdcs();
        // The saved value is compared case-insensitively. For example, admin group "ddc1 ddc2"
        // joins to "ddc1,ddc2", which equals a saved "DDC1,DDC2", so the saved data is kept. When
        // there is no admin-set list at all, the saved data is always accepted.
        if ((lclListOfDdcs != null) && (lclListOfDdcs.size() > 0)) {
            currentNonAutoValues = StringUtils.join(lclListOfDdcs, ",");
        }

        if (!StringUtils.isEmpty(currentNonAutoValues)
            && !currentNonAutoValues.equalsIgnoreCase(nonAutoListOfDdcsOrOU)) {

            // Commas are turned back into spaces so that singleSetOfListOfDdcs can split this
            // group again on the next call.
            restoreResult = false;
            this.m_GroupsOfListOfDDCs.add(0, currentNonAutoValues.replace(',', ' '));

            Log.trace(String
                    .format("SiteDiscoveryManager.RestoreListOfDDCsListOfSids: IGNORING Auto-List-Of-DDCs, DDCs: %s, Org DDCs: %s",
                            currentNonAutoValues, nonAutoListOfDdcsOrOU));
        }

        Log.trace("SiteDiscoveryManager.RestoreListOfDDCsListOfSids: Exit");
        return restoreResult;
    }

    /**
     * Returns true once the file has parsed, even if some expected elements are absent; missing
     * sections yield empty lists and an empty non-auto string.
     */
    private boolean restoreListOfDDCsListOfSids(final RefSupport<List<List<String>>> groupsOfDDCs,
                                                final RefSupport<List<String>> listOfSids,
                                                final RefSupport<String> nonAutoListOfDdcsOrOU) {
        Log.trace("SiteDiscoveryManager.RestoreListOfDDCsListOfSids: Enter");
        boolean restoreResult = false;

        // Outputs are reset first, so on any failure the caller receives null groups, null SIDs
        // and "".
        groupsOfDDCs.setValue(null);
        listOfSids.setValue(null);
        nonAutoListOfDdcsOrOU.setValue("");

        try {
            final File savedListOfFile = new File(this.m_InformationManager.getPersistentDataLocation(),
                                                  getSavedListsFileName());
            final String savedListOfFileName = savedListOfFile.toString();

            Log.trace(String
                    .format("SiteDiscoveryManager.RestoreListOfDDCsListOfSids: Using persisted data from: '%s'",
                            savedListOfFileName));

            // A missing file, or a directory with that name, leaves the reset outputs in place and
            // returns false.
            if (savedListOfFile.exists() && !savedListOfFile.isDirectory()) {
                try {
                    final List<String> sids = new ArrayList<>();
                    final List<List<String>> ddcGroups = new ArrayList<>();

                    final DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
                    dbFactory.setNamespaceAware(true);
                    // These standard parser features reject DOCTYPE declarations and prevent DTD
                    // loading before the file is parsed.
                    dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                    dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-dtd-grammar", false);
                    dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

                    final DocumentBuilder docBuilder = dbFactory.newDocumentBuilder();
                    final Document doc = docBuilder.parse(savedListOfFile);
                    // getElementsByTagName matches the tag name exactly as written, prefix
                    // included, and only the first matching element is read.
                    NodeList nodes = doc.getElementsByTagName("_x003C_GroupsOfDDCs_x003E_k__BackingField");

                    // Each group of DDCs is stored as a nested array of strings
                    if (nodes.getLength() > 0) {
                        Element elem = (Element) nodes.item(0);
                        // Each nested string array becomes one group, kept in file order, and
                        // searching covers all descendants of the element.
                        NodeList groupNodes = elem.getElementsByTagName("d2p1:ArrayOfstring");

                        for (int i = 0; i < groupNodes.getLength(); i++) {
                            Element ddcs = (Element) groupNodes.item(i);
                            NodeList ddcNodes = ddcs.getElementsByTagName("d2p1:string");

                            List<String> ddcList = new ArrayList<>();
                            for (int j = 0; j < ddcNodes.getLength(); j++) {
                                String ddc = ddcNodes.item(j).getTextContent();
                                ddcList.add(ddc);
                                Log.trace(String.format("SiteDiscoveryManager.RestoreListOfDDCsListOfSids: GroupsOfDDCs[%d][%d] : %s", i, j, ddc));
                            }
                            ddcGroups.add(ddcList);
                        }
                    }

                    groupsOfDDCs.setValue(ddcGroups);

                    nodes = doc.getElementsByTagName("_x003C_ListOfSids_x003E_k__BackingField");

                    if (nodes.getLength() > 0) {
                        Element elem = (Element) nodes.item(0);
                        NodeList sidNodes = elem.getElementsByTagName("d2p1:string");

                        for (int i = 0; i < sidNodes.getLength(); i++) {
                            String sid = sidNodes.item(i).getTextContent();
                            sids.add(sid);
                            Log.trace(String.format("SiteDiscoveryManager.RestoreListOfDDCsListOfSids: ListOfSids[%d] : %s", i, sid));
                        }
                    }
                    listOfSids.setValue(sids);

                    nodes = doc.getElementsByTagName("_x003C_NonAutoListOfDDCsOrOu_x003E_k__BackingField");
                    if (nodes.getLength() > 0) {
                        nonAutoListOfDdcsOrOU.setValue(nodes.item(0).getTextContent());
                        Log.trace(String.format("SiteDiscoveryManager.RestoreListOfDDCsListOfSids: NonAutoListOfDDCsOrOu: %s", nonAutoListOfDdcsOrOU.getValue()));
                    }

                    // Any parse or read error skips this line, and the matching catch logs it and
                    // leaves the result false.
                    restoreResult = true;
                } catch (ArrayIndexOutOfBoundsException ex) {
                    Log.error(String
                            .format("SiteDiscoveryManager.RestoreListOfDDCsListOfSids: Failed to read in saved list of DDCs and saved list of SIDs. Error: %s",
                                    ex.getMessage()));
                    Log.debug("Exception: ", ex);
                } catch (IOException ex) {
                    Log.error(String
                            .format("SiteDiscoveryManager.RestoreListOfDDCsListOfSids: Failed due to IO Exception: %s.",
                                    ex.getMessage()));
                    Log.debug("Exception: ", ex);
                } catch (SAXException ex) {
                    Log.error(String
                            .format("SiteDiscoveryManager.RestoreListOfDDCsListOfSids: Failed due to SAX Exception: %s.",
                                    ex.getMessage()));
                    Log.debug("Exception: ", ex);
                } catch (ParserConfigurationException ex) {
                    Log.error(String
                            .format("SiteDiscoveryManager.RestoreListOfDDCsListOfSids: Failed due to ParserConfiguration Exception: %s.",
                                    ex.getMessage()));
                    Log.debug("Exception: ", ex);
                }
            }
        } catch (final RuntimeException ex) {
            Log.error(String.format("SiteDiscoveryManager.RestoreListOfDDCsListOfSids: Failed. Error: %s",
                                    ex.getMessage()));
            Log.debug("Exception: ", ex);
        }
        Log.trace("SiteDiscoveryManager.RestoreListOfDDCsListOfSids: Exit");
        return restoreResult;
    }

    /**
     * The previous provider is saved into originalProvider and replaced by a new registry-based
     * one. The cast assumes that provider's farm is a VdaRegistryBasedFarm.
     */
    private void processListOfDDCs(final List<String> ddcs, final List<String> ddcSids,
                                   final RefSupport<IADSupportProvider> provider,
                                   final RefSupport<IADSupportProvider> originalProvider) {
        Log.trace(String.format("SiteDiscoveryManager.ProcessListOfDDCs: found hard-coded list of DDCs: %s, %s",
                                ddcs.size(), StringUtils.join(ddcs, ",")));
        originalProvider.setValue(provider.getValue());

        provider.setValue(ADSupport.createVdaRegistryBasedProvider());
        ((VdaRegistryBasedFarm) provider.getValue().getFarm()).initialize(ddcs, ddcSids, this.m_InformationManager.getUseCnameLookup());
    }

    /**
     * After this, the next call re-parses the hard-coded controllers and adopts the next restored
     * group list.
     */
    public void emptyGroupsOfListOfDdcs() {
        this.m_GroupsOfListOfDDCs.clear();
        this.m_autoGroupOfDDCs.clear();
    }

    /**
     * Counts the admin groups still queued, which tells callers whether another findControllers
     * call has a further group to try.
     */
    public int getNumberGroupsOfListOfDdcs() {
        return this.m_GroupsOfListOfDDCs.size();
    }

    /**
     * Returns null when no group is available or an error occurs. The returned list cannot be
     * modified.
     */
    private List<String> singleSetOfListOfDdcs() {
        List<String> hardCodedControllers = null;

        try {
            Log.trace("SiteDiscoveryManager.SingleSetOfListOfDdcs: Entry");

            if (this.m_GroupsOfListOfDDCs.size() == 0) {
                Log.trace("SiteDiscoveryManager.SingleSetOfListOfDdcs: m_GroupsOfListOfDDCs is empty. Get hardcoded controllers.");
                final String ddcs = this.m_InformationManager.getHardCodedControllers();
                if (!StringUtils.isEmpty(ddcs)) {
                    // Splitting on either parenthesis turns "(a b)(c)" into "", "a b", "", "c";
                    // the blank pieces are skipped, leaving the groups "a b" and "c". A string
                    // with no parentheses becomes a single group.
                    final Pattern p = Pattern.compile("\\(|\\)");
                    final String[] listOfDDCs = p.split(ddcs);

                    for (final String thisListOfDDCs : listOfDDCs) {
                        if (!StringUtils.isEmpty(thisListOfDDCs.trim()) && !thisListOfDDCs.contains("(")
                                && !thisListOfDDCs.contains(")")) {
                            this.m_GroupsOfListOfDDCs.add(thisListOfDDCs);
                            Log.trace(String.format("SiteDiscoveryManager.SingleSetOfListOfDdcs: ListOfDDCs: %s",
                                                    thisListOfDDCs));
                        }
                    }
                }
            }

            if (this.m_GroupsOfListOfDDCs.size() > 0) {
                // remove(Object) drops the first equal entry, which is the index-0 entry just
                // read.
                final String localDdcList = this.m_GroupsOfListOfDDCs.get(0);
                this.m_GroupsOfListOfDDCs.remove(localDdcList);

                // Splits on a single space without trimming, so " a b" yields an empty first
                // entry.
                final String[] ddcList = localDdcList.split(" ");
                hardCodedControllers = Collections.unmodifiableList(Arrays.asList(ddcList));
            }
        } catch (final Exception ex) {
            Log.error(String.format("SiteDiscoveryManager.SingleSetOfListOfDdcs: Error: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        }
        Log.trace(String.format("SiteDiscoveryManager.SingleSetOfListOfDdcs: Exit, Controllers: %s",
                                (hardCodedControllers != null) ? StringUtils.join(hardCodedControllers, ",") : ""));
        return hardCodedControllers;
    }

    /**
     * An empty or exhausted queue adopts the restored groups, and later calls keep using the
     * remaining queued groups instead. With no groups at all, get(0) throws to the caller.
     */
    private List<String> singleSetOfAutoUpdateListOfDDCs(final List<List<String>> groupsOfDDCs) {

        if ((this.m_autoGroupOfDDCs == null) || this.m_autoGroupOfDDCs.isEmpty()) {
            this.m_autoGroupOfDDCs = groupsOfDDCs;
        }

        final List<String> result = Collections.unmodifiableList(this.m_autoGroupOfDDCs.get(0));
        this.m_autoGroupOfDDCs.remove(0);

        return result;
    }

    /**
     * Reports how many restored groups are left for later calls.
     */
    public int getNumberOfGroupsOfAutoListOfDdcs() {
        return this.m_autoGroupOfDDCs.size();
    }

    @Override
    protected boolean checkAccessCore(final SecurityContext operationContext) {
        boolean accessAuthorized = false;

        // Delegates to the farm's manager when one exists and otherwise leaves access denied.
        if (this.m_ServiceAuthorizationManager != null) {
            accessAuthorized = this.m_ServiceAuthorizationManager.checkAccess(operationContext);
        }

        return accessAuthorized;
    }
}
