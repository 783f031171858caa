package com.pelvaro.cds.adsupport;

import com.pelvaro.cds.common.AgentUtils;
import com.pelvaro.cds.common.DnsUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Holds the controller names and UPNs built by initialize. Both are null until it runs, and
 * readers take the lock to see the latest lists.
 */
public class VdaRegistryBasedFarm implements IADFarm
{
    /**
     * The logger
     */
    private static final Logger Log = Logger.getLogger(VdaRegistryBasedFarm.class);

    /**
     * Constructor
     */
    public VdaRegistryBasedFarm()
    {
        // Guards both lists. initialize builds its results in locals and only swaps the fields
        // under this lock.
        m_ControllerLock = new Object();
    }

    /**
     * Returns the current list of controllers
     */
    @Override
    public List<String> findControllers()
    {
        synchronized (m_ControllerLock)
        {
            // Null until initialize finds at least one controller. A later call with null or no
            // names keeps the previous list.
            return m_ControllerFQDNList;
        }
    }

    /**
     * Returns an authorization manager that checks against the current controller UPNs
     */
    @Override
    public ServiceAuthorizationManager getServerAuthorisationManager()
    {
        Log.trace("VdaRegistryBasedFarm.VDARegistryBasedFarm: Entry/Exit - returning server authorization manager");
        // Each manager pulls the farm's current UPNs on every check, so a later initialize takes
        // effect without replacing the manager.
        return new UpnBasedAuthorizationManager(new UpnBasedAuthorizationManager.FetchCurrentUpnList()
        {
            @Override
            public void run()
            {
                // Supply the farm's current UPN list as the task result
                _0 = farmFetchCurrentUpnList();
            }
        });
    }

    /**
     * Returns the current list of Controller UPNs. This is used as the delegate method for
     * UpnBasedAuthorizationManager.FetchCurrentUpnList.
     *
     * @return The current list of trusted UPNs
     */
    public List<String> farmFetchCurrentUpnList()
    {
        synchronized (m_ControllerLock)
        {
            // Null before initialize and after a call with null ddcs. A manager's next check then
            // throws and is refused.
            return m_ControllerUpns;
        }
    }

    /**
     * Initialize this farm
     * @param ddcs List of DDCs
     * @param listOfSids Hard-coded list of controller SIDs, or null
     * @param useCnameLookup Indicates if DDC canonical names should be looked up
     */
    public void initialize(Collection<String> ddcs, Collection<String> listOfSids, boolean useCnameLookup)
    {
        Log.trace("VDARegistryBasedFarm.Initialize: Entry");
        m_UseCnameLookup = useCnameLookup;

        if (ddcs != null)
        {
            Log.trace(String.format("VDARegistryBasedFarm.Initialize: DDC List -> %s", StringUtils.join(ddcs, "\t")));

            // Contains all controller UPNs, including hard-coded ones
            Set<String> lclHardcodedUPNs = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

            // Contains local list of controllers
            Set<String> lclControllerList = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

            // With SIDs given, CNAME lookup is skipped. The UPNs from the SIDs and the UPNs of the
            // DDC names are both trusted.
            if (listOfSids != null)
            {
                Log.trace("VDARegistryBasedFarm.Initialize: Found hard-coded list of SIDs:");
                List<String> upns = new ArrayList<>();

                lclControllerList.addAll(ddcs);
                // Convert each SID to UPN
                for (String sid : listOfSids)
                {
                    Log.trace(String.format("\t%s", sid));
                    // A SID that fails to resolve is logged and skipped, and the others still
                    // count.
                    try
                    {
                        String upn = AgentUtils.getHostUpnFromSid(sid);
                        upns.add(upn);
                        Log.trace(String.format("VDARegistryBasedFarm.Initialize: UPN %s is valid", upn));
                    }
                    catch (Exception exception)
                    {
                        Log.error(String.format("VDARegistryBasedFarm.Initialize: Failed to get UPN from SID %s. Error: %s", sid, exception.getMessage()));
                        Log.debug("Exception: ", exception);
                    }
                }
                lclHardcodedUPNs.addAll(upns);
            }
            else
            {
                // Add the original un-resolved controllers first
                for (String ddc : ddcs)
                {
                    if (m_UseCnameLookup)
                    {
                        lclControllerList.add(ddc);
                        // Also add the DDC's canonical host name
                        String canonicalName = DnsUtil.getCanonicalName(ddc);
                        // A null or empty canonical name is ignored. The original name is kept
                        // either way.
                        if (StringUtils.isNotEmpty(canonicalName))
                        {
                            Log.trace(
                                String.format("VDARegistryBasedFarm.Initialize: DDC %s got dns canonical name %s", ddc,
                                              canonicalName));
                            lclControllerList.add(canonicalName);
                        }
                    }
                    else
                    {
                        lclControllerList.add(ddc);
                    }
                }
            }

            // Add the controller UPN to the hard-coded list
            Log.trace(String.format("VDARegistryBasedFarm.Initialize: Found %d controllers for which to determine UPNs.",
                                    lclControllerList.size()));
            // Every entry, including each canonical name, gets its own UPN lookup.
            for (String controller : lclControllerList)
            {
                // Only AgentUtilsException is caught. A controller whose UPN lookup fails this way
                // is left out of the trusted set.
                try
                {
                    // Get the controller's UPN
                    String controllerUPN = AgentUtils.getHostUpnFromFqdn(controller);
                    lclHardcodedUPNs.add(controllerUPN);
                }
                catch (AgentUtils.AgentUtilsException ex)
                {
                    // Log the error and continue
                    Log.error(String.format("VDARegistryBasedFarm.Initialize: Failed to obtain controller (%s) UPN. "
                                            + "This controller may fail to communicate with the Citrix Desktop Serivice.%n"
                                            + "Error: %s", controller, ex.getMessage()));
                    Log.debug("Exception: ", ex);
                }
            }

            // Save the controller list
            if (!lclControllerList.isEmpty())
            {
                // An empty result leaves the previous controller list in place.
                synchronized (m_ControllerLock)
                {
                    // A new list is published rather than edited, so a list handed out earlier is
                    // not changed here.
                    m_ControllerFQDNList = new ArrayList<>(lclControllerList);
                }
            }
            // Store the list of delegate-available trusted UPNs locally
            synchronized (m_ControllerLock)
            {
                // List of UPNs used to check incoming service connections
                m_ControllerUpns = new ArrayList<>(lclHardcodedUPNs);
            }
        }
        else
        {
            // Reset controller UPNs
            Log.trace("VDARegistryBasedFarm.Initialize: No DDCs in list. Resetting Controller UPNs to empty.");
            synchronized (m_ControllerLock)
            {
                // Set to null, so a manager's next check throws on the list size and the call is
                // refused with a fault. The controller list is left as it was.
                m_ControllerUpns = null;
            }
        }
        Log.trace("VDARegistryBasedFarm.Initialize: Exit");
    }

    private Object m_ControllerLock;
    private List<String> m_ControllerFQDNList;
    private List<String> m_ControllerUpns;
    private boolean m_UseCnameLookup = false;
}
