/*
 * Runs a background thread that, after a 30 second start delay and then once per period, probes
 * the LDAP servers that InformationManager stores under the manual, backup and auto-discovery
 * keys. Each check sorts the manual and backup lists into four static scratch sets by
 * reachability. It then stores the reachable servers under the manual key and the unreachable ones
 * under the backup key, each only when that list changed. An unreachable auto-discovered server
 * starts the auto-discovery flow. start spawns the thread, and stop signals the stop event, joins
 * the thread and clears the sets.
 */
package com.pelvaro.cds.proxy;

import com.pelvaro.cds.common.DnsUtil;
import com.pelvaro.cds.common.DnsUtil.DNSSrvRecord;
import com.pelvaro.cds.common.EventsWaiter;
import com.pelvaro.cds.common.IWaitEvent;
import com.pelvaro.cds.common.ManualResetEvent;
import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.common.TimeSpan;

import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * Each instance owns its own monitor thread, but the four record sets are static and so are shared
 * by every instance.
 */
public class LdapServerMonitor implements ILdapServerMonitor {

   private static final Logger Log = Logger.getLogger(LdapServerMonitor.class);

   private Thread m_ldapServerMonitorThread;
   private TimeSpan m_MonitorPeroid;
   /**
    * Held by the monitor thread for a whole check and by stopLdapServerMonitor while it signals
    * and while it clears the sets, so clearing never overlaps a running check.
    */
   private final Object m_MonitorLock = new Object();
   private EventsWaiter m_EventsWaiter = new EventsWaiter();
   private ManualResetEvent m_TerminalThreadEvent;
   private static final int m_PeroidMinute = 15; // default is 15 minutes.
   /**
    * Index of m_TerminalThreadEvent in the array passed to waitAny, so a wait returning 0 means
    * stop was signalled.
    */
   private static final int m_ShutDownEvent = 0;
   //Latency acceptable range is 0 to 999 ms, 1000 ms is consider unavailable LDAP
   private static final int m_ldapTestTimeout = 1000;
   /**
    * Volatile because stop writes it from the caller's thread while the monitor loop reads it
    * after each pass.
    */
   private volatile boolean m_Exit = false;
   private InformationManager m_InformationManager;

   /**
    * TreeSet with no comparator orders and de-duplicates records by their natural ordering, which
    * also decides containment in isSetEqual.
    */
   private static final Set<DNSSrvRecord> m_ManualAddedReachableRecords = new TreeSet<DNSSrvRecord>();
   private static final Set<DNSSrvRecord> m_ManualAddedUnReachableServerRecords = new TreeSet<DNSSrvRecord>();
   private static final Set<DNSSrvRecord> m_BackUpReachableRecords = new TreeSet<DNSSrvRecord>();
   private static final Set<DNSSrvRecord> m_BackUpUnReachableServerRecords = new TreeSet<DNSSrvRecord>();

   public LdapServerMonitor(InformationManager informationManager) {
      m_TerminalThreadEvent = m_EventsWaiter.newManualResetEvent(false);
      m_InformationManager = informationManager;
      m_MonitorPeroid = new TimeSpan(0, m_PeroidMinute, 0);
   }

   @Override
   public void start() {
      startLdapServerMonitor();
   }

   private void startLdapServerMonitor() {
      try {
         Log.trace("LdapServerMonitor.startLdapServerMonitor: Before start of background start up thread");
         // A null or non-positive value keeps the period already set: 0 leaves 15 minutes, while
         // 30 gives 30 minutes.
         Integer tmpMonitorPeriod = m_InformationManager.getMonitorPeroidValue();  
         if (tmpMonitorPeriod != null && tmpMonitorPeriod > 0) {
            Log.trace(String.format("LdapServerMonitor.startLdapServerMonitor: Reset default MonitorPeroid time to :%d minute", tmpMonitorPeriod));
            m_MonitorPeroid = TimeSpan.fromMinutes(tmpMonitorPeriod);
         }
         // Clears a stop signal left by an earlier stop, otherwise a restarted thread would find
         // the event set and exit before any check.
         m_TerminalThreadEvent.reset();
         m_ldapServerMonitorThread = new Thread(new Task.Task0<Void>() {
            @Override
            public void run() {
                checkLdapServer();
                Log.trace("Stop LdapServerMonitor thread");
            }
         });
         m_ldapServerMonitorThread.setName("LdapServer Monitor");
         m_ldapServerMonitorThread.start();
      } catch (Exception e) {
         Log.debug(String.format("LdapServerMonitor.startLdapServerMonitor::start up thread fail %s",
            e.getMessage()));
         Log.debug("Exception: ", e);
      }

   }

   private enum EventType {
      PeriodCheckEvent, 
      TerminateThreadEvent, 
      UnknownEvent
   }

   private void checkLdapServer() {
      try {
         IWaitEvent[] events = { m_TerminalThreadEvent };

         // initial delay of 30 seconds before the first check, ended early by a stop signal
         if (m_EventsWaiter.waitAny(events, new TimeSpan(0, 0, 30)) == m_ShutDownEvent) {
            return;
         }

         do {
            Log.info("LdapServerMonitor.checkLdapServer start wait timer event occur");

            EventType event = EventType.UnknownEvent;

            // Blocks for the full period unless stop fires. Then -1 leads to a check, 0 leads to a
            // return, and any other value only logs and loops again.
            int waitResult = m_EventsWaiter.waitAny(events, m_MonitorPeroid);
            Log.info("LdapServerMonitor.checkLdapServer start check");

            switch (waitResult) {
            case -1: // timed out
               event = EventType.PeriodCheckEvent;
               break;
            case m_ShutDownEvent:
               event = EventType.TerminateThreadEvent;
               break;
            default:
               Log.debug(String.format("LdapServerMonitor.checkLdapServer: Unhandled wait result of '%d'.",
                  waitResult));
               break;
            }

            if (event == EventType.PeriodCheckEvent) {
               synchronized (m_MonitorLock) {
                  doPeriodCheckLdapServer();
               }
            } else if (event == EventType.TerminateThreadEvent) {
               Log.trace("LdapServerMonitor thread receiveTerminate event");
               return;
            } else {
               Log.debug("LdapServerMonitor.checkLdapServer: Unhandled event.");
            }
         } while (!m_Exit);

      } catch (Exception e) {
         // Only an exception escaping the waits ends the thread here, because failures inside a
         // check are caught in doPeriodCheckLdapServer.
         Log.debug(String.format("LdapServerMonitor.doPeriodCheckLdapServer:  Error: %s", e.getMessage()));
         Log.debug("Exception: ", e);
      }
   }
   
   /**
    * Both null gives true, one null gives false, and different sizes give false. Otherwise lSet
    * must contain all of rSet: {A,B} and {B,A} give true, while {A} and {A,B} fail on size.
    */
   public static boolean isSetEqual(Set<DNSSrvRecord> lSet, Set<DNSSrvRecord> rSet) {
      if(lSet == null && rSet == null) {
         return true;
      }
      
      if(lSet == null || rSet == null) {
         return false;
      }
      
      if(lSet.size() != rSet.size()) {
         return false;
      }
      
      return lSet.containsAll(rSet);
   }

   public static boolean isReachable(DNSSrvRecord record) {
      long pingTime = DnsUtil.ldapServerReachable(record);
      // Integer division truncates before the compare, so 999,999,999 gives 999 and is reachable,
      // while 1,000,000,000 gives 1000 and is not.
      return pingTime / 1000000 < m_ldapTestTimeout; 
   }
   
   private void clearAllSets() {
      m_ManualAddedReachableRecords.clear();
      m_ManualAddedUnReachableServerRecords.clear();
      m_BackUpReachableRecords.clear();
      m_BackUpUnReachableServerRecords.clear();
   }

   /**
    * Takes no lock itself; the monitor thread calls it while holding m_MonitorLock. Example:
    * manual {A,B} and backup {C}, with A and C reachable and B not, stores {A,C} under the manual
    * key and {B} under the backup key.
    */
   public void doPeriodCheckLdapServer() {
      try {
         //clear sets before using them
         clearAllSets();
         
         OperType opType = OperType.QueryByManuallyKey;
         // A null list throws at isEmpty and ends this check through the catch, skipping every
         // later step.
         Set<DNSSrvRecord> manualAddedRecords = m_InformationManager.getListOfLdapServerNew(opType);

         if (!manualAddedRecords.isEmpty()) {
            Log.info(String.format("LdapServerMonitor.doPeriodCheckLdapServer: Obtain List of ldap servers:%d from Manual Added Registry", manualAddedRecords.size())); 
            for (DNSSrvRecord record : manualAddedRecords) {
               if (isReachable(record)){
                  Log.info(String.format("LdapServerMonitor.doPeriodCheckLdapServer:Add to ManualAddedReachableRecords set ip:%s port:%d", record.getAddress(), record.getPort()));
                  m_ManualAddedReachableRecords.add(record);
               } else {
                  Log.info(String.format("LdapServerMonitor.doPeriodCheckLdapServer: Add to ManualAddedUnReachableServerRecords set ip:%s port:%d", record.getAddress(), record.getPort()));
                  m_ManualAddedUnReachableServerRecords.add(record);
               }   
           }
         }

         // Query BackUp information.
         opType = OperType.QueryByBackUpkey;
         Set<DNSSrvRecord> backUpRecords = m_InformationManager.getListOfLdapServerNew(opType);

         if (!backUpRecords.isEmpty()) {
            Log.info(String.format("LdapServerMonitor.doPeriodCheckLdapServer: Obtain List of ldap servers  size : %d from BackUp Registry", backUpRecords.size()));
            for (DNSSrvRecord record : backUpRecords) {
              if (isReachable(record)){
                 Log.info(String.format("LdapServerMonitor.doPeriodCheckLdapServer: Add to BackUpReachableRecords set ip: %s port:%d", record.getAddress(), record.getPort()));
                 m_BackUpReachableRecords.add(record);
              } else {
                 Log.info(String.format("LdapServerMonitor.doPeriodCheckLdapServer: Add to BackUpUnReachableServerRecords set ip: %s port:%d", record.getAddress(), record.getPort()));
                 m_BackUpUnReachableServerRecords.add(record);
              } 
           }
         }

         // Sync with ManualAdded and BackUp list.
         m_ManualAddedReachableRecords.addAll(m_BackUpReachableRecords);
         // Stores only on change. If every manual server answers and no backup server does, the
         // merged set equals the manual list and nothing is written.
         if(!isSetEqual(m_ManualAddedReachableRecords, manualAddedRecords)){
              
            Log.trace(String.format("LdapServerMonitor.doPeriodCheckLdapServer: Save LDAP server list  size:%d to manualAdded registry.", m_ManualAddedReachableRecords.size()));
            opType = OperType.UpByManuallyKey;
            m_InformationManager.UpdateLdapServerByKey(opType, m_ManualAddedReachableRecords);
         }
           
         m_BackUpUnReachableServerRecords.addAll(m_ManualAddedUnReachableServerRecords);
         if(!isSetEqual(m_BackUpUnReachableServerRecords, backUpRecords)){
            Log.trace(String.format("LdapServerMonitor.doPeriodCheckLdapServer: Save LDAP server list size:%d to BackUp registry.", m_BackUpUnReachableServerRecords.size()));
            opType = OperType.UpByBackUpKey;
            m_InformationManager.UpdateLdapServerByKey(opType, m_BackUpUnReachableServerRecords);
         }

         //Check if AutoDiscovey servers are reachable
         opType = OperType.QueryByAutoDiscoveyKey;
         Set<DNSSrvRecord> autoDiscoveyRecords = m_InformationManager.getListOfLdapServerNew(opType);

         if (!autoDiscoveyRecords.isEmpty()) {
            Log.trace("LdapServerMonitor.doPeriodCheckLdapServer: Obtain List of ldap servers from AutoDiscovey Registry.");
            for (DNSSrvRecord record : autoDiscoveyRecords) {
               Log.info(String.format("LdapServerMonitor.autoDiscoveyRecords Record info address :%s  port:%d ", record.getAddress(), record.getPort()));
               if (isReachable(record)){
                  Log.info(String.format("LdapServerMonitor.doPeriodCheckLdapServer AutoDiscovey server: %s port:%d is reachable check is Ok", record.getAddress(), record.getPort()));
               } else {
                  
                  Log.info(String.format("LdapServerMonitor.doPeriodCheckLdapServer AutoDiscovey server: %s port:%d is unreachable will triggle AutoDiscovey flow ", record.getAddress(), record.getPort()));
                 //Trigger AutoDiscovey flow
                  m_InformationManager.TriggerAutoDiscoveryFlow();
                  // Stops at the first unreachable server, so one check triggers the flow at most
                  // once and the later servers go unprobed.
                  break;
               }
            }
         }

      } catch (Exception e) {
         // Any failure, including from the update calls, ends only this check; the thread carries
         // on with the next period.
         Log.debug(String.format("LdapServerMonitor.doPeriodCheckLdapServer:  Error: %s", e.getMessage()));
         Log.debug("Exception: ", e);
      }

   }

   /**
    * Sets the stop event and waits for the thread to exit. The join waits for a running check to
    * finish first, without holding the lock. The sets are cleared only after a thread was joined.
    */
   private void stopLdapServerMonitor() {
      // Captured under the lock so the join can happen outside it. Joining while holding
      // m_MonitorLock would deadlock if the thread were waiting on that lock to start a check.
      Thread monitorThread = null;
      synchronized (m_MonitorLock) {
         if (m_TerminalThreadEvent != null) {
            Log.trace("Send LdapServerMonitor thread  stop signal ");

            m_TerminalThreadEvent.set();
            monitorThread = m_ldapServerMonitorThread;
         } else {
            // The loop reads m_Exit only at the end of a pass, so the thread stops at its next
            // loop test rather than at once.
            m_Exit = true;
            Log.trace("Set LdapServerMonitor thread to exit");
         }
      }

      // With no thread reference (never started, or already stopped), nothing is joined and the
      // sets are left as they are.
      if (monitorThread != null) {
         try {
            monitorThread.join();
            Log.trace("LdapServerMonitor thread already exit");
         } catch (InterruptedException e) {
            Log.debug(String.format("LdapServerMonitor.stopLdapServerMonitor:  . Error: %s", e.getMessage()));
            Log.debug("Exception: ", e);
            // Restores the interrupt flag for the caller. The reference and the sets are still
            // cleared below even though the thread may not have exited.
            Thread.currentThread().interrupt();
         }catch (Exception e) {
            Log.debug(String.format("LdapServerMonitor.stopLdapServerMonitor:  . Error: %s", e.getMessage()));
            Log.debug("Exception: ", e);
         }

         synchronized (m_MonitorLock) {
            m_ldapServerMonitorThread = null;

            clearAllSets();
         }
      }
   }

   @Override
   public void stop() {
      stopLdapServerMonitor();
   }

}
