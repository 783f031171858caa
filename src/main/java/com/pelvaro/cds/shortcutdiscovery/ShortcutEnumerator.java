/*
 * Returns the start menu shortcut list, building it with AppInfoManagerImpl on the first call and
 * reusing the cached list afterwards, then starts the cleanup schedule on every call.
 */
package com.pelvaro.cds.shortcutdiscovery;

import com.pelvaro.cds.protocol.worker.queryagent.StartMenuShortcut;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 
 * Selector for shortcut enumerator
 *
 */
public class ShortcutEnumerator {
    private static final Logger Log = Logger.getLogger(ShortcutEnumerator.class);
    
    /**
     * Shared cache; null means not built yet, and setting it back to null forces a rebuild on the
     * next Execute.
     */
    private static List<StartMenuShortcut> listStartMenuShortcut = null;
    
    public static synchronized List<StartMenuShortcut> getListStartMenuShortcut() {
        return listStartMenuShortcut;
    }

    public static synchronized void setListStartMenuShortcut(
            List<StartMenuShortcut> listStartMenuShortcut) {
        ShortcutEnumerator.listStartMenuShortcut = listStartMenuShortcut;
    }

    /**
     * Synchronized on the class, like the accessors, so concurrent callers wait and only one build
     * runs at a time.
     */
    public static synchronized List<StartMenuShortcut>  Execute()
    {
        Log.trace("ShortcutEnumerator.Execute: Entry");

        IAppInfoManager appInfoManger = new AppInfoManagerImpl();
        
        List<StartMenuShortcut> listResult = getListStartMenuShortcut();
        if (null == listResult) {
            listResult = appInfoManger.listAllAppsInfo();
            setListStartMenuShortcut(listResult);
        }
        
        // Runs on every call, whether or not the list was rebuilt.
        AppCleanScheduler appCleanScheduler = AppCleanScheduler.getAppCleanSchedulerInstance();
        appCleanScheduler.runCleanupSchedule();

        Log.trace("ShortcutEnumerator.Execute: Exit");
        
        return listResult;
    }
}
