package com.pelvaro.cds.pluginloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvaro.cds.common.RefSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.junit.Test;

/**
 * The agent loads a plugin only from a jar that is signed and unchanged since: the WMI plugin's jar
 * as the build signs it loads; a copy without its signature, or with a class changed, does not.
 */
public class PluginProxyTest {

    private static final String Plugin = "com.pelvaro.dmc.wmi.WmiProxy";

    private static boolean load(File directory, RefSupport<String> error) {
        PluginProxy proxy = new PluginProxy();
        proxy.setPluginAssemblyPath(directory.getPath());
        proxy.setPluginAssemblyName(Plugin);
        proxy.setPluginAssemblyExtension(".jar");
        proxy.setPluginClassName(Plugin);
        return proxy.LoadPluginAndVerifyStrongNameSignature(directory.getPath(), error);
    }

    /** Copies the built jar into a folder of its own, leaving out the signature or changing a class. */
    private static File copy(boolean keepSignature, boolean changeAClass) throws Exception {
        File directory = Files.createTempDirectory("plugins").toFile();
        try (JarFile in = new JarFile(new File("target/plugins", Plugin + ".jar"));
             JarOutputStream out = new JarOutputStream(new FileOutputStream(new File(directory, Plugin + ".jar")))) {
            boolean changed = false;
            for (JarEntry entry : Collections.list(in.entries())) {
                String name = entry.getName();
                if (!keepSignature && name.startsWith("META-INF/PLUGINS.")) {
                    continue;
                }
                byte[] data = in.getInputStream(entry).readAllBytes();
                if (changeAClass && !changed && name.endsWith(".class")) {
                    data[data.length - 1] ^= 1;
                    changed = true;
                }
                out.putNextEntry(new JarEntry(name));
                out.write(data);
                out.closeEntry();
            }
        }
        return directory;
    }

    @Test
    public void onlyASignedUnchangedPluginJarIsLoaded() throws Exception {
        RefSupport<String> error = new RefSupport<String>();
        assertTrue(load(new File("target/plugins"), error));

        assertFalse(load(copy(false, false), error));
        assertEquals("Plugin assembly signature verification failed", error.getValue());

        error.setValue(null);
        assertFalse(load(copy(true, true), error));
        assertEquals("Plugin assembly signature verification failed", error.getValue());
    }
}
