/*
 * Holds one public int, eventType, which reads 0 until assigned.
 */
package com.pelvaro.cds.brokeragent;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

@SuppressFBWarnings(value = "UUF_UNUSED_PUBLIC_OR_PROTECTED_FIELD", justification = "Class is not currently used.")
public class CitrixVdaRegistrationEvent
{
    public int eventType;
}
