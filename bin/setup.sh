#!/bin/bash
# Prepares this machine for the programs (run as root, after `mvn package`):
#  - /var/xdl, the folder of the programs' Unix sockets and scripts, with the script stand-ins;
#  - the registry database in PostgreSQL, created afresh with its schema and the agent's seed;
#  - the remote-display stack stand-in library in target/native.
# CDS_REGISTRY_DB names the database (default cds_registry).
set -euo pipefail
cd "$(dirname "$0")/.."
DB=${CDS_REGISTRY_DB:-cds_registry}
PSQL="psql -h localhost -U postgres -v ON_ERROR_STOP=1 -q"

mkdir -p /var/xdl/vda
for script in stubs/scripts/*.sh; do
    ln -sf "$PWD/$script" /var/xdl/
done

# The vendor segment of the registry paths, as the code's own registry root spells it.
vendor=$(sed -n 's|.*VdaRegistryRoot = "Software/\([^/]*\)/VirtualDesktopAgent".*|\1|p' \
    001_cds/src/main/java/com/pelvaro/cds/common/LDAPSearch.java)
$PSQL -d postgres -c "DROP DATABASE IF EXISTS $DB" -c "CREATE DATABASE $DB"
$PSQL -d "$DB" -f 001_cds/src/main/resources/registry/schema.sql
$PSQL -d "$DB" -v vendor="$vendor" -f 005_brokeragent/src/main/resources/registry/agent-seed.sql >/dev/null

make -s -C stubs/icastackcontrol OUT="$PWD/target/native"
