package com.pelvaro.cds.brokeragent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pelvaro.cds.common.IPerformanceCounter;
import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.PerformanceCounter;
import com.pelvaro.cds.common.PerformanceCounterCategory;
import com.pelvaro.cds.common.PerformanceCounterName;
import com.pelvaro.cds.common.PerformanceCounterType;
import com.pelvaro.cds.common.PerformanceCounters;
import com.pelvaro.cds.common.Registry;
import com.pelvaro.cds.protocol.controller.registrar.LoadRuleIndex;
import com.pelvaro.cds.protocol.controller.registrar.Ping2Request;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.controller.ControllerStandIn;

/**
 * The heartbeat (Ping2) carries the load index of LoadBalancingMultiSession, with the CPU,
 * memory and disk rules sampling this machine (/proc), and it follows the machine's load: busy
 * threads take the CPU rule to full load, memory taken raises the memory rule, synchronous writes
 * raise the disk rule. MonitorManager counts each heartbeat among the messages to the controller.
 */
public class LoadIndexTest {

    private static final int HeartbeatMs = 2000;
    private static ControllerStandIn controller;

    @BeforeClass
    public static void start() throws Exception {
        TestAgent.seedRegistry();
        // The CPU rule is on by default; the memory and disk rules are turned on by policy: full
        // load at 90% of the memory and at an average disk queue of 8.
        Registry registry = new Registry();
        IRegistryKey policy = registry.localMachine(true).createSubkey("Software/Policies/" + TestAgent.Vendor + "/LoadManagement");
        policy.setValue("MemoryUsage", 90);
        policy.setValue("DiskUsage", 8);
        policy.close();
        registry.close();
        TestAgent.startAgent();
        // after the agent, whose start replaces the JVM's login configuration
        controller = TestAgent.startController(HeartbeatMs);
    }

    @AfterClass
    public static void stop() {
        TestAgent.stop(controller);
    }

    @Test
    public void theHeartbeatCarriesTheLoadIndexOfThisMachine() throws Exception {
        // The heartbeat comes at the controller's period from its third Ping2 on.
        assertTrue("heartbeats", TestAgent.waitFor(() -> controller.getCalls("Ping2").size() >= 5, 120000));
        List<Map<String, Integer>> idle = loads(3);
        for (Map<String, Integer> load : idle) {
            for (String rule : new String[] {"CPU", "Memory", "Disk"}) {
                assertNotNull(rule + " in " + load, load.get(rule));
                assertTrue(rule + " in " + load, load.get(rule) >= 0 && load.get(rule) <= 10000);
            }
        }

        // Busy threads on every processor: the CPU rule reaches full load (90% by default).
        AtomicBoolean busy = new AtomicBoolean(true);
        List<Thread> threads = new ArrayList<Thread>();
        for (int i = 0; i < Runtime.getRuntime().availableProcessors(); i++) {
            Thread thread = new Thread(() -> {
                long spins = 0;
                while (busy.get()) {
                    spins++;
                }
            });
            thread.setDaemon(true);
            thread.start();
            threads.add(thread);
        }
        try {
            assertTrue("CPU at full load", TestAgent.waitFor(() -> lastLoad().get("CPU") >= 9500, 40000));
        } finally {
            busy.set(false);
        }

        // Memory taken (an eighth of the machine's, at most 3 GB): the memory rule rises by the
        // share of it between no load (768 MB) and full load (90%), less what others give back meanwhile.
        long installedMb = ((com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean()).getTotalMemorySize() >> 20;
        int takenMb = (int) Math.min(3072, installedMb / 8);
        int expectedRise = (int) (10000L * takenMb / (installedMb * 9 / 10 - 768));
        int before = median(loads(3), "Memory");
        List<byte[]> taken = new ArrayList<byte[]>();
        for (int i = 0; i < takenMb / 64; i++) {
            byte[] chunk = new byte[64 << 20];
            for (int j = 0; j < chunk.length; j += 4096) {
                chunk[j] = 1;
            }
            taken.add(chunk);
        }
        assertTrue("memory from " + before + " up by about " + expectedRise,
                TestAgent.waitFor(() -> lastLoad().get("Memory") >= before + expectedRise / 2, 30000));
        taken.clear();

        // Synchronous writes: the disk rule rises above an idle disk.
        AtomicBoolean writing = new AtomicBoolean(true);
        File file = File.createTempFile("load", ".bin");
        Thread writer = new Thread(() -> {
            try (RandomAccessFile out = new RandomAccessFile(file, "rws")) {
                byte[] block = new byte[1 << 20];
                while (writing.get()) {
                    out.seek(0);
                    for (int i = 0; i < 64 && writing.get(); i++) {
                        out.write(block);
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        writer.start();
        try {
            assertTrue("disk busy", TestAgent.waitFor(() -> lastLoad().get("Disk") > 0, 40000));
        } finally {
            writing.set(false);
            writer.join();
            file.delete();
        }

        // MonitorManager counts each Ping2 among the asynchronous messages to the controller.
        IPerformanceCounter toController = PerformanceCounters.getInstance().findPerformanceCounter(
                PerformanceCounterCategory.valueOf(TestAgent.Vendor + "BrokerAgent"), PerformanceCounterName.BrokerAgentMessageCountToBrokerAsynchronous);
        assertNotNull(toController);
        int pings = controller.getCalls("Ping2").size();
        assertTrue(toController.getRawValue() + " messages for " + pings + " heartbeats", toController.getRawValue() >= pings);
        IPerformanceCounter registrations = PerformanceCounters.getInstance().findPerformanceCounter(
                PerformanceCounterCategory.valueOf(TestAgent.Vendor + "BrokerAgent"), PerformanceCounterName.BrokerAgentNumOfRegistrations);
        assertEquals(controller.getCalls("Register").size(), registrations.getRawValue());
    }

    @Test
    public void aRateCounterReportsCountsPerSecond() throws Exception {
        PerformanceCounter counter = new PerformanceCounter(PerformanceCounterCategory.NONE,
                PerformanceCounterName.BrokerAgentNotificationsPerSecond, false, PerformanceCounterType.RateOfCountsPerSecond64);
        counter.setRawValue(0);
        counter.setRawValue(100);
        Thread.sleep(2000);
        assertEquals(50.0, counter.nextValue(), 10.0);
    }

    /** The load indexes of the next heartbeats, by rule name. */
    private static List<Map<String, Integer>> loads(int count) throws Exception {
        int seen = controller.getCalls("Ping2").size();
        assertTrue("heartbeats", TestAgent.waitFor(() -> controller.getCalls("Ping2").size() >= seen + count, 30000));
        List<Map<String, Integer>> loads = new ArrayList<Map<String, Integer>>();
        List<ControllerStandIn.Call> pings = controller.getCalls("Ping2");
        for (ControllerStandIn.Call ping : pings.subList(seen, seen + count)) {
            loads.add(load((Ping2Request) ping.request));
        }
        return loads;
    }

    private static Map<String, Integer> lastLoad() {
        List<ControllerStandIn.Call> pings = controller.getCalls("Ping2");
        return load((Ping2Request) pings.get(pings.size() - 1).request);
    }

    private static Map<String, Integer> load(Ping2Request ping) {
        Map<String, Integer> load = new HashMap<String, Integer>();
        if (ping.getLoad() != null) {
            for (LoadRuleIndex index : ping.getLoad().getLoadRuleIndex()) {
                load.put(index.getRuleName(), (int) index.getLoad());
            }
        }
        return load;
    }

    private static int median(List<Map<String, Integer>> loads, String rule) {
        List<Integer> values = new ArrayList<Integer>();
        for (Map<String, Integer> load : loads) {
            values.add(load.get(rule));
        }
        Collections.sort(values);
        return values.get(values.size() / 2);
    }
}
