/*
 * Base of the parameter and version records, adding only the public objectId string, which reads
 * null until assigned.
 */
package com.pelvaro.cds.brokeragent;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@SuppressFBWarnings(
    value = "UUF_UNUSED_PUBLIC_OR_PROTECTED_FIELD",
    justification = "WMI provider not yet implemented so this Class is not currently used."
)
public class CitrixWmiObject
{
    public String objectId;
}
