#!/bin/bash
# run-sample.sh: runs one of the generated sample programs (the *_Client and *_Server classes of
# the packages com.pelvaro.cds.protocol and com.pelvaro.cds.fedauth; the copies in 015_protocol and
# 010_protocol are not built) as written, from the build
# (mvn package), in the working directory target/samples that it prepares; or, with "call", the client
# that a running sample server answers (stubs.samples.SampleServerClient). As root: the sample servers
# and the FAS stand-in listen on port 80, and the Kerberos logins read the directory host's keytabs.
#
#   stubs/samples/run-sample.sh <sample class> [argument...]   e.g. IRegistrar_WsHttpBindingIRegistrarEndpoint_Client
#   stubs/samples/run-sample.sh call <sample server class>     calls each operation of that running server
#
# Peers: the directory host; the controller stand-in (ddc1.example.test, port $CONTROLLER_PORT, default
# 8090) for the protocol clients; the FAS stand-in (127.0.0.1:80) for the fedauth clients.
#
# target/samples holds:
# - the WSDLs the build writes to target/classes: <I>.wsdl (the protocol samples' file:<I>.wsdl) with its
#   <I>_gen.wsdl, and singleWSDL.wsdl also as singleWSDL.xml (the fedauth clients' ./singleWSDL.xml, which
#   they look up on the class path; it starts with the working directory). Each client port's
#   soap12:address is set to its stand-in's;
# - samples.jaas, the Kerberos logins: sample.agent (VDA1$, the agent's side) for the clients,
#   sample.controller (DDC1$, the controller's side) for the client of the sample servers;
# - META-INF/cxf/bus-extensions.txt, which loads stubs.samples.SecuritySettings: it hands CXF the
#   ws-security.* system properties given below (the JAAS entry and the peer's service name, which
#   CXF otherwise takes only from code).
set -e
cd "$(dirname "$0")/../.."
DIR=${CDS_DIRECTORY_DIR:-/var/lib/cds-directory}
CONTROLLER_PORT=${CONTROLLER_PORT:-8090}

CALL=
if [ "$1" = call ]; then
    CALL=call
    shift
fi
NAME=${1:?usage: run-sample.sh [call] <sample class> [argument...]}
shift
SRC=$(find src/main/java/com/pelvaro/cds/protocol src/main/java/com/pelvaro/cds/fedauth -name "${NAME##*.}.java" | head -1)
if [ -z "$SRC" ]; then
    echo "run-sample.sh: no sample ${NAME##*.} in com.pelvaro.cds.protocol or com.pelvaro.cds.fedauth" >&2
    exit 2
fi
CLASS=$(echo "${SRC#*/src/main/java/}" | sed 's#\.java$##; s#/#.#g')

# The working directory, written over (not emptied: a sample server may be running in it).
S=target/samples
mkdir -p $S/META-INF/cxf
cp -f target/classes/*.wsdl $S/
cp -f target/classes/singleWSDL.wsdl $S/singleWSDL.xml
# the controller stand-in's path, /<vendor segment of the agent's registry root>/CdsController
CONTROLLER_PATH=/$(sed -n 's|.*VdaRegistryRoot = "Software/\([^/]*\)/VirtualDesktopAgent".*|\1|p' \
    src/main/java/com/pelvaro/cds/common/LDAPSearch.java)/CdsController
FAS_PREFIX=$(sed -n 's#.*EndpointPrefix[[:space:]]*=[[:space:]]*"\([^"]*\)".*#\1#p' src/main/java/com/pelvaro/cds/fedauth/common/FasConstants.java)
sed -i "s#\"http://localhost/CdsController/#\"http://ddc1.example.test:$CONTROLLER_PORT$CONTROLLER_PATH/#" $S/*.wsdl
sed -i -e "s#\"http://localhost/UserCredentialService/IConvertCredentials\"#\"http://127.0.0.1/${FAS_PREFIX}IdentityProvider\"#" \
       -e "s#\"http://localhost/UserCredentialService/ILogonCsp\"#\"http://127.0.0.1/${FAS_PREFIX}LogonCsp\"#" \
       -e "s#\"http://localhost/UserCredentialService/IVirtualSmartcard\"#\"http://127.0.0.1/${FAS_PREFIX}VirtualSmartcard\"#" \
       $S/singleWSDL.xml
cat > $S/samples.jaas <<EOF
sample.agent {
    com.sun.security.auth.module.Krb5LoginModule required useKeyTab=true keyTab="$DIR/vda1.keytab"
    principal="VDA1\$@EXAMPLE.TEST" storeKey=true doNotPrompt=true isInitiator=true;
};
sample.controller {
    com.sun.security.auth.module.Krb5LoginModule required useKeyTab=true keyTab="$DIR/ddc1.keytab"
    principal="DDC1\$@EXAMPLE.TEST" storeKey=true doNotPrompt=true isInitiator=true;
};
EOF
echo stubs.samples.SecuritySettings > $S/META-INF/cxf/bus-extensions.txt

JAVA=(java -cp ".:../classes:../test-classes:../lib/*" -Djava.security.krb5.conf=$DIR/krb5.conf
      -Djdk.net.hosts.file=$DIR/hosts -Djava.security.auth.login.config=samples.jaas)
case "$CALL $CLASS" in
    "call "*_Server)
        # the address the server publishes on, from its source
        ADDRESS=$(sed -n 's#.*String address *= *"\([^"]*\)".*#\1#p' "$SRC")
        cd $S
        exec "${JAVA[@]}" -Dws-security.kerberos.jaas.context=sample.controller -Dws-security.kerberos.spn=host@vda1.example.test \
            stubs.samples.SampleServerClient "$CLASS" "$ADDRESS"
        ;;
    "call "*)
        echo "run-sample.sh: $NAME is not a sample server" >&2
        exit 2
        ;;
    *.controller.*_Client)
        SPN=host@ddc1.example.test
        ;;
    *.fedauth.*_Client)
        SPN=host@127.0.0.1
        ;;
esac
cd $S
exec "${JAVA[@]}" ${SPN:+-Dws-security.kerberos.jaas.context=sample.agent -Dws-security.kerberos.spn=$SPN} "$CLASS" "$@"
