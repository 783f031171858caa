#!/bin/bash
# Prepares this machine for the programs (run as root, after `mvn package`):
#  - /var/xdl, the folder of the programs' Unix sockets and scripts, with the script stand-ins;
#  - the registry database in PostgreSQL, created afresh with its schema and the agent's seed;
#  - the key and trust stores of the usage-heartbeat collector stand-in (/var/lib/cds-ceip);
#  (the build makes the remote-display stack stand-in library, target/native).
# CDS_REGISTRY_DB names the database (default cds_registry).
set -euo pipefail
cd "$(dirname "$0")/.."
DB=${CDS_REGISTRY_DB:-cds_registry}
PSQL="psql -h localhost -U postgres -v ON_ERROR_STOP=1 -q"

mkdir -p /var/xdl/vda
# The owner and group that the Kerberos proxy gives its socket to.
getent group ctxadm >/dev/null || groupadd --system ctxadm
id -u ctxsrvr >/dev/null 2>&1 || useradd --system --gid ctxadm --no-create-home --home-dir /nonexistent \
    --shell /usr/sbin/nologin ctxsrvr
for script in stubs/scripts/*.sh; do
    ln -sf "$PWD/$script" /var/xdl/
done

# The vendor segment of the registry paths, as the code's own registry root spells it.
vendor=$(sed -n 's|.*VdaRegistryRoot = "Software/\([^/]*\)/VirtualDesktopAgent".*|\1|p' \
    src/main/java/com/pelvaro/cds/common/LDAPSearch.java)
# The product tools the telemetry service runs at fixed paths: the log-collection script and the
# registry reader (stand-ins in stubs/scripts).
mkdir -p "/opt/$vendor/VDA/bin"
for tool in xdlcollect.sh ctxreg; do
    ln -sf "$PWD/stubs/scripts/$tool" "/opt/$vendor/VDA/bin/"
done

$PSQL -d postgres -c "DROP DATABASE IF EXISTS $DB" -c "CREATE DATABASE $DB"
$PSQL -d "$DB" -f src/main/resources/registry/schema.sql
$PSQL -d "$DB" -v vendor="$vendor" -f src/main/resources/registry/agent-seed.sql >/dev/null

# The usage heartbeat's collector stand-in (stubs/java/stubs/ceip): its key pair for the host the
# heartbeat's URL names, and a trust store with its certificate for the programs' JVMs.
ceip_host=$(sed -n 's|.*GA_COLLECT_SERVER = "https://\([^/:"]*\).*|\1|p' \
    src/main/java/com/pelvaro/cds/brokeragent/CeipHeartBeat.java)
mkdir -p /var/lib/cds-ceip
rm -f /var/lib/cds-ceip/collector.p12 /var/lib/cds-ceip/collector.crt /var/lib/cds-ceip/truststore.p12
keytool -genkeypair -keystore /var/lib/cds-ceip/collector.p12 -storepass changeit -alias collector \
    -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=$ceip_host" -ext "SAN=dns:$ceip_host" 2>/dev/null
keytool -exportcert -keystore /var/lib/cds-ceip/collector.p12 -storepass changeit -alias collector \
    -file /var/lib/cds-ceip/collector.crt 2>/dev/null
keytool -importcert -noprompt -keystore /var/lib/cds-ceip/truststore.p12 -storepass changeit \
    -alias collector -file /var/lib/cds-ceip/collector.crt 2>/dev/null
