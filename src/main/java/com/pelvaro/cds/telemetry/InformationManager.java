package com.pelvaro.cds.telemetry;

import com.pelvaro.cds.adsupport.IADSupportProvider;
import com.pelvaro.cds.common.AgentUtils;
import com.pelvaro.cds.common.IRegistry;
import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.Registry;
import com.pelvaro.cds.common.TelemetryConstants;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Holds the agent settings. The port is read once, in the constructor. The DNS name and the
 * Kerberos paths are read on first use and kept only when non-empty, so an empty result is looked
 * up again on the next call.
 */
public class InformationManager implements  IInformationManager {
    // log4j object
    private static final Logger Log = Logger.getLogger(InformationManager.class);

    /**
     * Ensures close() releases the keys at most once.
     */
    private boolean m_Disposed;

    /// The persistent data location.
    private String m_PersistentDataLocation;

    /// The fqdn.
    private String m_ComputerDnsName;

    ///  The Port number.
    private int m_PortNumber;

    private String m_Krb5TicketCacheSpec;

    private String m_Krb5Keytab;

    private String m_Krb5Conf;

    /// The registry key.
    private IRegistryKey m_RegistryKey;

    ///  Sets or gets Active Directory Provider
    private IADSupportProvider m_AdProvider;

    private String registryPolicyName;
    IRegistryKey policyRegistryKey;

    /// <summary>
    /// Creates a new <see cref="InformationManager"/> object.
    /// </summary>
    public InformationManager(IRegistryKey registryKey, IRegistryKey policyRegistryKey) {
        // Either key may be null. The Kerberos getters then try to open it again themselves.
        setRegistryKey(registryKey);
        setPolicyRegistryReadKey(policyRegistryKey);
        // Uses port 7502 when TelemetryServicePort is missing, zero, or not parseable as hex.
        setPortNumber();
    }

    public String getRegistryPolicyName() {
        return registryPolicyName;
    }

    public IRegistryKey getRegistryReadKey() {
        return this.getRegistryKey();
    }

    public IRegistryKey getPolicyRegistryReadKey()
    {
        return policyRegistryKey;
    }

    private void setPolicyRegistryReadKey(IRegistryKey key)
    {
        policyRegistryKey = key;
    }


    public IRegistryKey getRegistryKey() {
        return m_RegistryKey;
    }

    private void setRegistryKey(IRegistryKey value) {
        m_RegistryKey = value;
    }



    /// Perform app-defined tasks associated with freeing, releasing, or resetting unmanaged resources.
    public void close() {
        Log.trace("InformationManager.Close: Enter");

        if (m_Disposed) {
            Log.trace("InformationManager.Close: Exit, already disposed.");
            return;
        }

        // Marked disposed before closing, so a failure part way still counts as closed. An
        // exception from the first key skips the second, and it is only logged.
        m_Disposed = true;

        // Dispose of resources held by this instance.
        try {
            if (getRegistryKey() != null) {
                getRegistryKey().close();
            }

            if (getPolicyRegistryReadKey() != null) {
                getPolicyRegistryReadKey().close();
            }
        } catch (Exception ex) {
            Log.error(String.format("InformationManager.Close: Failed. Error: %s", ex.getMessage()));
            Log.debug("Exception: ", ex);
        }

        Log.trace("InformationManager.Close: Exit");
    }

    /// <summary>
    /// Gets or sets Active Directory Provider
    /// </summary>
    public IADSupportProvider getAdProvider() {
        return m_AdProvider;
    }

    public void setAdProvider(IADSupportProvider value) {
        m_AdProvider = value;
    }

    /// <summary>
    /// Gets the computer fqdn
    /// </summary>
    /// <value>The computer DNS name.</value>
    public String getComputerDnsName() {
        // Runs the hostname script again on every call until it yields a non-empty value.
        if (StringUtils.isEmpty(m_ComputerDnsName)) {
            m_ComputerDnsName = queryHostnameFqdn();
            Log.debug(m_ComputerDnsName);
        }

        return m_ComputerDnsName;
    }

    /// <summary>
    /// Gets the port number.
    /// </summary>
    /// <value>The port number.</value>
    public int getPortNumber() {
        return m_PortNumber;
    }

    /// <summary>
    /// Sets the port number.
    /// </summary>
    private void setPortNumber() {
        m_PortNumber = RegistryUtil.getRegIntValue(TelemetryConstants.TELEMETRY_SERVICE_PORT_DEFAULT,
                "HKLM\\Software\\Citrix\\VirtualDesktopAgent", TelemetryConstants.TELEMETRY_SERVICE_REG_KEY);
    }



    /// <summary>
    /// Gets the persistent data location.
    /// </summary>
    /// <value>The persistent data location.</value>
    public String getPersistentDataLocation() {
        return m_PersistentDataLocation;
    }

    /// <summary>
    /// Checks for policy registry key and sets it. If already set this is a No-op.
    /// </summary>
    private void checkForPolicyRegistryKey() {
        // Opens the key only if none is held. If opening fails, the key stays null and the getters
        // fall back to the local key. The temporary Registry is closed in every case.
        if (getPolicyRegistryReadKey() == null) {
            IRegistry registry = new Registry();

            try {
                setPolicyRegistryReadKey(registry.localMachine().openSubkey("Software/Policies/Citrix/VirtualDesktopAgent"));
            } catch (Exception exception) {
                Log.error(String.format("InformationManager.CheckForPolicyRegistryKey: An error occurred accessing the policy registry key. Error: %s", exception.getMessage()));
                Log.debug("Exception: ", exception);
            } finally {
                registry.close();
            }
        }
    }

    /// <summary>
    /// Checks for Registry key and sets it. If already set this is a No-op.
    /// </summary>
    private void checkForRegistryKey() {
        // Same rule as the policy check, for the local key.
        if (getRegistryKey() == null) {
            IRegistry registry = new Registry();

            try {
                setRegistryKey(registry.localMachine().openSubkey("Software/Citrix/VirtualDesktopAgent"));
            } catch (Exception exception) {
                Log.error(String.format("InformationManager.CheckForRegistryKey: An error occurred accessing the default registry key. Error: %s", exception.getMessage()));
                Log.debug("Exception: ", exception);
            } finally {
                registry.close();
            }
        }
    }

    @Override
    public String getKrb5TicketCacheFileSpec() {
            // Order of precedence: a non-empty policy value, then the local value, then the
            // literal "/tmp/krb5cc_<uid>". If neither key could be opened, the cached field is
            // returned as is.
            if (StringUtils.isEmpty(m_Krb5TicketCacheSpec)) {
                checkForPolicyRegistryKey();
                checkForRegistryKey();

                // When use policy manager, always use policy registry key, and shouldn't reset policy one to default one.
                String result;
                if (getPolicyRegistryReadKey() != null) {
                    result = getPolicyRegistryReadKey().getValue("Krb5TicketCache", String.class);

                    // An empty policy value never overrides the local one.
                    if (!StringUtils.isEmpty(result)) {
                        m_Krb5TicketCacheSpec = result;
                        return result;
                    }
                }

                if (getRegistryKey() != null) {
                    // Whatever the local key gives, the default included, is cached.
                    m_Krb5TicketCacheSpec = getRegistryKey().getValue("Krb5TicketCache", "/tmp/krb5cc_<uid>", String.class);
                    return m_Krb5TicketCacheSpec;
                }
            }

            return m_Krb5TicketCacheSpec;
    }

    @Override
    public String getKrb5KeyTabFile() {
        if (StringUtils.isEmpty(m_Krb5Keytab)) {
            checkForPolicyRegistryKey();
            checkForRegistryKey();

            // When use policy manager, always use policy registry key, and shouldn't reset policy one to default one.

            String result;
            if (getPolicyRegistryReadKey() != null) {

                result = getPolicyRegistryReadKey().getValue("Krb5Keytab", String.class);
                Log.debug(result);

                if (!StringUtils.isEmpty(result)) {
                    m_Krb5Keytab = result;
                    return result;
                }
            }

            if (getRegistryKey() != null) {
                // When no policy value exists, the default is /etc/krb5.keytab.
                m_Krb5Keytab = getRegistryKey().getValue("Krb5Keytab", "/etc/krb5.keytab", String.class);
                return m_Krb5Keytab;
            }
        }

        return m_Krb5Keytab;
    }

    @Override
    public String getKrb5ConfFile() {
        if (StringUtils.isEmpty(m_Krb5Conf)) {
            checkForPolicyRegistryKey();
            checkForRegistryKey();

            // When use policy manager, always use policy registry key, and shouldn't reset policy one to default one.

            String result;
            if (getPolicyRegistryReadKey() != null) {

                result = getPolicyRegistryReadKey().getValue("Krb5Conf", String.class);
                Log.debug(result);

                if (!StringUtils.isEmpty(result)) {
                    m_Krb5Conf = result;
                    return result;
                }
            }

            if (getRegistryKey() != null) {
                // This value has no default. When neither key holds Krb5Conf, App leaves
                // java.security.krb5.conf unchanged.
                m_Krb5Conf = getRegistryKey().getValue("Krb5Conf", String.class);
                return m_Krb5Conf;
            }
        }

        return m_Krb5Conf;
    }

    /**
     * The script's output is returned without any change.
     */
    private String queryHostnameFqdn() {
        String scriptName = "/var/xdl/gethostname.sh";
        return AgentUtils.execScript(scriptName, "--fqdn");
    }
}
