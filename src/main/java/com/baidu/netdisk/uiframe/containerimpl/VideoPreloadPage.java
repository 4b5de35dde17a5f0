/*
 * When a 1010 message carries a Cursor, it reads the server path and MD5 of rows arg1 through arg2
 * and hands them to VideoPreLoadHelper as preload tasks. This happens only when the video_play
 * privilege has the high-speed channel enabled. It has no view, and the result of every message
 * comes from the base container.
 */
package com.baidu.netdisk.uiframe.containerimpl;

import android.database.Cursor;
import android.view.View;

import com.baidu.netdisk.account.AccountPrivilegeManager;
import com.baidu.netdisk.account.model.ConfigVideoPlay;
import com.baidu.netdisk.base.imageloader.DownloadRequest;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.uiframe.cardimpl.CloudFileColumnIndex;
import com.baidu.netdisk.uiframe.container.BaseContainer;
import com.baidu.netdisk.uiframe.event.Message2;
import com.baidu.netdisk.preload.model.VideoPreLoadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 收到 1010 消息后，为 Cursor 中 arg1 到 arg2 之间的条目添加视频预加载任务
 */
public class VideoPreloadPage extends BaseContainer {
    @Override
    public boolean onCommonEvent(Message2 m) {
        switch (m.what) {
            case 1010:
                long startTime = System.currentTimeMillis();
                if (m.obj instanceof Cursor) {
                    // 如果当前没有开通极速通道, 直接返回
                    ConfigVideoPlay configVideoPlay = (ConfigVideoPlay) AccountPrivilegeManager.getPrivilegeValue("video_play");
                    // The privilege value is cast to ConfigVideoPlay and read without a null
                    // check.
                    if (!configVideoPlay.getHighSpeedChannelEnabled()) {
                        return super.onCommonEvent(m);
                    }

                    Cursor cursor = (Cursor) m.obj;
                    List<DownloadRequest> requests = new ArrayList<>();
                    // Column indexes are resolved once per message, not once per row.
                    CloudFileColumnIndex columnIndex = new CloudFileColumnIndex(cursor);
                    // Both ends are inclusive: arg1 2 and arg2 5 give rows 2, 3, 4 and 5.
                    // Positions where moveToPosition fails (out of range) are skipped, so a range
                    // past the end gives fewer requests.
                    for (int i = m.arg1; i <= m.arg2; i++) {
                        if (cursor.moveToPosition(i)) {
                            String path = cursor.getString(columnIndex.getServerPath());
                            String md5 = cursor.getString(columnIndex.getFileMd5());
                            DownloadRequest downloadRequest = new DownloadRequest(path, md5);
                            requests.add(downloadRequest);
                        }
                    }
                    // 新建视频预加载任务
                    VideoPreLoadHelper preLoadHelper = new VideoPreLoadHelper();
                    // The list can be empty when no position in the range is valid.
                    preLoadHelper.addTasks(getContext(), requests);
                }
                long endTime = System.currentTimeMillis();
                DebugLog.d("uiframe", "添加视频预加载任务耗时：" + (endTime - startTime));
                break;
            default:
                break;
        }
        return super.onCommonEvent(m);
    }

    @Override
    public View onCreateView() {
        return null;
    }
}
