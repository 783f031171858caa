package stubs.policy;

import org.apache.log4j.Logger;

import stubs.SocketTextStandIn;

/**
 * Stand-in for the policy service that evaluates policy on this machine: it is not a policy
 * engine, it listens on the service's Unix socket and logs each evaluation request it receives.
 * The agent's MxPolicyManager asks for an evaluation through com.pelvaro.cds.ipcclient.Client, which
 * connects, writes the request text ("<check string>:<session>", -1 for the machine) and closes;
 * one request is the text read until the end of its connection.
 *
 * Run: java -cp ... stubs.policy.PolicyServiceStandIn [socket path]   (default /var/xdl/.policyserver)
 */
public class PolicyServiceStandIn extends SocketTextStandIn
{
    private static final Logger Log = Logger.getLogger(PolicyServiceStandIn.class);

    public static final String DefaultPath = "/var/xdl/.policyserver";

    public PolicyServiceStandIn(String path)
    {
        super(path);
    }

    public static void main(String[] args) throws Exception
    {
        new PolicyServiceStandIn(args.length > 0 ? args[0] : DefaultPath).serve();
    }

    @Override
    protected void received(String request)
    {
        Log.info(String.format("PolicyServiceStandIn.Run: evaluation request \"%s\"", request));
    }
}
