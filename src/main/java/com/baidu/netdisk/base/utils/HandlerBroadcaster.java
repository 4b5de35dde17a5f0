/*
 * Fans a message out to every Handler in a shared static list, so one call reaches all registered
 * receivers. Callers register with addHandler and unregister with removeHandler. Each dispatch
 * method builds a separate Message per handler with the given what, arg1 and arg2, then queues it.
 * Registration and the dispatch loops all hold handlersLock, so threads do not change the list
 * while it is being iterated. The variants differ only in payload (Bundle, object or both) and in
 * whether delivery is immediate or delayed.
 */
package com.baidu.netdisk.base.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

// Sends each message to every registered handler.
public class HandlerBroadcaster {
    public static final int EVENT_CODE_100 = 100;
    public static final int EVENT_CODE_101 = 101;
    public static final int EVENT_CODE_102 = 102;
    public static final int EVENT_CODE_103 = 103;
    public static final int EVENT_CODE_104 = 104;
    public static final int EVENT_CODE_105 = 105;
    public static final int EVENT_CODE_106 = 106;
    public static final int EVENT_CODE_107 = 107;
    public static final int EVENT_CODE_108 = 108;
    public static final int EVENT_CODE_109 = 109;
    public static final int EVENT_CODE_110 = 110;
    public static final int EVENT_CODE_200 = 200;
    public static final int EVENT_CODE_201 = 201;
    public static final int EVENT_CODE_403 = 403;
    public static final int EVENT_CODE_5001 = 5001;
    public static final int EVENT_CODE_5008 = 5008;
    public static final int EVENT_CODE_5011 = 5011;
    public static final int EVENT_CODE_5012 = 5012;
    public static final int EVENT_CODE_100011 = 100011;
    public static final int EVENT_CODE_5013 = 5013;
    public static final int EVENT_CODE_5014 = 5014;
    public static final int EVENT_CODE_5015 = 5015;
    /**
     * Guards handlers, so addHandler and removeHandler cannot change the list partway through a
     * dispatch loop.
     */
    public static final Object handlersLock = new Object();
    public static final ArrayList<Handler> handlers = new ArrayList<>();
    public static void dispatchMessage(int what, int arg1, int arg2, Bundle data) {
        synchronized (handlersLock) {
            for (Handler handler : handlers) {
                if (handler == null) {
                    continue;
                }
                // A fresh Message is needed for each handler because a Message can be queued only
                // once; obtainMessage also sets its target to this handler.
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.arg1 = arg1;
                msg.arg2 = arg2;
                // A null Bundle leaves the message's data unset; a non-null one is attached to
                // every handler's message as the same instance.
                if (data != null) {
                    msg.setData(data);
                }
                msg.sendToTarget();
            }
        }
    }
    /**
     * Each message is queued to run delayMillis from now; for example, 500 delays delivery by
     * about half a second on each handler's thread.
     */
    public static void dispatchMessageDelayed(int what, int arg1, int arg2, Bundle data, long delayMillis) {
        synchronized (handlersLock) {
            for (Handler handler : handlers) {
                if (handler == null) {
                    continue;
                }
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.arg1 = arg1;
                msg.arg2 = arg2;
                if (data != null) {
                    msg.setData(data);
                }
                handler.sendMessageDelayed(msg, delayMillis);
            }
        }
    }
    public static void dispatchMessageWithObj(int what, int arg1, int arg2, Object obj) {
        synchronized (handlersLock) {
            for (Handler handler : handlers) {
                if (handler == null) {
                    continue;
                }
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.arg1 = arg1;
                msg.arg2 = arg2;
                // Every handler receives the same object reference in obj.
                msg.obj = obj;
                msg.sendToTarget();
            }
        }
    }
    public static void dispatchMessageWithData(int what, int arg1, int arg2, Object obj, Bundle data) {
        ArrayList<Handler> localHandlers = handlers;
        // Returns with no work when no handler is registered.
        if (localHandlers == null || localHandlers.isEmpty()) {
            return;
        }
        synchronized (handlersLock) {
            for (Handler handler : handlers) {
                // Message.obtain gives an untargeted message, and sendMessage below delivers it to
                // this handler.
                Message msg = Message.obtain();
                msg.what = what;
                msg.arg1 = arg1;
                msg.arg2 = arg2;
                msg.obj = obj;
                msg.setData(data);
                handler.sendMessage(msg);
            }
        }
    }
    /**
     * Signals an event by its what code alone: arg1 and arg2 are 0, and no object or Bundle is
     * sent.
     */
    public static void dispatchWhat(int what) {
        dispatchMessageWithData(what, 0, 0, null ,null);
    }
    /**
     * Null is ignored, and duplicates are kept, so a handler added twice receives each broadcast
     * twice.
     */
    public static void addHandler(Handler handler) {
        if (handler == null) {
            return;
        }
        synchronized (handlersLock) {
            handlers.add(handler);
        }
    }
    /**
     * ArrayList.remove drops only the first equal entry, so a handler added twice stays registered
     * once.
     */
    public static void removeHandler(Handler handler) {
        if (handler == null) {
            return;
        }
        synchronized (handlersLock) {
            handlers.remove(handler);
        }
    }
}
