package com.pelvaro.cds.shortcutdiscovery;

import com.pelvaro.cds.protocol.worker.queryagent.StartMenuShortcut;

import java.util.List;

/**
 * Interface as an entry point of list all applications on current session
 *
 */
public interface IAppInfoManager 
{
    /**
     * Get All application information
     * @return List of StartMenuShortcut
     */
    public List<StartMenuShortcut> listAllAppsInfo();
}
