package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for Ping2Request complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="Ping2Request">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ConcurrentLogonsTolerance" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="Load" type="{http://schemas.pelvaro.com/CBP}ArrayOfLoadRuleIndex" minOccurs="0"/>
 *         &lt;element name="MachineMetaData" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="MaxNumberOfSessions" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="Messages" type="{http://schemas.pelvaro.com/CBP}ArrayOfCommandQueueMessage" minOccurs="0"/>
 *         &lt;element name="PvdErrorText" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="PvdEstimatedTimeToCompletion" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="PvdPercentDone" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="RdsMaintenanceMode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SessionMetaData" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="WorkerId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="WorkerState" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Ping2Request", propOrder = {
    "concurrentLogonsTolerance",
    "load",
    "machineMetaData",
    "maxNumberOfSessions",
    "messages",
    "pvdErrorText",
    "pvdEstimatedTimeToCompletion",
    "pvdPercentDone",
    "rdsMaintenanceMode",
    "sessionMetaData",
    "workerId",
    "workerState"
})
public class Ping2Request {

    // Fields are bound directly because the access type is FIELD, so the getters below play no
    // part in marshalling. The propOrder list names these fields and must change with them, or
    // JAXB rejects the class. Integer rather than int lets an unset value leave the element out.
    @XmlElement(name = "ConcurrentLogonsTolerance")
    protected Integer concurrentLogonsTolerance;
    // nillable means a null value is still written, as an element marked xsi:nil, rather than left
    // out.
    @XmlElement(name = "Load", nillable = true)
    protected ArrayOfLoadRuleIndex load;
    @XmlElement(name = "MachineMetaData", nillable = true)
    protected String machineMetaData;
    // Not nillable, so a null here drops the MaxNumberOfSessions element from the message.
    @XmlElement(name = "MaxNumberOfSessions")
    protected Integer maxNumberOfSessions;
    @XmlElement(name = "Messages", nillable = true)
    protected ArrayOfCommandQueueMessage messages;
    @XmlElement(name = "PvdErrorText", nillable = true)
    protected String pvdErrorText;
    // Like the other Integer fields, null is omitted on the wire and the int getter reads it as 0.
    @XmlElement(name = "PvdEstimatedTimeToCompletion")
    protected Integer pvdEstimatedTimeToCompletion;
    // Only the schema's int type bounds this value; nothing here checks it against a percent
    // range.
    @XmlElement(name = "PvdPercentDone")
    protected Integer pvdPercentDone;
    @XmlElement(name = "RdsMaintenanceMode", nillable = true)
    protected String rdsMaintenanceMode;
    @XmlElement(name = "SessionMetaData", nillable = true)
    protected String sessionMetaData;
    // WorkerId is held as plain text; nothing here checks its form.
    @XmlElement(name = "WorkerId", nillable = true)
    protected String workerId;
    @XmlElement(name = "WorkerState", nillable = true)
    protected String workerState;

    /**
     * Gets the value of the concurrentLogonsTolerance property.
     * 
     */
    public int getConcurrentLogonsTolerance() {
        // An absent value and an explicit 0 look the same through this getter; read the field to
        // tell them apart.
        return (concurrentLogonsTolerance!= null)?concurrentLogonsTolerance:0;
    }

    /**
     * Sets the value of the concurrentLogonsTolerance property.
     * 
     */
    public void setConcurrentLogonsTolerance(Integer value) {
        // Passing null clears the value, so the element is left out and the getter reports 0.
        this.concurrentLogonsTolerance = value;
    }

    /**
     * Gets the value of the load property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfLoadRuleIndex }
     *     
     */
    public ArrayOfLoadRuleIndex getLoad() {
        return load;
    }

    /**
     * Sets the value of the load property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfLoadRuleIndex }
     *     
     */
    public void setLoad(ArrayOfLoadRuleIndex value) {
        this.load = value;
    }

    /**
     * Gets the value of the machineMetaData property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMachineMetaData() {
        return machineMetaData;
    }

    /**
     * Sets the value of the machineMetaData property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMachineMetaData(String value) {
        this.machineMetaData = value;
    }

    /**
     * Gets the value of the maxNumberOfSessions property.
     * 
     */
    public int getMaxNumberOfSessions() {
        // Absent reads as 0 here, so a caller cannot tell "not sent" from a limit of zero.
        return (maxNumberOfSessions != null)?maxNumberOfSessions:0;
    }

    /**
     * Sets the value of the maxNumberOfSessions property.
     * 
     */
    public void setMaxNumberOfSessions(Integer value) {
        this.maxNumberOfSessions = value;
    }

    /**
     * Gets the value of the messages property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfCommandQueueMessage }
     *     
     */
    public ArrayOfCommandQueueMessage getMessages() {
        return messages;
    }

    /**
     * Sets the value of the messages property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfCommandQueueMessage }
     *     
     */
    public void setMessages(ArrayOfCommandQueueMessage value) {
        this.messages = value;
    }

    /**
     * Gets the value of the pvdErrorText property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPvdErrorText() {
        return pvdErrorText;
    }

    /**
     * Sets the value of the pvdErrorText property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPvdErrorText(String value) {
        this.pvdErrorText = value;
    }

    /**
     * Gets the value of the pvdEstimatedTimeToCompletion property.
     * 
     */
    public int getPvdEstimatedTimeToCompletion() {
        // Null becomes 0, the same result as an estimate of zero.
        return (pvdEstimatedTimeToCompletion != null)?pvdEstimatedTimeToCompletion:0;
    }

    /**
     * Sets the value of the pvdEstimatedTimeToCompletion property.
     * 
     */
    public void setPvdEstimatedTimeToCompletion(Integer value) {
        this.pvdEstimatedTimeToCompletion = value;
    }

    /**
     * Gets the value of the pvdPercentDone property.
     * 
     */
    public int getPvdPercentDone() {
        // Null becomes 0, so a missing report reads the same as no progress.
        return (pvdPercentDone != null)?pvdPercentDone:0;
    }

    /**
     * Sets the value of the pvdPercentDone property.
     * 
     */
    public void setPvdPercentDone(Integer value) {
        this.pvdPercentDone = value;
    }

    /**
     * Gets the value of the rdsMaintenanceMode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRdsMaintenanceMode() {
        return rdsMaintenanceMode;
    }

    /**
     * Sets the value of the rdsMaintenanceMode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRdsMaintenanceMode(String value) {
        this.rdsMaintenanceMode = value;
    }

    /**
     * Gets the value of the sessionMetaData property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSessionMetaData() {
        return sessionMetaData;
    }

    /**
     * Sets the value of the sessionMetaData property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSessionMetaData(String value) {
        this.sessionMetaData = value;
    }

    /**
     * Gets the value of the workerId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWorkerId() {
        return workerId;
    }

    /**
     * Sets the value of the workerId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWorkerId(String value) {
        this.workerId = value;
    }

    /**
     * Gets the value of the workerState property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWorkerState() {
        return workerState;
    }

    /**
     * Sets the value of the workerState property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWorkerState(String value) {
        this.workerState = value;
    }

}
