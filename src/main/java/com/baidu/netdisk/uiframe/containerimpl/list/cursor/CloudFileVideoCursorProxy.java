/*
 * Supplies a list container with every video in the user's cloud file category, ordered as a
 * VideoCursorProxyInfo dictates. The container asks getLoadID for a loader key and createLoader
 * for the query, then passes each row through convertCursorItem. One CloudFileCursorItem is shared
 * across all rows. The query selects videos by file-name suffix alone, so videoInfo contributes
 * only the sort order and the load ID.
 */
package com.baidu.netdisk.uiframe.containerimpl.list.cursor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.uiframe.cardimpl.CloudFileColumnIndex;
import com.baidu.netdisk.uiframe.cardimpl.CloudFileCursorItem;
import com.baidu.netdisk.uiframe.containerimpl.list.CursorListBase;

/**
 * 针对视频排序生成的proxy，用于加载全部视频。
 *
 * 注意：该proxy对应的cursor类型从100开始
 */
public class CloudFileVideoCursorProxy extends CursorListBase {
    /**
     * 视频筛选条件
     */
    public VideoCursorProxyInfo videoInfo;

    /**
     * 视频文件的单个卡片数据类
     */
    public CloudFileCursorItem videoCard;

    public CloudFileVideoCursorProxy(VideoCursorProxyInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    @Override
    public Object convertCursorItem(Cursor cursor) {
        // The column indices are resolved once, from the first cursor seen, and reused afterwards,
        // so every later cursor must have the same column layout.
        if (videoCard == null) {
            videoCard = new CloudFileCursorItem(cursor, CloudFileColumnIndex.fromCursor(cursor));
            // 网盘视频文件的cursor类型
            videoCard.setCursorType(100);
        }
        return videoCard.fromCursor(cursor);
    }

    @Override
    public int getLoadID() {
        // Base 100 plus the info's ID keeps these loaders apart from the 200 range; e.g. time
        // order, all videos, descending gives 100+(2+8+0)=110.
        int sLoadId = 100;
        if (videoInfo != null) {
            sLoadId += videoInfo.getLoadID();
        }
        return sLoadId;
    }

    @Override
    public SafeCursorLoader createLoader(Context context, int type) {
        // Without filter info no loader is built, and the caller receives null.
        if (videoInfo == null) {
            return null;
        }
        Uri sLoaderUri = CloudFileContract.Files.getCategoryFilesUri(1, AccountUtils.getInstance().getBduss());
        KernelLog.d("VideoCursorProxy","cloud file proxy uri---" + sLoaderUri.toString());
        return new SafeCursorLoader(
                context,
                sLoaderUri,
                CloudFileContract.Query.PROJECTION,
                FileType.getFileSelection("file_name", FileType.VIDEO_SUFFIX),
                null,
                videoInfo.getSortOrder());
    }

    @Override
    public int resolveCursorId(int id, Cursor cursor) {
        return 1;
    }
}
