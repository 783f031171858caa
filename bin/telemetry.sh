#!/bin/bash
# Starts the telemetry service from the build (com.pelvaro.cds.telemetry.App): registry in PostgreSQL
# and the product tools it runs (bin/setup.sh), the directory host (directory/ad-dc.sh start). It
# serves SOAP at http://<host>:<TelemetryServicePort, 7502>/telemetryService to the controllers the
# agent saved in /var/xdl/vda/SavedListOfDdcsSids.xml, and stops by itself after
# TelemetryServiceIdleTimeoutInMinutes (15, at least 10) without calls; SIGTERM (or Ctrl-C) stops it
# sooner. Logs to the console and target/log/telemetry.
cd "$(dirname "$0")/.."
DIR=${CDS_DIRECTORY_DIR:-/var/lib/cds-directory}
export CDS_HOST_FQDN=${CDS_HOST_FQDN:-vda1.example.test}
# the registry database, also read by the ctxreg stand-in (stubs/scripts/ctxreg)
export CDS_REGISTRY_DB=${CDS_REGISTRY_DB:-cds_registry}
exec java \
    -Djava.util.prefs.PreferencesFactory=com.pelvaro.cds.common.DbPreferenceFactory \
    -Dcom.pelvaro.cds.brokeragent.dburl=jdbc:postgresql://localhost/$CDS_REGISTRY_DB \
    -Dcom.pelvaro.cds.brokeragent.dbuser=postgres -Dcom.pelvaro.cds.brokeragent.dbpassword=postgres \
    -Djava.naming.provider.url=dns://127.0.0.1:5300 -Djdk.net.hosts.file="$DIR/hosts" \
    -Dcds.log.dir=target/log/telemetry \
    -cp "target/cds-1.0.0.jar:target/lib/*" com.pelvaro.cds.telemetry.App "$@"
