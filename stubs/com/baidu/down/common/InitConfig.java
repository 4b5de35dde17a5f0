/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.common;

/** The settings a BinaryTaskManager starts with. */
public class InitConfig {
    private long mFlowInterval = 1000L;
    private int mBufferSize = 8192;
    private int mMaxConcurrent = 3;
    private long[] mSocketParams;
    private boolean mPingInitialized = true;
    private int mDownloadOption;
    private boolean mHostConfigEnabled;
    private int mConnectOption;
    private int mReportOption;
    private int mGlobalOption;
    private String mGlobalValue;
    private String mHostConfig;

    public long getFlowInterval() { return mFlowInterval; }
    public void setFlowInterval(long interval) { mFlowInterval = interval; }
    public int getBufferSize() { return mBufferSize; }
    public void setBufferSize(int size) { mBufferSize = size; }
    public int getMaxConcurrent() { return mMaxConcurrent; }
    public void setMaxConcurrent(int max) { mMaxConcurrent = max; }
    public long[] getSocketParams() { return mSocketParams; }
    public boolean isPingInitialized() { return mPingInitialized; }
    public int getDownloadOption() { return mDownloadOption; }
    public boolean isHostConfigEnabled() { return mHostConfigEnabled; }
    public int getConnectOption() { return mConnectOption; }
    public int getReportOption() { return mReportOption; }
    public int getGlobalOption() { return mGlobalOption; }
    public String getGlobalValue() { return mGlobalValue; }
    public String getHostConfig() { return mHostConfig; }
}
