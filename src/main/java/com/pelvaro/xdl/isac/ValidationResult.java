/*
 * Plain mutable data holder with only public fields, so unset ints read zero and references null.
 */
package com.pelvaro.xdl.isac;

public class ValidationResult {
    public int EncryptionLevel ;
    
	public int LicenseResult;
	public String LicenseMessageTitle;
	public String LicenseMessage;
	
	public String UserName;
	public String Domain;
  	
	public byte[] EncryptedPassword;
	 
	public String SessionKey;
	public String BrokeredUserSid ;

	public boolean IsReconnect;
}
