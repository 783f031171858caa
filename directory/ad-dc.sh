#!/bin/bash
# Loopback-only Active Directory domain controller for the project's runs and tests: Debian's samba
# with its KDC (port 88), LDAP (389) and internal DNS (127.0.0.1:5300).
#
#   ad-dc.sh setup    install the packages if missing, provision the domain, add the accounts,
#                     SPNs, DNS records and keytabs, write krb5.conf and hosts (idempotent)
#   ad-dc.sh start    start the server and wait until the KDC, LDAP and DNS answer
#   ad-dc.sh stop     stop the server and wait until its processes have ended
#   ad-dc.sh status   exit 0 when the server runs and answers, 3 when it is stopped, 1 otherwise
#
# Everything is kept under $CDS_DIRECTORY_DIR (default /var/lib/cds-directory); run as root.
set -euo pipefail

DIR=${CDS_DIRECTORY_DIR:-/var/lib/cds-directory}
HERE=$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)

REALM=EXAMPLE.TEST
DOMAIN=example.test
NETBIOS_DOMAIN=EXAMPLE
BASE_DN=DC=example,DC=test
DC_NAME=dc1
DNS_PORT=5300
ADMIN_PASS='Adm1n-Passw0rd'

# Computer accounts: sAMAccountName without '$', DNS host name, container relative to BASE_DN,
# machine password (test values only), keytab file name in DIR.
ACCOUNTS=(
    "VDA1 vda1.example.test OU=VDAs Vda1-Machine-Passw0rd vda1.keytab"
    "DDC1 ddc1.example.test CN=Computers Ddc1-Machine-Passw0rd ddc1.keytab"
    "FAS1 127.0.0.1 CN=Computers Fas1-Machine-Passw0rd fas1.keytab"
)
OUS=(OU=VDAs)

CONF=$DIR/etc/smb.conf
SAM=$DIR/private/sam.ldb
PIDFILE=$DIR/run/daemon.pid
MARKER=$DIR/.provisioned

export KRB5_CONFIG=$DIR/krb5.conf
export KRB5CCNAME=FILE:$DIR/run/krb5cc

log() { echo "ad-dc: $*"; }
die() { echo "ad-dc: ERROR: $*" >&2; exit 1; }
st() { samba-tool "$@" -s "$CONF"; }

install_packages() {
    local pkgs=(samba-ad-dc samba-ad-provision ldb-tools krb5-user dnsutils) missing=() p
    for p in "${pkgs[@]}"; do
        dpkg-query -W -f='${Status}' "$p" 2>/dev/null | grep -q 'install ok installed' || missing+=("$p")
    done
    if [ ${#missing[@]} -gt 0 ]; then
        log "installing ${missing[*]}"
        apt-get update
        DEBIAN_FRONTEND=noninteractive apt-get install -y --no-install-recommends "${pkgs[@]}"
    fi
}

provision() {
    if [ -f "$MARKER" ]; then
        return
    fi
    # A provision that did not finish is thrown away and done again.
    rm -rf "$DIR/etc" "$DIR/private" "$DIR/state" "$DIR/cache" "$DIR/bind-dns" "$DIR/lock"
    mkdir -p "$DIR/etc" "$DIR/log" "$DIR/run"
    # An empty -s file keeps provision from reading /etc/samba/smb.conf.
    : > "$DIR/run/empty.conf"
    log "provisioning $REALM"
    samba-tool domain provision -s "$DIR/run/empty.conf" --targetdir="$DIR" \
        --realm="$REALM" --domain="$NETBIOS_DOMAIN" --server-role=dc --dns-backend=SAMBA_INTERNAL \
        --host-name="$DC_NAME" --adminpass="$ADMIN_PASS" \
        --option='interfaces = lo' --option='bind interfaces only = yes' \
        --option="dns port = $DNS_PORT" \
        --option='server services = -s3fs -nbt -wrepl -kcc -drepl -dnsupdate -ntp_signd -winbindd' \
        --option="log file = $DIR/log/samba.log" --option="pid directory = $DIR/run" \
        --option="ncalrpc dir = $DIR/run/ncalrpc" \
        --option="winbindd socket directory = $DIR/run/winbindd" \
        --option="ntp signd socket directory = $DIR/run/ntp_signd"
    # Provision copies the machine's resolver as forwarder; without it outside names fail at once.
    sed -i '/dns forwarder/d' "$CONF"
    touch "$MARKER"
}

write_client_files() {
    cp "$HERE/krb5.conf" "$DIR/krb5.conf"
    cp "$HERE/hosts" "$DIR/hosts.tmp"
    local me
    me=$(hostname)
    if ! grep -v '^#' "$DIR/hosts.tmp" | grep -qw -- "$me"; then
        echo "127.0.0.1 $me" >> "$DIR/hosts.tmp"
    fi
    # The usage heartbeat's web collector, as the agent's code names it, goes to the collector
    # stand-in on this machine (stubs/java/stubs/ceip).
    sed -n 's|.*GA_COLLECT_SERVER = "https://\([^/:"]*\).*|127.0.0.1 \1|p' \
        "$HERE/../src/main/java/com/pelvaro/cds/brokeragent/CeipHeartBeat.java" >> "$DIR/hosts.tmp"
    mv "$DIR/hosts.tmp" "$DIR/hosts"
}

# Prints the entry of the account named $1 (sAMAccountName) with the attributes that setup checks.
account_info() {
    ldbsearch -H "$SAM" -b "$BASE_DN" "(sAMAccountName=$1)" dn pwdLastSet userAccountControl \
        dNSHostName msDS-SupportedEncryptionTypes userPrincipalName servicePrincipalName \
        msDS-KeyVersionNumber
}

# Prints the first value of attribute $2 in the LDIF $1.
attr() {
    sed -n "s/^$2: //p" <<<"$1" | head -n 1
}

ensure_dc_spns() {
    local info
    info=$(account_info "${DC_NAME^^}\$")
    # The dnsupdate service is off, so the DC's own SPNs (ldap/dc1.example.test, ...) are added here.
    if ! grep -qix "servicePrincipalName: ldap/$DC_NAME.$DOMAIN" <<<"$info"; then
        samba_spnupdate -s "$CONF" >/dev/null
    fi
    # Lets clients bind to ldap://localhost with GSSAPI.
    if ! grep -qx 'servicePrincipalName: ldap/localhost' <<<"$info"; then
        st spn add ldap/localhost "${DC_NAME^^}\$"
    fi
}

ensure_computer() {
    local name=$1 fqdn=$2 container=$3 pass=$4 keytab=$5
    local dn="CN=$name,$container,$BASE_DN" spn info kvno

    info=$(account_info "$name\$")
    if [ -z "$(attr "$info" dn)" ]; then
        log "creating computer $name in $container"
        st computer create "$name" --computerou="$container"
        info=$(account_info "$name\$")
    fi
    for spn in "host/$fqdn" "HOST/$name"; do
        if ! grep -qx "servicePrincipalName: $spn" <<<"$info"; then
            st spn add "$spn" "$name\$"
        fi
    done
    # A new computer account has no password (pwdLastSet 0) and may be disabled.
    if [ "$(attr "$info" pwdLastSet)" = "0" ] || [ -z "$(attr "$info" pwdLastSet)" ]; then
        st user setpassword "$name\$" --newpassword="$pass"
    fi
    if [ $(( $(attr "$info" userAccountControl) & 2 )) -ne 0 ]; then
        st user enable "$name\$"
    fi
    # The KDC takes host/<fqdn> as a client name only through userPrincipalName; 24 = AES128 + AES256.
    if [ "$(attr "$info" dNSHostName)" != "$fqdn" ] ||
       [ "$(attr "$info" msDS-SupportedEncryptionTypes)" != "24" ] ||
       [ "$(attr "$info" userPrincipalName)" != "host/$fqdn@$REALM" ]; then
        ldbmodify -H "$SAM" >/dev/null <<EOF
dn: $dn
changetype: modify
replace: dNSHostName
dNSHostName: $fqdn
-
replace: msDS-SupportedEncryptionTypes
msDS-SupportedEncryptionTypes: 24
-
replace: userPrincipalName
userPrincipalName: host/$fqdn@$REALM
EOF
    fi
    # Both principal forms: SHORT$ for the keytab login, host/<fqdn> for accepting service tickets.
    # The keytab is exported again when it is missing or its key version is not the account's.
    kvno=$(attr "$(account_info "$name\$")" msDS-KeyVersionNumber)
    if [ -f "$DIR/$keytab" ] &&
       [ "$(klist -k "$DIR/$keytab" | awk -v k="$kvno" '$1 == k {print $2}' | sort -u | tr '\n' ' ')" = \
         "$name\$@$REALM host/$fqdn@$REALM " ]; then
        return
    fi
    rm -f "$DIR/$keytab.tmp"
    st domain exportkeytab "$DIR/$keytab.tmp" --principal="$name\$" >/dev/null 2>&1
    st domain exportkeytab "$DIR/$keytab.tmp" --principal="host/$fqdn" >/dev/null 2>&1
    chmod 600 "$DIR/$keytab.tmp"
    mv "$DIR/$keytab.tmp" "$DIR/$keytab"
    log "exported $DIR/$keytab"
}

# Names (relative to the domain) that need a DNS record: the hosts' A records and the realm's TXT.
dns_names() {
    local entry
    echo "$DC_NAME"
    for entry in "${ACCOUNTS[@]}"; do
        entry=$(awk '{print $2}' <<<"$entry")
        echo "${entry%.$DOMAIN}"
    done
    echo _kerberos
}

# Prints the names from dns_names that have no record in the zone yet (read offline).
missing_dns_names() {
    local have
    have=$(ldbsearch -H "$SAM" -b "DC=$DOMAIN,CN=MicrosoftDNS,DC=DomainDnsZones,$BASE_DN" -s one \
        "(&(objectClass=dnsNode)(dnsRecord=*)(!(dNSTombstoned=TRUE)))" name | sed -n 's/^name: //p')
    dns_names | grep -vxF -f <(echo "$have") || true
}

dns_has() {
    [ -n "$(dig +short +time=2 +tries=1 -p "$DNS_PORT" @127.0.0.1 "$1" "$2")" ]
}

# Adds the missing records through the running server ($@: names from missing_dns_names).
add_dns_records() {
    local name
    for name in "$@"; do
        if [ "$name" = _kerberos ]; then
            # The realm of the domain, for resolvers that look up _kerberos TXT records.
            dns_has "_kerberos.$DOMAIN" TXT ||
                st dns add 127.0.0.1 "$DOMAIN" _kerberos TXT "$REALM" -U "Administrator%$ADMIN_PASS" >/dev/null
        else
            dns_has "$name.$DOMAIN" A ||
                st dns add 127.0.0.1 "$DOMAIN" "$name" A 127.0.0.1 -U "Administrator%$ADMIN_PASS" >/dev/null
        fi
        log "added DNS record $name.$DOMAIN"
    done
}

daemon_pid() {
    local pid
    [ -f "$PIDFILE" ] || return 1
    pid=$(cat "$PIDFILE")
    [ -n "$pid" ] && kill -0 "$pid" 2>/dev/null && [ "$(cat "/proc/$pid/comm" 2>/dev/null)" = samba ] || return 1
    echo "$pid"
}

tcp_answers() {
    timeout 2 bash -c "exec 3<>/dev/tcp/127.0.0.1/$1" 2>/dev/null
}

answers() {
    tcp_answers 88 && tcp_answers 389 && dns_has "$DOMAIN" SOA
}

do_start() {
    [ -f "$MARKER" ] || die "not provisioned; run '$0 setup' first"
    local pid i
    if pid=$(daemon_pid); then
        log "already running (pid $pid)"
    else
        rm -f "$PIDFILE" "$DIR/run/samba.pid"
        mkdir -p "$DIR/log" "$DIR/run"
        # setsid puts the server in its own session, which stop waits on.
        setsid samba -s "$CONF" -l "$DIR/log" -F --no-process-group -M single \
            </dev/null >>"$DIR/log/samba.stdout" 2>&1 &
        pid=$!
        echo "$pid" > "$PIDFILE"
        log "started (pid $pid)"
    fi
    for ((i = 0; i < 600; i++)); do
        if answers; then
            log "KDC 127.0.0.1:88, LDAP 127.0.0.1:389 and DNS 127.0.0.1:$DNS_PORT answer"
            return 0
        fi
        kill -0 "$pid" 2>/dev/null || { tail -n 20 "$DIR/log/samba.stdout" >&2; die "server exited"; }
        sleep 0.1
    done
    die "server did not answer within 60 s (see $DIR/log)"
}

do_stop() {
    local pid i
    if ! pid=$(daemon_pid); then
        log "not running"
        rm -f "$PIDFILE" "$DIR/run/samba.pid"
        return 0
    fi
    kill -TERM "$pid"
    for ((i = 0; i < 300; i++)); do
        pgrep -s "$pid" >/dev/null || break
        sleep 0.1
    done
    if pgrep -s "$pid" >/dev/null; then
        log "still running after 30 s; killing session $pid"
        kill -KILL -- "-$pid" 2>/dev/null || true
        while pgrep -s "$pid" >/dev/null; do sleep 0.1; done
    fi
    rm -f "$PIDFILE" "$DIR/run/samba.pid"
    log "stopped"
}

do_status() {
    local pid
    if ! pid=$(daemon_pid); then
        log "stopped"
        return 3
    fi
    if answers; then
        log "running (pid $pid); KDC 127.0.0.1:88, LDAP 127.0.0.1:389, DNS 127.0.0.1:$DNS_PORT answer"
        return 0
    fi
    log "running (pid $pid) but not answering"
    return 1
}

do_setup() {
    [ "$(id -u)" -eq 0 ] || die "run as root"
    install_packages
    mkdir -p "$DIR/log" "$DIR/run"
    write_client_files
    provision
    ensure_dc_spns
    local entry ou missing
    for ou in "${OUS[@]}"; do
        if [ -z "$(ldbsearch -H "$SAM" -b "$ou,$BASE_DN" -s base dn 2>/dev/null | sed -n 's/^dn: //p')" ]; then
            st ou create "$ou"
        fi
    done
    for entry in "${ACCOUNTS[@]}"; do
        # shellcheck disable=SC2086
        ensure_computer $entry
    done
    missing=$(missing_dns_names)
    if [ -n "$missing" ]; then
        # Records are added through the running server, which is left as it was found.
        local was_running=1
        daemon_pid >/dev/null || was_running=0
        do_start
        # shellcheck disable=SC2086
        add_dns_records $missing
        [ "$was_running" -eq 1 ] || do_stop
    fi
    log "setup done: state in $DIR"
}

case "${1:-}" in
    setup) do_setup ;;
    start) do_start ;;
    stop) do_stop ;;
    status) do_status ;;
    *) echo "usage: $0 setup|start|stop|status" >&2; exit 2 ;;
esac
