/*
 * Holds a pair of metadata strings, one for the machine and one for the session. The constructor
 * sets both, and the setters replace each one separately; values are stored as given, null
 * included.
 */
package com.pelvaro.cds.brokeragent;

public class ActualMetadata {
    private String m_MachineMetaData;
    private String m_SessionMetaData;

    public String getMachineMetaData() {
        return m_MachineMetaData;
    }

    public void setMachineMetaData(String value) {
        m_MachineMetaData = value;
    }

    public String getSessionMetaData() {
        return m_SessionMetaData;
    }

    public void setSessionMetaData(String value) {
        m_SessionMetaData = value;
    }

    public ActualMetadata(String machineMetaData, String sessionMetaData) {
        this.m_MachineMetaData = machineMetaData;
        this.m_SessionMetaData = sessionMetaData;
    }
}
