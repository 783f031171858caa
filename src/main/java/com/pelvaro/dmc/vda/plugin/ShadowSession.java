/*
 * Stores the port, process number, password, password file path and session key of one process,
 * and carries out its cleanup. Callers build it with all five values, then call killShadowSession
 * to end the process through an external script and deletePasswordFile to remove the file. The two
 * cleanup steps are independent, and neither reads the other's outcome.
 */
package com.pelvaro.dmc.vda.plugin;

import com.pelvaro.cds.common.AgentUtils;

import java.io.File;

import org.apache.log4j.Logger;

public class ShadowSession {
    private static final Logger Log = Logger.getLogger(ShadowSession.class);

    private int portNumber;
    private int procNumber;
    private String password;
    private String passwordFilePath;
    private String sessionKey;

    public ShadowSession(int portNumber, int procNumber, String password, String passwordFilePath, String sessionKey) {
        this.portNumber = portNumber;
        this.procNumber = procNumber;
        this.password = password;
        this.passwordFilePath = passwordFilePath;
        this.sessionKey = sessionKey;
    }

    public int getPortNumber() {
        return portNumber;
    }

    public void setPortNumber(int portNumber) {
        this.portNumber = portNumber;
    }

    public int getProcNumber() {
        return procNumber;
    }

    public void setProcNumber(int procNumber) {
        this.procNumber = procNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setPasswordFilePath(String passwordFilePath) {
        this.passwordFilePath = passwordFilePath;
    }

    public String getPasswordFilePath() {
        return passwordFilePath;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    /**
     * Runs the given script with the arguments --killserver and procNumber, and reads the returned
     * value as an exit code where 0 means success. The outcome is only logged at trace level, so a
     * failed kill gives the caller no result and no exception.
     */
    public void killShadowSession(String scriptPath) {
        Log.trace(String.format("ShadowSession.killShadowSession: terminate vnc server, process id: %d", procNumber));
        int ret = AgentUtils.execScriptWithExitValue(scriptPath, new String[]{"--killserver", String.valueOf(procNumber)});
        Log.trace(String.format("ShadowSession.killShadowSession: terminate shadowsession: %s.", ret == 0 ? "SUCCEED" : "FAILED"));
    }

    /**
     * passwordFilePath must be non-null, since the File constructor throws NullPointerException on
     * null. File.delete returns false rather than throwing when the file is missing or cannot be
     * removed, and that case is only logged as an error.
     */
    public void deletePasswordFile() {
        File file = new File(passwordFilePath);
        Log.trace(String.format("ShadowSession.deletePasswordFile: delete password file %s for vnc server, process id: %d",
                this.passwordFilePath, procNumber));
        if (!file.delete()) {
            Log.error(String.format("ShadowSession.deletePasswordFile: delete password file for vnc server failed, process id: %d", procNumber));
        }
    }

    /**
     * Lists the port, process number and password file path only; the password and session key are
     * left out of the text.
     */
    public String toString() {
        return "PortNumber: " + this.portNumber +
                ", ProcNumber: " + this.procNumber +
                ", Password File: " + this.passwordFilePath;
    }
}
