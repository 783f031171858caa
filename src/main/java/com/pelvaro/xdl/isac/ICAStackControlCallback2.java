package com.pelvaro.xdl.isac;

/**
 * Adds no methods; IsacAgentServer has its own constructor overload for it.
 */
public interface ICAStackControlCallback2 extends ICAStackControlCallback 
{
    /* No methods defined yet.  This interface is just a place holder for now.
     * If we add / change methods to ICAStackControlCallback which we want to
     * make optional, we can start adding them here */
}
