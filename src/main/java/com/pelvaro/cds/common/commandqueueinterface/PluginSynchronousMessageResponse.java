package com.pelvaro.cds.common.commandqueueinterface;

/*
 * The purpose of this data object is to provide a response to a corresponding PluginSynchronousMessage request.
 * 
 * The payload is held as an array of bytes.
 *  
 * The status indicates whether a specific message was processed successfully.
 */
public class PluginSynchronousMessageResponse
{
    private String errorMessage;
    private byte[] message;
    private PluginCommon.PluginSynchronousMessageSuccessStatus status;

    /**
     * Only the byte array is copied. status and errMsg are stored as given and may be null.
     */
    public PluginSynchronousMessageResponse(PluginCommon.PluginSynchronousMessageSuccessStatus sStatus,
                                            String errMsg, byte[] msg)
    {
        status = sStatus;
        errorMessage = errMsg;
        message = (msg != null) ? msg.clone() : null;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }

    public void setErrorMessage(String value)
    {
        errorMessage = value;
    }

    public byte[] getMessage()
    {
        // Each call clones the payload, so repeated reads of a large message copy it every time,
        // and edits to the result are not stored.
        return (message != null) ? message.clone() : null;
    }

    public void setMessage(byte[] value)
    {
        message = (value != null) ? value.clone() : null;
    }


    public PluginCommon.PluginSynchronousMessageSuccessStatus getStatus()
    {
        return status;
    }

    public void setStatus(PluginCommon.PluginSynchronousMessageSuccessStatus value)
    {
        status = value;
    }
}
