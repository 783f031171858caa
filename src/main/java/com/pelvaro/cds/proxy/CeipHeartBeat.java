/*
 * Sends a periodic usage heartbeat to the Google Analytics collect endpoint from a background
 * thread. The constructor gets the OS type from the information manager and reads the machine ID,
 * agent version, period and tracking ID from the registry. It then builds one POST request that
 * every send reuses. startHeartbeat reads a disable flag and, unless it is set, starts a thread
 * that waits 30 seconds, sends once, then sends each time the period elapses until the
 * manual-reset terminate event is set. stopHeartbeat and close set that event and wait for the
 * thread, and a shared lock keeps sends and stops apart.
 */
package com.pelvaro.cds.proxy;

import com.pelvaro.cds.common.AgentUtils;
import com.pelvaro.cds.common.EventsWaiter;
import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.IWaitEvent;
import com.pelvaro.cds.common.ManualResetEvent;
import com.pelvaro.cds.common.Registry;
import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.common.TimeSpan;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class CeipHeartBeat implements ICeipHeartBeat {
	private static final Logger Log = Logger.getLogger(CeipHeartBeat.class);
    private final IInformationManager m_InformationManager;
    
    private final String GA_COLLECT_SERVER = "https://www.google-analytics.com/collect";
    private final String DEFAULT_GA_TRACKING_ID_RLS = "UA-00000000-1";
    private final String DEFAULT_GA_TRACKING_ID_DBG = "UA-00000000-2";
    
    private String m_TrackingID;
    private String m_MachineGuid = new UUID(0, 0).toString(); 
    private String m_OS;
    private String m_VdaVersion;
    /**
     * Timeout between heartbeats after the first one. getHbPeroid sets it to 15 minutes unless the
     * registry holds a positive minute count.
     */
    private TimeSpan m_HbPeroid;
    private Thread m_HeartBeatThread;//Heart beat thread
    /**
     * Held around each send and by stopHeartbeat while it signals the thread, so a send and a stop
     * never overlap; stopHeartbeat lets it go while it waits for the thread to end.
     */
    private final Object m_HeartBeatLock = new Object();
    private EventsWaiter m_eventsWaiter = new EventsWaiter();
    /**
     * Manual-reset, so once set it stays signalled for every later wait of the heartbeat thread
     * until startHeartbeat resets it. It is created unsignalled in the constructor.
     */
    private ManualResetEvent m_TerminateHeartbeatThreadEvent;
    /**
     * Set only at the end of close, so any later close returns at once.
     */
    private boolean m_Disposed;
    private byte[] m_PostData;
    /**
     * Built once in the constructor from m_PostData and sent unchanged on every heartbeat. It
     * stays null if the constructor returns early or throws before reaching it.
     */
    private PostRequest m_PostRequest;
    
    public CeipHeartBeat(IInformationManager informationManager) {
    	m_InformationManager = informationManager;
    	// Created before the try, so stop and close have an event to signal even when gathering
    	// the information below fails.
    	m_TerminateHeartbeatThreadEvent = m_eventsWaiter.newManualResetEvent(false);
    	
    	try {
    		m_OS = m_InformationManager.getOsType();
    		// The machine ID is read before the null check because the check covers it. The
    		// remaining values are read only when both are present.
    		getMachineGuid();
    		if (m_OS == null || m_MachineGuid == null) {
	            Log.debug(String.format("CeipHeartBeat.StartHeartbeat: get OS info or m_MachineGuid null"));
	            return;
    		}
    		
    		getVdaVersion();
    		getHbPeroid();
    		getTrackingID();
    		// A form-encoded Measurement Protocol event hit: tid is the tracking ID, cid and el
    		// carry the machine ID, aip=1 asks for IP anonymisation, and cd1 and cd3 carry the OS
    		// type and agent version as custom dimensions. A null m_VdaVersion is concatenated as
    		// the text null.
    		String ga_data = "v=1&tid=" + m_TrackingID + "&cid=" + m_MachineGuid + 
    				"&aip=1" + "&cd1=" + m_OS +
    				"&cd3=" + m_VdaVersion +
    				"&t=event&ec=heartbeat&ea=cid&el=" + m_MachineGuid;
    		m_PostData = ga_data.getBytes(StandardCharsets.UTF_8);
            m_PostRequest = new PostRequest(GA_COLLECT_SERVER, m_PostData);
    	} catch(Exception e) {
    		Log.debug(String.format("CeipHeartBeat.CeipHeartBeat: exception from CeipHeartBeat(). Error: %s", e.getMessage()));
            Log.debug("Exception: ", e);
    	}
    }
    
    /**
     * Resolves the tracking ID. A non-empty GATrackingId value under the CEIP key wins. Otherwise
     * the ProductVersion value under the control key chooses between the two defaults. If a key
     * cannot be opened or a read throws, the debug default assigned first stays.
     */
    private void getTrackingID() {
    	Registry registry = new Registry();
    	IRegistryKey ceipRegKey = null;
    	IRegistryKey systemRegKey = null; 
    	m_TrackingID = DEFAULT_GA_TRACKING_ID_DBG;
    	
    	try {
	    	ceipRegKey = registry.localMachine().openSubkey("Software/Citrix/CEIP", false);
	        if (ceipRegKey != null) {
	           try
	           {
	               /* Get tracking ID from registry first */
		           m_TrackingID = ceipRegKey.getValue("GATrackingId", String.class);
		           if (m_TrackingID == null || StringUtils.isEmpty(m_TrackingID)) {
		              // getValue left null here: the default stays when the build type key is absent
		              m_TrackingID = DEFAULT_GA_TRACKING_ID_DBG;
		              try {
			              systemRegKey = registry.localMachine().openSubkey("System/CurrentControlSet/Control/Citrix", false);
			              if (systemRegKey != null) {
			                  try {
				   	             /* If 'GATracking' id is not in registry, check the build of the VDA,
				   	              * If the build is debug build, use DEFAULT_GA_TRACKING_ID_DBG as tarcking ID
				   	              * Else use DEFAULT_GA_TRACKING_ID_RLS as tracking ID 
				   	              */
				   	             String productVersion = systemRegKey.getValue("ProductVersion", String.class);
				   	             // This is an exact, case-sensitive match, so any other text, or a
				   	             // null ProductVersion, gives the release default.
				   	             if ("Debug build".equals(productVersion)) {
				   	            	m_TrackingID = DEFAULT_GA_TRACKING_ID_DBG;
				   	             } else {
				   	            	m_TrackingID = DEFAULT_GA_TRACKING_ID_RLS;
				   	             }
			                  } finally {
			              	     systemRegKey.close();
			                  }
			              }
		              } catch(Exception e) {
		            	  Log.debug(String.format("CeipHeartBeat.GetTrackingID: Cannot open or failed to find registry key %s. Error: %s", "ProductVersion", e.getMessage()));
		                  Log.debug("Exception: ", e);    
		              }  
		           } else {
		               Log.trace(String.format("CeipHeartBeat.GetTrackingID: Get registry key %s value %s", "GATrackingId", m_TrackingID));    	
		           }
	           }
	           finally {
	               // Each key is closed in its own finally, so it is closed even when getValue
	               // throws and before the outer catch logs.
	               ceipRegKey.close();
	           }
	        }
    	} catch(Exception e) {
    		Log.debug(String.format("CeipHeartBeat.GetTrackingID: Cannot open or failed to find Ceip %s key. Error: %s", "GATrackingId", e.getMessage()));
    	    Log.debug("Exception: ", e);    
    	} finally {
    		// The registry is closed last, after any key opened from it.
    		registry.close();
    	}
    }

    /*
     * Get machine guid means:
     * 1. Try reading from mcs iddisk first.
     * 2. Then try to read from registry(saved last time). If the reading value is empty string, try step 3.
     * 3. Generate the new machine guid and save it to registry.
     */
    
    private void getMachineGuid() {
    	Registry registry = new Registry();
    	IRegistryKey ceipRegKey = null;
    	
    	try{
    	    // Opened writable because the ID may be stored back below. If the key is missing,
    	    // nothing is read or written and m_MachineGuid keeps its initial value.
    	    ceipRegKey = registry.localMachine().openSubkey("Software/Citrix/CEIP", true);
	        if (ceipRegKey != null) {
	           try {
	        	   /* Get machine guid from mcs iddisk. File path: /var/xdl/iddisk/CEIPMachineGuid */
		           String result = AgentUtils.execScript("cat", new String[]{"/var/xdl/iddisk/CEIPMachineGuid"});
		           // Any non-null output of the read is taken as the ID and copied to the
		           // registry. A later start that finds no file then gets the same ID from the
		           // registry.
		           if (null != result) {
		        	  m_MachineGuid = result;
		               ceipRegKey.setValue("CEIPMachineGuid", m_MachineGuid);
		               Log.trace(String.format("CeipHeartBeat.GetMachineGuid: Got machine guid %s from MCS iddisk and saved it to DB", m_MachineGuid));
					   
					/*If can't get the machine guid from mcs iddisk, get machine guid from deatbase */		   
		           } else {
		        	   m_MachineGuid = ceipRegKey.getValue("CEIPMachineGuid", String.class);
		        	   if (m_MachineGuid == null || StringUtils.isEmpty(m_MachineGuid)) {
		        		  /*If cannot get machine guid from registry key or the value is empty string */
		        		  m_MachineGuid = UUID.randomUUID().toString();
		        		  // Saving the generated ID keeps the same cid on every later start
		        		  // instead of a new random one each time.
		        		  ceipRegKey.setValue("CEIPMachineGuid", m_MachineGuid);
		        		  Log.trace(String.format("CeipHeartBeat.GetMachineGuid: Failed to get registry key %s value. Generated new machine guid %s and saved it to DB.", "CEIPMachineGuid", m_MachineGuid));  
		        	   } else {
		        			Log.trace(String.format("CeipHeartBeat.GetMachineGuid: Got registry key %s value %s from DB.", "CEIPMachineGuid", m_MachineGuid));    	
		        	   }
		           }
	           }
	           finally {
	               ceipRegKey.close();
	           }
	        }
    	} catch(Exception e) {
    		Log.debug(String.format("CeipHeartBeat.GetMachineGuid: Cannot open or failed to find registry key %s . Error: %s", "CEIPMachineGuid", e.getMessage()));
            Log.debug("Exception: ", e);
    	} finally {
    		registry.close();
    	}
    }
    
    private void getVdaVersion() {
    	Registry registry = new Registry();
    	IRegistryKey vdaVersionRegKey = null;
    	
    	try {
	        // A missing value becomes an empty string. If this key cannot be opened, m_VdaVersion
	        // stays null.
	        vdaVersionRegKey = registry.localMachine().openSubkey("Software/Citrix/Versions/Citrix Virtual Desktop Agent", false);
	        if (vdaVersionRegKey != null) {
	            try {
	            	m_VdaVersion = vdaVersionRegKey.getValue(null, String.class);
		            if (m_VdaVersion == null) {
		            	Log.trace(String.format("CeipHeartBeat.GetVdaVersion: Got VDA Version value null, use empty instead."));
		          	    m_VdaVersion = "";
		            } 
	            } finally {
	                vdaVersionRegKey.close();
	            }
	        }
    	} catch(Exception e) {
    		Log.debug(String.format("CeipHeartBeat.GetVdaVersion: Cannot open or failed to find registry key %s. Error: %s", "Software/Citrix/Versions/Citrix Virtual Desktop Agent", e.getMessage()));
            Log.debug("Exception: ", e);
    	} finally {
			registry.close();
		}
    }
    
    private void getHbPeroid() {
    	// 15 minutes is the fallback. A registry value of 30 gives a 30-minute timeout, while 0, a
    	// negative number or a missing value keeps 15.
    	m_HbPeroid = new TimeSpan(0, 15, 0);//Default 15 minites
    	Registry registry = new Registry();
    	IRegistryKey ceipRegKey = null;
    	
    	try {
	       ceipRegKey = registry.localMachine().openSubkey("Software/Citrix/CEIP", false);
	       if (ceipRegKey != null) {
	           try {
	              Integer hbPeriod = ceipRegKey.getValue("CEIPHbPeroid", Integer.class);
	              if (hbPeriod != null && hbPeriod > 0) {
	              	Log.trace(String.format("CeipHeartBeat.GetHbPeroid: Got registry key %s value %d.", "CEIPHbPeroid", hbPeriod));    	
	              	m_HbPeroid = TimeSpan.fromMinutes(hbPeriod);
	              } 
	           }
	           finally {
	               ceipRegKey.close();
	           } 
	       }
    	} catch(Exception e) {
    		Log.debug(String.format("CeipHeartBeat.GetHbPeroid: Cannot open or failed to find Ceip registry key %s. Error: %s", "CEIPHbPeroid", e.getMessage()));
            Log.debug("Exception: ", e);
    	} finally {
			registry.close();
		}
    }

    public void startHeartbeat() {
    	// Reset first so that a terminate signal left over from an earlier stop does not end the
    	// new thread at its first wait.
    	m_TerminateHeartbeatThreadEvent.reset();
    	Registry registry = new Registry();
    	IRegistryKey ceipRegKey = null;
     
    	try {
	        ceipRegKey = registry.localMachine().openSubkey("Software/Citrix/CEIP");
	        if (ceipRegKey != null) {
	           try {
	              Integer hbDisable = ceipRegKey.getValue("CeipHeartBeatDisable", Integer.class);
	              // A missing flag or 0 enables the heartbeat. Any other integer, for example 1,
	              // only logs and starts no thread. If the CEIP key cannot be opened, no thread
	              // starts either.
	              if (hbDisable == null || hbDisable == 0) {
	                 m_HeartBeatThread = new Thread(new Task.Task0<Void>() {
				        @Override
					    public void run() {
						    // Passes m_HbPeroid, fixed in the constructor, as the timeout between
						    // later sends.
						    sendCeipHeartBeat(m_HbPeroid);
					    }
				     });
	                 m_HeartBeatThread.setName("CEIP Heartbeat");
	                 m_HeartBeatThread.start();
	              } else {
	                 Log.trace(String.format("CeipHeartBeat.StartHeartbeat: Read reg key CeipHeartBeatDisable = %d", hbDisable));
	              }
	           } catch(Exception e) {
	        	   Log.debug(String.format("CeipHeartBeat.StartHeartbeat: Cannot open or failed to find Ceip Heartbeat Disable registry key. Error: %s", e.getMessage()));
	               Log.debug("Exception: ", e); 
	           } finally {
	        	   ceipRegKey.close();
	           }
	        } 
    	} catch(Exception e) {
    		Log.debug(String.format("CeipHeartBeat.StartHeartbeat: Cannot open or failed to find Ceip root registry key. Error: %s", e.getMessage()));
            Log.debug("Exception: ", e);
    	} finally {
			registry.close();
		}
    }
    
    public void stopHeartbeat()
    {
        synchronized (m_HeartBeatLock) {
        	if (m_TerminateHeartbeatThreadEvent != null) {
                // Stop monitor thread.
                m_TerminateHeartbeatThreadEvent.set();
                
                if (m_HeartBeatThread != null)
                {
                    try {
                        // wait, not join: a sender that finished its sleep or wait needs the lock to end
                        while (m_HeartBeatThread.isAlive()) m_HeartBeatLock.wait(100);
                    } catch(InterruptedException e) {
                    	Log.debug(String.format("CeipHeartBeat.StopHeartbeat: Heartbeat terminating exception. Error: %s", e.getMessage()));
                        Log.debug("Exception: ", e);
                        // Restores the interrupt flag that catching InterruptedException cleared,
                        // so the caller can still see the interrupt.
                        Thread.currentThread().interrupt();
                    } catch(Exception e) {
                    	Log.debug(String.format("CeipHeartBeat.StopHeartbeat: Heartbeat terminating exception. Error: %s", e.getMessage()));
                        Log.debug("Exception: ", e);
                    }
                    // Cleared even after an interrupted wait, so a later stop does not wait on the
                    // old thread.
                    m_HeartBeatThread = null;
                }
            }	
        } 	
    }

    
    /**
     * Runs on the heartbeat thread: a 30-second wait, one send, then a loop of waits of
     * waitTimeout each, each followed by a send, until the terminate event is seen. waitAny
     * returns 0 when that event, the only one in the array, is signalled and -1 when the wait
     * times out.
     */
    private void sendCeipHeartBeat(TimeSpan waitTimeout)
    {
    	try {
    		// Wait 30 seconds before sending the first heartbeat; a terminate signal ends the thread.
            IWaitEvent[] firstEvents = {m_TerminateHeartbeatThreadEvent};
            if (m_eventsWaiter.waitAny(firstEvents, new TimeSpan(0, 0, 30)) == 0) {
                return;
            }
            synchronized (m_HeartBeatLock) {
                // A send counts as successful only when it returns the exact text success.
                // Anything else, including null, is logged as a failure. A failure or exception in
                // this first send does not stop the loop that follows.
                if (!"success".equals(m_PostRequest.send())) {
                   Log.trace("CeipHeartBeat.SendCeipHeartBeat: Sending ceip first heartbeat failed");
                } else {
                   Log.trace("CeipHeartBeat.SendCeipHeartBeat: Send ceip first heartbeat");
                }
            }
        } catch (Exception ex) {
            Log.debug(String.format("CeipHeartBeat.SendCeipHeartBeat: Ping2 Exception %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        }

        // Only DoPing2TerminateThread changes the flow. The other values just record why the loop
        // woke.
        DoPing2Values doPing2State = DoPing2Values.DoNotDoPing2;

	   try {
           while (true) {
		       IWaitEvent terminateThreadEvent = m_TerminateHeartbeatThreadEvent;
		       IWaitEvent[] events = {terminateThreadEvent};
               int waitResult = m_eventsWaiter.waitAny(events, waitTimeout);
               switch (waitResult)
			   {
				   case -1: // wait timed out
					   doPing2State = DoPing2Values.DoImmediatePing2;
				       Log.trace("CeipHeartBeat.SendCeipHeartBeat: Ping now.");
				       break;
				   case 0:
				       doPing2State = DoPing2Values.DoPing2TerminateThread;
					   Log.trace("CeipHeartBeat.SendCeipHeartBeat: Terminate heartbeat event received.");			
					   break;
				   // An unexpected result leaves doPing2State as it was, so the loop still sends,
				   // just as after a timeout.
				   default:
				       Log.debug(String.format("CeipHeartBeat.SendCeipHeartBeat: Unhandled wait result of '%d'.", waitResult));
                       break;
			    }
			    if (doPing2State == DoPing2Values.DoPing2TerminateThread) {
				    break;
			    }
                try {
                    synchronized (m_HeartBeatLock) {
                        if (!"success".equals(m_PostRequest.send())) {
                            Log.trace("Sending ceip heartbeat failed");
                        }
                    }
                } catch (Exception ex) {
                    Log.debug(String.format("CeipHeartBeat.SendCeipHeartBeat: Ping2 Exception %s", ex.getMessage()));
                    Log.debug("Exception: ", ex);
                    // Unlike the first send, an exception from a periodic send ends the thread.
                    // stopHeartbeat still returns because it checks isAlive.
                    return;
                }
            }
	   } catch(RuntimeException e) {
		   Log.debug(String.format("CeipHeartBeat.StartHeartbeat: Runtime exception from sendCeipHeartBeat. Error: %s", e.getMessage()));
           Log.debug("Exception: ", e); 
	   }
    }

    /// <summary>
    /// Returns of operation in DoPing2.
    /// </summary>
    private enum DoPing2Values
    {
    	/// <summary>Do not call DoPing2.</summary>
    	DoNotDoPing2,

    	/// <summary>Call DoPing2 immediately.</summary>
    	DoImmediatePing2,

    	/// <summary>Call DoPing2 and then terminate the thread.</summary>
    	DoPing2TerminateThread
    }

	/**
	 * Stops the heartbeat and drops the terminate event. m_Disposed makes every call after the
	 * first do nothing.
	 */
	public void close() {
		if (m_Disposed) {
            Log.trace(String.format("CeipHeartBeat.Close: Exit, GA server connection s already disposed"));
            return;
        }
		
		stopHeartbeat();
		
	    if (m_TerminateHeartbeatThreadEvent != null) {
            Log.trace("CeipHeartBeat.StopHeartbeat: Stopping Heartbeat");
				// Stop monitor thread.
                m_TerminateHeartbeatThreadEvent.set();
                
                if (m_HeartBeatThread != null)
                {
                    try {
                        m_HeartBeatThread.join();
                    } catch(InterruptedException e) {
                    	Log.debug(String.format("CeipHeartBeat.close: Heartbeat terminating exception. InterruptedException: %s", e.getMessage()));
                        Log.debug("Exception: ", e);
                        Thread.currentThread().interrupt();
                    } catch(Exception e) {
                    	Log.debug(String.format("CeipHeartBeat.close: Heartbeat terminating exception. Error: %s", e.getMessage()));
                        Log.debug("Exception: ", e);
                    }
                    m_HeartBeatThread = null;
                }
                // With the event null, a later stopHeartbeat skips its whole body because of its
                // null check.
                m_TerminateHeartbeatThreadEvent = null;
                Log.trace("CeipHeartBeat.StopHeartbeat: Heartbeat should be stopped at this point");
	    }
	   
	    m_Disposed = true;
	}
}
