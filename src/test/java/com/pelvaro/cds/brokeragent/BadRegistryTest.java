package com.pelvaro.cds.brokeragent;

import static org.junit.Assert.assertTrue;

import com.pelvaro.cds.common.TestRegistry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

/**
 * Without its registry key the agent reports the bad registry, retries, and gives up when it is
 * told to stop while waiting.
 */
public class BadRegistryTest {

    @Test
    public void missingAgentKeyIsReportedAndRetried() throws Exception {
        TestRegistry.reset();
        final List<String> messages = new CopyOnWriteArrayList<String>();
        Logger.getRootLogger().addAppender(new AppenderSkeleton() {
            @Override
            protected void append(LoggingEvent event) {
                messages.add(event.getRenderedMessage());
            }

            @Override
            public void close() {
            }

            @Override
            public boolean requiresLayout() {
                return false;
            }
        });

        Thread main = new Thread(() -> App.main(new String[0]));
        main.start();
        assertTrue(TestAgent.waitFor(() -> messages.stream().anyMatch(m -> m.contains("Retrying in 15 seconds (attempt 1)")), 20000));

        // The stop sets the shutdown event; the interrupted retry wait then gives up.
        App.get().stop();
        main.interrupt();
        main.join(10000);
        assertTrue(messages.stream().anyMatch(m -> m.startsWith("The broker agent failed to start because its registry configuration could not be found")));
    }
}
