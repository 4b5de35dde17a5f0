/*
 * Holds one byte range of a file transfer: its target and temporary paths, its progress and its
 * candidate download URLs. getNextUrl walks the URL list and retries each URL up to
 * MAX_RETRY_COUNT times on server errors before moving on. The position is kept in
 * mIndexTimesPair, which setUrls resets. The fields marked @Expose are the ones a Gson instance
 * that honours that annotation serializes; urls and the retry position are left out.
 */
package com.baidu.netdisk.transfer.transmitter;

import android.util.Pair;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.transmitter.locate.LocateDownloadUrls;
import com.baidu.netdisk.utils.CollectionUtils2;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 传输块实体
 */
public class TransmitBlock implements Cloneable {
    public static final String TAG = "TransmitBlock";
    public static final int MAX_RETRY_COUNT = 2;

    @Expose
    public String destinationPath;
    @Expose
    public String tempDestinationPath;

    @Expose
    public long fileSize;

    public List<LocateDownloadUrls> urls;

    /**
     * First is the index into urls and second is how many times that URL has been handed out; null
     * means the walk starts at the first URL.
     */
    public Pair<Integer, Integer> mIndexTimesPair = null;

    /**
     * 开始的字节
     */
    @Expose
    public long startPosition;
    /**
     * 结束的字节
     */
    @Expose
    public long endPosition;

    @Expose
    public long completeSize;
    @Expose
    public int blockId;

    public void setUrls(List<LocateDownloadUrls> urls) {
        this.urls = urls;
        mIndexTimesPair = null;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneBlock();
    }

    public LocateDownloadUrls getNextUrl(boolean isServerError) {
        if (CollectionUtils2.isEmpty(urls)) {
            return null;
        }

        // With two URLs and repeated server errors, the pair goes (0,1), (0,2), (1,1), (1,2), then
        // (2,1). That last index is past the end, so the method returns null and resets to the
        // first URL. A call without a server error returns the current URL again.
        if (mIndexTimesPair == null) {
            mIndexTimesPair = new Pair<Integer, Integer>(0, 1);
        } else if (isServerError) {
            if (mIndexTimesPair.second >= MAX_RETRY_COUNT) {
                mIndexTimesPair = new Pair<Integer, Integer>(mIndexTimesPair.first + 1, 1);
            } else {
                mIndexTimesPair = new Pair<Integer, Integer>(mIndexTimesPair.first, mIndexTimesPair.second + 1);
            }
        }

        final int index = mIndexTimesPair.first;
        if (index >= urls.size()) {
            mIndexTimesPair = null;
            return null;
        }

        DebugLog.debug(TAG, index + "," + mIndexTimesPair.second + "," + urls.get(index));
        return urls.get(index);
    }

    public TransmitBlock cloneBlock() {
        try {
            // super.clone makes a shallow copy, so the clone shares the urls list and the current
            // retry position. The fallback copy below leaves mIndexTimesPair null, so its URL walk
            // starts over.
            return (TransmitBlock) super.clone();
        } catch (CloneNotSupportedException e) {
            DebugLog.error(TAG, e.getMessage(), e);
            TransmitBlock block = new TransmitBlock();
            block.urls = urls;
            block.destinationPath = destinationPath;
            block.tempDestinationPath = tempDestinationPath;
            block.fileSize = fileSize;
            block.startPosition = startPosition;
            block.endPosition = endPosition;
            block.completeSize = completeSize;
            block.blockId = blockId;
            return block;
        }
    }

    @Override
    public String toString() {
        return "TransmitBlock [urls=" + urls + ", destinationPath=" + destinationPath + ", tempDestinationPath="
                + tempDestinationPath + ", fileSize=" + fileSize + ", startPosition=" + startPosition + ", endPosition="
                + endPosition + ", completeSize=" + completeSize + ", blockId=" + blockId + ", mIndexTimesPair="
                + mIndexTimesPair + "]";
    }
}
