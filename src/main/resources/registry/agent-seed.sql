-- Keys and values the agent reads at start, for this machine's stand-ins and directory host.
-- Run with psql after schema.sql, with the vendor segment of the registry paths given as
-- -v vendor=... (bin/setup.sh takes it from the code's own registry root).
\set agent 'HKLM\\Software\\' :vendor '\\VirtualDesktopAgent\\'
\set policy 'HKLM\\Software\\Policies\\' :vendor '\\VirtualDesktopAgent\\'
\set ceip 'HKLM\\Software\\' :vendor '\\CEIP\\'
\set versions 'HKLM\\Software\\' :vendor '\\Versions\\' :vendor ' Virtual Desktop Agent\\'
\set fas 'HKLM\\Software\\' :vendor '\\VirtualDesktopAgent\\Authentication\\UserCredentialService\\'

CREATE FUNCTION pg_temp.key(path TEXT) RETURNS INTEGER AS $$
    INSERT INTO "Key" ("Path") VALUES (path) ON CONFLICT DO NOTHING;
    SELECT "ID" FROM "Key" WHERE LOWER("Path") = LOWER(path);
$$ LANGUAGE SQL;
CREATE FUNCTION pg_temp.sz(path TEXT, name TEXT, value TEXT) RETURNS VOID AS $$
    INSERT INTO "Value" ("Name", "ValueSZ", "KeyID") VALUES (name, value, pg_temp.key(path))
        ON CONFLICT ("KeyID", LOWER("Name")) DO UPDATE SET "ValueSZ" = EXCLUDED."ValueSZ", "ValueDWORD" = NULL;
$$ LANGUAGE SQL;
CREATE FUNCTION pg_temp.dword(path TEXT, name TEXT, value INTEGER) RETURNS VOID AS $$
    INSERT INTO "Value" ("Name", "ValueDWORD", "KeyID") VALUES (name, value, pg_temp.key(path))
        ON CONFLICT ("KeyID", LOWER("Name")) DO UPDATE SET "ValueDWORD" = EXCLUDED."ValueDWORD", "ValueSZ" = NULL;
$$ LANGUAGE SQL;

SELECT pg_temp.key(:'policy');
SELECT pg_temp.key(:'agent' || 'State\');
SELECT pg_temp.key(:'agent' || 'State2\');
SELECT pg_temp.key(:'agent' || 'Plugins\');

-- scripts (stubs/scripts, linked into /var/xdl by bin/setup.sh)
SELECT pg_temp.sz(:'agent', 'ScriptPath', '/var/xdl');
SELECT pg_temp.sz(:'agent', 'ScriptExtension', '.sh');
-- the agent's services, off the privileged port
SELECT pg_temp.dword(:'agent', 'VdaCxfServicesPort', 8080);
-- the controller stand-in
SELECT pg_temp.sz(:'agent', 'ListOfDDCs', 'ddc1.example.test');
SELECT pg_temp.dword(:'agent', 'ControllerRegistrarPort', 8090);
-- the directory host (directory/ad-dc.sh)
SELECT pg_temp.sz(:'agent', 'Krb5Conf', '/var/lib/cds-directory/krb5.conf');
SELECT pg_temp.sz(:'agent', 'Krb5Keytab', '/var/lib/cds-directory/vda1.keytab');
SELECT pg_temp.sz(:'agent', 'ListOfLDAPServers', 'dc1.example.test:389');
-- retry quickly on this test machine
SELECT pg_temp.dword(:'agent', 'StartUpRetryDelaySec', 10);
SELECT pg_temp.dword(:'agent', 'MaxStartUpRetryDelayDeltaSec', 5);
SELECT pg_temp.dword(:'agent', 'MaxRegistrationRetryPeriodSec', 30);

SELECT pg_temp.sz(:'versions', '(Default)', '1.0.0');
-- no usage heartbeat unless a run points the JVM at the collector stand-in
SELECT pg_temp.dword(:'ceip', 'CeipHeartBeatDisable', 1);

-- the plugins 017 and 018, loaded from plugins/ beside the agent's jar (the build makes the jars,
-- named AssemblyName.jar); the subkey is the service name the controller's ExecuteCommands and
-- command queue messages give. 017 queues its messages under its AssemblyName, and they reach the
-- controller under ServiceTypeName.
SELECT pg_temp.sz(:'agent' || 'Plugins\DirectorPlugin\', 'AssemblyName', 'com.pelvaro.dmc.vda.plugin.DirectorVdaPlugin');
SELECT pg_temp.sz(:'agent' || 'Plugins\DirectorPlugin\', 'ClassName', 'com.pelvaro.dmc.vda.plugin.DirectorVdaPlugin');
SELECT pg_temp.sz(:'agent' || 'Plugins\DirectorPlugin\', 'ServiceTypeName', 'DirectorPlugin');
SELECT pg_temp.dword(:'agent' || 'Plugins\DirectorPlugin\', 'Active', 1);
SELECT pg_temp.dword(:'agent' || 'Plugins\DirectorPlugin\', 'NeedCommandQueues', 1);
SELECT pg_temp.dword(:'agent' || 'Plugins\DirectorPlugin\', 'ReceivesNotifications', 1);
SELECT pg_temp.sz(:'agent' || 'Plugins\WMIProxyPlugin\', 'AssemblyName', 'com.pelvaro.dmc.wmi.WmiProxy');
SELECT pg_temp.sz(:'agent' || 'Plugins\WMIProxyPlugin\', 'ClassName', 'com.pelvaro.dmc.wmi.WmiProxy');
SELECT pg_temp.sz(:'agent' || 'Plugins\WMIProxyPlugin\', 'ServiceTypeName', 'WMIProxyPlugin');
SELECT pg_temp.dword(:'agent' || 'Plugins\WMIProxyPlugin\', 'Active', 1);
SELECT pg_temp.dword(:'agent' || 'Plugins\WMIProxyPlugin\', 'NeedCommandQueues', 0);
SELECT pg_temp.dword(:'agent' || 'Plugins\WMIProxyPlugin\', 'ReceivesNotifications', 0);

-- the FAS server stand-in (stubs/java/stubs/fas) on this machine, port 80: the FAS proxy serves
-- /var/xdl/.fasserver for these ';'-separated addresses, which a request's first field indexes
SELECT pg_temp.sz(:'fas', 'Addresses', '127.0.0.1');
