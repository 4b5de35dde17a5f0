/*
 * Sets up and tears down a detector, runs it, and sets its input files, frequency, severity and
 * bit-rate limit.
 */
package com.baidu.vast.detector;

public interface IDetector {

    public int init();

    public int release();

    public int reset();

    public int startDetect();

    public int stopDetect();

    public void setFilename(String fileName, String patchName);

    public void setDetectFrequency(int frambe_freq_level);

    public void setDetectSeverity(int severity_level);

    public void setLimitBitRate(int bite_rate);
}
