package com.pelvaro.xdl.isac;

import java.io.IOException;

/**
 * Thrown if isac call could not complete for some reason
 */
public class ICAStackControlException extends IOException {

    /**
     * Fixed so serialized forms stay compatible.
     */
    private static final long serialVersionUID = -2806971763163578326L;

    /**
     * 0 means no code was given, so an explicit 0 looks the same as none.
     */
    private int errorCode = 0;

    public ICAStackControlException(String inMessage) {
        super(inMessage);
    }

    public ICAStackControlException(String inMessage, int inErrorCode) {
        // Delegates first because a constructor call must come before any assignment.
        this(inMessage);
        errorCode = inErrorCode;
    }

    /**
     * Get the PS error code associated with this error
     * 
     * @return the error code, 0 if none was given
     */
    public int getErrorCode() {
        return errorCode;
    };

    @Override
    public String getMessage() {
        String errorMessage;
        // With code 0 the plain message is returned unchanged.
        if (errorCode == 0) {
            errorMessage = super.getMessage();
        }
        else {
            // Hex, uppercase, two's complement: 255 gives "msg - errorCode 0xFF", -1 gives
            // "0xFFFFFFFF".
            errorMessage =
                    String.format("%s - errorCode 0x%s", super.getMessage(),
                                  Integer.toHexString(errorCode).toUpperCase());
        }

        return errorMessage;
    }
}
