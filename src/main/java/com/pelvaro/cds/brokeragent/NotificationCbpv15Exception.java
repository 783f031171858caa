package com.pelvaro.cds.brokeragent;

/**
 *  Notifications can only be sent with a single connected protocol if the CBP Version 1.5 broker is used.
 *  Sending a notification on a listener protocol different from the connected protocol will raise the NotificationCbpv15Exception.
 */
public class NotificationCbpv15Exception extends Exception
{
    /**
     * A fixed serialVersionUID keeps serialized instances compatible across builds.
     */
    private static final long serialVersionUID = 4901423800536742513L;

    /**
     *  Constructs an instance of the NotificationCbpv15Exception class.
     *  @param message The notification type.
     */
    public NotificationCbpv15Exception(String message)
    {
        // The text passed here becomes the exception message.
        super(message);
    }
}
