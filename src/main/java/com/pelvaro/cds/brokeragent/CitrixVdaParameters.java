/*
 * Public-field record with no methods, made up mostly of strings plus two ints, two booleans and
 * one string array, on top of the objectId it inherits.
 */
package com.pelvaro.cds.brokeragent;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@SuppressFBWarnings(
    value =
    {
        "URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD",
    },
    justification = "WMI provider not yet implemented, so CitrixVdaParameters fields are not currently read from."
)
public class CitrixVdaParameters extends CitrixWmiObject
{
    public String ProductEdition;
    public String Desktopid;
    public String ProductLicenseName;
    public String LicensingModel;
    public String LicenseBurninDate;
    public String LicenseServerName;
    // Never null: an unassigned port reads as 0.
    public int LicenseServerport;
    public boolean HasValidLicense;
    public String DesktopKind;
    // Null until assigned.
    public String[] DesktopTags;
    public String DesktopGroupName;
    public String DesktopGroupId;
    public String FarmName;
    public String FarmId;
    public String BrokerVersion;
    public String DesktopCatalogId;
    public String DesktopCatalogName;
    // An int rather than a boolean, unlike HasValidLicense; it reads 0 until assigned.
    public int IsRegistered;
    public String RegisteredTime;
    public String CbpVersion;
    public String HypervisorConnectionName;
    public String HypervisorConnectionId;
    public String AssignmentType;
    // Has no Previous counterpart in the previous-parameters record.
    public String AgentOperationMode;
    public String BrokeredSessionMode;
    public String RegisteredDdcFqdn;
    public boolean ImageOutOfDate;
    public String SiteDiscoveryMethod;
    public String DefinedFeatures;
    public String EnabledFeatures;
}
