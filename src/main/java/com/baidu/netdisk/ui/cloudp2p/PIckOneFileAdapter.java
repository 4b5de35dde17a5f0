/*
 * Adapter for picking files from the cloud file list. The base adapter binds each row first; the
 * row is then passed to bindOneFile with its directory flag and the maximum count given at
 * construction. When directories may be selected, a directory row's action button is hidden while
 * the item layout is in choice mode 2 and shown in any other mode.
 */
package com.baidu.netdisk.ui.cloudp2p;

import android.database.Cursor;
import android.view.View;

import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.ui.cloudfile.BaseNetdiskFragment;
import com.baidu.netdisk.ui.cloudfile.MyNetdiskAdapter;
import com.baidu.netdisk.ui.widget.PullWidgetListView;

public class PIckOneFileAdapter extends MyNetdiskAdapter {

    public boolean supportSelectDir;

    /**
     * Limit handed to bindOneFile for every row; it is set only in the constructor.
     */
    public int mMaxCount;

    /**
     * 构造方法
     */
    public PIckOneFileAdapter(BaseNetdiskFragment fragment, PullWidgetListView listView, int maxCount,
                              boolean supportSelectDir) {
        super(fragment, listView);
        mMaxCount = maxCount;
        this.supportSelectDir = supportSelectDir;
    }
    
    @Override
    public void bindListView(View view, Cursor cursor) {
        super.bindListView(view, cursor);
        
        MyNetdiskAdapter.ViewHolder holder = (MyNetdiskAdapter.ViewHolder) view.getTag();
        // column 3 holds the directory flag
        boolean isDir = CloudFileContract.isDirectory(cursor.getInt(3));
        
        bindOneFile(holder, isDir, mMaxCount);
        
        if (isDir && supportSelectDir) {
            if (holder.itemLayout.getChoiceMode() == 2) {
                holder.actionButton.setVisibility(View.GONE);
            }else {
                holder.actionButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
