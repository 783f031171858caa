package stubs.samples;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;

import javax.jws.WebService;
import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.Service;

/**
 * The client a generated sample server (com.pelvaro.cds.protocol *_Server) answers, standing in for the controller that
 * calls the agent's services: there are no generated clients of those services. Like the generated
 * clients it calls every operation once with a null request and prints each result or fault, through
 * the WSDL the server's implementation names (file:<I>.wsdl in the working directory) and the service
 * in it, at the address the server publishes on. The Kerberos token the WSDL's policy asks for comes
 * from the ws-security.* system properties (SecuritySettings).
 *
 * Run (in the samples' working directory, see stubs/samples/run-sample.sh):
 *   java -cp ... stubs.samples.SampleServerClient <sample server class> <address>
 */
public class SampleServerClient
{
    public static void main(String[] args) throws Exception
    {
        // The generated names: <I>_<port>_Server publishes <port>Impl of the same package.
        Class<?> server = Class.forName(args[0]);
        String port = server.getSimpleName().substring(server.getSimpleName().indexOf('_') + 1, server.getSimpleName().lastIndexOf("_Server"));
        WebService endpoint = Class.forName(server.getPackageName() + "." + port + "Impl").getAnnotation(WebService.class);
        Class<?> contract = Class.forName(endpoint.endpointInterface());

        Service service = Service.create(new URL(endpoint.wsdlLocation()), new QName(endpoint.targetNamespace(), endpoint.serviceName()));
        Object channel = service.getPort(contract);
        ((BindingProvider) channel).getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, args[1]);

        Method[] operations = contract.getMethods();
        Arrays.sort(operations, Comparator.comparing(Method::getName));
        for (Method operation : operations)
        {
            System.out.println("Invoking " + operation.getName() + "...");
            try
            {
                Object result = operation.invoke(channel, new Object[operation.getParameterCount()]);
                System.out.println(operation.getName() + ".result=" + result);
            }
            catch (InvocationTargetException e)
            {
                System.out.println(operation.getName() + " failed: " + e.getCause());
            }
        }
        System.exit(0);
    }
}
