#!/bin/bash
# Starts the proxy program (com.pelvaro.cds.proxy.App) from the build: registry in PostgreSQL
# (bin/setup.sh), the directory host (directory/ad-dc.sh start); logs to the console and
# target/log/proxy. It serves /var/xdl/.cbpcontroller, .kerberosproxy, .ldapserver and .fasserver
# and the worker services on VdaCxfServicesPort; do not run it beside the agent (same sockets and
# port). SIGTERM (or Ctrl-C) stops it.
cd "$(dirname "$0")/.."
DIR=${CDS_DIRECTORY_DIR:-/var/lib/cds-directory}
export CDS_HOST_FQDN=${CDS_HOST_FQDN:-vda1.example.test}
mkdir -p /var/xdl/vda
exec java \
    -Djava.util.prefs.PreferencesFactory=com.pelvaro.cds.common.DbPreferenceFactory \
    -Dcom.pelvaro.cds.brokeragent.dburl=jdbc:postgresql://localhost/${CDS_REGISTRY_DB:-cds_registry} \
    -Dcom.pelvaro.cds.brokeragent.dbuser=postgres -Dcom.pelvaro.cds.brokeragent.dbpassword=postgres \
    -Djava.naming.provider.url=dns://127.0.0.1:5300 -Djdk.net.hosts.file="$DIR/hosts" \
    -Djavax.net.ssl.trustStore=/var/lib/cds-ceip/truststore.p12 -Djavax.net.ssl.trustStorePassword=changeit \
    -Djava.library.path=target/native -Dcds.log.dir=target/log/proxy \
    -cp "target/cds-1.0.0.jar:target/lib/*" com.pelvaro.cds.proxy.App "$@"
