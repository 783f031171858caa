package com.pelvaro.cds.adsupport;

import com.pelvaro.cds.common.AgentUtils;
import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.common.TelemetryConstants;

import java.beans.XMLDecoder;
import java.io.FileInputStream;

import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

import org.apache.cxf.security.SecurityContext;
import org.apache.log4j.Logger;

/**
 * Allows a caller only if its principal name matches one of the trusted UPNs, ignoring case. The
 * UPNs come either from a fixed list or from a callback run on every check.
 */
public class UpnBasedAuthorizationManager extends ServiceAuthorizationManager
{
    /* The logger */
    private static final Logger Log = Logger.getLogger(UpnBasedAuthorizationManager.class);

    /**
     * Delegate that provides a callback to fetch the list of currently trusted UPNs at any particular time.
     */
    public static abstract class FetchCurrentUpnList extends Task.Task0<List<String>>
    {

    }

    /**
     * UpnBasedAuthorizationManager constructor
     *
     * @param trustedUPNs List of trusted UPNs with which to check authorization. These will
     *                    hold the same values for the life of the instance.
     */
    public UpnBasedAuthorizationManager(List<String> trustedUPNs)
    {
        Log.trace("UpnBasedAuthorizationManager.UpnBasedAuthorizationManager: Entry - Using trusted UPN list");
        // A null callback means the given list is used unchanged for every check.
        m_UPNListFetchCallback = null;
        m_TrustedUpns = trustedUPNs;
        Log.trace("UpnBasedAuthorizationManager.UpnBasedAuthorizationManager: Exit");
    }

    /**
     * UpnBasedAuthorizationManager constructor
     *
     * @param trustedUPNsDelegate A delegate to call when it is appropriate to refresh the list of
     *                            trusted UPNs.
     */
    public UpnBasedAuthorizationManager(FetchCurrentUpnList trustedUPNsDelegate)
    {
        Log.trace("UpnBasedAuthorizationManager.UpnBasedAuthorizationManager: Entry - Using delegate");
        m_UPNListFetchCallback = trustedUPNsDelegate;
        m_TrustedUpns = null;
        Log.trace("UpnBasedAuthorizationManager.UpnBasedAuthorizationManager: Exit");
    }

    /**
     * UpnBasedAuthorizationManager constructor
     *
     * Trusts the controllers whose SIDs the agent saved in TelemetryConstants.DdcSidsFile when it
     * registered; the file is read again on every check.
     */
    public UpnBasedAuthorizationManager()
    {
        this(new FetchCurrentUpnList()
        {
            @Override
            public void run()
            {
                _0 = readSavedControllerUpns();
            }
        });
    }

    /**
     * The UPNs of the controllers in the agent's saved list of controller SIDs; empty when the
     * file is missing or unreadable.
     */
    private static List<String> readSavedControllerUpns()
    {
        List<String> upns = new ArrayList<String>();
        try (XMLDecoder decoder = new XMLDecoder(new FileInputStream(TelemetryConstants.DdcSidsFile)))
        {
            Object savedLists = decoder.readObject();
            @SuppressWarnings("unchecked")
            List<String> sids = (List<String>) savedLists.getClass().getMethod("getListOfSids").invoke(savedLists);
            for (String sid : sids)
            {
                try
                {
                    upns.add(AgentUtils.getHostUpnFromSid(sid));
                }
                catch (Exception e)
                {
                    Log.error(String.format("UpnBasedAuthorizationManager.ReadSavedControllerUpns: Failed to get UPN from SID %s. Error: %s", sid, e.getMessage()));
                }
            }
        }
        catch (Exception e)
        {
            Log.error(String.format("UpnBasedAuthorizationManager.ReadSavedControllerUpns: Failed to read %s. Error: %s",
                                    TelemetryConstants.DdcSidsFile, e.getMessage()));
        }
        return upns;
    }

    /**
     * Perform authorization check
     */
    @Override
    protected boolean checkAccessCore(SecurityContext operationContext)
    {
        try
        {
            Log.trace("UpnBasedAuthorizationManager.CheckAccessCore: Entry");
            if (m_UPNListFetchCallback != null)
            {
                Log.trace("UpnBasedAuthorizationManager.CheckAccessCore: Calling delegate to provide UPN list");
                // Fetched on every check, so changes to the source list apply without building a
                // new manager. The result replaces the stored list.
                m_TrustedUpns = m_UPNListFetchCallback.invoke();
            }
            // A null list, from either constructor or from the callback, throws here and is
            // rethrown to the caller.
            Log.trace(String.format("UpnBasedAuthorizationManager.CheckAccessCore: Have %d trusted DDCs",
                                    m_TrustedUpns.size()));

            // operationContext is not checked for null here.
            Principal principal = operationContext.getUserPrincipal();
            if (principal == null)
            {
                Log.trace("UpnBasedAuthorizationManager.CheckAccessCore: No security context in CheckAccessCore!");
                return false;
            }

            // Get UPN
            String upn = principal.getName();

            Log.debug(String.format("UpnBasedAuthorizationManager.CheckAccessCore: AgentAuthInterceptor got UPN: %s", upn));

            // A null principal name is denied without consulting the list.
            boolean userAllowed = userAllowed(upn);
            if (userAllowed == false)
            {
                Log.error(String.format(
                    "UpnBasedAuthorizationManager.CheckAccessCore: Access not allowed for user principal'%s'. No matching controllers were found.",
                    upn));
            }
            return userAllowed;
        }
        catch (Exception e)
        {
            // Log and rethrow
            Log.error(String.format(
                "UpnBasedAuthorizationManager.CheckAccessCore: Connection authorization check failed. Error: %s",
                e.getMessage()));
            Log.debug("Exception: ", e);
            throw e;
        }
        finally
        {
            Log.trace("UpnBasedAuthorizationManager.CheckAccessCore: Exit");
        }
    }

    /**
     * Check to see if the user is allowed
     */
    private boolean userAllowed(String upn)
    {
        // Check to see if the UPN found in the current OperationContext is in the list of allowed UPNs
        boolean userAllowed = ((upn != null) && (AgentUtils.containsIgnoreCase(upn, m_TrustedUpns)));
        if (userAllowed == false)
        {
            // Log the ACL access not allowed for this user
            Log.trace(String.format(
                "UpnBasedAuthorizationManager.UserAllowed: Found no matching controllers, access not allowed for user %s",
                upn == null ? "<NULL>" : upn));
        }
        return userAllowed;
    }

    // Member variables
    private List<String> m_TrustedUpns;
    /**
     * Non-null only after the delegate constructor. In that case m_TrustedUpns is overwritten on
     * each check.
     */
    private FetchCurrentUpnList m_UPNListFetchCallback;
}
