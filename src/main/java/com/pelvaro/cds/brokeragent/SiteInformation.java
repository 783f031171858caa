package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.protocol.controller.registrar.EndpointReference;

import java.util.ArrayList;
import java.util.List;

//
// Site information passed into the BA.
//
public class SiteInformation {

    //
    // List of controllers the VDA is registered with.
    //
	private List<EndpointReference> m_ControllerList = new ArrayList<EndpointReference>();
	public List<EndpointReference> getControllerList()
    {
        return m_ControllerList;
    }
	
	/**
	 * The list is stored as given and returned as is, so callers share it. Null replaces the empty
	 * default.
	 */
	public void setControllerList(List<EndpointReference> value)
    {
        m_ControllerList = value;
    }

    //
    // List of DDCs in the farm.
    //
    private String m_ListOfDdcs = "";
    /**
     * Defaults to an empty string rather than null.
     */
    public String getListOfDdcs()
    {
        return m_ListOfDdcs;
    }
    public void setListOfDdcs(String value)
    {
        m_ListOfDdcs = value;
    }

    //
    // Flag indicating how the BA discovers farm information
    //
    private FarmDiscoveryMethod m_FarmDiscoveryMethod = FarmDiscoveryMethod.NoDiscovery;
    /**
     * Defaults to NoDiscovery until set.
     */
    public FarmDiscoveryMethod getFarmDiscoveryMethod()
    {
        return m_FarmDiscoveryMethod;
    }
    public void setFarmDiscoveryMethod(FarmDiscoveryMethod value)
    {
        m_FarmDiscoveryMethod = value;
    }
	
}
