#!/bin/bash
# Stand-in for the product's log-collection script, which the telemetry service's
# invokeXDCollectScript runs as /opt/<V>/VDA/bin/xdlcollect.sh -silent (bin/setup.sh links it there).
# It packs the agent's logs on this machine into /tmp/xdlcollect/xdlcollect_<host>.tar.bz2 and prints
# that path, which the service takes from its output for getXDCollectResult:
#  - /var/log/xdl, where the agent logs by default (cds.log.dir in its log4j.properties);
#  - target/log under the working directory, where the programs started from the build log
#    (bin/agent.sh, bin/telemetry.sh and the tests run from the build's folder).
# Without -silent it also lists the files it collected.
set -u
out=/tmp/xdlcollect
archive=$out/xdlcollect_$(hostname -s).tar.bz2

sources=()
[ -d /var/log/xdl ] && sources+=(-C / var/log/xdl)
[ -d target/log ] && sources+=(-C "$PWD" target/log)
if [ ${#sources[@]} -eq 0 ]; then
    echo "xdlcollect: no agent logs found (/var/log/xdl, $PWD/target/log)" >&2
    exit 1
fi

mkdir -p "$out"
# The logs are being written while they are packed: a file that grew meanwhile is not an error.
tar -cjf "$archive.tmp" --warning=no-file-changed --ignore-failed-read "${sources[@]}"
if [ $? -gt 1 ]; then
    rm -f "$archive.tmp"
    echo "xdlcollect: packing the logs failed" >&2
    exit 1
fi
mv -f "$archive.tmp" "$archive"
[ "${1:-}" = "-silent" ] || tar -tjf "$archive"
echo "Logs collected in $archive"
