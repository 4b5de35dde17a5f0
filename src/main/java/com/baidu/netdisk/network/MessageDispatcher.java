/*
 * Holds one Handler slot for the whole process, guarded by LOCK. The send methods fill a Message's
 * what, arg1, arg2 and optionally obj, and deliver it to whichever handler is registered at that
 * moment. If no handler is registered, the message is dropped.
 */
package com.baidu.netdisk.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class MessageDispatcher {

    public static final int MSG_CODE_100 = 100;
    public static final int MSG_CODE_101 = 101;

    public static final int MSG_CODE_300 = 300;
    public static final int MSG_CODE_301 = 301;
    public static final int MSG_CODE_302 = 302;

    public static final int MSG_CODE_500 = 500;
    public static final int MSG_CODE_501 = 501;
    public static final int MSG_CODE_502 = 502;

    public static final int MSG_CODE_600 = 600;

    public static final int MSG_CODE_31066 = 31066;


    /**
     * Every method here synchronizes on this lock, so registering, removing and sending do not
     * interleave.
     */
    public static final Object LOCK = new Object();
    public static Handler mHandler = null;

    public static void setHandler(Handler handler) {
        synchronized (LOCK) {
            mHandler = handler;
        }
    }

    public static void removeHandler(Handler handler) {
        synchronized (LOCK) {
            // Clears the slot only when the same handler is still registered. An older owner
            // therefore cannot remove a handler that was set after it.
            if (mHandler == handler) {
                mHandler = null;
            }
        }
    }

    /**
     * type goes to what, meg to arg1 and code to arg2. obtainMessage targets mHandler, so
     * sendToTarget queues the message on that handler.
     */
    public static void sendMessage(int type, int meg, int code) {
        synchronized (LOCK) {
            if (mHandler != null) {
                Message msg = mHandler.obtainMessage();
                msg.what = type;
                msg.arg1 = meg;
                msg.arg2 = code;
                msg.sendToTarget();
            }
        }
    }

    /**
     * Same as sendMessage, but also carries the Context in obj to the handler.
     */
    public static void sendMessageWithObj(int type, int meg, int code, Context context) {
        synchronized (LOCK) {
            if (mHandler != null) {
                Message msg = mHandler.obtainMessage();
                msg.what = type;
                msg.arg1 = meg;
                msg.arg2 = code;
                msg.obj = context;
                msg.sendToTarget();
            }
        }
    }

}
