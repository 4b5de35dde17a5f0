/*
 * Tracks which video in a list is playing and builds a playable source for it. The list lives in
 * the cursor of a MediaSourceInfo, and its flags field is the current position. nextSource can
 * step flags forward, moves the cursor to that row, and caches the created NormalVideoSource as
 * currentSource. Cursor moves and the close in clear both synchronize on this helper.
 */
package com.baidu.netdisk.ui.preview.video.helper;

import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.preview.video.BaseOpenMediaFileHelper;
import com.baidu.netdisk.ui.preview.video.source.MediaSourceInfo;
import com.baidu.netdisk.ui.preview.video.source.NormalVideoSource;

/**
 * 负责视频源的保存，读取，与提供
 */
public class VideoSourceHelper {
    public static final String TAG = "VideoSourceHelper";
    public MediaSourceInfo mMediaSourceInfo;
    public NormalVideoSource currentSource;

    public void setMediaSourceInfo(MediaSourceInfo data){
        // data must be non-null, since toString is called on it before it is stored.
        DebugLog.debug(TAG, "setData setData:" + data.toString());
        mMediaSourceInfo = data;
    }

    /**
     * 设置当前播放源的索引
     */
    public void setIndex(int index) {
        if (mMediaSourceInfo == null)
            return;

        // No range check is done here; nextSource checks the index against the cursor before using
        // it.
        mMediaSourceInfo.flags = index;
    }

    public int getIndex() {
        if (mMediaSourceInfo == null)
            return 0;

        return mMediaSourceInfo.flags;
    }

    /**
     * 返回下一个播放源
     *
     * @param isNext 是否是下一个
     */
    public NormalVideoSource nextSource(boolean isNext) {
        if (mMediaSourceInfo == null || mMediaSourceInfo.mCursor == null)
            return null;

        if (isNext) {
            // flags is incremented before the bounds check. With flags 2 and a cursor of 3 rows,
            // it becomes 3, which fails 3 < 3, so null is returned and flags stays at 3.
            mMediaSourceInfo.flags++;
        }
        if (mMediaSourceInfo.flags < 0 || mMediaSourceInfo.mCursor.isClosed() ||
                mMediaSourceInfo.flags >= mMediaSourceInfo.mCursor.getCount())
            return null;
        // Locking on this keeps the move from running while clear closes the same cursor.
        synchronized (this) {
            mMediaSourceInfo.mCursor.moveToPosition(mMediaSourceInfo.flags);
        }
        currentSource = BaseOpenMediaFileHelper.createVideoSource(mMediaSourceInfo);
        return currentSource;
    }

    /**
     * 判断当前index是否是在最后
     */
    public boolean isLast() {
        // With a cloudFiles list, the end is reached when flags equals size - 1 (for example,
        // index 4 of 5). Otherwise the cursor's own position decides.
        if(mMediaSourceInfo.cloudFiles == null) {
            return mMediaSourceInfo.mCursor.isLast();
        } else {
            return mMediaSourceInfo.flags == mMediaSourceInfo.cloudFiles.size() - 1;
        }
    }

    /**
     * 判断游标中是否只有一个视频
     */
    public boolean isOnlyOne() {
        return mMediaSourceInfo.mCursor.getCount() == 1;
    }

    public NormalVideoSource getCurrentSource() {
        return currentSource;
    }

    /**
     * 清空资源，关闭游标
     */
    public void clear() {
        if (mMediaSourceInfo != null && mMediaSourceInfo.mCursor != null) {
            synchronized (this) {
                // Only the cursor is closed; flags and currentSource keep their values.
                CursorUtils.closeQuietly(mMediaSourceInfo.mCursor);
            }
        }
    }

    public MediaSourceInfo getMediaSourceInfo() {
        return mMediaSourceInfo;
    }
}
