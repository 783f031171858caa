package com.pelvaro.cds.common;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * A class that reads the proc file system (/proc/uptime, /proc/stat,
 * /proc/meminfo and /proc/diskstats) and updates the system performance
 * counters from it.
 */
public class SysStat {
    /// <summary>
    /// The log to use
    /// </summary>
    private static final Logger Log = Logger.getLogger(SysStat.class);
    /// <summary>
    /// The name of the file that contains Uptime statistics.
    /// </summary>
    private static final String FILE_UPTIME = "/proc/uptime";
    /// <summary>
    /// The name of the file that contains process statistics.
    /// </summary>
    private static final String FILE_STAT = "/proc/stat";
    /// <summary>
    /// The name of the file that contains Disk statistics.
    /// </summary>
    private static final String FILE_DISK = "/proc/diskstats";
    /// <summary>
    /// The name of the file containing statistics for memory info.
    /// </summary>
    private static final String FILE_MEM = "/proc/meminfo";
    /// <summary>
    /// A class to hold CPU stats.
    /// </summary>
    private static class ProcStat {
        public long system;
        public long idle;

        public ProcStat() {
            system = 0;
            idle = 0;
        }

        public void assign(ProcStat value) {
            system = value.system;
            idle = value.idle;
        }
    }
    /// <summary>
    /// Public class that holds the memory statistics from the current system.
    /// </summary>
    static public class MemStat {
        public long total;
        public long free;
        public long buffers;
        public long cached;
        public MemStat() {
            total = 0;
            free = 0;
            buffers = 0;
            cached = 0;
        }
    }
    /// <summary>
    /// Class to hold disk statistics.
    /// </summary>
    private static class DiskStat {
        public String  dev;
        public long numReadsCompleted;
        public long numReadsMerged;
        public long numSectorsRead;
        public long timeSpentReading;
        public long numWritesCompleted;
        public long numWritesMerged;
        public long numSectorsWritten;
        public long timeSpentWriting;
        public long numIosInProgress;
        public long timeSpentDoingIo;
        public long weightedTimeSpentDoingIo;

        public DiskStat( String device ) {
            dev = device;
            numReadsCompleted = 0;
            numReadsMerged = 0;
            numSectorsRead = 0;
            timeSpentReading = 0;
            numWritesCompleted = 0;
            numWritesMerged = 0;
            numSectorsWritten = 0;
            timeSpentWriting = 0;
            numIosInProgress = 0;
            timeSpentDoingIo = 0;
            weightedTimeSpentDoingIo = 0;
        }

        public void assign(DiskStat value) {
            dev = value.dev;
            numReadsCompleted = value.numReadsCompleted;
            numReadsMerged = value.numReadsMerged;
            numSectorsRead = value.numSectorsRead;
            timeSpentReading = value.timeSpentReading;
            numWritesCompleted = value.numWritesCompleted;
            numWritesMerged = value.numWritesMerged;
            numSectorsWritten = value.numSectorsWritten;
            timeSpentWriting = value.timeSpentWriting;
            numIosInProgress = value.numIosInProgress;
            timeSpentDoingIo = value.timeSpentDoingIo;
            weightedTimeSpentDoingIo = value.weightedTimeSpentDoingIo;
        }
    };
    /// Get the HZ frequency.
    private static int getHz() {
        try {
            // The tick rate comes from the "userhz" system property and defaults to 100. A
            // non-numeric value also falls back to 100.
            return Integer.parseInt(System.getProperty("userhz", "100"));
        } catch(NumberFormatException ex) {
            Log.error( String.format("SysStat.getHz: Attempting to convert userhz property value to an integer failed with error: '%s'",
                ex.getMessage() ) );
            Log.debug( "Exception: ", ex);            
            return 100;
        }
    }
    /// <summary>
    /// The rate at which the kernel ticks, in Hertz.
    /// </summary>
    private static final int HZ = getHz();

    /// <summary>
    /// The previous Uptime value.
    /// </summary>
    private long lastUptime = 0;
    /// <summary>
    /// The current system uptime.
    /// </summary>
    private long currUptime = 0;
    /// <summary>
    /// The previous process statistics for the system.
    /// </summary>
    private ProcStat lastProcStat = new ProcStat();
    /// <summary>
    /// The current process statistics for the system.
    /// </summary>
    private ProcStat currProcStat = new ProcStat();
    /// <summary>
    /// Memory statistics for the system.
    /// </summary>
    private MemStat memory = new MemStat();
    /// <summary>
    /// The last Disk statistics we accumulated.
    /// </summary>
    private List<DiskStat> lastDiskStats = new ArrayList<DiskStat>();
    /// <summary>
    /// The latest Disk statistics that we have accumulated.
    /// </summary>
    private List<DiskStat> currDiskStats = new ArrayList<DiskStat>();
    /// <summary>
    /// The timer that will cause us to be called back.
    /// </summary>
    private Timer timer = new Timer();

    /// <summary>
    /// The percentage Processor time PFC.
    /// </summary>
    private IPerformanceCounter cpuPercentPFC = PerformanceCounters.getInstance().findPerformanceCounter(PerformanceCounterCategory.Processor,
        PerformanceCounterName.ProcessorPercentTime, "_Total");
    /// <summary>
    /// The amount of memory available PFC.
    /// </summary>
    private IPerformanceCounter memAvailablePFC = PerformanceCounters.getInstance().findPerformanceCounter(PerformanceCounterCategory.Memory,
        PerformanceCounterName.MemoryAvailableMBytes);
    /// <summary>
    /// The percentage memory in use PFC.
    /// </summary>
    private IPerformanceCounter memPercentPFC = PerformanceCounters.getInstance().findPerformanceCounter(PerformanceCounterCategory.Memory,
        PerformanceCounterName.MemoryPercentUsage);
    /// <summary>
    /// The average disk queue length PFC.
    /// </summary>
    private IPerformanceCounter diskAvgQueueLengthPFC = PerformanceCounters.getInstance().findPerformanceCounter(PerformanceCounterCategory.PhysicalDisk,                
        PerformanceCounterName.DiskAverageDiskQueueLength, "_Total");
    /// <summary>
    /// The average number of Disk seconds per transfer PFC.
    /// </summary>
    private IPerformanceCounter diskAvgSecTfrPFC = PerformanceCounters.getInstance().findPerformanceCounter(PerformanceCounterCategory.PhysicalDisk,                
        PerformanceCounterName.DiskAverageSecondsPerTransfer);
    /// <summary>
    /// The number of Disk transfers per second PFC.
    /// </summary>
    private IPerformanceCounter diskTfrPerSecPFC = PerformanceCounters.getInstance().findPerformanceCounter(PerformanceCounterCategory.PhysicalDisk,
        PerformanceCounterName.DiskTransfersPerSecond);
    /// <summary>
    /// The total queue length PFC.
    /// </summary>
    private IPerformanceCounter diskTotalQueueLengthPFC = PerformanceCounters.getInstance().findPerformanceCounter(PerformanceCounterCategory.PhysicalDisk,                
        PerformanceCounterName.DiskTotalQueueLength);

    /// Starts the timer and the functions that are called by the timer to update the performance counters
    public void start() {
        Log.trace("SysStat.Start: Enter");
        // The first run is immediate and later runs follow with a fixed delay of 1000 ms. new
        // Timer() starts a non-daemon thread, which keeps the JVM alive until stop is called.
        timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                updateCounters();
                            }
                            catch(Exception e) {
                                System.err.println(e);
                            }
                        }
                        }, 0, 1000L);
        Log.trace(String.format("SysStat.Start: Exit: Schedule rate: %d Hz.", HZ ));
    }
    /// Stop the timer that calls the function to update the performance counters.
    public void stop() {
        Log.trace("SysStat.Stop: Enter");
        // After cancel, this Timer cannot schedule again, so calling start after stop throws
        // IllegalStateException.
        timer.cancel();
        timer.purge();
        Log.trace("SysStat.Stop: Exit");
    }
    /// <summary>
    /// Reads and returns the current memory statistics.
    /// </summary>
    public synchronized MemStat currentMemoryStat() {
        readMemoryStat();
        // This returns a copy of the MemStat instance that the timer thread rewrites on every
        // tick, so a caller holding it sees one consistent read.
        MemStat copy = new MemStat();
        copy.total = memory.total;
        copy.free = memory.free;
        copy.buffers = memory.buffers;
        copy.cached = memory.cached;
        return copy;
    }
    /// <summary>
    /// Updates all the counters this class manages.
    /// </summary>
    private synchronized void updateCounters() {
        // All four files are read before any counter is updated, because each update uses the
        // last/current pairs that these reads refresh.
        readUptime();
        readProcStat();
        readMemoryStat();
        readDiskStat();


        updatePercentageProcessorTime();
        updateAvailableMBytes();
        updateMemoryPercent();
        updateAvgDiskQueueLength();
        updateTotalQueueLength();
        updateAvgSecPerTransfer();
    }
    /// <summary>
    /// Reads the uptime file and stores the system up time since boot, in ticks.
    /// </summary>
    private void readUptime() {
        try {
            List<String> lines = Files.readAllLines( Paths.get(FILE_UPTIME), StandardCharsets.UTF_8);
            // /proc/uptime is expected to hold exactly one line with two fields. Any other shape
            // leaves both uptime values unchanged.
            if ( lines.size() == 1 ) {
                String toks[] = lines.get(0).split("\\s+");
                if ( toks.length == 2 ) {
                    try {
                        // lastUptime is shifted before the parse, so a parse failure leaves
                        // lastUptime equal to currUptime and the next interval is 0.
                        lastUptime = currUptime;
                        // The first field is seconds since boot, with a fraction, so multiplying
                        // by HZ stores ticks. For example, 12345.67 s at HZ 100 gives 1234567; the
                        // cast drops any remaining fraction.
                        currUptime = (long)(Double.parseDouble( toks[ 0 ] ) * HZ);
                    } catch( NumberFormatException ex) {
                        Log.error( String.format("SysStat.ReadUpTime: Converting element '%s' resulted in a NumberFormatException. Error: %s ",
                            toks[ 0 ], ex.getMessage() ) );
                        Log.debug( "Exception: ", ex);                        
                    }
                } else {
                    Log.error(String.format("SysStat.ReadUpTime: Line '%s' from file '%s' contains %d tokens, expected 2.", 
                        lines.get(0), FILE_UPTIME, toks.length ));
                }
            } else {
                Log.error(String.format("SysStat.ReadUpTime: Attempt to read all lines from file '%s' returned %d lines, expected 1.",
                    FILE_UPTIME, lines.size() ) );
            }
        } catch(InvalidPathException ex ) {
            Log.error( String.format("SysStat.ReadUpTime: Failed to get path for %s. Error: %s", FILE_UPTIME, ex.getMessage() ) );
            Log.debug( "Exception: ", ex);
        } catch( IOException ex) {
            Log.error( String.format("SysStat.ReadUpTime: Failed to read file %s. Error: %s",FILE_UPTIME, ex.getMessage()) );
            Log.debug( "Exception: ", ex);
        }
    }
    /// <summary>
    /// Read system CPUs overall CPU stats from /proc/stat file, and stores
    /// system and idle CPU time
    /// </summary>
    private void readProcStat() {
        try {
            try (BufferedReader bufferedReader = Files.newBufferedReader( Paths.get(FILE_STAT), StandardCharsets.UTF_8) ) {
                String line = bufferedReader.readLine();
                if ( line == null ) {
                    Log.error( String.format("SysStat.ReadProcStat: Attempt to read first line from file '%s' returned null.", FILE_STAT));
                    return;
                }            
                String toks[] = line.split("\\s+");
                // Index 4 (idle) must exist, so at least five tokens are required.
                if ( toks.length < 5 ) {
                    Log.error( String.format("SysStat.ReadProcStat: Entry '%s' within file '%s' has unexpected number of elements. Expected minimum of 5 but found %d.",
                        line, FILE_STAT, toks.length ) );
                    return;
                }
                // Only the aggregate "cpu" line is used, which sums all processors. It must be the
                // first line of the file.
                if ( !StringUtils.equalsIgnoreCase( toks[0], "cpu" ) ) {
                    Log.error( String.format("SysStat.ReadProcStat: Unexpected first element within first entry '%s' of file '%s'. Expected 'cpu', but found '%s': ",
                        line, FILE_STAT, toks[ 0 ] ) );
                    return;
                }
                long systemCpuUsage = 0;
                long idleCpuUsage = 0;

                // Example: cpu 1054 4976 6116 92596465 1599 1423 552 0 0
                // This is user, nice, system, idle, iowait, irq, softirq, steal,
                // guest
                // Everything but idle is summed as system time.
                // Skip the first token.
                for( int i=1; i<toks.length; i++ ) {
                    try {
                        // Index 4 is idle, because token 0 is the "cpu" label and 1..3 are user,
                        // nice and system. Every other column, iowait and steal included, counts
                        // as busy time.
                        if ( i != 4 ) { 
                            systemCpuUsage += Long.parseLong(toks[i]);
                        } else {
                            idleCpuUsage = Long.parseLong( toks[ i ] );
                        }
                    } catch(NumberFormatException ex ) {
                        Log.error( String.format("SysStat.ReadProcStat: Converting element #'%d' of stat entry resulted in a NumberFormatException. Original value: %s, error: %s ",
                            i+1, toks[i], ex.getMessage() ) );
                        Log.debug( "Exception: ", ex);
                        return;
                    }                   
                }
                // The fields are copied rather than the reference swapped, so last and curr stay
                // separate objects. A parse failure returns before this point, which leaves both
                // snapshots unchanged and makes the next delta span two intervals.
                lastProcStat.assign(currProcStat);
                currProcStat.system = systemCpuUsage;
                currProcStat.idle = idleCpuUsage;
            }
        } catch(InvalidPathException ex ) {
            Log.error( String.format("SysStat.ReadProcStat: Failed to get path for %s. Error: %s", FILE_STAT, ex.getMessage() ) );
            Log.debug( "Exception: ", ex);
        } catch( IOException ex) {
            Log.error( String.format("SysStat.ReadProcStat: Could not read first line from file '%s'. Error: %s",FILE_STAT, ex.getMessage()) );
            Log.debug( "Exception: ", ex);
        }
    }
    /// <summary>
    /// Parses /proc/meminfo, looking for MemTotal, MemFree, Buffers and Cached.
    /// </summary>
    private void readMemoryStat() {
        try {
            try (BufferedReader reader = Files.newBufferedReader( Paths.get(FILE_MEM), StandardCharsets.UTF_8) ) {
                boolean totalFound = false;
                boolean freeFound = false;
                boolean buffersFound = false;
                boolean cachedFound = false;

                // Example: MemTotal: 3791208 kB
                //          MemFree:   1348764 kB
                //          Buffers:     43512 kB
                //          Cached:    1399624 kB
                for( String line = reader.readLine(); line != null; line = reader.readLine()) {
                    if ( StringUtils.isBlank( line ) ) 
                        continue;
                    String toks[] = line.split( "\\s+" );
                    // Each flag keeps only the first match of its key. The key must match the
                    // whole first token, so "SwapCached:" does not count as "Cached:". A key that
                    // is not found leaves the value from the previous read in place.
                    if ( totalFound == false && StringUtils.equalsIgnoreCase(toks[0], "MemTotal:") ) {
                        totalFound = true;
                        // parseMeminfoLine returns 0 when the line is malformed, so a present but
                        // unparsable key overwrites the stored value with 0.
                        memory.total = parseMeminfoLine(toks);
                    } else if ( freeFound == false && StringUtils.equalsIgnoreCase(toks[0], "MemFree:") ) {
                        freeFound = true;
                        memory.free = parseMeminfoLine(toks);
                    } else if ( buffersFound == false && StringUtils.equalsIgnoreCase(toks[0], "Buffers:") ) {
                        buffersFound = true;
                        memory.buffers = parseMeminfoLine(toks);
                    } else if ( cachedFound == false && StringUtils.equalsIgnoreCase(toks[0], "Cached:") ) {
                        cachedFound = true;
                        memory.cached = parseMeminfoLine(toks);
                    }
                    // Reading stops once all four keys are found; the rest of the file is skipped.
                    if( totalFound && freeFound && buffersFound && cachedFound )
                        break;
                }
                // Output any problems.
                if ( !totalFound )
                    Log.trace( String.format("SysStat.ReadMemoryStat: Error, did not find MemTotal in file %s.", FILE_MEM));
                if ( !freeFound )
                    Log.trace( String.format("SysStat.ReadMemoryStat: Error, did not find MemFree in file %s.", FILE_MEM));
                if ( !buffersFound )
                    Log.trace( String.format("SysStat.ReadMemoryStat: Error, did not find Buffers in file %s.", FILE_MEM));
                if ( !cachedFound )
                    Log.trace( String.format("SysStat.ReadMemoryStat: Error, did not find Cached in file %s.", FILE_MEM));
            }
        } catch(InvalidPathException ex ) {
            Log.error( String.format("SysStat.ReadMemoryStat: Failed to get path for %s. Error: %s", FILE_MEM, ex.getMessage() ) );
            Log.debug( "Exception: ", ex);
        } catch( IOException ex) {
            Log.error( String.format("SysStat.ReadMemoryStat: Failed to read file %s. Error: %s",FILE_MEM, ex.getMessage()) );
            Log.debug( "Exception: ", ex);
        }
    }
    /// <summary>
    /// Parses a meminfo line, returning the memory value back, a '0' is returned upon failure.
    /// </summary>
    private long parseMeminfoLine( String tokens[] ) {
        long value = 0;
        // A valid line has exactly three tokens: the tag, the number and "kB". Any other shape or
        // unit leaves the value at 0.
        if ( tokens.length == 3 ) {
            if( StringUtils.equalsIgnoreCase( tokens[ 2 ], "kB" ) ) {
                try {
                    value = Long.parseLong(tokens[1]);
                } catch( NumberFormatException ex ) {
                    Log.trace( String.format("SysStat.ParseMeminfoLine: Converting '%s' to a long, for memory tag '%s', failed with error: '%s'", 
                        tokens[ 1 ], tokens[ 0 ], ex.getMessage() ) );
                }
            } else {    
                Log.trace( String.format("SysStat.ParseMeminfoLine: Error, unexpected units of '%s' for memory tag '%s'",
                    tokens[ 2 ], tokens[ 0 ] ) );
            }
        } else {
            Log.error( String.format("SysStat.ParseMeminfoLine: Expected 3 tokens for memory tag '%s' but found %d",
                (tokens.length > 0 )?tokens[0]:"<UNKNOWN>",
                tokens.length ) );
        }
        return value;
    }
    /// <summary>
    /// Finds the disk stat object for the passed in list, based on the name of the disk (e.g. sda).
    /// </summary>
    private DiskStat findDiskStat( String dev, List<DiskStat> list ) {
        for( DiskStat stat : list ) {
            // Device names are matched ignoring case. The method returns null when no entry
            // matches.
            if ( StringUtils.equalsIgnoreCase( stat.dev, dev ) ) {
                return stat;
            }
        }
        return null;
    }
    /// <summary>
    /// Parse and update Disk stats.
    /// </summary>
    private void readDiskStat() {
        try {
            try (BufferedReader reader = Files.newBufferedReader( Paths.get(FILE_DISK), StandardCharsets.UTF_8) ) {
                // Example: 1       0 ram0 0 0 0 0 0 0 0 0 0 0 0
                // 112       0 ram15 0 0 0 0 0 0 0 0 0 0 0
                // 11       0 sr0 0 0 0 0 0 0 0 0 0 0 0
                // 3     0 hda 14000751 841456 513323183
                // 3     1 hda1 4344 32396 168516 8204
                // 3     2 hda2 14866247 809060 512561640
                // 8       0 sda 70626 18117 2212029 53812 28619 11693 422592 18268 0
                // 51768 2197
                for( String line = reader.readLine(); line != null; line = reader.readLine()) {
                    if ( StringUtils.isBlank( line ) ) 
                        continue;
                    // Lines in /proc/diskstats begin with padding before the major number. Without
                    // trim, the first token would be empty and the device name would no longer be
                    // at index 2.
                    String toks[] = line.trim().split( "\\s+" );

                    if ( toks.length > 2 ) {
                        String dev = toks[ 2 ];

                        // matches whole disk devices sdX, hdX and vdX (virtio) (3 chars, no partitions).
                        if( ( dev.length() == 3 &&  (dev.startsWith( "sd" )||dev.startsWith( "hd" )||dev.startsWith( "vd" )) ) ) {
                            // Fields 3 to 13 hold the eleven counters. Shorter lines, such as the
                            // six-field hda example above, are logged and skipped.
                            if ( toks.length > 13 ) {

                                // Entries are added the first time a disk is seen and are never
                                // removed, so a disk that disappears keeps its last values in both
                                // lists.
                                DiskStat oldStat = findDiskStat( dev, lastDiskStats );
                                if ( oldStat == null ) {
                                    oldStat = new DiskStat( dev );
                                    lastDiskStats.add(oldStat);
                                }
                                DiskStat newStat = findDiskStat( dev, currDiskStats );
                                if ( newStat == null ) {
                                    newStat = new DiskStat( dev );
                                    currDiskStats.add(newStat);
                                }
                                // Copy the current stats to the old stats.
                                oldStat.assign(newStat);

                                try {
                                    // update stats
                                    newStat.numReadsCompleted = Long.parseLong(toks[3]);
                                    newStat.numReadsMerged = Long.parseLong(toks[4]);
                                    newStat.numSectorsRead = Long.parseLong(toks[5]);
                                    newStat.timeSpentReading = Long.parseLong(toks[6]);
                                    newStat.numWritesCompleted = Long.parseLong(toks[7]);
                                    newStat.numWritesMerged = Long.parseLong(toks[8]);
                                    newStat.numSectorsWritten = Long.parseLong(toks[9]);
                                    newStat.timeSpentWriting = Long.parseLong(toks[10]);
                                    newStat.numIosInProgress = Long.parseLong(toks[11]);
                                    newStat.timeSpentDoingIo = Long.parseLong(toks[12]);
                                    newStat.weightedTimeSpentDoingIo = Long.parseLong(toks[13]);
                                } catch (NumberFormatException ex) {
                                    // Default.
                                    newStat.numReadsCompleted = 0;
                                    newStat.numReadsMerged = 0;
                                    newStat.numSectorsRead = 0;
                                    newStat.timeSpentReading = 0;
                                    newStat.numWritesCompleted = 0;
                                    newStat.numWritesMerged = 0;
                                    newStat.numSectorsWritten = 0;
                                    newStat.timeSpentWriting = 0;
                                    newStat.numIosInProgress = 0;
                                    newStat.timeSpentDoingIo = 0;
                                    newStat.weightedTimeSpentDoingIo = 0;

                                    Log.error( String.format("SysStat.ReadDiskStat: Converting stat entry '%s' to longs resulted in a NumberFormatException. Error: %s ",                
                                        line, ex.getMessage() ) );
                                    Log.debug( "Exception: ", ex);
                                }
                            } else {
                                Log.error( String.format("SysStat.ReadDiskStat: Found %d tokens in sd|hd line '%s' of file '%s'. Expected at least 14.",
                                    toks.length, line, FILE_DISK ) );                            
                            }
                        }
                    } else {
                      Log.error( String.format("SysStat.ReadDiskStat: Found %d tokens in line '%s' of file '%s'. Expected at least 3.",
                            toks.length, line, FILE_DISK ) );
                    }
                }
            }
        } catch(InvalidPathException ex ) {
            Log.error( String.format("SysStat.ReadDiskStat: Failed to get path for %s. Error: %s", FILE_DISK, ex.getMessage() ) );
            Log.debug( "Exception: ", ex);
        } catch( IOException ex) {
            Log.error( String.format("SysStat.ReadDiskStat: Failed to read file %s. Error: %s",FILE_DISK, ex.getMessage()) );
            Log.debug( "Exception: ", ex);
        }


    }
    /// <summary>
    /// Updates the percentage process time if we can.
    /// </summary>
    private void updatePercentageProcessorTime() {
        long system = currProcStat.system - lastProcStat.system;
        long idle = currProcStat.idle - lastProcStat.idle; 

        // The counters may be null if the lookup found nothing, so every update checks before use.
        if ( system > 0 && cpuPercentPFC != null ) {
            // The counter reads raw / base, so this is busy ticks as a percentage of all ticks.
            // For example, 30 busy and 70 idle ticks give 3000 / 100 = 30%. When no busy ticks
            // have passed, the counter keeps its previous value.
            cpuPercentPFC.setRawValue( system * 100);
            cpuPercentPFC.setRawBaseValue(system + idle );
        }
    }  
    /// <summary>
    /// Updates the available mbytes for the system.
    /// </summary>
    private void updateAvailableMBytes() {
        // Values are in kB, and the base of 1024 makes the counter read MB. For example, 1348764 +
        // 43512 + 1399624 = 2791900 kB, which is about 2726.5 MB.
        long value = memory.free + memory.buffers + memory.cached;
        if ( memAvailablePFC != null ) {
            memAvailablePFC.setRawValue( value );
            memAvailablePFC.setRawBaseValue( 1024 );
        }
    }
    /// <summary>
    /// Updates the percentage of memory in use.
    /// </summary>
    private void updateMemoryPercent() {
        long memAvail = memory.free + memory.buffers + memory.cached;
        if ( memory.total > memAvail && ( memory.total - memAvail ) > 0 && memPercentPFC != null )  {
            // Used memory is the total minus free, buffers and cached, as a percentage of the
            // total. For example, (3791208 - 2791900) * 100 / 3791208 is about 26.4%. When the
            // available memory is not below the total, the counter is left as it was.
            memPercentPFC.setRawValue( ( memory.total - memAvail ) * 100);
            memPercentPFC.setRawBaseValue( memory.total );
        }
    }
    /// <summary>
    /// Updates the Disk queue length for Disk devices.
    /// </summary>
    private void updateAvgDiskQueueLength() {
        long total = 0;
        long interval = currUptime - lastUptime;



        // A zero or negative interval skips the update, so the base is never zero from this path.
        if ( interval > 0 ) {
            for ( DiskStat currStat : currDiskStats ) {
                // A disk with no previous entry is compared against zeros, so its delta is its
                // total since boot.
                DiskStat lastStat = findDiskStat( currStat.dev, lastDiskStats );
                if ( lastStat == null )
                    lastStat = new DiskStat( currStat.dev );
                // Weighted I/O time is in milliseconds and the interval is in ticks, so scaling by
                // HZ here and by 1000 in the base gives an average queue length. For example, at
                // HZ 100 over one second the interval is 100 ticks; a 500 ms rise gives 500*100 /
                // (100*1000) = 0.5.
                long val = ( currStat.weightedTimeSpentDoingIo - lastStat.weightedTimeSpentDoingIo ) * HZ;
                if ( val > 0 )
                    total += val;
            }
            if ( diskAvgQueueLengthPFC != null ) {
                diskAvgQueueLengthPFC.setRawValue( total );
                diskAvgQueueLengthPFC.setRawBaseValue( interval * 1000);
            }
        }

    }      
    /// <summary>
    /// Update the total queue length for all devices
    /// </summary>
    private void updateTotalQueueLength() {
        long total = 0;
        for ( DiskStat currStat : currDiskStats ) {
            // This is an instantaneous sum of the I/Os currently in flight, not a delta. With a
            // base of 1, the counter reads the sum directly.
            total +=  currStat.numIosInProgress;
        }
        if ( diskTotalQueueLengthPFC != null ) {
            diskTotalQueueLengthPFC.setRawValue( total );
            diskTotalQueueLengthPFC.setRawBaseValue( 1);
        }
    }
    /// <summary>
    /// Updates the average number of disk seconds per transfer, and the number of transfers per second.
    /// </summary>
    private void updateAvgSecPerTransfer() {
        long totalNumIOCompleted = 0;
        double totalTimeSpentDoingIo = 0;
        for( DiskStat currStat : currDiskStats ) {
            DiskStat lastStat = findDiskStat( currStat.dev, lastDiskStats );
            if ( lastStat == null )
                lastStat = new DiskStat( currStat.dev );
            totalNumIOCompleted += ( currStat.numReadsCompleted - lastStat.numReadsCompleted  ) +
            ( currStat.numWritesCompleted - lastStat.numWritesCompleted );
            totalTimeSpentDoingIo += currStat.timeSpentDoingIo - lastStat.timeSpentDoingIo;
        }
        if ( diskAvgSecTfrPFC != null ) {
            // I/O time is in milliseconds, so multiplying the completed-I/O count by 1000 in the
            // base makes the ratio seconds per transfer. For example, 40 ms over 20 I/Os gives 40
            // / 20000 = 0.002 s.
            diskAvgSecTfrPFC.setRawValue( Math.round(totalTimeSpentDoingIo) );
            diskAvgSecTfrPFC.setRawBaseValue( totalNumIOCompleted * 1000 );            
        }
        if ( diskTfrPerSecPFC != null ) {
            // The interval is in ticks, so HZ in the value gives transfers per second.
            diskTfrPerSecPFC.setRawValue( totalNumIOCompleted * HZ );
            diskTfrPerSecPFC.setRawBaseValue( currUptime - lastUptime );
        }
    }   
}
