/*
 * Lets JAXB carry on past "unexpected element" validation errors and rejects every other event. It
 * spots them by checking whether the event message starts with the JAXB runtime's own
 * UNEXPECTED_ELEMENT message text. That text is read once per class load and cut before its first
 * placeholder.
 */
package com.pelvaro.cds.common;

import java.util.ResourceBundle;

import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;

import org.apache.log4j.Logger;

public class CtxCxfValidationEventHandler implements ValidationEventHandler {
    private static final Logger Log = Logger.getLogger(CtxCxfValidationEventHandler.class);
    private static final ResourceBundle rb;
    private static String errMsgKeyWords;
    private final String name;

    static {
        rb = ResourceBundle.getBundle("com.sun.xml.bind.v2.runtime.unmarshaller.Messages");
        errMsgKeyWords = rb.getString("UNEXPECTED_ELEMENT");

        Log.debug(String.format("CtxCxfValidationEventHandler.StaticInitBlock: resource string of identifier UNEXPECTED_ELEMENT: %s",
                                rb.getString("UNEXPECTED_ELEMENT")));

        final int index = errMsgKeyWords.indexOf("{");
        // Keeps only the fixed text before the first placeholder, e.g. "abc {0}" becomes "abc ". A
        // template starting with "{" is left whole.
        if (index > 0) {
            errMsgKeyWords = errMsgKeyWords.substring(0, index);
        }
    }

    public CtxCxfValidationEventHandler(final String name) {
        this.name = name;
    }

    @Override
    public boolean handleEvent(final ValidationEvent event) {
        final String msg = event.getMessage();
        // Ignore UNEXPECTED_ELEMENT events so that unknown elements do not fail unmarshalling
        if (msg != null && msg.startsWith(errMsgKeyWords)) {
            Log.debug(String.format("CtxCxfValidationEventHandler.handleEvent: ignoring Exception: %s", msg));
            return true;
        }
        // Returning false makes JAXB abort the unmarshal for this event.
        return false;
    }
}
