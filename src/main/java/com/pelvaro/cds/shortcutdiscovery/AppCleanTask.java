/*
 * Clears the cached start-menu shortcut list, then deletes each entry in the converted-icon
 * directory. AppCleanScheduler runs it after the cache expiry delay. An IOException is logged and
 * not rethrown.
 */
package com.pelvaro.cds.shortcutdiscovery;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.log4j.Logger;

/**
 * Task to clean the application list cache and the converted .ico files.
 *
 */
class AppCleanTask implements Runnable
{
    private static final Logger Log = Logger.getLogger(AppCleanTask.class);
    
    @Override
    public void run()
    {
        Log.debug(String
                .format("AppCleanThread.run: run clean up thread to delete the application cache."));
        
        // set cached application list to be null
        ShortcutEnumerator.setListStartMenuShortcut(null);
        
        Log.debug(String
                .format("AppCleanThread.run: run clean up thread to delete the converted .ico file under %s.",
                        "/tmp/xdl/icons/apps"));
        
        // delete all the converted .ico files.
        try
        {
            Path iconDir = Paths.get("/tmp/xdl/icons/apps");
            // If the directory is missing, newDirectoryStream throws NoSuchFileException, an
            // IOException, and only the error is logged. Try-with-resources closes the stream on
            // every path.
            try (DirectoryStream<Path> stream = Files.newDirectoryStream(iconDir))
            {
                for (Path iconFile : stream)
                {
                    // Returns false if the entry is already gone. A non-empty subdirectory throws
                    // here, which ends the loop and leaves the remaining files in place.
                    boolean bRet = Files.deleteIfExists(iconFile);
                    Log.debug(String
                            .format("AppCleanScheduler.run:  clean icon file %s returns %b",
                                    iconFile.toString(),
                                    bRet));
                }
            }
        }
        catch (IOException e)
        {
            Log.error(String.format("AppCleanScheduler.run:  Failed with exception: %s",
                    e.getMessage()));
            Log.debug("Exception: ", e);
        }
    }
}
