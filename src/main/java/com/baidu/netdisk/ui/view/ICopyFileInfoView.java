package com.baidu.netdisk.ui.view;

import android.widget.ImageView;

import com.baidu.netdisk.kernel.architecture.ui.IView;

public interface ICopyFileInfoView extends IView {

    public void showFileName(String fileName);
    
    public void showFileSize(String fileSize);
    
    /**
     * Exposes the ImageView itself so the caller can load a thumbnail into it.
     */
    public ImageView getThumbnailImageView();

    /** True once the view is going away; results that arrive then are dropped. */
    public boolean isDestroying();
}
