/*
 * Farm implementation whose controller list and authorization manager are both returned as null.
 */
package com.pelvaro.cds.adsupport;

import java.util.List;

class ADFarm implements IADFarm
{
    @Override
    public List<String> findControllers()
    {
        return null;
    }

    @Override
    public ServiceAuthorizationManager getServerAuthorisationManager()
    {
        return null;
    }
}
