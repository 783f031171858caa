package com.pelvaro.xdl.isac;

/**
 * Adds ValidateConnection3, which IsacAgentThread forwards only to implementers.
 */
public interface ICAStackControlCallback3 extends ICAStackControlCallback2 
{
    public ValidationResult3 ValidateConnection3(ConnectionDetails connectionDetails); 
}
