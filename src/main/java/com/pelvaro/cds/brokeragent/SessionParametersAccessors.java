/*
 * Exposes a fixed set of per-session values as typed Java accessors. Each value is declared by a
 * @PolicySetting annotation giving its key, base path, storage type, Session phase and default,
 * and each is read through the inherited findSetting lookup. An accessor either returns the stored
 * string or int unchanged or converts the int: nonzero to true, a position into an AgentCommon
 * enum constant, the value 2 to IPv4 and anything else to IPv6, or a comma-separated string into a
 * list. Instances come three ways: one process-wide object created once by initialize and fetched
 * by settings, one bound to an explicit session id or session key, or one with explicit locking
 * and caching. On every path init is called only after the session, locking or caching choice has
 * been set on the base class.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.xdl.isac.IP_ADDRESS_TYPE;

import java.util.Arrays;
import java.util.UUID;

/**
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"SessionGUID"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"ClientName"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"DomainName"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"UserName"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"WorkDirectory"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"InitialProgram"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"DesktopName"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"ClientAddress"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"ClientDirectory"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"ClientLicense"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"ClientType"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"ClientVersion"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"AudioDriverName"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"INetClient"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"EncryptionLevel"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"ClientAddressFamily"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"VRes"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"HRes"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"ColorDepth"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"NegotiatedColorDepth"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"SerialNumber"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"ProtocolType"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"ClientBuildNumber"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"ClientHardwareId"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"ClientProductId"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"OutBufCountHost"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"OutBufCountClient"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"OutBufLength"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"KeyboardLayout"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"ClientCodePage"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"UIModuleVersionH"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"UIModuleFlags"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"UIFontSmoothing"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"UIPreferredIconBPP"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"WDModuleVersionH"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"WDICABUfferLength"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"PublishedName"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"OEMID"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"fPublishedApp"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"UserShadowSettings"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"WDName"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"WdDLL"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"WsxDLL"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"CfgDLL"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"WdPrefix"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"WdFlag"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"WdInputBufferLength"}
 * {"defaultValue":" ", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"AppNames"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"AGInUse"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"AGFarm"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"AGTags"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"SessionSharingKey"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"AppState"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"AppStateChangeTime"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"WanScalersPresent"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"SessionInPreLogoff"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"CtxSessionKey"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"UserSid"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"UserLogonTime"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"SessionState"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"IsBrokered"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"RDSCalId"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"ConnectedViaIpAddress"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"ConnectedViaIpAddressFamily"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"IsPassThrough"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"IsAnonymousSession"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"ConnectionMode"}
 * {"defaultValue":"0", "type":"INT32", "basePath":"Software/Citrix/Ica/Session", "value":"SessionToLingerAfterLastApp"}
 * {"defaultValue":"", "type":"STRING", "basePath":"Software/Citrix/Ica/Session", "value":"LegacySessionId"}
 ***/

public class SessionParametersAccessors extends PolicySettingsCached {

    /**
     * Private so the process-wide instance can only be built by initialize. Unlike the public
     * constructors it does not call init itself, because initialize must first apply the optional
     * Preload caching and only then calls init.
     */
    private  SessionParametersAccessors() {
        super();
    }

    /**
     * Creates the process-wide instance without preloading, leaving the caching mode as the base
     * class starts it. It throws the same RuntimeException as the one-argument form if an instance
     * already exists.
     */
    public static void initialize() {
        initialize(false);
    }

    /**
     * Synchronized on the class, so two threads racing here cannot both see a null instance; the
     * one that loses gets the exception. With preload true the caching mode becomes Preload before
     * init runs: initialize(true) gives a Preload instance, while initialize(false) leaves the
     * default mode.
     */
    public static synchronized void initialize(boolean preload) {
        // A second call throws rather than replacing the existing instance, so code already
        // holding the result of settings() never sees it swapped out. The field is never set back
        // to null in this class, so this guard allows one successful call per loaded class.
        if (instance != null) {
            throw new RuntimeException("VdaParametersAccessors.Initialize called repeatedly");
        }

        // The object is stored in the static field before caching is set and before init runs.
        // settings() cannot observe it half-built, because both methods lock the same class
        // monitor.
        instance = new SessionParametersAccessors();
        if (preload) {
            instance.setCaching(CacheSetting.Preload);
        }

        // init runs last, after the caching choice, so the Preload mode is already in place when
        // it starts. If init throws, the field already holds the instance, so a later initialize
        // call fails the guard and settings() returns this same object.
        instance.init();
    }

    /**
     * Returns the process-wide instance, or null if initialize has not yet been called. Because it
     * is synchronized on the same monitor as initialize, it waits out an initialization in
     * progress and then sees the finished object.
     */
    public static synchronized SessionParametersAccessors settings() {
        return instance;
    }

    /**
     * Singleton slot, written only by initialize and read only by settings, both under the class
     * lock. Objects built through the public constructors are never stored here.
     */
    private static SessionParametersAccessors instance;

    /**
     * Binds this accessor set to one session by numeric id instead of the process-wide context.
     * The id is recorded on the base class before init runs, and init is the last step.
     */
    public SessionParametersAccessors(int sessionId) {
        super();
        setExplicitSession(sessionId);
        init();
    }

    /**
     * Same as the id form, but selects the session by its UUID key. The key is set before init,
     * which again is called last.
     */
    public SessionParametersAccessors(UUID sessionKey) {
        super();
        setExplicitSessionKey(sessionKey);
        init();
    }

    /**
     * Construct with explicit locking and caching settings
     * @param locking Locking to apply to all settings of this type.
     * @param caching Caching to apply to all settings of this type.
     */
    public SessionParametersAccessors(LockSetting locking, CacheSetting caching) {
        // No session is selected here, only how settings of this type are locked and cached. Both
        // choices are applied before init, so init runs with them in place.
        super();
        setLocking(locking);
        setCaching(caching);
        init();
    }

    /**
     * Each accessor pairs an annotation with a findSetting call. The annotation's value and the
     * key string passed to findSetting are written separately and nothing here ties them together,
     * so they must stay identical, case included. The second argument picks the Java type of the
     * result: String for STRING settings and Integer for INT32 ones.
     */
    @PolicySetting(value="SessionGUID", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String sessionGUID() { return findSetting("SessionGUID", String.class); }

    @PolicySetting(value="ClientName", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String clientName() { return findSetting("ClientName", String.class); }

    @PolicySetting(value="DomainName", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String domainName() { return findSetting("DomainName", String.class); }

    @PolicySetting(value="UserName", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String userName() { return findSetting("UserName", String.class); }

    @PolicySetting(value="WorkDirectory", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String workDirectory() { return findSetting("WorkDirectory", String.class); }

    @PolicySetting(value="InitialProgram", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String initialProgram() { return findSetting("InitialProgram", String.class); }

    @PolicySetting(value="DesktopName", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String desktopName() { return findSetting("DesktopName", String.class); }

    /**
     * The address comes back as the raw stored string, with no parsing. Its family is read
     * separately through clientAddressFamily, and nothing here checks that the two agree.
     */
    @PolicySetting(value="ClientAddress", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String clientAddress() { return findSetting("ClientAddress", String.class); }

    @PolicySetting(value="ClientDirectory", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String clientDirectory() { return findSetting("ClientDirectory", String.class); }

    @PolicySetting(value="ClientLicense", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String clientLicense() { return findSetting("ClientLicense", String.class); }

    @PolicySetting(value="ClientType", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String clientType() { return findSetting("ClientType", String.class); }

    @PolicySetting(value="ClientVersion", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String clientVersion() { return findSetting("ClientVersion", String.class); }

    @PolicySetting(value="AudioDriverName", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String audioDriverName() { return findSetting("AudioDriverName", String.class); }

    /**
     * Reads the INetClient key under a method name that differs from it. Any nonzero stored value,
     * positive or negative, gives true; the declared default of 0 gives false.
     */
    @PolicySetting(value="INetClient", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public boolean internetClient() {
        // The Integer from findSetting is unboxed into an int here, so the lookup must yield a
        // value rather than null for this line to complete.
        int val = findSetting("INetClient", Integer.class);
        return val != 0;
    }

    /**
     * Maps the stored integer to an enum constant by position. The stored value must lie between 0
     * and the number of Encryption_Level constants minus one.
     */
    @PolicySetting(value="EncryptionLevel", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public AgentCommon.Encryption_Level encryptionLevel() {
        int val = findSetting("EncryptionLevel", Integer.class);
        // Indexing values() with a negative or too-large number throws
        // ArrayIndexOutOfBoundsException. With the default 0 the result is the first declared
        // constant, so reordering or inserting constants in the enum changes what every stored
        // number means.
        return AgentCommon.Encryption_Level.values()[val];
    }

    /**
     * Only the stored value 2 is treated as IPv4. Every other number, including the default 0,
     * yields IPv6, so an unset value reports IPv6.
     */
    @PolicySetting(value="ClientAddressFamily", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public IP_ADDRESS_TYPE clientAddressFamily() {
        int val = findSetting("ClientAddressFamily", Integer.class);
        // Example: 2 gives IP_ADDRESS_TYPE_IPV4, while 0, 1, 7 or -1 all give
        // IP_ADDRESS_TYPE_IPV6.
        return val == 2 ? IP_ADDRESS_TYPE.IP_ADDRESS_TYPE_IPV4 : IP_ADDRESS_TYPE.IP_ADDRESS_TYPE_IPV6;
    }

    /**
     * VRes and HRes keep the key's capitalization as their method names. Both return the stored
     * int unchanged, with a declared default of 0.
     */
    @PolicySetting(value="VRes", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public int VRes() { return findSetting("VRes", Integer.class); }

    @PolicySetting(value="HRes", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public int HRes() { return findSetting("HRes", Integer.class); }

    @PolicySetting(value="ColorDepth", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public int colorDepth() { return findSetting("ColorDepth", Integer.class); }

    @PolicySetting(value="NegotiatedColorDepth", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public int negotiatedColorDepth() { return findSetting("NegotiatedColorDepth", Integer.class); }

    @PolicySetting(value="SerialNumber", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public int serialNumber() { return findSetting("SerialNumber", Integer.class); }

    /**
     * Like encryptionLevel, this converts the stored number by position into AgentCommon.Protocol,
     * so the value must be a valid index into Protocol.values().
     */
    @PolicySetting(value="ProtocolType", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public AgentCommon.Protocol protocolType() {
        int val = findSetting("ProtocolType", Integer.class);
        // Example: a stored 1 yields the second declared Protocol constant, while a value equal to
        // the constant count throws.
        return AgentCommon.Protocol.values()[val];
    }

    @PolicySetting(value="ClientBuildNumber", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public int clientBuildNumber() { return findSetting("ClientBuildNumber", Integer.class); }

    @PolicySetting(value="ClientHardwareId", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public int clientHardwareId() { return findSetting("ClientHardwareId", Integer.class); }

    @PolicySetting(value="ClientProductId", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public int clientProductId() { return findSetting("ClientProductId", Integer.class); }

    @PolicySetting(value="OutBufCountHost", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public int outBufCountHost() { return findSetting("OutBufCountHost", Integer.class); }

    @PolicySetting(value="OutBufCountClient", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public int outBufCountClient() { return findSetting("OutBufCountClient", Integer.class); }

    @PolicySetting(value="OutBufLength", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public int outBufLength() { return findSetting("OutBufLength", Integer.class); }

    @PolicySetting(value="KeyboardLayout", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public int keyboardLayout() { return findSetting("KeyboardLayout", Integer.class); }

    @PolicySetting(value="ClientCodePage", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public int clientCodePage() { return findSetting("ClientCodePage", Integer.class); }

    @PolicySetting(value="UIModuleVersionH", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public int uiModuleVersionH() { return findSetting("UIModuleVersionH", Integer.class); }

    @PolicySetting(value="UIModuleFlags", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public int uiModuleFlags() { return findSetting("UIModuleFlags", Integer.class); }

    /**
     * The method name adds Type, but the key read is UIFontSmoothing. Renaming the method is free,
     * but the string literal and the annotation value must keep matching the stored key.
     */
    @PolicySetting(value="UIFontSmoothing", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public int uiFontSmoothingType() { return findSetting("UIFontSmoothing", Integer.class); }

    @PolicySetting(value="UIPreferredIconBPP", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public int uiPreferredIconBPP() { return findSetting("UIPreferredIconBPP", Integer.class); }

    @PolicySetting(value="WDModuleVersionH", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public int wdModuleVersionH() { return findSetting("WDModuleVersionH", Integer.class); }

    /**
     * The key is spelled WDICABUfferLength in the annotation, the lookup and the method alike.
     * Changing the spelling in only one of these would make the annotation and the lookup
     * disagree.
     */
    @PolicySetting(value="WDICABUfferLength", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public int wdICABUfferLength() { return findSetting("WDICABUfferLength", Integer.class); }

    @PolicySetting(value="PublishedName", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String publishedName() { return findSetting("PublishedName", String.class); }

    @PolicySetting(value="OEMID", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String oemID() { return findSetting("OEMID", String.class); }

    /**
     * Reads the key fPublishedApp and reports true for any nonzero value.
     */
    @PolicySetting(value="fPublishedApp", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public boolean isPublishedApp() {
        int val = findSetting("fPublishedApp", Integer.class);
        return val != 0;
    }

    /**
     * Converts by position into AgentCommon.Enum_CTX_Shadow. Stored values outside the enum's
     * index range throw instead of falling back to a default constant.
     */
    @PolicySetting(value="UserShadowSettings", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public AgentCommon.Enum_CTX_Shadow userShadowSettings() {
        int val = findSetting("UserShadowSettings", Integer.class);
        return AgentCommon.Enum_CTX_Shadow.values()[val];
    }

    @PolicySetting(value="WDName", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String wdName() { return findSetting("WDName", String.class); }

    @PolicySetting(value="WdDLL", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String wdDLL() { return findSetting("WdDLL", String.class); }

    @PolicySetting(value="WsxDLL", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String wsxDLL() { return findSetting("WsxDLL", String.class); }

    @PolicySetting(value="CfgDLL", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String cfgDLL() { return findSetting("CfgDLL", String.class); }

    @PolicySetting(value="WdPrefix", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String wdPrefix() { return findSetting("WdPrefix", String.class); }

    @PolicySetting(value="WdFlag", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public int wdFlag() { return findSetting("WdFlag", Integer.class); }

    @PolicySetting(value="WdInputBufferLength", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public int wdInputBufferLength() { return findSetting("WdInputBufferLength", Integer.class); }

    /**
     * Splits the stored comma-separated string into names. The declared default is a single space,
     * not an empty string, so an unset value yields a one-element list holding " ".
     */
    @PolicySetting(value="AppNames", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue=" ")
    public Iterable<String> appNames() {
        String val = findSetting("AppNames", String.class);
        // String.split drops trailing empty pieces but keeps leading and inner ones, and it does
        // not trim: "a, b," gives ["a", " b"] and ",a" gives ["", "a"]. Arrays.asList returns a
        // fixed-size list over the split array, so a caller casting the Iterable to List cannot
        // add or remove elements.
        return Arrays.asList(val.split(","));
    }

    /**
     * Returned as the raw stored int, not turned into a boolean, so callers see the exact number.
     */
    @PolicySetting(value="AGInUse", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public int agInUse() { return findSetting("AGInUse", Integer.class); }

    @PolicySetting(value="AGFarm", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String agFarm() { return findSetting("AGFarm", String.class); }

    /**
     * Same splitting as appNames, but the declared default is the empty string. "".split(",")
     * returns an array holding one empty string, so an unset value yields [""] rather than an
     * empty list.
     */
    @PolicySetting(value="AGTags", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public Iterable<String> agTags() {
        String val = findSetting("AGTags", String.class);
        // Example: "east,west" yields ["east", "west"], and "east,,west" keeps the empty middle
        // tag as ["east", "", "west"].
        return Arrays.asList(val.split(","));
    }

    /**
     * Returned as the plain stored string; unlike the UUID key the constructor takes, it is not
     * parsed into any other type.
     */
    @PolicySetting(value="SessionSharingKey", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String sessionSharingKey() { return findSetting("SessionSharingKey", String.class); }

    /**
     * Converts by position into AgentCommon.App_State, so the stored number must be within that
     * enum's index range or the lookup throws.
     */
    @PolicySetting(value="AppState", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public AgentCommon.App_State appState() {
        int val = findSetting("AppState", Integer.class);
        return AgentCommon.App_State.values()[val];
    }

    /**
     * The change time is returned as the stored string with no parsing, so its format is whatever
     * was written to the setting.
     */
    @PolicySetting(value="AppStateChangeTime", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String appStateChangeTime() { return findSetting("AppStateChangeTime", String.class); }

    /**
     * Any nonzero stored value gives true, and the declared default 0 gives false.
     */
    @PolicySetting(value="WanScalersPresent", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public boolean wanScalersPresent() {
        int val = findSetting("WanScalersPresent", Integer.class);
        return val != 0;
    }

    /**
     * Returned as the raw int rather than a boolean, so callers compare against the number
     * themselves. The declared default is 0.
     */
    @PolicySetting(value="SessionInPreLogoff", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public int sessionInPreLogoff() { return findSetting("SessionInPreLogoff", Integer.class); }

    @PolicySetting(value="CtxSessionKey", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String ctxSessionKey() { return findSetting("CtxSessionKey", String.class); }

    @PolicySetting(value="UserSid", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String userSid() { return findSetting("UserSid", String.class); }

    @PolicySetting(value="UserLogonTime", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String userLogonTime() { return findSetting("UserLogonTime", String.class); }

    /**
     * Converts by position into AgentCommon.Session_State. With the default 0 it is the first
     * declared state, and an out-of-range number throws ArrayIndexOutOfBoundsException.
     */
    @PolicySetting(value="SessionState", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public AgentCommon.Session_State sessionState() {
        int val = findSetting("SessionState", Integer.class);
        return AgentCommon.Session_State.values()[val];
    }

    /**
     * Like the other boolean accessors, this becomes true for any nonzero stored value.
     */
    @PolicySetting(value="IsBrokered", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public boolean isBrokered() {
        int val = findSetting("IsBrokered", Integer.class);
        return val != 0;
    }

    /**
     * Passed through as a plain int with no range check.
     */
    @PolicySetting(value="RDSCalId", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public int rdsCalId() { return findSetting("RDSCalId", Integer.class); }

    /**
     * Returned as the raw string; its address family is read separately by
     * connectedViaIpAddressFamily, and the two are not cross-checked here.
     */
    @PolicySetting(value="ConnectedViaIpAddress", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String connectedViaIpAddress() { return findSetting("ConnectedViaIpAddress", String.class); }

    /**
     * Same family rule as clientAddressFamily: only 2 maps to IPv4 and everything else maps to
     * IPv6, so the default 0 reports IPv6.
     */
    @PolicySetting(value="ConnectedViaIpAddressFamily", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public IP_ADDRESS_TYPE connectedViaIpAddressFamily() {
        int val = findSetting("ConnectedViaIpAddressFamily", Integer.class);
        return val == 2 ? IP_ADDRESS_TYPE.IP_ADDRESS_TYPE_IPV4 : IP_ADDRESS_TYPE.IP_ADDRESS_TYPE_IPV6;
    }

    /**
     * Nonzero gives true and 0 gives false; the value is not limited to 0 and 1.
     */
    @PolicySetting(value="IsPassThrough", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public boolean isPassThrough() {
        int val = findSetting("IsPassThrough", Integer.class);
        return val != 0;
    }

    /**
     * Nonzero gives true; a stored 2 or -1 is reported the same as 1.
     */
    @PolicySetting(value="IsAnonymousSession", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public boolean isAnonymousSession() {
        int val = findSetting("IsAnonymousSession", Integer.class);
        return val != 0;
    }

    /**
     * Converts by position into AgentCommon.Connection_Mode, indexing values() with the stored
     * number. Out-of-range values throw ArrayIndexOutOfBoundsException.
     */
    @PolicySetting(value="ConnectionMode", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public AgentCommon.Connection_Mode connectionMode() {
        int val = findSetting("ConnectionMode", Integer.class);
        return AgentCommon.Connection_Mode.values()[val];
    }

    /**
     * Nonzero stored values give true; 0, the declared default, gives false.
     */
    @PolicySetting(value="SessionToLingerAfterLastApp", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.INT32,
                   phase=Phase.Session, defaultValue="0")
    public boolean sessionToLingerAfterLastApp() {
        int val = findSetting("SessionToLingerAfterLastApp", Integer.class);
        return val != 0;
    }

    /**
     * The legacy id is returned as a string, separate from the int id and the UUID key the
     * constructors take; nothing here converts between them.
     */
    @PolicySetting(value="LegacySessionId", path="", basePath ="Software/Citrix/Ica/Session", type=PolicySetting.Type.STRING,
                   phase=Phase.Session, defaultValue="")
    public String legacySessionId() { return findSetting("LegacySessionId", String.class); }

}
