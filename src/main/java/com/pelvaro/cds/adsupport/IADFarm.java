package com.pelvaro.cds.adsupport;

import java.util.List;

/**
 * The controllers of a farm, and the check that a caller is one of them.
 */
public interface IADFarm
{
    List<String> findControllers();

    ServiceAuthorizationManager getServerAuthorisationManager();
}
