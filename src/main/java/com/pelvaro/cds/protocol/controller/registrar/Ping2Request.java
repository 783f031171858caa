/*
 * Models a Ping2 request as a JAXB-bound XML type that gathers workerId and workerState, session
 * limits and idle times, load data, metadata strings, Pvd progress values, a nested
 * KeyValidationRequest, VdaInfo and outgoing messages. Each field maps to one capitalized element,
 * written in the alphabetical propOrder. Integer fields are boxed so that an absent element stays
 * null, and their getters turn null into 0. Getters for reference types return the stored object
 * as it is.
 */
package com.pelvaro.cds.protocol.controller.registrar;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB reads and writes these fields directly, and every bound field must appear in propOrder or
 * the JAXB context fails to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Ping2Request", propOrder = {
    "concurrentLogonsTolerance",
    "keyValidationRequest",
    "load",
    "machineMetaData",
    "maxNumberOfSessions",
    "messages",
    "pvdErrorText",
    "pvdEstimatedTimeToCompletion",
    "pvdPercentDone",
    "rdsMaintenanceMode",
    "sessionIdleTimes",
    "sessionMetaData",
    "vdaInfo",
    "workerId",
    "workerState"
})
public class Ping2Request {

    // This element and the other three Integer elements are not nillable, so a null value drops
    // them from the output instead of writing a nil element.
    @XmlElement(name = "ConcurrentLogonsTolerance")
    protected Integer concurrentLogonsTolerance;
    // The nested KeyValidationRequest is marshalled in place as a child element that holds its own
    // InstanceId and PublicKeyHash elements.
    @XmlElement(name = "KeyValidationRequest", nillable = true)
    protected KeyValidationRequest keyValidationRequest;
    @XmlElement(name = "Load", nillable = true)
    protected ArrayOfLoadRuleIndex load;
    @XmlElement(name = "MachineMetaData", nillable = true)
    protected String machineMetaData;
    @XmlElement(name = "MaxNumberOfSessions")
    protected Integer maxNumberOfSessions;
    @XmlElement(name = "Messages", nillable = true)
    protected ArrayOfCommandQueueMessage messages;
    @XmlElement(name = "PvdErrorText", nillable = true)
    protected String pvdErrorText;
    @XmlElement(name = "PvdEstimatedTimeToCompletion")
    protected Integer pvdEstimatedTimeToCompletion;
    @XmlElement(name = "PvdPercentDone")
    protected Integer pvdPercentDone;
    @XmlElement(name = "RdsMaintenanceMode", nillable = true)
    protected String rdsMaintenanceMode;
    @XmlElement(name = "SessionIdleTimes", nillable = true)
    protected ArrayOfKeyValueOfguidint sessionIdleTimes;
    @XmlElement(name = "SessionMetaData", nillable = true)
    protected String sessionMetaData;
    @XmlElement(name = "VdaInfo", nillable = true)
    protected VdaInfo vdaInfo;
    @XmlElement(name = "WorkerId", nillable = true)
    protected String workerId;
    @XmlElement(name = "WorkerState", nillable = true)
    protected String workerState;

    // Returns 0 for an absent element, the same as for an explicit zero, and the other Integer
    // getters here follow the same rule.
    public int getConcurrentLogonsTolerance() {
        if (concurrentLogonsTolerance == null) {
            return 0;
        } else {
            return concurrentLogonsTolerance;
        }
    }

    public void setConcurrentLogonsTolerance(Integer value) {
        this.concurrentLogonsTolerance = value;
    }

    public KeyValidationRequest getKeyValidationRequest() {
        return keyValidationRequest;
    }

    public void setKeyValidationRequest(KeyValidationRequest value) {
        this.keyValidationRequest = value;
    }

    public ArrayOfLoadRuleIndex getLoad() {
        return load;
    }

    public void setLoad(ArrayOfLoadRuleIndex value) {
        this.load = value;
    }

    public String getMachineMetaData() {
        return machineMetaData;
    }

    public void setMachineMetaData(String value) {
        this.machineMetaData = value;
    }

    public int getMaxNumberOfSessions() {
        if (maxNumberOfSessions == null) {
            return 0;
        } else {
            return maxNumberOfSessions;
        }
    }

    public void setMaxNumberOfSessions(Integer value) {
        this.maxNumberOfSessions = value;
    }

    public ArrayOfCommandQueueMessage getMessages() {
        return messages;
    }

    public void setMessages(ArrayOfCommandQueueMessage value) {
        this.messages = value;
    }

    public String getPvdErrorText() {
        return pvdErrorText;
    }

    public void setPvdErrorText(String value) {
        this.pvdErrorText = value;
    }

    // Null becomes 0 here too, so a missing estimate and a zero estimate cannot be told apart.
    public int getPvdEstimatedTimeToCompletion() {
        if (pvdEstimatedTimeToCompletion == null) {
            return 0;
        } else {
            return pvdEstimatedTimeToCompletion;
        }
    }

    public void setPvdEstimatedTimeToCompletion(Integer value) {
        this.pvdEstimatedTimeToCompletion = value;
    }

    // The same null-to-0 rule applies, and nothing here bounds the value, so whatever number was
    // set or parsed passes through unchanged.
    public int getPvdPercentDone() {
        if (pvdPercentDone == null) {
            return 0;
        } else {
            return pvdPercentDone;
        }
    }

    public void setPvdPercentDone(Integer value) {
        this.pvdPercentDone = value;
    }

    public String getRdsMaintenanceMode() {
        return rdsMaintenanceMode;
    }

    public void setRdsMaintenanceMode(String value) {
        this.rdsMaintenanceMode = value;
    }

    public ArrayOfKeyValueOfguidint getSessionIdleTimes() {
        return sessionIdleTimes;
    }

    public void setSessionIdleTimes(ArrayOfKeyValueOfguidint value) {
        this.sessionIdleTimes = value;
    }

    public String getSessionMetaData() {
        return sessionMetaData;
    }

    public void setSessionMetaData(String value) {
        this.sessionMetaData = value;
    }

    // Returns the stored VdaInfo without a copy, so changes made through it show up in this
    // request.
    public VdaInfo getVdaInfo() {
        return vdaInfo;
    }

    public void setVdaInfo(VdaInfo value) {
        this.vdaInfo = value;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String value) {
        this.workerId = value;
    }

    public String getWorkerState() {
        return workerState;
    }

    public void setWorkerState(String value) {
        this.workerState = value;
    }
}
