/*
 * Runs a repeating timer that, on each tick, passes the current Date to the callbacks subscribed
 * through the event. Subscribing and invoking lock the same event object, so notifications run one
 * at a time and a subscribe waits while a notification is in progress.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.ITimer;
import com.pelvaro.cds.common.StandardTimerFactory;
import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.common.TimeSpan;

import java.io.IOException;
import java.util.Date;

import org.apache.log4j.Logger;

public class ReaperThread 
{
    private static final Logger Log = Logger.getLogger(ReaperThread.class);
    private Task.Event1<Date> m_ReaperThreadEvent = new Task.Event1<Date>();
    private ITimer m_reaperThreadTimer = null;


    /**
     * The timer starts in the constructor, with 0 and the interval's total milliseconds as its
     * timing arguments; the long cast truncates a fractional millisecond count.
     */
    public ReaperThread(TimeSpan interval)
    {
        StandardTimerFactory reaperTimerFactory = new StandardTimerFactory();
        m_reaperThreadTimer = reaperTimerFactory.createTimer(new Task.TimerTask(new Task.Task0<Void>()
        {
            @Override
            public void run()
            {
                ReaperThread.this.invokeReaperNotifications();
            }
        }), 0L, (long) interval.getTotalMilliseconds());
    }


    public void subscribeForReaperNotifications(Task.Task1<Void, Date> callersNotifyMethod)
    {
        synchronized (m_ReaperThreadEvent)
        {
            m_ReaperThreadEvent.subscribe(callersNotifyMethod);
        }
    }


    public void invokeReaperNotifications()
    {
        synchronized (m_ReaperThreadEvent)
        {
            m_ReaperThreadEvent.invoke(new Date());
        }
    }


    /**
     * The field is cleared only after a successful close, so after an IOException a later close
     * tries again, and after success further calls do nothing.
     */
    public void close()
    {
        if (m_reaperThreadTimer != null)
        {
            try
            {
                m_reaperThreadTimer.close();
                m_reaperThreadTimer = null;
            }
            catch (IOException ex)
            {
                Log.error(String.format("ReaperThread.Close: Error closing Reaper Thread. Error: %s", ex.getMessage()));
                Log.debug("Exception: ", ex);
            }
        }
    }

}
