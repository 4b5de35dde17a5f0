/*
 * Keeps recycled messages in a singly linked stack threaded through each message's next field,
 * guarded by a private lock so obtain and recycle can be called from different threads.
 */
package com.baidu.netdisk.transfer.transmitter.util.msghandler;

/**
 * Message Pool
 */
public class MessagePool {

    public static final String TAG = "MessagePool";

    public Message2 head;
    public int mPoolSize;
    public Object lock;
    public int maxPoolSize;

    public MessagePool(int maxPoolSize) {
        mPoolSize = 0;
        lock = new Object();
        this.maxPoolSize = maxPoolSize;
    }

    public Message2 obtain() {
        synchronized (lock) {
            if (head != null) {
                Message2 m = head;
                head = m.next;
                m.next = null;

                mPoolSize--;

                return m;
            }
        }

        // Returns null when the stack is empty, so the caller must build a fresh message.
        return null;
    }

    public void recycle(Message2 m) {
        synchronized (lock) {
            // Once maxPoolSize messages are held, further recycled ones are dropped instead of
            // linked.
            if (mPoolSize < maxPoolSize) {
                m.next = head;
                head = m;
                ++mPoolSize;
            }
        }
    }

    public void destroy() {
        synchronized (lock) {
            mPoolSize = 0;
            head = null;
        }
    }
}
