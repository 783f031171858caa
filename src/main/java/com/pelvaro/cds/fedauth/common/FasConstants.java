/*
 * Holds the fixed names, versions, sizes and defaults for the credential service client: endpoint
 * paths, binding and contract names, the default port, and the timeout applied to each new
 * channel.
 */
package com.pelvaro.cds.fedauth.common;

/**
 * This class contains FAS WCF service constants
 */
public class FasConstants {

	public static final String PROXY_SERVER_PATH = "/var/xdl/.fasserver";

	/**
	 * 1024 * 1024 = 1,048,576 bytes, which is 1 MiB.
	 */
	public static final int MAX_MSG_LENGTH = 1024 * 1024;

	public static final String VdaLogonDataType = "CitrixAuthenticationAssertion";

	public static final int  LogonCspVersion 		= 1;
	public static final int  ConvertCredentialsVersion 		= 1;
	public static final int  VirtualSmartcardVersion 		= 1;
	public static final int  LifeCycleManagementVersion 		= 1;

	/**
	 * Private so that endpoints are exposed only with it prepended; for example,
	 * ConvertCredentialsEndpoint is this prefix followed by "IdentityProvider".
	 */
	private static final String EndpointPrefix 						= "CitrixUserCredentialService/";
	public static final String ConvertCredentialsEndpoint 		= EndpointPrefix + "IdentityProvider";
	public static final String LogonCspEndpoint 				= EndpointPrefix + "LogonCsp";
	public static final String VirtualSmartcardEndpoint 		= EndpointPrefix + "VirtualSmartcard";
	public static final String LifecycleEndpoint 				= EndpointPrefix + "LifecycleManagement";

	public static final String ConvertCredentialsBinding 		= "WsHttpBindingIConvertCredentialsEndpoint";
	public static final String LogonCspBinding 					= "WsHttpBindingILogonCspEndpoint";
	public static final String VirtualSmartcardBinding 			= "WsHttpBindingIVirtualSmartcardEndpoint";

	/**
	 * Matched with contains() against an endpoint's contract, so any contract text that holds one
	 * of these names selects the matching proxy type.
	 */
	public static final String ConvertCredentialsContract 		= "ConvertCredentials";
	public static final String LogonCspContract 				= "LogonCsp";
	public static final String VirtualSmartcardContract 		= "VirtualSmartcard";

	/**
	 * FasConnectionFactory ignores a port override equal to this value.
	 */
	public static final int Port = 80;
	/**
	 * Not final, and FasConnectionFactory reads it each time it configures a channel, so a change
	 * affects channels created afterwards.
	 */
	public static int TimeoutMillis = 5000;
	public FasConstants(){}

}
