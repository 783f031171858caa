/*
 * Public-field data holder with every ValidationResult2 field plus CredentialsType, and nothing
 * checks the values.
 */
package com.pelvaro.xdl.isac;

public class ValidationResult3 {
	public int EncryptionLevel ;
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
	
	/**
	 * A String, unlike the int-coded fields above, and null until set.
	 */
	public String CredentialsType;
}
