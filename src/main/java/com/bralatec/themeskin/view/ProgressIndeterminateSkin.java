/*
 * Swaps the drawable that a ProgressBar shows in indeterminate mode for the theme drawable.
 */
package com.bralatec.themeskin.view;

import android.view.View;
import android.widget.ProgressBar;

import com.bralatec.themeskin.attr.SkinAttr;
import com.bralatec.themeskin.utils.ThemeResources;

/**
 * 换肤: ProgressBar、SeekBar
 */


public class ProgressIndeterminateSkin extends SkinAttr {

    @Override
    public void applyToView(View view) {
        // Only ProgressBar and its subclasses are handled; other views and non-drawable resource
        // types are left alone.
        if (!(view instanceof ProgressBar)) {
            return;
        }
        if (isDrawableType()) {
            ((ProgressBar) view).setIndeterminateDrawable(ThemeResources.getDrawable(attrValueRefId));
        }
    }
}
