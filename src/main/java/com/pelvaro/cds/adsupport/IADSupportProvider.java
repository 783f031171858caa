package com.pelvaro.cds.adsupport;

/**
 * Gives access to the farm that the machine belongs to.
 */
public interface IADSupportProvider
{
    IADFarm getFarm();
}
