package com.baidu.netdisk.ui.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * The constant state of a {@link VectorIcon}: each drawable it makes draws the icon, cached in a
 * Picture.
 */
public class IconFactory extends Drawable.ConstantState {

    public final VectorIcon vectorIcon;

    public IconFactory(VectorIcon vectorIcon) {
        this.vectorIcon = vectorIcon;
    }

    public static IconFactory create(VectorIcon vectorIcon) {
        return new IconFactory(vectorIcon);
    }

    @NonNull
    @Override
    public Drawable newDrawable() {
        return new IconFactories(this);
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }
}
