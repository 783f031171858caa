package com.pelvaro.cds.protocol.worker.sessionmanager;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ArrayOfSynchronousMessage complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 *
 * <pre>
 * &lt;complexType name="ArrayOfSynchronousMessage">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SynchronousMessage" type="{http://schemas.pelvaro.com/CBP}SynchronousMessage" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfSynchronousMessage", propOrder = { "synchronousMessage" })
public class ArrayOfSynchronousMessage {

    // The element name here is the one used in XML. nillable lets a list entry arrive as an
    // explicit nil, so entries can be null after unmarshalling even though the list itself is
    // never null.
    @XmlElement(name = "SynchronousMessage", nillable = true)
    protected List<SynchronousMessage> synchronousMessage;

    /**
     * Gets the value of the synchronousMessage property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the synchronousMessage property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     *    getSynchronousMessage().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SynchronousMessage }
     *
     *
     */
    public List<SynchronousMessage> getSynchronousMessage() {
        // The list is created on first access, so callers never see null. A never-touched list and
        // an empty list both marshal to no SynchronousMessage elements.
        if (synchronousMessage == null) {
            synchronousMessage = new ArrayList<SynchronousMessage>();
        }
        return this.synchronousMessage;
    }

}
