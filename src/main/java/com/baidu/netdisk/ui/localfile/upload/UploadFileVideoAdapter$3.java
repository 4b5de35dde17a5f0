/*
 * Long-click listener for a grid cell that forwards the bound position to onItemLongClick when a
 * listener is set.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.view.View;

public class UploadFileVideoAdapter$3 implements View.OnLongClickListener {
    public final UploadFileVideoAdapter this$0;
    public final int val$position;

    public UploadFileVideoAdapter$3(UploadFileVideoAdapter this$0, int val$position) {
        this.this$0 = this$0;
        this.val$position = val$position;
    }

    @Override
    public boolean onLongClick(View v) {
        if (this$0.mOnClickListener != null) {
            this$0.mOnClickListener.onItemLongClick(val$position);
        }

        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
