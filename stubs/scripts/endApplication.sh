#!/bin/sh
# Stand-in for the product's endApplication script: ends an application of a session on this machine.
# Usage: endApplication.sh <sessionId> <windowHandle>. As in enumapps.sh, the window handle is the pid
# of a process of the kernel session; it is asked to terminate. Exit value 0 when it was.
[ -n "$2" ] || exit 1
[ "$(ps -o sess= -p "$2" | tr -d ' ')" = "$1" ] || exit 1
kill -TERM "$2"
