/*
 * Bridges a native detector to Java. Each control and setting call is forwarded to a matching
 * native method. Native code reports events through postEventFromNative, which queues a Message on
 * EventHandler. The handler runs on the looper chosen in the constructor: it resets the detector
 * after an error or finished event, then onNotify passes the event to the listener. The listener
 * field is read on that handler thread.
 */
package com.baidu.vast.detector;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.vast.utils.VastLog;

import java.lang.ref.WeakReference;

public class Detector implements IDetector {
    public final static String TAG = "detector";

    /**
     * Stays null only when neither the constructing thread nor the main thread has a looper; in
     * that case postEventFromNative drops every native event.
     */
    public EventHandler mEventHandler;
    public IDetectorListener mListener;

    @Override
    public int init() {
        return nativeInitDetector();
    }

    @Override
    public int release() {
        return nativeReleaseDetector();
    }

    @Override
    public int reset() {
        return nativeResetDetector();
    }

    @Override
    public int startDetect() {
        return nativeStartDetect();
    }

    @Override
    public int stopDetect() {
        return nativeStopDetect();
    }

    @Override
    public void setFilename(String fileName, String patchName) {
        nativeSetFilename(fileName, patchName);
    }

    @Override
    public void setDetectFrequency(int frambe_freq_level) {
        nativeSetDetectFrequency(frambe_freq_level);
    }

    @Override
    public void setDetectSeverity(int severity_level) {
        nativeSetDetectSeverity(severity_level);
    }

    @Override
    public void setLimitBitRate(int bite_rate) {
        nativeSetLimitBitRate(bite_rate);
    }

    public Detector(IDetectorListener listener) {
        // Prefers the constructing thread's looper so callbacks arrive on that thread, and falls
        // back to the main looper otherwise.
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        mListener = listener;
    }
    private native int nativeInitDetector();

    private native int nativeReleaseDetector();

    private native int nativeResetDetector();

    private native int nativeStartDetect();

    private native int nativeStopDetect();

    private native void nativeSetFilename(String fileName, String patchName);

    private native void nativeSetDetectFrequency(int frambe_freq_level);

    private native void nativeSetDetectSeverity(int severity_level);

    private native void nativeSetLimitBitRate(int bite_rate);

    private class EventHandler extends Handler {
        /**
         * handleMessage returns early when this yields null, so no listener call is made for a
         * collected detector.
         */
        public WeakReference<Detector> mWeakDetector;

        /**
         * These are msg.what codes from native. Value 1 has no constant here, so onNotify logs it
         * as unprocessed.
         */
        public final static int DETECTOR_ERROR = -1;
        public final static int DETECTOR_NOP = 0;
        public final static int DETECTOR_PROGRESS = 2;
        public final static int DETECTOR_FINISHED = 3;

        public EventHandler(Detector detector, Looper looper) {
            super(looper);
            mWeakDetector = new WeakReference<Detector>(detector);
        }

        @Override
        public void handleMessage(Message msg) {
            Detector detector = mWeakDetector.get();
            if (detector == null) {
                return;
            }

            // An error or finished event ends a run, so the native detector is reset before the
            // listener is told. Progress and no-op events leave it as it is.
            if(msg.what == DETECTOR_ERROR || msg.what == DETECTOR_FINISHED) {
                detector.reset();
            }

            // If there is no listener, the message is simply ignored. onNotify checks again in
            // each case.
            if (detector.mListener != null) {
                detector.onNotify(msg);
            }
        }
    }

    /**
     * Maps msg.what to one listener callback and passes arg1 as the payload; arg2 and obj are
     * ignored. Example: what=2 with arg1=40 calls onProgerss(40), and what=-1 with arg1=7 calls
     * onError(7).
     */
    private void onNotify(Message msg) {
        switch (msg.what) {
            case EventHandler.DETECTOR_ERROR:
                if (mListener != null) {
                    mListener.onError(msg.arg1);
                }
                break;
            case EventHandler.DETECTOR_NOP:
                break;
            case EventHandler.DETECTOR_PROGRESS:
                if (mListener != null) {
                    mListener.onProgerss(msg.arg1);
                }
                break;
            case EventHandler.DETECTOR_FINISHED:
                if (mListener != null) {
                    mListener.onFinished(msg.arg1);
                }
                break;
            default:
                VastLog.e(TAG, "Unprocessed message type " + msg.what);
                break;

        }
    }

    // Called from native code to deliver detector events on the handler's looper.
    private void postEventFromNative(int what, int arg1, int arg2, Object obj) {
        // Without a handler there is no looper to deliver on, so the event is discarded.
        if(mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(what, arg1, arg2, obj);
            // Queues the message instead of calling the listener directly, so callbacks run on the
            // handler's thread and not on the native caller's thread.
            mEventHandler.sendMessage(m);
        }
    }
}
