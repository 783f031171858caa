/*
 * Models the reply to a Ping2 request as a JAXB-bound XML type that combines Boolean flags,
 * heartbeat periods, an update threshold, a nested KeyValidationResult and a message list. The
 * fields are boxed so the XML can leave elements out. The primitive getters turn a missing value
 * into false or 0, while the getters for the nested objects return them as stored.
 */
package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder list is alphabetical by field name and fixes the element order that JAXB writes
 * and expects.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Ping2Reply", propOrder = {
    "imageOutOfDate",
    "isVdaInfoUpdateSuccessful",
    "keyValidationResult",
    "maxHeartbeatPeriod",
    "messages",
    "minHeartbeatPeriod",
    "result",
    "updateThreshold"
})
public class Ping2Reply {

    // Only ImageOutOfDate, KeyValidationResult and Messages are nillable, and the other five
    // elements are dropped from the output when their fields are null.
    @XmlElement(name = "ImageOutOfDate", nillable = true)
    protected Boolean imageOutOfDate;
    @XmlElement(name = "IsVdaInfoUpdateSuccessful")
    protected Boolean isVdaInfoUpdateSuccessful;
    @XmlElement(name = "KeyValidationResult", nillable = true)
    protected KeyValidationResult keyValidationResult;
    @XmlElement(name = "MaxHeartbeatPeriod")
    protected Integer maxHeartbeatPeriod;
    @XmlElement(name = "Messages", nillable = true)
    protected ArrayOfCommandQueueMessage messages;
    @XmlElement(name = "MinHeartbeatPeriod")
    protected Integer minHeartbeatPeriod;
    @XmlElement(name = "Result")
    protected Boolean result;
    @XmlElement(name = "UpdateThreshold")
    protected Integer updateThreshold;

    // Null maps to false here and in the other Boolean getters, so an absent element and an
    // explicit false look the same to callers.
    public boolean isImageOutOfDate() {
        if (imageOutOfDate == null) {
            return false;
        } else {
            return imageOutOfDate;
        }
    }

    public void setImageOutOfDate(Boolean value) {
        this.imageOutOfDate = value;
    }

    public boolean isIsVdaInfoUpdateSuccessful() {
        if (isVdaInfoUpdateSuccessful == null) {
            return false;
        } else {
            return isVdaInfoUpdateSuccessful;
        }
    }

    public void setIsVdaInfoUpdateSuccessful(Boolean value) {
        this.isVdaInfoUpdateSuccessful = value;
    }

    public KeyValidationResult getKeyValidationResult() {
        return keyValidationResult;
    }

    public void setKeyValidationResult(KeyValidationResult value) {
        this.keyValidationResult = value;
    }

    // Returns 0 when the element was absent, so a missing period and a zero period are
    // indistinguishable; the minimum period and the update threshold follow the same rule.
    public int getMaxHeartbeatPeriod() {
        if (maxHeartbeatPeriod == null) {
            return 0;
        } else {
            return maxHeartbeatPeriod;
        }
    }

    public void setMaxHeartbeatPeriod(Integer value) {
        this.maxHeartbeatPeriod = value;
    }

    // Returns the nested object as stored, with no copy, so null means the element was absent or
    // nil.
    public ArrayOfCommandQueueMessage getMessages() {
        return messages;
    }

    public void setMessages(ArrayOfCommandQueueMessage value) {
        this.messages = value;
    }

    public int getMinHeartbeatPeriod() {
        if (minHeartbeatPeriod == null) {
            return 0;
        } else {
            return minHeartbeatPeriod;
        }
    }

    public void setMinHeartbeatPeriod(Integer value) {
        this.minHeartbeatPeriod = value;
    }

    public boolean isResult() {
        if (result == null) {
            return false;
        } else {
            return result;
        }
    }

    public void setResult(Boolean value) {
        this.result = value;
    }

    public int getUpdateThreshold() {
        if (updateThreshold == null) {
            return 0;
        } else {
            return updateThreshold;
        }
    }

    public void setUpdateThreshold(Integer value) {
        this.updateThreshold = value;
    }
}
