/*
 * Provider whose farm is a new VdaRegistryBasedFarm, created once per provider.
 */
package com.pelvaro.cds.adsupport;

class VdaRegistryBasedADProvider extends ADProvider
{
    /**
     * Constructor
     */
    public VdaRegistryBasedADProvider()
    {
        // Create the farm
        m_farm = new VdaRegistryBasedFarm();
    }
}
