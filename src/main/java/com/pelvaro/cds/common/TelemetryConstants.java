package com.pelvaro.cds.common;

/**
 * Constants used in the Telemetry Service
 * 
 */
public final class TelemetryConstants {

   // file holding the saved list of the SIDs of the Ddcs the vda has registered to
   public static final String DdcSidsFile       = "/var/xdl/vda/SavedListOfDdcsSids.xml";
   /**
    * Ends with a slash, so script names are appended directly.
    */
   public static final String ScriptPath        = "/var/xdl/"; // Path for telemetry scripts
   /**
    * Differs by one letter from TELEMETRY_SERVICE_REG_KEY, so the two names are not
    * interchangeable.
    */
   public static final String TelemetryServicesPort = "TelemetryServicesPort";

   public static final String Krb5TicketCache = "Krb5TicketCache";
   public static final String Krb5Conf        = "Krb5Conf";
   public static final String Krb5Keytab      = "Krb5Keytab";

   // The name of the telemetry service
   public static final String ServiceName = "/telemetryService";
   public static final int ServiceTimeoutDefault = 15;
   /**
    * In milliseconds: 60 × 1000 = 60000.
    */
   public static final int SCHEDULER_SLEEP_TIME = 60 * 1000;  //Scheduler loop executes every minute
   /**
    * The only non-final member, so it is mutable state shared by every user of this class.
    */
   public static boolean IsReset = false; // Whether a reset has happened
   public static final int MinimumCollectionTime = 10; // minimum collection time
    
   // The Telemetry service has a dedicated port.
   public static final int TELEMETRY_SERVICE_PORT_DEFAULT = 7502;
   public static final String TELEMETRY_SERVICE_REG_KEY = "TelemetryServicePort";
   /**
    * The escaped backslashes give single backslashes. VdaRegistryRoot spells the same path with
    * forward slashes, so pick the form the consumer expects.
    */
   public static final String REG_VDA_ROOT = "HKLM\\Software\\Citrix\\VirtualDesktopAgent";
   public static final String TELEMETRY_SERVICE_TIMEOUT_REG_KEY = "TelemetryServiceIdleTimeoutInMinutes";

   // string for VdaRegistryRoot :
   // HKEY_LOCAL_MACHINE\Software\Citrix\VirtualDesktopAgent
   public static final String VdaRegistryRoot        = "HKLM/Software/Citrix/VirtualDesktopAgent";
   /**
    * Same as VdaRegistryRoot with a Policies segment inserted after Software.
    */
   public static final String VdaPolicyRegistryRoot  = "HKLM/Software/Policies/Citrix/VirtualDesktopAgent";
}
