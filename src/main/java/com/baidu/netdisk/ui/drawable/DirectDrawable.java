/*
 * Draws the vector icon straight onto the given canvas on every call, with no caching. subRect is
 * ignored, so the icon is drawn at width by height.
 */
package com.baidu.netdisk.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DirectDrawable extends BaseDrawable {

    public DirectDrawable(VectorIcon vectorIcon) {
        super(vectorIcon);
    }

    @Override
    public void draw(@NonNull Canvas canvas, int width, int height, @Nullable ColorFilter colorFilter,
            @Nullable Rect subRect) {
        vectorIcon.draw(canvas, width, height, colorFilter);
    }
}
