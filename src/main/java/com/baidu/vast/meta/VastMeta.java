/*
 * Wraps one MetaProbe at a time in a small state machine. initVastMeta creates and initializes the
 * probe and registers two listener objects, and startProbe and stopProbe move between states.
 * Those listeners move the state to COMPLETED or ERROR and forward the outcome to the caller's
 * IVastMetaListener. setFilePath, startProbe and stopProbe return -1 without a probe and -2 in the
 * wrong state; other nonzero values come from the probe.
 */
package com.baidu.vast.meta;

import com.baidu.vast.ISettingConstant;
import com.baidu.vast.VastMediaSetting;
import com.baidu.vast.utils.VastLog;

import java.util.Locale;

public class VastMeta implements IVastMeta {
    public static final String TAG = "VastMeta";
    public final static int STATE_ERROR = -1;
    public final static int STATE_IDLE = 0;
    public final static int STATE_PROBING = 1;
    public final static int STATE_COMPLETED = 2;
    public final static int STATE_STOPPED = 3;

    public IMetaProbe.IErrorListener mErrorListener;
    public IMetaProbe.IProbeCompletedListener mCompletedListener;
    public IMetaProbe mMetaProbe;
    public int mCurrentState;
    public IVastMetaListener mVastMetaListener;

    public VastMeta() {
        mErrorListener = new VastMetaErrorListener(this);
        mCompletedListener = new VastMetaCompletedListener(this);
        mCurrentState = STATE_IDLE;
    }

    /**
     * Every state except PROBING counts as idle, so a finished, failed or stopped probe may be
     * retargeted or started again.
     */
    private boolean isIdle() {
        return mCurrentState == STATE_IDLE
                || mCurrentState == STATE_ERROR
                || mCurrentState == STATE_COMPLETED 
                || mCurrentState == STATE_STOPPED;
    }

    public boolean isProbing() {
        return mCurrentState == STATE_PROBING;
    }
    
    private IMetaProbe createProbe() {
        return new MetaProbe();
    }

    @Override
    public int initVastMeta(String mediaPath, IVastMetaListener listener) {
        VastLog.d(TAG, "initMetaProbe");
        if (mediaPath == null || mediaPath.isEmpty()){
            return -1;
        }
        if (!VastMediaSetting.getInstance().loadProbeDependSo()) {
            return -1;
        }
        if (!isIdle()) {
            return -1;
        }
        // Any earlier probe is destroyed and its listeners cleared before a new one is built, so
        // each VastMeta has at most one live probe.
        destroyVastMeta();
        mMetaProbe = createProbe(); 
        if (mMetaProbe == null) {
            return -1;
        }
        
        int ret = mMetaProbe.init(mediaPath);
        if (ret != 0) {
            return ret;
        } 

        //add listener
        mMetaProbe.addListener(mErrorListener);
        mMetaProbe.addListener(mCompletedListener);
        mCurrentState = STATE_IDLE;
        mVastMetaListener = listener;

        // Debug logging is set for both VastLog and the native probe on every successful init.
        setLogLevel(ISettingConstant.LogLevel.LT_DEBUG);
        return 0;
    }

    @Override
    public int initVastMeta(int fd, IVastMetaListener listener) {
        // For example, fd 7 becomes the path "vastfd:7", which then goes through the same checks
        // as any other path.
        String mediaPath = String.format(Locale.ROOT, "vastfd:%d", fd);
        return initVastMeta(mediaPath, listener);
    }

    @Override
    public int setFilePath(String mediaPath) {
        if (mMetaProbe == null) {
            return -1;
        }
        if (!isIdle()) {
            return -2;
        }
        return mMetaProbe.setFilePath(mediaPath); 
    }

    @Override 
    public int setFilePath(int fd) {
        String mediaPath = String.format(Locale.ROOT, "vastfd:%d", fd);
        return setFilePath(mediaPath);
    }

    @Override
    public int startProbe() {
        VastLog.d(TAG, "startEditor");
        if (mMetaProbe == null) {
            return -1;
        }

        if (!isIdle()) {
            return -2;
        }

        int ret = mMetaProbe.start();
        if (ret != 0) {
            return ret;
        }
        // The state changes only after start succeeds; from here only stopProbe or a listener
        // callback leaves PROBING.
        mCurrentState = STATE_PROBING;
        return 0;
    }

    @Override
    public int stopProbe() {
        if (mMetaProbe == null) {
            return -1;
        }
        // Stopping is accepted only while PROBING; any other state returns -2.
        if (isIdle()) {
            return -2;
        }
        int ret = mMetaProbe.stop();
        if (ret != 0) {
            return ret;
        }
        mCurrentState = STATE_STOPPED;
        return 0;
    }
    
    @Override
    public void destroyVastMeta() {
        if (mMetaProbe != null) {
            mMetaProbe.destroy();
            mMetaProbe.clearListeners();
            mMetaProbe = null;
        }
        mCurrentState = STATE_IDLE;
    }

    private void setLogLevel(ISettingConstant.LogLevel logLevel) {
        VastLog.setLogLevel(logLevel);
        if (mMetaProbe == null) {
            return;
        }
        mMetaProbe.setLogLevel(logLevel.valueOf());
    }

    public String getMetaInfo() {
        if (mMetaProbe == null) {
            return null;
        }

        // Metadata is returned only in PROBING or COMPLETED; after an error, after a stop, or
        // before any start, the result is null.
        if (mCurrentState != STATE_IDLE
                && mCurrentState != STATE_ERROR
                && mCurrentState != STATE_STOPPED) {
            return mMetaProbe.getMetaInfo(); 
        }
        return null;
    }
}
