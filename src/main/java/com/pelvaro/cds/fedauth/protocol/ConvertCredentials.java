package com.pelvaro.cds.fedauth.protocol;

import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

/**
 * JAX-WS client for one service exposing four ports. Every QName below must match the service and
 * port names in the WSDL exactly, or the port lookup fails.
 */
@WebServiceClient(name = "ConvertCredentials", wsdlLocation = "./singleWSDL.xml", targetNamespace = "http://tempuri.org/")
public class ConvertCredentials extends Service {

	public final static URL WSDL_LOCATION;

	public final static QName SERVICE = new QName("http://tempuri.org/", "ConvertCredentials");
	public final static QName WSHttpBindingIConvertCredentials = new QName("http://tempuri.org/",
			"WSHttpBinding_IConvertCredentials");
	public final static QName WSHttpBindingILogonCsp = new QName("http://tempuri.org/", "WSHttpBinding_ILogonCsp");
	public final static QName WSHttpBindingIUserCredentialServiceAdministration = new QName("http://tempuri.org/",
			"WSHttpBinding_IUserCredentialServiceAdministration");
	public final static QName WSHttpBindingIVirtualSmartcard = new QName("http://tempuri.org/",
			"WSHttpBinding_IVirtualSmartcard");
	static {
		// Class.getResource resolves a relative name against this class's package directory, so
		// this first looks beside the class.
		URL url = ConvertCredentials.class.getResource("./singleWSDL.xml");
		if (url == null) {
			// Fallback: the class loader resolves the same name from the classpath root.
			url = ConvertCredentials.class.getClassLoader().getResource("./singleWSDL.xml");
		}
		// If both lookups fail, WSDL_LOCATION stays null and this is only logged at INFO.
		// Constructors that use WSDL_LOCATION then pass null on to Service.
		if (url == null) {
			Logger.getLogger(ConvertCredentials.class.getName())
					.log(
							Level.INFO,
							"Can not initialize the default wsdl from {0}", "./singleWSDL.xml");
		}
		// A static final field must be assigned exactly once, so the result of both lookups lands
		// here.
		WSDL_LOCATION = url;

	}
    /**
     * Takes an explicit WSDL URL, bypassing the bundled lookup, and uses the default service name.
     */
    public ConvertCredentials(URL wsdlLocation) {
		super(wsdlLocation, SERVICE);
	}

	public ConvertCredentials(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	/**
	 * Relies on WSDL_LOCATION, so it inherits whatever the static lookup found, including null.
	 */
	public ConvertCredentials() {
		super(WSDL_LOCATION, SERVICE);
	}

	/**
	 *
	 * @param features
	 *            A list of {@link WebServiceFeature} to configure on the proxy.
	 */
	public ConvertCredentials(WebServiceFeature... features) {
		super(WSDL_LOCATION, SERVICE, features);
	}

	/**
	 *
	 * @param features
	 *            A list of {@link WebServiceFeature} to configure on the proxy.
	 */
	public ConvertCredentials(URL wsdlLocation, WebServiceFeature... features) {
		super(wsdlLocation, SERVICE, features);
	}

	/**
	 *
	 * @param features
	 *            A list of {@link WebServiceFeature} to configure on the proxy.
	 */
	public ConvertCredentials(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
		super(wsdlLocation, serviceName, features);
	}

	/**
	 *
	 * @return returns IConvertCredentials
	 */
	@WebEndpoint(name = "WSHttpBinding_IConvertCredentials")
	public IConvertCredentials getWSHttpBindingIConvertCredentials() {
		// Each getter selects its binding by the matching QName above. Features passed to the
		// overloads apply only to the returned proxy.
		return super.getPort(WSHttpBindingIConvertCredentials, IConvertCredentials.class);
	}

	/**
	 *
	 * @param features
	 *            A list of {@link WebServiceFeature} to configure on the proxy.
	 * @return returns IConvertCredentials
	 */
	@WebEndpoint(name = "WSHttpBinding_IConvertCredentials")
	public IConvertCredentials getWSHttpBindingIConvertCredentials(WebServiceFeature... features) {
		return super.getPort(WSHttpBindingIConvertCredentials, IConvertCredentials.class, features);
	}

	/**
	 *
	 * @return returns ILogonCsp
	 */
	@WebEndpoint(name = "WSHttpBinding_ILogonCsp")
	public ILogonCsp getWSHttpBindingILogonCsp() {
		return super.getPort(WSHttpBindingILogonCsp, ILogonCsp.class);
	}

	/**
	 *
	 * @param features
	 *            A list of {@link WebServiceFeature} to configure on the proxy.
	 * @return returns ILogonCsp
	 */
	@WebEndpoint(name = "WSHttpBinding_ILogonCsp")
	public ILogonCsp getWSHttpBindingILogonCsp(WebServiceFeature... features) {
		return super.getPort(WSHttpBindingILogonCsp, ILogonCsp.class, features);
	}

	/**
	 *
	 * @return returns IUserCredentialServiceAdministration
	 */
	@WebEndpoint(name = "WSHttpBinding_IUserCredentialServiceAdministration")
	public IUserCredentialServiceAdministration getWSHttpBindingIUserCredentialServiceAdministration() {
		return super
				.getPort(
						WSHttpBindingIUserCredentialServiceAdministration,
						IUserCredentialServiceAdministration.class);
	}

	/**
	 *
	 * @param features
	 *            A list of {@link WebServiceFeature} to configure on the proxy.
	 * @return returns IUserCredentialServiceAdministration
	 */
	@WebEndpoint(name = "WSHttpBinding_IUserCredentialServiceAdministration")
	public IUserCredentialServiceAdministration getWSHttpBindingIUserCredentialServiceAdministration(
			WebServiceFeature... features) {
		return super.getPort(
				WSHttpBindingIUserCredentialServiceAdministration,
				IUserCredentialServiceAdministration.class, features);
	}

	/**
	 *
	 * @return returns IVirtualSmartcard
	 */
	@WebEndpoint(name = "WSHttpBinding_IVirtualSmartcard")
	public IVirtualSmartcard getWSHttpBindingIVirtualSmartcard() {
		return super.getPort(WSHttpBindingIVirtualSmartcard, IVirtualSmartcard.class);
	}

	/**
	 *
	 * @param features
	 *            A list of {@link WebServiceFeature} to configure on the proxy.
	 * @return returns IVirtualSmartcard
	 */
	@WebEndpoint(name = "WSHttpBinding_IVirtualSmartcard")
	public IVirtualSmartcard getWSHttpBindingIVirtualSmartcard(WebServiceFeature... features) {
		return super.getPort(WSHttpBindingIVirtualSmartcard, IVirtualSmartcard.class, features);
	}

}
