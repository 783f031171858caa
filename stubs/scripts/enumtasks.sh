#!/bin/sh
# Stand-in for the product's enumtasks script: lists the processes of a session on this machine.
# Usage: enumtasks.sh <sessionId>. A session here is a kernel session (the SESS column of ps), the
# id the registry's session map gives for the broker's session key. One line per process:
# PID SessionID User ResidentKB CPU% Name
[ -n "$1" ] || exit 1
ps -e -o pid=,sess=,user:32=,rss=,pcpu=,comm= | awk -v s="$1" '$2 == s {
    name = $6; for (i = 7; i <= NF; i++) name = name " " $i
    print $1, $2, $3, $4, $5, name }'
