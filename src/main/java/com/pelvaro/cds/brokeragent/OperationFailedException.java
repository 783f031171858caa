package com.pelvaro.cds.brokeragent;

/**
 * Exception raised when an operation fails.
 *
 */
public class OperationFailedException extends RuntimeException
{
    /**
     * This exception is unchecked, so methods can throw it without declaring it. The fixed
     * serialVersionUID keeps serialized forms compatible.
     */
    private static final long serialVersionUID = -436580033104660084L;

    /**
     * Constructs an instance of the OperationFailedException class.
     */
    public OperationFailedException(String message)
    {
        super(message);
    }
}
