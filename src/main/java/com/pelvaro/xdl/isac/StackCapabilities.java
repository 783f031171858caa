/*
 * Plain holder of public fields with no behavior or validation.
 */
package com.pelvaro.xdl.isac;

public class StackCapabilities {
	public int SupportedProtocols;
	public int StackCapabilities;
	public int StackMaxCredSecAlg;
	public String StackVersion;
}
