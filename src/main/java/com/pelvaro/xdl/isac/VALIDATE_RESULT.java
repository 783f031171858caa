package com.pelvaro.xdl.isac;

public enum VALIDATE_RESULT {
	UNDEFINED(-1),
	ALLOW(1),
	DENIED(2),
	DENIED_UNLICENSED(3),
	ALLOWED_ANONYMOUS(4),
	ALLOWED_ANONYMOUS_DISABLEAUTOLOGOFF(5);
	
	private int value;
	VALIDATE_RESULT(int value) {
	       this.value=value;
	    }
	    
	    public int getValue() {
	        return value;
	    }
	    
	    /**
	     * Get the enum constant for the corresponding Integer
	     * @param value
	     * @return the matching constant, or UNDEFINED if none matches
	     */
	    public static VALIDATE_RESULT fromInteger(int value) {
	        // No constant has code zero, so zero and other unmatched codes come back as UNDEFINED,
	        // the same as -1.
	        VALIDATE_RESULT mode = UNDEFINED;
	        
	        VALIDATE_RESULT[] arrModes = VALIDATE_RESULT.values();
	        for (int i = 0; i < arrModes.length; i++) {
	            // Codes must stay unique; the first declared match wins.
	            if (arrModes[i].getValue() == value) {
	                mode = arrModes[i];
	                break;
	            }
	        }
	        return mode;
	    }
	
}
