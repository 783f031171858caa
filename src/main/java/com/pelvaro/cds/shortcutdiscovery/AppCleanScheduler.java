/*
 * Runs one delayed cleanup of the published-application cache on a background thread. A lazily
 * created singleton reads the delay, in seconds, from the registry once, when it is built, and
 * keeps it for its lifetime. Each call to runCleanupSchedule cancels a cleanup that is still
 * pending and schedules a fresh AppCleanTask. The cleanup therefore fires only after a full delay
 * has passed since the last call.
 */
package com.pelvaro.cds.shortcutdiscovery;

import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.Registry;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * Class to provide clean schedule for application information
 *
 */
public class AppCleanScheduler
{
    private static final Logger Log = Logger.getLogger(AppCleanScheduler.class);
    
    private static AppCleanScheduler appCleanScheduler = null;
    
    /**
     * A single scheduler thread, so two cleanup tasks never run at the same time.
     */
    private ScheduledExecutorService ses = null;
    private long cacheExpiredTime = PubAppConst.TIME_CLEAN_PUB_APP_CACHE; //unit of seconds
    
    private ScheduledFuture sf = null;
    
    private AppCleanScheduler()
    {
        ses = Executors.newSingleThreadScheduledExecutor();
        
        // The registry is read only here. A later registry change is not picked up, because
        // getAppCleanSchedulerInstance never builds a second instance.
        cacheExpiredTime = getPubAppCacheExpiredTime();
    }
    
    /**
     * Get the value of 'PubAppCacheExpiredTime' from the registry.
     * 
     * @return time the value of cached data is valid
     */
    private long getPubAppCacheExpiredTime()
    {
        long expiredTime = PubAppConst.TIME_CLEAN_PUB_APP_CACHE; // default value is 5min
        Registry registry = new Registry();
        IRegistryKey pubAppRegistryRoot = null;
        
        try
        {
            pubAppRegistryRoot = registry.localMachine(false).openSubkey(
                    "System/CurrentControlSet/Control/Citrix/PublishedApp",
                    false);
            if (null != pubAppRegistryRoot)
            {
                try
                {
                    // The inner finally closes the key even when getValue throws. The exception
                    // then reaches the outer catch, and expiredTime keeps the constant default.
                    expiredTime = pubAppRegistryRoot.getValue(
                            "PubAppCacheExpiredTime", PubAppConst.TIME_CLEAN_PUB_APP_CACHE, Long.class);
                }
                finally
                {
                    pubAppRegistryRoot.close();
                }
            }
        }
        catch (Exception e)
        {
            Log.error(String
                    .format("AppCleanScheduler.getPubAppCacheExpiredTime: Failed with exception: %s",
                            e.getMessage()));
            Log.debug("Exception: ", e);
        }
        finally
        {
            Log.trace(String
                    .format("AppCleanScheduler.getPubAppCacheExpiredTime: get cache expired time %d from database.",
                            expiredTime));
            
            // Close registry.
            registry.close();
        }
        
        return expiredTime;
    }
    
    /**
     * Synchronized on the class, so concurrent first calls build only one instance and one
     * executor thread.
     */
    public synchronized static AppCleanScheduler getAppCleanSchedulerInstance()
    {
        if (null == appCleanScheduler)
        {
            appCleanScheduler = new AppCleanScheduler();
        }
        
        return appCleanScheduler;
    }
    
    public synchronized void runCleanupSchedule()
    {
        // cancel(false) lets a task that is already running finish; only a pending task is
        // dropped.
        if (null != sf && !sf.isCancelled() && !sf.isDone())
        {
            // cancel the current job and reschedule clean up job.
            boolean ret = sf.cancel(false);
            Log.debug(String
                    .format("AppCleanScheduler.runCleanupSchedule:  cancel clean up application job return %b",
                            ret));
        }
        
        sf = ses.schedule(new AppCleanTask(),
                cacheExpiredTime,
                TimeUnit.SECONDS);
    }
}
