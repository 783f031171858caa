package com.pelvaro.xdl.isac;

public enum IP_ADDRESS_TYPE 
{
    // IP address type is not defined
    IPADDRESS_TYPE_UNDEFINED(-1),
    
    // IP address type is IPv4
    IP_ADDRESS_TYPE_IPV4(0),

    // IP address type is IPv6
    IP_ADDRESS_TYPE_IPV6(1),

    // IP address type is FQDN
    IP_ADDRESS_TYPE_FQDN(2);

    private int value;

    private IP_ADDRESS_TYPE(int input) {
        this.value = input;
    }

    public int getValue() {
        return value;
    }

    /**
     * Defaults to IPADDRESS_TYPE_UNDEFINED, not null. fromInteger(5) and fromInteger(-1) both
     * yield it.
     */
    public static IP_ADDRESS_TYPE fromInteger(int input) {
        IP_ADDRESS_TYPE returnVal = IPADDRESS_TYPE_UNDEFINED;
        IP_ADDRESS_TYPE[] values = IP_ADDRESS_TYPE.values();
        for (int i = 0; i < values.length; i++)
        {
            if (values[i].getValue() == input)
            {
                returnVal = values[i];
                break;
            }
        }
        return returnVal;
    }
}
