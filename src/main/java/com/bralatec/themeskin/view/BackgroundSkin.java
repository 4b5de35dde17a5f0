/*
 * Reskins a view's background from the theme resource referenced by attrValueRefId.
 */
package com.bralatec.themeskin.view;

import android.view.View;

import com.bralatec.themeskin.attr.SkinAttr;
import com.bralatec.themeskin.utils.ThemeResources;

/**
 * 背景属性换肤
 * 
 */

public class BackgroundSkin extends SkinAttr {

    @Override
    public void applyToView(View view) {
        // Color resources become a solid fill, drawables replace the whole background, and other
        // resource types change nothing.
        if (isColorType()) {
            view.setBackgroundColor(ThemeResources.getColor(attrValueRefId));
        } else if (isDrawableType()) {
            view.setBackgroundDrawable(ThemeResources.getDrawable(attrValueRefId));
        }
    }
}
