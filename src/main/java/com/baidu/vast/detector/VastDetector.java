/*
 * Owns at most one Detector through IDetector. initDetector loads the native libraries and creates
 * and initialises it, and unInitDetector releases and clears it. Every other call is forwarded
 * only while a detector exists and otherwise does nothing, so initDetector must come first.
 */
package com.baidu.vast.detector;

import com.baidu.vast.VastMediaSetting;

public class VastDetector {
    public static final String TAG = "VastDetector";

    public IDetector mDetector;

    /**
     * F_LEVEL values 0 to 5 are for setDetectFrequency and S_LEVEL values for setDetectSeverity.
     * They are passed through unchanged.
     */
    public static final int F_LEVEL_0 = 0;

    public static final int F_LEVEL_1 = 1;

    public static final int F_LEVEL_2 = 2;

    public static final int F_LEVEL_3 = 3;

    public static final int F_LEVEL_4 = 4;

    public static final int F_LEVEL_5 = 5;

    public static final int S_LEVEL_0 = 0;

    public static final int S_LEVEL_1 = 1;

    public static final int S_LEVEL_2 = 2;

    public static final int S_LEVEL_3 = 3;

    public static final int S_LEVEL_4 = 4;

    public static final int S_LEVEL_5 = 5;

    public VastDetector() {

    }

    /**
     * Returns -1 if library loading fails or a detector already exists, and passes a negative
     * native init result through. mDetector is kept even when init fails, so later calls return -1
     * until unInitDetector clears it.
     */
    public int initDetector(IDetectorListener listener) {
        if (!VastMediaSetting.getInstance().loadEditorDependSo())
            return -1;
        if (mDetector != null) {
            return -1;
        }
        mDetector = new Detector(listener);
        int ret = mDetector.init();
        if (ret < 0) {
            return ret;
        }
        return 0;
    }

    public int unInitDetector() {
        if (mDetector == null) {
            return -1;
        }

        // release()'s result is ignored, and the field is cleared regardless so initDetector can
        // create a new detector.
        mDetector.release();
        mDetector = null;

        return 0;
    }

    /**
     * Always returns 0, even with no detector, and the native result is discarded.
     */
    public int startDetect() {
        if (mDetector != null) {
            mDetector.startDetect();
        }

        return 0;
    }

    public int stopDetect() {
        if (mDetector != null) {
            mDetector.stopDetect();
        }

        return 0;
    }

    /**
     * Has no effect before initDetector or after unInitDetector.
     */
    public void setFilename(String fileName, String patchName) {
        if (mDetector != null) {
            mDetector.setFilename(fileName, patchName);
        }
    }

    public void setDetectFrequency(int frambe_freq_level) {
        if (mDetector != null) {
            mDetector.setDetectFrequency(frambe_freq_level);
        }
    }

    public void setDetectSeverity(int severity_level) {
        if (mDetector != null) {
            mDetector.setDetectSeverity(severity_level);
        }
    }

    public void setLimitBitRate(int bite_rate) {
        if (mDetector != null) {
            mDetector.setLimitBitRate(bite_rate);
        }
    }
}
