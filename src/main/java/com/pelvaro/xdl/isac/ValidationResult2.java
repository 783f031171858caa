/*
 * Public-field data holder that adds ConnectionMode, CredSecAlgorithm and IsSessionToLinger to the
 * ValidationResult fields and has ValidateResult in place of LicenseResult.
 */
package com.pelvaro.xdl.isac;

public class ValidationResult2 {
	public int EncryptionLevel ;
	/**
	 * VALIDATE_RESULT.fromInteger maps such an int to a constant, or to UNDEFINED.
	 */
	public int ValidateResult;
	public int ConnectionMode;
	public int CredSecAlgorithm;
	public String LicenseMessageTitle;
	public String LicenseMessage;
	
	public String UserName;
	public String Domain;
  	
	public byte[] EncryptedPassword;
	 
	public String SessionKey;
	public String BrokeredUserSid ;

	public boolean IsReconnect;
    public boolean IsSessionToLinger;
}
