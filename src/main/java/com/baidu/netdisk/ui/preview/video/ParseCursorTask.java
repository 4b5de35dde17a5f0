/*
 * Turns the query cursor into CloudFile objects off the main thread, sorts them by file number,
 * and sets sourceInfo.flags to the position of the requested path. It then posts OpenMediaRunnable
 * to the main looper so the open goes on from there. QueryMediaCursorTask starts it only after
 * moving the cursor to its first row, and the list it passes is filled in place.
 */
package com.baidu.netdisk.ui.preview.video;

import android.os.Handler;
import android.os.Looper;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.statistics.ThreadJob;
import com.baidu.netdisk.ui.preview.video.helper.CursorColumns;
import com.baidu.netdisk.ui.preview.video.helper.VideoFileParser;
import com.baidu.netdisk.uiframe.cardimpl.CloudFileColumnIndex;
import com.baidu.netdisk.uiframe.cardimpl.CloudFileParser;
import com.baidu.netdisk.uiframe.cardimpl.IFileParser;
import com.baidu.netdisk.util.SortUtils;

import java.util.List;

/**
 * Cursor 转 List<CloudFile>
 */
public class ParseCursorTask extends ThreadJob {

    final QueryMediaCursorTask queryTask;
    private final List list;

    public ParseCursorTask(QueryMediaCursorTask queryMediaCursorTask, String s, List list) {
        super(s);
        this.queryTask = queryMediaCursorTask;
        this.list = list;
    }

    @Override
    public void performExecute() throws Exception {
        List<CloudFile> cloudFiles =  list;
        IFileParser parser = null;
        // Types 4 and 5 are parsed with VideoFileParser; every other type uses CloudFileParser.
        if (queryTask.sourceInfo.mSourceType == BaseOpenMediaFileHelper.sourceKind4
                || queryTask.sourceInfo.mSourceType == 5) {
            parser = new VideoFileParser(CursorColumns.fromCursor(queryTask.sourceInfo.mCursor));
        } else {
            parser = new CloudFileParser(CloudFileColumnIndex.fromCursor(queryTask.sourceInfo.mCursor));
        }
        // do-while reads the current row before moving, so the cursor must already be on a valid
        // row; afterwards it sits past the last row.
        do {
            CloudFile tempCloudFile = parser.createFromCursor(queryTask.sourceInfo.mCursor);
            cloudFiles.add(tempCloudFile);
        } while (queryTask.sourceInfo.mCursor.moveToNext());
        queryTask.sourceInfo.cloudFiles = SortUtils.sortByFileNumber(cloudFiles);

        //设置当前索引
        for (int i = 0; i < queryTask.sourceInfo.cloudFiles.size(); i++) {
            CloudFile cloudFile = queryTask.sourceInfo.cloudFiles.get(i);
            if (cloudFile == null) {
                continue;
            }
            // The first CloudFile whose file path equals the queried path sets flags; if none
            // matches, flags keeps its earlier value.
            if (queryTask.path.equals(cloudFile.getFilePath())) {
                queryTask.sourceInfo.flags = i;
                break;
            }
        }

        // The Handler is bound to the main looper so that dispatch, and the player start that
        // follows, run on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        OpenMediaRunnable openTask = new OpenMediaRunnable(this);
        handler.post(openTask);
    }
}
