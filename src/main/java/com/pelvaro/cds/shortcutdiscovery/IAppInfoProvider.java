package com.pelvaro.cds.shortcutdiscovery;

/**
 * Interface as an entry to the applications on current session
 * 
 */
public interface IAppInfoProvider {

    /**
     * Get display name of the application.<br> 
     * Sample：<br>
     * * Get value from Fedora: "Evolution Email"<br>
     * * Get value from Gnome: "Screen Saver"
     * 
     * @return DisplayName
     */
    public String getDisplayName();

    /**
     * Get description of application<br>
     * Sample:<br> 
     * * Get value from Fedora: "Evolution Mail and calendaring client ..."<br>
     * * Get value from Gnome: "Start the screen saver"
     * 
     * @return Description
     */
    public String getDescription();

    /**
     * Get application icon path.<br>
     * Sample: "/usr/share/icons/gnome/32x32/apps/gimp.png"<br>
     * 
     * @return IconPath
     */
    public String getIconPath();

    /**
     * Get working directory of application.<br>
     * The common working directories in Redhat OS are:<br> 
     * * /usr/bin<br>
     * * /usr/sbin<br> 
     * Sample:<br>
     * * Get workingDirectory from Gnome: "/usr/bin"
     * 
     * @return WorkingDirectory
     */
    public String getWorkingDirectory();

    /**
     * Get command line to execute program<br>
     * The common commandLine path in Redhat OS are:<br> 
     * * /usr/bin/gedit<br> 
     * * /usr/bin/firefox<br> 
     * Sample:<br>
     * * Get commandLine from Gnome: "/usr/bin/gimp"<br>
     * * Get commandLine from Gnome: "/usr/bin/gedit"
     * 
     * @return CommandLine
     */
    public String getCommandLineExec();
    
    /**
     * Get the arguments that follow the program in the Exec key, with whole-token field codes such
     * as %U removed.<br> Sample:<br> * "gedit %U --new-window" gives "--new-window"<br> Returns an
     * empty string when there are no arguments.
     */
    public String getCommandLineArgs();
    
    /**
     * This method is used to check if the shortcut is a link point to some application
     * @return true if the shortcut is an alias of another application
     */
    public boolean isAliasOf();
    
    /**
     * This method is used to check if the shortcut should not be display in StartMenu
     * @return true or false
     */
    public boolean isNoDisplay();
}
