/*
 * Reads one integer policy value from a local-machine registry key and turns it into an effective
 * enabled flag and value. The constructor stores where to look and how to fall back, then calls
 * refresh. Refresh first sorts what it finds into a State, then maps that State to m_IsEnabled and
 * m_Value according to m_DisabledByDefault. Callers read the result through getValue and
 * isEnabled. Calling refresh again re-reads the registry and overwrites both, including any flag
 * set through setEnabled.
 */
package com.pelvaro.cds.brokeragent;

import com.pelvaro.cds.common.IRegistryKey;
import com.pelvaro.cds.common.Registry;

import org.apache.log4j.Logger;

public class GroupPolicySetting {

   private static final Logger Log = Logger.getLogger(GroupPolicySetting.class);

   // The DisabledIndicator is used to signify that the setting is, in fact, disabled
   public static final int DisabledIndicator = -1;

   /**
    * Outcome of the last registry read, before m_DisabledByDefault is applied; only refresh
    * assigns it.
    */
   private static enum State {
      Inconsistent,
      Disabled,
      NotConfigured,
      UseDefault,
      Enabled
   }

   /**
    * Value used when the key or value is absent, or no value type was given, and only when the
    * setting is not disabled by default.
    */
   private int m_DefaultValue;

   // If this is true then the setting is disabled unless it is explicitly configured
   // to enabled (via registry).
   private boolean m_DisabledByDefault;

   private String m_RegistryKey;

   private String m_ValueName;

   /**
    * Chooses how refresh reads: Integer.class reads an integer, null skips reading and yields
    * UseDefault, and any other type is logged and treated as Inconsistent.
    */
   private Class<?> m_ValueType;

   private State m_State = State.Disabled;

   private boolean m_IsEnabled;

   /**
    * Effective value: the registry value when enabled, m_DefaultValue when falling back, otherwise
    * DisabledIndicator.
    */
   private int m_Value;

   /**
    * Constructor for grouppolicy setting required parameter
    *
    * @param defaultValue default value
    * @param disabledByDefault disabledByDefault
    * @param registryKey registry key value
    * @param valueName value name
    * @param valueType value type class
    */
   public GroupPolicySetting(int defaultValue, boolean disabledByDefault, String registryKey,
         String valueName, Class<?> valueType) {
      this.m_DefaultValue = defaultValue;
      this.m_DisabledByDefault = disabledByDefault;
      this.m_RegistryKey = registryKey;
      this.m_ValueName = valueName;
      this.m_ValueType = valueType;

      // Reads the registry at once, so getValue and isEnabled hold a computed result straight
      // after construction.
      refresh();
   }

   /**
    * re-read the group policy setting from the registry
    */
   public void refresh() {
      // Starts as DisabledIndicator so paths that never read a value still hold -1; only the
      // Enabled case copies this variable into m_Value.
      int value = DisabledIndicator;

      Registry reg = new Registry();
      try {
         // A null result means the key is absent, and that case is treated as NotConfigured, not
         // as an error.
         IRegistryKey rk = reg.localMachine().openSubkey(m_RegistryKey);
         if (rk != null) {
            try {
               if (m_ValueType == Integer.class) {
                  Integer oValue = rk.getValue(m_ValueName, Integer.class);

                  // A null here means the key exists but the named value does not, which is also
                  // treated as NotConfigured.
                  if (oValue != null) {
                     // Worked example: 30 gives Enabled, 0 gives Inconsistent with a warning, -1
                     // gives Disabled, and -5 gives Inconsistent with an error.
                     value = oValue;
                     // Values must be either DisabledIndicator or > 0.
                     // We consider 0 to be invalid.
                     if (value > 0) {
                        m_State = State.Enabled;
                     } else if (value == 0) {
                        m_State = State.Inconsistent;
                        Log.warn(Strings.getFormattedString(Strings.Id.LoadRuleGroupPolicyInvalidValue,
                              m_ValueName, value));
                     } else if (value == DisabledIndicator) {
                        m_State = State.Disabled;
                     } else // value < 0
                     {
                        m_State = State.Inconsistent;
                        Log.error(Strings.getFormattedString(Strings.Id.LoadRuleGroupPolicyInvalidValue,
                              m_ValueName, value));
                     }
                  } else {
                     m_State = State.NotConfigured;
                     Log.trace(String.format(
                           "GroupPolicySetting.Refresh: ValueName '%s' has been deleted since we checked its value type.",
                           m_ValueName));
                  }
               } else if (m_ValueType == null) {
                  m_State = State.UseDefault;
               } else {
                  m_State = State.Inconsistent;
                  Log.error(String.format(
                        "GroupPolicySetting.Refresh: Unexpected key type '%s' for key %s",
                        m_ValueType.toString(), m_ValueName));
               }
            } finally {
               // Closed in finally so the subkey is released even if reading the value throws.
               rk.close();
            }
         } else {
            m_State = State.NotConfigured;
            Log.trace(String.format("GroupPolicySetting.Refresh: Key '%s' not present",
                  m_RegistryKey));
         }

         // When disabled by default, only an explicit positive value enables the setting, so a
         // missing key gives enabled=false and value=-1 rather than the default.
         if (m_DisabledByDefault) {
            if (m_State == State.Enabled) {
               m_IsEnabled = true;
               m_Value = value;
            } else // Disabled, NotConfigured, UseDefault, Inconsistent
            {
               m_IsEnabled = false;
               m_Value = DisabledIndicator;
            }
         } else // !DisabledByDefault
         {
            // Otherwise an absent value or a null value type falls back to the default: with
            // default 10 and no key, the result is enabled=true and value=10. An explicit -1 or an
            // invalid value disables the setting.
            switch (m_State) {
               case Disabled:
               case Inconsistent:
                  m_IsEnabled = false;
                  m_Value = DisabledIndicator;
                  break;
               case NotConfigured:
               case UseDefault:
                  m_IsEnabled = true;
                  m_Value = m_DefaultValue;
                  break;
               case Enabled:
                  m_IsEnabled = true;
                  m_Value = value;
                  break;
            }
         }

         // The NotConfigured paths already traced their own message, so the summary is skipped for
         // them.
         if (m_State != State.NotConfigured) {
            Log.trace(String
                  .format(
                        "GroupPolicySetting.Refresh: ValueName '%s'. DisabledByDefault=%b, EffectiveEnabled=%b, ExplicitState=%s, Value=%d",
                        m_ValueName, m_DisabledByDefault, m_IsEnabled, m_State, m_Value));
         }
      } finally {
         // Releases the registry handle on every exit from refresh, including when an exception is
         // thrown.
         reg.close();
      }
   }

   public int getValue() {
      return m_Value;
   }

   public boolean isEnabled() {
      return m_IsEnabled;
   }

   /**
    * Overrides only the flag; m_Value keeps its value and the next refresh recomputes the flag.
    */
   public void setEnabled(boolean b) {
      m_IsEnabled = b;
   }
}
