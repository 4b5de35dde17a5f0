/*
 * Click listener for a whole grid cell that keeps the adapter, the cell's thumbnail view and the
 * bound position. On click it passes them to viewPic if a listener is set.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.view.View;
import android.widget.ImageView;

public class UploadFileVideoAdapter$2 implements View.OnClickListener {
    public final UploadFileVideoAdapter this$0;
    public final int val$position;
    public final ImageView val$thumbnail;

    public UploadFileVideoAdapter$2(UploadFileVideoAdapter this$0, ImageView val$thumbnail, int val$position) {
        this.this$0 = this$0;
        this.val$thumbnail = val$thumbnail;
        this.val$position = val$position;
    }

    @Override
    public void onClick(View v) {
        // With no listener registered the click is silently ignored.
        if (this$0.mOnClickListener != null) {
            this$0.mOnClickListener.viewPic(val$thumbnail, val$position);
        }
    }
}
