package com.baidu.netdisk.transfer.transmitter.util.msghandler;

/**
 * Interface to allow a subclass of Message to handle message
 */
public interface IMessageHandler {
    /**
     * Called on the executor thread before the message's own process() step.
     */
    void handleMessage(Message2 message);
}
