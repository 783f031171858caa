/*
 * Maps a URL onto a class loader resource: openConnection looks up the URL's path in the held
 * loader and returns the connection of the resource it finds.
 */
package com.pelvaro.cds.common;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Opens "classpath:NAME" URLs as the resource NAME of the given class loader.
 */
public class AgentURLStreamHandler extends URLStreamHandler {

    private final ClassLoader m_classLoader;

    public AgentURLStreamHandler(ClassLoader classLoader) {
        m_classLoader = classLoader;
    }

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        final URL resource = m_classLoader.getResource(url.getPath());
        // A missing resource fails here with IOException rather than null.
        if (resource == null) {
            throw new IOException(String.format("AgentURLStreamHandler.openConnection: Resource '%s' not found", url.getPath()));
        }
        return resource.openConnection();
    }
}
