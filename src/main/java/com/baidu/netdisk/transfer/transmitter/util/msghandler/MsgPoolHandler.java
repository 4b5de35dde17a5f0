/*
 * Runs posted messages one at a time on a single background thread. post attaches the shared pool
 * and handler to the message and then queues it. After running, each message returns itself to the
 * pool for reuse. The worker thread is created lazily on the first post.
 */
package com.baidu.netdisk.transfer.transmitter.util.msghandler;

import com.baidu.netdisk.executor.task.ThreadFactories;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Message Handler with ThreadPool capbilility
 * No thread is usd for message handling if we don't enter execute() method.
 */

public class MsgPoolHandler<T extends Message2> {

    public static final String TAG = "MsgPoolHandler";

    public static final int MAX_POOL_SIZE = 50;
    public MessagePool messagePool;
    public IMessageHandler messageHandler;
    public ExecutorService mExecutor;

    public MsgPoolHandler(IMessageHandler handler) {
        messagePool = new MessagePool(MAX_POOL_SIZE);
        messageHandler = handler;
    }

    /**
     * Returns a recycled message, or null if none is pooled, in which case the caller creates its
     * own.
     */
    public Message2 obtainMessage() {
        return messagePool.obtain();
    }

    public void post(T msg) {
        msg.setPool(messagePool);
        msg.setHandler(messageHandler);
        execute(msg);
    }

    /**
     * destroy lets already queued messages finish, while destroyNow tries to interrupt the running
     * one and discards those not yet started.
     */
    public void destroy() {
        messagePool.destroy();
        shutDownExecutor();
    }

    public void destroyNow() {
        messagePool.destroy();
        shutDownNowExecutor();
    }

    private void execute(Runnable r) {
        // A shut-down executor is replaced, so a post after destroy starts a new thread instead of
        // being rejected.
        if (mExecutor == null || mExecutor.isShutdown()) {
            mExecutor = Executors.newSingleThreadExecutor(new ThreadFactories.NamedThreadFactory("MsgPoolHandler"));
        }
        mExecutor.execute(r);
    }

    private void shutDownExecutor() {
        if (mExecutor != null) {
            mExecutor.shutdown();
        }
    }

    private void shutDownNowExecutor() {
        if (mExecutor != null) {
            mExecutor.shutdownNow();
        }
    }
}
