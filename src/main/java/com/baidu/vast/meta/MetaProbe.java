/*
 * Bridges a native metadata probe to Java listeners: each control call forwards straight to a
 * native method, while probe events arrive through postEventFromNative and are queued on an
 * Android Handler. Listener registration is also queued, on a second Handler bound to the same
 * Looper, so the listener set is only changed and iterated on that Looper's thread. EventHandler
 * walks the set, and onNotify routes each event to the listeners that implement the matching
 * sub-interface. Both handlers hold the probe weakly, so queued messages are dropped once it is
 * collected.
 */
package com.baidu.vast.meta;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.vast.utils.VastLog;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class MetaProbe implements IMetaProbe {
    public final static String TAG = "MetaProbe";

    /**
     * Uses the calling thread's Looper if it has one, else the main Looper; with neither, both
     * handlers stay null, and listener changes and native events are silently discarded.
     */
    public MetaProbe() {
        mListenerList = new HashSet<IMetaListener>();
        Looper looper; 
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
            mListenerHandler = new ListenerHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
            mListenerHandler = new ListenerHandler(this, looper);
        } else {
            mEventHandler = null;
            mListenerHandler = null;
        }
    }

    /* init meta probe
     * @param filepath Input file uri
     */
    @Override
    public int init(String filepath) {
        return nativeInit(filepath);
    }

    /* reset meta probe file path
     * @param filepath Input file uri
     */
    @Override
    public int setFilePath(String filepath) {
        return nativeSetFilePath(filepath);
    }

    /* start meta probe
     */
    @Override
    public int start() {
        return nativeStart();
    }

    /* stop meta probe
     */
    @Override
    public int stop() {
        return nativeStop();
    }

    /* reset meta probe
     */
    @Override
    public int reset() {
        return nativeReset();
    }


    /* destroy meta probe
     */
    @Override
    public int destroy() {
        return nativeRelease();
    }

    @Override
    public void setLogLevel(int level) {
        nativeSetLogLevel(level);
    }

    @Override 
    public String getMetaInfo() {
        return nativeGetMetaInfo();
    }

    @Override
    public void addListener(IMetaListener listener) {
        // The listener is not registered until the Looper runs this message; the HashSet keeps one
        // entry per listener, so adding it twice has no extra effect.
        postListenerEvent(ListenerHandler.MSG_LISTENER_ADD, 0, listener);
    }

    @Override
    public void removeListener(IMetaListener listener) {
        postListenerEvent(ListenerHandler.MSG_LISTENER_REMOVE, 0, listener);
    }

    @Override
    public void clearListeners() {
        // Clearing is queued too, so events already ahead of it in the same queue still reach the
        // current listeners.
        postListenerEvent(ListenerHandler.MSG_LISTENER_CLEAR, 0, null);
    }

    // Called from native code to deliver probe events
    private void postEventFromNative(int what, int arg1, int arg2, Object obj) {
        // With no Looper there is no handler, so the event is dropped rather than delivered on the
        // calling thread.
        if (mEventHandler != null) {
            Message msg = mEventHandler.obtainMessage(what, arg1, arg2, obj);
            mEventHandler.sendMessage(msg);
        }
    }

    private void postListenerEvent(int msg, int arg1, Object obj) {
        if (mListenerHandler != null) {
            Message m = mListenerHandler.obtainMessage(msg, arg1, 0, obj);
            mListenerHandler.sendMessage(m);
        }
    }

    /**
     * Runs once per listener per event, and a listener only receives the events whose
     * sub-interface it implements; onError's return value is ignored. START, STOP and NOP codes
     * fall to the default branch and log one line per registered listener.
     */
    private void onNotify(Object mediaFormatter, Message msg) {
        switch (msg.what) {
            case EventHandler.META_PROBE_COMPLETE:
                if (mediaFormatter instanceof IProbeCompletedListener) {
                    ((IProbeCompletedListener)mediaFormatter).onProbeCompleted(this);
                }
                break;
            case EventHandler.META_PROBE_ERROR:
                if (mediaFormatter instanceof IErrorListener) {
                    ((IErrorListener)mediaFormatter).onError(this, msg.arg1);
                }
                break;
            default:
                VastLog.e(TAG, "Unprocessed message type " + msg.what);
                break;
        }
    }

    private native int nativeInit(String filepath);
    private native int nativeSetFilePath(String Filepath);
    private native int nativeStart();
    private native int nativeStop();
    private native int nativeReset();
    private native int nativeRelease();
    private native void nativeSetLogLevel(int level);
    private native String nativeGetMetaInfo();


    /**
     * Applies listener set changes on the Looper thread, which is also where EventHandler iterates
     * the set, so this class never touches the unsynchronized HashSet from two threads.
     */
    private class ListenerHandler extends Handler {
        public static final int MSG_LISTENER_ADD    = 0;
        public static final int MSG_LISTENER_REMOVE = 1;
        public static final int MSG_LISTENER_CLEAR   = 2;

        public WeakReference<MetaProbe> mWeakMetaProbe;
        public ListenerHandler(MetaProbe mProbe, Looper looper) {
            super(looper);
            mWeakMetaProbe = new WeakReference<MetaProbe>(mProbe);
        }

        @Override
        public void handleMessage(Message msg) {
           // Returns quietly if the probe was garbage collected while the message was queued.
           MetaProbe mProbe = mWeakMetaProbe.get(); 
           if (mProbe == null) {
               return;
           }
           switch (msg.what) {
               case MSG_LISTENER_ADD:
                   // An object that is not an IMetaListener, including null, is ignored here and
                   // on remove.
                   if (msg.obj instanceof IMetaListener) {
                       mProbe.mListenerList.add((IMetaListener)msg.obj);
                   }
                   break;
               case MSG_LISTENER_REMOVE:
                   if (msg.obj instanceof IMetaListener) {
                       mProbe.mListenerList.remove((IMetaListener)msg.obj);
                   }
                   break;
               case MSG_LISTENER_CLEAR:
                   mProbe.mListenerList.clear();
                   break;
               default:
                   break;
           }
        }
    }

    private class EventHandler extends Handler {
         public static final int META_PROBE_NOP = 0;
         /**
          * ERROR is the only negative code; its msg.arg1 carries the value handed to
          * IErrorListener.onError.
          */
         public static final int META_PROBE_ERROR = -1;
         public static final int META_PROBE_START = 1;
         public static final int META_PROBE_STOP = 2;
         public static final int META_PROBE_COMPLETE = 3;
 
         public WeakReference<MetaProbe> mWeakMetaProbe;
         public EventHandler(MetaProbe metaProbe, Looper looper) {
             super(looper);
             mWeakMetaProbe = new WeakReference<MetaProbe>(metaProbe);
         }
 
         @Override
         public void handleMessage(Message msg) {
             MetaProbe metaProbe = mWeakMetaProbe.get();
             if (metaProbe == null) {
                 return;
             }
             // Because listener changes are posted rather than applied directly, a callback that
             // adds or removes listeners cannot modify the set during this iteration.
             if (metaProbe.mListenerList != null) {
                 Iterator it = metaProbe.mListenerList.iterator();
                 while (it.hasNext()) {
                     IMetaListener listener = (IMetaListener)it.next();
                     metaProbe.onNotify(listener, msg);
                 }
             }
         }
    }

    public EventHandler mEventHandler;
    public ListenerHandler mListenerHandler;
    public Set<IMetaListener> mListenerList;
}
