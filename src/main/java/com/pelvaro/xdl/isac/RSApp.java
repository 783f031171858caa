package com.pelvaro.xdl.isac;

/**
 * The RSApp data from the user logging in from a CSG cloud device
 */
public class RSApp
{
     /// The display name to show to the user
     String DisplayName;

     /// The browser name (cloud publish name or registry publish name) to show to the user
     String BrowserName;

     /// The description to show to the user
     String Description;
     
     /// The byte picture to use for the icon display
     public byte []Icon;

     /// The start menu folder it belongs to
     String StartMenuFolder;

     /// The cmd line executable for the app: not used field all the time
     String CommandLineExecutable;

     /// Additional cmd line arguments for the app
     String CommandLineArguments;

     /// The working directory for the app
     String WorkingDirectory;

     /// The supported File type association for this app
     public String []ConfiguredFTAs;

     /// The flag to determine if to add the RSApp to the start menu
     public int AddtoStartMenu;

     /// The flag to determine if to add the RSApp to the client desktop
     public int AddToClientDesktop;

     /// The flag to determine if to use Arbitrary parameters
     public int UseArbitraryParameters;
}
