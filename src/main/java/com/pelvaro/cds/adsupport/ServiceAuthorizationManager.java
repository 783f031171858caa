package com.pelvaro.cds.adsupport;

import org.apache.cxf.security.SecurityContext;

/**
 * Decides whether the caller of a service operation is allowed in.
 */
public abstract class ServiceAuthorizationManager
{
    /**
     * Returns true when the caller described by the security context may call the service.
     */
    public boolean checkAccess(SecurityContext operationContext)
    {
        return checkAccessCore(operationContext);
    }

    protected abstract boolean checkAccessCore(SecurityContext operationContext);
}
