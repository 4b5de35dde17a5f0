/*
 * Swaps a ProgressBar's progress drawable for the theme drawable; SeekBar is covered because it
 * extends ProgressBar.
 */
package com.bralatec.themeskin.view;

import android.view.View;
import android.widget.ProgressBar;

import com.bralatec.themeskin.attr.SkinAttr;
import com.bralatec.themeskin.utils.ThemeResources;

/**
 * progressDrawable属性换肤
 * <p>
 * 换肤: ProgressBar、SeekBar
 */


public class ProgressDrawableSkin extends SkinAttr {

    @Override
    public void applyToView(View view) {
        // Non-ProgressBar views and non-drawable resources are skipped without any change.
        if (!(view instanceof ProgressBar)) {
            return;
        }
        if (isDrawableType()) {
            ((ProgressBar) view).setProgressDrawable(ThemeResources.getDrawable(attrValueRefId));
        }
    }
}
