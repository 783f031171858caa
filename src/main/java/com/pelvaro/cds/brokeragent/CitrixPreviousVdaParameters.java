/*
 * Public-field record with no methods. Each field repeats a field of CitrixVdaParameters with a
 * Previous prefix and the same type, though it has no counterpart for IsRegistered or
 * AgentOperationMode. objectId comes from the base class.
 */
package com.pelvaro.cds.brokeragent;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@SuppressFBWarnings(
    value =
    {
        "URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD",
    },
    justification = "WMI provider not yet implemented, so CitrixPreviousVdaParameters fields are not currently used."
)
public class CitrixPreviousVdaParameters extends CitrixWmiObject
{
    public String PreviousProductEdition;
    public String PreviousDesktopid;
    public String PreviousProductLicenseName;
    public String PreviousLicensingModel;
    public String PreviousLicenseBurninDate;
    public String PreviousLicenseServerName;
    // A primitive int, so a port that was never assigned reads as 0 rather than null.
    public int PreviousLicenseServerport;
    // Starts false until assigned, as does PreviousImageOutOfDate.
    public boolean PreviousHasValidLicense;
    public String PreviousDesktopKind;
    // The only array field; null until assigned.
    public String[] PreviousDesktopTags;
    public String PreviousDesktopGroupName;
    public String PreviousDesktopGroupId;
    public String PreviousFarmName;
    public String PreviousFarmId;
    public String PreviousBrokerVersion;
    public String PreviousDesktopCatalogId;
    public String PreviousDesktopCatalogName;
    public String PreviousRegisteredTime;
    public String PreviousCbpVersion;
    public String PreviousHypervisorConnectionName;
    public String PreviousHypervisorConnectionId;
    public String PreviousAssignmentType;
    public String PreviousBrokeredSessionMode;
    public String PreviousRegisteredDdcFqdn;
    public boolean PreviousImageOutOfDate;
    public String PreviousSiteDiscoveryMethod;
    public String PreviousDefinedFeatures;
    public String PreviousEnabledFeatures;
}
