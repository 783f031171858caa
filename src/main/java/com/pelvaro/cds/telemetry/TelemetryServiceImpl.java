/*
 * Implements the telemetry web operations. invokeXDCollectScript runs a log collection script,
 * scans its output for the archive name and stores the derived path in logPath. getXDCollectResult
 * then reads that file back as bytes, and getCurrentVersion needs it set before reporting the
 * packaged version. Both later calls return null until a collection run has found an archive name,
 * so collection must be invoked first. Every web method sets TelemetryConstants.IsReset to true
 * before doing its work.
 */
package com.pelvaro.cds.telemetry;

import com.pelvaro.cds.common.TelemetryConstants;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.jws.WebMethod;
import javax.jws.WebService;

import org.apache.log4j.Logger;

@WebService(endpointInterface = "com.pelvaro.cds.telemetry.TelemetryService",
            wsdlLocation = "TelemetryServiceImpl.wsdl",
            serviceName = "telemetryService")
public class TelemetryServiceImpl {
    /**
     * Shared by all calls on this instance; overwritten by each collection run and set to null
     * when the output names no archive.
     */
    private String logPath;
    public String getLogPath() {
		return logPath;
	}

	public void setLogPath(String logPath) {
		this.logPath = logPath;
	}

	private static final Logger Log = Logger.getLogger(TelemetryServiceImpl.class);

	@WebMethod
    public String invokeXDCollectScript(String name) {
		TelemetryConstants.IsReset = true;
		Log.debug("TelemetryServiceImpl.invokeXDCollectScript: invokeXDCollectScript called, reset timer to 0");

		String [] cmd = {"bash", "-c", "/opt/Citrix/VDA/bin/xdlcollect.sh -silent"};
        String result = runCheckScript(cmd);
        return ("Run " + name + " Log collection result: " + result);
    }

    protected String runCheckScript(String[] cmd) {
		String result = "";
		Process p;
		try {

            Log.info("Start to run log collection");
            // Output is read to the end before waitFor so the child cannot block on a full pipe;
            // lines are joined with no separator.
            p = Runtime.getRuntime().exec(cmd);

            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String line;
			while((line = reader.readLine()) !=null)
			{
			    result += line;
			    Log.info("Line: " + line);
			}
			p.waitFor();
			logPath = getLogName(result);
			if (logPath != null)
				Log.info("Log path: " + logPath);

		} catch (IOException ex) {
            Log.warn("Fail to run log collection: " + ex.getMessage());
            // A failure returns a bare exception name, which invokeXDCollectScript still wraps in
            // its result message.
            return "IOException";
        } catch (InterruptedException ex) {
            Log.warn("Fail to run log collection: " + ex.getMessage());
            return "InterruptedException";
        }

        return ("Console output: " + result);
	}

	protected static String getLogName(String input)
	{
		try
		{
			// Example: output containing xdlcollect_host1_01.tar.bz2 gives group host1_01 and the
			// path /tmp/xdlcollect/xdlcollect_host1_01.tar.bz2; the lazy group stops at the first
			// suffix match.
			String regex = "xdlcollect_(.*?).tar.bz2";

			Pattern pattern = Pattern.compile(regex);

			Matcher matcher = pattern.matcher(input);

			if (matcher.find())
			{
				StringBuilder sb = new StringBuilder();
				sb.append("/tmp/xdlcollect/xdlcollect_");
				sb.append(matcher.group(1)).append(".tar.bz2");

				return sb.toString();
			}
			else
			{
				return null;
			}
		}
		catch (Exception ex)
		{
			Log.trace("Fail to find log name" + ex.getMessage());
			return null;
		}
	}

	@WebMethod
    public byte[] getXDCollectResult() {
		TelemetryConstants.IsReset = true;
		Log.debug("TelemetryServiceImpl.getXDCollectResult: getXDCollectResult called, reset timer to 0");
		Log.info("Linux VDA Log path: " + logPath);
		if (logPath != null)
		{
			return getXDCollectResultFromFile(logPath);
		}
		return null;
    }

    protected byte[] getXDCollectResultFromFile(String filePath) {
    	try {
    		File file = new File (filePath);
    		FileInputStream fis = new FileInputStream(file);
    		BufferedInputStream inputStream = new BufferedInputStream(fis);
        	// Sizes the buffer from the file length and fills it with a single read call.
        	byte[] fileBytes = new byte[(int) file.length()];
        	inputStream.read(fileBytes);
        	inputStream.close();
        	Log.info("Send bytes " + fileBytes.length);
			return fileBytes;
		} catch (IOException ex) {
		    Log.warn("Fail to read log file" + ex.getMessage());
		}
    	return null;

    }

    @WebMethod
    public String getCurrentVersion() {
    	TelemetryConstants.IsReset = true;
    	Log.debug("TelemetryServiceImpl.getCurrentVersion: getCurrentVersion called, reset timer to 0");
		Log.info("Linux VDA Log path: " + logPath);
		if (logPath != null)
		{
			// The version is returned only once a log path is recorded, though versionString does
			// not use that path.
			return versionString();
		}
		return null;
    }

    protected String versionString()
    {
    	String currentVersion = "";
    	Properties properties = new Properties();
    	try {
			try (InputStream in = this.getClass().getClassLoader().getResourceAsStream("project.properties")) {
				// A missing resource makes getResourceAsStream return null so load throws, and the
				// catch leaves the version empty; a file without project.version yields null.
				properties.load(in);
			}

			if (!properties.isEmpty()) {
				currentVersion = properties.getProperty("project.version");
			}
		} catch (Exception e) {
			Log.warn(e.getMessage());
		}
    	Log.info("Current Version:" + currentVersion);
    	return currentVersion;
    }

}
