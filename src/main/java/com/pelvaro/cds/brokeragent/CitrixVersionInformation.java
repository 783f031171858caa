/*
 * Adds one public string that the constructor sets to empty, so it starts as "" rather than null,
 * while the inherited objectId still starts null.
 */
package com.pelvaro.cds.brokeragent;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@SuppressFBWarnings(
    value =
        "URF_UNREAD_PUBLIC_OR_PROTECTED_FIELD",
    justification = "WMI provider not yet implemented so this field is not currently used."
)
public class CitrixVersionInformation extends CitrixWmiObject
{
    public String vdaVersionInformationXml;

    public CitrixVersionInformation()
    {
        vdaVersionInformationXml = "";
    }
};
