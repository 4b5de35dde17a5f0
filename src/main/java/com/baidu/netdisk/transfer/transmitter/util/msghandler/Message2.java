/*
 * A runnable message that, when run on the handler's worker thread, first passes itself to an
 * optional handler, then runs its own process step, and finally returns itself to its pool.
 */
package com.baidu.netdisk.transfer.transmitter.util.msghandler;

/**
 * Message used in MsgPoolHandler
 * usage:
 * Message2 msg=poolHandler.obtainMessage();
 * msg.xxx=xxx;
 * poolHandler.post(msg);
 */
public abstract class Message2 implements Runnable {

    public static final String TAG = "Message";

    public MessagePool pool;
    public IMessageHandler messageHandler;

    // queue of Message2 for MessagePool
    public Message2 next;

    /**
     * The pool is bound only once, so a reused message keeps its first pool.
     */
    public void setPool(MessagePool pool) {
        if (this.pool != null) {
            return;
        }

        this.pool = pool;
    }

    public void setHandler(IMessageHandler handler) {
        messageHandler = handler;
    }

    @Override
    public void run() {
        if (messageHandler != null) {
            messageHandler.handleMessage(this);
        }

        process();

        pool.recycle(this);
    }

    public abstract void process();
}
