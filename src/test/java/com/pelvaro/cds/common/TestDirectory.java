package com.pelvaro.cds.common;

import java.nio.charset.StandardCharsets;

import javax.security.auth.login.Configuration;

/**
 * The loopback directory host (directory/ad-dc.sh): the values it holds, read from its database
 * directly, and the agent's Kerberos logins with its keytab.
 */
public final class TestDirectory {

    public static final String Dir = "/var/lib/cds-directory";
    public static final String AgentFqdn = "vda1.example.test";
    public static final String AgentKeytab = Dir + "/vda1.keytab";

    private TestDirectory() {
    }

    /** The first value of the attribute on the object the filter finds in the domain, or null. */
    public static String attribute(String filter, String name) throws Exception {
        Process ldbsearch = new ProcessBuilder("ldbsearch", "-H", Dir + "/private/sam.ldb", "-b", "DC=example,DC=test", filter, name)
                .redirectError(ProcessBuilder.Redirect.DISCARD).start();
        String output = new String(ldbsearch.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        ldbsearch.waitFor();
        for (String line : output.split("\n")) {
            if (line.startsWith(name + ": ")) {
                return line.substring(name.length() + 2);
            }
        }
        return null;
    }

    /** The agent's JAAS entries (agent.client, agent.server), as its start sets them. */
    public static void useAgentLogins() {
        Configuration.setConfiguration(new KrbConfiguration(AgentFqdn, AgentKeytab, "/tmp/krb5cc_<uid>"));
    }
}
