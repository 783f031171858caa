/*
 * A CXF SOAP interceptor in the pre-invoke phase that rejects any message whose security context
 * the configured ServiceAuthorizationManager does not accept. instance() lazily builds one shared
 * object, and setAuthorizationManager must be called before messages arrive, because handleMessage
 * calls checkAccess on that field. Any failure is logged and rethrown as a SOAP fault with the
 * WS-Security failed-authentication code, whether the check returns false or throws.
 */
package com.pelvaro.cds.adsupport;

import javax.xml.namespace.QName;

import org.apache.cxf.binding.soap.SoapFault;
import org.apache.cxf.binding.soap.SoapMessage;
import org.apache.cxf.binding.soap.SoapVersion;
import org.apache.cxf.binding.soap.interceptor.AbstractSoapInterceptor;
import org.apache.cxf.interceptor.Fault;
import org.apache.cxf.phase.Phase;
import org.apache.cxf.security.SecurityContext;
import org.apache.log4j.Logger;
import org.apache.ws.security.WSConstants;

public class AgentAuthInterceptor extends AbstractSoapInterceptor {
	private static Logger Log = Logger.getLogger(AgentAuthInterceptor.class);
	private ServiceAuthorizationManager auth;
	private static AgentAuthInterceptor singleton = null;

	public static AgentAuthInterceptor instance() {
		if (singleton == null) {
			// lazy creation
			singleton = new AgentAuthInterceptor();
		}

		return singleton;
	}

	private AgentAuthInterceptor() {
		super(Phase.PRE_INVOKE);
	}

	public ServiceAuthorizationManager getAuthorizationManager() {
		return auth;
	}

	public void setAuthorizationManager(
			ServiceAuthorizationManager authorizationManager) {
		auth = authorizationManager;
	}

	@Override
	public void handleMessage(SoapMessage soapMessage) throws Fault {
		try {
			SecurityContext sc = soapMessage.get(SecurityContext.class);
			if (auth.checkAccess(sc) == false) {
				throw new Exception("Client failed authentication");
			}
		} catch (Exception e) {
			Log.error(String
					.format("AgentAuthInterceptor.HandleMessage: Message failed authentication. Error: %s",
							e.getMessage()));
			Log.debug("Exception: ", e);
			SoapFault fault = createSoapFault(soapMessage.getVersion(), e);
			throw fault;
		}
	}

	private SoapFault createSoapFault(SoapVersion version, Exception e) {
		QName faultCode = WSConstants.FAILED_AUTHENTICATION;
		String versionString = Double.toString(version.getVersion());
		SoapFault fault;
		// For SOAP 1.1 the failed-authentication code becomes the fault code itself. For other
		// versions, such as "1.2", the fault code is the version's sender code and the
		// failed-authentication code is set as its subcode.
		if (versionString.equals("1.1") && faultCode != null) {
			fault = new SoapFault(e.getMessage(), e, faultCode);
		} else {
			fault = new SoapFault(e.getMessage(), e, version.getSender());
			if (!versionString.equals("1.1") && faultCode != null) {
				fault.setSubCode(faultCode);
			}

		}

		return fault;
	}

}
