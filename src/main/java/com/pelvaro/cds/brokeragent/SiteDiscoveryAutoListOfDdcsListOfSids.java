package com.pelvaro.cds.brokeragent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//
// These settings need to be stored together so that they can be modified together
//
public class SiteDiscoveryAutoListOfDdcsListOfSids implements Serializable {

    /**
     * Changing this value stops previously serialized instances from deserializing.
     */
    private static final long serialVersionUID = -3429869808036548793L;
	
	private List<String> m_ListOfDDCs;
    public List<String> getListOfDDCs()
    {
        return m_ListOfDDCs;
    }
    public void setListOfDDCs(List<String> value)
    {
        m_ListOfDDCs = value;
    }

    private List<String> m_ListOfSids;
    public List<String> getListOfSids()
    {
        return m_ListOfSids;
    }
    public void setListOfSids(List<String> value)
    {
        m_ListOfSids = value;
    }

    //
    // Hold a list of lists of DDCs. Each entry in the list of lists is a group of DDCs.
    //
    private List<List<String>> m_GroupsOfDDCs;
    public List<List<String>> getGroupsOfDDCs()
    {
        return m_GroupsOfDDCs;
    }
    public void setGroupsOfDDCs(List<List<String>> value)
    {
        m_GroupsOfDDCs = value;
    }

    //
    // Members for the discovery when not using autolisted DDCs
    //
    private String m_NonAutoListOfDDCsOrOu;
    public String getNonAutoListOfDDCsOrOu()
    {
        return m_NonAutoListOfDDCsOrOu;
    }
    public void setNonAutoListOfDDCsOrOu(String value)
    {
        m_NonAutoListOfDDCsOrOu = value;
    }

    private FarmDiscoveryMethod m_NonAutoListOfDDCsMethod;
    public FarmDiscoveryMethod getNonAutoListOfDDCsMethod()
    {
        return m_NonAutoListOfDDCsMethod;
    }
    public void setNonAutoListOfDDCsMethod(FarmDiscoveryMethod value)
    {
        m_NonAutoListOfDDCsMethod = value;
    }

    /**
     * All fields stay null until set.
     */
    public SiteDiscoveryAutoListOfDdcsListOfSids() {
    	
    }

    public SiteDiscoveryAutoListOfDdcsListOfSids(List<List<String>> groupsOfDDCs, List<String> listOfSids, String nonAutoListOfDDCsOrOu, FarmDiscoveryMethod nonAutoListOfDDCsMethod) {

        // Only the outer list is copied; the inner group lists are shared with the caller. A null
        // groupsOfDDCs or listOfSids throws NullPointerException.
        m_GroupsOfDDCs = new ArrayList<List<String>>(groupsOfDDCs);
        m_ListOfDDCs = new ArrayList<String>();
        // The flat list keeps group order and any duplicates across groups.
        for (List<String> ddcGroup : groupsOfDDCs)
        {
            m_ListOfDDCs.addAll(ddcGroup);
        }

        m_ListOfSids = new ArrayList<String>(listOfSids);

        m_NonAutoListOfDDCsOrOu = nonAutoListOfDDCsOrOu;
        m_NonAutoListOfDDCsMethod = nonAutoListOfDDCsMethod;
    }

    public void updateLists()
    {
        // If there are no DDC groups, the list of DDCs becomes the only group
        if (m_GroupsOfDDCs == null || m_GroupsOfDDCs.isEmpty())
        {
            m_GroupsOfDDCs = new ArrayList<List<String>>();
            // The single group is the same list object as m_ListOfDDCs, so later changes to either
            // show in both. A null m_ListOfDDCs gives a group holding null.
            m_GroupsOfDDCs.add(m_ListOfDDCs);
        }
    }

}
