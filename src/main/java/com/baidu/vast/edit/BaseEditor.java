/*
 * Wraps an IVastEditor, created as a VastEditor, with a state machine and a single outward
 * listener. initEditor loads native dependencies, replaces any existing editor, initializes it and
 * registers six internal callbacks. Those callbacks forward each event to mVastListener and move
 * mCurrentState to EDITING, STOPPED, COMPLETED or ERROR. startEditor and stopEditor check
 * mCurrentState before calling through, and the setters forward options only while an editor
 * exists. The expected order is therefore initEditor, then the setters, then startEditor, then
 * stopEditor or waiting for a callback, and finally destroyEditor; setEditorListener can be called
 * at any time.
 */
package com.baidu.vast.edit;

import com.baidu.vast.ISettingConstant;
import com.baidu.vast.VastMediaSetting;
import com.baidu.vast.utils.VastLog;

public abstract class BaseEditor {

    public static final String TAG = "BaseEditor";

    /**
     * The states form an idle set (IDLE, ERROR, COMPLETED, STOPPED), in which init and start are
     * allowed, and a busy set (EDITING, STOPPING), in which stop is allowed.
     */
    public final static int STATE_IDLE = 0;
    public final static int STATE_EDITING = 1;
    public final static int STATE_COMPLETED = 2;
    public final static int STATE_STOPPING = 3;
    public final static int STATE_STOPPED = 4;
    public final static int STATE_ERROR = -1;

    /**
     * Single outward listener; when null, events only update mCurrentState.
     */
    public IEditorListener mVastListener;
    public IVastEditor mVastEditor;

    /**
     * The state becomes EDITING only when this callback fires, not when startEditor returns, so
     * between a successful start() and this callback isIdle still reports true.
     */
    public IVastEditor.IStartListener mStartListener = new IVastEditor.IStartListener() {
        @Override
        public void onStart(IVastEditor editor) {
            VastLog.d(TAG, "IStartListener");
            if (mVastListener != null) {
                mVastListener.onStart();
            }

            mCurrentState = STATE_EDITING;
        }
    };

    public IVastEditor.IStopListener mStopListener = new IVastEditor.IStopListener() {
        @Override
        public void onStop(IVastEditor editor) {
            VastLog.d(TAG, "IStopListener");
            if (mVastListener != null) {
                mVastListener.onStop();
            }
            mCurrentState = STATE_STOPPED;
        }
    };

    public IVastEditor.ICompleteListener mCompleteListener = new IVastEditor.ICompleteListener() {
        @Override
        public void onComplete(IVastEditor editor) {
            VastLog.d(TAG, "ICompleteListener");
            if (mVastListener != null) {
                mVastListener.onSuccess();
            }
            mCurrentState = STATE_COMPLETED;
        }
    };

    public IVastEditor.IProgressListener mProgressListener = new IVastEditor.IProgressListener() {
        @Override
        public void onProgress(IVastEditor editor, int progress) {
            if (mVastListener != null) {
                mVastListener.onProgress(progress);
            }
        }
    };

    /**
     * The client hears onFail before the state becomes ERROR, an idle state, after which
     * initEditor or startEditor may be called again.
     */
    public IVastEditor.IErrorListener mErrorListener = new IVastEditor.IErrorListener() {
        @Override
        public boolean onError(IVastEditor editor, int error) {
            if (mVastListener != null) {
                mVastListener.onFail(error);
            }
            mCurrentState = STATE_ERROR;
            return true;
        }
    };

    public IVastEditor.IEditorStatsListener mEditorStatsListener = new IVastEditor.IEditorStatsListener() {
        @Override
        public void onEditorStats(IVastEditor editor, String statsData) {
            if (mVastListener != null) {
                mVastListener.onReportStats(statsData);
            }
        }
    };

    /**
     * Public and unsynchronized; it is written by the callbacks, stopEditor, initEditor,
     * destroyEditor and changeState.
     */
    public int mCurrentState = STATE_IDLE;

    /**
     * Overwrites the state directly, skipping the checks the other methods apply and without
     * notifying mVastListener.
     */
    public void changeState(int mCurrentState) {
        this.mCurrentState = mCurrentState;
    }

    public IVastEditor getVastEditor() {
        return mVastEditor;
    }

    /**
     * isIdle and checkStop are exact complements over the same four states; for example
     * STATE_STOPPING gives isIdle false and checkStop true.
     */
    private boolean isIdle() {
        return mCurrentState == STATE_IDLE || mCurrentState == STATE_ERROR
                || mCurrentState == STATE_COMPLETED || mCurrentState == STATE_STOPPED;
    }

    private boolean checkStop() {
        return !(mCurrentState == STATE_IDLE || mCurrentState == STATE_ERROR
                || mCurrentState == STATE_COMPLETED || mCurrentState == STATE_STOPPED);

    }

    public boolean isEditing() {
        return mCurrentState == STATE_EDITING;
    }

    private IVastEditor createEditor() {
        return new VastEditor();
    }

    /**
     * Returns -1 if the dependency libraries fail to load or the editor is busy, the nonzero
     * init() code if initialization fails (listeners are then not registered), and 0 on success
     * with the state IDLE.
     */
    public int initEditor() {
        VastLog.d(TAG, "initEditor");

        boolean loadDepend = VastMediaSetting.getInstance().loadEditorDependSo();
        if (!loadDepend) {
            return -1;
        }

        if (!isIdle()) {
            return -1;
        }

        // Any previous editor is released here before a new one is created.
        destroyEditor();
        mVastEditor = createEditor();

        if (mVastEditor != null) {
            int ret = mVastEditor.init();
            if (ret != 0) {
                return ret;
            }

            // Registered only after init() returns 0; destroyEditor calls clearListeners on the
            // old instance before the reference is dropped.
            mVastEditor.addListener(mStartListener);
            mVastEditor.addListener(mStopListener);
            mVastEditor.addListener(mCompleteListener);
            mVastEditor.addListener(mProgressListener);
            mVastEditor.addListener(mErrorListener);
            mVastEditor.addListener(mEditorStatsListener);

            // Set explicitly although destroyEditor already reset it, so a successful init always
            // ends in IDLE.
            mCurrentState = STATE_IDLE;
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Returns -1 without an editor, -2 when busy (EDITING or STOPPING), otherwise start()'s own
     * code with 0 for success; the state is left for mStartListener to change.
     */
    public int startEditor() {
        VastLog.d(TAG, "startEditor");
        if (mVastEditor == null) {
            return -1;
        }

        if (!isIdle()) {
            return -2;
        }

        int ret = mVastEditor.start();
        if (ret == 0) {
            return 0;
        }

        return ret;
    }

    /**
     * Allowed only from EDITING or STOPPING; for example from COMPLETED checkStop is false and -2
     * is returned. When stop() returns 0 the state moves to STOPPING until mStopListener sets
     * STOPPED.
     */
    public int stopEditor() {

        if (mVastEditor == null) {
            return -1;
        }

        if (!checkStop()) {
            return -2;
        }

        int ret = mVastEditor.stop();
        if (ret == 0) {
            mCurrentState = STATE_STOPPING;
            return 0;
        }

        return ret;
    }

    /**
     * Releases the editor, then clears its listeners, then drops the reference; the state resets
     * to IDLE even when no editor existed, discarding any in-progress state.
     */
    public void destroyEditor() {
        if (mVastEditor != null) {
            mVastEditor.release();
            mVastEditor.clearListeners();
            mVastEditor = null;
        }
        mCurrentState = STATE_IDLE;
    }

    /**
     * Each forwarding setter silently does nothing before initEditor or after destroyEditor, so
     * options must be applied between initEditor and startEditor; an option set earlier is lost.
     */
    public void addInputFile(final String inputFile) {
        if (mVastEditor == null) {
            return;
        }

        mVastEditor.addInputFile(inputFile);
    }

    public void addOutputFile(final String outputFile) {
        if (mVastEditor == null) {
            return;
        }

        mVastEditor.addOutputFile(outputFile);
    }

    public void setFrameSize(final String width, final String height) {
        if (mVastEditor == null) {
            return;
        }

        mVastEditor.setFrameSize(width, height);
    }

    public void setFrameRate(int frameRate, final String optionStr) {
        if (mVastEditor == null) {
            return;
        }

        mVastEditor.setFrameRate(frameRate, optionStr);
    }

    public void setVideoBitrate(int videoBitRate, final String optionStr) {
        if (mVastEditor == null) {
            return;
        }

        mVastEditor.setVideoBitrate(videoBitRate, optionStr);
    }

    public void setVideoCodecName(final String codecName, final String optionStr) {
        if (mVastEditor == null) {
            return;
        }

        mVastEditor.setVideoCodecName(codecName, optionStr);
    }

    public void setAudioCodecName(final String codecName, final String optionStr) {
        if (mVastEditor == null) {
            return;
        }

        mVastEditor.setAudioCodecName(codecName, optionStr);
    }

    public void setProfile(final String profile, final String optionStr) {
        if (mVastEditor == null) {
            return;
        }

        mVastEditor.setProfile(profile, optionStr);
    }

    public void setLevel(float level, final String optionStr) {
        if (mVastEditor == null) {
            return;
        }

        mVastEditor.setLevel(level, optionStr);
    }

    public void setFormat(final String format, final String optionStr) {
        if (mVastEditor == null) {
            return;
        }

        mVastEditor.setFormat(format, optionStr);
    }

    /**
     * The global VastLog level changes even without an editor; the editor itself receives the
     * enum's integer from valueOf().
     */
    public void setLogLevel(ISettingConstant.LogLevel logLevel) {
        VastLog.setLogLevel(logLevel);

        if (mVastEditor == null) {
            return;
        }

        mVastEditor.setLogLevel(logLevel.valueOf());
    }

    public void setEncodeMode(int encodeMode) {

        if (mVastEditor == null) {
            return;
        }

        mVastEditor.setEncodeMode(encodeMode);
    }

    public void setEnableCompressJudge(boolean enable) {
        if (mVastEditor == null) {
            return;
        }

        mVastEditor.setEnableCompressJudge(enable);
    }

    public void setEnableClearFile(boolean enable) {
        if (mVastEditor == null) {
            return;
        }

        mVastEditor.setEnableClearFile(enable);
    }

    /**
     * Converts the mode enum to the int the editor expects via valueOf().
     */
    public void setEditorMode(ISettingConstant.EditorMode mode) {
        if (mVastEditor == null) {
            return;
        }

        mVastEditor.setEditorMode(mode.valueOf());
    }

    /**
     * May be called at any time; the callbacks read this field on each event, so a replacement
     * takes effect from the next event, and null stops forwarding.
     */
    public void setEditorListener(IEditorListener mVastListener) {
        this.mVastListener = mVastListener;
    }
}
