/*
 * Authorization check that denies every request while the instance is marked as the initial
 * environment, its state from construction until setInitialEnv(false).
 */
package com.pelvaro.cds.telemetry;

import com.pelvaro.cds.adsupport.ServiceAuthorizationManager;
import com.pelvaro.cds.adsupport.UpnBasedAuthorizationManager;

import org.apache.cxf.security.SecurityContext;
import org.apache.log4j.Logger;

public class SiteDiscoveryManager extends ServiceAuthorizationManager {
    private static final Logger Log = Logger.getLogger(SiteDiscoveryManager.class);

    public void setInitialEnv(boolean initialEnv) {
        isInitialEnv = initialEnv;
    }

    private boolean isInitialEnv;

    public SiteDiscoveryManager() {
        this.isInitialEnv = true;
    }

    /**
     * Outside the initial environment, a new UpnBasedAuthorizationManager is created on each call
     * and its checkAccess result is returned unchanged.
     */
    @Override
    protected boolean checkAccessCore(SecurityContext operationContext) {
        Log.trace("Begin to checkAccess");
        boolean accessAuthorized = false;

        // UPN based authorization is only used outside the initial environment
        if (!isInitialEnv) {
            UpnBasedAuthorizationManager upnBasedAuthorizationManager = new UpnBasedAuthorizationManager();
            accessAuthorized = upnBasedAuthorizationManager.checkAccess(operationContext);
        }

        Log.trace(String.format("CheckAccess end and the result is %s", accessAuthorized + ""));
        return accessAuthorized;
    }
}
