package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.brokeragent.AgentCommon.StackCapability;

import java.util.EnumSet;

/// <summary>
/// Tracks the capabilities supported by the stack so that communication of 
/// capabilities between agent and brokers is possible.
/// </summary>
///
public class StackCapabilities {

    /// <summary>
    /// Used to construct an ActItem that accompanies the stack's capabilities data to the brokers.
    /// </summary>
    private long supportedProtocols;
    public long getSupportedProtocols()
    {
        return supportedProtocols;
    }
    /**
     * Only the low 32 bits are kept, so a negative input such as -1 becomes 4294967295.
     */
    public void setSupportedProtocols(long value)
    {
        // Keep only the low 32 bits (unsigned int)
        supportedProtocols = value & 0xffffffffL;
    }

    /// <summary>
    /// Used to construct an ActItem that accompanies the stack's capabilities data to the brokers.
    /// </summary>
    private String stackVersion;
    public String getStackVersion()
    {
        return stackVersion;
    }
    public void setStackVersion(String value)
    {
        stackVersion = value;
    }

    /// <summary>
    /// Used to construct an ActItem that accompanies the stack's capabilities data to the brokers.
    /// </summary>
    private EnumSet<StackCapability> actualStackCapabilities = EnumSet.of(StackCapability.None);
    /**
     * The live set is returned, so changes made by callers alter this object.
     */
    public EnumSet<StackCapability> getActualStackCapabilities()
    {
        return actualStackCapabilities;
    }
    public void setActualStackCapabilities(EnumSet<StackCapability> value)
    {
        actualStackCapabilities = value;
    }

    /**
     * Decodes a bit mask. A mask equal to None's value gives {None}. Otherwise each constant whose
     * value shares any bit with the mask is added. A multi-bit constant counts when any one of its
     * bits is set, and a mask matching no constant gives an empty set, not {None}.
     */
    public void setActualStackCapabilities(int stackCapabilities)
    {
    	if (stackCapabilities != StackCapability.None.getStackCapability())
        {
            EnumSet<StackCapability> localActualStackCapabilities = EnumSet.noneOf(StackCapability.class);

            // Collect every capability whose bit is set in the mask
            for (StackCapability testEnumValue : StackCapability.values())
            {
            	if (0 != (testEnumValue.getStackCapability() & stackCapabilities))
                {
                    localActualStackCapabilities.add(testEnumValue);
                }
            }

            this.setActualStackCapabilities(localActualStackCapabilities);
        }
        else
        {
            this.setActualStackCapabilities(EnumSet.of(StackCapability.None));
        }
    }

    /// <summary>
    /// Used to construct an ActItem that accompanies the stack's capabilities data to the brokers.
    /// </summary>
    private long stackMaxCredentialSecurityAlgorithm;
    public long getStackMaxCredentialSecurityAlgorithm()
    {
        return stackMaxCredentialSecurityAlgorithm;
    }
    public void setStackMaxCredentialSecurityAlgorithm(long value)
    {
        // Keep only the low 32 bits (unsigned int)
        stackMaxCredentialSecurityAlgorithm = value & 0xffffffffL;
    }

    public StackCapabilities() {
    	
    }

    public StackCapabilities(long supportedProtocols, String stackVersion, EnumSet<StackCapability> stackCapabilities, long stackMaxCredentialSecurityAlgorithm)
    {
        // Going through the setters applies the 32-bit masks to both long arguments.
        this.setSupportedProtocols(supportedProtocols);
        this.setStackVersion(stackVersion);
        this.setActualStackCapabilities(stackCapabilities);
        this.setStackMaxCredentialSecurityAlgorithm(stackMaxCredentialSecurityAlgorithm);
    }
}
