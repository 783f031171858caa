#!/bin/sh
# Stand-in for the product's gethostname script: prints this machine's host name.
# --fqdn prints the fully qualified name; CDS_HOST_FQDN, when set, names the machine as the
# directory host knows it (vda1.example.test for directory/ad-dc.sh).
fqdn=${CDS_HOST_FQDN:-$(hostname --fqdn 2>/dev/null || hostname)}
case "$1" in
    --fqdn) echo "$fqdn" ;;
    *) echo "${fqdn%%.*}" ;;
esac
