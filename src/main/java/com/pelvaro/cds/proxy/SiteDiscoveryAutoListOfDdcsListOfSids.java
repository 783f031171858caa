/*
 * Holds discovered controller data: a flat controller list, the controller groups it came from, a
 * SID list and one non-auto list-or-OU string. The grouped constructor fills the flat list from
 * the groups. After the no-arg constructor and setters, groups may be unset, so updateLists wraps
 * the flat list as a single group.
 */
package com.pelvaro.cds.proxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SiteDiscoveryAutoListOfDdcsListOfSids implements Serializable
{
    private static final long serialVersionUID = -3429869808036548793L;
    
	private List<String> m_ListOfDDCs;
	private List<String> m_ListOfSids;
	private List<List<String>> m_GroupsOfDDCs;	
	private String m_NonAutoListOfDDCsOrOu;


    public List<String> getListOfDDCs()
    {
        return m_ListOfDDCs;
    }
    
    public void setListOfDDCs(List<String> listOfDDCs)
    {
    	m_ListOfDDCs = listOfDDCs;
    }
    
    public List<String> getListOfSids()
    {
        return m_ListOfSids;
    }
    
    public void setListOfSids(List<String> listOfSids)
    {
    	m_ListOfSids = listOfSids;
    }
    
    public List<List<String>> getGroupsOfDDCs()
    {
        return m_GroupsOfDDCs;
    }
    
    public void setGroupsOfDDCs(List<List<String>> groupsOfDDCs)
    {
    	m_GroupsOfDDCs = groupsOfDDCs;
    }
    
    public String getNonAutoListOfDDCsOrOu()
    {
        return m_NonAutoListOfDDCsOrOu;
    }
    
    public void setNonAutoListOfDDCsOrOu(String nonAutoListOfDDCsOrOu)
    {
    	m_NonAutoListOfDDCsOrOu = nonAutoListOfDDCsOrOu;
    }
    
    
	public SiteDiscoveryAutoListOfDdcsListOfSids()
	{
		
	}	
	
	
	
	public SiteDiscoveryAutoListOfDdcsListOfSids(List<List<String>> groupsOfDDCs, List<String> listOfSids, String nonAutoListOfDDCsOrOu)
	{
		// Copies only the outer list, so each inner group list is still shared with the caller.
		m_GroupsOfDDCs = new ArrayList<List<String>>(groupsOfDDCs);
		
		// Flatten the groups into a single controller list
		m_ListOfDDCs = new ArrayList<String>();
		// Keeps group order, so groups [[a,b],[c]] give [a,b,c].
		for (List<String> list : groupsOfDDCs)
		{
			m_ListOfDDCs.addAll(list);
		}
		m_ListOfSids = new ArrayList<String>(listOfSids);
		m_NonAutoListOfDDCsOrOu = nonAutoListOfDDCsOrOu;
	}
	
	
	public void updateLists()
	{
		// Without groups, treat the whole controller list as a single group
		if (m_GroupsOfDDCs == null || m_GroupsOfDDCs.isEmpty())
		{
			m_GroupsOfDDCs = new ArrayList<List<String>>();
			// Adds the same list object rather than a copy, so later changes to the flat list also
			// show in this group.
			m_GroupsOfDDCs.add(m_ListOfDDCs);
		}
		
	}
	
}
