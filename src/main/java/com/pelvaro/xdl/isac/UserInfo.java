/*
 * Plain data holder whose public fields callers set directly, unchecked.
 */
package com.pelvaro.xdl.isac;

public class UserInfo {
	public String SID;
	public int  UID;
	public String TicketCacheEnv;
}
