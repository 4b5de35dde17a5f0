/*
 * Writes a batch of recent-video entries into the recent media content URI for the current account
 * with a single bulkInsert, one fs_id and record pair per entry. insertRecentList synchronizes on
 * the helper instance, so concurrent calls on the same helper run one at a time, while calls on
 * different instances are not serialized by this lock. Any exception during building or inserting
 * is logged and swallowed, so the caller gets no signal of failure.
 */
package com.baidu.netdisk.videoservice;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.Arrays;
import java.util.List;

public class VideoRecentHelper {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public static final String TAG = "VideoRecentHelper";

    public VideoRecentHelper() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, initContext);
            if ((initContext.flag & 1) != 0) {
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
    }

    public void insertRecentList(Context context, List<VideoRecentFileInfo> list) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048576, this, context, list) == null) {
            synchronized (this) {
                String bduss = AccountUtils.getInstance().getBduss();
                Uri recentMediaUri = CloudImageContract.RecentMediaUris.getRecentMediaUri(0, bduss);
                DebugLog.debug(TAG, "fileContent:" + list);
                try {
                    ContentValues[] contentValuesArr = new ContentValues[list.size()];
                    int count = 0;
                    // Null entries are skipped and the non-null ones are packed at the front, so
                    // count ends as the number of rows to insert.
                    for (int index = 0; index < list.size(); index++) {
                        ContentValues contentValues = new ContentValues();
                        VideoRecentFileInfo videoRecentFileInfo = list.get(index);
                        if (videoRecentFileInfo != null) {
                            contentValues.put("fs_id", Long.valueOf(videoRecentFileInfo.getFileId()));
                            contentValues.put("record", Long.valueOf(videoRecentFileInfo.getRecord()));
                            contentValuesArr[count] = contentValues;
                            count++;
                        }
                    }
                    // Trimming to count keeps trailing null slots out of bulkInsert; a list [a,
                    // null, b] fills an array of size 3 that becomes size 2.
                    contentValuesArr = Arrays.copyOf(contentValuesArr, count);
                    DebugLog.info(TAG, "批量插入的条数：" + contentValuesArr.length);
                    // With no URI for the account, the built batch is dropped without any log.
                    if (recentMediaUri != null) {
                        context.getContentResolver().bulkInsert(recentMediaUri, contentValuesArr);
                    }
                } catch (Exception e) {
                    DebugLog.error(TAG, e.getMessage(), e);
                }
            }
        }
    }
}
