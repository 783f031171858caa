/*
 * Groups the numeric codes exchanged between plug-ins and the broker as nested enums. They cover
 * session events, terminate reasons, protocols, application events, ticket-validation results,
 * registration events and synchronous-message status. Each constant stores an explicit int that
 * getValue returns. In every enum here those numbers run from 0 upward in declaration order, so
 * they match ordinal().
 */
package com.pelvaro.cds.common.commandqueueinterface;

public class PluginCommon
{
    public static enum PluginSessionEvent
    {
        /**
         * A new constant needs its own number; inserting one mid-list without renumbering would
         * put getValue out of step with ordinal().
         */
        Logon(0),
        LogonComplete(1),
        Disconnect(2),
        Reconnect(3),
        ShadowConnect(4),
        ShadowDisconnect(5),
        Linger(6),
        PreLogoff(7),
        Logoff(8),
        Terminate(9),
        Undefined(10);
        
        private int value;
        
        private PluginSessionEvent(int value)
        {
            this.value = value;
        };
        
        public int getValue()
        {
            return value;
        }
    }
    
    public static enum PluginTerminateReasonCode
    {
        /**
         * NoValue is 0 and Undefined is 11; PluginTerminateEventNotification falls back to
         * Undefined, not NoValue, when no reason is given.
         */
        NoValue(0),
        Logoff(1),
        ConnectionFailure(2),
        ConnectionTimedOut(3),
        MinEncryptionLevelNotMet(4),
        Handshake(5),
        Ticketing(6),
        Policy(7),
        SwitchingToRemoteDisplay(8),
        Logon(9),
        Shell(10),
        Undefined(11);
        
        private int value;
        
        private PluginTerminateReasonCode(int value)
        {
            this.value = value;
        };
        
        public int getValue()
        {
            return value;
        }
    }
    
    public static enum PluginProtocol
    {
        Protocol_Type_Console(0),
        Protocol_Type_Ica(1),
        Protocol_Type_Rdp(2),
        /**
         * Unknown (3) is the default set by PluginConnectEventNotification's no-argument
         * constructor.
         */
        Unknown(3);

        private int value;

        private PluginProtocol(int value)
        {
            this.value = value;
        };

        public int getValue()
        {
            return value;
        }
    }
    
    public static enum PluginAppEvent
    {
        AppLaunch(0),
        AppKilled(1),
        Undefined(2);

        private int value;

        private PluginAppEvent(int value)
        {
            this.value = value;
        };

        public int getValue()
        {
            return value;
        }
    }
    
    public static enum PluginValidateTicketExchangeResult
    {
        Allow(0),
        Deny(1),
        Unlicensed(2),
        /**
         * Undefined (3) is the default set by PluginValidateSessionEventNotification's no-argument
         * constructor.
         */
        Undefined(3);

        private int value;

        private PluginValidateTicketExchangeResult(int value)
        {
            this.value = value;
        };

        public int getValue()
        {
            return value;
        }
    }

    public static enum PluginRegistrationEvent
    {
        /**
         * Unknown (0) is the default set by PluginRegistrationEventNotification's no-argument
         * constructor.
         */
        Unknown(0),
        Registered(1),
        Deregistered(2),
        FailedRegistration(3),
        InHighAvailabilityMode(4);

        private int value;

        private PluginRegistrationEvent(int value)
        {
            this.value = value;
        };

        public int getValue()
        {
            return value;
        }
    }

    public static enum PluginSynchronousMessageSuccessStatus
    {
        /**
         * This is the status carried by each PluginSynchronousMessageResponse: Ok is 0, Fail is 1
         * and InvalidCommand is 2.
         */
        Ok(0),
        Fail(1),
        InvalidCommand(2);

        private int value;

        private PluginSynchronousMessageSuccessStatus(int value)
        {
            this.value = value;
        };

        public int getValue()
        {
            return value;
        }
    }
}
