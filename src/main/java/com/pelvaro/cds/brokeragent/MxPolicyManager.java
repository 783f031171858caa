package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.LDAPProxyForPolicy;
import com.pelvaro.cds.common.MsCabinetUtils;
import com.pelvaro.cds.common.Registry;
import com.pelvaro.cds.ipcclient.Client;
import com.pelvaro.cds.protocol.constants.CbpConstants;
import com.pelvaro.cds.protocol.worker.configuration.PolicyDefinition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.GroupPrincipal;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.UserPrincipalLookupService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Applies policies sent by the controller. It keeps <id>.gpf files and GroupPolicyValues.xml in
 * the persistent data location and mirrors them as PrivateGPOs registry entries. It also writes
 * machine and per-session filter evidence under the Policy key and triggers evaluation.
 */
public class MxPolicyManager implements IMxPolicyManager {
  /** static logger object */
  private static final Logger Log = Logger.getLogger(MxPolicyManager.class);

  static private final UUID UUID_EMPTY = new UUID(0, 0);

  /**
   * Thrown by processMultipleMxPolicies when a file or registry step fails. Being unchecked, it
   * passes out of processMxPolicy without a throws clause.
   */
  public static class MxPolicyManagerException extends RuntimeException {
    private static final long serialVersionUID = -7222661777602786725L;

    public MxPolicyManagerException(String exceptionMessage) {
      super(exceptionMessage);
    }
  }

  /**
   * JAXB root of the saved GroupPolicyValues.xml. The public getter and setter expose the map as
   * the bound property, and JAXB needs the no-arg constructor.
   */
  @XmlRootElement(name = "AgentPolicyDefinitions")
  private static class AgentPolicyDefinitionMap {
    private HashMap<UUID, AgentPolicyDefinition> agentPolicyDefinitionMap;

    public AgentPolicyDefinitionMap() {
      agentPolicyDefinitionMap = new HashMap<UUID, AgentPolicyDefinition>();
    }

    public HashMap<UUID, AgentPolicyDefinition> getAgentPolicyDefinitionMap() {
      return agentPolicyDefinitionMap;
    }

    public void setAgentPolicyDefinitionMap(
        HashMap<UUID, AgentPolicyDefinition> agentPolicyDefinitionMap) {
      this.agentPolicyDefinitionMap = agentPolicyDefinitionMap;
    }
  }

  /**
   * Serialized by JAXB through its getters and setters, so renaming a property changes the saved
   * file format. Policy bytes are copied on every get and set, so callers never share the stored
   * array. During an update agentAction moves from Delete, Unchanged or Add to Done.
   */
  public static class AgentPolicyDefinition {
    private UUID id;
    private String name;
    private byte[] policyData;
    private int priority;
    private AgentPolicyScope scope;
    private AgentPolicyAction agentAction; // Used here for restore

    public UUID getId() {
      return id;
    }

    public void setId(UUID id) {
      this.id = id;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public byte[] getPolicyData() {
      return policyData != null ? policyData.clone() : null;
    }

    public void setPolicyData(byte[] policyData) {
      this.policyData = policyData != null ? policyData.clone() : null;
    }

    public int getPriority() {
      return priority;
    }

    public void setPriority(int priority) {
      this.priority = priority;
    }

    public AgentPolicyScope getScope() {
      return scope;
    }

    public void setScope(AgentPolicyScope scope) {
      this.scope = scope;
    }

    public AgentPolicyAction getAgentAction() {
      return agentAction;
    }

    public void setAgentAction(AgentPolicyAction agentAction) {
      this.agentAction = agentAction;
    }

    /**
     * Required by JAXB to recreate definitions from the saved file.
     */
    public AgentPolicyDefinition() {}

    public AgentPolicyDefinition(
        UUID id, String name, byte[] policyData, int priority) {
      this.setId(id);
      this.setName(name);
      this.setPolicyData(policyData);
      this.setPriority(priority);
    }
  }

  /**
   * The constant name, via toString, goes into the registry Scope value and the saved file, so
   * renaming a constant changes stored data.
   */
  public enum AgentPolicyScope {
    Computer(0),
    User(1),
    Both(2);

    private int value;

    private AgentPolicyScope(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  };

  /**
   * Stored in the saved file by constant name. Restore compares against Done, so renaming Done
   * stops previously saved policies from being registered.
   */
  public enum AgentPolicyAction {
    Add(0),
    Unchanged(1),
    Delete(2),
    Done(3);

    private int value;

    private AgentPolicyAction(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  private final String PolicyInputValuesTag = "PolicyInputValues";
  private final String AgFarmNameTag = "Citrix.FarmName";
  private final String AgConditionTag = "Citrix.Condition";
  private final String AgProductTag = "Citrix.SessionProductType";
  private final String AgProductName = "MSAM";
  private final String MGroupPolicyFileName = "GroupPolicyValues.xml";
  private final String PrivateGposPath = "Path";
  private final String PrivateGposFormat = "Format";
  private final String PrivateGposScope = "Scope";
  private final String PrivateGposId = "Id";
  private final String Priority = "Priority";
  /**
   * Policy files are named <policy id>.gpf inside the persistent data location.
   */
  private final String PolicyFileExtension = ".gpf";
  private final String PrivateGpos = "PrivateGPOs";
  /**
   * Group given to User-scope policy files.
   */
  private final String CTXADM_GROUP = "ctxadm";

  // The following fields are used to preserve state between the MxServer /
  // MxAgent conversation and the CE-triggered policy evaluation.
  private final Object m_PolicyAccessLock = new Object();
  /**
   * Guards the four m_Saved fields. processMxPolicy takes it inside m_PolicyAccessLock and
   * processUserEvidenceValues takes it alone. No shown path takes the two locks in the opposite
   * order.
   */
  private final Object m_MachinePolicyEvidenceAccessLock = new Object();

  private final IInformationManager m_InformationManager;
  /**
   * These stay null until the first processed CBPv1_5 message. Null values are skipped when
   * written, so sessions handled before then get no machine values in their key.
   */
  private String m_SavedVdaParentOUGuid;
  private String m_SavedDesktopKind;
  private String m_SavedDesktopTypeUuid;
  private String[] m_SavedDesktopTags;


  /**
   * Constructs a new MxPolicyManager instance.
   *
   * @param informationManager  An instance of IInformationManager.
   */
  public MxPolicyManager(IInformationManager informationManager) {
    this.m_InformationManager = informationManager;
  }

  /**
   * Sends a message to trigger a client computer policy evaluation.
   */
  @Override
  public void triggerPolicyEvaluation() {
    // Launches an LDAP proxy. This is only needed if the VDA is configured to work with CMS.
    // This proxy is only launched while a policy evaluation is underway.
    LDAPProxyForPolicy.startLDAPServer();

    Log.info("[VDA POLICY]: Trigger machine policy evaluation.");

    // Trigger machine policy evaluation
    Client client = new Client(
        "/var/xdl/.policyserver",
        "citrix_policy_service_security_check_string:-1");

    // Send a message to Policy Service to trigger evaluation.
    client.start();
  }

  /**
   * Purges all the cached information from Policy subkey.
   *
   * @param policyKey The Citrix key that contains Policy subkeys.
   */
  private void purgeMachineFilterInputValues(IRegistryKey policyKey) {
    Log.trace("MxPolicyManager.PurgeMachineFilterInputValues: entry");
    final String PolicyInputValuesSubkeyName = "PolicyInputValues";

    // Nothing is purged when the Machine subkey cannot be opened. A failed delete is logged at
    // trace, and the key is closed either way.
    IRegistryKey subPolicyKey = policyKey.openSubkey("Machine", true);
    if (subPolicyKey != null) {
      try {
        subPolicyKey.deleteSubkeyTree(PolicyInputValuesSubkeyName, true);
      } catch (RuntimeException e) {
        Log.trace(String.format("MxPolicyManager.PurgeMachineFilterInputValues: Failed to delete Machine policy subkey %s, error %s", PolicyInputValuesSubkeyName, e.getMessage()));
      } finally {
        subPolicyKey.close();
      }
    }
  }

  /**
   * Purges all the session information in Policy/Session/PolicyInputValues
   * for one session specified by the sessionStr parameter.
   *
   * @param policyKey The Citrix key that contains Policy subkeys.
   * @param sessionStr The specific session registry sub-key name.
   */
  private void purgeSessionFilterInputValues(IRegistryKey policyKey, String sessionStr) {
    Log.trace("MxPolicyManager.PurgeSessionFilterInputValues: entry");

    // Registry paths use / as separator; this resolves to Session/PolicyInputValues under
    // policyKey.
    String perUserPolicyEvidenceSubkeyName = String.format("%s/%s",
        "Session", PolicyInputValuesTag);
    IRegistryKey sessionKey = policyKey.openSubkey(perUserPolicyEvidenceSubkeyName, true);

    if (null != sessionKey) {
      try {
        sessionKey.deleteSubkeyTree(sessionStr, true);
      } catch (RuntimeException e) {
        Log.trace(String.format("[HDX POLICY]: MxPolicyManager.PurgeSessionFilterInputValues: Failed to delete per-user policy evidence subkey %s/%s, error %s",
            perUserPolicyEvidenceSubkeyName, sessionStr, e.getMessage()));
      } finally {
        sessionKey.close();
      }
    }
  }

  /**
   * This function writes a filter name and value to the registry.
   *
   * @param targetKey The parent key for the filter values.
   * @param name Name of the key/value pair.
   * @param value Value of the key/value pair.
   */
  @Override
  public void addPolicyFilterValues(IRegistryKey targetKey, String name, Object value) {
    try {
      // A null key, name or value is logged and skipped rather than thrown. Only
      // IllegalArgumentException is caught here; any other runtime exception from setValue reaches
      // the caller.
      if (targetKey != null && name != null && value != null) {
        targetKey.setValue(name, value);
        Log.trace(String.format("MxPolicyManager.AddPolicyFilterValues: name: %s, value: %s",
            name, (value instanceof String[]) ? Arrays.toString((String[]) value) : value));
      } else {
        Log.trace(String.format("MxPolicyManager.AddPolicyFilterValues: null parameter: key<%s>, name<%s>, value<%s>",
            (targetKey != null) ? targetKey.toString() : "",
            name,
            (value instanceof String[]) ? Arrays.toString((String[]) value) : value));
      }
    } catch (IllegalArgumentException e) {
      Log.trace(String.format("MxPolicyManager.AddPolicyFilterValues: Failed to add filter value. Error: %s", e.getMessage()));
      Log.debug("Exception: ", e);
    }
  }

  /**
   * Processes the Policy data object given by the Downstream message and saves
   * any supplied evidence to the registry.
   *
   * @param currentPolicyRuleVersion The value of CurrentPolicyRuleVersion supplied
   *                                 by the Downstream, if any, converted to a
   *                                 Integer instance.
   * @param policyRules              The Policy CAB file, as a byte array.
   * @param policies                 A list of AG PolicyDefinition objects.
   * @param vdaParentOUGuid          The VDA's parent OU GUID in string format.
   * @param desktopKind              The desktop kind string.
   * @param desktopTypeUuid          The desktop type UUID object.
   * @param desktopTags              An array of desktop tag name strings.
   */
  @Override
  public void processMxPolicy(Integer currentPolicyRuleVersion,
                              byte[] policyRules,
                              List<PolicyDefinition> policies,
                              String vdaParentOUGuid,
                              String desktopKind,
                              UUID desktopTypeUuid,
                              String[] desktopTags,
                              Iterable<String> controllerCapabilities) {
    // Determine if at least one policy was processed
    boolean policiesProcessed = false;

    // Save the supplied AG machine policy evidence.

    // Determine CBP version based on capabilities
    AgentCommon.CbpVersion cbpVersion = AgentCommon.CbpVersion.CBPv1;
    synchronized (m_PolicyAccessLock) {
      if (null != controllerCapabilities) {
        for (String capability : controllerCapabilities) {
          // Policies are applied only when the controller announces the CBP1_5 capability, matched
          // ignoring case. With any other capability set nothing is written and no evaluation is
          // triggered.
          if (StringUtils.equalsIgnoreCase(capability, CbpConstants.CbpCapability.CBP1_5.toString())) {
            cbpVersion = AgentCommon.CbpVersion.CBPv1_5;
            break;
          }
        }
      }

      if (cbpVersion == AgentCommon.CbpVersion.CBPv1_5) {
        // processMultipleMxPolicies returns true whenever it completes. Each CBPv1_5 message, even
        // one with an unchanged list, therefore rewrites the machine evidence and triggers an
        // evaluation.
        policiesProcessed = processMultipleMxPolicies(policies);
      } else {
        Log.error(String.format("[VDA POLICY]: MxPolicyManager.ProcessMxPolicy: No CurrentPolicyRuleVersion was given"
          + " (cbpVersion:%s, currentPolicyRuleVersion:%b %s",
          cbpVersion, currentPolicyRuleVersion != null, // null: NO-VALUE
          (currentPolicyRuleVersion != null) ? currentPolicyRuleVersion.toString() : "NO-VALUE"));
      }

      // desktopTypeUuid is dereferenced before the branch, so it must be non-null on every call.
      // desktopTags must be non-null whenever policies are processed, because it is cloned below.
      final String localDesktopTypeUuid = desktopTypeUuid.toString();
      if (policiesProcessed) {
        IRegistryKey policyKey = m_InformationManager.getRegistryKey().openSubkey(
            m_InformationManager.getRegistryPolicyName(), true /*writable*/);
        if (policyKey != null) {

          // Remove old machine filter data.
          purgeMachineFilterInputValues(policyKey);

          // Write evidence to the PolicyInputValues subkey.
          try {
            IRegistryKey machineEvidenceKey
                = policyKey.createSubkey("Machine");
            if (machineEvidenceKey != null) {
              try {
                IRegistryKey policyInputValuesKey
                    = machineEvidenceKey.createSubkey(PolicyInputValuesTag);
                if (policyInputValuesKey != null) {
                  // The four fields are replaced together under the evidence lock, so a session
                  // copying them in processUserEvidenceValues never sees a mix of old and new
                  // values. The tags are cloned so that later changes to the caller's array do not
                  // alter the saved evidence.
                  synchronized (m_MachinePolicyEvidenceAccessLock) {
                    // Save AG machine policy evidence for HDX sessions.
                    m_SavedVdaParentOUGuid = vdaParentOUGuid;
                    m_SavedDesktopKind = desktopKind;
                    m_SavedDesktopTypeUuid = localDesktopTypeUuid;
                    m_SavedDesktopTags = desktopTags.clone();
                  }
                  Log.info(String.format("[VDA POLICY]: Get machine filter evidence."));

                  // Write DesktopOU to the policy input values.
                  addPolicyFilterValues(policyInputValuesKey,
                                        "DesktopOU",
                                        m_SavedVdaParentOUGuid);

                  // Write DesktopKind to the policy input values.
                  addPolicyFilterValues(policyInputValuesKey,
                                        "DesktopKind",
                                        m_SavedDesktopKind);

                  // Write DesktopGroup to the policy input values.
                  addPolicyFilterValues(policyInputValuesKey,
                                        "DesktopGroup",
                                        m_SavedDesktopTypeUuid);

                  // Write DesktopTags to the policy input values.
                  addPolicyFilterValues(policyInputValuesKey,
                                        "DesktopTags",
                                        m_SavedDesktopTags);

                  policyInputValuesKey.close();
                }
              } catch (RuntimeException exPolicyInputValues) {
                Log.error(String.format("[VDA POLICY]: MxPolicyManager.ProcessMxPolicy: Error creating policy subkey %s", PolicyInputValuesTag));
                Log.debug("Exception: ", exPolicyInputValues);
              }
              machineEvidenceKey.close();
            }
          } catch (RuntimeException exPolicyMachineEvidence) {
            Log.error(String.format("[VDA POLICY]: MxPolicyManager.ProcessMxPolicy: Error creating policy subkey %s", "Machine"));
            Log.debug("Exception:", exPolicyMachineEvidence);
          }
          policyKey.close();
        }
      }
    }

    // If a new CAB or even just updated evidence was provided,
    // launch a Client to notify the CE.
    if (policiesProcessed) {
      // Runs outside m_PolicyAccessLock and only after the registry update; an exception above
      // skips it.
      triggerPolicyEvaluation();
    }

    Log.trace(String.format(
        "MxPolicyManager.ProcessMxPolicy: (Processed:%b, VdaOuGuid:%s,"
            + " Desktop Kind:%s, Desktop Type Uuid:%s, Desktop Tags:%s",
        policiesProcessed,
        vdaParentOUGuid,
        desktopKind,
        desktopTypeUuid,
        Arrays.toString(desktopTags)));
  }

  /**
   * This function processes the user evidence node and stores the
   * evidence in a registry subkey that is specific to the input session key.
   *
   * The code copies the machine-wide evidence saved before to the session-specific
   * key first, then handles the user evidence in document.
   *
   * @param document DOM document that contains PolicyInputValues.
   * @param sessionKey The session key UUID.
   * @return True if the pairs could be written. False otherwise.
   */
  @Override
  public boolean processUserEvidenceValues(Document document, UUID sessionKey) {
    // Returns false only for a session key equal to UUID_EMPTY or a runtime exception. A missing
    // Policy key, a null document, or a document without exactly one PolicyInputValues element
    // still returns true.
    boolean evidenceProcessResult = false;
    if (sessionKey.compareTo(UUID_EMPTY) != 0) {
      Log.trace(String.format("MxPolicyManager.ProcessUserEvidenceValues: Session Key %s", sessionKey));

      evidenceProcessResult = true;

      IRegistryKey policyKey = null;
      IRegistryKey policyEvidenceSessionKeyRegistry = null;
      try {
        policyKey = m_InformationManager.getRegistryKey().openSubkey(
            m_InformationManager.getRegistryPolicyName(), true);
        if (policyKey != null) {
          Log.trace(String.format(
              "Registry Key value:%d,%s",
              m_InformationManager.getPortNumber(),
              m_InformationManager.getRegistryPolicyName()));

          // Remove session key registry entries
          purgeSessionFilterInputValues(policyKey, sessionKey.toString());

          // Open /Policy/Session/PolicyInputValues/<sessionkey>
          policyEvidenceSessionKeyRegistry = createUserPolicyEvidenceRegistryKey(policyKey, sessionKey);
          if (policyEvidenceSessionKeyRegistry != null) {

            // Machine values are copied first and under the evidence lock, so a concurrent
            // processMxPolicy cannot change them midway.
            synchronized (m_MachinePolicyEvidenceAccessLock) {
              //
              // Write machine filter values to the session-specific key
              // before handling the user filter values.
              //

              // Write DesktopOU to the session-specific key.
              addPolicyFilterValues(policyEvidenceSessionKeyRegistry,
                                    "DesktopOU",
                                    m_SavedVdaParentOUGuid);

              // Write DesktopKind to the session-specific key.
              addPolicyFilterValues(policyEvidenceSessionKeyRegistry,
                                    "DesktopKind",
                                    m_SavedDesktopKind);

              // Write DesktopGroup to the session-specific key.
              addPolicyFilterValues(policyEvidenceSessionKeyRegistry,
                                    "DesktopGroup",
                                    m_SavedDesktopTypeUuid);

              // Write DesktopTags to the session-specific key.
              addPolicyFilterValues(policyEvidenceSessionKeyRegistry,
                                    "DesktopTags",
                                    m_SavedDesktopTags);
            }

            //
            // Handle user filter values below.
            //

            if (document != null) {
              // Exactly one PolicyInputValues element is accepted. Zero or several skip the user
              // evidence, while the machine values above stay written.
              NodeList nodeList = document.getElementsByTagName(PolicyInputValuesTag);
              if (nodeList.getLength() == 1) {
                Node node = nodeList.item(0);
                if (node != null) {
                  if (node.getNodeType() == Node.ELEMENT_NODE) {
                    String userEvidence = node.getTextContent();
                    Log.trace(String.format("[HDX POLICY]: MxPolicyManager.ProcessUserEvidenceValues: Policy input values '%s'", userEvidence));

                    // getTextContent joins all descendant text, so an element whose children hold
                    // no text is skipped, while whitespace-only content still passes.
                    if (StringUtils.isNotEmpty(userEvidence)) {
                      // Dispatch in processFilterNode depends on the first child alone. If that
                      // child is a text node, such as indentation before the first element, the
                      // whole PolicyInputValues content is stored as one string value instead of
                      // being expanded.
                      processFilterNode(policyEvidenceSessionKeyRegistry, node);
                    }
                  } else {
                    Log.trace(String.format("MxPolicyManager.ProcessUserEvidenceValues: %s is not an element node", PolicyInputValuesTag));
                  }
                } else {
                  Log.info(String.format("[HDX POLICY]: MxPolicyManager.ProcessUserEvidenceValues: Failed to get %s", PolicyInputValuesTag));
                }
              } else {
                Log.info(String.format("[HDX POLICY]: MxPolicyManager.ProcessUserEvidenceValues: Expected one '%s' node, but found %d", PolicyInputValuesTag, nodeList.getLength()));
              }
            } else {
              Log.info("[HDX POLICY]: MxPolicyManager.ProcessUserEvidenceValues: Document is null.");
            }
          }
        }
      } catch (RuntimeException e) {
        Log.info(String.format("[HDX POLICY]: MxPolicyManager.ProcessUserEvidenceValues: Failed to write policy filter values to the registry. Error: '%s'", e.getMessage()));
        Log.debug("Exception: ", e);
        evidenceProcessResult = false;
      } finally {
        // The leaf key comes back open from createUserPolicyEvidenceRegistryKey and is closed here
        // on success or failure.
        if (policyEvidenceSessionKeyRegistry != null) {
          policyEvidenceSessionKeyRegistry.close();
        }
        if (policyKey != null) {
          policyKey.close();
        }
      }
    }
    return evidenceProcessResult;
  }

  /**
   * This function removes a session-specific per-user evidence key.
   *
   * @param sessionKey The session key UUID.
   */
  @Override
  public void removeUserEvidenceValues(UUID sessionKey) {
    Log.trace(String.format("MxPolicyManager.RemoveUserEvidenceValues: entry Session Key %s", sessionKey));
    // A key equal to UUID_EMPTY is ignored. This path is relative to the root key and so includes
    // the policy key name, unlike the paths opened from policyKey elsewhere. A failed delete is
    // logged and swallowed.
    if (sessionKey.compareTo(UUID_EMPTY) != 0) {
      String keyName = String.format(
          "%s/%s/%s",
          m_InformationManager.getRegistryPolicyName(),
          "Session",
          PolicyInputValuesTag);
      IRegistryKey policyKey = m_InformationManager.getRegistryKey().openSubkey(keyName, true);
      if (policyKey != null) {
        try {
          policyKey.deleteSubkeyTree(sessionKey.toString(), true);
        } catch (RuntimeException e) {
          Log.info(String.format("[HDX POLICY]: MxPolicyManager.RemoveUserEvidenceValues: Error deleting subkey %s", keyName));
        }
        policyKey.close();
      }
    }
  }

  /**
   * There is only one group policy registry key so restore everything written before.
   * Restore saved group policy values from persistent data to policy registry entries.
   */
  @Override
  public List<UUID> restoreGroupPolicyValuesToRegistry() {

    // Returns the ids of policies saved as Done. The list is empty when there is no persistent
    // location, no readable file or an empty map, and it may be partial if a registry write
    // throws.
    String persistentDataLocation = m_InformationManager.getPersistentDataLocation();
    List<UUID> policiesOnVda = new ArrayList<UUID>();
    if (StringUtils.isNotEmpty(persistentDataLocation)) {
      // Restore saved policy information
      Path groupPolicyFilePath = Paths.get(persistentDataLocation, MGroupPolicyFileName);
      // An empty map, including the one returned after a corrupt file was deleted, leaves the
      // existing PrivateGPOs entries untouched, since they are only cleared inside the branch
      // below.
      HashMap<UUID, AgentPolicyDefinition> groupPolicyValues = restoreSavedGroupPolicyValues(groupPolicyFilePath);

      // update machine group policy registry entries
      if (groupPolicyValues != null && !groupPolicyValues.isEmpty()) {
        // Only one PrivateGPOs registry entry at a time so remove all exisiting entries.
        deleteAllMxPolicyRegistryEntries();
        IRegistryKey groupPolicyRegistryRoot = null;
        try {
          groupPolicyRegistryRoot = createPrivateGposKey();
          if (groupPolicyRegistryRoot != null) {
            for (AgentPolicyDefinition agentPolicyDefinition : groupPolicyValues.values()) {
              // Only Done entries are registered, and the policy file is expected as <id>.gpf in
              // the persistent location without being checked.
              if (agentPolicyDefinition.getAgentAction() == AgentPolicyAction.Done) {
                Path policyFilePath = Paths.get(
                    persistentDataLocation, agentPolicyDefinition.getId().toString() + PolicyFileExtension);
                createMxPolicyRegistryEntry(
                    groupPolicyRegistryRoot,
                    agentPolicyDefinition.getName(),
                    policyFilePath.toString(),
                    "XML",
                    agentPolicyDefinition.getScope().toString(),
                    agentPolicyDefinition.getId().toString(),
                    agentPolicyDefinition.getPriority());
                Log.trace(String.format(
                    "MxPolicyManager.RestoreGroupPolicyValuesToRegistry: Policy found: Name %s, ID %s, Filespec %s, scope %s",
                    agentPolicyDefinition.getName(),
                    agentPolicyDefinition.getId(),
                    policyFilePath.toString(),
                    agentPolicyDefinition.getScope()));
                policiesOnVda.add(agentPolicyDefinition.getId());
              }
            }
          }
        } catch (Exception e) {
          Log.info(String.format("MxPolicyManager.RestoreGroupPolicyValuesToRegistry: failed %s", e.getMessage()));
          Log.debug("Exception: ", e);
        } finally {
          if (groupPolicyRegistryRoot != null) {
            groupPolicyRegistryRoot.close();
          }
        }
      }
    }
    return policiesOnVda;
  }

  /**
   * Create the registry key for session.
   *
   * @param policyKey   The registry Policy key
   * @param sessionKey  The session key UUID
   * @return            The perUserPolicyEvidenceRegistryKey created
   */
  private IRegistryKey createUserPolicyEvidenceRegistryKey(
      IRegistryKey policyKey,
      UUID sessionKey) {

    // Builds Policy/Session/PolicyInputValues/<sessionKey>, creating any missing levels. The two
    // intermediate keys are always closed here, while the leaf is returned open and the caller
    // must close it. Any failure returns null.
    if (policyKey == null) return null;

    Log.trace(String.format("MxPolicyManager.ProcessUserEvidenceValues: perUserPolicyEvidenceRegistryKey %s/%s/%s",
        "Session", PolicyInputValuesTag, sessionKey.toString()));

    IRegistryKey policyEvidenceSessionKeyRegistryKey = null;
    IRegistryKey policySessionEvidenceKey = null;
    IRegistryKey policyInputValuesKey = null;

    try {
      // Add Session subkey metadata node to Policy, if does not exist
      policySessionEvidenceKey
          = policyKey.createSubkey("Session", true);
      if (policySessionEvidenceKey != null) {
        // Add PolicyInputValues subkey data node if does not exist
        // Policy/Session/PolicyInputValues
        policyInputValuesKey = policySessionEvidenceKey.createSubkey(PolicyInputValuesTag, true);
        if (policyInputValuesKey != null) {

          // Create Policy/Session/PolicyInputValues/<sessionkey> node.
          policyEvidenceSessionKeyRegistryKey = policyInputValuesKey.createSubkey(
              sessionKey.toString(), true);
          if (null != policyEvidenceSessionKeyRegistryKey) {
            return policyEvidenceSessionKeyRegistryKey;
          } else {
            // Error
            Log.error(String.format("[HDX POLICY]: MxPolicyManager.CreateUserPolicyEvidenceRegistryKey: Failed to create Policy/%s/%s/%s key",
                "Session", PolicyInputValuesTag, sessionKey.toString()));
          }
        } else {
          // Error
          Log.error(String.format("[HDX POLICY]: MxPolicyManager.CreateUserPolicyEvidenceRegistryKey: Failed to create Policy/%s/%s key",
              "Session", PolicyInputValuesTag));
        }
      } else {
        // Error
        Log.error(String.format("[HDX POLICY]: MxPolicyManager.CreateUserPolicyEvidenceRegistryKey: Failed to create Policy/%s key",
            "Session"));
      }
    } catch (RuntimeException e) {
      Log.error(String.format("[HDX POLICY]: MxPolicyManager.CreateUserPolicyEvidenceRegistryKey: Failed to create UserPolicyEvidenceRegistryKey. Error: %s", e.getMessage()));
      Log.debug("Exception: ", e);
    } finally {
      if (policyInputValuesKey != null) {
        policyInputValuesKey.close();
      }
      if (policySessionEvidenceKey != null) {
        policySessionEvidenceKey.close();
      }
    }

    return policyEvidenceSessionKeyRegistryKey;
  }

  /**
   * Creates the CSE registry location for the private GPOs.
   */
  private IRegistryKey createPrivateGposKey() {

    Log.trace(String.format("MxPolicyManager.CreatePrivateGposKey: groupPolicyRegistryRoot '%s/%s'",
        "Software/Citrix/GroupPolicy", PrivateGpos));
    // Returns Software/Citrix/GroupPolicy/PrivateGPOs under the local machine root, open for the
    // caller to close. It returns null when a level cannot be created or creation throws. The
    // parent key and the Registry handle are closed before returning.
    IRegistryKey privateGposKey = null;
    IRegistryKey cseLocationRegistryKey = null;
    Registry registry = new Registry();
    try {
      // Create a subkey for the CSEs
      cseLocationRegistryKey = registry.localMachine(true).createSubkey(
          "Software/Citrix/GroupPolicy", true);
      if (cseLocationRegistryKey != null) {
        privateGposKey = cseLocationRegistryKey.createSubkey(PrivateGpos, true);
        if (privateGposKey == null) {
          // Error
          Log.error(String.format(
              "MxPolicyManager.CreatePrivateGposKey: Failed to create Private GPOs key 'HKLM/%s/%s'",
              "Software/Citrix/GroupPolicy",
              PrivateGpos));
        }
      } else {
        // Error
        Log.error(String.format(
            "MxPolicyManager.CreatePrivateGposKey: Failed to create Group Policy key HKLM/%s",
            "Software/Citrix/GroupPolicy"));
      }
    } catch (RuntimeException e) {
      Log.error(String.format("MxPolicyManager.CreatePrivateGposKey: Failed to create Private GPOs. Error: %s", e.getMessage()));
      Log.debug("Exception: ", e);
    } finally {
      if (cseLocationRegistryKey != null) {
        cseLocationRegistryKey.close();
      }
      registry.close();
    }
    return privateGposKey;
  }

  /**
   * Processes multiple policies coming from the Downstream.
   *
   * @param multiplePolicies             List of policy details structured as PolicyDefinition objects
   * @return Always true.
   * @throws MxPolicyManagerException if writing or removing policy files or
   * registry entries fails
   */
  private boolean processMultipleMxPolicies(List<PolicyDefinition> multiplePolicies) {

    // Merges the saved policy set with the downstream list by id. Every saved entry starts as
    // Delete, a listed id that is already saved becomes Unchanged, and an unseen id is added as
    // Add. Example: saved {A, B} and downstream {B, C} give A Delete, B Unchanged and C Add.
    // Afterwards C's file is written, A's file is deleted, registry entries exist for B and C, and
    // the saved file holds B and C as Done.
    Log.trace(String.format("MxPolicyManager.ProcessMultipleMxPolicies: multiplePolicies count %s",multiplePolicies.size()));
    boolean policiesProcessed = false;

    String persistentDataLocation = m_InformationManager.getPersistentDataLocation();
    if (StringUtils.isNotEmpty(persistentDataLocation)) {
      // Restore saved policy information
      Path groupPolicyFilePath = Paths.get(persistentDataLocation, MGroupPolicyFileName);
      try {
        HashMap<UUID, AgentPolicyDefinition> groupPolicyValues = restoreSavedGroupPolicyValues(groupPolicyFilePath);
        if (groupPolicyValues != null) {
          // Set action to delete for the entire map
          for (AgentPolicyDefinition agentPolicyDefinition : groupPolicyValues.values()) {
            agentPolicyDefinition.setAgentAction(AgentPolicyAction.Delete);
          }

          // Match downstream policies and restored policies. Remove unchanged ones from deletion
          for (PolicyDefinition policyDefinition : multiplePolicies) {
            // Matching is by id only, so a listed policy whose id is already saved keeps the saved
            // name, priority, scope and file, and its new policy data is not written. A malformed
            // id makes UUID.fromString throw before any file or registry change, and the error
            // leaves as MxPolicyManagerException.
            AgentPolicyDefinition agentPolicyDefinition = groupPolicyValues.get(UUID.fromString(policyDefinition.getId()));
            if (agentPolicyDefinition != null) {
              agentPolicyDefinition.setAgentAction(AgentPolicyAction.Unchanged);
            } else {
              // Create a new policy and mark it to be added
              policiesProcessed = true;
              agentPolicyDefinition = new AgentPolicyDefinition(
                  UUID.fromString(policyDefinition.getId()),
                  policyDefinition.getName(),
                  policyDefinition.getPolicyData(),
                  policyDefinition.getPriority());
              switch (policyDefinition.getScope()) {
                case BOTH:
                agentPolicyDefinition.setScope(AgentPolicyScope.Both);
                break;
                case COMPUTER:
                agentPolicyDefinition.setScope(AgentPolicyScope.Computer);
                break;
                case USER:
                agentPolicyDefinition.setScope(AgentPolicyScope.User);
                break;
                default:
                break;
              }
              agentPolicyDefinition.setAgentAction(AgentPolicyAction.Add);
              groupPolicyValues.put(agentPolicyDefinition.getId(), agentPolicyDefinition);
            }
          }

          // Update policy files and registry
          List<AgentPolicyDefinition> policiesToDelete = new ArrayList<AgentPolicyDefinition>();
          // Only one PrivateGPOs registry entry at a time so remove all exisiting entries.
          deleteAllMxPolicyRegistryEntries();
          // Create one PrivateGPOs key for the policies
          IRegistryKey groupPolicyRegistryRoot = null;
          try {
            // Create a subkey for the CSEs
            groupPolicyRegistryRoot = createPrivateGposKey();
            if (groupPolicyRegistryRoot != null) {
              // HashMap iteration order is unspecified, so the order of registry writes carries no
              // meaning; precedence lies only in the Priority value.
              for (AgentPolicyDefinition agentPolicyDefinition : groupPolicyValues.values()) {
                switch (agentPolicyDefinition.getAgentAction()) {
                  case Add:
                  case Unchanged:
                  Path policyFilePath = Paths.get(
                      persistentDataLocation,
                      agentPolicyDefinition.getId().toString() + PolicyFileExtension);
                  // Only Add writes a .gpf file; an Unchanged entry points at the file written by
                  // an earlier run.
                  if (agentPolicyDefinition.getAgentAction() == AgentPolicyAction.Add) {
                    writeSinglePolicy(
                        agentPolicyDefinition.getPolicyData(),
                        agentPolicyDefinition.scope,
                        policyFilePath);
                  }

                  // Add entry for the policy file
                  createMxPolicyRegistryEntry(
                      groupPolicyRegistryRoot,
                      agentPolicyDefinition.getName(),
                      policyFilePath.toString(),
                      "XML",
                      agentPolicyDefinition.getScope().toString(),
                      agentPolicyDefinition.getId().toString(),
                      agentPolicyDefinition.getPriority());

                  Log.trace(String.format(
                      "MxPolicyManager.ProcessMultipleMxPolicies: %s Policy: Name %s, ID %s, scope %s, Filespec  %s",
                      agentPolicyDefinition.getAgentAction(),
                      agentPolicyDefinition.getName(),
                      agentPolicyDefinition.getId(),
                      agentPolicyDefinition.getScope(),
                      policyFilePath.toString()));
                  // Done is the state stored in the saved file and the only state that
                  // restoreGroupPolicyValuesToRegistry registers.
                  agentPolicyDefinition.setAgentAction(AgentPolicyAction.Done);
                  break;
                  case Delete:
                  // Remove policy file
                  policiesProcessed = true;
                  policiesToDelete.add(agentPolicyDefinition);
                  Log.trace(String.format(
                      "MxPolicyManager.ProcessMultipleMxPolicies: Delete Policy: Name %s, ID %s, scope %s",
                      agentPolicyDefinition.getName(),
                      agentPolicyDefinition.getId(),
                      agentPolicyDefinition.getScope()));
                  break;
                  default:
                  // Shouldn't get here but just do nothing for safety.
                  Log.trace(String.format("MxPolicyManager.ProcessMultipleMxPolicies: policy %s already processed", agentPolicyDefinition.getId()));
                  break;
                }
              }

              // Deletions are gathered and applied after the loop, because removing from
              // groupPolicyValues while iterating its values would throw
              // ConcurrentModificationException.
              for (AgentPolicyDefinition deleteThisPolicy : policiesToDelete) {
                Path policyFilesSpec = Paths.get(
                    persistentDataLocation,
                    deleteThisPolicy.getId().toString() + PolicyFileExtension);
                // Ignore the boolean result.
                Files.deleteIfExists(policyFilesSpec);
                // Remove the deleted policies.
                groupPolicyValues.remove(deleteThisPolicy.getId());
              }
            }
          } finally {
            if (groupPolicyRegistryRoot != null) {
              groupPolicyRegistryRoot.close();
            }
          }

          // Save Policy information on the VDA.
          persistGroupPolicyValues(groupPolicyValues, groupPolicyFilePath);
        }
      } catch (IOException | RuntimeException ioEx) {
        String errorString = String.format(
            "MxPolicyManager.ProcessMultipleMxPolicies: Error"
                + " while saving policy settings - Location=%s Exception=%s",
            persistentDataLocation,
            ioEx.getMessage());
        Log.trace(errorString);
        Log.debug("Exception: ", ioEx);
        // This exception is unchecked, so it leaves processMxPolicy, which then skips the
        // evaluation trigger. The synchronized block releases its lock on the way out.
        throw new MxPolicyManagerException(errorString);
      }
    }
    Log.trace(String.format("MxPolicyManager.ProcessMultipleMxPolicies: Exit policiesProcessed %b",policiesProcessed));
    return true;
  }

  /**
   * Persists the group policy information to file.
   *
   * @param groupPolicyValues The policy information in a map.
   * @param targetFilePath The target file specification.
   */
  private void persistGroupPolicyValues(
      HashMap<UUID, AgentPolicyDefinition> groupPolicyValues, Path targetFilePath) {

    // A null map removes the saved file instead of writing one.
    if (groupPolicyValues == null) {
      try {
        Files.deleteIfExists(targetFilePath);
      } catch (IOException ex) {
        Log.trace(String.format(
            "MxPolicyManager.PersistGroupPolicyValues: Failed to delete %s, error %s",
            targetFilePath.toString(), ex.getMessage()));
        Log.debug("Exception: ", ex);
      }
    } else {
      // The policy data is stored separately and does not need to be persisted.
      for (AgentPolicyDefinition agentPolicyDefinition : groupPolicyValues.values()) {
        // This mutates the caller's definitions. Policy bytes live only in the .gpf files, so a
        // restored definition always has null policyData.
        agentPolicyDefinition.setPolicyData(null);
      }

      try (OutputStreamWriter writer = new OutputStreamWriter(
            new FileOutputStream(targetFilePath.toString()), StandardCharsets.UTF_8)) {
        File file = targetFilePath.toFile();
        AgentPolicyDefinitionMap map = new AgentPolicyDefinitionMap();
        map.setAgentPolicyDefinitionMap(groupPolicyValues);
        JAXBContext context = JAXBContext.newInstance(AgentPolicyDefinitionMap.class);
        Marshaller marshaller = context.createMarshaller();
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        marshaller.marshal(map, file);
      } catch (IOException | UnsupportedOperationException
               | IllegalArgumentException | JAXBException ex) {
        Log.trace(String.format(
            "MxPolicyManager.PersistGroupPolicyValues: Failed to persist policy information to file %s, error %s",
            targetFilePath.toString(), ex.getMessage()));
        Log.debug("Exception: ", ex);
      }
    }
  }

  /**
   * Restores group policy information from file.
   *
   * @param sourceFilePath The input file specification.
   * @return The policy information structured as a Map
   */
  private HashMap<UUID, AgentPolicyDefinition> restoreSavedGroupPolicyValues(
      Path sourceFilePath) {

    HashMap<UUID, AgentPolicyDefinition> groupPolicyValues
        = new HashMap<UUID, AgentPolicyDefinition>();
    // A missing file yields an empty map, never null. An unreadable or malformed file is deleted
    // and also yields an empty map, so the next update sees every downstream policy as new and
    // rewrites all their files.
    if (Files.exists(sourceFilePath)) {
      try (InputStreamReader reader = new InputStreamReader(
          new FileInputStream(sourceFilePath.toString()), StandardCharsets.UTF_8)) {
        JAXBContext context = JAXBContext.newInstance(AgentPolicyDefinitionMap.class);
        Unmarshaller unmarshaller = context.createUnmarshaller();
        // Parse without DTDs or external entities.
        XMLInputFactory inputFactory = XMLInputFactory.newFactory();
        inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        // Reading through this stream reader makes the unmarshaller use the DTD and external
        // entity settings above.
        XMLStreamReader xmlReader = inputFactory.createXMLStreamReader(reader);
        AgentPolicyDefinitionMap map = (AgentPolicyDefinitionMap)unmarshaller.unmarshal(xmlReader);
        groupPolicyValues = map.getAgentPolicyDefinitionMap();
      } catch (FileNotFoundException ex) {
        Log.trace(String.format("MxPolicyManager.RestoreSavedGroupPolicyValues: %s not found", sourceFilePath.toString()));
      } catch (JAXBException | XMLStreamException | ClassCastException | IllegalArgumentException | IOException ex) {
        Log.error(String.format("MxPolicyManager.RestoreSavedGroupPolicyValues: Failed to deserialize %s, error %s", sourceFilePath.toString(), ex.getMessage()));
        Log.debug("Exception: ", ex);
        // Delete the file and start fresh in this case.
        try {
          Files.deleteIfExists(sourceFilePath);
        } catch (IOException exDeleteException) {
          Log.trace(String.format("MxPolicyManager.RestoreSavedGroupPolicyValues: Failed to delete %s, error %s", sourceFilePath.toString(), exDeleteException.getMessage()));
          Log.debug("Exception: ", exDeleteException);
        }
      }
    }
    return groupPolicyValues;
  }

  /**
   * Creates a new registry entry for a machine policy delivered by the Downstream.
   *
   * This creates the registry subkey that contains detail about the policy, its
   * name/id, where the policy file is located, the policy priority and policy scope.
   *
   * @param groupPolicyRegistryRoot The registry location where the policy entry will be created.
   * @param registryKeyPolicyName Sub-key name for the new entry.
   * @param policyPath The policy file specification.
   * @param policyFormat The policy format.
   * @param policyScope The policy scope (User vs Computer vs Both)
   * @param policyGuid The policy ID.
   * @param policyPriority The policy priority value.
   */
  private void createMxPolicyRegistryEntry(
      IRegistryKey groupPolicyRegistryRoot, String registryKeyPolicyName,
      String policyPath, String policyFormat, String policyScope,
      String policyGuid, int policyPriority) {

    // Five values describe one policy under a subkey named after the policy, so two policies with
    // the same name share one subkey. Priority is passed as an int, the rest as strings.
    IRegistryKey policyKey = null;
    try {
      policyKey = groupPolicyRegistryRoot.createSubkey(registryKeyPolicyName);
      if (policyKey != null) {
        policyKey.setValue(PrivateGposPath, policyPath);
        policyKey.setValue(PrivateGposFormat, policyFormat);
        policyKey.setValue(PrivateGposScope, policyScope);
        policyKey.setValue(PrivateGposId, policyGuid);
        policyKey.setValue(Priority, policyPriority);
      }
    } catch (Exception ex) {
      Log.trace(String.format("MxPolicyManager.CreateMxPolicyRegistryEntry: Failed to with error %s", ex.getMessage()));
      // Rethrowing the caught Exception needs no throws clause, because only unchecked exceptions
      // can reach this catch.
      throw ex;
    } finally {
      if (policyKey != null) {
        policyKey.close();
      }
    }
  }

  /**
   * Deletes all MX Policy setting from the registry.
   */
  private void deleteAllMxPolicyRegistryEntries() {

    Registry registry = new Registry();
    try {
      String privateGposRegPath = String.format("%s/%s", "Software/Citrix/GroupPolicy", PrivateGpos);
      // Removes every PrivateGPOs entry at once. An exception here is not caught and reaches the
      // caller.
      registry.localMachine(true).deleteSubkeyTree(privateGposRegPath, false);
    } finally {
      registry.close();
    }
  }

  /**
   * Writes a single policy file.
   *
   * @param compressedPolicyContent The policy data
   * @param scope The policy scope (User vs Computer vs Both)
   * @param policyFilePath The policy file specification.
   * @throws MsCabinetUtils.UnsupportedCabinetFormatException if we attempt to
   *     write policy information in a unsupported CAB file format
   * @throws IOException if we have troubles writing policy files
   */
  private void writeSinglePolicy(
      byte[] compressedPolicyContent, AgentPolicyScope scope, Path policyFilePath)
      throws MsCabinetUtils.UnsupportedCabinetFormatException, IOException {

    String policyFileName = policyFilePath.toString();
    // With null data nothing is written, yet the caller still creates the registry entry pointing
    // at this path.
    if (compressedPolicyContent == null || StringUtils.isEmpty(policyFileName)) {
      // Nothing to write.
      return;
    }

    // 1. Read CAB file from downstream and uncompress it.
    byte[] uncompressedPolicyContent = null;
    try {
      // A failure here propagates through processMultipleMxPolicies, whose catch wraps it in
      // MxPolicyManagerException.
      uncompressedPolicyContent = MsCabinetUtils.getUncompressedFileAsByteArray(compressedPolicyContent);
    } catch (MsCabinetUtils.UnsupportedCabinetFormatException e) {
      Log.error(String.format("MxPolicyManager.WriteSinglePolicy: Failed to uncompress policy information. Error: '%s'", e.getMessage()));
      throw e;
    }
    // 2. Write GPF file
    try (FileOutputStream fileOutputStream = new FileOutputStream(policyFileName)) {
      fileOutputStream.write(uncompressedPolicyContent, 0, uncompressedPolicyContent.length);

      // Only User-scope files get the group, set while the stream is still open. A false result
      // from setFileGroup is ignored, so a failed group change leaves the file written with its
      // default group.
      if (scope == AgentPolicyScope.User) {
        setFileGroup(policyFilePath, CTXADM_GROUP);
      }
    } catch (IOException ex) {
      Log.error(String.format("MxPolicyManager.WriteSinglePolicy: Failed to persist policy information to file %s, error %s", policyFileName, ex.getMessage()));
      throw ex;
    }
  }

  /**
   * Sets the file's group to the specified group name.
   * @param filePath  The file to change.
   * @param groupName  The group to be set.
   * @return True if successfully set group, otherwise False.
   */
  private boolean setFileGroup(Path filePath, String groupName)
  {
    // Begin with some sanity checks:
    // Make sure the file exists
    if (!Files.exists(filePath, LinkOption.NOFOLLOW_LINKS)) {
      Log.error(String.format("MxPolicyManager.SetFileGroup: Could not assign group '%s' ownership to file '%s'. File does not exist.", groupName, filePath.toString()));
      return false;
    }
    // See if it has a POSIX file attributes view
    PosixFileAttributeView posixFileAttributeView = Files.getFileAttributeView(filePath, PosixFileAttributeView.class, LinkOption.NOFOLLOW_LINKS);
    // Null on file systems without POSIX attributes.
    if (posixFileAttributeView == null) {
      Log.error(String.format("MxPolicyManager.SetFileGroup: Could not assign group '%s' ownership to file '%s'. Could not retrieve file attributes view.", groupName, filePath.toString()));
      return false;
    }

    // Get the lookup service
    UserPrincipalLookupService lookupService = null;
    try {
      lookupService = FileSystems.getDefault().getUserPrincipalLookupService();
    } catch (UnsupportedOperationException e) {
      Log.error(String.format("MxPolicyManager.SetFileGroup: Could not assign group '%s' ownership to file '%s'. The file system does not support a lookup service.", groupName, filePath.toString()));
      Log.debug("Exception: ", e);
      return false;
    }
    // Lookup the group principal
    GroupPrincipal groupPrincipal = null;
    try {
      groupPrincipal = lookupService.lookupPrincipalByGroupName(groupName);
    } catch (IOException e) {
      Log.error(String.format("MxPolicyManager.SetFileGroup: Could not assign group '%s' ownership to file '%s'. Unable to locate group. Error '%s'", groupName, filePath.toString(), e.getMessage()));
      Log.debug("Exception: ", e);
      return false;
    }

    // Finally, set the group
    try {
      posixFileAttributeView.setGroup(groupPrincipal);
    } catch (IOException e) {
      Log.error(String.format("MxPolicyManager.SetFileGroup: Could not assign group '%s' ownership to file '%s'. Error '%s'", groupName, filePath.toString(), e.getMessage()));
      Log.debug("Exception: ", e);
      return false;
    }

    return true;
  }

  /**
   * Maps an XML element into the registry according to its first child. An element with no child
   * is skipped, and a non-element first child stores the element's whole text as one value.
   * DesktopTags becomes one multi-string, SessionContext gets its own handling, and
   * PolicyInputValues writes its children into key itself. Any other element becomes a subkey and
   * is recursed into. Names are compared ignoring case. A null subkey throws RuntimeException,
   * which processUserEvidenceValues turns into a false result, and values written before that
   * stay.
   */
  private void processFilterNode(IRegistryKey key, Node el) throws DOMException {
    // Text nodes passed in by processSubfolderNode have no children and end here.
    if (el.getFirstChild() == null){
      return;
    }

    // If node value is empty just return
    // if each node recurse by calling process filter on first_child
    if (el.getFirstChild().getNodeType() != Node.ELEMENT_NODE){
      // If first child is not an element node treat as simple text.
      addPolicyFilterValues(key, el.getNodeName(), el.getTextContent());
    } else if (StringUtils.equalsIgnoreCase(el.getNodeName(), "DesktopTags")){
      // If element node is Desktop tags, it is handled as multi string.
      // Since Multi sub-node is cheap to handling in Array in Java, doing CreateSubkey
      // for its each sub node is overkill, just convert it into multi string.
      NodeList children = el.getChildNodes();
      String[] multiString = new String[children.getLength()];
      for(int i = 0; i < children.getLength(); i++) {
        multiString[i] = children.item(i).getTextContent();
      }
      if (multiString.length > 0) {
        addPolicyFilterValues(key, el.getNodeName(), multiString);
      }
    } else if (StringUtils.equalsIgnoreCase(el.getNodeName(), "SessionContext")){
      IRegistryKey subKey = null;

      // 1. Fetch AG product type and FarmName, then write them to the parent node.
      // 2. Process children, write each tag to the subkey, and write the tags
      // named after the farm or Citrix.Condition to AGTags as well.
      // 3. If AG is in use, write * for FarmName and Condition when not found.
      try {
        // Values derived from the session context go to the parent key, and each named tag goes to
        // the SessionContext subkey. Example: tags Citrix.SessionProductType=MSAM,
        // Citrix.FarmName=F1, and a tag named F1 with children x and y give AGinUse=1, AGFarm=F1
        // and AGTags=[x, y] in the parent key. With MSAM present but neither a farm tag nor a
        // condition tag, AGFarm=* and AGTags=[*] are written.
        subKey = key.createSubkey(el.getNodeName(), true);
        if (subKey != null) {
          String agFarmName = "*";
          String[] agCondition = {"*"};
          boolean agInUse = false;
          boolean farmFound = false;
          boolean conditionFound = false;

          // The first pass must finish before the second, because the second compares each tag
          // name with the agFarmName found here.
          NodeList childNodes = el.getChildNodes();

          // First step, get Citrix.SessionProductType, Citrix.FarmName
          for ( int i = 0; i < childNodes.getLength(); i++) {

            Node tagEl = childNodes.item(i);

            NamedNodeMap namedNodeMap = tagEl.getAttributes();
            if (namedNodeMap != null) {
              Node nameNode = namedNodeMap.getNamedItem("name");
              if (nameNode != null){

                // Check Session product type, only for MSAM
                if (StringUtils.equalsIgnoreCase(nameNode.getTextContent(), AgProductTag)) {
                    // Use the first child only
                    Node firstChild = tagEl.getFirstChild();
                    // Only the first child's text is compared, ignoring case.
                    if (firstChild != null && StringUtils.equalsIgnoreCase(AgProductName, firstChild.getTextContent())) {
                      agInUse = true;
                      addPolicyFilterValues(key, "AGinUse", 1);
                    }
                }

                // Get FarmName
                if (StringUtils.equalsIgnoreCase(nameNode.getTextContent(), AgFarmNameTag)) {
                      // Use the first child only
                      Node firstChild = tagEl.getFirstChild();
                      if (firstChild != null) {
                         farmFound = true;
                         // AGFarm is written whenever a FarmName tag has content, whether or not
                         // AG is in use.
                         agFarmName = firstChild.getTextContent();
                         addPolicyFilterValues(key, "AGFarm", agFarmName);
                      }
                }
              }
            }
          }

          for (int i = 0; i < childNodes.getLength(); i++) {
            Node tagEl = childNodes.item(i);

            NodeList grandchildNodes = tagEl.getChildNodes();
            String[] multiString = new String[grandchildNodes.getLength()];

            for (int j = 0; j < grandchildNodes.getLength(); j++) {
              multiString[j] = grandchildNodes.item(j).getTextContent();
            }

            NamedNodeMap namedNodeMap = tagEl.getAttributes();
            Node node = (namedNodeMap != null) ? namedNodeMap.getNamedItem("name") : null;
            if (node != null) {
                String tagElementName = node.getTextContent();
                // Tags with no child nodes are not written.
                if (multiString.length > 0) {
                    addPolicyFilterValues(subKey, tagElementName, multiString);

                    // If current tag is named after the farm or is Citrix.Condition, write it to AGTags too.
                    if (StringUtils.equalsIgnoreCase(agFarmName, tagElementName) ||
                        StringUtils.equalsIgnoreCase(AgConditionTag, tagElementName)) {
                       // Either kind of match sets conditionFound. When both a farm-named tag and
                       // Citrix.Condition are present, AGTags is written once for each, in
                       // document order.
                       conditionFound = true;
                       addPolicyFilterValues(key, "AGTags", multiString);
                    }
                }
            }
          }

          // If AG product is use, write tag with *.
          if (agInUse) {
            if (!farmFound){
              addPolicyFilterValues(key, "AGFarm", agFarmName);
            }
            if (!conditionFound){
              addPolicyFilterValues(key, "AGTags", agCondition);
            }
          }
        } else {
          throw new RuntimeException(String.format("[HDX POLICY]: MxPolicyManager.ProcessFilterNode: Attempt to create subkey %s returned null.", el.getNodeName()));
        }
      } finally {
        if (subKey != null) {
          subKey.close();
        }
      }
    // If the node is PolicyInputValues, just loop through each of its child node.
    // Every call of ProcessSubfolderNode would be started from subfoder.
    } else if ( StringUtils.equalsIgnoreCase(el.getNodeName(), PolicyInputValuesTag)){
        // No subkey is created for PolicyInputValues; its children land directly in key.
        processSubfolderNode(key, el);
    } else {
      IRegistryKey subKey = null;
      try {
        subKey = key.createSubkey(el.getNodeName(), true);
        if (subKey != null) {
          processSubfolderNode(subKey, el);
        } else {
          throw new RuntimeException(String.format("[HDX POLICY]:MxPolicyManager.ProcessFilterNode: Attempt to create subkey %s returned null.", el.getNodeName()));
        }
      } finally {
        if (subKey != null) {
          subKey.close();
        }
      }
    }
  }

  /**
   * Visits every child node, text nodes included; those return at once in processFilterNode.
   */
  private void processSubfolderNode(IRegistryKey subKey, Node el) {
     NodeList children = el.getChildNodes();
       for(int i = 0; i < children.getLength(); i++) {
         processFilterNode(subKey, children.item(i));
       }
  }
}
