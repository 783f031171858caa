package com.pelvaro.cds.proxy;

/**
 * Holds only nested types shared across the proxy package, with no state.
 */
public class ProxyCommon {
   
   /// <summary>
   /// ValidateListOfDdcSidResult
   /// Result of validating the ListOfDdcSids.
   /// </summary>
   public enum ValidateListOfDdcSidResult {
      Present,
      NotPresent,
      PresentButIncorrect    	
   }

}
