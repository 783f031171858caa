/*
 * Server-side IConfiguration bound to the same service name, port name, namespace and WSDL file
 * that ConfigurationManagerService uses on the client side.
 */
package com.pelvaro.cds.protocol.worker.configuration;

import java.util.logging.Logger;

import javax.jws.WebService;

@WebService(
		serviceName = "ConfigurationManagerService",
		portName = "WsHttpBindingIConfigurationEndpointLinux",
		targetNamespace = "http://tempuri.org/",
		wsdlLocation = "IConfiguration.wsdl",
		endpointInterface = "com.pelvaro.cds.protocol.worker.configuration.IConfiguration"
)
public class IConfigurationImpl implements IConfiguration {

	private static final Logger LOG = Logger.getLogger( IConfigurationImpl.class.getName() );

	@Override
	public SetResult set( SetRequest request )
		throws IConfigurationSetFaultFaultFaultMessage 
	{
		LOG.info("Executing operation set");
        // Prints whatever SetRequest's toString returns. The log line above records only that the
        // call happened.
        System.out.println( request );
        
        SetResult _return = null;
        return _return;
    } 
}
