package stubs.ceip;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

import stubs.SocketTextStandIn;

/**
 * Stand-in for the CEIP service on this machine that gathers the usage data points of the machine
 * and its sessions: it is not that service, it listens on its Unix socket and logs each value it
 * receives. CeipToServer (its main, and the vda plugin through ceipSet*Value) connects, writes one
 * value and closes; a value is the text read until the end of its connection, one of
 * "STR:<session key>@@<data point>@@<text>", "NUM:...@@<int>", "FLT:...@@<float, 4 decimals>" and
 * "EVT:<session key>@@<data point>" (the session key is "machinekey" for the machine's values).
 *
 * Run: java -cp ... stubs.ceip.CeipServerStandIn [socket path]   (default /var/xdl/.ceipserver)
 */
public class CeipServerStandIn extends SocketTextStandIn
{
    private static final Logger Log = Logger.getLogger(CeipServerStandIn.class);

    public static final String DefaultPath = "/var/xdl/.ceipserver";

    public CeipServerStandIn(String path)
    {
        super(path);
    }

    public static void main(String[] args) throws Exception
    {
        new CeipServerStandIn(args.length > 0 ? args[0] : DefaultPath).serve();
    }

    @Override
    protected void received(String value)
    {
        String[] fields = StringUtils.splitByWholeSeparatorPreserveAllTokens(StringUtils.substringAfter(value, ":"), "@@");
        Log.info(String.format("CeipServerStandIn.Run: %s session \"%s\" data point \"%s\"%s",
                StringUtils.substringBefore(value, ":"), fields.length > 0 ? fields[0] : "",
                fields.length > 1 ? fields[1] : "", fields.length > 2 ? " value \"" + fields[2] + "\"" : ""));
    }
}
