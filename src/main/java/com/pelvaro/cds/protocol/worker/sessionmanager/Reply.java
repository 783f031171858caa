package com.pelvaro.cds.protocol.worker.sessionmanager;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Result type shared by most session operations. Only the fields a given operation fills are
 * meaningful. propOrder fixes the wire order as Failed, RecordingStatus, FailedSessionKeys,
 * FailedSessionKeysWithReason.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Reply", propOrder = {
    "failed",
    "recordingStatus",
    "failedSessionKeys",
    "failedSessionKeysWithReason"
})
public class Reply {

    // Nillable, so null is written as xsi:nil rather than omitted.
    @XmlElement(name = "Failed", nillable = true)
    protected ArrayOfstring failed;
    // Boxed and not nillable, so a null value is omitted from the XML altogether.
    @XmlElement(name = "RecordingStatus")
    protected Boolean recordingStatus;
    // Nillable, so null is written as xsi:nil.
    @XmlElement(name = "FailedSessionKeys", nillable = true)
    protected ArrayOfguid failedSessionKeys;
    // Nillable, so null is written as xsi:nil.
    @XmlElement(name = "FailedSessionKeysWithReason", nillable = true)
    protected ArrayOfKeyValueOfguidstring failedSessionKeysWithReason;

    /**
     * Gets the value of the failed property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfstring }
     *     
     */
    public ArrayOfstring getFailed() {
        return failed;
    }

    /**
     * Sets the value of the failed property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfstring }
     *     
     */
    public void setFailed(ArrayOfstring value) {
        this.failed = value;
    }

    /**
     * Gets the value of the recordingStatus property.
     * 
     */
    public boolean isRecordingStatus() {
        // An absent RecordingStatus reads as false. This getter cannot tell absent apart from an
        // explicit false.
        if (recordingStatus == null) {
            return false;
        } else {
            return recordingStatus;
        }
    }

    /**
     * Sets the value of the recordingStatus property.
     * 
     */
    public void setRecordingStatus(Boolean value) {
        this.recordingStatus = value;
    }

    /**
     * Gets the value of the failedSessionKeys property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfguid }
     *     
     */
    public ArrayOfguid getFailedSessionKeys() {
        return failedSessionKeys;
    }

    /**
     * Sets the value of the failedSessionKeys property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfguid }
     *     
     */
    public void setFailedSessionKeys(ArrayOfguid value) {
        this.failedSessionKeys = value;
    }

    /**
     * Gets the value of the failedSessionKeysWithReason property.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfKeyValueOfguidstring }
     *     
     */
    public ArrayOfKeyValueOfguidstring getFailedSessionKeysWithReason() {
        return failedSessionKeysWithReason;
    }

    /**
     * Sets the value of the failedSessionKeysWithReason property.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfKeyValueOfguidstring }
     *     
     */
    public void setFailedSessionKeysWithReason(ArrayOfKeyValueOfguidstring value) {
        this.failedSessionKeysWithReason = value;
    }

}
