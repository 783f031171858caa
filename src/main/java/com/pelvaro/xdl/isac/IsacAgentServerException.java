package com.pelvaro.xdl.isac;

public class IsacAgentServerException extends RuntimeException
{
    private static final long serialVersionUID = 2192880497050825381L;

    /**
     * Constructor for the class
     *
     * @param inMessage The message to post 
     */
    public IsacAgentServerException(String inMessage)
    {
        // Unchecked, so the native listeners may throw it without callers being forced to catch.
        super(inMessage);
    }
}
