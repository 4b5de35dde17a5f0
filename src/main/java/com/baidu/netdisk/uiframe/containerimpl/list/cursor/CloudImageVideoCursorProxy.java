/*
 * Supplies a list container with cloud-image videos, filtered by duration and ordered as a
 * VideoCursorProxyInfo dictates. getLoadID keys the loader on the info's order, filter and
 * direction. createLoader passes the info's selection, arguments and sort order to the cloud media
 * URI. convertCursorItem maps every row through one shared CloudFileCursorItem, and every row
 * reports cursor ID 1.
 */
package com.baidu.netdisk.uiframe.containerimpl.list.cursor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.storage.db.BaseCloudImageContract;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.uiframe.cardimpl.CloudFileColumnIndex;
import com.baidu.netdisk.uiframe.cardimpl.CloudFileCursorItem;
import com.baidu.netdisk.uiframe.containerimpl.list.CursorListBase;

/**
 * 针对视频排序生成的proxy，用于加载视频。
 *
 * 注意：该proxy对应的cursor类型从200开始
 */
public class CloudImageVideoCursorProxy extends CursorListBase {

    /**
     * 视频筛选条件
     */
    public VideoCursorProxyInfo videoInfo;

    /**
     * 视频文件的单个卡片数据类
     */
    public CloudFileCursorItem videoCard;

    public CloudImageVideoCursorProxy(VideoCursorProxyInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    @Override
    public Object convertCursorItem(Cursor cursor) {
        if (videoCard == null) {
            // Column indices come from the first cursor only and are reused for all later rows and
            // cursors, which assumes the projection below stays fixed.
            videoCard = new CloudFileCursorItem(cursor, CloudFileColumnIndex.fromCursor(cursor));
            // 云图视频的cursor类型
            videoCard.setCursorType(200);
        }
        return videoCard.fromCursor(cursor);
    }

    @Override
    public int getLoadID() {
        // For example, name order, the one-to-ten-minute filter and ascending give
        // 200+(0+24+1)=225.
        int sLoadId = 200;
        if (videoInfo != null) {
            sLoadId += videoInfo.getLoadID();
        }
        return sLoadId;
    }

    @Override
    public SafeCursorLoader createLoader(Context context, int type) {
        if (videoInfo == null) {
            return null;
        }
        Uri sLoaderUri = BaseCloudImageContract.CloudMedia.buildCloudMediaUri(AccountUtils.getInstance().getBduss());
        KernelLog.d("VideoCursorProxy","cloud file proxy uri---" + sLoaderUri.toString());
        // The selection and its arguments must come from the same info state, because the filter
        // type decides how many ? placeholders the clause holds.
        return new SafeCursorLoader(
                context,
                sLoaderUri,
                CloudImageContract.CloudVideoFileQuery.PROJECTION,
                videoInfo.getSelection(),
                videoInfo.getSelectionArgs(),
                videoInfo.getSortOrder());
    }

    @Override
    public int resolveCursorId(int id, Cursor cursor) {
        return 1;
    }
}
