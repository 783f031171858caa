package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for RegisterReason.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="RegisterReason">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Startup"/>
 *     &lt;enumeration value="Redirected"/>
 *     &lt;enumeration value="Failover"/>
 *     &lt;enumeration value="DataChanged"/>
 *     &lt;enumeration value="BrokerRequested"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "RegisterReason")
@XmlEnum
public enum RegisterReason {

    @XmlEnumValue("Startup")
    STARTUP("Startup"),
    @XmlEnumValue("Redirected")
    REDIRECTED("Redirected"),
    @XmlEnumValue("Failover")
    FAILOVER("Failover"),
    /**
     * The wire text "DataChanged" differs from the constant name, so use value() and not name()
     * for the XML form.
     */
    @XmlEnumValue("DataChanged")
    DATA_CHANGED("DataChanged"),
    @XmlEnumValue("BrokerRequested")
    BROKER_REQUESTED("BrokerRequested");
    private final String value;

    RegisterReason(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static RegisterReason fromValue(String v) {
        for (RegisterReason c: RegisterReason.values()) {
            // The comparison is exact and case-sensitive. A null argument matches no constant and
            // falls through to the throw.
            if (c.value.equals(v)) {
                return c;
            }
        }
        // The exception message is just the rejected text, which may be null.
        throw new IllegalArgumentException(v);
    }

}
