/* Stand-in for the bundled download engine com.baidu.down (not served by any registry): only the members the first commit calls. */
package com.baidu.down.request.task;

import android.content.Context;

import com.baidu.down.common.DownloadRequest;
import com.baidu.down.loopj.android.http.MultiSrcBinaryTaskHandler;
import com.baidu.down.request.taskmanager.OnFetchDataRequestListener;
import com.baidu.down.request.taskmanager.SourceInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A download whose bytes may come from several urls; a failing url gives way to the next one. */
public class MultiSrcTask extends DownloadTask {
    public int retryCount;
    private final Map<String, SourceInfo> mSources = new LinkedHashMap<String, SourceInfo>();
    private final List<OnFetchDataRequestListener> mListeners = new ArrayList<OnFetchDataRequestListener>();
    private final Map<String, Integer> mSourceStates = new LinkedHashMap<String, Integer>();

    public MultiSrcTask(Context context, DownloadRequest request) {
        super(context, request);
        addSource(request.mUrl, null);
    }

    @Override
    protected BinaryTaskHandler createHandler() {
        return new MultiSrcBinaryTaskHandler(this);
    }

    public synchronized void addSource(String url, String tag) {
        if (url != null && !mSources.containsKey(url)) {
            mSources.put(url, new SourceInfo(url, tag));
        }
    }

    public synchronized SourceInfo getSourceInfo(String url) {
        return mSources.get(url);
    }

    /** The next source not yet used or failed; with anyState, any source but the current one. */
    public synchronized String getBackupUrl(boolean anyState) {
        for (SourceInfo info : mSources.values()) {
            if (info.url.equals(mUri)) {
                continue;
            }
            if (anyState ? info.status != 2 : info.status == 0) {
                return info.url;
            }
        }
        return "";
    }

    public synchronized boolean hasPendingSource() {
        for (SourceInfo info : mSources.values()) {
            if (info.status == 0 && !info.url.equals(mUri)) {
                return true;
            }
        }
        return false;
    }

    /** Forgets the failures, so every source may be tried again. */
    public synchronized void refreshTask() {
        retryCount = 0;
        for (SourceInfo info : mSources.values()) {
            info.status = 0;
        }
    }

    public synchronized void setTaskState(String url, int state) {
        mSourceStates.put(url, state);
        SourceInfo info = mSources.get(url);
        if (info != null && state == 3) {
            info.status = 2;
        }
    }

    public synchronized Integer getTaskState(String url) {
        return mSourceStates.get(url);
    }

    public synchronized void addDataListener(OnFetchDataRequestListener listener) {
        mListeners.add(listener);
    }

    public void onSourceProgress(String url, long curPos, int bytes) {
        SourceInfo info = getSourceInfo(url);
        if (info != null) {
            info.bytes += bytes;
        }
        List<OnFetchDataRequestListener> listeners;
        synchronized (this) {
            listeners = new ArrayList<OnFetchDataRequestListener>(mListeners);
        }
        for (OnFetchDataRequestListener l : listeners) {
            l.onFetchData(url, curPos, bytes);
        }
    }
}
