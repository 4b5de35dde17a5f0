/*
 * Click listener for a grid cell's checkbox area that keeps the adapter, the cell view and the
 * position bound at bind time. On click it passes the cell and position to selectImg, but only
 * when a listener is registered.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.view.View;

public class UploadFileVideoAdapter$1 implements View.OnClickListener {
    public final UploadFileVideoAdapter this$0;
    public final View val$view;
    public final int val$position;

    public UploadFileVideoAdapter$1(UploadFileVideoAdapter this$0, View val$view, int val$position) {
        this.this$0 = this$0;
        this.val$view = val$view;
        this.val$position = val$position;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        if (this$0.mOnClickListener != null) {
            // 回调具体的业务处理
            this$0.mOnClickListener.selectImg(val$view, val$position);
        }
    }
}
