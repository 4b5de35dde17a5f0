/*
 * Replaces an ImageView's image content, not its background, with the theme resource.
 */
package com.bralatec.themeskin.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bralatec.themeskin.attr.SkinAttr;
import com.bralatec.themeskin.utils.ThemeResources;

/**
 * ImageView的src属性换肤
 */


public class ImageViewSkin extends SkinAttr {

    @Override
    public void applyToView(View view) {
        if (!(view instanceof ImageView)) {
            return;
        }
        ImageView targetImageView = (ImageView) view;
        // Drawables are set directly, and a color is wrapped in a ColorDrawable so the image area
        // shows that flat color; other types leave the view unchanged.
        if (isDrawableType()) {
            targetImageView.setImageDrawable(ThemeResources.getDrawable(attrValueRefId));
        } else if (isColorType()){
            int color = ThemeResources.getColor(attrValueRefId);
            targetImageView.setImageDrawable(new ColorDrawable(color));
        }
    }

}
