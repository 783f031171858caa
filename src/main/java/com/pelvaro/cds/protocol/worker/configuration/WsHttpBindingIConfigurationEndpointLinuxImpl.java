/*
 * Server side of the IConfiguration port. The WebService annotation binds it to the same WSDL,
 * port name, namespace and service name that the client class uses, so the published endpoint
 * sends each set call here.
 */
package com.pelvaro.cds.protocol.worker.configuration;

import java.util.logging.Logger;

import javax.jws.WebService;

@WebService(wsdlLocation = "file:IConfiguration.wsdl", 
            portName = "WsHttpBindingIConfigurationEndpointLinux", 
            targetNamespace = "http://tempuri.org/", 
            serviceName = "ConfigurationManagerService",
            endpointInterface = "com.pelvaro.cds.protocol.worker.configuration.IConfiguration")
                      
public class WsHttpBindingIConfigurationEndpointLinuxImpl implements IConfiguration {

    private static final Logger LOG = Logger.getLogger(WsHttpBindingIConfigurationEndpointLinuxImpl.class.getName());

    /* (non-Javadoc)
     * @see com.pelvaro.cds.protocol.worker.configuration.IConfiguration#set(com.pelvaro.cds.protocol.worker.configuration.SetRequest)
     */
    @Override
    public SetResult set(SetRequest request) throws IConfigurationSetFaultFaultFaultMessage{ 
        LOG.info("Executing operation set");
        // Printing goes through toString, which SetRequest does not override, so this shows the
        // class name and hash code, not the field values.
        System.out.println(request);
        SetResult _return = null;
        return _return;
    }

}
