/*
 * Holds launch prepare requests in memory and indexes them three ways: by session key, by the
 * upper-case hex form of each request's ticket hash, and by the hex form of its launch reference
 * hash. Every read and write of those maps happens under one lock object. A caller first sets the
 * CBP version and session brokering mode through initializeLaunchStore, then files requests with
 * addLaunchEntry, redeems one through exchangeHash (NotExchanged becomes Exchanged and the
 * lifetime is extended), and reads the exchanged request through the query methods, which can move
 * the entry on to PostLicenseQueried, LoggedOn or Terminated. Each reaper notification runs
 * launchStoreCleanUp, which drops expired or replaced entries and sends a terminate notification
 * for expired, unexchanged keys that no session claims, while the static log helpers dump the
 * store with ticket and token values masked.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.brokeragent.AgentCommon.AgentProtocol;
import com.pelvaro.cds.brokeragent.AgentCommon.AgentSessionEvent;
import com.pelvaro.cds.brokeragent.AgentCommon.CbpVersion;
import com.pelvaro.cds.brokeragent.AgentCommon.SessionBrokeringMode;
import com.pelvaro.cds.brokeragent.AgentCommon.TerminateReasonCode;
import com.pelvaro.cds.brokeragent.LaunchCommon.ExchangeResult;
import com.pelvaro.cds.brokeragent.LaunchCommon.LaunchEntry;
import com.pelvaro.cds.brokeragent.LaunchCommon.LaunchEntryState;
import com.pelvaro.cds.brokeragent.LaunchCommon.LaunchStoreAuditEntry;
import com.pelvaro.cds.brokeragent.LaunchCommon.LaunchStoreException;
import com.pelvaro.cds.brokeragent.LaunchCommon.SessionKeyEntry;
import com.pelvaro.cds.common.BrokerAndAgentAuditLogging.BrokerAgentLogging;
import com.pelvaro.cds.common.ManualResetEvent;
import com.pelvaro.cds.common.RefSupport;
import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.common.TimeSpan;
import com.pelvaro.cds.protocol.worker.launch.AddressType;
import com.pelvaro.cds.protocol.worker.launch.ConfiguredFta;
import com.pelvaro.cds.protocol.worker.launch.EndpointReference;
import com.pelvaro.cds.protocol.worker.launch.KeyValuePairOfstringstring;
import com.pelvaro.cds.protocol.worker.launch.PrepareRequest;
import com.pelvaro.cds.protocol.worker.launch.ReverseSeamlessApp;
import com.pelvaro.cds.protocol.worker.launch.ServiceReference;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.bind.DatatypeConverter;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Implements ILaunchStore with plain HashMaps, so thread safety rests entirely on
 * m_LaunchStoreLock; every method that touches the maps either takes that lock or calls
 * locateSessionKeyEntry, which takes it itself. Under CBPv1 the store acts as a single slot
 * holding the latest request, while under CBPv1_5 it keeps many session keys side by side and
 * finds them by hash.
 */
public class LaunchStore implements ILaunchStore
{


    /**
     * Shared by the instance and the static log helpers; nearly all output is at trace or debug
     * level, so the store dumps appear only when those levels are enabled.
     */
    private static final Logger Log=Logger.getLogger(LaunchStore.class);

    /// <summary>
/// Reference to the information manager
/// </summary>
    private final IInformationManager m_InformationManager;

    /// <summary>
/// The session key dictionary
/// </summary>
    private final Map<UUID, LaunchCommon.SessionKeyEntry> m_SessionKeyDictionary;

    /// <summary>
/// Ticket hash dictionary
/// </summary>
    private final Map<String, LaunchCommon.LaunchEntry> m_TicketHashDictionary;

    /// <summary>
/// Launch Ref Hash dictionary
/// </summary>
    private final Map<String, LaunchCommon.LaunchEntry> m_LaunchRefHashDictionary;

    /// <summary>
/// Lock used for synchronization.  Locked around any access to the dictionaries items.
/// </summary>
    private final Object m_LaunchStoreLock=new Object();

    /// <summary>
/// Session keys to delete
/// </summary>
    private final List<LaunchCommon.SessionKeyEntry> m_DeleteList;

    /**
     * Created unsignalled and set only by close; no method of this class waits on it, and its
     * package-private access lets other classes in the package reach it.
     */
    final ManualResetEvent m_TerminateLaunchStoreThreadEvent;

    /**
     * The constructor sets this to UnInitialized, replacing the CBPv1 initializer. addLaunchEntry
     * accepts only CBPv1 and CBPv1_5, while canAcceptLaunch and exchangeHash test only for CBPv1
     * and treat every other value, UnInitialized included, by their CBPv1.5 rules.
     */
    private AgentCommon.CbpVersion m_CbpVersion=AgentCommon.CbpVersion.CBPv1;
    /**
     * Read by performSessionArbitration: SingleSession claims the first offered session,
     * MultiSession claims only one whose protocol matches, and any other value, UnInitialized
     * included, claims none.
     */
    private AgentCommon.SessionBrokeringMode m_SessionMode=AgentCommon.SessionBrokeringMode.UnInitialized;
    /**
     * Written under m_LaunchStoreLock but read without it at the start of addLaunchEntry; volatile
     * makes the write visible to that unlocked read.
     */
    private volatile boolean m_IsLaunchStoreInitialized;
    /**
     * Guards close so its body runs only on the first call; it is a plain field, read and written
     * without the lock.
     */
    private boolean m_Disposed;


    /// <summary>
    /// Constructor
    /// </summary>
    public LaunchStore(IInformationManager informationManager)
    {
        // Keyed by session key; under CBPv1 it holds at most one entry after any add, because
        // addLaunchEntry clears it before each insert.
        m_SessionKeyDictionary=new HashMap<UUID, SessionKeyEntry>();
        // Both hash maps are keyed by DatatypeConverter.printHexBinary output, upper-case hex with
        // two characters per byte, so the bytes {0x0A, 0xFF} are filed under "0AFF"; each key maps
        // to the single LaunchEntry filed with it.
        m_TicketHashDictionary=new HashMap<String, LaunchEntry>();
        m_LaunchRefHashDictionary=new HashMap<String, LaunchEntry>();
        m_CbpVersion=CbpVersion.UnInitialized;
        m_SessionMode=SessionBrokeringMode.UnInitialized;
        m_InformationManager=informationManager;
        m_IsLaunchStoreInitialized=false;
        m_TerminateLaunchStoreThreadEvent=new ManualResetEvent(false);
        // Entries waiting for the next cleanup pass: addLaunchEntry puts replaced CBPv1.5 entries
        // here, launchStoreCleanUp adds expired ones, then removes them all and empties the list.
        m_DeleteList=new LinkedList<SessionKeyEntry>();
        // The launch store is cleaned up on every reaper notification
        if(m_InformationManager.getReaperThreadForCleanup()!=null)
        {
            // If the information manager has no reaper thread, no subscription is made and
            // launchStoreCleanUp is never called. The callback receives a Date in _1 and passes it
            // straight to launchStoreCleanUp.
            m_InformationManager.getReaperThreadForCleanup().subscribeForReaperNotifications(new Task.Task1<Void, Date>() {
                @Override
                public void run()
                {
                    launchStoreCleanUp(_1);
                }
            });
        }
    }

    /**
     * Must be called once before any entry is added; a second call throws LaunchStoreException and
     * leaves the current version and mode unchanged. The flag and both settings are written
     * together under m_LaunchStoreLock, so no other locked method sees the flag set alongside
     * stale settings. Any version value is accepted here, including UnInitialized.
     */
    @Override
    public void initializeLaunchStore(CbpVersion cbpVersion, SessionBrokeringMode sessionMode) throws LaunchStoreException
    {
        Log.trace(String.format("LaunchStore.InitializeLaunchStore: Entry, Initializing CbpVersion = %s, SessionMode = %s", cbpVersion, sessionMode));

        synchronized(m_LaunchStoreLock)
        {
            if (m_IsLaunchStoreInitialized)
            {
                Log.trace(("LaunchStore.InitializeLaunchStore: InitializeLaunchStore called on a launch store that is already initialized - throwing exception"));

                throw new LaunchStoreException("InitializeLaunchStore Failure - Launch store already initialized");
            }

            m_IsLaunchStoreInitialized = true;

            m_CbpVersion = cbpVersion;
            m_SessionMode = sessionMode;
        }


        Log.trace("LaunchStore.InitializeLaunchStore: Exit");
    }

    /**
     * Only valid after initializeLaunchStore. It swaps the version and mode but keeps every stored
     * entry, so entries filed under CBPv1 stay in the maps after a switch to CBPv1_5 and are then
     * looked up by the CBPv1.5 rules.
     */
    @Override
    public void reInitializeLaunchStore(CbpVersion cbpVersion, SessionBrokeringMode sessionMode) throws LaunchStoreException
    {
        Log.trace(String.format("LaunchStore.ReInitializeLaunchStore: Entry, Re-initializing CbpVersion = %s, SessionMode = %s", cbpVersion, sessionMode));

        synchronized(m_LaunchStoreLock)
        {
            if (!m_IsLaunchStoreInitialized)
            {
                Log.trace(("LaunchStore.ReInitializeLaunchStore: ReInitializeLaunchStore called on a launch store that is not initialized - throwing exception"));

                throw new LaunchStoreException("ReInitializeLaunchStore Failure - Launch store not initialized to be reinitialized");
            }

            m_CbpVersion = cbpVersion;
            m_SessionMode = sessionMode;
        }


        Log.trace("LaunchStore.ReInitializeLaunchStore: Exit");
    }

    /**
     * UUID_EMPTY marks "no session key" throughout: under CBPv1 it asks addLaunchEntry for a
     * generated key, exchangeHash returns it when no usable launch entry is found,
     * locateSessionKeyEntry reads it as "the first entry", and cleanup skips session key map
     * removal for entries carrying it.
     */
    private static final UUID UUID_EMPTY = new UUID(0, 0);

    /**
     * Files one prepare request and returns the session key it was filed under. Arguments are
     * checked in order (request, brokering token, positive expiration, initialized store) before
     * the lock is taken. The version branch then finds or creates the SessionKeyEntry, the
     * LaunchEntry is built and appended, and each non-null hash indexes it. Under CBPv1 an empty
     * key yields a random one, so the returned key can differ from the argument.
     */
    @Override
    public UUID addLaunchEntry(UUID sessionKey, PrepareRequest launchPrepareRequest, TimeSpan launchExpirationTime, AgentCommon.AgentProtocol prepareProtocol, AgentCommon.AgentConnectionMode connectionMode)
            throws LaunchStoreException, UnsupportedEncodingException
    {
        String ticketHash = null;
        String launchRefHash= null;
        SessionKeyEntry sessionKeyEntry;

        Log.trace(String.format("LaunchStore.AddLaunchEntry: Entry, session key = %s, expiration time = %s", sessionKey.toString(), launchExpirationTime));

        if (launchPrepareRequest == null)
        {

            Log.error("LaunchStore.AddLaunchEntry: Null argument - PrepareRequest");

            throw new LaunchStoreException("AddLaunchEntry Failure - Null argument (PrepareRequest)");
        }


        // StringUtils.isEmpty treats both null and "" as empty, so either one rejects the request;
        // canAcceptLaunch later matches callers against this token.
        if(StringUtils.isEmpty(launchPrepareRequest.getBrokeringToken()))
        {
            Log.error("LaunchStore.AddLaunchEntry: Invalid argument - LaunchPrepareRequest's Brokering token is null or empty");

            throw new LaunchStoreException("AddLaunchEntry Failure - Invalid argument - LaunchPrepareRequest's brokering token is null or empty");
        }

        // Compares raw ticks against TimeSpan.Zero, so only a strictly positive lifetime passes.
        if (launchExpirationTime.getTicks() <= TimeSpan.Zero.getTicks())
        {

            Log.error(String.format("LaunchStore.AddLaunchEntry: Invalid argument - LaunchExpirationTime negative or zero %s", launchExpirationTime.toString()));



            throw new LaunchStoreException("AddLaunchEntry Failure - Invalid argument(launchExpirationTime) negative or zero"+ launchExpirationTime.toString());
        }

        // This check reads the volatile flag outside the lock; the version itself is read again
        // inside the lock by the switch below, whose default branch rejects anything other than
        // CBPv1 or CBPv1_5.
        if (!m_IsLaunchStoreInitialized)
        {
            Log.error("LaunchStore.AddLaunchEntry: LaunchStore not intialized - AddLaunchEntry cannot be called before InitializeLaunchStore, throwing exception");

            throw new LaunchStoreException("AddLaunchEntry Failure - LaunchStore not intialized - AddLaunchEntry cannot be called before InitializeLaunchStore");
        }




        synchronized (m_LaunchStoreLock)
        {
            LaunchEntry newLaunchEntry = null;

            switch (m_CbpVersion)
            {
                case CBPv1:
                    // CBPv1 keeps only the latest request, so all dictionaries are cleared before adding it
                    m_SessionKeyDictionary.clear();

                    m_TicketHashDictionary.clear();
                    m_LaunchRefHashDictionary.clear();

                    // Example: a caller passing UUID_EMPTY under CBPv1 gets a fresh random key,
                    // and that key is the one stored and returned by this method.
                    if (sessionKey.compareTo(UUID_EMPTY)==0)
                        sessionKey=UUID.randomUUID();

                    sessionKeyEntry = new SessionKeyEntry(sessionKey);



                    sessionKeyEntry.setPrepareProtocol(prepareProtocol);
                    sessionKeyEntry.setConnectionMode(connectionMode);

                    m_SessionKeyDictionary.put(sessionKey, sessionKeyEntry);
                    BrokerAgentLogging.LogLaunchStoreAdd(sessionKey);
                    break;



                case CBPv1_5:
                    // CBPv1.5 requires the caller to supply the session key

                    if (sessionKey.compareTo(UUID_EMPTY)==0)
                    {
                        Log.error("LaunchStore.AddLaunchEntry: null or empty session key argument (CBPv1.5), throwing exception");

                        throw new LaunchStoreException("AddLaunchEntry Failure - Null argument (session key) for CBPv1.5");
                    }
                    // A hash already indexed for another launch is refused before anything is filed.
                    ticketHash = launchPrepareRequest.getTicketHash() != null ? DatatypeConverter.printHexBinary(launchPrepareRequest.getTicketHash()) : null;
                    launchRefHash = launchPrepareRequest.getLaunchRefHash() != null ? DatatypeConverter.printHexBinary(launchPrepareRequest.getLaunchRefHash()) : null;
                    // Example: a second prepare carrying ticket hash bytes {0x0A, 0xFF} while
                    // "0AFF" is still indexed is refused even under a different session key; the
                    // hash is freed only when cleanup deletes the earlier entry or a CBPv1 add
                    // clears the maps.
                    if ((ticketHash != null && m_TicketHashDictionary.containsKey(ticketHash)) || (launchRefHash != null && m_LaunchRefHashDictionary.containsKey(launchRefHash)))
                    {
                        Log.error(String.format("LaunchStore.AddLaunchEntry: Error, duplicate ticket hash '%s' or launch reference hash '%s'", ticketHash, launchRefHash));

                        throw new LaunchStoreException(String.format("Cannot add launch entry. An entry already exists for ticket hash %s or launch reference hash %s.", ticketHash, launchRefHash));
                    }
                    // One session key may carry several launch entries: while its entry is still
                    // NotExchanged, the new launch entry is appended to that entry below instead
                    // of replacing it.
                    boolean sessionKeyEntryExists = m_SessionKeyDictionary.containsKey(sessionKey);
                    sessionKeyEntry = null;
                    if(sessionKeyEntryExists)
                        sessionKeyEntry=m_SessionKeyDictionary.get(sessionKey);
                    // Once an entry has been exchanged or has moved further, the key is reissued.
                    // The old entry goes to m_DeleteList so the next cleanup pass removes its
                    // hashes, and a fresh entry takes its place under the same key. Because the
                    // old entry's state is not NotExchanged, cleanup never sends a terminate
                    // notification for it.
                    if (sessionKeyEntryExists && m_SessionKeyDictionary.get(sessionKey).getState() != LaunchEntryState.NotExchanged)
                    {
                        Log.trace(String.format("LaunchStore.AddLaunchEntry: Current session key entry is not NotExchanged: %s", sessionKeyEntry.getState()));

                        m_DeleteList.add(sessionKeyEntry);
                        //Remove the dictionary entry so that we can add an entry with the same session key
                        m_SessionKeyDictionary.remove(sessionKey);

                        //Now set the session key to an empty key so that when the cleaner thread picks
                        //this launch entry for cleanup, it doesn't try to remove the item from the session
                        //key dictionary
                        sessionKeyEntry.setSessionKey(UUID_EMPTY);
                        sessionKeyEntryExists = false;
                    }

                    if(!sessionKeyEntryExists)
                    {
                        Log.trace("LaunchStore.AddLaunchEntry: Creating new session key entry");

                        sessionKeyEntry = new SessionKeyEntry(sessionKey);


                        sessionKeyEntry.setPrepareProtocol(prepareProtocol);
                        sessionKeyEntry.setConnectionMode(connectionMode);

                        m_SessionKeyDictionary.put(sessionKey, sessionKeyEntry);
                        BrokerAgentLogging.LogLaunchStoreAdd(sessionKey);
                    }
                    break;
                // Reached for UnInitialized or any unlisted version. The initialized flag alone
                // does not guarantee a usable version, because initializeLaunchStore accepts any
                // value.
                default:
                    Log.error("LaunchStore.AddLaunchEntry: LaunchStore not initialized");

                    throw new LaunchStoreException("AddLaunchEntryFailure - LaunchStore not initialized");
            }

            // For CBPv1 the hashes are first derived here; for CBPv1.5 this recomputes the same
            // strings found above.
            if (launchPrepareRequest.getTicketHash() != null)
            {
                ticketHash = DatatypeConverter.printHexBinary(launchPrepareRequest.getTicketHash());
            }

            if (launchPrepareRequest.getLaunchRefHash() != null)
            {
                launchRefHash = DatatypeConverter.printHexBinary(launchPrepareRequest.getLaunchRefHash());
            }

            try
            {
                // By this point the session key entry is already in m_SessionKeyDictionary, so if
                // the LaunchEntry constructor throws, that entry stays filed without the new
                // launch entry.
                newLaunchEntry = new LaunchEntry(sessionKeyEntry, sessionKey, ticketHash,  launchRefHash, launchPrepareRequest, new Date(), launchExpirationTime);
            }

            catch (LaunchStoreException lE)
            {
                Log.error(String.format("LaunchStore.AddLaunchEntry: Argument out of range (launchExpirationTime too high). Error: %s", lE.getMessage()));
                Log.debug("Exception: ",lE);


                // The constructor's LaunchStoreException is wrapped in a new one that names
                // launchExpirationTime as out of range, with the original message appended.
                throw new LaunchStoreException("AddLaunchEntryFailure - Argument out of range (launchExpirationTime too high) - " + lE.getMessage());
            }

            // Appending rather than replacing lets a NotExchanged CBPv1.5 key hold several
            // requests; under CBPv1, exchangeHash later picks among the list entries by expiration
            // time.
            sessionKeyEntry.getLaunchEntryList().add(newLaunchEntry);

            // The session key entry's lifetime follows the newest launch entry, even when that one
            // expires earlier than a previous one; the last request filed always sets it.
            sessionKeyEntry.setExpirationTime(newLaunchEntry.getExpirationTime());

            // New entries start NotExchanged here; a reused entry was already NotExchanged, so for
            // it this only confirms the state.
            sessionKeyEntry.setState(LaunchEntryState.NotExchanged);

            // A duplicate here would throw after the session key entry had already been changed;
            // the earlier per-version steps, the clearing under CBPv1 and the pre-check under
            // CBPv1.5, keep these maps free of the incoming hashes.
            if (ticketHash != null)
            {
                if (m_TicketHashDictionary.containsKey(ticketHash))
                {
                    Log.error(String.format("LaunchStore.AddLaunchEntry: Error, duplicate ticket hash of '%s'", ticketHash));


                    throw new LaunchStoreException(String.format("Cannot add ticket hash %s to the ticket hash dictionary.  An entry already exists for the hash within the dictionary.", ticketHash));
                }

                m_TicketHashDictionary.put(ticketHash, newLaunchEntry);
            }

            if (launchRefHash != null)
            {
                if (m_LaunchRefHashDictionary.containsKey(launchRefHash))
                {
                    Log.error(String.format("LaunchStore.AddLaunchEntry: Error, duplicate launch reference hash of '%s'", launchRefHash));


                    throw new LaunchStoreException(String.format("Cannot add launch reference hash %s to the launch reference dictionary.  An entry already exists for the hash within the dictionary.", launchRefHash));
                }

                m_LaunchRefHashDictionary.put(launchRefHash, newLaunchEntry);
            }

        }


        Log.trace(String.format("LaunchStore.AddLaunchEntry: Exit, returning session key %s", sessionKey.toString()));
        return sessionKey;
    }

    /**
     * Decides whether a launch from brokeringSid may proceed and, under CBPv1, copies out the
     * stored session key and legacy session id when the single entry matches. It returns false
     * only under CBPv1: for an empty SID, more than one entry, a null entry, no launch entries, a
     * null prepare request or a SID mismatch. An empty store, an expired entry, an entry no longer
     * NotExchanged, and every call under any other version all return true. sessionKey is left
     * untouched unless a match is found.
     */
    public boolean canAcceptLaunch(String brokeringSid, RefSupport<UUID> sessionKey, RefSupport<String> legacySessionId)
    {
        // Cleared first so every return path hands back a defined value, the empty string, unless
        // a CBPv1 match overwrites it.
        legacySessionId.setValue("");
        synchronized (m_LaunchStoreLock)
        {
            // short-circuit for CBP 1.5
            if (m_CbpVersion == AgentCommon.CbpVersion.CBPv1)
            {
                // for CBPv1, there should only be one launch store entry
                if(StringUtils.isEmpty(brokeringSid))
                {
                    Log.trace(("LaunchStore.CanAcceptLaunch: Null or empty argument (Brokering SID)"));
                    return false;
                }

                if (m_SessionKeyDictionary.size() > 1)
                {

                    Log.trace(("LaunchStore.CanAcceptLaunch: More than one session key entry found for CBPv1"));
                    return false;
                }
                if (m_SessionKeyDictionary.size() != 0)
                {
                    // At this point the map holds exactly one entry, so the first value the
                    // iterator returns is that entry and HashMap ordering plays no part.
                    LaunchCommon.SessionKeyEntry sessionKeyEntryToQuery = m_SessionKeyDictionary.entrySet().iterator().next().getValue();
                    if( sessionKeyEntryToQuery== null )
                    {
                        Log.trace(("LaunchStore.CanAcceptLaunch: First value in session key dictionary is null"));
                        return false;
                    }

                    if (!sessionKeyEntryToQuery.isExpired())
                    {
                        if (sessionKeyEntryToQuery.getState() == LaunchEntryState.NotExchanged)
                        {
                            // need to query the session entry, get the prepare request, and then match on SID
                            if (sessionKeyEntryToQuery.getLaunchEntryList().size() < 1)
                            {
                                Log.trace(("LaunchStore.CanAcceptLaunch: No launch entries in the session entry"));
                                return false;
                            }

                            // Only the first launch entry's brokering token is compared; under
                            // CBPv1 each add clears the store first, so the list built by that add
                            // holds one entry.
                            LaunchCommon.LaunchEntry launchEntryToQuery = sessionKeyEntryToQuery.getLaunchEntryList().get(0);
                            if (launchEntryToQuery.getLaunchPrepareRequest() == null)
                            {
                                Log.trace(("LaunchStore.CanAcceptLaunch: Launch entry's prepare request null"));

                                return false;
                            }

                            String storedBrokeringSid = launchEntryToQuery.getLaunchPrepareRequest().getBrokeringToken();

                            // The comparison ignores case, so "ABC" matches "abc"; brokeringSid
                            // was checked non-empty above, so calling equalsIgnoreCase on it is
                            // valid.
                            if (!brokeringSid.equalsIgnoreCase(storedBrokeringSid))
                            {
                                Log.trace(String.format("LaunchStore.CanAcceptLaunch: SID don't match, throwing exception; brokering sid %s launch entry brokering sid%s", brokeringSid, storedBrokeringSid));

                                return false;
                            }

                            //assign sessionKey and legacy session Id, if the request came via CBPv1 and mapping is already established in the launchstore
                            sessionKey.setValue(sessionKeyEntryToQuery.getSessionKey());
                            legacySessionId.setValue(sessionKeyEntryToQuery.getLegacySessionId());

                            Log.trace(("LaunchStore.CanAcceptLaunch: SID match, returning true"));
                        }
                    }
                }
            }

        }

        return true;
    }

    /**
     * Any state past NotExchanged counts as exchanged, including PostLicenseQueried, LoggedOn and
     * Terminated. An unknown key gives false, the same answer as a key still waiting to be
     * exchanged.
     */
    public boolean isSessionKeyExchanged(UUID sessionKey)
    {
        synchronized(m_LaunchStoreLock)
        {
            if (m_SessionKeyDictionary.containsKey(sessionKey))
            {
                return (m_SessionKeyDictionary.get(sessionKey).getState() !=  LaunchEntryState.NotExchanged);
            }
        }

        return false;
    }

    /// <summary>
/// Allows data within the LaunchStore to be exchanged for a usable PrepareRequest
/// </summary>
/// <param name="ticketHash">Ticket hash used to exchange the ticket for a PrepareRequest</param>
/// <param name="sessionKey">Session key the exchange is being acted upon</param>
/// <param name="exchangeExpirationTime">Timespan value added to the expiration time when the state of the LaunchEntry
/// changes from NotExchanged to Exchanged.</param>
/// <returns>ExchangeResult value (use its accessors, SessionKey, Success, LaunchPrepareRequest</returns>
    @Override
    public LaunchCommon.ExchangeResult exchangeHash(byte[] ticketHash, byte[] launchRefHash, UUID sessionKey, TimeSpan exchangeExpirationTime) throws LaunchStoreException, UnsupportedEncodingException
    {
        // Redeems a stored prepare request at most once. Lookup, state changes and building the
        // result all happen under m_LaunchStoreLock. Under CBPv1 the hashes are ignored and the
        // first stored entry decides, with its key replacing the sessionKey argument. Under any
        // other version the launch entry is found by hash and its own session key is returned. A
        // failed exchange is not thrown but reported in the result with success false, and with
        // UUID_EMPTY as the key when no usable launch entry was found.
        LaunchCommon.LaunchEntry launchEntryToExchange = null;
        LaunchCommon.SessionKeyEntry sessionKeyEntryToExchange = null;
        boolean exchangeSuccess;

        PrepareRequest launchPrepareRequestToReturn = null;
        // Starts at the call time, so the CBPv1 scan below picks only a launch entry that expires
        // later than this moment; an entry whose time has passed is never chosen.
        Date latestExpirationTime = new Date();
        exchangeSuccess = false;

        Log.trace(String.format("LaunchStore.ExchangeHash: Entry,  expiration time = %s", exchangeExpirationTime.toString()));

        // Checked before locking, so a bad lifetime throws even when the store is empty or the
        // hash is unknown.
        if (exchangeExpirationTime.getTicks() <= TimeSpan.Zero.getTicks())
        {
            Log.error(String.format("LaunchStore.ExchangeHash: Invalid argument - ExchangeExpirationTime negative or zero %s", exchangeExpirationTime.toString()));


            throw new LaunchStoreException("ExchangeHash Failure - Invalid argument(exchangeExpirationTime) negative or zero " + exchangeExpirationTime.toString());
        }

        ExchangeResult exchangeResult;
        synchronized (m_LaunchStoreLock)
        {

            if (m_CbpVersion == CbpVersion.CBPv1)
            {
                if (m_SessionKeyDictionary.size() > 0)
                {
                    Map.Entry<UUID, LaunchCommon.SessionKeyEntry> kVp = m_SessionKeyDictionary.entrySet().iterator().next();
                    sessionKeyEntryToExchange = kVp.getValue();
                    // The key reported back is the stored one; the caller's sessionKey is returned
                    // as passed only when the map is empty.
                    sessionKey = kVp.getKey();
                    if (!sessionKeyEntryToExchange.isExpired())
                    {

                        // A second exchange of the same entry lands here and fails; only the
                        // Exchanged state is audited as a reuse attempt, while later states are
                        // only logged.
                        if (sessionKeyEntryToExchange.getState() != LaunchEntryState.NotExchanged)
                        {
                            Log.error(String.format("LaunchStore.ExchangeHash: CBPv1: Session key entry in a state other than NotExchanged(%s)", sessionKeyEntryToExchange.getState()));

                            if (sessionKeyEntryToExchange.getState() == LaunchEntryState.Exchanged)
                            {
                                BrokerAgentLogging.LogLaunchStoreReUseAttempt(sessionKey);
                            }
                        }
                        else
                        {


                            if(sessionKeyEntryToExchange.getLaunchEntryList()==null){
                                Log.error("LaunchStore.ExchangeHash: CBPv1: Session key entry's launch entry list null");
                            }
                            //find the one with the latest expiration time here

                            if (sessionKeyEntryToExchange.getLaunchEntryList() != null)
                            {
                                // Example: entries expiring 30 s and 90 s after the call give the
                                // 90 s one; if every entry has already expired, none is chosen,
                                // and the expired-use audit below fires.
                                for(LaunchCommon.LaunchEntry lE : sessionKeyEntryToExchange.getLaunchEntryList())
                                {
                                    if (lE.getExpirationTime().compareTo(latestExpirationTime) > 0)
                                    {
                                        latestExpirationTime = lE.getExpirationTime();
                                        launchEntryToExchange = lE;
                                    }
                                }
                            }

                            if ((latestExpirationTime.compareTo(new Date()) != 0) && (launchEntryToExchange != null))
                            {

                                exchangeSuccess = true;
                            }
                            else
                            {
                                Log.error("LaunchStore.ExchangeHash: CBPv1: Expired launch entry");
                                BrokerAgentLogging.LogLaunchStoreExpiredUseAttempt(sessionKey);
                            }

                            if (launchEntryToExchange != null)
                            {
                                launchPrepareRequestToReturn = launchEntryToExchange.getLaunchPrepareRequest();
                            }
                        }
                    }
                    else
                    {

                        Log.error("LaunchStore.ExchangeHash: CBPv1: Expired session key entry, throwing exception");
                        BrokerAgentLogging.LogLaunchStoreExpiredUseAttempt(sessionKey);
                    }
                }
                else
                {

                    Log.error(("LaunchStore.ExchangeHash: CBPv1: Empty session key dictionary"));
                }
            }
            //flow for CBP 1.5

            else {


                Log.trace("LaunchStore.ExchangeHash CBPv1.5 ");


                // With both hashes null there is nothing to look up, so the key is cleared and the
                // failure check below finds no launch entry.
                if(ticketHash==null && launchRefHash==null) {
                    sessionKey = UUID_EMPTY;

                    Log.error(("LaunchStore.ExchangeHash: CBPv1_5, invalid arguments - tickethash and launchref hash null"));


                } else {
                    // The ticket hash wins when both are given; the launch reference hash is tried
                    // only if the ticket hash was absent, empty or unknown. An empty array is
                    // skipped just like null.
                    if (ticketHash != null && ticketHash.length > 0) {
                        String hash = DatatypeConverter.printHexBinary(ticketHash);
                        if (!m_TicketHashDictionary.containsKey(hash)) {
                            //Nothing found

                            Log.error("LaunchStore.ExchangeHash: ticket hash not found");
                        } else {
                            launchEntryToExchange = m_TicketHashDictionary.get(hash);
                        }
                    }

                    if (launchEntryToExchange == null && launchRefHash != null && launchRefHash.length > 0) {
                        String hash = DatatypeConverter.printHexBinary(launchRefHash);
                        if (!m_LaunchRefHashDictionary.containsKey(hash)) {
                            //Nothing found

                            Log.error("LaunchStore.ExchangeHash: launch ref hash not found");
                        } else {
                            launchEntryToExchange = m_LaunchRefHashDictionary.get(hash);
                        }
                    }

                    // Only logs. With both arrays empty, neither lookup ran, so the entry is null
                    // and the next check fails the exchange.
                    if ((ticketHash != null && launchRefHash != null) && (ticketHash.length == 0 && launchRefHash.length == 0)) {

                        Log.error("LaunchStore.ExchangeHash: Neither Ticket Hash or Launch Ref contain any data.");
                    }
                    // One audit path covers three cases: no entry found, an expired launch entry,
                    // or a launch entry already exchanged. The logged key is UUID_EMPTY because it
                    // is cleared first.
                    if ((launchEntryToExchange == null) || launchEntryToExchange.isExpired() ||
                            (launchEntryToExchange.getEntryState() != LaunchEntryState.NotExchanged)) {
                        sessionKey = UUID_EMPTY;

                        Log.error(String.format("LaunchStore.ExchangeHash: Expired launch entry"));
                        BrokerAgentLogging.LogLaunchStoreExpiredUseAttempt(sessionKey);
                    } else {
                        // still available to be exchanged, set the session key to it

                        sessionKeyEntryToExchange = launchEntryToExchange.getSessionKeyEntry();
                        sessionKey = launchEntryToExchange.getSessionKey();


                        // now that we have the sessionkeyentry lets change the launch entry state to exchanged
                        launchEntryToExchange.setEntryState(LaunchEntryState.Exchanged);
                        // The launch entry is already marked Exchanged here, so if any session key
                        // entry check below fails, this launch entry cannot be redeemed again by
                        // either of its hashes.
                        Log.trace(String.format("LaunchStore.ExchangeHash CBPv1.5 sessionKey %s, sessionKeyEntryToExchange.State %s", sessionKey, sessionKeyEntryToExchange != null ? sessionKeyEntryToExchange.getState() : "<missing>"));

                        // The session key entry is checked apart from its launch entry. Under
                        // CBPv1.5 several launch entries may share one session key entry, and once
                        // any of them has been exchanged, the others are refused here.
                        if (sessionKeyEntryToExchange == null) {
                            Log.error(("LaunchStore.ExchangeHash: Launch Entry's Session Key Entry Reference is null"));
                        } else if (sessionKeyEntryToExchange.isExpired()) {
                            Log.error(String.format("LaunchStore.ExchangeHash: Expired session key entry"));

                            BrokerAgentLogging.LogLaunchStoreExpiredUseAttempt(sessionKey);
                        } else if (sessionKeyEntryToExchange.getState() != LaunchEntryState.NotExchanged) {
                            Log.error(String.format("LaunchStore.ExchangeHash: Session key entry in a state other than NotExchanged(%s)", sessionKeyEntryToExchange.getState()));

                            if (sessionKeyEntryToExchange.getState() == LaunchEntryState.Exchanged) {
                                BrokerAgentLogging.LogLaunchStoreReUseAttempt(sessionKey);
                            }
                        } else {
                            // the exchange is valid, return the prepare request of the launch entry
                            launchPrepareRequestToReturn = launchEntryToExchange.getLaunchPrepareRequest();
                            exchangeSuccess = true;
                        }
                    }



                }
            }


            // The session key entry's expiry grows by the exchange time, counted from its current
            // value and not from now: an entry due at time T, exchanged with a 60-second TimeSpan,
            // is then due at T plus 60000 ms. The cast to long drops any fraction of a
            // millisecond.
            if (exchangeSuccess)
            {
                // extend the session key entry's lifetime by the exchange expiration time
                sessionKeyEntryToExchange.setExpirationTime(new Date((long) (sessionKeyEntryToExchange.getExpirationTime().getTime() + exchangeExpirationTime.getTotalMilliseconds())));
                sessionKeyEntryToExchange.setState(LaunchEntryState.Exchanged);

                // Recording the exchanged launch entry is what lets queryRsAppInformation,
                // queryBrokerSessionProperties and returnExchangedPrepareRequest find the request
                // later.
                sessionKeyEntryToExchange.setExchangedLaunchEntry(launchEntryToExchange);


            }

            // Every path builds a result. When no session key entry was reached, the protocol
            // falls back to ProtocolTypeUndefined and the mode to Unbrokered, and isReconnect is
            // false whenever no request is returned.
            exchangeResult = new ExchangeResult(sessionKey, launchPrepareRequestToReturn, exchangeSuccess,
                    sessionKeyEntryToExchange!=null ? sessionKeyEntryToExchange.getPrepareProtocol() : AgentCommon.AgentProtocol.ProtocolTypeUndefined,
                    launchPrepareRequestToReturn!=null ? launchPrepareRequestToReturn.isIsReconnect() : false,
                    sessionKeyEntryToExchange!=null ? sessionKeyEntryToExchange.getConnectionMode() : AgentCommon.AgentConnectionMode.Unbrokered);

            // The trace branches on the returned request rather than on exchangeSuccess. On
            // failure the whole store is dumped, which works under the held lock because Java
            // monitors are reentrant.
            if (exchangeResult.getLaunchPrepareRequest()!=null)
            {
                Log.trace(String.format("LaunchStore.ExchangeHash: =========>>>>> ExchangeHash SUCCESS exchangeResult SessionKey %s, domain %s, UserName %s", sessionKey, exchangeResult.getLaunchPrepareRequest().getDomain(),exchangeResult.getLaunchPrepareRequest().getUserName()));
            }

            else
            {
                traceLaunchStore();
                Log.trace(String.format("LaunchStore.ExchangeHash: =========>>>>> ExchangeHash FAILED exchangeResult SessionKey %s", sessionKey));
            }
        }

        Log.trace(("LaunchStore.ExchangeHash: Exit"));
        return exchangeResult;
    }

    /**
     * Picks a session key for a logon without consulting the stored launches: it reads no map and
     * takes no lock. For each offered session it asks the information manager for that session's
     * protocol and claims the first one that fits the session mode, reporting a reconnect. If none
     * fits, a random key is made and isReconnect is false. The result always reports success,
     * carries no prepare request, and uses Unbrokered mode.
     */
    @Override
    public ExchangeResult performSessionArbitration(String[] userSessions, AgentProtocol protocol)
    {
        UUID chosenSessionKey = UUID_EMPTY;
        boolean isReconnect = false;

        // claim the first existing user session that matches the session mode and protocol
        if (userSessions != null && userSessions.length > 0)
        {
            for(String sessionKey : userSessions)
            {
                // UUID.fromString throws IllegalArgumentException for a string not in UUID form,
                // which ends the whole call.
                UUID lclSessionKey = UUID.fromString(sessionKey);

                // Get session protocol from the session parameter query info.
                AgentCommon.Protocol sessionsProtocol = m_InformationManager.getSessionParameterQuery().querySessionProtocol(lclSessionKey);


                // if we're in a single session we should limit logons to the first one found and try to claim that session
                if ((m_SessionMode == AgentCommon.SessionBrokeringMode.SingleSession) ||
                        ((m_SessionMode == AgentCommon.SessionBrokeringMode.MultiSession) &&
                                (((sessionsProtocol == AgentCommon.Protocol.Ica) && (protocol == AgentCommon.AgentProtocol.ProtocolTypeIca)) ||
                                        ((sessionsProtocol == AgentCommon.Protocol.Rdp) && (protocol == AgentCommon.AgentProtocol.ProtocolTypeRdp)))))
                {

                    // Example: in MultiSession with protocol ProtocolTypeRdp and sessions [A as
                    // Ica, B as Rdp], A is passed over and B is claimed; in SingleSession A would
                    // be claimed whatever its protocol.
                    chosenSessionKey = lclSessionKey;

                    isReconnect = true;

                    break;
                }
            }
        }

        // Also reached when userSessions is null or empty, or when the mode is UnInitialized,
        // since then no session matches.
        if (chosenSessionKey.compareTo(UUID_EMPTY)==0)
        {
            chosenSessionKey = UUID.randomUUID();
        }
        return new LaunchCommon.ExchangeResult(chosenSessionKey, null, true, protocol, isReconnect, AgentCommon.AgentConnectionMode.Unbrokered);
    }

    /**
     * Returns the reverse seamless apps of the exchanged request and, as a side effect, advances
     * the session key entry to PostLicenseQueried. It throws for UUID_EMPTY, an unknown or expired
     * key, or a missing exchanged entry or request. A request without reverse seamless apps yields
     * the empty list created here.
     */
    @Override
    public List<ReverseSeamlessApp> queryRsAppInformation(UUID sessionKey) throws LaunchStoreException
    {
        LaunchCommon.SessionKeyEntry sessionKeyEntryToQuery;
        List<ReverseSeamlessApp> reverseSeamlessAppList = new LinkedList<ReverseSeamlessApp>();
        String errorMsg;

        Log.trace(String.format("LaunchStore.QueryRsAppInformation: Entry, session key = %s", sessionKey.toString()));

        // Unlike the locate-based queries, the empty key is not read as "the only CBPv1 entry"
        // here; it is refused outright.
        if (sessionKey.compareTo(UUID_EMPTY)==0)
        {
            Log.error(("LaunchStore.QueryRsAppInformation: Null or empty session key argument - throwing exception"));


            throw new LaunchStoreException("QueryRsAppInformation Failure - Null or empty session key");
        }

        synchronized (m_LaunchStoreLock)
        {
            RefSupport<LaunchCommon.SessionKeyEntry> sessionKeyEntryHolder=new RefSupport<SessionKeyEntry>();
            RefSupport<String> errorMsgHolder=new RefSupport<String>();
            // validateSessionKeyEntry takes the same lock again, which Java's reentrant monitors
            // allow; it fills the entry holder and the error text used below.
            boolean result = validateSessionKeyEntry(sessionKey, AgentCommon.LaunchStoreApiType.QueryRsAppInformation, sessionKeyEntryHolder, errorMsgHolder);
            sessionKeyEntryToQuery=sessionKeyEntryHolder.getValue();
            errorMsg=errorMsgHolder.getValue();

            if (!result)
            {
                Log.error(String.format("LaunchStore.QueryRsAppInformation: %s", errorMsg));

                throw new LaunchStoreException("QueryRsAppInformation Failure - " + errorMsg);
            }

            // Within this class only a successful exchangeHash records the exchanged launch entry,
            // so calling this before an exchange throws here.
            if (sessionKeyEntryToQuery.getExchangedLaunchEntry() == null)
            {
                Log.error(("LaunchStore.QueryRsAppInformation: Session key entry's Exchanged launch entry is null"));

                throw new LaunchStoreException("QueryRsAppInformation Failure - Session key entry's Exchanged launch entry is null");
            }

            if (sessionKeyEntryToQuery.getExchangedLaunchEntry().getLaunchPrepareRequest() == null)
            {
                Log.error(("LaunchStore.QueryRsAppInformation: Exchanged launch entry's prepare request is null"));

                throw new LaunchStoreException("QueryRsAppInformation Failure - Exchanged launch entry's prepare request is null");
            }

            if (sessionKeyEntryToQuery.getExchangedLaunchEntry().getLaunchPrepareRequest().getReverseSeamlessApps() != null)
            {
                reverseSeamlessAppList = sessionKeyEntryToQuery.getExchangedLaunchEntry().getLaunchPrepareRequest().getReverseSeamlessApps().getReverseSeamlessApp();
            }

            // Once queried, the session key entry moves to the PostLicenseQueried state
            sessionKeyEntryToQuery.setState(LaunchEntryState.PostLicenseQueried);
        }

        Log.trace(("LaunchStore.QueryRsAppInformation: Exit"));
        return reverseSeamlessAppList;
    }

    /**
     * Looks up one session property by name, ignoring case, in the first launch entry's request
     * rather than in the exchanged one; it returns "" if the key is unknown or the property is
     * absent. The loop does not stop at a match, so the last match wins: properties ("Id","a") and
     * ("ID","b") queried with "id" give "b". UUID_EMPTY selects the first stored entry, as in
     * locateSessionKeyEntry.
     */
    @Override
    public String querySingleBrokerSessionProperty(UUID sessionKey,  String sessionProperty)
    {
        String brokerControllerSessionId = "";

        LaunchCommon.SessionKeyEntry sessionKeyEntryToQuery = locateSessionKeyEntry(sessionKey);

        if (sessionKeyEntryToQuery != null && sessionKeyEntryToQuery.getLaunchEntryList() != null)
        {
            LaunchCommon.LaunchEntry firstLaunchEntry = ((sessionKeyEntryToQuery.getLaunchEntryList() != null) && (sessionKeyEntryToQuery.getLaunchEntryList().size() > 0)) ? sessionKeyEntryToQuery.getLaunchEntryList().get(0) : null;

            if (firstLaunchEntry != null && firstLaunchEntry.getLaunchPrepareRequest() != null && firstLaunchEntry.getLaunchPrepareRequest().getSessionProperties() != null)
            {
                for(KeyValuePairOfstringstring singleProperty: firstLaunchEntry.getLaunchPrepareRequest().getSessionProperties().getKeyValuePairOfstringstring())
                {
                    if (singleProperty.getKey().equalsIgnoreCase(sessionProperty))
                    {
                        brokerControllerSessionId = singleProperty.getValue();
                    }
                }
            }
        }

        return brokerControllerSessionId;
    }

    /**
     * Falls back to Unbrokered when no entry is found; with UUID_EMPTY it reports the mode of the
     * first stored entry.
     */
    public AgentCommon.AgentConnectionMode querySessionConnectionMode(UUID sessionKey)
    {
        LaunchCommon.SessionKeyEntry sessionKeyEntryToQuery;
        sessionKeyEntryToQuery = locateSessionKeyEntry(sessionKey);

        if (sessionKeyEntryToQuery != null)
        {
            return sessionKeyEntryToQuery.getConnectionMode();
        }

        return AgentCommon.AgentConnectionMode.Unbrokered;
    }

    /**
     * Returns "" for an unknown key, matching the default that canAcceptLaunch hands back.
     */
    public String queryLegacySessionId(UUID sessionKey)
    {
        LaunchCommon.SessionKeyEntry sessionKeyEntryToQuery;
        sessionKeyEntryToQuery = locateSessionKeyEntry(sessionKey);

        if (sessionKeyEntryToQuery != null)
        {
            return  sessionKeyEntryToQuery.getLegacySessionId();
        }

        return "";
    }

    /**
     * Unlike queryRsAppInformation, this neither checks expiry nor changes state; it returns null
     * for an unknown key or before an exchange.
     */
    @Override
    public PrepareRequest returnExchangedPrepareRequest(UUID sessionKey)
    {
        LaunchCommon.SessionKeyEntry sessionKeyEntryToQuery;
        sessionKeyEntryToQuery = locateSessionKeyEntry(sessionKey);

        if (sessionKeyEntryToQuery != null && sessionKeyEntryToQuery.getExchangedLaunchEntry()!=null) {
            return  sessionKeyEntryToQuery.getExchangedLaunchEntry().getLaunchPrepareRequest();
        }

        return null;
    }

    /**
     * Sets LoggedOn whatever the current state, even Terminated or NotExchanged. Once LoggedOn,
     * the entry is no longer listed by auditLaunchStore, and cleanup sends no terminate
     * notification for it when it expires.
     */
    public void markLaunchEntryAsLoggedOnOrReconnected(UUID sessionKey) {
        synchronized(m_LaunchStoreLock)
        {
            LaunchCommon.SessionKeyEntry sessionKeyEntryToQuery;
            sessionKeyEntryToQuery = locateSessionKeyEntry(sessionKey);

            if (sessionKeyEntryToQuery != null) {
                sessionKeyEntryToQuery.setState(LaunchEntryState.LoggedOn);
                Log.debug(String.format("LaunchStore.MarkLaunchEntryAsLoggedOnOrReconnected: set sessionKeyEntry of %s to LoggedOn", sessionKey.toString()));
            }
        }
    }

    /**
     * Terminated entries stay in the maps; the state only drops them from auditLaunchStore and
     * keeps cleanup from sending a terminate notification for them.
     */
    public void markSessionKeyEntryAsTerminated(UUID sessionKey) {
        synchronized(m_LaunchStoreLock)
        {
            LaunchCommon.SessionKeyEntry sessionKeyEntryToQuery;
            sessionKeyEntryToQuery = locateSessionKeyEntry(sessionKey);

            if (sessionKeyEntryToQuery != null) {
                sessionKeyEntryToQuery.setState(LaunchEntryState.Terminated);
                Log.debug(String.format("LaunchStore.MarkSessionKeyEntryAsTerminated: set sessionKeyEntry of %s to Terminated", sessionKey.toString()));
            }
        }
    }

    /**
     * Lists only live entries that are NotExchanged or Exchanged; an entry past its expiration
     * time, or in PostLicenseQueried, LoggedOn or Terminated, is left out. Liveness is judged by
     * comparing the expiration time with the current time, not through isExpired.
     */
    @Override
    public Iterable<LaunchStoreAuditEntry> auditLaunchStore()
    {
        List<LaunchStoreAuditEntry> launchStoreAudit = new LinkedList<LaunchStoreAuditEntry>();

        synchronized (m_LaunchStoreLock)
        {
            //Get the current dictionary to iterate through
            if (m_SessionKeyDictionary != null && m_SessionKeyDictionary.size() > 0)
            {
                for(SessionKeyEntry sessionKeyEntry : m_SessionKeyDictionary.values())
                {
                    if ((sessionKeyEntry.getState() == LaunchEntryState.NotExchanged ||
                            sessionKeyEntry.getState() ==  LaunchEntryState.Exchanged) &&
                            sessionKeyEntry.getExpirationTime().after(new Date()))
                    {
                        LaunchStoreAuditEntry entry = new LaunchStoreAuditEntry(sessionKeyEntry.getSessionKey(),
                                sessionKeyEntry.getLegacySessionId(),
                                sessionKeyEntry.getPrepareProtocol(),
                                sessionKeyEntry.getState() == LaunchEntryState.NotExchanged ? LaunchEntryState.NotExchanged : LaunchEntryState.Exchanged);
                        launchStoreAudit.add(entry);

                    }
                }
            }
        }

        return launchStoreAudit;
    }

    /// <summary>
/// Locates and returns the session key entry matching the session key parameter.
/// </summary>
/// <param name="sessionKey">Session key to correlate to the SessionKeyEntry</param>
/// <returns>SessionKeyEntry matching the session key</returns>
    private LaunchCommon.SessionKeyEntry locateSessionKeyEntry(UUID sessionKey)
    {
        // Returns null for an empty store or an unknown key. UUID_EMPTY stands for "whichever
        // entry exists" and returns the first value the HashMap iterates; with several entries,
        // HashMap does not specify which one comes first.
        LaunchCommon.SessionKeyEntry sessionKeyEntryToQuery = null;

        synchronized (m_LaunchStoreLock)
        {
            if (m_SessionKeyDictionary != null && m_SessionKeyDictionary.size() > 0)
            {
                if (sessionKey.compareTo(UUID_EMPTY)==0)
                {
                    // for CBPv1, we can just grab the first entry in the session keys dictionary
                    sessionKeyEntryToQuery = m_SessionKeyDictionary.entrySet().iterator().next().getValue();

                }
                else
                {
                    //returns the value for the entry given the key
                    sessionKeyEntryToQuery = m_SessionKeyDictionary.containsKey(sessionKey)? m_SessionKeyDictionary.get(sessionKey) : null;
                }
            }
        }

        return sessionKeyEntryToQuery;
    }

    /**
     * Runs the same validation chain as queryRsAppInformation plus a null check on the session
     * properties, but leaves the state unchanged. It reads the exchanged launch entry, whereas
     * querySingleBrokerSessionProperty reads the first one.
     */
    @Override
    public List<KeyValuePairOfstringstring> queryBrokerSessionProperties(UUID sessionKey)
            throws LaunchStoreException
    {
        LaunchCommon.SessionKeyEntry sessionKeyEntryToQuery;
        List<KeyValuePairOfstringstring> sessionPropertiesList;
        String errorMsg;

        Log.trace(String.format("LaunchStore.QueryBrokerSessionProperties: Entry, sessionKey = %s", sessionKey.toString()));

        if (sessionKey.compareTo(UUID_EMPTY)==0)
        {
            Log.error(("LaunchStore.QueryBrokerSessionProperties: Null or empty session key argument - throwing exception"));


            throw new LaunchStoreException("QueryBrokerSessionProperties Failure - Null or empty session key");
        }

        synchronized (m_LaunchStoreLock)
        {
            RefSupport<LaunchCommon.SessionKeyEntry> sessionKeyEntryHolder=new RefSupport<SessionKeyEntry>();
            RefSupport<String> errorMsgHolder=new RefSupport<String>();

            boolean result = validateSessionKeyEntry(sessionKey, AgentCommon.LaunchStoreApiType.QueryBrokerSessionProperties, sessionKeyEntryHolder, errorMsgHolder);
            sessionKeyEntryToQuery=sessionKeyEntryHolder.getValue();
            errorMsg=errorMsgHolder.getValue();

            if (!result)
            {
                Log.error(String.format("LaunchStore.QueryBrokerSessionProperties: %s", errorMsg));

                throw new LaunchStoreException("QueryBrokerSessionProperties Failure - " + errorMsg);
            }

            if (sessionKeyEntryToQuery.getExchangedLaunchEntry() == null)
            {
                Log.error(("LaunchStore.QueryBrokerSessionProperties: Session key entry's exchanged launch entry is null"));

                throw new LaunchStoreException("QueryBrokerSessionProperties Failure - Session key entry's exchanged launch entry is null");
            }

            if (sessionKeyEntryToQuery.getExchangedLaunchEntry().getLaunchPrepareRequest() == null)
            {
                Log.error(("LaunchStore.QueryBrokerSessionProperties: Exchanged launch entry's PrepareRequest is null"));

                throw new LaunchStoreException("QueryBrokerSessionProperties Failure - Exchanged launch entry's PrepareRequest is null");
            }

            if (sessionKeyEntryToQuery.getExchangedLaunchEntry().getLaunchPrepareRequest().getSessionProperties() == null)
            {
                Log.error(("LaunchStore.QueryBrokerSessionProperties: PrepareRequest's session properties is null"));

                throw new LaunchStoreException("QueryBrokerSessionProperties Failure - PrepareRequest's session properties is null");
            }

            sessionPropertiesList = sessionKeyEntryToQuery.getExchangedLaunchEntry().getLaunchPrepareRequest().getSessionProperties().getKeyValuePairOfstringstring();
        }

        Log.trace(("LaunchStore.QueryBrokerSessionProperties: Exit"));
        return sessionPropertiesList;
    }

    /**
     * Runs on each reaper notification, entirely under m_LaunchStoreLock. Expired entries are
     * gathered first and removed in a second pass, because removing from m_SessionKeyDictionary
     * while iterating its values would throw ConcurrentModificationException. Each deleted entry's
     * hashes leave both hash maps, and the entry leaves the session key map only if its key is not
     * UUID_EMPTY. Terminate notifications are collected during removal and sent afterwards, still
     * holding the lock.
     */
    private void launchStoreCleanUp(Date currentUtcTime)
    {
        int sessionKeyEntryCount = 1;
        UUID sessionKeyToDelete;


        List<UUID> terminateNotifyList = new LinkedList<UUID>();



        synchronized (m_LaunchStoreLock)
        {
            // m_DeleteList may already hold entries that addLaunchEntry replaced; those are
            // removed on this pass whether or not they have expired.
            for(LaunchCommon.SessionKeyEntry sessionKeyEntry : m_SessionKeyDictionary.values())
            {
                if (sessionKeyEntry.isExpired())
                {
                    m_DeleteList.add(sessionKeyEntry);
                }
            }

            if (m_DeleteList.size() > 0)
            {
                Log.trace(String.format("LaunchStore.LaunchStoreCleanUp: %s expired session key entries found", m_DeleteList.size()));

                for(LaunchCommon.SessionKeyEntry sessionKeyEntryToDelete : m_DeleteList)
                {
                    sessionKeyToDelete = sessionKeyEntryToDelete.getSessionKey();

                    // sessionKeyEntryCount only numbers the entries in this trace output.
                    Log.trace(String.format("LaunchStore.LaunchStoreCleanUp: %s. Session Key: %s, Launch Entries found: %s", sessionKeyEntryCount, sessionKeyToDelete.toString(), sessionKeyEntryToDelete.getLaunchEntryList().size()));

                    // Every launch entry's hashes are removed, not just the exchanged one's, so
                    // none of a deleted key's tickets can be looked up again.
                    for(LaunchCommon.LaunchEntry lE : sessionKeyEntryToDelete.getLaunchEntryList())
                    {
                        if (lE.getTicketHash() != null)
                        {
                            //Remove it from the ticket hash dictionary
                            Log.trace("LaunchStore.LaunchStoreCleanUp: Removing ticket hash from Ticket Hash Dictionary");

                            m_TicketHashDictionary.remove(lE.getTicketHash());
                        }

                        if (lE.getLaunchRefHash() != null)
                        {
                            //Remove it from the launch ref hash dictionary
                            Log.trace("LaunchStore.LaunchStoreCleanUp: Removing launch ref hash from Launch Ref Hash Dictionary");

                            m_LaunchRefHashDictionary.remove(lE.getLaunchRefHash());
                        }
                    }
                    // Only an entry that expired while still NotExchanged can trigger a
                    // notification, and then only when verifySessionKey returns false for its key;
                    // an exchanged or later entry expires without one.
                    if (sessionKeyEntryToDelete.getState() == LaunchEntryState.NotExchanged)
                    {
                        // expired before being exchanged and no session uses the key
                        if(!m_InformationManager.getSessionParameterQuery().verifySessionKey(sessionKeyToDelete)){
                            terminateNotifyList.add(sessionKeyToDelete);
                        }
                    }

                    // An entry whose session key was set to the empty key has already been removed from the
                    // session key dictionary; only its hashes are cleaned up above.
                    if (sessionKeyToDelete.compareTo(UUID_EMPTY)!=0)
                    {

                        Log.trace(String.format("LaunchStore.LaunchStoreCleanUp: Removing session key %s from Session Key Dictionary", sessionKeyToDelete.toString()));

                        m_SessionKeyDictionary.remove(sessionKeyToDelete);
                        BrokerAgentLogging.LogLaunchStoreRemove(sessionKeyToDelete, sessionKeyEntryToDelete.getLaunchEntryList().size());
                    }
                    sessionKeyEntryCount++;
                }

                //Lets clear the delete list after deleting all the items in the list
                m_DeleteList.clear();
            }

            // Each notification carries the Ticketing reason and goes out while m_LaunchStoreLock
            // is still held, after all map changes are done.
            if(!terminateNotifyList.isEmpty()){
                for(UUID sessionKeyToSendTerminate: terminateNotifyList)
                {
                    Log.trace(String.format("LaunchStore.LaunchStoreCleanUp: Expired launch entry, sending terminate notification for session key: %s", sessionKeyToSendTerminate));
                    m_InformationManager.getNotificationManager().notifySessionEvent(sessionKeyToSendTerminate, AgentSessionEvent.Terminate, TerminateReasonCode.Ticketing, null, 0);
                }
            }
        }
    }

    /**
     * Returns true only when the key is stored, its entry has not expired, and the API type is
     * QueryRsAppInformation or QueryBrokerSessionProperties; otherwise errorMsg names the cause.
     * The entry holder is filled as soon as the key is found, even when the result is false, and
     * both callers throw on false before using it.
     */
    private boolean validateSessionKeyEntry(UUID sessionKey, AgentCommon.LaunchStoreApiType launchStoreApiType, RefSupport<LaunchCommon.SessionKeyEntry> sessionKeyEntry, RefSupport<String> errorMsg)
    {
        boolean result = false;

        errorMsg.setValue("");

        Log.trace(("LaunchStore.ValidateSessionKeyEntry: Entry "));

        synchronized (m_LaunchStoreLock)
        {
            if (m_SessionKeyDictionary.containsKey(sessionKey))
            {
                sessionKeyEntry.setValue(m_SessionKeyDictionary.get(sessionKey));

                if (!sessionKeyEntry.getValue().isExpired())
                {
                    switch (launchStoreApiType)
                    {
                        case QueryRsAppInformation:

                            //falls thru to the next
                        case QueryBrokerSessionProperties:

                            result = true;
                            break;

                        // Any other API type is refused even for a live entry, so each new caller
                        // of this method needs its own case above.
                        default:
                            errorMsg.setValue("Invalid LaunchStoreAPIType");
                            break;
                    }
                }
                else
                {
                    errorMsg.setValue("Expired session key entry");
                }
            }
            else
            {
                errorMsg.setValue("Session key " + sessionKey.toString() + " not found in session key dictionary");
            }
        }

        Log.trace(String.format("LaunchStore.ValidateSessionKeyEntry: Exit, returning %s ", result));
        return result;
    }

    /// <summary>
/// Writes (only to the trace log) the LaunchStore collection at a point in time
/// </summary>
    //go through the list of sessions and write them to trace log
    @Override
    public void traceLaunchStore()
    {

        // exchangeHash calls this on a failed exchange while already holding m_LaunchStoreLock;
        // taking the lock again here is allowed because Java monitors are reentrant. Header lines
        // go to trace level and per-entry lines to debug level.
        int sessionKeyCounter = 1;
        UUID sessionKey;
        LaunchCommon.SessionKeyEntry sessionKeyEntryRef;

        Log.trace(("LaunchStore.TraceLaunchStore: Entry"));

        synchronized (m_LaunchStoreLock)
        {
            Log.trace(String.format("CbpVersion = %s", m_CbpVersion));
            Log.trace(String.format("SessionMode = %s",m_SessionMode));
            Log.trace(String.format("%s session key entries in session key dictionary", m_SessionKeyDictionary.size()));
            if (m_SessionKeyDictionary.size() > 0)
            {
                for(Map.Entry<UUID, LaunchCommon.SessionKeyEntry> sessionKeyEntryPair:m_SessionKeyDictionary.entrySet()){
                    sessionKey=sessionKeyEntryPair.getKey();
                    sessionKeyEntryRef=sessionKeyEntryPair.getValue();


                    Log.debug(String.format("   Session Key Entry # %s", String.valueOf(sessionKeyCounter)));
                    Log.debug(String.format("   Session Key - %s", sessionKey.toString()));

                    // logs "Session Key Entry - null" itself for a null entry
                    logSessionKeyEntry(sessionKeyEntryRef);

                    sessionKeyCounter++;
                }

            }
            else
            {
                Log.debug(("Session key dictionary empty"));
            }

        }

        Log.trace(("LaunchStore.TraceLaunchStore: Exit"));
    }


    /**
     * Prints the expiration time and state, then the exchanged launch entry, then each entry of
     * the launch entry list numbered from 1; a null entry prints a single line.
     */
    private static void logSessionKeyEntry(LaunchCommon.SessionKeyEntry sessionKeyEntry)
    {
        int launchEntryCounter = 1;

        if (sessionKeyEntry == null)
        {
            Log.debug(("   Session Key Entry - null"));
        }
        else
        {
            Log.debug(String.format("   Expiration Time - %s", sessionKeyEntry.getExpirationTime().toString()));

            Log.debug(String.format("   State - %s", sessionKeyEntry.getState()));

            if (sessionKeyEntry.getExchangedLaunchEntry() == null)
            {
                Log.debug(("   Exchanged Launch Entry - null"));
            }
            else
            {
                Log.debug(("   Exchanged Launch Entry - "));
                logLaunchEntry(sessionKeyEntry.getExchangedLaunchEntry());
            }

            if (sessionKeyEntry.getLaunchEntryList().size() < 1)
            {
                Log.debug(("   Launch Entry List - Empty"));
            }
            else
            {
                Log.debug(("   Launch Entry List - "));
                Log.debug(String.format("   %s launch entries", sessionKeyEntry.getLaunchEntryList().size()));

                for(LaunchCommon.LaunchEntry lE : sessionKeyEntry.getLaunchEntryList())
                {
                    Log.debug(String.format("   Launch Entry # %s", String.valueOf(launchEntryCounter)));
                    logLaunchEntry(lE);
                    launchEntryCounter++;
                }
            }
        }
    }

    /**
     * The hashes printed here are the stored hex strings; the prepare request is dumped after the
     * launch entry fields, with its own masking.
     */
    private static void logLaunchEntry(LaunchCommon.LaunchEntry launchEntry)
    {
        if (launchEntry == null)
        {
            Log.debug(("       Launch Entry                       - null"));
        }
        else
        {
            Log.debug(String.format("       Session Key                     - %s", launchEntry.getSessionKey().toString()));
            Log.debug(String.format("       Ticket Hash                     - %s", launchEntry.getTicketHash()));
            Log.debug(String.format("       LaunchRef Hash                  - %s", launchEntry.getLaunchRefHash()));
            Log.debug(String.format("       Launch Entry State              - %s", launchEntry.getEntryState()));
            Log.debug(String.format("       Launch Start Time               - %s", launchEntry.getLaunchStartTime()));
            Log.debug(String.format("       Launch Expiration Time          - %s", launchEntry.getExpirationTime()));

            logPrepareRequest(launchEntry.getLaunchPrepareRequest());
        }
    }

    /**
     * A nested list is passed as null when its wrapper is null, so each list helper prints a null
     * line instead of being handed a missing list. The hash byte arrays are hex-encoded the same
     * way as the map keys, so they line up with the Ticket Hash and LaunchRef Hash lines from
     * logLaunchEntry.
     */
    private static void logPrepareRequest(PrepareRequest prepareRequest)
    {
        if (prepareRequest == null)
        {
            Log.debug(("           Launch Prepare Request         - null"));
        }
        else
        {
            Log.debug(("           Launch Prepare Request         - "));
            // ticket and token values are credentials, only their presence is logged
            Log.debug(String.format("           Ticket                         - %s",
                    (prepareRequest.getTicket()==null) ? "null" : "<redacted>"));
            Log.debug(String.format("           Timeout                        - %s", prepareRequest.getTimeout()));
            Log.debug(String.format("           Launch Token                   - %s",
                    (prepareRequest.getLaunchToken() == null) ? "null" : "<redacted>"));
            Log.debug(String.format("           Reservation Token              - %s",
                    (prepareRequest.getReservationToken() == null) ? "null" : "<redacted>"));
            Log.debug(String.format("           Brokering Token                - %s", prepareRequest.getBrokeringToken()));
            Log.debug(String.format("           DirtyWorkstationOnReconnect    - %s", prepareRequest.isDirtyWorkstationOnConnect()));

            logServiceReferenceList((prepareRequest.getTicketServices() == null) ? null : prepareRequest.getTicketServices().getServiceReference());
            logAddressTypeList((prepareRequest.getAddressTypesRequested() == null) ? null : prepareRequest.getAddressTypesRequested().getAddressType());

            logSessionProperties((prepareRequest.getSessionProperties() == null) ? null : prepareRequest.getSessionProperties().getKeyValuePairOfstringstring());

            Log.debug(String.format("           Protocol                       - %s", prepareRequest.getProtocol()));

            logReverseSeamlessAppList((prepareRequest.getReverseSeamlessApps() == null) ? null : prepareRequest.getReverseSeamlessApps().getReverseSeamlessApp());

            Log.debug(String.format("           Username                       - %s", prepareRequest.getUserName()));
            Log.debug(String.format("           Domain                         - %s", prepareRequest.getDomain()));
            Log.debug(String.format("           Ticket Hash                    - %s",
                    prepareRequest.getTicketHash() == null ? "null" : DatatypeConverter.printHexBinary(prepareRequest.getTicketHash())));
            Log.debug(String.format("           Launch Ref Hash                - %s",
                    prepareRequest.getLaunchRefHash() == null ? "null" : DatatypeConverter.printHexBinary(prepareRequest.getLaunchRefHash())));
            Log.debug(String.format("           Session Key                    - %s", prepareRequest.getSessionKey()));
            Log.debug(String.format("           IsReconnect                    - %s", prepareRequest.isIsReconnect()));
        }
    }

    /**
     * Prints each file type association on one line, numbered from 1; an empty list prints only
     * the count line.
     */
    private static void logConfiguredFtaList(List<ConfiguredFta> configuredFtaList)
    {
        int count = 1;

        if (configuredFtaList == null)
        {
            Log.debug(("Configured FTAs - null"));
        }
        else
        {
            Log.debug(String.format("%s ConfiguredFTA objects", configuredFtaList.size()));
            if (configuredFtaList.size() != 0)
            {
                for(ConfiguredFta cFta : configuredFtaList)
                {
                    Log.debug(String.format("%s. Extension = \"%s\", Open Arguments = \"%s\", Handler = \"%s\", Description = \"%s\", Mime Type = \"%s\"", count,
                            cFta.getExtension(), cFta.getOpenArguments(), cFta.getHandler(), cFta.getDescription(), cFta.getMimeType()));
                    count++;
                }
            }
        }
    }

    /**
     * Prints each property as "n. key = value" numbered from 1, so properties (Id, a) and (Mode,
     * b) give "1. Id = a" and "2. Mode = b".
     */
    private static void logSessionProperties(List<KeyValuePairOfstringstring> sessionProperties)
    {
        int count = 1;

        if (sessionProperties == null)
        {
            Log.debug(("Session Properties - null"));
        }
        else
        {
            Log.debug(("Session Properties -"));
            Log.debug(String.format("%s Session Properties", sessionProperties.size()));
            if (sessionProperties.size() != 0)
            {
                for(KeyValuePairOfstringstring kVp: sessionProperties)
                {
                    Log.debug(String.format("%s. %s = %s", count, kVp.getKey(), kVp.getValue()));
                    count++;
                }
            }
        }
    }

    /**
     * Prints each AddressType through its toString, numbered from 1.
     */
    private static void logAddressTypeList(List<AddressType> addressTypeList)
    {
        int count = 1;

        if (addressTypeList == null)
        {
            Log.debug("Address Types Requested - null");
        }
        else
        {
            Log.debug("Address Types Requested -");
            Log.debug(String.format("%s Address Types", addressTypeList.size()));
            if (addressTypeList.size() != 0)
            {
                for(AddressType aD : addressTypeList)
                {
                    Log.debug(String.format("%s. %s", count, aD));
                    count++;
                }
            }
        }

    }

    /**
     * Called once per service reference, so its numbering restarts at 1 for each one; address,
     * binding and contract share one line.
     */
    private static void logEndPointReferenceList(List<EndpointReference> endPointReferenceList)
    {
        int count = 1;

        if (endPointReferenceList == null)
        {
            Log.debug("End Point References - null");
        }
        else
        {
            Log.debug(String.format("%s EndPoint References", endPointReferenceList.size()));
            if (endPointReferenceList.size() != 0)
            {
                for(EndpointReference endPointRef : endPointReferenceList)
                {
                    Log.debug(String.format("%s. Address - %s, Binding - %s, Contract - %s", count, endPointRef.getAddress(), endPointRef.getBinding(),
                            endPointRef.getContract()));
                    count++;
                }
            }
        }
    }

    /**
     * Unlike the other list helpers it has no size guard, which changes nothing since an empty
     * list skips the loop. Each app's file type associations are printed through
     * logConfiguredFtaList, reached through getExtensions.
     */
    private static void logReverseSeamlessAppList(List<ReverseSeamlessApp> reverseSeamlessAppList)
    {
        int count = 1;

        if (reverseSeamlessAppList == null)
        {
            Log.debug("Reverse Seamless Apps - null");
        }
        else
        {
            Log.debug("Reverse Seamless Apps -");
            Log.debug(String.format("%s reverse seamless apps", reverseSeamlessAppList.size()));
            for(ReverseSeamlessApp rSa : reverseSeamlessAppList)
            {
                Log.debug(String.format("Reverse Seamless App # %s", count));
                Log.debug(String.format("Display Name - %s", rSa.getDisplayName()));
                Log.debug(String.format("Browser Name - %s", rSa.getBrowserName()));
                Log.debug(String.format("Description - %s", rSa.getDescription()));
                Log.debug(String.format("Command Line Executable - %s", rSa.getCommandLineExecutable()));
                Log.debug(String.format("Command Line Arguments - %s", rSa.getCommandLineArguments()));
                Log.debug(String.format("Working Directory - %s", rSa.getWorkingDirectory()));
                Log.debug(String.format("Add To Start Menu - %s", rSa.isAddToStartMenu()));
                Log.debug(String.format("Start Menu Folder - %s", rSa.getStartMenuFolder()));
                Log.debug(String.format("Add To Client Desktop - %s", rSa.isAddToClientDesktop()));

                if (rSa.getIconUid() == null)
                {
                    Log.debug("Icon - null");
                }
                else
                {
                    Log.debug(String.format("IconUid - %s", rSa.getIconUid()));
                }

                Log.debug(String.format("Use Arbitrary Parameters - %s", rSa.isUseArbitraryParameters()));

                Log.debug("Configured FTA List - ");
                logConfiguredFtaList(rSa.getExtensions().getConfiguredFta());

                count++;
            }
        }
    }

    /**
     * Each service reference prints a numbered header and then its endpoints through
     * logEndPointReferenceList, reached through getEndpoints.
     */
    private static void logServiceReferenceList(List<ServiceReference> serviceReferenceList)
    {
        int count = 1;

        if (serviceReferenceList == null)
        {
            Log.debug("Ticket Service References - null");
        }
        else
        {
            Log.debug("Ticket Service References - ");
            Log.debug(String.format("%s Service References", serviceReferenceList.size()));
            if (serviceReferenceList.size() != 0)
            {
                for(ServiceReference serviceRef : serviceReferenceList)
                {
                    Log.debug(String.format("Service Reference # %s", count));
                    Log.debug(("EndPoint References - "));
                    logEndPointReferenceList(serviceRef.getEndpoints().getEndpointReference());

                    count++;
                }
            }
        }
    }

    /// <summary>
/// Closes the LaunchStore
/// </summary>
    public void close()
    {
        // Repeated calls are harmless. Close only signals m_TerminateLaunchStoreThreadEvent and
        // leaves the dictionaries as they are.
        Log.trace(("LaunchStore.Close: Enter"));

        // The flag is read and set without m_LaunchStoreLock, and close leaves the reaper
        // subscription made in the constructor in place.
        if (m_Disposed)
        {
            Log.trace(("LaunchStore.Close: Exit, already disposed"));

            return;
        }

        m_Disposed = true;

        // No method in this class resets the event, so once set it stays signalled.
        m_TerminateLaunchStoreThreadEvent.set();

        Log.trace(("LaunchStore.Close: Exit"));
    }

}
