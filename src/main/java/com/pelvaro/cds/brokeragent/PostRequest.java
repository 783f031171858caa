/*
 * Sends a byte payload to a URL with an HTTPS POST and reports the outcome as the string "success"
 * or "fail" instead of throwing.
 */
package com.pelvaro.cds.brokeragent;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.apache.log4j.Logger;

public class PostRequest
{
	//Logger
	private static final Logger Log = Logger.getLogger(CeipHeartBeat.class);

	private HttpsURLConnection con;
	private String m_URL;
	byte[] m_PostData;

	/**
	 * Keeps the caller's array itself rather than a copy, so changes made to it before send alter
	 * what is posted.
	 */
	PostRequest(String url, byte[]PostData)
	{
		m_URL = url;
		m_PostData = PostData;
	}
	public String send()
	{
		try 
		{
			URL obj = new URL(m_URL);
			// If the URL's connection is not HTTPS, this cast throws ClassCastException, which the
			// general catch turns into "fail".
			con = (HttpsURLConnection) obj.openConnection();
			con.setDoOutput(true);
			con.setRequestMethod("POST");

			try (final DataOutputStream wr =new java.io.DataOutputStream(con.getOutputStream()))
			{
				wr.write(m_PostData);
			}

			// getInputStream throws IOException when the server answers with an HTTP error status
			// such as 404 or 500, so those replies also return "fail". Success is reported only
			// after the whole response has been read.
			try (final BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream())))
			{
				String inputLine;
				final StringBuilder content = new StringBuilder();
				while ((inputLine = in.readLine()) != null)
				{
					content.append(inputLine);
					content.append(System.lineSeparator());
				}
			}
		}
		catch (MalformedURLException me) 
		{
			Log.debug(String.format("PostRequest.send: MalformedURLException:\n %s", me.getMessage()));
			Log.debug(me);
			return "fail";
		} 
		catch (IOException ie) 
		{
			Log.debug(String.format("PostRequest.send: IOException: \n %s", ie.getMessage()));
			Log.debug(ie);
			return "fail";
		}
		catch (Exception e)
		{
			Log.debug(String.format("PostRequest.send: Exception: \n %s",e.getMessage()));
			return "fail";
		}
		finally
		{
			// The connection is not set when the URL could not be opened
			if (con != null)
			{
				con.disconnect();
			}
		}
		return "success";
	}
}
