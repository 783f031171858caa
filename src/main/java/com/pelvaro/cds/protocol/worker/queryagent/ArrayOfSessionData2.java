package com.pelvaro.cds.protocol.worker.queryagent;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Fields are bound directly, so JAXB fills sessionData2 through the field without a setter. The
 * list is created lazily by the getter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSessionData2", propOrder = {
    "sessionData2"
})
public class ArrayOfSessionData2 {

    @XmlElement(name = "SessionData2", nillable = true)
    protected List<SessionData2> sessionData2;

    /**
     * Gets the value of the sessionData2 property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the sessionData2 property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSessionData2().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link SessionData2 }
     *
     *
     */
    public List<SessionData2> getSessionData2() {
        // Lazy creation means callers never get null, even when the XML had no SessionData2
        // elements. An empty list marshals to no elements at all.
        if (sessionData2 == null) {
            sessionData2 = new ArrayList<SessionData2>();
        }
        return this.sessionData2;
    }

}
