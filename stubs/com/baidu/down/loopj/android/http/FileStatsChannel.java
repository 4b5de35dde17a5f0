/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.loopj.android.http;

import com.baidu.down.request.task.MultiSrcTask;

/** A request that counts the bytes it brings for its task and source. */
public class FileStatsChannel extends AsyncHttpRequest {
    public String sourceTag;
    public long skippedBytes;
    public Boolean switched = Boolean.FALSE;
    private boolean mSourceAdded;

    public FileStatsChannel(String url, String sourceTag) {
        super(url);
        this.sourceTag = sourceTag;
    }

    public boolean isSourceAdded() {
        return mSourceAdded;
    }

    public void setSourceAdded(boolean added) {
        mSourceAdded = added;
    }

    public void setSkippedBytes(long skipped) {
        skippedBytes = skipped;
    }

    public void setSwitched(Boolean switched) {
        this.switched = switched;
    }

    public void updateProgress(MultiSrcTask task, long curPos, int bytes) {
        task.onSourceProgress(url, curPos, bytes);
    }
}
