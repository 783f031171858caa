/*
 * Stand-in for the remote-display stack's control library (libicastackcontrol.so), for running
 * and testing the broker agent (com.pelvaro.cds.brokeragent) through the real JNI paths of com.pelvaro.xdl.isac.
 *
 * It rebuilds no display stack. It keeps a small in-memory session table that the
 * ICAStackControl / ICAStackControl2 natives act on, and it fires the IsacAgentServer callbacks
 * when told to through a Unix stream control socket ($ICASTACK_CONTROL_SOCKET, default
 * /var/xdl/.icastackcontrol) that takes one-line text commands and answers one line each.
 * Like the stack, it publishes its logged-on sessions in the registry for the agent.
 * See README.md for the command list.
 *
 * Threads: createServerTap makes the listening socket; each IsacAgentThread.acceptServerTap
 * accepts one control connection, hands accepting on to a new accept thread through
 * IsacAgentThread.startIsacAgentThread, and serves that connection on its own Java thread,
 * calling the callbacks on `this`. listenIpChange / listenPowerStateChange block until an
 * "ipchange" / "power" command posts an event, then call NotifySystemEvent on their own thread.
 */
#define _GNU_SOURCE
#include <jni.h>

#include <ctype.h>
#include <errno.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <sys/socket.h>
#include <sys/un.h>
#include <time.h>
#include <unistd.h>

#include "sha256.h"

#define DEFAULT_CONTROL_SOCKET "/var/xdl/.icastackcontrol"
#define MAX_SESSIONS 256
#define MAX_ARGS 16
#define LINE_MAX_LEN 8192

/* The agent reads this code from PrepareForConnection2 on a reconnect as "invalid session key"
 * (LaunchManager.processStackPrepareConnectionReply); the stand-in uses it for every unknown key. */
#define E_INVALID_SESSION_KEY ((jint)0x80009001u)
/* Session table full. */
#define E_OUTOFMEMORY ((jint)0x8007000Eu)

/* Values handed back by QueryStackCapabilities and PrepareForConnection2. */
#define STACK_SUPPORTED_PROTOCOLS 1      /* ICA */
#define STACK_CAPABILITIES 0x0F          /* multi-session, anonymous, prelaunch, lingering */
#define STACK_MAX_CRED_SEC_ALG 1         /* must not be 0: StackManager retries until it is not */
#define STACK_VERSION "7.0.0.1"
#define STACK_IP_ADDRESS "127.0.0.1"
#define IP_ADDRESS_TYPE_IPV4 0
#define IP_ADDRESS_TYPE_IPV6 1
#define PROTOCOL_TYPE_ICA 1
#define HDX_OVER_UDP_WITH_FALLBACK 2

#define PKG "com/pelvaro/xdl/isac/"

/* ------------------------------------------------------------------------------------------ */
/* Session table and recorded stack settings                                                  */
/* ------------------------------------------------------------------------------------------ */

enum { LIVE_NONE = 0, LIVE_ACTIVE = 1, LIVE_DISCONNECTED = 2 };

typedef struct {
    int used;
    char key[64];
    int live;           /* LIVE_*: a logged-on session; LIVE_NONE means only prepared */
    int prepared;       /* a PrepareForConnection is outstanding for this key */
    int protocol;
    int reconnect;
    int timeout_ms;
    int flags;
    int uid;
    char sid[192];
    char user[192];
    int messages;
    char msg_title[256];
    char msg_text[1024];
    int msg_style;
    int msg_timeout;
    int id;             /* session id published in the registry (logged-on sessions) */
    int brokered;       /* logged on to a key that was prepared for a connection */
    time_t logon_time;
} session_t;

static pthread_mutex_t g_lock = PTHREAD_MUTEX_INITIALIZER;
static session_t g_sessions[MAX_SESSIONS];
static int g_next_session_id = 1;

static struct {
    int features;
    int credsecalg;
    int feature_calls;
    int resolver_resets;
    int restarts;
} g_stack;

static session_t *session_find(const char *key)
{
    int i;
    if (key == NULL) {
        return NULL;
    }
    for (i = 0; i < MAX_SESSIONS; i++) {
        if (g_sessions[i].used && strcasecmp(g_sessions[i].key, key) == 0) {
            return &g_sessions[i];
        }
    }
    return NULL;
}

static session_t *session_add(const char *key)
{
    int i;
    for (i = 0; i < MAX_SESSIONS; i++) {
        if (!g_sessions[i].used) {
            memset(&g_sessions[i], 0, sizeof(g_sessions[i]));
            g_sessions[i].used = 1;
            snprintf(g_sessions[i].key, sizeof(g_sessions[i].key), "%s", key);
            return &g_sessions[i];
        }
    }
    return NULL;
}

static void session_drop(session_t *s)
{
    memset(s, 0, sizeof(*s));
}

/* Makes s a live session in the given state; one that was not live yet gets a session id (id, or
 * the next free number when 0), its logon time, and counts as brokered when it was prepared. */
static void session_set_live(session_t *s, int live, int id)
{
    if (s->live == LIVE_NONE) {
        s->id = id > 0 ? id : g_next_session_id++;
        s->logon_time = time(NULL);
        s->brokered = s->prepared;
    }
    s->live = live;
    s->prepared = 0;
}

static const char *session_state(const session_t *s)
{
    switch (s->live) {
    case LIVE_ACTIVE:
        return "active";
    case LIVE_DISCONNECTED:
        return "disconnected";
    default:
        return "prepared";
    }
}

/* ------------------------------------------------------------------------------------------ */
/* Growable reply buffer with percent-escaping                                                */
/* ------------------------------------------------------------------------------------------ */

typedef struct {
    char *p;
    size_t len;
    size_t cap;
} sbuf;

static void sb_reserve(sbuf *b, size_t more)
{
    if (b->len + more + 1 > b->cap) {
        size_t cap = b->cap ? b->cap : 256;
        char *np;
        while (b->len + more + 1 > cap) {
            cap *= 2;
        }
        np = realloc(b->p, cap);
        if (np == NULL) {
            abort();
        }
        b->p = np;
        b->cap = cap;
    }
}

static void sb_addf(sbuf *b, const char *fmt, ...)
{
    va_list ap;
    int n;
    va_start(ap, fmt);
    n = vsnprintf(NULL, 0, fmt, ap);
    va_end(ap);
    if (n <= 0) {
        return;
    }
    sb_reserve(b, (size_t)n);
    va_start(ap, fmt);
    vsnprintf(b->p + b->len, (size_t)n + 1, fmt, ap);
    va_end(ap);
    b->len += (size_t)n;
}

static void sb_reset(sbuf *b)
{
    b->len = 0;
    if (b->p) {
        b->p[0] = '\0';
    }
}

/* Appends a value as one token: NULL becomes "-", and space, control characters, '%', ',' and a
 * lone "-" become %XX, so answers split on spaces (and list entries on commas). */
static void sb_add_esc(sbuf *b, const char *s)
{
    const unsigned char *p;
    if (s == NULL) {
        sb_addf(b, "-");
        return;
    }
    if (strcmp(s, "-") == 0) {
        sb_addf(b, "%%2D");
        return;
    }
    for (p = (const unsigned char *)s; *p; p++) {
        if (*p <= 0x20 || *p == 0x7f || *p == '%' || *p == ',') {
            sb_addf(b, "%%%02X", *p);
        } else {
            sb_addf(b, "%c", *p);
        }
    }
}

static void sb_add_hex(sbuf *b, const unsigned char *p, size_t n)
{
    size_t i;
    for (i = 0; i < n; i++) {
        sb_addf(b, "%02X", p[i]);
    }
}

/* ------------------------------------------------------------------------------------------ */
/* JNI helpers                                                                                */
/* ------------------------------------------------------------------------------------------ */

static jstring to_jstring(JNIEnv *env, const char *s)
{
    const unsigned char *p;
    jsize n;
    jbyteArray bytes;
    jclass sc;
    jmethodID ctor;
    jstring cs;
    jstring r;

    if (s == NULL || (*env)->ExceptionCheck(env)) {
        return NULL;
    }
    for (p = (const unsigned char *)s; *p && *p < 0x80; p++) {
    }
    if (*p == '\0') {
        return (*env)->NewStringUTF(env, s);
    }
    /* Not plain ASCII: decode as UTF-8 in Java (JNI's NewStringUTF wants modified UTF-8). */
    n = (jsize)strlen(s);
    bytes = (*env)->NewByteArray(env, n);
    if (bytes == NULL) {
        return NULL;
    }
    (*env)->SetByteArrayRegion(env, bytes, 0, n, (const jbyte *)s);
    sc = (*env)->FindClass(env, "java/lang/String");
    if (sc == NULL) {
        return NULL;
    }
    ctor = (*env)->GetMethodID(env, sc, "<init>", "([BLjava/lang/String;)V");
    cs = (*env)->NewStringUTF(env, "UTF-8");
    if (ctor == NULL || cs == NULL) {
        return NULL;
    }
    r = (jstring)(*env)->NewObject(env, sc, ctor, bytes, cs);
    (*env)->DeleteLocalRef(env, bytes);
    (*env)->DeleteLocalRef(env, sc);
    (*env)->DeleteLocalRef(env, cs);
    return r;
}

/* Returns a malloc'd UTF-8 copy of a Java string, or NULL for a null string (or on error). */
static char *from_jstring(JNIEnv *env, jstring s)
{
    jclass sc;
    jmethodID getBytes;
    jstring cs;
    jbyteArray bytes;
    jsize n;
    char *r;

    if (s == NULL || (*env)->ExceptionCheck(env)) {
        return NULL;
    }
    sc = (*env)->FindClass(env, "java/lang/String");
    if (sc == NULL) {
        return NULL;
    }
    getBytes = (*env)->GetMethodID(env, sc, "getBytes", "(Ljava/lang/String;)[B");
    cs = (*env)->NewStringUTF(env, "UTF-8");
    if (getBytes == NULL || cs == NULL) {
        return NULL;
    }
    bytes = (jbyteArray)(*env)->CallObjectMethod(env, s, getBytes, cs);
    (*env)->DeleteLocalRef(env, sc);
    (*env)->DeleteLocalRef(env, cs);
    if ((*env)->ExceptionCheck(env) || bytes == NULL) {
        return NULL;
    }
    n = (*env)->GetArrayLength(env, bytes);
    r = malloc((size_t)n + 1);
    if (r == NULL) {
        abort();
    }
    (*env)->GetByteArrayRegion(env, bytes, 0, n, (jbyte *)r);
    r[n] = '\0';
    (*env)->DeleteLocalRef(env, bytes);
    return r;
}

static jobject new_object(JNIEnv *env, const char *cls)
{
    jclass c;
    jmethodID ctor;
    jobject o;

    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    c = (*env)->FindClass(env, cls);
    if (c == NULL) {
        return NULL;
    }
    ctor = (*env)->GetMethodID(env, c, "<init>", "()V");
    if (ctor == NULL) {
        return NULL;
    }
    o = (*env)->NewObject(env, c, ctor);
    (*env)->DeleteLocalRef(env, c);
    return o;
}

static jfieldID field(JNIEnv *env, jobject o, const char *name, const char *sig)
{
    jclass c;
    jfieldID id;

    if (o == NULL || (*env)->ExceptionCheck(env)) {
        return NULL;
    }
    c = (*env)->GetObjectClass(env, o);
    id = (*env)->GetFieldID(env, c, name, sig);
    (*env)->DeleteLocalRef(env, c);
    return id;
}

static void set_int(JNIEnv *env, jobject o, const char *name, jint v)
{
    jfieldID id = field(env, o, name, "I");
    if (id) {
        (*env)->SetIntField(env, o, id, v);
    }
}

static void set_obj(JNIEnv *env, jobject o, const char *name, const char *sig, jobject v)
{
    jfieldID id = field(env, o, name, sig);
    if (id) {
        (*env)->SetObjectField(env, o, id, v);
    }
}

static void set_str(JNIEnv *env, jobject o, const char *name, const char *v)
{
    jstring s = to_jstring(env, v);
    set_obj(env, o, name, "Ljava/lang/String;", s);
    if (s) {
        (*env)->DeleteLocalRef(env, s);
    }
}

static void set_bytes(JNIEnv *env, jobject o, const char *name, const unsigned char *v, size_t n)
{
    jbyteArray a;
    if ((*env)->ExceptionCheck(env)) {
        return;
    }
    a = (*env)->NewByteArray(env, (jsize)n);
    if (a == NULL) {
        return;
    }
    if (n) {
        (*env)->SetByteArrayRegion(env, a, 0, (jsize)n, (const jbyte *)v);
    }
    set_obj(env, o, name, "[B", a);
    (*env)->DeleteLocalRef(env, a);
}

static jint get_int(JNIEnv *env, jobject o, const char *name)
{
    jfieldID id = field(env, o, name, "I");
    return id ? (*env)->GetIntField(env, o, id) : 0;
}

static int get_bool(JNIEnv *env, jobject o, const char *name)
{
    jfieldID id = field(env, o, name, "Z");
    return id ? ((*env)->GetBooleanField(env, o, id) ? 1 : 0) : 0;
}

static jobject get_obj(JNIEnv *env, jobject o, const char *name, const char *sig)
{
    jfieldID id = field(env, o, name, sig);
    return id ? (*env)->GetObjectField(env, o, id) : NULL;
}

/* Appends " name=<escaped value>" for a String field. */
static void add_str_field(JNIEnv *env, sbuf *b, jobject o, const char *name)
{
    jstring s = (jstring)get_obj(env, o, name, "Ljava/lang/String;");
    char *v = from_jstring(env, s);
    sb_addf(b, " %s=", name);
    sb_add_esc(b, v);
    free(v);
    if (s) {
        (*env)->DeleteLocalRef(env, s);
    }
}

static void add_int_field(JNIEnv *env, sbuf *b, jobject o, const char *name)
{
    sb_addf(b, " %s=%d", name, (int)get_int(env, o, name));
}

static void add_bool_field(JNIEnv *env, sbuf *b, jobject o, const char *name)
{
    sb_addf(b, " %s=%d", name, get_bool(env, o, name));
}

/* Appends " name=<hex>" for a byte[] field, "-" when null. */
static void add_bytes_field(JNIEnv *env, sbuf *b, jobject o, const char *name)
{
    jbyteArray a = (jbyteArray)get_obj(env, o, name, "[B");
    sb_addf(b, " %s=", name);
    if (a == NULL) {
        sb_addf(b, "-");
    } else {
        jsize n = (*env)->GetArrayLength(env, a);
        jbyte *p = (*env)->GetByteArrayElements(env, a, NULL);
        if (p) {
            sb_add_hex(b, (const unsigned char *)p, (size_t)n);
            (*env)->ReleaseByteArrayElements(env, a, p, JNI_ABORT);
        }
        (*env)->DeleteLocalRef(env, a);
    }
}

/* Appends " name=a,b,c" for a String[] field ("-" when null; items escaped). */
static void add_strarray_field(JNIEnv *env, sbuf *b, jobject o, const char *name)
{
    jobjectArray a = (jobjectArray)get_obj(env, o, name, "[Ljava/lang/String;");
    sb_addf(b, " %s=", name);
    if (a == NULL) {
        sb_addf(b, "-");
    } else {
        jsize i, n = (*env)->GetArrayLength(env, a);
        for (i = 0; i < n && !(*env)->ExceptionCheck(env); i++) {
            jstring s = (jstring)(*env)->GetObjectArrayElement(env, a, i);
            char *v = from_jstring(env, s);
            if (i) {
                sb_addf(b, ",");
            }
            sb_add_esc(b, v);
            free(v);
            if (s) {
                (*env)->DeleteLocalRef(env, s);
            }
        }
        (*env)->DeleteLocalRef(env, a);
    }
}

static jobjectArray new_string_array(JNIEnv *env, char keys[][64], int n)
{
    jclass sc;
    jobjectArray a;
    int i;

    sc = (*env)->FindClass(env, "java/lang/String");
    if (sc == NULL) {
        return NULL;
    }
    a = (*env)->NewObjectArray(env, n, sc, NULL);
    (*env)->DeleteLocalRef(env, sc);
    for (i = 0; a != NULL && i < n; i++) {
        jstring s = to_jstring(env, keys[i]);
        if (s == NULL) {
            return NULL;
        }
        (*env)->SetObjectArrayElement(env, a, i, s);
        (*env)->DeleteLocalRef(env, s);
    }
    return a;
}

static void throw_stack(JNIEnv *env, jint code, const char *fmt, ...)
{
    char msg[512];
    va_list ap;
    jclass c;
    jmethodID ctor;
    jstring s;
    jobject e;

    if ((*env)->ExceptionCheck(env)) {
        return;
    }
    va_start(ap, fmt);
    vsnprintf(msg, sizeof(msg), fmt, ap);
    va_end(ap);
    c = (*env)->FindClass(env, PKG "ICAStackControlException");
    if (c == NULL) {
        return;
    }
    ctor = (*env)->GetMethodID(env, c, "<init>", "(Ljava/lang/String;I)V");
    s = to_jstring(env, msg);
    if (ctor == NULL || s == NULL) {
        return;
    }
    e = (*env)->NewObject(env, c, ctor, s, code);
    if (e != NULL) {
        (*env)->Throw(env, (jthrowable)e);
    }
}

static void throw_agent_server(JNIEnv *env, const char *fmt, ...)
{
    char msg[512];
    va_list ap;
    jclass c;

    if ((*env)->ExceptionCheck(env)) {
        return;
    }
    va_start(ap, fmt);
    vsnprintf(msg, sizeof(msg), fmt, ap);
    va_end(ap);
    c = (*env)->FindClass(env, PKG "IsacAgentServerException");
    if (c != NULL) {
        (*env)->ThrowNew(env, c, msg);
    }
}

/* If a Java exception is pending: clears it, writes "error <Throwable.toString()>" into out (when
 * given) and returns 1. */
static int take_exception(JNIEnv *env, sbuf *out)
{
    jthrowable t;
    jclass oc;
    jmethodID toString;
    jstring s = NULL;
    char *text = NULL;
    char *p;

    if (!(*env)->ExceptionCheck(env)) {
        return 0;
    }
    t = (*env)->ExceptionOccurred(env);
    (*env)->ExceptionClear(env);
    oc = (*env)->FindClass(env, "java/lang/Object");
    if (oc != NULL) {
        toString = (*env)->GetMethodID(env, oc, "toString", "()Ljava/lang/String;");
        if (toString != NULL) {
            s = (jstring)(*env)->CallObjectMethod(env, t, toString);
        }
    }
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        s = NULL;
    }
    text = from_jstring(env, s);
    (*env)->ExceptionClear(env);
    if (out != NULL) {
        sb_reset(out);
        sb_addf(out, "error %s", text ? text : "java exception");
        for (p = out->p; *p; p++) {
            if (*p == '\n' || *p == '\r') {
                *p = ' ';
            }
        }
    }
    free(text);
    return 1;
}

/* Looks up a method of `self` (the IsacAgentThread). */
static jmethodID self_method(JNIEnv *env, jobject self, const char *name, const char *sig)
{
    jclass c = (*env)->GetObjectClass(env, self);
    jmethodID m = (*env)->GetMethodID(env, c, name, sig);
    (*env)->DeleteLocalRef(env, c);
    return m;
}

/* ------------------------------------------------------------------------------------------ */
/* Session data in the registry                                                               */
/* ------------------------------------------------------------------------------------------ */

/* The stack publishes each logged-on session where the agent reads it (PolicySettingsBase,
 * SessionParametersAccessors): under Software/<V>/Ica/Session/CtxSessions the value "{KEY}" (the
 * key upper case in braces) holds the session id, and Software/<V>/Ica/Session/<id>/Connection
 * holds the session's values. The stand-in writes them through the agent's own registry classes
 * (com.pelvaro.cds.common.Registry, on the JVM's preferences store); a failure is only logged. */

#define REG_PKG "com/pelvaro/cds/common/"
#define REG_KEY "L" REG_PKG "IRegistryKey;"

/* "Software/<V>/Ica/Session", from the agent's registry root "Software/<V>/VirtualDesktopAgent". */
static int reg_session_root(JNIEnv *env, char *out, size_t cap)
{
    jclass c = (*env)->FindClass(env, REG_PKG "LDAPSearch");
    jfieldID f = c ? (*env)->GetStaticFieldID(env, c, "VdaRegistryRoot", "Ljava/lang/String;") : NULL;
    char *root = f ? from_jstring(env, (jstring)(*env)->GetStaticObjectField(env, c, f)) : NULL;
    char *slash = root ? strrchr(root, '/') : NULL;

    if (slash != NULL) {
        *slash = '\0';
        snprintf(out, cap, "%s/Ica/Session", root);
    }
    free(root);
    return slash != NULL;
}

/* Calls IRegistryKey.<name>(String[, Object]) on key and returns its result (null for void). */
static jobject reg_call(JNIEnv *env, jobject key, const char *name, const char *sig, const char *text, jobject arg)
{
    jclass c;
    jmethodID m;
    jstring s;

    if (key == NULL || (*env)->ExceptionCheck(env)) {
        return NULL;
    }
    c = (*env)->FindClass(env, REG_PKG "IRegistryKey");
    m = c ? (*env)->GetMethodID(env, c, name, sig) : NULL;
    s = m ? to_jstring(env, text) : NULL;
    if (s == NULL) {
        return NULL;
    }
    if (sig[strlen(sig) - 1] == 'V') {
        (*env)->CallVoidMethod(env, key, m, s, arg);
        return NULL;
    }
    return (*env)->CallObjectMethod(env, key, m, s, arg);
}

static void reg_set(JNIEnv *env, jobject key, const char *name, const char *text, int number)
{
    jclass c;
    jmethodID valueOf;
    jobject v;

    if ((*env)->ExceptionCheck(env)) {
        return;
    }
    if (text != NULL) {
        v = to_jstring(env, text);
    } else {
        c = (*env)->FindClass(env, "java/lang/Integer");
        valueOf = c ? (*env)->GetStaticMethodID(env, c, "valueOf", "(I)Ljava/lang/Integer;") : NULL;
        v = valueOf ? (*env)->CallStaticObjectMethod(env, c, valueOf, (jint)number) : NULL;
    }
    if (v != NULL) {
        reg_call(env, key, "setValue", "(Ljava/lang/String;Ljava/lang/Object;)V", name, v);
    }
}

/* Calls close() on a key or a Registry, whatever is pending. */
static void reg_close(JNIEnv *env, jobject o)
{
    jclass c;
    jmethodID m;

    take_exception(env, NULL);
    if (o != NULL) {
        c = (*env)->GetObjectClass(env, o);
        m = (*env)->GetMethodID(env, c, "close", "()V");
        if (m != NULL) {
            (*env)->CallVoidMethod(env, o, m);
        }
    }
}

/* Publishes the session of s, a copy taken under g_lock, when it is live (active or
 * disconnected), and removes it from the registry when it is not. */
static void registry_sync(JNIEnv *env, const session_t *s)
{
    char base[256] = "", path[320], name[80], logon[64];
    jclass rc;
    jmethodID ctor, localMachine;
    jobject registry = NULL, hklm = NULL, map, connection;
    struct tm tm;
    sbuf error = { 0 };
    int i;

    if ((*env)->PushLocalFrame(env, 32) != 0) {
        take_exception(env, NULL);
        return;
    }
    rc = (*env)->FindClass(env, REG_PKG "Registry");
    ctor = rc ? (*env)->GetMethodID(env, rc, "<init>", "()V") : NULL;
    localMachine = ctor ? (*env)->GetMethodID(env, rc, "localMachine", "(Z)" REG_KEY) : NULL;
    if (localMachine != NULL && reg_session_root(env, base, sizeof(base))) {
        registry = (*env)->NewObject(env, rc, ctor);
        hklm = registry ? (*env)->CallObjectMethod(env, registry, localMachine, JNI_TRUE) : NULL;
    }

    snprintf(name, sizeof(name), "{%s}", s->key);
    for (i = 0; name[i]; i++) {
        name[i] = (char)toupper((unsigned char)name[i]);
    }
    snprintf(path, sizeof(path), "%s/CtxSessions", base);
    map = reg_call(env, hklm, "createSubkey", "(Ljava/lang/String;)" REG_KEY, path, NULL);
    if (s->live != LIVE_NONE) {
        /* The session's values first, so the map never names a session without them. */
        snprintf(path, sizeof(path), "%s/%d/Connection", base, s->id);
        connection = reg_call(env, hklm, "createSubkey", "(Ljava/lang/String;)" REG_KEY, path, NULL);
        gmtime_r(&s->logon_time, &tm);
        snprintf(logon, sizeof(logon), "%d,%d,%d,%d,%d,%d", tm.tm_year + 1900, tm.tm_mon + 1, tm.tm_mday,
                 tm.tm_hour, tm.tm_min, tm.tm_sec);
        reg_set(env, connection, "CtxSessionKey", name, 0);
        reg_set(env, connection, "UserName", s->user, 0);
        reg_set(env, connection, "UserSid", s->sid, 0);
        reg_set(env, connection, "UserLogonTime", logon, 0);
        /* AgentCommon.Session_State Active 2, Disconnected 3; AgentCommon.Protocol Ica 2 */
        reg_set(env, connection, "SessionState", NULL, s->live == LIVE_ACTIVE ? 2 : 3);
        reg_set(env, connection, "ProtocolType", NULL, 2);
        reg_set(env, connection, "IsBrokered", NULL, s->brokered);
        if (take_exception(env, &error)) {
            fprintf(stderr, "icastackcontrol: publishing session %s: %s\n", s->key, error.p);
        }
        reg_close(env, connection);
        reg_set(env, map, name, NULL, s->id);
    } else {
        reg_call(env, map, "deleteValue", "(Ljava/lang/String;)V", name, NULL);
        snprintf(path, sizeof(path), "%s/%d/Connection", base, s->id);
        reg_call(env, hklm, "deleteSubkeyTree", "(Ljava/lang/String;)V", path, NULL);
    }
    if (take_exception(env, &error)) {
        fprintf(stderr, "icastackcontrol: registry for session %s: %s\n", s->key, error.p);
    }
    reg_close(env, map);
    reg_close(env, registry);
    take_exception(env, NULL);
    free(error.p);
    (*env)->PopLocalFrame(env, NULL);
}

/* ------------------------------------------------------------------------------------------ */
/* ICAStackControl natives                                                                    */
/* ------------------------------------------------------------------------------------------ */

JNIEXPORT void JNICALL Java_com_pelvaro_xdl_isac_ICAStackControl_LogoffUser(JNIEnv *env, jobject self,
                                                                            jstring jkey)
{
    char *key = from_jstring(env, jkey);
    session_t *s, ended;
    int found = 0;
    (void)self;

    pthread_mutex_lock(&g_lock);
    s = session_find(key);
    if (s != NULL && s->live != LIVE_NONE) {
        ended = *s;
        ended.live = LIVE_NONE;
        session_drop(s);
        found = 1;
    }
    pthread_mutex_unlock(&g_lock);
    if (!found) {
        throw_stack(env, E_INVALID_SESSION_KEY, "LogoffUser: no session %s", key ? key : "(null)");
    } else {
        registry_sync(env, &ended);
    }
    free(key);
}

JNIEXPORT void JNICALL Java_com_pelvaro_xdl_isac_ICAStackControl_Disconnect(JNIEnv *env, jobject self,
                                                                            jstring jkey)
{
    char *key = from_jstring(env, jkey);
    session_t *s, copy;
    int found = 0;
    (void)self;

    pthread_mutex_lock(&g_lock);
    s = session_find(key);
    if (s != NULL && s->live != LIVE_NONE) {
        s->live = LIVE_DISCONNECTED;
        copy = *s;
        found = 1;
    }
    pthread_mutex_unlock(&g_lock);
    if (!found) {
        throw_stack(env, E_INVALID_SESSION_KEY, "Disconnect: no session %s", key ? key : "(null)");
    } else {
        registry_sync(env, &copy);
    }
    free(key);
}

JNIEXPORT jobjectArray JNICALL Java_com_pelvaro_xdl_isac_ICAStackControl_EnumerateSessionKeys(JNIEnv *env,
                                                                                              jobject self)
{
    char (*copy)[64];
    int i, n = 0;
    jobjectArray r;
    (void)self;

    copy = malloc(sizeof(char[64]) * MAX_SESSIONS);
    if (copy == NULL) {
        abort();
    }
    pthread_mutex_lock(&g_lock);
    for (i = 0; i < MAX_SESSIONS; i++) {
        if (g_sessions[i].used && g_sessions[i].live != LIVE_NONE) {
            memcpy(copy[n++], g_sessions[i].key, 64);
        }
    }
    pthread_mutex_unlock(&g_lock);
    r = new_string_array(env, copy, n);
    free(copy);
    return r;
}

JNIEXPORT jobject JNICALL Java_com_pelvaro_xdl_isac_ICAStackControl_GetUserInfo(JNIEnv *env, jobject self,
                                                                                jstring jkey)
{
    char *key = from_jstring(env, jkey);
    session_t *s;
    char sid[192];
    char cache[64];
    int uid = 0, found = 0;
    jobject info;
    (void)self;

    pthread_mutex_lock(&g_lock);
    s = session_find(key);
    if (s != NULL && s->live != LIVE_NONE && s->sid[0] != '\0') {
        memcpy(sid, s->sid, sizeof(sid));
        uid = s->uid;
        found = 1;
    }
    pthread_mutex_unlock(&g_lock);
    free(key);
    if (!found) {
        return NULL;
    }
    snprintf(cache, sizeof(cache), "KRB5CCNAME=FILE:/tmp/krb5cc_%d", uid);
    info = new_object(env, PKG "UserInfo");
    set_str(env, info, "SID", sid);
    set_int(env, info, "UID", uid);
    set_str(env, info, "TicketCacheEnv", cache);
    return (*env)->ExceptionCheck(env) ? NULL : info;
}

JNIEXPORT void JNICALL Java_com_pelvaro_xdl_isac_ICAStackControl_SendMessageToSession(
    JNIEnv *env, jobject self, jstring jkey, jstring jtitle, jstring jmessage, jint flags, jint timeout)
{
    char *key = from_jstring(env, jkey);
    char *title = from_jstring(env, jtitle);
    char *message = from_jstring(env, jmessage);
    session_t *s;
    int found = 0;
    (void)self;

    pthread_mutex_lock(&g_lock);
    s = session_find(key);
    if (s != NULL && s->live != LIVE_NONE) {
        s->messages++;
        snprintf(s->msg_title, sizeof(s->msg_title), "%s", title ? title : "");
        snprintf(s->msg_text, sizeof(s->msg_text), "%s", message ? message : "");
        s->msg_style = flags;
        s->msg_timeout = timeout;
        found = 1;
    }
    pthread_mutex_unlock(&g_lock);
    if (!found) {
        throw_stack(env, E_INVALID_SESSION_KEY, "SendMessageToSession: no session %s",
                    key ? key : "(null)");
    }
    free(key);
    free(title);
    free(message);
}

/* Common part of PrepareForConnection and PrepareForConnection2. The agent passes
 * (protocol 0 ICA / 1 RDP, session key, isReconnect, timeout ms, "", flags, udp details). */
static jobject prepare(JNIEnv *env, const char *what, jint protocol, jstring jkey, jboolean isReconnect,
                       jint timeout, jint flags, jint tcpPort, jobject udp)
{
    char *key = from_jstring(env, jkey);
    session_t *s;
    int error = 0;
    jobject details;

    if (key == NULL || key[0] == '\0' || strlen(key) >= sizeof(s->key)) {
        throw_stack(env, E_INVALID_SESSION_KEY, "%s: bad session key", what);
        free(key);
        return NULL;
    }
    pthread_mutex_lock(&g_lock);
    s = session_find(key);
    if (isReconnect && (s == NULL || s->live == LIVE_NONE)) {
        error = 1;
    } else {
        if (s == NULL) {
            s = session_add(key);
        }
        if (s == NULL) {
            error = 2;
        } else {
            s->prepared = 1;
            s->protocol = protocol;
            s->reconnect = isReconnect ? 1 : 0;
            s->timeout_ms = timeout;
            s->flags = flags;
        }
    }
    pthread_mutex_unlock(&g_lock);
    if (error == 1) {
        throw_stack(env, E_INVALID_SESSION_KEY, "%s: no session %s to reconnect", what, key);
    } else if (error == 2) {
        throw_stack(env, E_OUTOFMEMORY, "%s: session table full", what);
    }
    free(key);
    if (error) {
        return NULL;
    }

    details = new_object(env, PKG "ProtocolIPPortDetails");
    set_int(env, details, "IcaRdpPort", tcpPort > 0 ? tcpPort : (protocol == 1 ? 3389 : 1494));
    set_int(env, details, "CgpPort", 2598);
    set_int(env, details, "SslPort", 443);
    set_int(env, details, "Html5Port", 8008);
    set_str(env, details, "IpAddress", STACK_IP_ADDRESS);
    set_int(env, details, "IpAddressType", IP_ADDRESS_TYPE_IPV4);
    if (udp != NULL) {
        set_int(env, udp, "UdpIcaPort", 1494);
        set_int(env, udp, "UdpCgpPort", 2598);
        set_int(env, udp, "UdpDtlsPort", 443);
        set_int(env, udp, "UdpHtml5Port", 8008);
        set_int(env, udp, "HdxOverUdp", HDX_OVER_UDP_WITH_FALLBACK);
    }
    return (*env)->ExceptionCheck(env) ? NULL : details;
}

JNIEXPORT jobject JNICALL Java_com_pelvaro_xdl_isac_ICAStackControl_PrepareForConnection(
    JNIEnv *env, jobject self, jint ipAddressType, jstring ipAddress, jboolean isHDXoverUDP,
    jint clientHardwareID, jstring clientTimeZone, jint tcpPort)
{
    (void)self;
    (void)clientTimeZone;
    return prepare(env, "PrepareForConnection", ipAddressType, ipAddress, isHDXoverUDP, clientHardwareID, 0,
                   tcpPort, NULL);
}

JNIEXPORT jobject JNICALL Java_com_pelvaro_xdl_isac_ICAStackControl2_PrepareForConnection2(
    JNIEnv *env, jobject self, jint ipAddressType, jstring ipAddress, jboolean isHDXoverUDP,
    jint clientHardwareID, jstring clientTimeZone, jint flags, jobject udpPortDetails)
{
    (void)self;
    (void)clientTimeZone;
    return prepare(env, "PrepareForConnection2", ipAddressType, ipAddress, isHDXoverUDP, clientHardwareID, flags,
                   0, udpPortDetails);
}

JNIEXPORT void JNICALL Java_com_pelvaro_xdl_isac_ICAStackControl_SetStackFeatures(JNIEnv *env, jobject self,
                                                                                  jint features,
                                                                                  jint credSecAlg)
{
    (void)env;
    (void)self;
    pthread_mutex_lock(&g_lock);
    g_stack.features = features;
    g_stack.credsecalg = credSecAlg;
    g_stack.feature_calls++;
    pthread_mutex_unlock(&g_lock);
}

JNIEXPORT jobject JNICALL Java_com_pelvaro_xdl_isac_ICAStackControl_QueryStackCapabilities(JNIEnv *env,
                                                                                          jobject self)
{
    jobject caps;
    (void)self;

    caps = new_object(env, PKG "StackCapabilities");
    set_int(env, caps, "SupportedProtocols", STACK_SUPPORTED_PROTOCOLS);
    set_int(env, caps, "StackCapabilities", STACK_CAPABILITIES);
    set_int(env, caps, "StackMaxCredSecAlg", STACK_MAX_CRED_SEC_ALG);
    set_str(env, caps, "StackVersion", STACK_VERSION);
    return (*env)->ExceptionCheck(env) ? NULL : caps;
}

JNIEXPORT void JNICALL Java_com_pelvaro_xdl_isac_ICAStackControl_CancelPrepareForConnection(JNIEnv *env,
                                                                                            jobject self,
                                                                                            jstring jkey)
{
    char *key = from_jstring(env, jkey);
    session_t *s;
    int found = 0;
    (void)self;

    pthread_mutex_lock(&g_lock);
    s = session_find(key);
    if (s != NULL && s->prepared) {
        s->prepared = 0;
        if (s->live == LIVE_NONE) {
            session_drop(s);
        }
        found = 1;
    }
    pthread_mutex_unlock(&g_lock);
    if (!found) {
        throw_stack(env, E_INVALID_SESSION_KEY, "CancelPrepareForConnection: nothing prepared for %s",
                    key ? key : "(null)");
    }
    free(key);
}

JNIEXPORT void JNICALL Java_com_pelvaro_xdl_isac_ICAStackControl_RestartVda(JNIEnv *env, jobject self)
{
    (void)env;
    (void)self;
    pthread_mutex_lock(&g_lock);
    g_stack.restarts++;
    pthread_mutex_unlock(&g_lock);
}

JNIEXPORT void JNICALL Java_com_pelvaro_xdl_isac_ICAStackControl_ResetThreadNetworkResolverConf(JNIEnv *env,
                                                                                                jobject self)
{
    (void)env;
    (void)self;
    pthread_mutex_lock(&g_lock);
    g_stack.resolver_resets++;
    pthread_mutex_unlock(&g_lock);
}

/* ------------------------------------------------------------------------------------------ */
/* System events: listenIpChange / listenPowerStateChange wait here for "ipchange" / "power"  */
/* ------------------------------------------------------------------------------------------ */

typedef struct {
    const char *what;
    pthread_mutex_t cmd;    /* one command at a time per kind */
    int listeners;          /* threads running the listen native */
    int pending;            /* 0 idle, 1 posted, 2 taken by a listener */
    int event;
    int reason;
    unsigned posted;
    unsigned done;
    char result[512];
} sysbox_t;

static pthread_cond_t g_sys_cv = PTHREAD_COND_INITIALIZER;
static sysbox_t g_ipbox = { "listenIpChange", PTHREAD_MUTEX_INITIALIZER, 0, 0, 0, 0, 0, 0, "" };
static sysbox_t g_powerbox = { "listenPowerStateChange", PTHREAD_MUTEX_INITIALIZER, 0, 0, 0, 0, 0, 0, "" };

static void listen_loop(JNIEnv *env, jobject self, sysbox_t *b)
{
    jmethodID notify = self_method(env, self, "NotifySystemEvent", "(II)V");
    sbuf res = { 0 };

    if (notify == NULL) {
        return;
    }
    pthread_mutex_lock(&g_lock);
    b->listeners++;
    for (;;) {
        unsigned seq;
        int ev, reason;

        while (b->pending != 1) {
            pthread_cond_wait(&g_sys_cv, &g_lock);
        }
        b->pending = 2;
        seq = b->posted;
        ev = b->event;
        reason = b->reason;
        pthread_mutex_unlock(&g_lock);

        (*env)->CallVoidMethod(env, self, notify, ev, reason);
        sb_reset(&res);
        if (!take_exception(env, &res)) {
            sb_addf(&res, "ok");
        }

        pthread_mutex_lock(&g_lock);
        snprintf(b->result, sizeof(b->result), "%s", res.p);
        b->done = seq;
        b->pending = 0;
        pthread_cond_broadcast(&g_sys_cv);
    }
}

static void sys_command(sysbox_t *b, int ev, int reason, sbuf *out)
{
    struct timespec deadline;
    unsigned seq;

    pthread_mutex_lock(&b->cmd);
    pthread_mutex_lock(&g_lock);
    if (b->listeners == 0) {
        sb_addf(out, "error no %s thread is running", b->what);
        goto done;
    }
    b->event = ev;
    b->reason = reason;
    b->pending = 1;
    seq = ++b->posted;
    pthread_cond_broadcast(&g_sys_cv);
    clock_gettime(CLOCK_REALTIME, &deadline);
    deadline.tv_sec += 10;
    while (b->done != seq) {
        if (b->pending == 1) {
            if (pthread_cond_timedwait(&g_sys_cv, &g_lock, &deadline) == ETIMEDOUT && b->pending == 1) {
                b->pending = 0;
                sb_addf(out, "error %s did not take the event", b->what);
                goto done;
            }
        } else {
            pthread_cond_wait(&g_sys_cv, &g_lock);
        }
    }
    sb_addf(out, "%s", b->result);
done:
    pthread_mutex_unlock(&g_lock);
    pthread_mutex_unlock(&b->cmd);
}

/* ------------------------------------------------------------------------------------------ */
/* IsacAgentServer natives                                                                    */
/* ------------------------------------------------------------------------------------------ */

JNIEXPORT void JNICALL Java_com_pelvaro_xdl_isac_IsacAgentServer_initNative(JNIEnv *env, jclass cls)
{
    /* All state is static; nothing to set up. */
    (void)env;
    (void)cls;
}

JNIEXPORT jint JNICALL Java_com_pelvaro_xdl_isac_IsacAgentServer_createServerTap(JNIEnv *env, jobject self)
{
    const char *path = getenv("ICASTACK_CONTROL_SOCKET");
    struct sockaddr_un addr;
    int fd;
    (void)env;
    (void)self;

    if (path == NULL || path[0] == '\0') {
        path = DEFAULT_CONTROL_SOCKET;
    }
    memset(&addr, 0, sizeof(addr));
    addr.sun_family = AF_UNIX;
    if (strlen(path) >= sizeof(addr.sun_path)) {
        fprintf(stderr, "icastackcontrol: control socket path too long: %s\n", path);
        return -1;
    }
    strcpy(addr.sun_path, path);
    fd = socket(AF_UNIX, SOCK_STREAM | SOCK_CLOEXEC, 0);
    if (fd < 0) {
        fprintf(stderr, "icastackcontrol: socket: %s\n", strerror(errno));
        return -1;
    }
    unlink(path);
    if (bind(fd, (struct sockaddr *)&addr, sizeof(addr)) != 0 || listen(fd, 16) != 0) {
        fprintf(stderr, "icastackcontrol: cannot listen on %s: %s\n", path, strerror(errno));
        close(fd);
        return -1;
    }
    return fd;
}

/* ------------------------------------------------------------------------------------------ */
/* Control commands                                                                           */
/* ------------------------------------------------------------------------------------------ */

typedef struct {
    const char *name;
    int value;
} named_t;

static const named_t SESSION_EVENTS[] = {
    { "UNDEFINED", -1 }, { "LOGON", 0 }, { "CONNECT", 2 }, { "DISCONNECT", 3 }, { "SHADOWCONNECT", 4 },
    { "SHADOWDISCONNECT", 5 }, { "PRELOGOFF", 7 }, { "LOGONCOMPLETE", 8 }, { "RECONNECT", 9 },
    { "LINGER", 10 }, { "TERMINATE", 11 }, { "TERMINATED", 11 }, { NULL, 0 }
};
static const named_t SESSION_EVENT_REASONS[] = {
    { "NOVALUE", -1 }, { "NONE", 0 }, { "LOGOFF", 1 }, { "CONNECTION_FAILURE", 2 },
    { "CONNECTION_TIMEOUT", 3 }, { "MINIMUM_ENCRYPTION_LEVEL_NOT_MET", 4 }, { "HANDSHAKE", 5 },
    { "TICKETING", 6 }, { "POLICY", 7 }, { "SWITCHING_TO_REMOTE_DISPLAY", 8 }, { "LOGON", 9 },
    { "SHELL", 10 }, { NULL, 0 }
};
static const named_t NETWORK_REASONS[] = {
    { "NOVALUE", -1 }, { "NONE", 0 }, { "NETWORK_IPADDRESS_NEW", 1 }, { "NETWORK_IPADDRESS_DELETE", 2 },
    { NULL, 0 }
};
static const named_t POWER_REASONS[] = {
    { "NOVALUE", -1 }, { "NONE", 0 }, { "POWERSTATE_ON", 3 }, { "POWERSTATE_OFF", 4 },
    { "POWERSTATE_SLEEP", 5 }, { "POWERSTATE_HIBERNATE", 6 }, { NULL, 0 }
};
static const named_t PROTOCOL_TYPES[] = {
    { "PROTOCOL_TYPE_UNDEFINED", -1 }, { "PROTOCOL_TYPE_CONSOLE", 0 }, { "PROTOCOL_TYPE_ICA", 1 },
    { "PROTOCOL_TYPE_RDP", 2 }, { NULL, 0 }
};
static const named_t LISTENER_STATES[] = {
    { "ListenerState_Undefined", -1 }, { "ListenerState_Disabled", 0 }, { "ListenerState_Listening", 1 },
    { "ListenerState_AutoClientReconnect", 2 }, { NULL, 0 }
};
static const named_t APP_EVENTS[] = {
    { "AppEvent_AppLaunch", 0 }, { "AppEvent_AppKilled", 1 }, { NULL, 0 }
};

static int parse_int(const char *s, int *out)
{
    char *end;
    long v;
    if (s == NULL || *s == '\0') {
        return 0;
    }
    errno = 0;
    v = strtol(s, &end, 0);
    if (*end != '\0' || errno != 0) {
        return 0;
    }
    *out = (int)v;
    return 1;
}

/* A number, or a Java enum constant name (case-insensitive), with `prefix` optional. */
static int parse_named(const char *s, const named_t *names, const char *prefix, int *out)
{
    const named_t *n;
    size_t plen = prefix ? strlen(prefix) : 0;

    if (parse_int(s, out)) {
        return 1;
    }
    for (n = names; s != NULL && n->name != NULL; n++) {
        if (strcasecmp(s, n->name) == 0 ||
            (plen && strncasecmp(n->name, prefix, plen) == 0 && strcasecmp(s, n->name + plen) == 0)) {
            *out = n->value;
            return 1;
        }
    }
    return 0;
}

static int hexval(int c)
{
    if (c >= '0' && c <= '9') {
        return c - '0';
    }
    if (c >= 'a' && c <= 'f') {
        return c - 'a' + 10;
    }
    if (c >= 'A' && c <= 'F') {
        return c - 'A' + 10;
    }
    return -1;
}

/* Decodes %XX in place. */
static void percent_decode(char *s)
{
    char *w = s;
    while (*s) {
        if (s[0] == '%' && hexval((unsigned char)s[1]) >= 0 && hexval((unsigned char)s[2]) >= 0) {
            *w++ = (char)(hexval((unsigned char)s[1]) * 16 + hexval((unsigned char)s[2]));
            s += 3;
        } else {
            *w++ = *s++;
        }
    }
    *w = '\0';
}

/* Decodes a hex string into out; returns the byte count or -1. */
static int parse_hex(const char *s, unsigned char *out, size_t cap)
{
    size_t n = strlen(s), i;
    if (n % 2 != 0 || n / 2 > cap) {
        return -1;
    }
    for (i = 0; i < n / 2; i++) {
        int hi = hexval((unsigned char)s[2 * i]), lo = hexval((unsigned char)s[2 * i + 1]);
        if (hi < 0 || lo < 0) {
            return -1;
        }
        out[i] = (unsigned char)(hi * 16 + lo);
    }
    return (int)(n / 2);
}

typedef struct {
    JNIEnv *env;
    jobject self;       /* the IsacAgentThread running acceptServerTap */
    int argc;
    char **argv;
    sbuf *out;
} cmd_t;

static void cmd_list(cmd_t *c)
{
    int i, n = 0;
    sbuf entries = { 0 };

    pthread_mutex_lock(&g_lock);
    for (i = 0; i < MAX_SESSIONS; i++) {
        const session_t *s = &g_sessions[i];
        if (!s->used) {
            continue;
        }
        n++;
        sb_addf(&entries, " ");
        sb_add_esc(&entries, s->key);
        sb_addf(&entries, ",%s,%d,%d,", session_state(s), s->prepared, s->uid);
        sb_add_esc(&entries, s->sid[0] ? s->sid : NULL);
        sb_addf(&entries, ",");
        sb_add_esc(&entries, s->user[0] ? s->user : NULL);
    }
    pthread_mutex_unlock(&g_lock);
    sb_addf(c->out, "ok %d%s", n, entries.p ? entries.p : "");
    free(entries.p);
}

static void cmd_session(cmd_t *c)
{
    const session_t *s;

    if (c->argc != 2) {
        sb_addf(c->out, "error usage: session <sessionKey>");
        return;
    }
    pthread_mutex_lock(&g_lock);
    s = session_find(c->argv[1]);
    if (s == NULL) {
        sb_addf(c->out, "error no session %s", c->argv[1]);
    } else {
        sb_addf(c->out, "ok key=");
        sb_add_esc(c->out, s->key);
        sb_addf(c->out, " state=%s prepared=%d protocol=%d reconnect=%d timeout=%d flags=%d uid=%d sid=",
                session_state(s), s->prepared, s->protocol, s->reconnect, s->timeout_ms, s->flags, s->uid);
        sb_add_esc(c->out, s->sid[0] ? s->sid : NULL);
        sb_addf(c->out, " user=");
        sb_add_esc(c->out, s->user[0] ? s->user : NULL);
        sb_addf(c->out, " messages=%d msgtitle=", s->messages);
        sb_add_esc(c->out, s->messages ? s->msg_title : NULL);
        sb_addf(c->out, " msgtext=");
        sb_add_esc(c->out, s->messages ? s->msg_text : NULL);
        sb_addf(c->out, " msgstyle=%d msgtimeout=%d", s->msg_style, s->msg_timeout);
    }
    pthread_mutex_unlock(&g_lock);
}

static void cmd_stack(cmd_t *c)
{
    pthread_mutex_lock(&g_lock);
    sb_addf(c->out, "ok features=%d credsecalg=%d featurecalls=%d resolverresets=%d restarts=%d",
            g_stack.features, g_stack.credsecalg, g_stack.feature_calls, g_stack.resolver_resets,
            g_stack.restarts);
    pthread_mutex_unlock(&g_lock);
}

/* Calls NotifySessionEvent(key, event, reason) on the agent thread object. */
static void fire_session_event(cmd_t *c, const char *key, int event, int reason)
{
    JNIEnv *env = c->env;
    jmethodID m = self_method(env, c->self, "NotifySessionEvent", "(Ljava/lang/String;II)V");
    jstring jkey;

    if (m == NULL) {
        take_exception(env, c->out);
        return;
    }
    jkey = to_jstring(env, key);
    (*env)->CallVoidMethod(env, c->self, m, jkey, event, reason);
    if (!take_exception(env, c->out)) {
        sb_addf(c->out, "ok");
    }
}

static void cmd_logon(cmd_t *c)
{
    const char *key;
    int uid, id = 0;
    session_t *s, copy;

    if (c->argc < 5 || c->argc > 6 || !parse_int(c->argv[3], &uid) ||
        (c->argc == 6 && (!parse_int(c->argv[5], &id) || id <= 0))) {
        sb_addf(c->out, "error usage: logon <sessionKey> <userSid> <uid> <userName> [sessionId]");
        return;
    }
    key = c->argv[1];
    if (strlen(key) >= sizeof(s->key)) {
        sb_addf(c->out, "error session key too long");
        return;
    }
    pthread_mutex_lock(&g_lock);
    s = session_find(key);
    if (s == NULL) {
        s = session_add(key);
    }
    if (s != NULL) {
        session_set_live(s, LIVE_ACTIVE, id);
        s->uid = uid;
        snprintf(s->sid, sizeof(s->sid), "%s", c->argv[2]);
        snprintf(s->user, sizeof(s->user), "%s", c->argv[4]);
        copy = *s;
    }
    pthread_mutex_unlock(&g_lock);
    if (s == NULL) {
        sb_addf(c->out, "error session table full");
        return;
    }
    /* published before the agent hears of the logon, as it reads the session on the event */
    registry_sync(c->env, &copy);
    fire_session_event(c, key, 0 /* SESSION_EVENT.LOGON */, 0 /* SESSION_EVENT_REASON.NONE */);
}

static void cmd_event(cmd_t *c)
{
    const char *key;
    int event, reason = 0, changed = 0;
    session_t *s, copy;

    if (c->argc < 3 || c->argc > 4) {
        sb_addf(c->out, "error usage: event <sessionKey> <SESSION_EVENT> [SESSION_EVENT_REASON]");
        return;
    }
    key = c->argv[1];
    if (strcasecmp(c->argv[2], "LOGOFF") == 0) {
        event = 11;     /* TERMINATE */
        reason = 1;     /* SESSION_EVENT_REASON.LOGOFF */
    } else if (!parse_named(c->argv[2], SESSION_EVENTS, NULL, &event)) {
        sb_addf(c->out, "error unknown session event %s", c->argv[2]);
        return;
    }
    if (c->argc == 4 && !parse_named(c->argv[3], SESSION_EVENT_REASONS, NULL, &reason)) {
        sb_addf(c->out, "error unknown session event reason %s", c->argv[3]);
        return;
    }

    /* The table changes before the callback, so the agent sees the new state when it asks. */
    pthread_mutex_lock(&g_lock);
    s = session_find(key);
    switch (event) {
    case 0:     /* LOGON */
        if (s == NULL && strlen(key) < sizeof(s->key)) {
            s = session_add(key);
        }
        if (s != NULL) {
            session_set_live(s, LIVE_ACTIVE, 0);
            copy = *s;
            changed = 1;
        }
        break;
    case 2:     /* CONNECT */
    case 9:     /* RECONNECT */
        if (s != NULL) {
            session_set_live(s, LIVE_ACTIVE, 0);
            copy = *s;
            changed = 1;
        }
        break;
    case 3:     /* DISCONNECT */
        if (s != NULL && s->live != LIVE_NONE) {
            s->live = LIVE_DISCONNECTED;
            copy = *s;
            changed = 1;
        }
        break;
    case 11:    /* TERMINATE */
        if (s != NULL) {
            copy = *s;
            changed = copy.live != LIVE_NONE;
            copy.live = LIVE_NONE;
            session_drop(s);
        }
        break;
    default:
        break;
    }
    pthread_mutex_unlock(&g_lock);
    if (changed) {
        registry_sync(c->env, &copy);
    }
    fire_session_event(c, key, event, reason);
}

static void cmd_validate(cmd_t *c)
{
    JNIEnv *env = c->env;
    const char *ticket, *clientName = "client", *clientAddress = "127.0.0.1";
    int version = 3, i, n = 0, hashlen = 0, refhash = 0;
    unsigned char hash[256];
    char (*keys)[64];
    jobject details, result;
    jobjectArray jkeys;
    jmethodID m;

    if (c->argc < 2 || c->argc > 5 || (c->argc == 5 && (!parse_int(c->argv[4], &version) || version < 1 ||
                                                       version > 3))) {
        sb_addf(c->out, "error usage: validate <ticket|hex:HEX|ref:HEX|-> [clientName] [clientAddress] [1|2|3]");
        return;
    }
    ticket = c->argv[1];
    if (c->argc >= 3) {
        clientName = c->argv[2];
    }
    if (c->argc >= 4) {
        clientAddress = c->argv[3];
    }
    if (strcmp(ticket, "-") == 0) {
        hashlen = 0;
    } else if (strncasecmp(ticket, "hex:", 4) == 0 || strncasecmp(ticket, "ref:", 4) == 0) {
        refhash = strncasecmp(ticket, "ref:", 4) == 0;
        hashlen = parse_hex(ticket + 4, hash, sizeof(hash));
        if (hashlen < 0) {
            sb_addf(c->out, "error bad hex in %s", ticket);
            return;
        }
    } else {
        sha256(ticket, strlen(ticket), hash);
        hashlen = 32;
    }

    keys = malloc(sizeof(char[64]) * MAX_SESSIONS);
    if (keys == NULL) {
        abort();
    }
    pthread_mutex_lock(&g_lock);
    for (i = 0; i < MAX_SESSIONS; i++) {
        if (g_sessions[i].used && g_sessions[i].live != LIVE_NONE) {
            memcpy(keys[n++], g_sessions[i].key, 64);
        }
    }
    pthread_mutex_unlock(&g_lock);
    jkeys = new_string_array(env, keys, n);
    free(keys);

    details = new_object(env, PKG "ConnectionDetails");
    set_bytes(env, details, "TicketHash", hash, refhash ? 0 : (size_t)hashlen);
    set_bytes(env, details, "LaunchRefHash", hash, refhash ? (size_t)hashlen : 0);
    set_obj(env, details, "SessionKeys", "[Ljava/lang/String;", jkeys);
    set_str(env, details, "ClientAddress", clientAddress);
    set_str(env, details, "ClientName", clientName);
    set_str(env, details, "BrowserName", "");
    set_str(env, details, "UserSid", "");
    set_int(env, details, "ClientAddressType", strchr(clientAddress, ':') ? IP_ADDRESS_TYPE_IPV6
                                                                           : IP_ADDRESS_TYPE_IPV4);
    set_int(env, details, "Protocol", PROTOCOL_TYPE_ICA);
    set_int(env, details, "ClientHardwareID", 0);
    if (take_exception(env, c->out)) {
        return;
    }

    if (version == 1) {
        m = self_method(env, c->self, "ValidateConnection",
                        "(L" PKG "ConnectionDetails;)L" PKG "ValidationResult;");
    } else if (version == 2) {
        m = self_method(env, c->self, "ValidateConnection2",
                        "(L" PKG "ConnectionDetails;)L" PKG "ValidationResult2;");
    } else {
        m = self_method(env, c->self, "ValidateConnection3",
                        "(L" PKG "ConnectionDetails;)L" PKG "ValidationResult3;");
    }
    if (m == NULL) {
        take_exception(env, c->out);
        return;
    }
    result = (*env)->CallObjectMethod(env, c->self, m, details);
    if (take_exception(env, c->out)) {
        return;
    }
    if (result == NULL) {
        sb_addf(c->out, "error ValidateConnection%s returned null", version == 1 ? "" : version == 2 ? "2" : "3");
        return;
    }

    if (version == 1) {
        int license = get_int(env, result, "LicenseResult");
        /* LICENSE_RESULT_LICENSED (0) or LICENSE_RESULT_ANONYMOUS (4) let the client in. */
        sb_addf(c->out, "%s", (license == 0 || license == 4) ? "ok" : "refused");
        add_int_field(env, c->out, result, "LicenseResult");
    } else {
        int vr = get_int(env, result, "ValidateResult");
        /* VALIDATE_RESULT ALLOW (1), ALLOWED_ANONYMOUS (4), ALLOWED_ANONYMOUS_DISABLEAUTOLOGOFF (5). */
        sb_addf(c->out, "%s", (vr == 1 || vr == 4 || vr == 5) ? "ok" : "refused");
        add_int_field(env, c->out, result, "ValidateResult");
        add_int_field(env, c->out, result, "ConnectionMode");
        add_int_field(env, c->out, result, "CredSecAlgorithm");
    }
    add_int_field(env, c->out, result, "EncryptionLevel");
    add_str_field(env, c->out, result, "SessionKey");
    add_str_field(env, c->out, result, "UserName");
    add_str_field(env, c->out, result, "Domain");
    add_str_field(env, c->out, result, "BrokeredUserSid");
    add_bool_field(env, c->out, result, "IsReconnect");
    if (version > 1) {
        add_bool_field(env, c->out, result, "IsSessionToLinger");
    }
    if (version == 3) {
        add_str_field(env, c->out, result, "CredentialsType");
    }
    add_bytes_field(env, c->out, result, "EncryptedPassword");
    add_str_field(env, c->out, result, "LicenseMessageTitle");
    add_str_field(env, c->out, result, "LicenseMessage");
    take_exception(env, c->out);
}

static void cmd_app(cmd_t *c)
{
    JNIEnv *env = c->env;
    int ev;
    jclass cls;
    jmethodID fromInteger, m;
    jobject appEvent;
    jstring jkey, jname;

    if (c->argc != 4 || !parse_named(c->argv[2], APP_EVENTS, "AppEvent_", &ev)) {
        sb_addf(c->out, "error usage: app <sessionKey> <AppLaunch|AppKilled|0|1> <appName>");
        return;
    }
    cls = (*env)->FindClass(env, PKG "AppEvent");
    fromInteger = cls ? (*env)->GetStaticMethodID(env, cls, "fromInteger", "(I)L" PKG "AppEvent;") : NULL;
    m = self_method(env, c->self, "NotifyAppEvent", "(Ljava/lang/String;L" PKG "AppEvent;Ljava/lang/String;)V");
    if (fromInteger == NULL || m == NULL) {
        take_exception(env, c->out);
        return;
    }
    appEvent = (*env)->CallStaticObjectMethod(env, cls, fromInteger, ev);
    if (take_exception(env, c->out)) {
        return;
    }
    if (appEvent == NULL) {
        sb_addf(c->out, "error AppEvent.fromInteger(%d) is null", ev);
        return;
    }
    jkey = to_jstring(env, c->argv[1]);
    jname = to_jstring(env, c->argv[3]);
    (*env)->CallVoidMethod(env, c->self, m, jkey, appEvent, jname);
    if (!take_exception(env, c->out)) {
        sb_addf(c->out, "ok");
    }
}

static void cmd_ipchange(cmd_t *c)
{
    int reason = 1;     /* NETWORK_IPADDRESS_NEW */
    if (c->argc > 2 || (c->argc == 2 && !parse_named(c->argv[1], NETWORK_REASONS, "NETWORK_IPADDRESS_", &reason))) {
        sb_addf(c->out, "error usage: ipchange [NEW|DELETE|<n>]");
        return;
    }
    sys_command(&g_ipbox, 0 /* SYSTEM_EVENT.NETWORK_CHANGE */, reason, c->out);
}

static void cmd_power(cmd_t *c)
{
    int reason;
    if (c->argc != 2 || !parse_named(c->argv[1], POWER_REASONS, "POWERSTATE_", &reason)) {
        sb_addf(c->out, "error usage: power <ON|OFF|SLEEP|HIBERNATE|<n>>");
        return;
    }
    sys_command(&g_powerbox, 1 /* SYSTEM_EVENT.POWERSTATE_CHANGE */, reason, c->out);
}

static void cmd_shutdown(cmd_t *c)
{
    jmethodID m = self_method(c->env, c->self, "ServiceShutdown", "()V");
    if (m != NULL) {
        (*c->env)->CallVoidMethod(c->env, c->self, m);
    }
    if (!take_exception(c->env, c->out)) {
        sb_addf(c->out, "ok");
    }
}

static void cmd_connect(cmd_t *c)
{
    int protocol;
    jmethodID m;
    if (c->argc != 2 || !parse_named(c->argv[1], PROTOCOL_TYPES, "PROTOCOL_TYPE_", &protocol)) {
        sb_addf(c->out, "error usage: connect <ICA|RDP|CONSOLE|<n>>");
        return;
    }
    m = self_method(c->env, c->self, "NotifyConnectEvent", "(I)V");
    if (m != NULL) {
        (*c->env)->CallVoidMethod(c->env, c->self, m, protocol);
    }
    if (!take_exception(c->env, c->out)) {
        sb_addf(c->out, "ok");
    }
}

static void cmd_listener(cmd_t *c)
{
    int state, protocol;
    jmethodID m;
    if (c->argc != 3 || !parse_named(c->argv[1], LISTENER_STATES, "ListenerState_", &state) ||
        !parse_named(c->argv[2], PROTOCOL_TYPES, "PROTOCOL_TYPE_", &protocol)) {
        sb_addf(c->out, "error usage: listener <ListenerState> <PROTOCOL_TYPE>");
        return;
    }
    m = self_method(c->env, c->self, "NotifyListenerStateChange", "(II)V");
    if (m != NULL) {
        (*c->env)->CallVoidMethod(c->env, c->self, m, state, protocol);
    }
    if (!take_exception(c->env, c->out)) {
        sb_addf(c->out, "ok");
    }
}

static void cmd_published(cmd_t *c)
{
    jmethodID m;
    jstring name;
    jint r;
    if (c->argc != 2) {
        sb_addf(c->out, "error usage: published <browserName>");
        return;
    }
    m = self_method(c->env, c->self, "IsPublishedApp", "(Ljava/lang/String;)I");
    if (m == NULL) {
        take_exception(c->env, c->out);
        return;
    }
    name = to_jstring(c->env, c->argv[1]);
    r = (*c->env)->CallIntMethod(c->env, c->self, m, name);
    if (!take_exception(c->env, c->out)) {
        sb_addf(c->out, "ok %d", (int)r);
    }
}

static void cmd_appinfo(cmd_t *c)
{
    JNIEnv *env = c->env;
    int version = 2;
    jmethodID m;
    jstring name;
    jobject info;

    if (c->argc < 2 || c->argc > 3 || (c->argc == 3 && (!parse_int(c->argv[2], &version) || version < 1 ||
                                                       version > 2))) {
        sb_addf(c->out, "error usage: appinfo <browserName> [1|2]");
        return;
    }
    if (version == 1) {
        m = self_method(env, c->self, "GetAppLaunchInfo", "(Ljava/lang/String;)L" PKG "AppLaunchInfo;");
    } else {
        m = self_method(env, c->self, "GetAppLaunchInfo2", "(Ljava/lang/String;)L" PKG "AppLaunchInfo2;");
    }
    if (m == NULL) {
        take_exception(env, c->out);
        return;
    }
    name = to_jstring(env, c->argv[1]);
    info = (*env)->CallObjectMethod(env, c->self, m, name);
    if (take_exception(env, c->out)) {
        return;
    }
    if (info == NULL) {
        sb_addf(c->out, "ok null");
        return;
    }
    sb_addf(c->out, "ok");
    add_str_field(env, c->out, info, "DisplayName");
    add_str_field(env, c->out, info, "CommandLineExecutable");
    add_str_field(env, c->out, info, "CommandLineArguments");
    add_str_field(env, c->out, info, "WorkingDirectory");
    add_str_field(env, c->out, info, "CpuPriorityLevel");
    add_int_field(env, c->out, info, "Encryption");
    add_bool_field(env, c->out, info, "AudioRequired");
    add_bool_field(env, c->out, info, "WaitForPrinterCreation");
    add_strarray_field(env, c->out, info, "ConfiguredFTAs");
    if (version == 2) {
        add_strarray_field(env, c->out, info, "AllowedUsers");
        add_int_field(env, c->out, info, "Flags");
    }
    take_exception(env, c->out);
}

static void cmd_rsapps(cmd_t *c)
{
    jmethodID m;
    jstring key;
    jobjectArray apps;
    if (c->argc != 2) {
        sb_addf(c->out, "error usage: rsapps <sessionKey>");
        return;
    }
    m = self_method(c->env, c->self, "EnumerateReverseSeamlessApps", "(Ljava/lang/String;)[L" PKG "RSApp;");
    if (m == NULL) {
        take_exception(c->env, c->out);
        return;
    }
    key = to_jstring(c->env, c->argv[1]);
    apps = (jobjectArray)(*c->env)->CallObjectMethod(c->env, c->self, m, key);
    if (take_exception(c->env, c->out)) {
        return;
    }
    if (apps == NULL) {
        sb_addf(c->out, "ok null");
    } else {
        sb_addf(c->out, "ok %d", (int)(*c->env)->GetArrayLength(c->env, apps));
    }
}

static const struct {
    const char *name;
    void (*run)(cmd_t *);
} COMMANDS[] = {
    { "list", cmd_list },
    { "session", cmd_session },
    { "stack", cmd_stack },
    { "logon", cmd_logon },
    { "event", cmd_event },
    { "validate", cmd_validate },
    { "app", cmd_app },
    { "ipchange", cmd_ipchange },
    { "power", cmd_power },
    { "shutdown", cmd_shutdown },
    { "connect", cmd_connect },
    { "listener", cmd_listener },
    { "published", cmd_published },
    { "appinfo", cmd_appinfo },
    { "rsapps", cmd_rsapps },
    { NULL, NULL }
};

/* Runs one command line; returns 0 for a blank line (no answer). */
static int run_line(JNIEnv *env, jobject self, char *line, sbuf *out)
{
    char *argv[MAX_ARGS];
    int argc = 0, i;
    char *save = NULL, *tok;
    cmd_t c;

    for (tok = strtok_r(line, " \t", &save); tok != NULL; tok = strtok_r(NULL, " \t", &save)) {
        if (argc == MAX_ARGS) {
            sb_addf(out, "error too many arguments");
            return 1;
        }
        percent_decode(tok);
        argv[argc++] = tok;
    }
    if (argc == 0) {
        return 0;
    }
    c.env = env;
    c.self = self;
    c.argc = argc;
    c.argv = argv;
    c.out = out;
    for (i = 0; COMMANDS[i].name != NULL; i++) {
        if (strcasecmp(argv[0], COMMANDS[i].name) == 0) {
            if ((*env)->PushLocalFrame(env, 64) != 0) {
                take_exception(env, out);
                return 1;
            }
            COMMANDS[i].run(&c);
            take_exception(env, NULL);
            (*env)->PopLocalFrame(env, NULL);
            if (out->len == 0) {
                sb_addf(out, "ok");
            }
            return 1;
        }
    }
    sb_addf(out, "error unknown command %s", argv[0]);
    return 1;
}

static int send_all(int fd, const char *p, size_t n)
{
    while (n > 0) {
        ssize_t w = send(fd, p, n, MSG_NOSIGNAL);
        if (w < 0) {
            if (errno == EINTR) {
                continue;
            }
            return -1;
        }
        p += w;
        n -= (size_t)w;
    }
    return 0;
}

static void serve_client(JNIEnv *env, jobject self, int fd)
{
    char *buf = malloc(LINE_MAX_LEN);
    size_t len = 0;
    int overflow = 0;
    sbuf out = { 0 };

    if (buf == NULL) {
        abort();
    }
    for (;;) {
        char *start, *nl;
        ssize_t n = recv(fd, buf + len, LINE_MAX_LEN - len, 0);
        if (n == 0) {
            break;
        }
        if (n < 0) {
            if (errno == EINTR) {
                continue;
            }
            break;
        }
        len += (size_t)n;
        start = buf;
        while ((nl = memchr(start, '\n', (size_t)(buf + len - start))) != NULL) {
            *nl = '\0';
            if (nl > start && nl[-1] == '\r') {
                nl[-1] = '\0';
            }
            sb_reset(&out);
            if (overflow) {
                overflow = 0;
                sb_addf(&out, "error line too long");
            } else if (!run_line(env, self, start, &out)) {
                start = nl + 1;
                continue;
            }
            sb_addf(&out, "\n");
            if (send_all(fd, out.p, out.len) != 0) {
                free(buf);
                free(out.p);
                return;
            }
            start = nl + 1;
        }
        len = (size_t)(buf + len - start);
        memmove(buf, start, len);
        if (len == LINE_MAX_LEN) {
            overflow = 1;
            len = 0;
        }
    }
    free(buf);
    free(out.p);
}

/* ------------------------------------------------------------------------------------------ */
/* IsacAgentServer$IsacAgentThread natives                                                    */
/* ------------------------------------------------------------------------------------------ */

JNIEXPORT void JNICALL Java_com_pelvaro_xdl_isac_IsacAgentServer_00024IsacAgentThread_acceptServerTap(
    JNIEnv *env, jobject self, jint fd)
{
    jmethodID handOver;

    if (fd < 0) {
        throw_agent_server(env, "acceptServerTap: no control socket (createServerTap failed)");
        return;
    }
    handOver = self_method(env, self, "startIsacAgentThread", "(I)V");
    if (handOver == NULL) {
        return;
    }
    for (;;) {
        int handed;
        int client = accept4(fd, NULL, NULL, SOCK_CLOEXEC);
        if (client < 0) {
            if (errno == EINTR || errno == ECONNABORTED) {
                continue;
            }
            throw_agent_server(env, "acceptServerTap: accept: %s", strerror(errno));
            return;
        }
        /* A new accept thread takes over accepting; this one serves the connection and ends. */
        (*env)->CallVoidMethod(env, self, handOver, fd);
        handed = !take_exception(env, NULL);
        serve_client(env, self, client);
        close(client);
        if (handed) {
            return;
        }
    }
}

JNIEXPORT void JNICALL Java_com_pelvaro_xdl_isac_IsacAgentServer_00024IsacAgentThread_listenIpChange(JNIEnv *env,
                                                                                                    jobject self)
{
    listen_loop(env, self, &g_ipbox);
}

JNIEXPORT void JNICALL Java_com_pelvaro_xdl_isac_IsacAgentServer_00024IsacAgentThread_listenPowerStateChange(
    JNIEnv *env, jobject self)
{
    listen_loop(env, self, &g_powerbox);
}
