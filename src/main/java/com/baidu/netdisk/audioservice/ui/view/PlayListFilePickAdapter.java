/*
 * List adapter for picking cloud files into an audio play list. After the base binding, it shows
 * the check mark on file rows and hides both the check mark and the action button on folder rows,
 * so folders stay listed but cannot be picked.
 */
package com.baidu.netdisk.audioservice.ui.view;

import android.database.Cursor;
import android.view.View;

import androidx.annotation.NonNull;

import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.ui.cloudfile.BaseNetdiskFragment;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskAdapter;
import com.baidu.netdisk.ui.cloudfile.PickCloudFileAdapter;
import com.baidu.netdisk.ui.cloudfile.SelectMode;
import com.baidu.netdisk.ui.widget.PullWidgetListView;

/**
 * @describe 音频服务播放列表中选取文件列表的适配器
 */

public class PlayListFilePickAdapter extends PickCloudFileAdapter {

    public PlayListFilePickAdapter(BaseNetdiskFragment fragment, PullWidgetListView listView, @NonNull SelectMode selectMode) {
        super(fragment, listView, selectMode);
    }

    @Override
    public void bindListView(View view, Cursor cursor) {
        super.bindListView(view, cursor);
        MyNetdiskAdapter.ViewHolder holder = (MyNetdiskAdapter.ViewHolder) view.getTag();
        // column 3 holds the file type
        int fileType = cursor.getInt(3);
        boolean isFolder = CloudFileContract.isDirectory(fileType);
        // The check mark is turned back on first because rows are recycled, so a row last bound to
        // a folder would otherwise keep its mark hidden.
        holder.itemLayout.showCheckMarkDrawable(true);
        if (isFolder) {
            holder.itemLayout.showCheckMarkDrawable(false);
            holder.actionButton.setVisibility(View.GONE);
        }
    }
}
