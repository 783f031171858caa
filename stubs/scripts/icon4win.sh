#!/bin/sh
# Stand-in for the product's icon4win script: prints the path of a PNG copy of an application's icon
# (the caller reads, then deletes it); prints nothing when the application has no icon here.
# Usage: icon4win.sh <sessionId> <windowHandle>. As in enumapps.sh, the window handle is the pid of a
# process of the kernel session; its icon is the one its .desktop entry names, else its own name's.
[ -n "$2" ] || exit 1
[ "$(ps -o sess= -p "$2" | tr -d ' ')" = "$1" ] || exit 1
prog=$(cat "/proc/$2/comm") || exit 1
icon=$(grep -ls "^Exec=\([^ ]*/\)\{0,1\}$prog\( \|$\)" /usr/share/applications/*.desktop | head -n 1 |
    xargs -r sed -n 's/^Icon=//p' | head -n 1)
for name in ${icon:-$prog} $prog; do
    case "$name" in
        /*.png) file=$name ;;
        *) file=$(find /usr/share/icons /usr/share/pixmaps -name "$name.png" 2>/dev/null | sort | tail -n 1) ;;
    esac
    if [ -f "$file" ]; then
        copy=$(mktemp /tmp/icon4win.XXXXXX) && cp "$file" "$copy" && echo "$copy"
        exit 0
    fi
done
