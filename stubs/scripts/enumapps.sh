#!/bin/sh
# Stand-in for the product's enumapps script: lists the applications of a session on this machine.
# Usage: enumapps.sh <sessionId>. A session here is a kernel session (the SESS column of ps). With no
# window system, each process of the session stands for one application window, its pid serving as
# the window handle and its command line as the title. One line per application:
# PID WindowHandle Title
[ -n "$1" ] || exit 1
ps -e -o pid=,sess=,args= | awk -v s="$1" '$2 == s {
    title = $3; for (i = 4; i <= NF; i++) title = title " " $i
    print $1, $1, title }'
