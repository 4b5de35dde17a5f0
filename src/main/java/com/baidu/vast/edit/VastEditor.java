/*
 * Wraps a native media editor: configuration and lifecycle calls go straight to native methods,
 * while events arriving through postEventFromNative are queued on an EventHandler and fanned out
 * to registered listeners by event type. Listener add, remove and clear are queued through a
 * second handler on the same looper, so the listener set is only changed on that looper's thread,
 * in posting order relative to events. Terminal events reset the native editor before any listener
 * is told. Private helpers query the platform MediaCodec tables to choose an encoder name, an AVC
 * profile and a YUV color format.
 */
package com.baidu.vast.edit;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.vast.CodecInfo;
import com.baidu.vast.utils.VastLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class VastEditor implements IVastEditor {
    public static final String TAG = "editor";

    public EventHandler mEventHandler;
    /**
     * HashSet, so adding the same listener twice keeps one entry, and the order in which listeners
     * are notified is unspecified; it is only modified inside ListenerHandler.handleMessage.
     */
    public Set<IEditorListener> mListenerList;
    public ListenerHandler mListenerHandler;

    /**
     * Handlers bind to the calling thread's looper when it has one, otherwise to the main looper,
     * so callbacks and listener changes run on that thread rather than on whatever thread posts
     * the event.
     */
    public VastEditor() {
        mListenerList = new HashSet<IEditorListener>();

        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
            mListenerHandler = new ListenerHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            // Send message to Main Looper
            mEventHandler = new EventHandler(this, looper);
            mListenerHandler = new ListenerHandler(this, looper);
        } else {
            // With no looper at all both handlers stay null, and postEventFromNative and
            // postListenerEvent then drop every message silently, so no listener is ever
            // registered or notified.
            mEventHandler = null;
            mListenerHandler = null;
        }
    }

    /**
     * Applies queued listener changes; when the weak reference has been cleared the message is
     * discarded without touching anything.
     */
    private class ListenerHandler extends Handler {
        public static final int MSG_LISTENER_ADD = 0;
        public static final int MSG_LISTENER_REMOVE = 1;
        public static final int MSG_LISTENER_CLEAR = 2;

        public WeakReference<VastEditor> mWeakEditor;

        public ListenerHandler(VastEditor editor, Looper looper) {
            super(looper);
            mWeakEditor = new WeakReference(editor);
        }

        @Override
        public void handleMessage(Message msg) {
            VastEditor editor = mWeakEditor.get();
            if (editor == null) {
                return;
            }

            switch (msg.what) {
                case MSG_LISTENER_ADD:
                    // The instanceof test also rejects a null obj, so addListener(null) or
                    // removeListener(null) has no effect.
                    if (msg.obj instanceof IEditorListener) {
                        editor.mListenerList.add((IEditorListener) msg.obj);
                    }
                    break;

                case MSG_LISTENER_REMOVE:
                    if (msg.obj instanceof IEditorListener) {
                        editor.mListenerList.remove((IEditorListener) msg.obj);
                    }
                    break;

                case MSG_LISTENER_CLEAR:
                    // Clear is processed in queue order, so a listener added after
                    // clearListeners() is posted survives the clear.
                    editor.mListenerList.clear();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Codes here are the message 'what' values that onNotify maps to listener callbacks;
     * EDITOR_NOP and any other unlisted value reach onNotify's default branch and are only logged.
     */
    private class EventHandler extends Handler {
        public static final int EDITOR_NOP = 0;
        public static final int EDITOR_PREPARED = 1;
        public static final int EDITOR_STOPED = 2;
        public static final int EDITOR_PROGRESS = 3;
        public static final int EDITOR_COMPLETE = 4;
        public static final int EDITOR_NONEEDCOMPRESS = 5;
        public static final int EDITOR_REPORT_STATS = 6;
        public static final int EDITOR_ERROR = -1;

        public WeakReference<VastEditor> mWeakEditor;

        public EventHandler(VastEditor editor, Looper looper) {
            super(looper);
            mWeakEditor = new WeakReference(editor);
        }

        @Override
        public void handleMessage(Message msg) {
            VastEditor editor = mWeakEditor.get();
            if (editor == null) {
                return;
            }

            // Terminal events reset the native editor before listeners are notified
            if (msg.what == EDITOR_ERROR || msg.what == EDITOR_COMPLETE
                    || msg.what == EDITOR_STOPED || msg.what == EDITOR_NONEEDCOMPRESS) {
                // reset runs once per terminal message even when no listener is registered, and
                // before the loop, so a listener callback for these events sees an editor that has
                // already been reset.
                editor.reset();
            }

            if (editor.mListenerList != null) {
                // A listener that calls addListener or removeListener from its callback only posts
                // a message, so the set is not modified during this iteration; the change takes
                // effect on a later looper turn.
                for (IEditorListener l : editor.mListenerList) {
                    editor.onNotify(l, msg);
                }
            }
        }
    };

    @Override
    public int init() {
        return nativeInit();
    }

    @Override
    public int start() {
        return nativeStart();
    }

    @Override
    public int stop() {
        return nativeStop();
    }

    @Override
    public int release() {
        return nativeRelease();
    }

    /**
     * Also invoked automatically by EventHandler for error, complete, stop and no-need-compress
     * events.
     */
    @Override
    public int reset() {
        return nativeReset();
    }

    @Override
    public void addInputFile(String srcFile) {
        nativeAddInputFile(srcFile);
    }

    @Override
    public void addOutputFile(String outputFile) {
        nativeAddOutputFile(outputFile);
    }

    @Override
    public void setFrameSize(String frameWidth, String frameHeight) {
        nativeSetFrameSize(frameWidth, frameHeight);
    }

    @Override
    public void setFrameRate(int frameRate, String output) {
        nativeSetFrameRate(frameRate, output);
    }

    @Override
    public void setVideoBitrate(int videoBitrate, String output) {
        nativeSetVideoBitrate(videoBitrate, output);
    }

    @Override
    public void setVideoCodecName(String name, String output) {
        nativeSetVideoCodecName(name, output);
    }

    @Override
    public void setAudioCodecName(String name, String output) {
        nativeSetAudioCodecName(name, output);
    }

    @Override
    public void setProfile(String profile, String output) {
        nativeSetProfile(profile, output);
    }

    @Override
    public void setLevel(float level, String output) {
        nativeSetLevel(level, output);
    }

    @Override
    public void setFormat(String format, String output) {
        nativeSetFormat(format, output);
    }

    @Override
    public void setEnableCompressJudge(boolean flag) {
        nativeSetEnableCompressJudge(flag);
    }

    @Override
    public void setEnableClearFile(boolean flag) {
        nativeSetEnableClearFile(flag);
    }

    @Override
    public void setEditorMode(int mode) {
        nativeSetEditorMode(mode);
    }

    @Override
    public void setEncodeMode(int mode) {
        nativeSetEncodeMode(mode);
    }

    @Override
    public void setLogLevel(int level) {
        nativeSetLogLevel(level);
    }

    /**
     * Registration is asynchronous: events already queued on the same looper before this message
     * are delivered without this listener, and it only receives events processed after the add
     * message.
     */
    @Override
    public void addListener(IEditorListener l) {
        postListenerEvent(ListenerHandler.MSG_LISTENER_ADD, 0, l);
    }

    @Override
    public void removeListener(IEditorListener l) {
        postListenerEvent(ListenerHandler.MSG_LISTENER_REMOVE, 0, l);
    }

    @Override
    public void clearListeners() {
        postListenerEvent(ListenerHandler.MSG_LISTENER_CLEAR, 0, null);
    }

    /**
     * Returns the name of the highest-ranked encoder whose supported types match the mime string
     * case-insensitively, or null when none qualifies; ranks come from CodecInfo.setupCandidate.
     */
    private String selectCodec(String mimecodec) {
        // MediaCodecList is only available from Jelly Bean, so older releases always get null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return null;
        }

        if (TextUtils.isEmpty(mimecodec)) {
            return null;
        }

        // Find all candidate codecs
        ArrayList<CodecInfo> candidate = new ArrayList<CodecInfo>();

        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (!codecInfo.isEncoder()) {
                continue;
            }

            String[] types = codecInfo.getSupportedTypes();
            if (types == null) {
                continue;
            }

            for (String type : types) {
                if (TextUtils.isEmpty(type)) {
                    continue;
                }

                if (type.equalsIgnoreCase(mimecodec)) {
                    // A codec that lists the same type more than once adds one candidate per
                    // match; duplicates do not change which rank wins.
                    CodecInfo info = CodecInfo.setupCandidate(codecInfo, mimecodec);
                    if (null != info) {
                        candidate.add(info);
                        // Dump out profile/level
                        info.dumpProfileLevels(mimecodec);
                    }
                }
            }
        }

        if (candidate.isEmpty()) {
            return null;
        }

        CodecInfo info = candidate.get(0);
        // Strict greater-than keeps the earliest candidate among equal ranks: ranks 500, 700, 700
        // select the first 700 codec in MediaCodecList order.
        for (CodecInfo c : candidate) {
            if (c.mRank > info.mRank) {
                info = c;
            }
        }

        // Even the best match is rejected below rank 600, so a device whose top encoder ranks 550
        // yields null rather than that codec.
        if (info.mRank < 600) {
            VastLog.w(TAG, String.format(Locale.US, "unaccetable codec: %s", info.mCodecInfo.getName()));
            return null;
        }

        VastLog.i(TAG, String.format(Locale.US, "selected codec: %s rank=%d", info.mCodecInfo.getName(), info.mRank));
        return info.mCodecInfo.getName();
    }


    // Returns 0 when the profile is supported, -1 otherwise
    private int checkProfileIsSupport(MediaCodec mediaCodec, String mime, int profile) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return -1;
        }

        // MediaCodec.getCodecInfo needs Jelly Bean MR2, so on the two earlier releases no
        // capabilities are queried and only profile value 1 is reported as supported.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (1 == profile) {
                return 0;
            }

            return -1;
        }

        MediaCodecInfo.CodecCapabilities caps = mediaCodec.getCodecInfo().getCapabilitiesForType(mime);

        if (null == caps) {
            return -1;
        }

        // Only the profile field is compared; a level listed with the matching profile is ignored,
        // so any level counts as support.
        for (MediaCodecInfo.CodecProfileLevel ProfileLevel : caps.profileLevels) {
            if (ProfileLevel.profile == profile) {
                return 0;
            }
        }

        return -1;
    }

    /**
     * Returns High when advertised, else Main, else Baseline, regardless of list order: a list of
     * Baseline and Main gives Main; -1 when none of the three appear, caps are null or the release
     * predates Jelly Bean MR2.
     */
    private int getBestProfile(MediaCodec mediaCodec, String mime) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return -1;
        }

        MediaCodecInfo.CodecCapabilities caps = mediaCodec.getCodecInfo().getCapabilitiesForType(mime);

        if (null == caps) {
            return -1;
        }

        boolean support_main = false;
        boolean support_baseline = false;
        boolean support_high = false;

        for (MediaCodecInfo.CodecProfileLevel ProfileLevel : caps.profileLevels) {
            if (ProfileLevel.profile == MediaCodecInfo.CodecProfileLevel.AVCProfileMain) {
                support_main = true;
            } else if (ProfileLevel.profile == MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline) {
                support_baseline = true;
            } else if (ProfileLevel.profile == MediaCodecInfo.CodecProfileLevel.AVCProfileHigh) {
                support_high = true;
            }
        }

        if (support_high) {
            return MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        } else if (support_main) {
            return MediaCodecInfo.CodecProfileLevel.AVCProfileMain;
        } else if (support_baseline) {
            return MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
        }

        return -1;
    }

    /**
     * Prefers semi-planar over planar YUV420 whatever the list order; if only planar is advertised
     * that is returned, and -1 when neither is present or the release predates Jelly Bean MR2.
     */
    private int getBestColorFormat(MediaCodec mediaCodec, String mime) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return -1;
        }

        MediaCodecInfo.CodecCapabilities caps = mediaCodec.getCodecInfo().getCapabilitiesForType(mime);

        if (null == caps) {
            return -1;
        }

        boolean support_semiplanar = false;
        boolean support_i420 = false;

        for (int colorFormat : caps.colorFormats) {
            if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) {
                support_i420 = true;
            } else if (colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar) {
                support_semiplanar = true;
            }
        }

        if (support_semiplanar) {
            return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        } else if (support_i420) {
            return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
        }

        return -1;
    }

    /**
     * eventType becomes the message 'what'; onNotify reads arg1 as progress, error code or
     * no-need-compress value and obj as the stats string, while arg2 is carried but never read.
     */
    private void postEventFromNative(int eventType, int arg1, int arg2, Object obj) {
        if (mEventHandler != null) {
            // sendMessage may be called from any thread; handleMessage then runs on the looper
            // chosen in the constructor.
            Message msg = mEventHandler.obtainMessage(eventType, arg1, arg2, obj);
            mEventHandler.sendMessage(msg);
        }
    }

    private void postListenerEvent(int eventType, int arg1, Object obj) {
        if (mListenerHandler != null) {
            // arg2 is fixed at 0 and ListenerHandler reads neither argument, only what and obj.
            Message msg = mListenerHandler.obtainMessage(eventType, arg1, 0, obj);
            mListenerHandler.sendMessage(msg);
        }
    }

    /**
     * Calls only the single callback matching this event, so a listener implementing several
     * interfaces hears just the one for msg.what, and a listener lacking that interface is
     * skipped.
     */
    private void onNotify(Object listener, Message msg) {
        switch (msg.what) {
            case EventHandler.EDITOR_PREPARED:
                if (listener instanceof IStartListener) {
                    ((IStartListener) listener).onStart(this);
                }
                break;

            case EventHandler.EDITOR_STOPED:
                if (listener instanceof IStopListener) {
                    ((IStopListener) listener).onStop(this);
                }
                break;

            case EventHandler.EDITOR_COMPLETE:
                if (listener instanceof ICompleteListener) {
                    ((ICompleteListener) listener).onComplete(this);
                }
                break;

            case EventHandler.EDITOR_PROGRESS:
                if (listener instanceof IProgressListener) {
                    ((IProgressListener) listener).onProgress(this, msg.arg1);
                }
                break;

            case EventHandler.EDITOR_NONEEDCOMPRESS:
                if (listener instanceof INoNeedCompressListener) {
                    ((INoNeedCompressListener) listener).onNoNeedCompress(this, msg.arg1);
                }
                break;

            case EventHandler.EDITOR_REPORT_STATS:
                if (listener instanceof IEditorStatsListener) {
                    ((IEditorStatsListener) listener).onEditorStats(this, (String) msg.obj);
                }
                break;


            case EventHandler.EDITOR_ERROR:
                if (listener instanceof IErrorListener) {
                    ((IErrorListener) listener).onError(this, msg.arg1);
                }
                break;

            default:
                // Runs once per registered listener, so an unknown code is logged as many times as
                // there are listeners and not at all when the set is empty.
                VastLog.e(TAG, "Unprocessed message type " + msg.what);
                break;
        }
    }

    /**
     * Declared without a Java body; calling any of them before a native implementation is
     * registered throws UnsatisfiedLinkError, and the int results are returned unchanged by the
     * public wrappers.
     */
    private native int nativeInit();

    private native int nativeStart();

    private native int nativeStop();

    private native int nativeRelease();

    private native int nativeReset();

    private native void nativeAddInputFile(String srcFile);

    private native void nativeAddOutputFile(String outputFile);

    /**
     * Width and height are passed to native code as strings, not integers, matching setFrameSize's
     * signature.
     */
    private native void nativeSetFrameSize(String frameWidth, String frameHeight);

    private native void nativeSetFrameRate(int frameRate, String output);

    private native void nativeSetVideoBitrate(int videoBitrate, String output);

    private native void nativeSetVideoCodecName(String name, String output);

    private native void nativeSetAudioCodecName(String name, String output);

    private native void nativeSetProfile(String profile, String output);

    private native void nativeSetLevel(float level, String output);

    private native void nativeSetFormat(String format, String output);

    private native void nativeSetEnableCompressJudge(boolean flag);

    private native void nativeSetEnableClearFile(boolean flag);

    private native void nativeSetEditorMode(int mode);

    private native void nativeSetEncodeMode(int mode);

    private native void nativeSetLogLevel(int level);

    private native int nativeSetCommand(String[] argv);
}
