package com.pelvaro.xdl.isac;

public enum SYSTEM_EVENT_REASON {
	NOVALUE(-1),
	NONE(0),
	NETWORK_IPADDRESS_NEW(1),
	NETWORK_IPADDRESS_DELETE(2),
	POWERSTATE_ON(3),
	POWERSTATE_OFF(4),
	POWERSTATE_SLEEP(5),
	POWERSTATE_HIBERNATE(6);
	
    private int value;
    	
	SYSTEM_EVENT_REASON(int value) {
	       this.value=value;
	    }
	    
	    public int getValue() {
	        return value;
	    }
	    
	    /**
	     * Get the enum constant for the corresponding Integer
	     * @param value
	     * @return the matching constant, or NOVALUE if none matches
	     */
	    public static SYSTEM_EVENT_REASON fromInteger(int value) {
	        // Unknown codes fall back to NOVALUE, so input -1 and an unmatched code give the same
	        // result.
	        SYSTEM_EVENT_REASON mode = NOVALUE;
	        
	        SYSTEM_EVENT_REASON[] arrModes = SYSTEM_EVENT_REASON.values();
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
