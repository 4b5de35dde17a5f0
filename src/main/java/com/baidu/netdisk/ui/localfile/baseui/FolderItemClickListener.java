/*
 * Single callback for a clicked folder: the view plus a string.
 */
package com.baidu.netdisk.ui.localfile.baseui;

import android.view.View;

public interface FolderItemClickListener {
    void onFolderItemClicked(View view, String str);
}
