/*
 * Holds the responses that a synchronous plug-in handler returns through
 * CommandQueue.callSynchronousMethodOnPlugin.
 */
package com.pelvaro.cds.common.commandqueueinterface;

import java.util.ArrayList;
import java.util.List;

public class PluginSynchronousMessageResponseList
{
    private List<PluginSynchronousMessageResponse> responseList;

    public PluginSynchronousMessageResponseList()
    {
        responseList = new ArrayList<PluginSynchronousMessageResponse>();
    }
    
    public List<PluginSynchronousMessageResponse> getResponseList()
    {
        // Returns the live list rather than a copy, so handlers fill it in place; setResponseList
        // replaces it outright.
        return responseList;
    }

    public void setResponseList(List<PluginSynchronousMessageResponse> value)
    {
        responseList = value;
    }
}
