package com.pelvaro.cds.protocol.controller.notifybroker;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reply shape shared by LogonResponse and PreLogoffResponse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NotifyBrokerReply", propOrder = {
    "messages",
    "result"
})
public class NotifyBrokerReply {

    // A nil Messages element unmarshals to null, not to an empty holder.
    @XmlElement(name = "Messages", nillable = true)
    protected ArrayOfCommandQueueMessage messages;
    @XmlElement(name = "Result")
    protected Boolean result;

    /**
     * Gets the value of the messages property.
     *
     * @return
     *         possible object is
     *         {@link ArrayOfCommandQueueMessage }
     *
     */
    public ArrayOfCommandQueueMessage getMessages() {
        return messages;
    }

    /**
     * Sets the value of the messages property.
     *
     * @param value
     *            allowed object is
     *            {@link ArrayOfCommandQueueMessage }
     *
     */
    public void setMessages(ArrayOfCommandQueueMessage value) {
        this.messages = value;
    }

    /**
     * Gets the value of the result property.
     *
     */
    public boolean isResult() {
        // A missing Result reads as false, the same as an explicit false, so an absent flag cannot
        // be told apart from a failure.
        return (result != null) ? result : false;
    }

    /**
     * Sets the value of the result property.
     *
     */
    public void setResult(Boolean value) {
        this.result = value;
    }

}
