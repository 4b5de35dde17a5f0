/*
 * Glide listener used for the main-process load path. It reveals the float's close button only
 * once the image is ready, which keeps a close control from appearing over an empty float.
 */
package com.baidu.netdisk.task.taskscore;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bralatec.glide.load.DataSource;
import com.bralatec.glide.load.engine.GlideException;
import com.bralatec.glide.request.RequestListener;
import com.bralatec.glide.request.target.Target;

public class ImageLoadListener implements RequestListener<Drawable> {
    public final TaskFloatManager taskFloatManager;

    public ImageLoadListener(TaskFloatManager taskFloatManager) {
        this.taskFloatManager = taskFloatManager;
    }

    @Override
    public boolean onLoadFailed (@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide's target, and the close button stays
        // hidden.
        return false;
    }

    @Override
    public boolean onResourceReady (Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        taskFloatManager.getFloatView().getCloseView().setVisibility(View.VISIBLE);
        // Returning false lets Glide still set the drawable on the image view.
        return false;
    }
}
