/*
 * Sends one HTTPS POST of a fixed byte body to a fixed URL and reports the outcome as the string
 * "success" or "fail"; the response body is read but not returned.
 */
package com.pelvaro.cds.telemetry;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.apache.log4j.Logger;

public class PostRequest {
    private static final Logger Log = Logger.getLogger(PostRequest.class);

    /**
     * A field, not a local, so the finally block can disconnect it after any failure.
     */
    private HttpsURLConnection con;
    private String m_URL;
    byte[] m_PostData;

    PostRequest(String url, byte[] postData)
    {
        m_URL = url;
        m_PostData = postData;
    }

    /**
     * Opening the input stream completes the exchange, and an HTTP error status makes it throw
     * IOException, giving "fail". A non-HTTPS URL fails the cast and lands in the generic catch.
     * The connection is disconnected in every case.
     */
    public String send()
    {
        try {
            URL url = new URL(m_URL);
            con = (HttpsURLConnection) url.openConnection();

            con.setDoOutput(true);
            con.setRequestMethod("POST");

            try (DataOutputStream wr = new DataOutputStream(con.getOutputStream())) {
                wr.write(m_PostData);
            }
            try (BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()))) {

                StringBuilder content = new StringBuilder();
                String line;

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
            if (con != null) {
                con.disconnect();
            }
        }

        return "success";
    }
}
