package com.pelvaro.cds.telemetry;

import com.pelvaro.cds.adsupport.IADSupportProvider;
import com.pelvaro.cds.common.IRegistryKey;

/**
 * Settings view over the agent registry keys. The Kerberos paths and DNS name are looked up on
 * first use. Where both keys hold a Kerberos value, the implementation prefers the policy key.
 */
public interface IInformationManager
{

    /// <summary>
    /// Gets the registry policy name.
    /// </summary>
    /// <value>The registry policy name.</value>
    String getRegistryPolicyName();


    /// <summary>
    /// Gets the registry read key.
    /// </summary>
    /// <value>The registry read key.</value>
    IRegistryKey getRegistryReadKey();

    /// <summary>
    /// Gets the policy registry read key.
    /// </summary>
    /// <value>The policy registry read key.</value>
    IRegistryKey getPolicyRegistryReadKey();


    /// <summary>
    /// Perform app-defined tasks associated with freeing, releasing, or resetting unmanaged resources.
    /// </summary>
    void close();


    /// <summary>
    /// Gets or sets Active Directory Provider
    /// </summary>
    IADSupportProvider getAdProvider();
    /**
     * The only writable member. Whatever is set here is returned unchanged by getAdProvider.
     */
    void setAdProvider(IADSupportProvider value);

    /// <summary>
    /// Gets the computer fqdn
    /// </summary>
    /// <value>The computer DNS name.</value>
    String getComputerDnsName();

    /// <summary>
    /// Gets the port number.
    /// </summary>
    /// <value>The port number.</value>
    int getPortNumber();

    /// <summary>
    /// Gets the registry key.
    /// </summary>
    /// <value>The registry key.</value>
    IRegistryKey getRegistryKey();

    /// <summary>
    /// Gets the persistent data location.
    /// </summary>
    /// <value>The persistent data location.</value>
    String getPersistentDataLocation();

    /// <summary>
    /// Gets the Kerberos 5 ticket cache file specification.
    /// </summary>
    /// <value>The Kerberos 5 ticket cache file spec.</value>
    String getKrb5TicketCacheFileSpec();

    /// <summary>
    /// Gets the Kerberos 5 keytab file.
    /// </summary>
    /// <value>The Kerberos 5 keytab file.</value>
    String getKrb5KeyTabFile();

    /// <summary>
    /// Gets the Kerberos 5 configuration file.
    /// </summary>
    /// <value>The Kerberos 5 configuration file.</value>
    String getKrb5ConfFile();
}
