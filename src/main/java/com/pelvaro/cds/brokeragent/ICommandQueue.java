package com.pelvaro.cds.brokeragent;

import java.util.List;

// Contains methods that manage the queue of pending commands for the CBP plugins.
public interface ICommandQueue {
    // Add a message that can be processed by an interested plugin.
    void addToCommandQueue(
            boolean isUrgent,
            String messageClass,
            String messageKey,
            String message);

    // Returns information about messages that have been queued for urgent processing. Returns number of
    // messages returned in 'messages' up to the max specified in 'maxMessages'.
    int getUrgentMessages(List<CommandQueueMessage> messages, int maxMessages);

    // Returns information about messages that have been queued for regular processing. Returns number of
    // messages returned in 'messages' up to the max specified in 'maxMessages'.
    int getRegularMessages(List<CommandQueueMessage> messages, int maxMessages);

    // Add plugin messages to the queue.
    void queuePluginMessages(List<CommandQueueMessage> messages);
}
