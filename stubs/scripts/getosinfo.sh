#!/bin/sh
# Stand-in for the product's getosinfo script: -d prints this machine's distribution, -r its
# release, from /etc/os-release.
. /etc/os-release
case "$1" in
    -d) echo "$NAME" ;;
    -r) echo "$VERSION_ID" ;;
    *) echo "$PRETTY_NAME" ;;
esac
