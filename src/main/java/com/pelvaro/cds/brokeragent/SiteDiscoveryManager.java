/*
 * Works out which controllers the agent should register with, resolves each one to an IP address,
 * and keeps the saved controller and SID lists on disk. findControllers takes the next controller
 * group, either from a restored auto-update list or from a space-separated group parsed from the
 * hard-coded setting. It builds a registry-based AD provider for that group and turns the farm's
 * controllers into registrar endpoint references. It then resolves those endpoints in parallel
 * into a shared host-entry map keyed by endpoint address. Both group queues are consumed one group
 * per call, and the authorization manager taken from the provider is what checkAccessCore
 * delegates to.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.adsupport.ADSupport;
import com.pelvaro.cds.adsupport.IADSupportProvider;
import com.pelvaro.cds.adsupport.ServiceAuthorizationManager;
import com.pelvaro.cds.adsupport.VdaRegistryBasedFarm;
import com.pelvaro.cds.common.BrokerAndAgentAuditLogging;
import com.pelvaro.cds.common.Parallel;
import com.pelvaro.cds.common.RefSupport;
import com.pelvaro.cds.protocol.controller.registrar.EndpointReference;
import com.pelvaro.cds.protocol.controller.registrar.ObjectFactory;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.cxf.security.SecurityContext;
import org.apache.log4j.Logger;

public class SiteDiscoveryManager extends ServiceAuthorizationManager
{
	/**
	 * Placeholder stored in a host entry and in the registrar summary when no IP address could be
	 * chosen for a controller.
	 */
	public static final String UnknownIpAddress = "<Unknown IP>";
	/**
	 * Placeholder host name used when the endpoint URI could not be parsed or had no host.
	 */
	public static final String UnknownAddress = "<Unknown>";
	
	private static final Logger Log = Logger.getLogger( SiteDiscoveryManager.class );

	/**
	 * Static, so every instance shares one file name; the constructor sets it each time, and all
	 * persist, restore, exists and remove calls combine it with the persistent data location.
	 */
	private static String savedListsFileName;
	private static String getSavedListsFileName() { return savedListsFileName; }
	private static void setSavedListsFileName( final String value ) { savedListsFileName = value; }

	/**
	 * The controller host name and the hard-coded controller port are substituted into this
	 * format, in that order, to build each registrar endpoint address.
	 */
	private static final String DefaultRegistrarAddressFormat = "http://%s:%s/Citrix/CdsController/IRegistrar";
	private static final String DefaultRegistrarBinding = "WsHttpBindingIRegistrarEndpoint";
	private static final String DefaultRegistrarContract = "Registrar";

	private final IInformationManager m_InformationManager;

	/**
	 * Queue of controller groups, each a space-separated string of host names;
	 * singleSetOfListOfDdcs fills it from the hard-coded setting when it is empty and removes the
	 * head group on each call.
	 */
	private final List<String> m_GroupsOfListOfDDCs = new ArrayList<String>();
	// one list of DDCs per DDC group
	private List<List<String>> m_autoGroupOfDDCs = new ArrayList<List<String>>();

	/**
	 * Cache of resolved host name and IP per registrar endpoint address (the full URL, not the
	 * bare host); every access here locks on the map itself because the parallel resolver writes
	 * to it from several operations.
	 */
	private final Map<String, RegistrarHostEntry> m_HostEntryByEndpointAddress = new HashMap<String, RegistrarHostEntry>();

	/**
	 * Comma-joined controllers used in the last findControllers pass; persistListOfDDCsListOfSids
	 * saves it as the baseline that later restores compare against.
	 */
	private String m_NonAutoListOfDdcsOrOU;
	/**
	 * Records how the last successful controller list was found; it changes only once
	 * findControllers gets a non-null controller list from the farm.
	 */
	private FarmDiscoveryMethod m_FarmDiscoveryMethod = FarmDiscoveryMethod.NoDiscovery;
	private final ObjectFactory m_ObjectFactory;

	/**
	 * Stays null until a provider is built, and checkAccessCore denies all access until then.
	 */
	private ServiceAuthorizationManager m_ServiceAuthorizationManager; // taken from IFarm.getServerAuthorisationManager()
	
	public SiteDiscoveryManager( final IInformationManager informationManager )
	{
		Log.trace( "SiteDiscoveryManager.Constructor: Entry" );

		m_InformationManager = informationManager;
		m_ObjectFactory = new ObjectFactory();

		setSavedListsFileName( "SavedListOfDdcsSids.xml" );

		Log.trace( "SiteDiscoveryManager.Constructor: Exit" );
	}
	
	/**
	 * Returns a snapshot copy, so callers can read or change it without touching the live map used
	 * by the resolver.
	 */
	public Map<String, RegistrarHostEntry> getHostEntryByEndPointAddressDictionary()
	{
		return new HashMap<String,RegistrarHostEntry>( m_HostEntryByEndpointAddress );
	}
	
	/**
	 * On return, badControllers holds null unless the farm produced a controller list, in which
	 * case it holds the hosts whose DNS lookup failed. Any exception is logged and the partly
	 * filled SiteInformation is still returned; in that case the information manager's provider is
	 * not updated.
	 */
	public SiteInformation findControllers( final int registrationDelayInMs, final boolean skipAutoListOfDDCs, final RefSupport<List<String>> badControllers )
	{
		final RefSupport<IADSupportProvider> provider = new RefSupport<IADSupportProvider>( m_InformationManager.getAdProvider() );
		final RefSupport<IADSupportProvider> originalProvider = new RefSupport<IADSupportProvider>();
		final SiteInformation siteInformation = new SiteInformation();
		
		// Cleared first so a caller never sees bad controllers left over from an earlier call.
		badControllers.setValue(null);
		
		Log.trace( "SiteDiscoveryManager.FindControllers: Entry" );
		
		try
		{
			final List<String> ddcs;
			final List<String> ddcSids;
			final RefSupport<List<List<String>>> autoListOfDDCs = new RefSupport<List<List<String>>>();
			final RefSupport<List<String>> autoListOfSids = new RefSupport<List<String>>();

			// Reset so that a pass which finds no controllers does not leave the previous pass's
			// list as the baseline for persisting.
			m_NonAutoListOfDdcsOrOU = "";
			
			// If the auto-group-of-DDC list has been read previously and the user setting to enable is still true then process it
			if ( m_InformationManager.getEnableAutoUpdateOfControllers() && !skipAutoListOfDDCs && restoreListOfDDCsListOfSids( autoListOfDDCs, autoListOfSids ) )
			{
				// The auto path is taken only when auto-update is enabled, the caller did not ask
				// to skip it, and the saved file was restored and still matches the current
				// non-auto configuration; otherwise the next hard-coded group is used.
				Log.trace( "SiteDiscoveryManager.FindControllers: ==>> AUTO-ListOfDDCs / ListOfSIDs" );					
				// Removes the head group from the auto queue, refilling it from the restored
				// groups when the queue is empty.
				ddcs = singleSetOfAutoUpdateListOfDDCs( autoListOfDDCs.getValue() );
				ddcSids = autoListOfSids.getValue();
				siteInformation.setFarmDiscoveryMethod( FarmDiscoveryMethod.AutoListOfDDCs );
			}
			else
			{
				Log.trace( "SiteDiscoveryManager.FindControllers: ==>> REGISTRY based ListOfDDCs" );
                // May return null when no hard-coded controllers are configured; the provider from
                // the information manager is then kept unchanged.
                ddcs = singleSetOfListOfDdcs();
                ddcSids = m_InformationManager.getHardCodedSids();

                siteInformation.setFarmDiscoveryMethod(FarmDiscoveryMethod.RegistryBasedFarm);                
			}

			if (ddcs != null)
			{
				Log.trace(
					String.format( "SiteDiscoveryManager.FindControllers: ENUMERATE ListOfDDCs: size: %d", ddcs.size() ) );

				for ( final String ddc : ddcs )
				{
						Log.trace(
								String.format("DDC - %s", ddc));
				}
				
				// Replaces provider with a new registry-based provider initialized from this
				// group, so everything below uses the chosen controllers.
				processListOfDDCs( ddcs, ddcSids, provider, originalProvider );

				// Recorded even on the auto path; persistListOfDDCsListOfSids handles that case by
				// reading the baseline back from the file instead.
				m_NonAutoListOfDdcsOrOU = StringUtils.join( ddcs, "," );	
			}

			if ( provider.getValue() != null )
			{
				// Captured before the controller lookup so access checks follow the provider now
				// in use.
				m_ServiceAuthorizationManager = provider.getValue().getFarm().getServerAuthorisationManager();
				
				final List<String> controllers = provider.getValue().getFarm().findControllers();
				if ( controllers != null )
				{
					final List<String> serverUrls = new ArrayList<String>();
					final List<EndpointReference> serverEndpointRefs = new ArrayList<EndpointReference>();

					for ( final String controller : controllers )
					{
						// An empty host would yield an endpoint address with no host, so it is
						// logged and left out of both lists.
						if ( StringUtils.isEmpty( controller ) )
						{
							Log.error( "SiteDiscoveryManager.FindControllers: Empty DDC host found" );
							continue;
						}

						final EndpointReference registrarRef = m_ObjectFactory.createEndpointReference();
						
						// For example, controller "ddc1" with a configured port 8080 gives an
						// address with host ddc1 and port 8080; serverUrls receives the same
						// string used as the endpoint address.
						registrarRef.setAddress( String.format( DefaultRegistrarAddressFormat, controller, m_InformationManager.getHardCodedControllerPort() ) );
						registrarRef.setBinding( DefaultRegistrarBinding );
						registrarRef.setContract( DefaultRegistrarContract );
						serverEndpointRefs.add( registrarRef );
						serverUrls.add( registrarRef.getAddress() );
					}

					siteInformation.setControllerList( serverEndpointRefs );
					
					// Kept for persistListOfDDCsListOfSids, which needs to know whether the
					// current list came from the auto file.
					m_FarmDiscoveryMethod = siteInformation.getFarmDiscoveryMethod();
					
					final RefSupport<List<String>> badControllersRef = new RefSupport<List<String>>();
					// Resolves every registrar URL and fills the host-entry map; the returned text
					// looks like "host (ip), host (ip)".
					final String currentControllers = constructAndResolveRegistrarNames( serverUrls, badControllersRef );
					badControllers.setValue(badControllersRef.getValue());

					Log.info(
						Strings.getFormattedString( Strings.Id.WorkerAgentGoodControllerList, serverUrls.size(), currentControllers ) );

					Log.trace(
						String.format(
							"SiteDiscoveryManager.FindControllers: =========>>>>> Attempting registration with following controller(s): %s",
							currentControllers ) );
				}
				
				// Set whenever a provider exists, even if the farm returned no controllers.
				siteInformation.setListOfDdcs( ddcs != null ? StringUtils.join( ddcs, "," ) : "" );
			}

			// Writes the provider back, which is the new registry-based one whenever a DDC group
			// was processed.
			m_InformationManager.setAdProvider( provider.getValue() );
		}
		catch ( final Exception ex )
		{
			Log.error( Strings.getFormattedString( Strings.Id.WorkerAgentBadControllerList, ex.getMessage(), ex.getClass() ) );
			Log.debug( "Exception: ", ex );
		}
		
		Log.trace( "SiteDiscoveryManager.FindControllers: Exit" );
		
		return siteInformation;
	}

	/**
	 * Rebuilds the registry-based provider from the given DDCs and SIDs and switches access checks
	 * to its authorization manager. Unlike findControllers, it does not pass the new provider back
	 * to the information manager.
	 */
	public void resetListOfDdcSamProvider( final List<String> listOfDDCs, final List<String> listOfSids )
	{
		Log.trace( "SiteDiscoveryManager.ResetListOfDdcSamProvider: Entry" );

		final RefSupport<IADSupportProvider> provider = new RefSupport<IADSupportProvider>( m_InformationManager.getAdProvider() );
		final RefSupport<IADSupportProvider> originalProvider = new RefSupport<IADSupportProvider>();
		// The inputs are copied so later changes by the caller do not reach the farm's
		// initialization lists.
		final List<String> ddcs = new ArrayList<String>( listOfDDCs );
		final List<String> ddcSids = new ArrayList<String>( listOfSids );

		processListOfDDCs( ddcs, ddcSids, provider, originalProvider );
		m_ServiceAuthorizationManager = provider.getValue().getFarm().getServerAuthorisationManager();

		Log.trace( "SiteDiscoveryManager.ResetListOfDdcSamProvider: Exit" );
	}

	/**
	 * Get-or-create under the map's lock, so two threads asking for the same address share one
	 * entry; a new entry has only the address until the resolver fills in host and IP.
	 */
	public RegistrarHostEntry findRegistrarHostEntry( final String endpointAddress )
	{
		RegistrarHostEntry registrarHostEntry;
		
		synchronized( m_HostEntryByEndpointAddress )
		{
			registrarHostEntry = m_HostEntryByEndpointAddress.get( endpointAddress );
			if ( registrarHostEntry == null )
			{
				registrarHostEntry = new RegistrarHostEntry( endpointAddress );
				m_HostEntryByEndpointAddress.put( endpointAddress, registrarHostEntry );
			}
		}
		
		return registrarHostEntry;
	}

	/**
	 * Validation uses the groups flattened into one list, but the groups themselves are saved with
	 * their structure. Nothing happens when the persistent data location is empty, and runtime
	 * failures are logged rather than thrown.
	 */
	public void persistListOfDDCsListOfSids( final List<List<String>> groupsOfDDCs, final List<String> listOfSids )
	{
		final String persistentDataLocation = m_InformationManager.getPersistentDataLocation();
		List<String> listOfDDCs = null;

		if ( groupsOfDDCs != null )
		{
			// Example: groups [[a, b], [c]] flatten to [a, b, c], so validation needs at least
			// three SIDs.
			listOfDDCs = new ArrayList<String>();

			for ( final List<String> groupDDC : groupsOfDDCs )
			{
				listOfDDCs.addAll( groupDDC );
			}
		}

		if ( !StringUtils.isEmpty( persistentDataLocation ) )
		{
			try
			{
				// Present writes the file, NotPresent deletes any saved file, and
				// PresentButIncorrect leaves the existing file untouched.
				switch ( validateListOfDdcsSids( listOfDDCs, listOfSids ) )
				{
					case Present:
						Log.trace( "SiteDiscoveryManager.PersistListOfDDCsListOfSids: Persist ListOfDDCs ->" );
						for ( final String ddc : listOfDDCs )
						{
							Log.trace( String.format( "DDC: %s", ddc ) );
						}

						Log.trace( "SiteDiscoveryManager.PersistListOfDDCsListOfSids: Persist ListOfSIDs ->" );
						for ( final String sid : listOfSids )
						{
							Log.trace( String.format( "SID: %s", sid ) );
						}
						
						String nonAutoListOfDdcsOrOU = m_NonAutoListOfDdcsOrOU;
						FarmDiscoveryMethod nonAutoListOfDDCsMethod = m_FarmDiscoveryMethod;
						
						// On the auto path m_NonAutoListOfDdcsOrOU holds the auto list, so the
						// previously saved non-auto baseline and method are read back from the
						// file and kept. A failed read leaves them empty and NoDiscovery.
						if ( m_FarmDiscoveryMethod == FarmDiscoveryMethod.AutoListOfDDCs )
						{
							final RefSupport<List<List<String>>> ignoreListOfDDCsRef = new RefSupport<List<List<String>>>();
							final RefSupport<List<String>> ignoreListIfSidsRef = new RefSupport<List<String>>();
							final RefSupport<String> nonAutoListOfDdcsOrOURef = new RefSupport<String>();
							final RefSupport<FarmDiscoveryMethod> nonAutoListOfDDCsMethodRef = new RefSupport<FarmDiscoveryMethod>();
							
							restoreListOfDDCsListOfSids( ignoreListOfDDCsRef, ignoreListIfSidsRef, nonAutoListOfDdcsOrOURef, nonAutoListOfDDCsMethodRef );

							nonAutoListOfDdcsOrOU = nonAutoListOfDdcsOrOURef.getValue();
							nonAutoListOfDDCsMethod = nonAutoListOfDDCsMethodRef.getValue();
						}

						final SiteDiscoveryAutoListOfDdcsListOfSids listOfDDcsListOfSids = 
								new SiteDiscoveryAutoListOfDdcsListOfSids(
										groupsOfDDCs,
										listOfSids,
										nonAutoListOfDdcsOrOU,
										nonAutoListOfDDCsMethod );
						
						// Combines the persistent data location with the shared file name; the
						// same path is read by restore and deleted by
						// removePersistListOfDDCsListOfSids.
						final String savedListOfFileName = new File( persistentDataLocation, getSavedListsFileName() ).toString();
						
						// Resources close in reverse order, so the encoder closes first and
						// finishes writing its XML before the buffered and file streams are
						// closed.
						try ( 
							final OutputStream savedListFile = new FileOutputStream( savedListOfFileName );
							final OutputStream savedListBuffer = new BufferedOutputStream( savedListFile );
							final XMLEncoder savedListObjectEncoder = new XMLEncoder( savedListBuffer );
						) 
						{
							savedListObjectEncoder.writeObject( listOfDDcsListOfSids );
							
							Log.trace( "SiteDiscoveryManager.PersistListOfDDCsListOfSids: Saved Auto List of DDC's and SID's" );
						}
						catch ( final IOException ex )
						{
							Log.error( String.format( "SiteDiscoveryManager.PersistListOfDDCsListOfSids: Failed due to IO Exception: %s.", ex.getMessage() ) );
							Log.debug( "Exception: ", ex );
						}
						break;
						
					case NotPresent:
						Log.trace( "SiteDiscoveryManager.PersistListOfDDCsListOfSids: Remove Persist ListOfDDCs / ListOfSids" );
						removePersistListOfDDCsListOfSids();
						break;
						
					case PresentButIncorrect:
						Log.trace( "SiteDiscoveryManager.PersistListOfDDCsListOfSids: Incorrect ListOfDDCs or ListOfSids" );
						break;
						
					default:
						break;
				}
			}
			catch ( final RuntimeException ex )
			{
				Log.error( String.format( "SiteDiscoveryManager.PersistListOfDDCsListOfSids: Exception: %s", ex.getMessage() ) );
				Log.debug( "Exception: ", ex );
			}
		}
	}
	
	/**
	 * Returns Present only when there is at least one DDC, no more DDCs than SIDs, and no null or
	 * empty entry in either list. For example, 2 DDCs with 3 SIDs is Present, 3 DDCs with 2 SIDs
	 * is NotPresent, and 2 DDCs with one empty SID is PresentButIncorrect.
	 */
	public static AgentCommon.ValidateListOfDdcSidResult validateListOfDdcsSids( final List<String> listOfDDCs, final List<String> listOfSids )
	{
		// Any null list, an empty DDC list or too few SIDs counts as NotPresent, which makes the
		// caller delete the saved file.
		if ( listOfDDCs != null && listOfSids != null && listOfDDCs.size() > 0 && listOfDDCs.size() <= listOfSids.size() )
		{
			for ( final String ddc : listOfDDCs )
			{
				if ( StringUtils.isEmpty( ddc ) )
				{
					return AgentCommon.ValidateListOfDdcSidResult.PresentButIncorrect;
				}
			}
			
			for ( final String sid : listOfSids )
			{
				if ( StringUtils.isEmpty( sid ) )
				{
					return AgentCommon.ValidateListOfDdcSidResult.PresentButIncorrect;
				}
			}

			return AgentCommon.ValidateListOfDdcSidResult.Present;
		}
		else
		{
			return AgentCommon.ValidateListOfDdcSidResult.NotPresent;
		}
	}

	/**
	 * Only checks that the path exists; it does not check that the file can be read or is valid.
	 */
	public boolean doesPersistListOfDDCsListOfSidsExist()
	{
		return new File( m_InformationManager.getPersistentDataLocation(), getSavedListsFileName() ).exists();
	}
	
	/**
	 * Wraps the file restore and rejects the saved lists when the current non-auto configuration
	 * differs from the one saved with them. In that case it also queues the current configuration
	 * so it is used next.
	 */
	private boolean restoreListOfDDCsListOfSids( final RefSupport<List<List<String>>> groupsOfDDCs, final RefSupport<List<String>> listIfSids )
	{
		boolean restoreResult;
		
		Log.trace( "SiteDiscoveryManager.RestoreListOfDDCsListOfSids: Entry" );
		
		final RefSupport<List<List<String>>> groupsOfDDCsRef = new RefSupport<List<List<String>>>();
		final RefSupport<List<String>> listIfSidsRef = new RefSupport<List<String>>();
		final RefSupport<String> nonAutoListOfDdcsOrOURef = new RefSupport<String>();
		final RefSupport<FarmDiscoveryMethod> nonAutoListOfDDCsMethodRef = new RefSupport<FarmDiscoveryMethod>();
		
		restoreResult = restoreListOfDDCsListOfSids( groupsOfDDCsRef, listIfSidsRef, nonAutoListOfDdcsOrOURef, nonAutoListOfDDCsMethodRef );
		
		groupsOfDDCs.setValue(groupsOfDDCsRef.getValue());
		listIfSids.setValue(listIfSidsRef.getValue());
		String nonAutoListOfDdcsOrOU = nonAutoListOfDdcsOrOURef.getValue();
		FarmDiscoveryMethod nonAutoListOfDDCsMethod = nonAutoListOfDDCsMethodRef.getValue();
		
		String currentNonAutoValues = "";
		// Builds the current non-auto value in the same form the baseline was saved in: an OU
		// GUID, or a comma-joined DDC list.
		switch ( nonAutoListOfDDCsMethod )
		{
			case OuBaseFarm:
				currentNonAutoValues = m_InformationManager.getOrganizationalUnitGuid();
				break;
				
			case RegistryBasedFarm:
				// This call also removes the head group from m_GroupsOfListOfDDCs, loading the
				// hard-coded groups first if the queue is empty.
				final List<String> lclListOfDdcs = singleSetOfListOfDdcs();
				if ( lclListOfDdcs != null && lclListOfDdcs.size() > 0 )
				{
					currentNonAutoValues = StringUtils.join( lclListOfDdcs, "," );
				}
				break;

			case IniFileListOfDDCs:
				final List<String> iniFileListOfDDCs = m_InformationManager.getProcessIniFileListOfDDCs();
				if ( iniFileListOfDDCs != null && iniFileListOfDDCs.size() > 0 )
				{
					currentNonAutoValues = StringUtils.join( iniFileListOfDDCs, "," );
				}
				break;
				
			default:
				break;
		}

		// An empty current value never rejects the restore. The compare ignores case, so
		// "DDC1,ddc2" matches a saved "ddc1,DDC2".
		if ( ! StringUtils.isEmpty( currentNonAutoValues ) && ! currentNonAutoValues.equalsIgnoreCase( nonAutoListOfDdcsOrOU ) )
		{
			// Commas become spaces because singleSetOfListOfDdcs splits groups on spaces; for
			// example, saved "a,b" against current "c,d" returns false and queues "c d" at the
			// head.
			restoreResult = false; // changes in values may invalidate Auto list
			// Put the current values at the front of the groups of DDCs so they are used next
			m_GroupsOfListOfDDCs.add( 0, currentNonAutoValues.replace( ',', ' ' ) );

			Log.trace( 
				String.format(
					"SiteDiscoveryManager.RestoreListOfDDCsListOfSids: IGNORING Auto-List-Of-DDCs, use changed method: %s, DDCs: %s, Org DDCs: %s",
					nonAutoListOfDDCsMethod, currentNonAutoValues, nonAutoListOfDdcsOrOU ) );
		}
		
		Log.trace( "SiteDiscoveryManager.RestoreListOfDDCsListOfSids: Exit" );
		
		return restoreResult;
	}

	/**
	 * Reads the saved file and fills all four outputs; they default to null, null, "" and
	 * NoDiscovery so callers see defined values when the file is missing or unreadable. It returns
	 * true only when at least one group was read and there are no more groups than SIDs.
	 */
	private boolean restoreListOfDDCsListOfSids(
		final RefSupport<List<List<String>>> groupsOfDDCs, 
		final RefSupport<List<String>> listIfSids,
		final RefSupport<String> nonAutoListOfDdcsOrOU,
		final RefSupport<FarmDiscoveryMethod> nonAutoListOfDDCsMethod)
	{
		Log.trace( "SiteDiscoveryManager.RestoreListOfDDCsListOfSids: Enter" );
		
		boolean restoreResult = false;
		groupsOfDDCs.setValue(null);
		listIfSids.setValue(null);
		nonAutoListOfDdcsOrOU.setValue("");
		nonAutoListOfDDCsMethod.setValue(FarmDiscoveryMethod.NoDiscovery);
		
		try
		{
			final File savedListOfFile = new File( m_InformationManager.getPersistentDataLocation(), getSavedListsFileName() );
			final String savedListOfFileName = savedListOfFile.toString();  // Load in the saved list file...
			
			Log.trace( String.format( "SiteDiscoveryManager.RestoreListOfDDCsListOfSids: Using persisted data from: '%s'", savedListOfFileName ) );

			if ( savedListOfFile.exists() && ! savedListOfFile.isDirectory() )
			{
				try
				{
					try (
							final InputStream savedListOfFileInputStream = new FileInputStream( savedListOfFileName );
							final InputStream savedListOfFileInputBuffer = new BufferedInputStream( savedListOfFileInputStream );
							final XMLDecoder savedListOfFileObjectDecoder = new XMLDecoder( savedListOfFileInputBuffer );
						) 
					{
						// A file holding some other type fails this cast with a
						// ClassCastException, which the outer RuntimeException handler logs.
						final SiteDiscoveryAutoListOfDdcsListOfSids listOfDDcsListOfSids = (SiteDiscoveryAutoListOfDdcsListOfSids)savedListOfFileObjectDecoder.readObject();
						
						if ( listOfDDcsListOfSids != null )
						{
							// Called on the decoded object before any of its getters are read.
							listOfDDcsListOfSids.updateLists();
							groupsOfDDCs.setValue(listOfDDcsListOfSids.getGroupsOfDDCs());
							listIfSids.setValue(listOfDDcsListOfSids.getListOfSids());
							nonAutoListOfDdcsOrOU.setValue(listOfDDcsListOfSids.getNonAutoListOfDDCsOrOu());
							nonAutoListOfDDCsMethod.setValue(listOfDDcsListOfSids.getNonAutoListOfDDCsMethod());
	
							// The check counts groups, not individual DDCs, against the SIDs; for
							// example, two groups of three DDCs each pass with two SIDs.
							if ( groupsOfDDCs.getValue().size() > 0 && groupsOfDDCs.getValue().size() <= listIfSids.getValue().size() )
							{
								restoreResult = true;
							}
						}
						else
						{
							Log.error( "SiteDiscoveryManager.RestoreListOfDDCsListOfSids: Failed to read in saved list of DDCs and saved list of SIDs. XMLDecoder.readObject() returned null." );							
						}
					}
				}
				catch ( final ArrayIndexOutOfBoundsException ex )
				{
					Log.error( String.format( "SiteDiscoveryManager.RestoreListOfDDCsListOfSids: Failed to read in saved list of DDCs and saved list of SIDs. Error: %s", ex.getMessage() ) );
					Log.debug( "Exception: ", ex );
				}
				catch ( final IOException ex )
				{
					Log.error( String.format( "SiteDiscoveryManager.RestoreListOfDDCsListOfSids: Failed due to IO Exception: %s.", ex.getMessage() ) );
					Log.debug( "Exception: ", ex );
				}
			}
		}
		catch ( final RuntimeException ex )
		{
			Log.error( String.format( "SiteDiscoveryManager.RestoreListOfDDCsListOfSids: Failed. Error: %s", ex.getMessage() ) );
			Log.debug( "Exception: ", ex );
		}
		
		Log.trace( "SiteDiscoveryManager.RestoreListOfDDCsListOfSids: Exit" );
		
		return restoreResult;
	}

	/**
	 * A file that is already missing is not an error; only real IO failures are logged.
	 */
	public void removePersistListOfDDCsListOfSids()
	{
		try
		{
			Files.deleteIfExists( Paths.get( m_InformationManager.getPersistentDataLocation(), getSavedListsFileName() ) );
		}
		catch ( final IOException ex )
		{
			Log.error( String.format( "SiteDiscoveryManager.RemovePersistListOfDDCsListOfSids: Failed due to IO Exception. Error: %s.", ex.getMessage() ) );
			Log.debug( "Exception: ", ex );
		}
	}
	
	/**
	 * Saves the current provider into originalProvider, then replaces it with a new registry-based
	 * provider whose farm is initialized with these DDCs and SIDs and the CNAME lookup setting.
	 */
	private void processListOfDDCs(		
		final List<String> ddcs, 
		final List<String> ddcSids, 
		final RefSupport<IADSupportProvider> provider, 
		final RefSupport<IADSupportProvider> originalProvider )
	{
		Log.trace(
			String.format(
				"SiteDiscoveryManager.ProcessListOfDDCs: found hard-coded list of DDCs: %s, %s",
				ddcs.size(),
				StringUtils.join( ddcs, "," ) ) );

		originalProvider.setValue( provider.getValue() );
		// The farm of the new provider is cast to the registry-based farm type so it can be
		// initialized with the lists.
		provider.setValue( ADSupport.createVdaRegistryBasedProvider() );

		((VdaRegistryBasedFarm)provider.getValue().getFarm()).initialize( ddcs, ddcSids, m_InformationManager.getUseCnameLookup() );
	}

	/**
	 * Resolves each endpoint's host, picks one address per host, and records both in the
	 * host-entry map. It returns the human-readable summary and reports hosts whose lookup failed
	 * through badControllersOutput.
	 */
	private String constructAndResolveRegistrarNames( final Iterable<String> endpointAddresses, final RefSupport<List<String>> badControllersOutput )
	{
		final List<String> badControllers = new ArrayList<String>();
		
		Log.trace( "SiteDiscoveryManager.ConstructAndResolveRegistrarNames: Entry" );
		
		final RefSupport<String> ipv6SubnetMaskRef = new RefSupport<String>();
		// The IPv6 setting also fills the subnet mask used to choose among IPv6 addresses.
		final boolean useIpv6Registration = m_InformationManager.queryIpv6Settings(ipv6SubnetMaskRef);
		String ipv6SubnetMask = ipv6SubnetMaskRef.getValue();

		// Resolve the IP addresses of all controllers in parallel.
		final StringBuilder registrars = new StringBuilder();

		// Both start at zero, and stay zero in IPv6 mode, which determineCorrectIpAddress treats
		// as having no primary IPv4 to match.
		final RefSupport<Integer> primaryIpv4AsIntRef = new RefSupport<Integer>(0);
		final RefSupport<Integer> primaryIpv4MaskAsIntRef = new RefSupport<Integer>(0);
		
		if ( !useIpv6Registration )
		{
			getPrimaryIPv4AndMask( primaryIpv4AsIntRef, primaryIpv4MaskAsIntRef );
		}

		// The operations share badControllers, the host-entry map and the registrars builder, so
		// each is locked around its use; summary entries are appended as each operation completes,
		// so their order need not match the input.
		Parallel.ForEach(
			endpointAddresses,
			new Parallel.Operation<String>()
			{
				@Override
				public void perform( final String endpointAddress )
				{
					String ipAddress = null;
					String hostName = null;

					try
					{
						final URI endpointUri = new URI( endpointAddress );
						hostName = endpointUri.getHost();
						
						final InetAddress[] ipHostEntry = getAllIpAddressesForHostName( hostName );
						// Null means the lookup threw, so only those hosts are added to
						// badControllers. A malformed URI is audited as bad but not added to that
						// list.
						if ( ipHostEntry != null )
						{
							ipAddress = determineCorrectIpAddress( ipHostEntry, useIpv6Registration, ipv6SubnetMask, primaryIpv4AsIntRef.getValue(), primaryIpv4MaskAsIntRef.getValue() );
							Log.trace( 
								String.format(
									"SiteDiscoveryManager.ConstructAndResolveRegistrarNames: Using IP Addresses; IP %s, Hostname %s, m_UseIpv6Registration = %s",
									ipAddress, hostName, useIpv6Registration ) );
	
							BrokerAndAgentAuditLogging.BrokerAgentLogging.LogDiscoveredController( hostName, ipAddress, useIpv6Registration );
							
							Log.trace( String.format( "SiteDiscoveryManager.ConstructAndResolveRegistrarNames: BrokerAgent.Controller.Good#%s#%s", hostName, useIpv6Registration ) );
						}
						else 
						{
							synchronized( badControllers )
							{
								badControllers.add( hostName );
							}
							
							BrokerAndAgentAuditLogging.BrokerAgentLogging.LogDiscoveredBadController( hostName, useIpv6Registration );
							Log.trace( String.format( "SiteDiscoveryManager.ConstructAndResolveRegistrarNames: BrokerAgent.Controller.Bad#%s#%s", hostName, useIpv6Registration ) );
						}
					}
					catch ( final URISyntaxException e )
					{
						BrokerAndAgentAuditLogging.BrokerAgentLogging.LogDiscoveredBadController( endpointAddress, useIpv6Registration );
						Log.error( 
							String.format( 
								"SiteDiscoveryManager.ConstructAndResolveRegistrarNames: The endpoint address '%s' is not a valid uri. Error: %s.",
								endpointAddress, e.getMessage() ) );
						Log.debug( "Exception: ", e );
					}
					finally
					{
						if ( StringUtils.isEmpty( hostName ) )
						{
							hostName = UnknownAddress;
						}
						
						if ( StringUtils.isEmpty( ipAddress ) )
						{
							ipAddress = UnknownIpAddress;
						}
					}

					synchronized ( m_HostEntryByEndpointAddress )
					{
						// An existing entry, such as one made by findRegistrarHostEntry, is
						// updated in place so holders of that object see the new values.
						RegistrarHostEntry hostEntry = m_HostEntryByEndpointAddress.get( endpointAddress );
						if ( hostEntry != null )
						{
							hostEntry.setHostName( hostName );
							hostEntry.setIPAddress( ipAddress );
						}
						else
						{
							hostEntry = new RegistrarHostEntry( hostName, ipAddress );
						}
						
						m_HostEntryByEndpointAddress.put( endpointAddress, hostEntry );
					}

					synchronized ( registrars )
					{
						if ( registrars.length() > 0 )
						{
							registrars.append( ", " );
						}

						registrars.append( hostName );
						registrars.append( " (" );
						registrars.append( ipAddress );
						registrars.append( ")" );
					}
				}
			});

		badControllersOutput.setValue(badControllers);
		Log.trace( 
			String.format(
				"SiteDiscoveryManager.ConstructAndResolveRegistrarNames: Exit with '%s'",
				registrars.toString() ) );

		return registrars.toString();
	}

	/**
	 * Returns null instead of throwing when the host is unknown or the lookup is refused, so
	 * callers treat null as a bad controller.
	 */
	private InetAddress[] getAllIpAddressesForHostName( final String hostName )
	{
		InetAddress[] inetAddress = null;
		
		try
		{
			inetAddress = InetAddress.getAllByName( hostName );
		}
		catch ( final UnknownHostException ex )
		{
			Log.error(
				String.format(
					"SiteDiscoveryManager.GetAllIpAddressesForHostName: UnknownHostException when trying to get IP address of host '%s'. Error: %s",
					hostName, ex.getMessage()) );
			Log.debug( "Exception: ", ex );
			
			// Reset the network resolver configuration
			Log.trace( "SiteDiscoveryManager.GetAllIpAddressesForHostName: Resetting network resolver configuration" );
			// After a failed lookup the thread's network resolver configuration is reset through
			// the stack manager.
			m_InformationManager.getStackManager().resetThreadNetworkResolverConf();
		}
		catch ( final SecurityException ex )
		{
			Log.error(
				String.format(
					"SiteDiscoveryManager.GetAllIpAddressesForHostName: SecurityException when trying to get IP address of host '%s'. Error: %s",
					hostName, ex.getMessage() ) );
			Log.debug( "Exception: ", ex );
		}
		
		return inetAddress;
	}
	
	/**
	 * Chooses one address from a host's lookup results. It returns an empty string when nothing
	 * fits, which the caller turns into the unknown-IP placeholder.
	 */
	private static String determineCorrectIpAddress( final InetAddress[] ipHostEntry, final boolean useIpv6Registration, final String ipv6SubnetMask,
			final int primaryIpv4AsInt, final int primaryIpv4MaskAsInt )
	{
		// Determine correct IP address to use.
		// For IPv6, multicast, site local, Teredo and loopback addresses are skipped; ULA and link local addresses are fallbacks.
		// For IPv4, the address matching the primary IPv4 subnet is preferred.

		String useThisIpAddress = "";
		// Fallback holders for the IPv6 path: the first ULA-style address and the last link-local
		// address seen are used only if no preferred address turns up.
		String globalIpv6Address = "";
		String ulaIpv6Address = "";
		String linkLLocalIpv6Address = "";

		for ( final InetAddress inetAddress : ipHostEntry )
		{
			Log.trace(
				String.format(
					"SiteDiscoveryManager.DetermineCorrectIpAddress: LOOP through IP Addresses; find IP %s --; m_UseIpv6Registration = %s, m_Ipv6SubnetMask = %s",
					inetAddress.toString(), useIpv6Registration, ipv6SubnetMask ) );
			
			final boolean isLoopbackAddress = inetAddress.isLoopbackAddress();

			if ( useIpv6Registration )
			{
				// In IPv6 mode, IPv4 results are ignored entirely.
				if ( ! ( inetAddress instanceof Inet6Address ) )
				{
					continue;
				}
				
				// Detected by the textual prefix of the host address instead of by parsing the
				// address bytes.
				final boolean isIPv6Teredo = StringUtils.startsWithAny( inetAddress.getHostAddress(), new String[]{"2001::", "2001:0:", "2001:0000:"} );
				Log.trace( 
					String.format(
						"SiteDiscoveryManager.DetermineCorrectIpAddress:: IsIPv6LinkLocal %s, IsIPv6Multicast %s, IsIPv6SiteLocal %s, IsIPv6Teredo %b, ScopeId %s ",
						inetAddress.isLinkLocalAddress(),
						inetAddress.isMulticastAddress(),
						inetAddress.isSiteLocalAddress(),
						isIPv6Teredo,
						((Inet6Address)inetAddress).getScopeId()));

				final String ipAddress = inetAddress.getHostAddress();

				// With no mask configured, a global unicast address wins at once, and ULA and
				// link-local addresses are held back as fallbacks.
				if ( StringUtils.isEmpty( ipv6SubnetMask ) )
				{
					if ( inetAddress.isLinkLocalAddress() )
					{
						// Link local address is only used as the last fallback
						linkLLocalIpv6Address = ipAddress;
					}
					else if ( !inetAddress.isMulticastAddress() && !inetAddress.isSiteLocalAddress() && !isIPv6Teredo && !isLoopbackAddress	)
					{
						// Addresses starting with 'f' (ULA) are kept as a fallback
						if ( ipAddress.substring( 0, 1 ).equalsIgnoreCase( "f" ) )
						{
							// Only the first address whose text starts with 'f' is kept;
							// link-local and multicast ones never reach here because they are
							// filtered above.
							if ( StringUtils.isEmpty( ulaIpv6Address ) )
							{
								ulaIpv6Address = ipAddress;
							}
						}
						else
						{
							// The bytes are signed, so the shift yields 1 only for first bytes
							// 0x20 to 0x3F; for example, 0x20 >> 5 is 1, while 0xFE is negative
							// and does not match.
							final byte[] addressBytes = inetAddress.getAddress();
							// global unicast (2000::/3)
							if ( StringUtils.isEmpty( globalIpv6Address ) && (addressBytes[0] >> 5) == 1 )
							{
								useThisIpAddress = ipAddress;
								break;
							}
						}
					}
				}
				else
				{
					// With a mask configured, only an address inside that subnet is accepted, and
					// no fallbacks are recorded, so no match leaves the result empty.
					if ( AgentCommon.isIpv6WithinSubnetMask( ipAddress, ipv6SubnetMask ) )
					{
						useThisIpAddress = ipAddress;
						break;
					}
				}
			}
			else
			{
				if ( inetAddress instanceof Inet4Address )
				{
					// Each IPv4 address overwrites the candidate, so if none matches the primary
					// subnet, the last IPv4 address is returned.
					useThisIpAddress = inetAddress.getHostAddress();

					if ( (0 == primaryIpv4AsInt || 0 == primaryIpv4MaskAsInt ) ||	// primary IPv4 details are unavailable ; use current and exit loop
							((primaryIpv4AsInt ^ convertAddressBytesToInt( inetAddress.getAddress() ) ) & primaryIpv4MaskAsInt) == 0	) // current IPv4 matches primary IPv4 details; use current and exit loop
					{
						Log.trace(
							String.format(
								0 == primaryIpv4AsInt || 0 == primaryIpv4MaskAsInt ?
										"SiteDiscoveryManager.DetermineCorrectIpAddress: Returning the first network interface (%s) as the primary IPv4 IP/mask was not found." :
										"SiteDiscoveryManager.DetermineCorrectIpAddress: Returning %s as it matches the primary IPv4 address of the current VDA",
								useThisIpAddress ) );

						break;
					}
				}
			}
		}

		// The fallbacks apply only in IPv6 mode; ULA is preferred over link-local.
		if ( useIpv6Registration && StringUtils.isEmpty( useThisIpAddress ) )
		{
			if ( !StringUtils.isEmpty( ulaIpv6Address ) )
			{
				useThisIpAddress = ulaIpv6Address;
			}
			else if ( !StringUtils.isEmpty( linkLLocalIpv6Address ) )
			{
				useThisIpAddress = linkLLocalIpv6Address;
			}
		}

		return useThisIpAddress;
	}

	/**
	 * Finds the agent's own IPv4 address and mask: first from the configured preferred interface,
	 * then from the first suitable interface. If neither works, both outputs stay zero, meaning no
	 * subnet preference.
	 */
	private void getPrimaryIPv4AndMask( final RefSupport<Integer> primaryIPv4AsInt, final RefSupport<Integer> primaryIPv4MaskAsInt )
	{
		primaryIPv4AsInt.setValue(0);
		primaryIPv4MaskAsInt.setValue(0);
		
		final String preferredNetworkInterfaceName = m_InformationManager.getPrimaryNetworkInterface();
		
		if ( !StringUtils.isEmpty( preferredNetworkInterfaceName ) )
		{
			try
			{
				final NetworkInterface preferredNetworkInterface = NetworkInterface.getByName( preferredNetworkInterfaceName );
				if ( preferredNetworkInterface == null )
				{
					Log.error(
							String.format(
									"SiteDiscoveryManager.GetPrimaryIPv4AndMask: The preferred network interface '%s' could not be found. An attempt will be made to select a suitable interface from all available interfaces.",
									preferredNetworkInterfaceName ) );
				}
				else
				{
					// Returns as soon as the preferred interface provides an address, so the scan
					// of all interfaces runs only when that fails.
					if ( getIpv4AndMaskFromNetworkInterface( preferredNetworkInterface, primaryIPv4AsInt, primaryIPv4MaskAsInt ) )
					{
						return;
					}
					
					Log.error(
							String.format(
									"SiteDiscoveryManager.GetPrimaryIPv4AndMask: The preferred network interface '%s' is not appropriate. An attempt will be made to select a suitable interface from all available interfaces.",
									preferredNetworkInterfaceName ) );
				}
			}
			catch ( final SocketException ex )
			{
				Log.error(
						String.format(
								"SiteDiscoveryManager.GetPrimaryIPv4AndMask: Could not get preferred VDA network interface using name '%s', error: '%s'. An attempt will be made to select a suitable interface from all available interfaces",
								preferredNetworkInterfaceName, ex.getMessage() ) );
				Log.debug( ex );
			}
		}
		
		try
		{
			// Getting the primary network interface has not worked - so get the first appropriate network interface
			Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
			// A null enumeration means there are no interfaces at all; the outputs stay zero.
			if ( networkInterfaces == null )
			{
				Log.trace( "SiteDiscoveryManager.GetPrimaryIPv4AndMask: Could not determine network interfaces; NetworkInterface.getNetworkInterfaces() returned null." );
				return;
			}
			else
			{
				// Interfaces are tried in the order the platform lists them, and the first
				// suitable one wins.
				for ( final NetworkInterface networkInterface : Collections.list( networkInterfaces ) )
				{
					if ( getIpv4AndMaskFromNetworkInterface(networkInterface, primaryIPv4AsInt, primaryIPv4MaskAsInt) )
					{
						return;
					}
				}
			}
		}
		catch ( final SocketException ex )
		{
			Log.trace( 
				String.format(
					"SiteDiscoveryManager.GetPrimaryIPv4AndMask: Could not get all network interfaces, error: '%s'",
					ex.getMessage() ) );

			Log.debug( ex );
		}

		Log.error( "SiteDiscoveryManager.GetPrimaryIPv4AndMask: Could not find an appropriate network interface." );
	}

	/**
	 * Accepts only an interface that is up, not loopback and not point-to-point. It takes the
	 * first non-multicast IPv4 address on it and returns false if the interface has none or its
	 * state cannot be read.
	 */
	private boolean getIpv4AndMaskFromNetworkInterface(
			final NetworkInterface networkInterface,
			final RefSupport<Integer> iPv4AsInt,
			final RefSupport<Integer> iPv4MaskAsInt )
	{
		try
		{
			if ( networkInterface.isUp() &&
					!networkInterface.isLoopback() &&
					!networkInterface.isPointToPoint()	)
			{
				for ( final InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses() )
				{
					final InetAddress inetAddress = interfaceAddress.getAddress();
					if ( inetAddress instanceof Inet4Address	&&
							!inetAddress.isMulticastAddress() )
					{
						Log.trace( 
								String.format(
										"SiteDiscoveryManager.GetIpv4AndMaskFromNetworkInterface: The selected network interface '%s' is using IPAddress '%s' and subnet mask '%d'",
										networkInterface.getName(),
										inetAddress.getHostAddress(),
										interfaceAddress.getNetworkPrefixLength() ) );
						
						iPv4AsInt.setValue(convertAddressBytesToInt( inetAddress.getAddress() ));
						iPv4MaskAsInt.setValue(-1 << (32 - interfaceAddress.getNetworkPrefixLength()));
						return true;
					}
				}
			}
		}
		catch ( final SocketException ex )
		{
			Log.error( 
				String.format(
					"SiteDiscoveryManager.GetIpv4AndMaskFromNetworkInterface: Unable to determine network interface characteristics, error '%s'",
					ex.getMessage() ) );
			Log.debug( ex );
		}
		
		return false;
	}
	
	private static int convertAddressBytesToInt( final byte[] addressAsBytes )
	{
		int addressAsInt = 0;

		for ( int i = 0; i < addressAsBytes.length; ++i )
		{
			// Each byte is masked with 0xFF because Java bytes are signed; without it, 192 would
			// widen to a negative int and overwrite the higher bits.
			addressAsInt <<= 8;
			addressAsInt |= addressAsBytes[i] & 0xFF;
		}
		
		return addressAsInt;
	}
	
	/**
	 * Clearing both queues makes the next pass reload the hard-coded groups and refill the auto
	 * groups from the saved file.
	 */
	public void emptyGroupsOfListOfDdcs()
	{
		m_GroupsOfListOfDDCs.clear();
		m_autoGroupOfDDCs.clear();
	}

	/**
	 * Counts only the groups still waiting; the group in use was already removed.
	 */
	public int getNumberGroupsOfListOfDdcs()
	{
		return m_GroupsOfListOfDDCs.size();
	}

	/**
	 * Returns the next hard-coded group as an unmodifiable list of host names, or null when none
	 * is configured or an error occurs. It loads the queue from the hard-coded setting only when
	 * the queue is empty.
	 */
	private List<String> singleSetOfListOfDdcs()
	{
		List<String> hardCodedControllers = null;
		
		try
		{
			Log.trace( "SiteDiscoveryManager.SingleSetOfListOfDdcs: Entry" );
			
			if ( m_GroupsOfListOfDDCs.size() == 0 )
			{
				Log.trace( "SiteDiscoveryManager.SingleSetOfListOfDdcs: m_GroupsOfListOfDDCs is empty. Get hardcoded controllers." );
				final String ddcs = m_InformationManager.getHardCodedControllers();
				
				if ( !StringUtils.isEmpty( ddcs ) )
				{
					// Parentheses separate groups: "(a b)(c)" splits into "", "a b", "", "c", and
					// the blank pieces are dropped; a value with no parentheses, such as "a b",
					// becomes one group.
					final Pattern p = Pattern.compile( "\\(|\\)" );
					final String[] listOfDDCs = p.split( ddcs );
					
					for ( final String thisListOfDDCs : listOfDDCs )
					{
						if ( !StringUtils.isEmpty( thisListOfDDCs.trim() ) && !thisListOfDDCs.contains( "(" ) && !thisListOfDDCs.contains( ")" ) )
						{
							m_GroupsOfListOfDDCs.add( thisListOfDDCs );
							Log.trace( 
								String.format( "SiteDiscoveryManager.SingleSetOfListOfDdcs: ListOfDDCs: %s", thisListOfDDCs ) );
						}
					}
				}
			}

			if ( m_GroupsOfListOfDDCs.size() > 0 )
			{
				// Takes the head group and splits it on single spaces, so "a b" yields [a, b].
				final String localDdcList = m_GroupsOfListOfDDCs.get(0);
				m_GroupsOfListOfDDCs.remove( localDdcList );
				final String[] ddcList = localDdcList.split( " " );
				hardCodedControllers = Collections.unmodifiableList( Arrays.asList( ddcList ) );
			}
		}
		catch ( final Exception ex )
		{
			Log.error( 
				String.format( "SiteDiscoveryManager.SingleSetOfListOfDdcs: Error: %s", ex.getMessage() ) );
			Log.debug( "Exception: ", ex );
		}

		Log.trace( 
				String.format( 
					"SiteDiscoveryManager.SingleSetOfListOfDdcs: Exit, Controllers: %s",
					hardCodedControllers != null ? StringUtils.join( hardCodedControllers, "," ) : "" ) );

		return hardCodedControllers;
	}
	
	/**
	 * Returns the head auto group. When the auto queue is empty, the restored groups become the
	 * queue itself, so removing the head also changes that list; restore succeeds only with at
	 * least one group, so the queue is never empty here.
	 */
	private List<String> singleSetOfAutoUpdateListOfDDCs( final List<List<String>> groupsOfDDCs )
	{
		if ( m_autoGroupOfDDCs == null || m_autoGroupOfDDCs.isEmpty() )
		{
			m_autoGroupOfDDCs = groupsOfDDCs;
		}
 
		final List<String> result = Collections.unmodifiableList( m_autoGroupOfDDCs.get( 0 ) );
		
		m_autoGroupOfDDCs.remove(0);
		
		return result;
	}

	/**
	 * Like getNumberGroupsOfListOfDdcs, this counts only the auto groups not yet taken.
	 */
	public int getNumberOfGroupsOfAutoListOfDdcs()
	{
		return m_autoGroupOfDDCs.size();
	}
	
	/**
	 * Delegates to the authorization manager of the current farm and denies access while none has
	 * been set.
	 */
	@Override
	protected boolean checkAccessCore( final SecurityContext operationContext )
	{
		boolean accessAuthorized = false;
		
		if ( m_ServiceAuthorizationManager != null )
		{
			accessAuthorized = m_ServiceAuthorizationManager.checkAccess( operationContext );
		}

		return accessAuthorized;
	}
}
