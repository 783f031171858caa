package com.pelvaro.cds.protocol.worker.sessionmanager;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ArrayOfSynchronousMessageResponse complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="ArrayOfSynchronousMessageResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SynchronousMessageResponse" type="{http://schemas.pelvaro.com/CBP}SynchronousMessageResponse" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSynchronousMessageResponse", propOrder = { "synchronousMessageResponse" })
public class ArrayOfSynchronousMessageResponse {

    // The element name here is the one used in XML. Because the element is nillable, a response
    // entry sent as nil becomes a null element in this list, so code iterating the list must allow
    // for null entries.
    @XmlElement(name = "SynchronousMessageResponse", nillable = true)
    protected List<SynchronousMessageResponse> synchronousMessageResponse;

    /**
     * Gets the value of the synchronousMessageResponse property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the synchronousMessageResponse property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     *    getSynchronousMessageResponse().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SynchronousMessageResponse }
     *
     *
     */
    public List<SynchronousMessageResponse> getSynchronousMessageResponse() {
        // The list is created on first access, so callers never see null. Reading and writing go
        // through this same instance; adding to the returned list is the only way to fill it.
        if (synchronousMessageResponse == null) {
            synchronousMessageResponse = new ArrayList<SynchronousMessageResponse>();
        }
        return this.synchronousMessageResponse;
    }

}
