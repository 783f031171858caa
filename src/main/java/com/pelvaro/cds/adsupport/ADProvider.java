/*
 * Provider that returns the farm held in m_farm, which subclasses assign; otherwise it stays null.
 */
package com.pelvaro.cds.adsupport;

class ADProvider implements IADSupportProvider
{
    protected IADFarm m_farm;

    @Override
    public IADFarm getFarm()
    {
        return m_farm;
    }
}
