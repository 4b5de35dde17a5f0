package com.baidu.netdisk.transfer.transmitter.locate;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The addresses of a dlink's bytes. The cloud here serves a dlink's bytes at the link itself, so
 * the link is the one address; the locate time is how long finding it took.
 */
public class DlinkLocator {

    public final String mDlink;

    public final boolean mIsPreview;

    public final String mBduss;

    public final String mUid;

    private final List<LocateDownloadUrls> mResult = new ArrayList<LocateDownloadUrls>();

    private long mLocateTime;

    public DlinkLocator(String dlink, boolean isPreview, String bduss, String uid) {
        mDlink = dlink;
        mIsPreview = isPreview;
        mBduss = bduss;
        mUid = uid;
    }

    public void init() {
        long start = SystemClock.elapsedRealtime();
        mResult.clear();
        if (!TextUtils.isEmpty(mDlink)) {
            mResult.add(new LocateDownloadUrls(mDlink, 0));
        }
        mLocateTime = SystemClock.elapsedRealtime() - start;
    }

    public List<LocateDownloadUrls> getResult() {
        return mResult;
    }

    public long getLocateTime() {
        return mLocateTime;
    }
}
