#!/bin/sh
# Stand-in for the product's sessionshadowing script, for a kernel session (the SESS column of ps):
#   --popupquery <sessionId> <requestType>  asks the session's user; nobody can be asked here, so a
#       session that exists is allowed (exit 2), else the query fails (exit 1); 3 would be a refusal
#   --startserver <sessionId> <port> <passwordFile> <useSsl>  starts the shadowing server on the port
#       with the password the agent wrote in the file; prints VNCPID:<pid>. The server stand-in (socat)
#       listens on loopback and greets with the RFB protocol version; it shows no screen.
#   --killserver <pid>  stops that server
case "$1" in
    --popupquery)
        ps -e -o sess= | grep -qx " *$2" && exit 2
        exit 1 ;;
    --startserver)
        ps -e -o sess= | grep -qx " *$2" || exit 1
        test -r "$4" || exit 1
        socat "TCP-LISTEN:$3,bind=127.0.0.1,reuseaddr,fork" SYSTEM:'echo RFB 003.008' </dev/null >/dev/null 2>&1 &
        sleep 1
        kill -0 $! 2>/dev/null || exit 1
        echo "VNCPID:$!" ;;
    --killserver)
        kill "$2" ;;
    *) exit 1 ;;
esac
