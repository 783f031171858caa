/*
 * Static factories that pick between a provider with no farm and one backed by
 * VdaRegistryBasedFarm.
 */
package com.pelvaro.cds.adsupport;

public class ADSupport
{
    public static IADSupportProvider createProvider()
    {
        return new ADProvider();
    }

    public static IADSupportProvider createVdaRegistryBasedProvider()
    {
        return new VdaRegistryBasedADProvider();
    }
}
