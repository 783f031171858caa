/*
 * Each test starts from a freshly reset database and writes keys through one Registry. It closes
 * that registry and reads back through a new one, so values must persist beyond a single instance.
 * Cases covered are typed values and defaults, case-insensitive paths and names, opening without
 * creating, deleting a subtree next to a similarly named sibling, a flush failure, and selective
 * clearing of session settings.
 */
package com.pelvaro.cds.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.pelvaro.cds.brokeragent.PolicyWriter;
import com.pelvaro.cds.brokeragent.SessionParametersAccessors;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import org.junit.Before;
import org.junit.Test;

/**
 * The registry emulation over PostgreSQL, as the programs use it: Registry and RegistryKey on the
 * DbPreferences store selected by java.util.prefs.PreferencesFactory (see the surefire settings).
 */
public class RegistryTest {

    @Before
    public void freshRegistry() throws Exception {
        // The reset runs per test, not per class, so keys written by one test cannot satisfy
        // another test's lookups.
        TestRegistry.reset();
    }

    @Test
    public void valuesRoundTripByType() {
        Registry registry = new Registry();
        IRegistryKey key = registry.localMachine(true).createSubkey("Software/Test/Agent");
        key.setValue("Port", 8080);
        key.setValue("Name", "vda1");
        key.setValue("Controllers", new String[] {"ddc1", "ddc2"});
        key.close();
        // Closing first makes the reads below come from the store, through a second Registry.
        registry.close();

        registry = new Registry();
        // The path differs in case from the one written, and it still resolves; value names match
        // the same way, since "port" finds "Port".
        IRegistryKey read = registry.localMachine().openSubkey("SOFTWARE/test/AGENT");
        assertNotNull(read);
        assertEquals(Integer.valueOf(8080), read.getValue("port", Integer.class));
        assertEquals("vda1", read.getValue("Name", String.class));
        assertArrayEquals(new String[] {"ddc1", "ddc2"}, read.getValue("Controllers", String[].class));
        // The three-argument getValue returns the given default when the value is absent.
        assertEquals("fallback", read.getValue("Missing", "fallback", String.class));
        registry.close();
    }

    @Test
    public void missingKeysAreNotCreatedByOpening() {
        Registry registry = new Registry();
        assertNull(registry.localMachine().openSubkey("Software/Test/Missing"));
        // Even a writable open returns null for a missing key rather than creating it.
        assertNull(registry.localMachine(true).openSubkey("Software/Test/Missing", true));
        registry.close();
    }

    @Test
    public void childrenAreListedWhateverTheCaseOfTheParentsName() {
        Registry registry = new Registry();
        registry.localMachine(true).createSubkey("Software/Test/Agent").close();
        registry.localMachine(true).createSubkey("Software/Test/Agent/Child").close();
        IRegistryKey read = registry.localMachine().openSubkey("SOFTWARE/test/AGENT");
        // The child keeps the case it was created with, although the parent was opened in another
        // case.
        assertArrayEquals(new String[] {"Child"}, read.getSubkeyNames());
        read.close();
        registry.close();
    }

    @Test
    public void deletingAKeyLeavesASiblingThatDiffersAtAnUnderscore() {
        Registry registry = new Registry();
        IRegistryKey root = registry.localMachine(true);
        root.createSubkey("Software/Test").close();
        root.createSubkey("Software/Test/A_B").close();
        root.createSubkey("Software/Test/AxB").close();
        IRegistryKey test = root.openSubkey("Software/Test", true);
        // Only A_B may go. AxB differs from it just where the underscore stands, so a match
        // treating "_" as any one character, as SQL LIKE does, would remove both.
        test.deleteSubkeyTree("A_B");
        test.close();
        assertNull(root.openSubkey("Software/Test/A_B"));
        assertNotNull(root.openSubkey("Software/Test/AxB"));
        registry.close();
    }

    @Test
    public void aValueThatCouldNotBeWrittenIsReportedByTheNextFlush() {
        // a node whose key is not written yet holds no values
        Preferences node = Preferences.systemRoot().node("Software/Test/NotFlushed");
        // The put succeeds in memory; the failure to store it surfaces only at flush.
        node.putInt("Port", 8080);
        assertThrows(BackingStoreException.class, node::flush);
    }

    @Test
    public void cleaningASessionsSettingsKeepsTheOtherValuesOfTheirKey() {
        // Builds session 7's Connection key under the same second path segment as VdaRegistryRoot.
        String connection = String.format("Software/%s/Ica/Session/7/Connection", LDAPSearch.VdaRegistryRoot.split("/")[1]);
        Registry registry = new Registry();
        IRegistryKey key = registry.localMachine(true).createSubkey(connection);
        // IcaRTT is written directly, not through PolicyWriter, and must survive the clean.
        key.setValue("IcaRTT", 42);
        key.close();
        registry.close();
        // ClientName goes through PolicyWriter for session 7; the read below expects it in the
        // same Connection key as IcaRTT.
        PolicyWriter.setSetting(SessionParametersAccessors.class, 7, "ClientName", "client1");

        // Must remove ClientName only: the key and IcaRTT stay, as the reads below require.
        PolicyWriter.cleanRegistry(SessionParametersAccessors.class, 7);

        registry = new Registry();
        IRegistryKey read = registry.localMachine().openSubkey(connection);
        assertNotNull(read);
        assertEquals(Integer.valueOf(42), read.getValue("IcaRTT", Integer.class));
        assertNull(read.getValue("ClientName", String.class));
        registry.close();
    }
}
