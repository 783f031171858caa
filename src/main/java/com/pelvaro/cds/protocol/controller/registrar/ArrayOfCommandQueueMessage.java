package com.pelvaro.cds.protocol.controller.registrar;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ArrayOfCommandQueueMessage complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ArrayOfCommandQueueMessage">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CommandQueueMessage" type="{http://schemas.pelvaro.com/CBP}CommandQueueMessage" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfCommandQueueMessage", propOrder = {
    "commandQueueMessage"
})
public class ArrayOfCommandQueueMessage {

    // Each null entry becomes a nil element on output, so the list can carry nulls both ways. An
    // empty list produces no child elements.
    @XmlElement(name = "CommandQueueMessage", nillable = true)
    protected List<CommandQueueMessage> commandQueueMessage;

    /**
     * Gets the value of the commandQueueMessage property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the commandQueueMessage property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCommandQueueMessage().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CommandQueueMessage }
     * 
     * 
     */
    public List<CommandQueueMessage> getCommandQueueMessage() {
        // Lazily created, so this never returns null. A message with no entries yields an empty
        // list.
        if (commandQueueMessage == null) {
            commandQueueMessage = new ArrayList<CommandQueueMessage>();
        }
        // Returns the live list, not a copy. Mutating it is how contents are set, since there is
        // no setter.
        return this.commandQueueMessage;
    }

}
