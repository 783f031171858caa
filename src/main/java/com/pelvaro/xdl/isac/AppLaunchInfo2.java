package com.pelvaro.xdl.isac;

/**
 * The get app launch info data for the APP
 */
public class AppLaunchInfo2
{
    /// The allowed encryption level for the published app
    public int Encryption;

    /// The supported File type association for this app
    public String[] ConfiguredFTAs;

    /// The users allowed to launch the app
    public String[] AllowedUsers;

    /// The display name for the app
    public String DisplayName;

    /// The cmd line executable for the app: not used field all the time
    public String CommandLineExecutable;

    /// Additional cmd line arguments for the app
    public String CommandLineArguments;

    /// The working directory for the app
    public String WorkingDirectory;

    /// The CPU priority level (if CpuPriorityLevel enabled) for the app
    public String CpuPriorityLevel;

    /// The audio required setting (if audiovirt enabled) for the app
    public boolean AudioRequired;

    /// The wait for printer creation option for the app
    public boolean WaitForPrinterCreation;

    /// The flag to see if to enable prelaunch or not specified at XDL level
    public int Flags;
}
