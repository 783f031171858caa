/*
 * Loads one plugin jar, checks its signatures, instantiates its entry class and then relays
 * lifecycle calls, session events and command-queue traffic to it. The setters must run first,
 * because the file path and class name used by the load come only from them. A successful load
 * fills the plugin type and instance, and StartPlugin uses these to invoke the plugin's
 * no-argument startPlugin by reflection. Only a successful start sets the initialized flag, and
 * every notification, message and synchronous call checks that flag before forwarding to the
 * static SessionNotifications or CommandQueue. StopPlugin invokes stopPlugin when the plugin was
 * started or has faulted.
 */
package com.pelvaro.cds.pluginloader;

import com.pelvaro.cds.common.RefSupport;
import com.pelvaro.cds.common.commandqueueinterface.CommandQueue;
import com.pelvaro.cds.common.commandqueueinterface.PluginCommandQueueMessage;
import com.pelvaro.cds.common.commandqueueinterface.PluginCommon;
import com.pelvaro.cds.common.commandqueueinterface.PluginSynchronousMessageList;
import com.pelvaro.cds.common.commandqueueinterface.PluginSynchronousMessageResponseList;
import com.pelvaro.cds.common.commandqueueinterface.SessionNotifications;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Collections;
import java.util.Date;
import java.util.UUID;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.log4j.Logger;

/**
 * Represents a proxy to interact with the loaded plugin file. Loads the
 * plugin assembly and executes methods that the plugin exposes.
 */
public class PluginProxy implements IPluginProxy {
	
	// Logger
    private final static Logger Log = Logger.getLogger(PluginProxy.class);
    
    // PluginAssemblyPath property
    public String getPluginAssemblyPath() {
    	return pluginAssemblyPath;
    }
    public void setPluginAssemblyPath(String value) {
    	pluginAssemblyPath = value;
    }
    
    // PluginAssemblyName property
    public String getPluginAssemblyName() {
    	return pluginAssemblyName;
    }
    public void setPluginAssemblyName(String value) {
    	pluginAssemblyName = value;
    }
    
    // PluginAssemblyExtension property
    public String getPluginAssemblyExtension() {
    	return pluginAssemblyExtension;
    }
    public void setPluginAssemblyExtension(String value) {
    	pluginAssemblyExtension = value;
    }
    
    // PluginClassName property
    public String getPluginClassName() {
    	return pluginClassName;
    }
    public void setPluginClassName(String value) {
    	pluginClassName = value;
    }
    
    // PlugInFaulted property
    public boolean getPlugInFaulted() {
    	return plugInFaulted;
    }
    public void setPlugInFaulted(boolean value) {
    	plugInFaulted = value;
    }
    
    // PluginReceivesNotifications property
    private boolean getPluginReceivesNotifications() {
    	return pluginReceivesNotifications;
    }
    public void setPluginReceivesNotifications(boolean value) {
    	pluginReceivesNotifications = value;
    }
    
    // PluginServiceTypeName property
    public String getPluginServiceTypeName() {
    	return pluginServiceTypeName;
    }
    public void setPluginServiceTypeName(String value) {
    	pluginServiceTypeName = value;
    }
    
    // PluginNeedsCommandQueues property
    private boolean getPluginNeedsCommandQueues() {
    	return pluginNeedsCommandQueues;
    }
    public void setPluginNeedsCommandQueues(boolean value) {
    	pluginNeedsCommandQueues = value;
    }

    /**
     * Set together with m_PluginType by a successful load and null until then; StartPlugin
     * dereferences m_PluginType, so it must follow a load that returned true.
     */
    private Object m_PluginObject = null;
    private Class<?> m_PluginType = null;
    /**
     * Becomes true only after startPlugin returns without throwing; every forwarding method checks
     * it first.
     */
    private boolean m_PluginInitialized = false;
    
    private String pluginAssemblyPath;
    private String pluginAssemblyName;
    private String pluginAssemblyExtension;
    private String pluginClassName;
    /**
     * Set by a failed start or by the host; StopPlugin treats it as a reason to still call
     * stopPlugin.
     */
    private boolean plugInFaulted = false;
    private boolean pluginReceivesNotifications;
    private String pluginServiceTypeName;
    private boolean pluginNeedsCommandQueues;
    
    /**
     * Load the plugin from the file extracted from the plugin package and instantiate its plugin class,
     * once the file's signature is verified.
     * @return bool for whether the plugin was verified and loaded successfully.
     */
	@Override
	public boolean LoadPluginAndVerifyStrongNameSignature(String pluginDirectory, RefSupport<String> errorMessage)
	{
		// Becomes true only once the class is instantiated; every earlier failure returns false
		// directly after filling errorMessage.
		boolean result = false;
		File pluginJarFile = null;
		
		Log.trace(String.format("PluginProxy[%s].LoadPluginAndVerifyStrongNameSignature: Entry", getPluginAssemblyName()));

		// No separator is added before the extension, so it must carry its own dot: path
		// "/opt/plugins", name "Foo" and extension ".jar" give "/opt/plugins/Foo.jar" where the
		// separator is "/".
		String filePath = getPluginAssemblyPath() + File.separator + getPluginAssemblyName() + getPluginAssemblyExtension();
		try
		{
			pluginJarFile = new File(filePath);
			// A missing file stops here, before any URI, URL or jar is built.
			if (!pluginJarFile.exists()) {
				Log.error(String.format("PluginProxy[%s].LoadPluginAndVerifyStrongNameSignature: Plugin file '%s' not found.", getPluginAssemblyName(), filePath));
    			errorMessage.setValue("Plugin assembly not found");
    			return false;
			}
		}
		catch (NullPointerException ex)
		{
        	Log.error(String.format("PluginProxy[%s].LoadPluginAndVerifyStrongNameSignature: Plugin not found in plugin assembly path %s. Error: %s", 
        			getPluginAssemblyName(), getPluginAssemblyPath(), ex.getMessage()));
        	Log.debug("Exception: ", ex);
            errorMessage.setValue("Plugin assembly load returned null");
            return false;
		}

		Log.trace(String.format("PluginProxy[%s].LoadPluginAndVerifyStrongNameSignature: Loading plugin assembly", getPluginAssemblyName()));

		URI uri = null;
		try {
			// toURI resolves the path to an absolute file: URI, which is what the class loader URL
			// below is built from.
			uri = pluginJarFile.toURI();
		} 
		catch (SecurityException ex)
		{
			Log.error(String.format("PluginProxy[%s].LoadPluginAndVerifyStrongNameSignature: Could not construct URI for file %s. Error: %s", getPluginAssemblyName(), filePath, ex.getMessage()));
			Log.debug("Exception: ", ex);
            errorMessage.setValue("Conversion of plugin assembly path to URI failed");
            return false;
		}
		
		// A one-element final array lets the anonymous action below capture the URL after it has
		// been assigned in the try block.
		final URL[] url = new URL[1];
        try {
            url[0] = uri.toURL();
        } 
        catch ( IllegalArgumentException | MalformedURLException ex)
        {
			Log.error(String.format("PluginProxy[%s].LoadPluginAndVerifyStrongNameSignature: Could not construct URL from URI %s. Error: %s", getPluginAssemblyName(), uri.getPath(), ex.getMessage()));
			Log.debug("Exception: ", ex);
            errorMessage.setValue("Conversion of plugin assembly path to URL failed");
            return false;
        }
		
        // The jar must be signed, and each of its files must match the signature: reading an entry
        // that was changed after signing throws SecurityException.
        try (JarFile jar = new JarFile(pluginJarFile, true)) {
            // Collections.list copies the enumeration, so the loop can use the for-each form.
            for (JarEntry entry : Collections.list(jar.entries())) {
                // Signature files under META-INF are not themselves signed, and directories carry
                // no content, so neither is checked.
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                // A verifying JarFile checks an entry's digest only as its stream is read to the
                // end, so the bytes are drained into a discarding stream.
                try (InputStream in = jar.getInputStream(entry)) {
                    in.transferTo(OutputStream.nullOutputStream());
                }
                // Signers are known only after the full read above; null means the entry is
                // unsigned, and this includes every entry of a jar with no signature at all.
                if (entry.getCodeSigners() == null) {
                    throw new SecurityException(String.format("%s is not signed", entry.getName()));
                }
            }
        }
        catch (IOException | SecurityException ex) {
			Log.error(String.format("PluginProxy[%s].LoadPluginAndVerifyStrongNameSignature: Signature of plugin file %s not verified. Error: %s", getPluginAssemblyName(), filePath, ex.getMessage()));
			Log.debug("Exception: ", ex);
            errorMessage.setValue("Plugin assembly signature verification failed");
            return false;
        }

        URLClassLoader pluginJarUrl = null;
        try {
        	// The loader is built inside a privileged action, so the creation is checked against
        	// this code's own permissions rather than its callers'.
        	pluginJarUrl = AccessController.doPrivileged(new PrivilegedExceptionAction<URLClassLoader>()
        	{
				@Override
				public URLClassLoader run() throws SecurityException
				{
					// The parent is the loader of this code, and a URLClassLoader asks its parent
					// first, so classes the host already has resolve there rather than from the
					// plugin jar.
					return new URLClassLoader(url, this.getClass().getClassLoader());
				}
			});
        }
        catch (PrivilegedActionException ex) {
			Log.error(String.format("PluginProxy[%s].LoadPluginAndVerifyStrongNameSignature: Could get class loader. Error: %s", getPluginAssemblyName(), ex.getMessage()));
			Log.debug("Exception: ", ex);
            errorMessage.setValue("Could not get class loader");
            return false;
        }

        try {
			// Passing true runs the class's static initializers during this call, so a faulty
			// initializer fails here rather than at first use.
			m_PluginType = Class.forName(getPluginClassName(), true, pluginJarUrl);
			// Requires an accessible no-argument constructor; the instance is kept so that start
			// and stop can be invoked on it.
			m_PluginObject = m_PluginType.newInstance();
			result = true;
		} catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {
			// Closing the loader on failure releases the jar file. On success it stays open,
			// because the plugin loads its further classes through it.
			closeClassLoader(pluginJarUrl);
        	Log.error(String.format("PluginProxy[%s].LoadPluginAndVerifyStrongNameSignature: ClassName %s not found in plugin assembly. Error: %s", 
        			getPluginAssemblyName(), getPluginClassName(), e.getMessage()));
        	Log.debug("Exception: ", e);
            errorMessage.setValue(String.format("ClassName %s not found in plugin assembly. Error: %s", getPluginClassName(), e.getMessage()));
            return false;
		}

		Log.trace(String.format("PluginProxy[%s].LoadPluginAndVerifyStrongNameSignature: Exit", getPluginAssemblyName()));
		return result;
	}
	
    /// <summary>
    /// Call the StartPlugin method of the plugin
    /// </summary>
    @Override
	public void StartPlugin() {
    	Log.trace(String.format("PluginProxy[%s].StartPlugin: Entry", getPluginAssemblyName()));

		Method startPluginMethod = null;
		try {
			// getMethod finds only a public no-argument startPlugin, including one that is
			// inherited.
			startPluginMethod = m_PluginType.getMethod("startPlugin");
		} catch (NoSuchMethodException | SecurityException e) {
        	Log.error(String.format("PluginProxy[%s].StartPlugin: StartPlugin method not found in plugin assembly or Security Exception. Error: %s", 
        			getPluginAssemblyName(), e.getMessage()));
        	Log.debug("Exception: ", e);
		}
		// When the lookup failed, neither the initialized flag nor the fault flag changes, so
		// later calls see the plugin as never started.
		if (startPluginMethod != null) {
        	try {
        		// InvocationTargetException wraps anything thrown by the plugin's own startPlugin;
        		// that marks the plugin faulted and leaves it uninitialized.
        		startPluginMethod.invoke(m_PluginObject);
        		m_PluginInitialized = true;
			} catch (IllegalAccessException | IllegalArgumentException
					| InvocationTargetException e) {
				setPlugInFaulted(true);
	        	Log.error(String.format("PluginProxy[%s].StartPlugin: StartPlugin failed. Error: %s", getPluginAssemblyName(), e.getMessage()));
	        	Log.debug("Exception: ", e);
			}
		} else {
        	Log.error(String.format("PluginProxy[%s].StartPlugin: StartPlugin method not found in plugin assembly", getPluginAssemblyName()));
		}

		Log.trace(String.format("PluginProxy[%s].StartPlugin: Exit", getPluginAssemblyName()));
	}

    /// <summary>
    /// Call the StopPlugin method of the plugin
    /// </summary>
    @Override
	public void StopPlugin() {
    	Log.trace(String.format("PluginProxy[%s].StopPlugin: Entry", getPluginAssemblyName()));

    	// A plugin whose start failed is faulted, not initialized; it is still stopped, to release what it started.
    	if (m_PluginInitialized || getPlugInFaulted()) {

    		// Guards against a plugin that has faulted through the setter without ever having been
    		// loaded.
    		if (m_PluginObject != null && m_PluginType != null) {

    			Method stopPluginMethod = null;
    			try {
    				stopPluginMethod = m_PluginType.getMethod("stopPlugin");
	        	} catch (NoSuchMethodException | SecurityException e) {
	        		Log.error(String.format("PluginProxy[%s].StopPlugin: StopPlugin method not found in the plugin assembly or Security Exception occurred. Error: %s", 
	        				getPluginAssemblyName(), e.getMessage()));
	        		Log.debug("Exception: ", e);
				}

        		if (stopPluginMethod == null) {
    				Log.error(String.format("PluginProxy[%s].StopPlugin: StopPlugin method not found in the plugin assembly", getPluginAssemblyName()));
        		} else {
    				try {
						// A failure here is only logged and leaves both flags as they were.
						stopPluginMethod.invoke(m_PluginObject);
    				} catch (IllegalAccessException | IllegalArgumentException
							| InvocationTargetException e) {
						Log.error(String.format("PluginProxy[%s].StopPlugin: Plugin already terminated before StopPlugin was invoked or failed to stop. Error: %s", 
								getPluginAssemblyName(), e.getMessage()));
						Log.debug("Exception: ", e);
					}
        		}
    		} else {
				Log.error(String.format("PluginProxy[%s].StopPlugin: Plugin object not initialized yet", getPluginAssemblyName()));
    		}
    	} else {
			Log.error(String.format("PluginProxy[%s].StopPlugin: Plugin was not started, can't execute StopPlugin", getPluginAssemblyName()));
    	}
    	
		Log.trace(String.format("PluginProxy[%s].StopPlugin: Exit", getPluginAssemblyName()));
	}

    /// <summary>
    /// Notifies the plugin of a PluginRegistrationEvent event.
    /// </summary>
    @Override
	public void NotifyPluginOfRegistrationEvent(PluginCommon.PluginRegistrationEvent pluginRegistrationEvent)
    {
    	Log.trace(String.format("PluginProxy[%s].NotifyPluginOfRegistrationEvent: Entry", getPluginAssemblyName()));

    	// Delivery requires both a successful start and the notifications flag. A plugin that
    	// started with the flag off also gets the "not started" log line, and its event is
    	// dropped.
    	if (m_PluginInitialized && getPluginReceivesNotifications()) {
    		// The plugin instance is not passed; the event goes to the static
    		// SessionNotifications, and this method decides only whether to forward it.
    		SessionNotifications.NotifyRegistrationEvent(pluginRegistrationEvent);
    	} else {
    		Log.error(String.format("PluginProxy[%s].PluginRegistrationEvent: Plugin was not started, can't deliver notification", getPluginAssemblyName()));
    	}

    	Log.trace(String.format("PluginProxy[%s].PluginRegistrationEvent: Exit", getPluginAssemblyName()));
    }

    /// <summary>
    /// Notifies the plugin of a PluginConnectEvent event.
    /// </summary>
    @Override
	public void NotifyPluginOfConnectEvent(PluginCommon.PluginProtocol pluginProtocol) {
    	Log.trace(String.format("PluginProxy[%s].NotifyPluginOfConnectEvent: Entry", getPluginAssemblyName()));

    	// Same gate as the registration event: started and flagged for notifications, otherwise
    	// the event is logged and dropped.
    	if (m_PluginInitialized && getPluginReceivesNotifications()) {
    		SessionNotifications.NotifyConnectEvent(pluginProtocol);
    	} else {
    		Log.error(String.format("PluginProxy[%s].NotifyPluginOfConnectEvent: Plugin was not started, can't deliver notification", getPluginAssemblyName()));
    	}

    	Log.trace(String.format("PluginProxy[%s].NotifyPluginOfConnectEvent: Exit", getPluginAssemblyName()));
	}

    /// <summary>
    /// Notifies the plugin of a PluginPluginSessionEvent event.
    /// </summary>
    @Override
    public void NotifyPluginOfSessionEvent(UUID sessionKey, PluginCommon.PluginSessionEvent sessionEventType, 
    									   PluginCommon.PluginTerminateReasonCode reasonCode)
    {    	
    	Log.trace(String.format("PluginProxy[%s].NotifyPluginOfSessionEvent: Entry", getPluginAssemblyName()));
    	
    	// Same gate as the other notifications; the session key, event type and reason code are
    	// forwarded unchanged.
    	if (m_PluginInitialized && getPluginReceivesNotifications()) {
    		SessionNotifications.NotifySessionEvent(sessionKey, sessionEventType, reasonCode);    		
    	} else {
    		Log.error(String.format("PluginProxy[%s].NotifyPluginOfSessionEvent: Plugin was not started, can't deliver notification", getPluginAssemblyName()));
    	}
    	    	
    	Log.trace(String.format("PluginProxy[%s].NotifyPluginOfSessionEvent: Exit", getPluginAssemblyName()));
	}

    /// <summary>
    /// Notifies the plugin of a PluginAppEvent event.
    /// </summary>
    @Override
	public void NotifyPluginOfAppEvent(UUID sessionKey, PluginCommon.PluginAppEvent appEventType, String windowName)
    {   	
    	Log.trace(String.format("PluginProxy[%s].NotifyPluginOfAppEvent: Entry", getPluginAssemblyName()));
    	
    	// Same gate; the window name is passed through as given, including null.
    	if (m_PluginInitialized && getPluginReceivesNotifications()) {
    		SessionNotifications.NotifyAppEvent(sessionKey, appEventType, windowName);    		
    	} else {
    		Log.error(String.format("PluginProxy[%s].NotifyPluginOfAppEvent: Plugin was not started, can't deliver notification", getPluginAssemblyName()));
    	}

    	Log.trace(String.format("PluginProxy[%s].NotifyPluginOfAppEvent: Exit", getPluginAssemblyName()));
	}

    /// <summary>
    /// Notifies the plugin of a PluginPrepareSessionEvent event.
    /// </summary>
    @Override
	public void NotifyPluginOfPrepareSessionEvent(UUID sessionKey, boolean isReconnect, String domain, String username,
			String launchToken, boolean success) {
    	Log.trace(String.format("PluginProxy[%s].NotifyPluginOfPrepareSessionEvent: Entry", getPluginAssemblyName()));
    	
    	// Same gate; all six arguments are forwarded unchanged, including the success flag.
    	if (m_PluginInitialized && getPluginReceivesNotifications()) {
    		SessionNotifications.NotifyPrepareSessionEvent(sessionKey, isReconnect, domain, username, launchToken, success);
    	} else {
    		Log.error(String.format("PluginProxy[%s].NotifyPluginOfPrepareSessionEvent: Plugin was not started, can't deliver notification", getPluginAssemblyName()));
    	}

    	Log.trace(String.format("PluginProxy[%s].NotifyPluginOfPrepareSessionEvent: Exit", getPluginAssemblyName()));
	}

    /// <summary>
    /// Notifies the plugin of a PluginValidateSessionEvent event.
    /// </summary>
    @Override
	public void NotifyPluginOfValidateSessionEvent(UUID sessionKey,
			PluginCommon.PluginValidateTicketExchangeResult pluginValidateTicketExchangeResult,
			Date validationResponseTimeStamp, boolean isFromFix) {
    	Log.trace(String.format("PluginProxy[%s].NotifyPluginOfValidateSessionEvent: Entry", getPluginAssemblyName()));
    	
    	// Same gate; the result and timestamp are passed through without being checked.
    	if (m_PluginInitialized && getPluginReceivesNotifications()) {
    		SessionNotifications.NotifyValidateSessionEvent(sessionKey, pluginValidateTicketExchangeResult, 
    														validationResponseTimeStamp, isFromFix);
    	} else {
    		Log.error(String.format("PluginProxy[%s].NotifyPluginOfValidateSessionEvent: Plugin was not started, can't deliver notification", getPluginAssemblyName()));
    	}

    	Log.trace(String.format("PluginProxy[%s].NotifyPluginOfValidateSessionEvent: Exit", getPluginAssemblyName()));
	}

    /// <summary>
    /// Deliver the message to the plugin through the command queue.
    /// </summary>
    /// <param name="message">The message to deliver to the plugin.</param>
    @Override
	public void DeliverMessageToPlugin(PluginCommandQueueMessage message)
    {    	
    	Log.trace(String.format("PluginProxy[%s].DeliverMessageToPlugin: Entry", getPluginAssemblyName()));
        
    	// Gated on the command-queue flag rather than the notifications flag, so a plugin may
    	// receive messages without notifications, or the reverse.
    	if (m_PluginInitialized && getPluginNeedsCommandQueues()) {    		
            // The plugin's class name is the key that selects its queue, so two proxies with the
            // same class name address the same queue.
            CommandQueue.deliverMessageToPlugin(getPluginClassName(), message);   		
    	} else {
    		Log.error(String.format("PluginProxy[%s].DeliverMessageToPlugin: Plugin was not started, can't deliver notification", getPluginAssemblyName()));
    	}
    	
    	Log.trace(String.format("PluginProxy[%s].DeliverMessageToPlugin: Exit", getPluginAssemblyName()));
    }
    
    /// <summary>
    /// Call a synchronous method on the plugin.
    /// </summary>
    /// <param name="synchronousMessageList">Contains list of methods to call synchronously on the plugin.</param>
    /// <exception name="NullPointerException">Thrown if synchronousMessageList is null.</exception>
    @Override
	public PluginSynchronousMessageResponseList CallPluginSynchronousMethod(
	        PluginSynchronousMessageList synchronousMessageList)
    {  	
    	Log.trace(String.format("PluginProxy[%s].CallPluginSynchronousMethod: Entry", getPluginAssemblyName()));
    	
    	// The null check comes before the start check, so a null list throws even when the plugin
    	// was never started.
    	if (synchronousMessageList == null) {
    		Log.error(String.format("PluginProxy[%s].CallPluginSynchronousMethod: messageList argument null", getPluginAssemblyName()));
            throw new NullPointerException("synchronousMessageList");
    	}

        PluginSynchronousMessageResponseList pluginResponseList = null;
    	
    	// Only the start flag is checked here, not the command-queue flag.
    	if (m_PluginInitialized) {
    		pluginResponseList = CommandQueue.callSynchronousMethodOnPlugin(getPluginClassName(), synchronousMessageList);    		
    	} else {
    		Log.error(String.format("PluginProxy[%s].CallPluginSynchronousMethod: Plugin was not started, can't deliver notification", getPluginAssemblyName()));
    	}
    	
    	Log.trace(String.format("PluginProxy[%s].CallPluginSynchronousMethod: Exit", getPluginAssemblyName()));

    	// Null when the plugin was not started, so callers must handle a null result.
    	return pluginResponseList;
    }

    /**
     * Close failures are logged only at debug level, so they never replace the load error that the
     * caller reports.
     */
    private void closeClassLoader(URLClassLoader loader) {
    	try {
    		loader.close();
    	} catch (IOException ex) {
    		Log.debug("Exception: ", ex);
    	}
    }
}
