package com.baidu.netdisk.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws a {@link VectorIcon} onto a canvas, directly or through a cache.
 */
public abstract class BaseDrawable {

    public final VectorIcon vectorIcon;

    public BaseDrawable(VectorIcon vectorIcon) {
        this.vectorIcon = vectorIcon;
    }

    public abstract void draw(@NonNull Canvas canvas, int width, int height, @Nullable ColorFilter colorFilter,
            @Nullable Rect subRect);
}
