/*
 * Wraps an Apache Commons INI configuration loaded from a file path and reads string values from
 * it, either from a section chosen earlier with setConfSection or from a section named on each
 * call.
 */
package com.pelvaro.cds.shortcutdiscovery;

import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.HierarchicalINIConfiguration;
import org.apache.commons.configuration.SubnodeConfiguration;
import org.apache.log4j.Logger;

/**
 * 
 * Utility for reading INI configuration
 *
 */
public class CtxIniConfigurationUtil 
{
    private static final Logger Log = Logger.getLogger(CtxIniConfigurationUtil.class);
    
    private HierarchicalINIConfiguration iniConf = null;
    /**
     * Stays null until setConfSection is called; the current-section read depends on it.
     */
    private SubnodeConfiguration sectionNode = null;
    
    public CtxIniConfigurationUtil(String confFilePath) throws ConfigurationException 
    {
        iniConf = new HierarchicalINIConfiguration(confFilePath);
    }
    
    public void setConfSection (String sectionName)
    {
        sectionNode = iniConf.getSection(sectionName);
    }
    
    public String getConfStringValueFromCurrentSection (String key, String defaultValue)
    {   
        // Reading before any section is chosen logs an error and throws NullPointerException.
        if (null == sectionNode)
        {
            Log.error("CtxIniConfigurationUtil.getConfStringValueFromCurrentSection: Invalid paramter");
            throw new NullPointerException();
        }
        
        return sectionNode.getString(key, defaultValue);
    }

    /**
     * Looks the section up into a local variable, so the current section stays unchanged.
     */
    public String getConfStringValue (String sectionName, String key, String defaultValue)
    {
        SubnodeConfiguration sectionNode = iniConf.getSection(sectionName);
        return sectionNode.getString(key, defaultValue);
    }
}
