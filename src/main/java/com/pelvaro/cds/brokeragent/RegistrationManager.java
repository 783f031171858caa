/*
 * Keeps the agent registered with a controller: one background thread loops, tries each discovered
 * controller in turn, and on acceptance records the registration under m_Lock, configures the
 * stack and starts the heartbeat. Other threads steer that loop only by changing shared state
 * (next register reason, suspended and stopping flags, registered mode) and by setting the wake
 * event. deregister and notRegistered return the state to NotRegistered, which makes the next loop
 * pass try again. Each state change is published to the subscribers through one event with the
 * registration id, which grows by one per accepted registration so that stale re-register requests
 * can be told apart. startRegistrationManager must run before any attempt; stopRegistrationManager
 * joins the thread before it deregisters, and close stops and then refuses later starts.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.adsupport.ServiceAuthorizationManager;
import com.pelvaro.cds.common.AutoResetEvent;
import com.pelvaro.cds.common.BrokerAndAgentAuditLogging;
import com.pelvaro.cds.common.RefSupport;
import com.pelvaro.cds.common.Task;
import com.pelvaro.cds.protocol.constants.CbpConstants;
import com.pelvaro.cds.protocol.controller.registrar.ArrayOfCapabilityDescription;
import com.pelvaro.cds.protocol.controller.registrar.ArrayOfEndpointReference;
import com.pelvaro.cds.protocol.controller.registrar.ArrayOfServiceReference;
import com.pelvaro.cds.protocol.controller.registrar.ArrayOfstring;
import com.pelvaro.cds.protocol.controller.registrar.Capability;
import com.pelvaro.cds.protocol.controller.registrar.CapabilityDescription;
import com.pelvaro.cds.protocol.controller.registrar.DeregisterReason;
import com.pelvaro.cds.protocol.controller.registrar.DeregisterRequest;
import com.pelvaro.cds.protocol.controller.registrar.EndpointReference;
import com.pelvaro.cds.protocol.controller.registrar.IRegistrar;
import com.pelvaro.cds.protocol.controller.registrar.RegisterReason;
import com.pelvaro.cds.protocol.controller.registrar.RegisterRequest;
import com.pelvaro.cds.protocol.controller.registrar.Reply;
import com.pelvaro.cds.protocol.controller.registrar.ServiceReference;
import com.pelvaro.cds.protocol.worker.configuration.SetRequest;
import com.pelvaro.cds.protocol.worker.queryagent.QueryAllSessionsReply;

import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.dom.DOMResult;

import org.apache.commons.lang.StringUtils;
import org.apache.cxf.endpoint.Endpoint;
import org.apache.cxf.service.Service;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Registers the agent with a controller and keeps it registered.
 *
 * A background thread finds the controllers, registers with the first that accepts, starts the
 * heartbeat and then waits. A failed registration is retried with a growing delay; a failed
 * heartbeat, a controller request, an IP address change or a resume makes it register again.
 * Components that follow the registration state subscribe before start and are told of every
 * change: PreRegistered before each attempt, RegisteredSoft and RegisteredHard, NotRegistered,
 * FailedRegistration and InHighAvailabilityMode.
 */
public class RegistrationManager implements IRegistrationManager
{
    private static final Logger Log = Logger.getLogger(RegistrationManager.class);

    /**
     * Used only as the name of the wrapper element in convert; unmarshalling with a declared type
     * ignores that name, so it never reaches a controller.
     */
    private static final String CbpNamespace = "http://schemas.pelvaro.com/CBP";

    // First delay after a failed attempt; it doubles on each further failure up to
    // MaxRegistrationRetryPeriodSec.
    private static final int InitialRetryDelayMs = 5000;

    // How long a soft registration waits for the controller's call back (QueryAllSessions) before
    // the agent registers again.
    private static final int BrokerCallBackTimeoutMs = 2 * 60 * 1000;

    private final IInformationManager m_InformationManager;
    private final SiteDiscoveryManager m_SiteDiscoveryManager;
    /**
     * Owned by this manager and closed in close; its failure callback is wired in the constructor
     * and leads to heartbeatFailed.
     */
    private final AgentHeartBeat m_HeartBeat;
    /**
     * Subscribers get five values per change: the event, session mode, CBP version, the
     * controller's services and the registration id. Subscribing and firing lock on this object
     * rather than m_Lock, so a subscriber never runs while m_Lock is held by the firing thread.
     */
    private final Task.Event5<AgentCommon.RegistrationEvent, AgentCommon.SessionBrokeringMode, AgentCommon.CbpVersion, List<ServiceReference>, Integer> m_RegistrationEvent =
            new Task.Event5<AgentCommon.RegistrationEvent, AgentCommon.SessionBrokeringMode, AgentCommon.CbpVersion, List<ServiceReference>, Integer>();

    /**
     * Guards the registered mode, registration id, channel, next register reason and the fields
     * written together in registered.
     */
    private final Object m_Lock = new Object();
    // Wakes the registration thread: register now, or re-check its state.
    private final AutoResetEvent m_WakeEvent = new AutoResetEvent(false);

    /**
     * Set and cleared only under m_Lock; null before start and after stop, which is how start
     * tells whether a thread already runs.
     */
    private Thread m_RegistrationThread;
    /**
     * Cleared by close; after that startRegistrationManager logs an error and returns.
     */
    private volatile boolean m_Open = true;
    /**
     * Read by the loop and between controllers inside register; volatile because stop writes it
     * from another thread.
     */
    private volatile boolean m_Stopping;
    /**
     * While true the loop makes no attempt and register gives up before the next controller.
     */
    private volatile boolean m_Suspended;

    private AgentCommon.RegisteredModeValue m_RegisteredMode = AgentCommon.RegisteredModeValue.NotRegistered;
    /**
     * Starts at 0 and grows by one in registered on each acceptance; every event carries it and
     * reRegisterWithAnyDdc compares against it.
     */
    private int m_RegistrationId;
    /**
     * STARTUP only until the first acceptance; afterwards FAILOVER (set by registered,
     * heartbeatFailed and resumeRegistration) or BROKER_REQUESTED (set by reRegisterWithAnyDdc).
     */
    private RegisterReason m_NextRegisterReason = RegisterReason.STARTUP;
    private AgentCommon.CbpVersion m_CbpVersion = AgentCommon.CbpVersion.UnInitialized;
    private AgentCommon.SessionBrokeringMode m_StackSessionMode = AgentCommon.SessionBrokeringMode.UnInitialized;
    private UUID m_SiteGuid;
    private String m_RegisteredDdcFqdn;
    /**
     * The address the agent registered at; deregister reads it for its audit record.
     */
    private String m_RegistrarAddress;
    private IRegistrar m_Channel;
    private List<ServiceReference> m_ControllerServices;
    private boolean m_LhcActive;
    private boolean m_UserNotifyLogonComplete;
    private boolean m_VdaTainted;
    /**
     * Set once a failed attempt puts the stack in high-availability mode; registered clears it and
     * asks the stack to leave that mode.
     */
    private boolean m_InHighAvailabilityMode;
    /**
     * Set at the first attempt of a run of failures and cleared on acceptance, so
     * determineHighAvailabilityMode measures how long registration has been failing.
     */
    private Date m_FirstRegistrationAttemptTime;
    /**
     * Written on every acceptance, hard or soft, but read only while the mode is Soft, to time the
     * controller's call back.
     */
    private Date m_SoftRegisteredTime;

    /**
     * Builds the discovery manager and the heartbeat on the same information manager, and wires
     * the heartbeat failure subscription before any heartbeat can start.
     */
    public RegistrationManager(IInformationManager informationManager)
    {
        Log.trace("RegistrationManager.Constructor: Entry");
        m_InformationManager = informationManager;
        m_SiteDiscoveryManager = new SiteDiscoveryManager(informationManager);
        m_HeartBeat = new AgentHeartBeat(informationManager);
        m_HeartBeat.subscribeForHeartbeatFailureEvent(new Task.Task0<Void>()
        {
            @Override
            public void run()
            {
                // Only flips shared state and wakes the registration thread; the new attempt
                // itself runs on that thread.
                heartbeatFailed();
            }
        });
        Log.trace("RegistrationManager.Constructor: Exit");
    }

    // ------------------------------------------------------------------ life cycle

    @Override
    public void startRegistrationManager()
    {
        Log.trace("RegistrationManager.StartRegistrationManager: Entry");
        synchronized (m_Lock)
        {
            // Once close has run, starting again is refused.
            if (!m_Open)
            {
                Log.error(Strings.getFormattedString(Strings.Id.AbortRegistrationRegistrationManagerNotOpen));
                return;
            }
            // A second start while a thread runs does nothing.
            if (m_RegistrationThread != null)
            {
                return;
            }
            // Clears the flag a previous stop set, so a start after stop runs a fresh loop.
            m_Stopping = false;
            m_RegistrationThread = new Thread(new Task.Task0<Void>()
            {
                @Override
                public void run()
                {
                    registrationThread();
                }
            });
            m_RegistrationThread.setName("Registration Manager");
            m_RegistrationThread.start();
        }
        Log.trace("RegistrationManager.StartRegistrationManager: Exit");
    }

    @Override
    public void stopRegistrationManager()
    {
        Log.trace("RegistrationManager.StopRegistrationManager: Entry");
        Thread thread;
        // The thread is taken out under the lock, but waking and joining happen outside it,
        // because the loop takes m_Lock on every pass and would otherwise block the join.
        synchronized (m_Lock)
        {
            m_Stopping = true;
            thread = m_RegistrationThread;
            m_RegistrationThread = null;
        }
        // Ends a wait in progress so the loop sees m_Stopping now rather than when its wait
        // expires.
        m_WakeEvent.set();
        if (thread != null)
        {
            try
            {
                thread.join();
            }
            catch (InterruptedException e)
            {
                // Restores the interrupt flag; deregistering still follows.
                Thread.currentThread().interrupt();
            }
        }
        // Runs after the join so the thread cannot register again behind it; returns at once when
        // not registered.
        deregister(DeregisterReason.SHUTDOWN);
        Log.trace("RegistrationManager.StopRegistrationManager: Exit");
    }

    @Override
    public void close()
    {
        Log.trace("RegistrationManager.Close: Entry");
        // A second close finds m_Open false and does nothing.
        if (m_Open)
        {
            stopRegistrationManager();
            m_HeartBeat.close();
            m_Open = false;
        }
        Log.trace("RegistrationManager.Close: Exit");
    }

    @Override
    public void suspendRegistration()
    {
        Log.trace("RegistrationManager.SuspendRegistration: Entry");
        // Set before deregistering, so the loop, which checks m_Suspended before the mode, does
        // not register again in between.
        m_Suspended = true;
        deregister(DeregisterReason.SUSPENDING);
        Log.trace("RegistrationManager.SuspendRegistration: Exit");
    }

    @Override
    public void resumeRegistration()
    {
        Log.trace("RegistrationManager.ResumeRegistration: Entry");
        m_Suspended = false;
        synchronized (m_Lock)
        {
            // The first registration after a resume is reported as a failover.
            m_NextRegisterReason = RegisterReason.FAILOVER;
        }
        // Wakes the loop so it registers now instead of ending its current wait first.
        m_WakeEvent.set();
        Log.trace("RegistrationManager.ResumeRegistration: Exit");
    }

    /**
     * Drops the current registration and registers again with any controller. The call is ignored
     * when it names a registration other than the current one; Integer.MAX_VALUE names any.
     */
    @Override
    public void reRegisterWithAnyDdc(String reason, boolean notifyNotRegistered, int registrationId)
    {
        try
        {
            synchronized (m_Lock)
            {
                // Example: a registration took id 3 after a request for id 2 was queued; the
                // request for 2 is dropped here. Integer.MAX_VALUE always passes.
                if (registrationId != Integer.MAX_VALUE && registrationId != m_RegistrationId)
                {
                    Log.trace(String.format("RegistrationManager.ReRegisterWithAnyDdc: Ignored for registration %d, current is %d", registrationId,
                            m_RegistrationId));
                    return;
                }
                // Set under the lock before the wake, so the attempt the wake triggers reads
                // BROKER_REQUESTED.
                m_NextRegisterReason = RegisterReason.BROKER_REQUESTED;
            }
            Log.info(Strings.getFormattedString(Strings.Id.WorkerAgentReRegister, reason));
            // Moves the state to NotRegistered, which makes the loop register again on its next
            // pass.
            deregister(DeregisterReason.FAILBACK);
            // Cuts short the loop's wait so the new attempt does not wait out the call back
            // timeout.
            m_WakeEvent.set();
        }
        catch (RuntimeException ex)
        {
            Log.error(Strings.getFormattedString(Strings.Id.ReRegisterWithAnyDdcThrew, ex.getMessage(), ex.getClass()));
            Log.debug("Exception: ", ex);
        }
    }

    @Override
    public void iPAddressChanged(AgentCommon.SystemEventReason systemEvent)
    {
        // Uses Integer.MAX_VALUE so the request applies to whatever registration is current.
        reRegisterWithAnyDdc(String.format("IP address change (%s)", systemEvent), true, Integer.MAX_VALUE);
    }

    @Override
    public void resetDelayForAnyActiveRegistrations()
    {
        // Ends the loop's current wait at once, so a pending retry runs now; the doubled delay
        // kept by the loop still applies after the next failure.
        m_WakeEvent.set();
    }

    @Override
    public void sendImmediateHeartbeat()
    {
        try
        {
            // A heartbeat is only sent while registered soft or hard.
            if (getIsRegistered())
            {
                m_HeartBeat.sendImmediateHeartbeat();
            }
        }
        catch (RuntimeException ex)
        {
            Log.error(Strings.getFormattedString(Strings.Id.SendHeartbeatNowThrew, ex.getMessage(), ex.getClass()));
            Log.debug("Exception: ", ex);
        }
    }

    /**
     * The controller called back (QueryAllSessions) after a soft registration: the agent is now
     * fully registered.
     */
    @Override
    public void transitionToHardRegistered()
    {
        int registrationId;
        synchronized (m_Lock)
        {
            // Only Soft moves to Hard, so a repeated call back fires RegisteredHard once; leaving
            // Soft also stops the loop's call back timeout.
            if (m_RegisteredMode != AgentCommon.RegisteredModeValue.Soft)
            {
                return;
            }
            m_RegisteredMode = AgentCommon.RegisteredModeValue.Hard;
            registrationId = m_RegistrationId;
        }
        Log.trace("RegistrationManager.TransitionToHardRegistered: Hard registered");
        // The VDA state and the event are handled outside m_Lock, after the mode is already Hard.
        VdaState.changeRegisterVdaStateInfo(AgentCommon.RegisteredModeValue.Hard);
        fireRegistrationEvent(AgentCommon.RegistrationEvent.RegisteredHard, registrationId);
    }

    @Override
    public void persistListOfDDCsListOfSids(List<List<String>> additionalDDCsFromPSRegResult, List<String> userSidsToPublish)
    {
        m_SiteDiscoveryManager.persistListOfDDCsListOfSids(additionalDDCsFromPSRegResult, userSidsToPublish);
    }

    @Override
    public void subscribeForRegistrationNotifications(
            Task.Task5<Void, AgentCommon.RegistrationEvent, AgentCommon.SessionBrokeringMode, AgentCommon.CbpVersion, List<ServiceReference>, Integer> callback)
    {
        // Uses the same monitor as fireRegistrationEvent, so a subscription made during a firing
        // waits for it to end.
        synchronized (m_RegistrationEvent)
        {
            m_RegistrationEvent.subscribe(callback);
        }
    }

    @Override
    public void vdaIsTainted()
    {
        synchronized (m_Lock)
        {
            // Logged only on the first call; later calls leave the flag set.
            if (!m_VdaTainted)
            {
                Log.trace("RegistrationManager.VdaIsTainted: The VDA has been used by a session");
            }
            m_VdaTainted = true;
        }
    }

    // ------------------------------------------------------------------ state

    @Override
    public ServiceAuthorizationManager getAuthorizationManager()
    {
        // The discovery manager also answers authorization questions for the agent.
        return m_SiteDiscoveryManager;
    }

    @Override
    public boolean getIsRegistered()
    {
        synchronized (m_Lock)
        {
            // Soft and Hard both count as registered.
            return m_RegisteredMode != AgentCommon.RegisteredModeValue.NotRegistered;
        }
    }

    @Override
    public UUID getSiteGuid()
    {
        return m_SiteGuid;
    }

    @Override
    public AgentCommon.CbpVersion getCbpVersion()
    {
        return m_CbpVersion;
    }

    @Override
    public AgentCommon.SessionBrokeringMode getStackSessionMode()
    {
        return m_StackSessionMode;
    }

    @Override
    public String getRegisteredDdcFqdn()
    {
        return m_RegisteredDdcFqdn;
    }

    @Override
    public AgentCommon.RegisteredModeValue getRegisteredMode()
    {
        synchronized (m_Lock)
        {
            return m_RegisteredMode;
        }
    }

    @Override
    public boolean getLhcActive()
    {
        return m_LhcActive;
    }

    @Override
    public boolean getUserNotifyLogonComplete()
    {
        return m_UserNotifyLogonComplete;
    }

    // ------------------------------------------------------------------ registration thread

    private void registrationThread()
    {
        Log.trace("RegistrationManager.RegistrationThread: Entry");
        // Kept on this thread, so each start of the thread begins again at 5 seconds.
        int retryDelayMs = InitialRetryDelayMs;
        int failures = 0;

        while (!m_Stopping)
        {
            long waitMs = 0;
            // Read once per pass under m_Lock; the branches below act on that snapshot.
            AgentCommon.RegisteredModeValue mode = getRegisteredMode();

            // While suspended no attempt is made and the pass goes straight to the wait below.
            if (m_Suspended)
            {
                waitMs = 0;
            }
            else if (mode == AgentCommon.RegisteredModeValue.NotRegistered)
            {
                boolean registered = false;
                try
                {
                    // An exception from register is logged and counted as a failed attempt.
                    registered = register();
                }
                catch (RuntimeException ex)
                {
                    Log.error(Strings.getFormattedString(Strings.Id.RegistrationThrewError, ex.getMessage(), ex.getClass()));
                    Log.debug("Exception: ", ex);
                }

                if (registered)
                {
                    // An acceptance resets the back-off and waits at most the call back timeout
                    // before the Soft check runs.
                    failures = 0;
                    retryDelayMs = InitialRetryDelayMs;
                    waitMs = BrokerCallBackTimeoutMs;
                }
                else if (!m_Stopping)
                {
                    failures++;
                    registrationFailed();
                    waitMs = retryDelayMs;
                    // Compared with equality, so the reduced-rate warning is logged once, at
                    // exactly that failure count; with a count of 3 only the third failure logs
                    // it.
                    if (failures == m_InformationManager.getRegistrationFailureFallbackCount())
                    {
                        Log.warn(Strings.getFormattedString(Strings.Id.WorkerAgentFailedToRegisterRetryReducedRate, failures));
                    }
                    // Reports the delay about to be waited, before it doubles.
                    Log.warn(Strings.getFormattedString(Strings.Id.WorkerAgentFailedToRegisterRetryXSeconds, retryDelayMs / 1000));
                    // Doubling in long avoids int overflow. Example with a 60 second maximum:
                    // waits of 5, 10, 20, 40, 60, 60 seconds after successive failures.
                    retryDelayMs = (int) Math.min((long) retryDelayMs * 2, m_InformationManager.getMaxRegistrationRetryPeriodInSeconds() * 1000L);
                }
            }
            else if (mode == AgentCommon.RegisteredModeValue.Soft)
            {
                // Still waiting for the controller's call back.
                long waited = new Date().getTime() - m_SoftRegisteredTime.getTime();
                // Example: soft registered 90 seconds ago, so 30 seconds remain to wait; at 120
                // seconds or more the agent deregisters and continue starts a new pass that
                // registers without waiting.
                if (waited >= BrokerCallBackTimeoutMs)
                {
                    Log.error(Strings.getFormattedString(Strings.Id.WorkerAgentBrokerCallBackFailed, m_RegisteredDdcFqdn));
                    deregister(DeregisterReason.FAILBACK);
                    continue;
                }
                // Waits only the time left until the call back is due.
                waitMs = BrokerCallBackTimeoutMs - waited;
            }

            // Any set() on the wake event ends this wait early.
            m_WakeEvent.waitOne(waitMs);
        }
        Log.trace("RegistrationManager.RegistrationThread: Exit");
    }

    /**
     * One registration attempt against each known controller in turn.
     *
     * @return true when a controller accepted the agent
     */
    private boolean register()
    {
        Log.trace("RegistrationManager.Register: Entry");
        // Kept across failed attempts, so it marks when the current run of failures began;
        // registered clears it.
        if (m_FirstRegistrationAttemptTime == null)
        {
            m_FirstRegistrationAttemptTime = new Date();
        }

        // The stack must be up before the agent can say what it offers.
        StackCapabilities stackCapabilities = m_InformationManager.getStackManager().connectToStackControlComServerAndVerify();
        // Connecting to the stack can take time, so a stop that came meanwhile is honoured before
        // anything is sent.
        if (m_Stopping)
        {
            return false;
        }
        // MultiSession only when the stack reports MultiBrokeredSession and single session is not
        // forced; otherwise SingleSession.
        AgentCommon.SessionBrokeringMode sessionMode =
                (stackCapabilities.getActualStackCapabilities().contains(AgentCommon.StackCapability.MultiBrokeredSession)
                        && !m_InformationManager.getForceSingleSession())
                        ? AgentCommon.SessionBrokeringMode.MultiSession : AgentCommon.SessionBrokeringMode.SingleSession;

        // Fired before each attempt, even one that later fails for want of a SID; it carries the
        // previous registration's id.
        fireRegistrationEvent(AgentCommon.RegistrationEvent.PreRegistered, m_RegistrationId);

        String computerSid = m_InformationManager.getComputerSID();
        // Without the computer's SID no request can be built, so the attempt fails as a whole.
        if (StringUtils.isEmpty(computerSid))
        {
            Log.error(Strings.getFormattedString(Strings.Id.WorkerAgentFailedToGetCompSid, m_InformationManager.getComputerDnsName()));
            return false;
        }

        RefSupport<List<String>> badControllers = new RefSupport<List<String>>();
        SiteInformation siteInformation = m_SiteDiscoveryManager.findControllers(0, false, badControllers);
        // Controllers that could not be reached are only logged; the attempt goes on with the
        // rest.
        if (badControllers.getValue() != null)
        {
            for (String badController : badControllers.getValue())
            {
                Log.warn(Strings.getFormattedString(Strings.Id.DdcIpNotAvailable, badController));
            }
        }

        RegisterReason reason;
        synchronized (m_Lock)
        {
            // Read once so that every controller in this attempt is sent the same reason.
            reason = m_NextRegisterReason;
        }

        // Controllers are tried in list order; the first that accepts ends the attempt and later
        // ones are not contacted. An empty list ends the attempt as a failure.
        for (EndpointReference registrar : siteInformation.getControllerList())
        {
            // Checked before each controller so stop or suspend takes effect between them.
            if (m_Stopping || m_Suspended)
            {
                return false;
            }
            RegistrarHostEntry hostEntry = m_SiteDiscoveryManager.findRegistrarHostEntry(registrar.getAddress());
            // An IP address is passed only when the host entry holds a valid one; otherwise null.
            String ipAddress = hostEntry.IsValidIpAddress() ? hostEntry.getIPAddress() : null;
            // Falls back to the registrar address so logs always have a host to name.
            String hostName = StringUtils.defaultIfEmpty(hostEntry.getHostName(), registrar.getAddress());

            BrokerAndAgentAuditLogging.BrokerAgentLogging.LogAgentRegisterAttempt(computerSid, reason.value(), registrar.getAddress(),
                    registrar.getBinding(), registrar.getContract());
            try
            {
                IRegistrar channel = m_InformationManager.getControllerChannelFactory().createControllerChannel(IRegistrar.class, registrar,
                        ipAddress, uriPort(registrar.getAddress()));
                // No channel means this controller is skipped, not the whole attempt.
                if (channel == null)
                {
                    Log.error(Strings.getFormattedString(Strings.Id.WorkerAgentCannotConnect, hostName));
                    continue;
                }

                Reply reply = channel.register(createRegisterRequest(computerSid, reason, sessionMode, stackCapabilities));

                // A missing reply and a refusal are both logged and audited as refused, then the
                // next controller is tried.
                if (reply == null || !reply.isResult())
                {
                    String rejection = reply != null ? reply.getRejectionCode() : "<no reply>";
                    Log.error(Strings.getFormattedString(Strings.Id.WorkerAgentRegistrationRefused, hostName, rejection));
                    BrokerAndAgentAuditLogging.BrokerAgentLogging.LogAgentFailedRegisterAttempt(computerSid, hostName, ipAddress, "Refused",
                            rejection);
                    continue;
                }

                // State is recorded, and the mode is Soft or Hard, before true reaches the loop.
                registered(reply, channel, registrar.getAddress(), hostName, ipAddress, computerSid, reason, sessionMode, stackCapabilities,
                        siteInformation.getFarmDiscoveryMethod());
                return true;
            }
            catch (Exception ex)
            {
                // Any exception with one controller is logged and audited, and the loop moves on
                // to the next.
                Log.error(Strings.getFormattedString(Strings.Id.WorkerAgentBadRegister, hostName, ex.getMessage(), ex.getClass()));
                Log.debug("Exception: ", ex);
                BrokerAndAgentAuditLogging.BrokerAgentLogging.LogAgentFailedRegisterAttempt(computerSid, hostName, ipAddress,
                        ex.getClass().getSimpleName(), ex.getMessage());
            }
        }

        Log.trace("RegistrationManager.Register: Exit - not registered");
        return false;
    }

    /**
     * Takes over a controller's acceptance: records the state, hands the controller's settings to
     * the components, starts the heartbeat and tells the subscribers.
     */
    private void registered(Reply reply, IRegistrar channel, String registrarAddress, String hostName, String ipAddress, String computerSid,
            RegisterReason reason, AgentCommon.SessionBrokeringMode sessionMode, StackCapabilities stackCapabilities,
            FarmDiscoveryMethod farmDiscoveryMethod)
    {
        // A reply without capabilities is treated as an empty list so containsCapability needs no
        // null check.
        List<String> controllerCapabilities = reply.getControllerCapabilities() != null
                ? reply.getControllerCapabilities().getString() : new ArrayList<String>();
        // The match is case-insensitive; a controller that does not list CBP1_5 is treated as
        // CBPv1.
        AgentCommon.CbpVersion cbpVersion = containsCapability(controllerCapabilities, CbpConstants.CbpCapability.CBP1_5)
                ? AgentCommon.CbpVersion.CBPv1_5 : AgentCommon.CbpVersion.CBPv1;
        // Hard only when the result equals the Hard name exactly; any other value, null included,
        // means Soft.
        boolean hard = StringUtils.equals(reply.getRegistrationResult(), CbpConstants.CbpRegistrationResult.Hard.name());
        int registrationId;

        synchronized (m_Lock)
        {
            // Example: id 2 becomes 3, and every event from this registration carries 3, so a
            // re-register request naming 2 is then ignored.
            m_RegistrationId++;
            registrationId = m_RegistrationId;
            m_Channel = channel;
            m_RegistrarAddress = registrarAddress;
            m_RegisteredDdcFqdn = hostName;
            m_CbpVersion = cbpVersion;
            m_StackSessionMode = sessionMode;
            m_LhcActive = reply.isLhcActive();
            m_UserNotifyLogonComplete = containsCapability(controllerCapabilities, CbpConstants.CbpCapability.UserNotifyLogonComplete);
            // An empty or missing site GUID is stored as null.
            m_SiteGuid = StringUtils.isEmpty(reply.getSiteGuid()) ? null : UUID.fromString(reply.getSiteGuid());
            m_ControllerServices = reply.getServices() != null ? reply.getServices().getServiceReference() : new ArrayList<ServiceReference>();
            // Soft registrations are then timed by the loop using m_SoftRegisteredTime, written on
            // the next line.
            m_RegisteredMode = hard ? AgentCommon.RegisteredModeValue.Hard : AgentCommon.RegisteredModeValue.Soft;
            m_SoftRegisteredTime = new Date();
            // The next registration after this one is reported as a failover unless
            // reRegisterWithAnyDdc sets another reason.
            m_NextRegisterReason = RegisterReason.FAILOVER;
        }

        Log.info(Strings.getFormattedString(Strings.Id.WorkerAgentRegisteredWithController, hostName, ipAddress));
        BrokerAndAgentAuditLogging.CbpLogging.LogCbpRegister(BrokerAndAgentAuditLogging.TracePrefix.AgentTracePrefix,
                m_InformationManager.getBrokerAgentVersion(), sessionMode.name(), m_InformationManager.getComputerDnsName(),
                m_RegisteredMode.name(), reason.value(), hostName, true);

        m_InformationManager.setRegisteredDdcFqdn(hostName);
        m_InformationManager.setRegisteredDdcIp(ipAddress);
        m_InformationManager.setServerConnectionWorkerId(computerSid);
        // the desktop the controller brokers connections to (LaunchManager.validateConnection)
        m_InformationManager.setDesktopId(computerSid);
        m_InformationManager.setNotificationManagerWcfServices(m_ControllerServices);
        m_InformationManager.setLastNegotiatedCredentialSecurityAlgorithm(reply.getCredentialSecurityVersion());

        // Tell the stack which of its features the controller takes up, and how it protects
        // credentials.
        m_InformationManager.getStackManager().setStackFeatures(negotiatedStackFeatures(stackCapabilities, controllerCapabilities),
                reply.getCredentialSecurityVersion());

        // Only an earlier failure that entered high-availability mode is undone here.
        if (m_InHighAvailabilityMode)
        {
            m_InHighAvailabilityMode = false;
            m_InformationManager.getStackManager().exitHighAvailabilityMode();
        }
        // Reset so the next run of failures is measured from its own first attempt.
        m_FirstRegistrationAttemptTime = null;

        VdaState.registerVdaStateInfo(m_RegisteredMode, "", cbpVersion, m_InformationManager.getDesktopId(), hostName, sessionMode,
                farmDiscoveryMethod);

        // The controller's settings come with its reply.
        if (reply.getSetRequest() != null)
        {
            try
            {
                // The controller's settings arrive in the registrar's SetRequest type and are
                // copied into the configuration service's type; a failed copy is only logged and
                // the registration stands.
                ConfigurationManagerService.SetInternal(convert(reply.getSetRequest(), SetRequest.class));
            }
            catch (JAXBException ex)
            {
                Log.error(String.format("RegistrationManager.Registered: Failed to read the controller's settings. Error: %s", ex.getMessage()));
                Log.debug("Exception: ", ex);
            }
        }

        // Fired after the settings are applied and before the heartbeat starts.
        fireRegistrationEvent(hard ? AgentCommon.RegistrationEvent.RegisteredHard : AgentCommon.RegistrationEvent.RegisteredSoft,
                registrationId);

        m_HeartBeat.startHeartbeat(reply.getHeartbeatPeriod(), cbpVersion, sessionMode, registrarAddress, hostName, channel, computerSid,
                computerSid, m_LhcActive);

        // The controller may ask for the user tokens of existing sessions.
        if (reply.getQueryUserTokensForSessionKeys() != null && !reply.getQueryUserTokensForSessionKeys().getGuid().isEmpty())
        {
            // Only a non-empty list of session keys triggers the query for user tokens.
            QueryManagerCBPv1_5.QueryUsersInternal(reply.getQueryUserTokensForSessionKeys().getGuid());
        }
    }

    private void registrationFailed()
    {
        Log.error(Strings.getFormattedString(Strings.Id.FailedRegister, m_InformationManager.getComputerDnsName()));
        // Fired after every failed attempt, carrying the last accepted registration's id.
        fireRegistrationEvent(AgentCommon.RegistrationEvent.FailedRegistration, m_RegistrationId);

        // Checked only while not yet in that mode, so InHighAvailabilityMode is fired at most once
        // per run of failures.
        if (!m_InHighAvailabilityMode && m_InformationManager.getStackManager().determineHighAvailabilityMode(m_FirstRegistrationAttemptTime))
        {
            m_InHighAvailabilityMode = true;
            fireRegistrationEvent(AgentCommon.RegistrationEvent.InHighAvailabilityMode, m_RegistrationId);
        }
    }

    private void heartbeatFailed()
    {
        Log.warn("RegistrationManager.HeartbeatFailed: Lost the controller, registering again");
        synchronized (m_Lock)
        {
            // The next attempt is reported as a failover.
            m_NextRegisterReason = RegisterReason.FAILOVER;
        }
        // Drops the local state without sending a deregister request to the controller.
        notRegistered();
        // Wakes the loop so it registers now rather than waiting out the rest of the call back
        // timeout.
        m_WakeEvent.set();
    }

    /**
     * Leaves the current registration: tells the controller (best effort), stops the heartbeat and
     * tells the subscribers.
     */
    private void deregister(DeregisterReason reason)
    {
        IRegistrar channel;
        String registrarAddress;
        synchronized (m_Lock)
        {
            // When not registered there is nothing to leave, so repeated calls are harmless.
            if (m_RegisteredMode == AgentCommon.RegisteredModeValue.NotRegistered)
            {
                return;
            }
            channel = m_Channel;
            registrarAddress = m_RegistrarAddress;
        }

        // The heartbeat stops before the controller is told, so no heartbeat is sent for a
        // registration being left.
        m_HeartBeat.stopHeartbeat();

        boolean result = false;
        try
        {
            DeregisterRequest request = new DeregisterRequest();
            request.setId(m_InformationManager.getServerConnectionWorkerId());
            request.setReason(reason);
            channel.deregister(request);
            // Reached only when the controller call returned; the audit record carries this
            // result.
            result = true;
        }
        catch (Exception ex)
        {
            Log.error(Strings.getFormattedString(Strings.Id.DeRegistrationThrewError, ex.getMessage(), ex.getClass()));
            Log.debug("Exception: ", ex);
        }
        // getRegisteredMode is read before notRegistered runs, so the audit records the mode being
        // left.
        BrokerAndAgentAuditLogging.CbpLogging.LogCbpDeregister(BrokerAndAgentAuditLogging.TracePrefix.AgentTracePrefix,
                m_InformationManager.getBrokerAgentVersion(), m_StackSessionMode.name(), m_InformationManager.getComputerDnsName(), reason.value(),
                registrarAddress, getRegisteredMode().name(), result);

        // Local state is dropped whether or not the controller was reached.
        notRegistered();
    }

    private void notRegistered()
    {
        int registrationId;
        synchronized (m_Lock)
        {
            // Returns when already not registered, so NotRegistered fires once even when a
            // heartbeat failure and a deregister meet.
            if (m_RegisteredMode == AgentCommon.RegisteredModeValue.NotRegistered)
            {
                return;
            }
            m_RegisteredMode = AgentCommon.RegisteredModeValue.NotRegistered;
            m_Channel = null;
            m_CbpVersion = AgentCommon.CbpVersion.UnInitialized;
            m_StackSessionMode = AgentCommon.SessionBrokeringMode.UnInitialized;
            registrationId = m_RegistrationId;
        }
        // Stops the heartbeat here too, which covers the heartbeatFailed path where deregister
        // does not run.
        m_HeartBeat.stopHeartbeat();
        VdaState.deRegisterVdaStateInfo();
        fireRegistrationEvent(AgentCommon.RegistrationEvent.NotRegistered, registrationId);
    }

    private void fireRegistrationEvent(AgentCommon.RegistrationEvent registrationEvent, int registrationId)
    {
        Log.trace(String.format("RegistrationManager.FireRegistrationEvent: %s (registration %d)", registrationEvent, registrationId));
        synchronized (m_RegistrationEvent)
        {
            try
            {
                // Sends the current session mode, version and services; for NotRegistered the mode
                // and version have already been reset to UnInitialized while the services list
                // still holds the last controller's.
                m_RegistrationEvent.invoke(registrationEvent, m_StackSessionMode, m_CbpVersion, m_ControllerServices, registrationId);
            }
            catch (RuntimeException ex)
            {
                // A subscriber's exception is logged and does not reach the registration thread.
                Log.error(String.format("RegistrationManager.FireRegistrationEvent: A subscriber failed on %s. Error: %s", registrationEvent,
                        ex.getMessage()));
                Log.debug("Exception: ", ex);
            }
        }
    }

    // ------------------------------------------------------------------ request building

    private RegisterRequest createRegisterRequest(String computerSid, RegisterReason reason, AgentCommon.SessionBrokeringMode sessionMode,
            StackCapabilities stackCapabilities) throws Exception
    {
        RegisterRequest request = new RegisterRequest();
        request.setId(computerSid);
        request.setReason(reason);
        // Sent as an empty list.
        request.setReplicasTried(new ArrayOfServiceReference());
        request.setServices(agentServices());

        ArrayOfCapabilityDescription capabilities = new ArrayOfCapabilityDescription();
        // Every Capability constant is offered to the controller.
        for (Capability capability : Capability.values())
        {
            CapabilityDescription description = new CapabilityDescription();
            description.setName(capability);
            capabilities.getCapabilityDescription().add(description);
        }
        request.setCapabilities(capabilities);

        ArrayOfstring workerCapabilities = new ArrayOfstring();
        // CBP1_5 is always offered; MultiSession and the session features follow the chosen mode
        // and what the stack reports.
        workerCapabilities.getString().add(CbpConstants.CbpCapability.CBP1_5.name());
        if (sessionMode == AgentCommon.SessionBrokeringMode.MultiSession)
        {
            workerCapabilities.getString().add(CbpConstants.CbpCapability.MultiSession.name());
        }
        if (stackCapabilities.getActualStackCapabilities().contains(AgentCommon.StackCapability.AnonymousSession))
        {
            workerCapabilities.getString().add(CbpConstants.CbpCapability.AnonymousSession.name());
        }
        if (stackCapabilities.getActualStackCapabilities().contains(AgentCommon.StackCapability.SessionPreLaunch))
        {
            workerCapabilities.getString().add(CbpConstants.CbpCapability.SessionPreLaunch.name());
        }
        if (stackCapabilities.getActualStackCapabilities().contains(AgentCommon.StackCapability.SessionLingering))
        {
            workerCapabilities.getString().add(CbpConstants.CbpCapability.SessionLinger.name());
        }
        workerCapabilities.getString().add(CbpConstants.CbpCapability.LeasedConnection.name());
        workerCapabilities.getString().add(CbpConstants.CbpCapability.LogonCredentialsType.name());
        workerCapabilities.getString().add(CbpConstants.CbpCapability.TaintingSupport.name());
        workerCapabilities.getString().add(CbpConstants.CbpCapability.ReRegisterNow.name());
        workerCapabilities.getString().add(CbpConstants.CbpCapability.UserNotifyLogonComplete.name());
        if (m_InformationManager.getFastRegistration())
        {
            // Offered only when fast registration is enabled.
            workerCapabilities.getString().add(CbpConstants.CbpCapability.FastRegistration.name());
        }
        request.setWorkerCapabilities(workerCapabilities);

        request.setWorkerInformation(createWorkerInformation(computerSid));
        request.setCredentialSecurityVersion((int) stackCapabilities.getStackMaxCredentialSecurityAlgorithm());
        // A new transaction id per request, so each controller tried sees a different one.
        request.setTransactionId(UUID.randomUUID().toString());

        // The sessions the agent already hosts travel with the request.
        QueryAllSessionsReply sessions = QueryManagerCBPv1_5.queryAllSessionsInternal();
        // The current sessions are copied from the query agent's reply type into the registrar's
        // type.
        request.setQueryAllSessionsResult(convert(sessions, com.pelvaro.cds.protocol.controller.registrar.QueryAllSessionsReply.class));
        return request;
    }

    /**
     * The agent's own services, at the machine's DNS name instead of the address they listen on.
     */
    private ArrayOfServiceReference agentServices() throws Exception
    {
        ArrayOfServiceReference services = new ArrayOfServiceReference();
        for (Service service : m_InformationManager.getServices())
        {
            ServiceReference serviceReference = new ServiceReference();
            ArrayOfEndpointReference endpoints = new ArrayOfEndpointReference();
            for (Endpoint endpoint : service.getEndpoints().values())
            {
                // Each endpoint's listening address is parsed so that only its host can be
                // replaced.
                URI address = new URI(endpoint.getEndpointInfo().getAddress());
                EndpointReference reference = new EndpointReference();
                reference.setAddress(new URI(address.getScheme(), null, m_InformationManager.getComputerDnsName(), address.getPort(), address.getPath(),
                        null, null).toString());
                // Binding and contract are sent as local names only, without their namespaces.
                reference.setBinding(endpoint.getEndpointInfo().getName().getLocalPart());
                reference.setContract(endpoint.getEndpointInfo().getInterface().getName().getLocalPart());
                endpoints.getEndpointReference().add(reference);
            }
            serviceReference.setEndpoints(endpoints);
            services.getServiceReference().add(serviceReference);
        }
        return services;
    }

    private RegisterRequest.WorkerInformation createWorkerInformation(String computerSid) throws Exception
    {
        // A new DOM document for each request; the root element becomes the request's any content.
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = document.createElement("WorkerInformation");
        appendText(document, root, "CDSAgentVersion", m_InformationManager.getBrokerAgentVersion());
        Element operatingEnvironment = document.createElement("OperatingEnvironment");
        appendText(document, operatingEnvironment, "OsType", m_InformationManager.getOsType());
        appendText(document, operatingEnvironment, "Version", m_InformationManager.getOsVersion());
        // Always reported as false.
        appendText(document, operatingEnvironment, "IsClientOS", "false");
        root.appendChild(operatingEnvironment);
        appendText(document, root, "WorkerSid", computerSid);
        // An empty or missing OU GUID is sent as the text NULL.
        appendText(document, root, "BaseOuGuid", StringUtils.defaultIfEmpty(m_InformationManager.getVdaParentOUGuid(), "NULL"));

        RegisterRequest.WorkerInformation workerInformation = new RegisterRequest.WorkerInformation();
        workerInformation.setAny(root);
        return workerInformation;
    }

    private static void appendText(Document document, Element parent, String name, String text)
    {
        Element element = document.createElement(name);
        // A null value becomes an empty element rather than being left out.
        element.appendChild(document.createTextNode(StringUtils.defaultString(text)));
        parent.appendChild(element);
    }

    /**
     * Builds the stack feature bitmask from features both sides support; example: the stack
     * reports MultiBrokeredSession and SessionLingering while the controller lists only
     * MultiSession, so only MultiBrokeredSession's bit is set.
     */
    private static int negotiatedStackFeatures(StackCapabilities stackCapabilities, List<String> controllerCapabilities)
    {
        int features = 0;
        for (AgentCommon.StackCapability capability : stackCapabilities.getActualStackCapabilities())
        {
            boolean taken;
            switch (capability)
            {
                case MultiBrokeredSession:
                    taken = containsCapability(controllerCapabilities, CbpConstants.CbpCapability.MultiSession);
                    break;
                case AnonymousSession:
                    taken = containsCapability(controllerCapabilities, CbpConstants.CbpCapability.AnonymousSession);
                    break;
                case SessionPreLaunch:
                    taken = containsCapability(controllerCapabilities, CbpConstants.CbpCapability.SessionPreLaunch);
                    break;
                case SessionLingering:
                    taken = containsCapability(controllerCapabilities, CbpConstants.CbpCapability.SessionLinger);
                    break;
                default:
                    // Stack capabilities without a controller counterpart never set a bit.
                    taken = false;
                    break;
            }
            if (taken)
            {
                features |= capability.getStackCapability();
            }
        }
        return features;
    }

    private static boolean containsCapability(List<String> capabilities, CbpConstants.CbpCapability capability)
    {
        for (String name : capabilities)
        {
            // Case-insensitive; a null entry never matches.
            if (StringUtils.equalsIgnoreCase(name, capability.name()))
            {
                return true;
            }
        }
        return false;
    }

    private static int uriPort(String address)
    {
        try
        {
            // Returns -1 for an address that does not parse and for one without a port.
            return new URI(address).getPort();
        }
        catch (Exception e)
        {
            return -1;
        }
    }

    /**
     * Copies a message between two generated packages that describe the same CBP type.
     */
    private static <T> T convert(Object source, Class<T> target) throws JAXBException
    {
        // Wrapping in a JAXBElement lets a class without a root element annotation be marshalled.
        @SuppressWarnings({ "rawtypes", "unchecked" })
        JAXBElement<?> element = new JAXBElement(new QName(CbpNamespace, "value"), source.getClass(), source);
        DOMResult result = new DOMResult();
        // A new JAXB context is created on each call for both the source and the target class.
        JAXBContext.newInstance(source.getClass()).createMarshaller().marshal(element, result);
        // Unmarshalling the same XML with a declared target reads it into the other package's
        // class, matching fields by their XML names.
        return JAXBContext.newInstance(target).createUnmarshaller()
                .unmarshal(((Document) result.getNode()).getDocumentElement(), target).getValue();
    }
}
