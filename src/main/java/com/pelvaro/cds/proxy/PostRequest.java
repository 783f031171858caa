/*
 * Sends a fixed byte payload as an HTTPS POST to a fixed URL and reports only whether the exchange
 * went through, as "success" or "fail".
 */
package com.pelvaro.cds.proxy;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.apache.log4j.Logger;

public class PostRequest{
    private static final Logger Log = Logger.getLogger(CeipHeartBeat.class);
    private HttpsURLConnection con;
    private String m_URL;
    byte[] m_PostData;

    PostRequest(String url, byte[] postData){
        m_URL = url;
        m_PostData = postData;
    }

    /**
     * Opens a new connection on each call, writes the whole payload, then reads the response to
     * its end before returning "success". Any exception gives "fail": a non-HTTPS URL fails the
     * cast, and an HTTP error status makes getInputStream throw an IOException.
     */
    public String send() {
        try {
            URL url = new URL(m_URL);
            con = (HttpsURLConnection) url.openConnection();
            con.setDoOutput(true);
            con.setRequestMethod("POST");

            // Send post request
            try (DataOutputStream wr = new DataOutputStream(con.getOutputStream())) {
                wr.write(m_PostData);
            }

            try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
                String line;
                StringBuilder content = new StringBuilder();
                while ((line = in.readLine()) != null) {
                    content.append(line);
                    content.append(System.lineSeparator());
                }
            }

        } catch (MalformedURLException e) {
            Log.debug(String.format("PostRequest.send: MalformedURLException:\n %s", e.getMessage()));
            Log.debug(e);
            return "fail";
        } catch (IOException e) {
            Log.debug(String.format("PostRequest.send: IOException: \n %s", e.getMessage()));
            Log.debug(e);
            return "fail";
        } catch (Exception e) {
            Log.debug(String.format("PostRequest.send: Exception: \n %s", e.getMessage()));
            return "fail";
        } finally {
            // Disconnects on the success path and on every failure path alike.
            if (con != null) {
                con.disconnect();
            }
        }

        return "success";

    }
}
