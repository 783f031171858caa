package stubs.samples;

import java.util.Map;

import org.apache.cxf.Bus;

/**
 * For the generated sample clients and servers (stubs/samples/run-sample.sh): the ws-security
 * settings a client needs for the WSDLs' Kerberos policies (the JAAS entry, the service's SPN) can
 * only be given in code, which the samples don't have. This CXF bus extension puts every system
 * property named ws-security.* into the properties of each bus, where every port of the JVM finds
 * them. It is loaded only where a META-INF/cxf/bus-extensions.txt naming it is on the class path
 * (the samples' working directory, which run-sample.sh prepares).
 */
public class SecuritySettings
{
    public SecuritySettings(Bus bus)
    {
        for (Map.Entry<Object, Object> property : System.getProperties().entrySet())
        {
            if (property.getKey().toString().startsWith("ws-security."))
            {
                bus.setProperty(property.getKey().toString(), property.getValue());
            }
        }
    }
}
