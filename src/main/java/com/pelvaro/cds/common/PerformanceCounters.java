/*
 * Keeps one process-wide registry of performance counters and writes their current values to the
 * log at a fixed interval. The single instance is built when the class is first used, and its
 * constructor starts a background thread that waits on a termination event for LOG_INTERVAL
 * between passes and then logs one info line covering every registered counter. Registration,
 * removal, lookup and the logging pass all synchronize on the same lock, so the set never changes
 * during a pass. close() sets the event that the thread's loop waits on.
 */
package com.pelvaro.cds.common;

import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class PerformanceCounters
{
	// Fields
	private static final Logger PerfLog = Logger.getLogger(PerformanceCounters.class);
	/**
	 * Passed to waitOne as the wait before each logging pass.
	 */
	private static final int LOG_INTERVAL = 30000;
	private ManualResetEvent  m_TerminatePerformanceCountersThreadEvent;
	private Object			 m_PerformanceCountersLock = new Object();
	/**
	 * Adding the same object twice keeps a single entry.
	 */
	private Set<IPerformanceCounter> counters = new HashSet<IPerformanceCounter>();
	private static final PerformanceCounters INSTANCE = new PerformanceCounters();
	// Constructors
	private PerformanceCounters()
	{
		m_TerminatePerformanceCountersThreadEvent = new ManualResetEvent(false);

		new Thread( new Task.Task0<Void>() {
        	
            @Override
            public void run() {
            	try {
            		// An exception escaping printCounters ends this thread silently, and no
            		// further lines are logged.
            		printCounters();
            	}
            	catch (Exception ex) {
            		// Errors while printing counters are ignored.
            	}
            }
        }, "Performance Counters: Print Counters").start();
	}
	
	public static PerformanceCounters getInstance(){
		return INSTANCE;
	}
	
	public void addPerformanceCounter(IPerformanceCounter m_RegistrationCounter)
	{
		synchronized (m_PerformanceCountersLock)
		{
			counters.add(m_RegistrationCounter);
		}
	}

	/** 
	 * Remove a Performance Counter
	 **/
	public void removePerformanceCounter(PerformanceCounter counter){
		synchronized (m_PerformanceCountersLock)
		{
			counters.remove(counter);
		}
	}

	// Methods
	public IPerformanceCounter findPerformanceCounter(PerformanceCounterCategory categoryName, PerformanceCounterName counterName)
	{
		// Counters created without an instance name hold the empty string, so they are found here.
		return findPerformanceCounter(categoryName, counterName, "");
	}

	public IPerformanceCounter findPerformanceCounter(PerformanceCounterCategory categoryName, PerformanceCounterName counterName, String instanceName)
	{
		synchronized (m_PerformanceCountersLock)
		{
			// Loop through the counters to locate the one that matches...
			for(IPerformanceCounter pfc : counters){

				// Category and name must be equal, while the instance name matches ignoring case,
				// with a null argument treated as the empty string; if several counters match,
				// whichever the HashSet yields first is returned.
				if ((pfc.getCategoryName().equals(categoryName)) &&
						(pfc.getCounterName().equals(counterName)) &&
						(instanceName != null ? StringUtils.equalsIgnoreCase(pfc.getInstanceName(), instanceName)  : StringUtils.equalsIgnoreCase(pfc.getInstanceName(), "")))
				{
					return pfc;
				}
			}

			// Null means no match, so callers must check before using the result.
			return null;
		}
	}

	private void printCounters()
	{
		// Only Run while the event is not signaled.
		while (m_TerminatePerformanceCountersThreadEvent.waitOne(LOG_INTERVAL) == false)
		{
			// Lock and process the counters.
			synchronized (m_PerformanceCountersLock)
			{
				// With no counters registered no line is written, but the loop still waits for the
				// next interval.
				if (!counters.isEmpty())
				{
					StringBuilder result = new StringBuilder();	
					// Append each counter's category, name and current value.
					for(IPerformanceCounter counter : counters){

						// The category prints as its constant name and the counter as its display
						// text, giving entries like Memory Available MBytes 512.0000, with a comma
						// after every entry including the last.
						result.append(counter.getCategoryName());
						result.append(" ");
						result.append(counter.getCounterName().getValue());
						result.append(" ");
						// Four decimals are kept, so a RawFraction of 0.75 prints as 0.7500;
						// reading here does not reset any rate baseline.
						result.append(String.format ("%.4f", counter.nextValue()));
						result.append(", ");		
					}
					PerfLog.info(result.toString());
				}
			}
		}
	}

	public void close()
	{
		// Only the event is set; the instance and its counters stay usable afterwards.
		m_TerminatePerformanceCountersThreadEvent.set();
	}
}
