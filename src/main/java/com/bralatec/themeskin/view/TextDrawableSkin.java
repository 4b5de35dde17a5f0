/*
 * Puts the theme drawable above a TextView's text, sized to the drawable's intrinsic bounds.
 */
package com.bralatec.themeskin.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.bralatec.themeskin.attr.SkinAttr;
import com.bralatec.themeskin.utils.ThemeResources;

/**
 * TextView的Drawable属性换肤
 * drawableTop
 * 
 * 换肤: TextView
 */

public class TextDrawableSkin extends SkinAttr {

    @Override
    public void applyToView(View view) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;
        if (isDrawableType()) {
            Drawable drawable = ThemeResources.getDrawable(attrValueRefId);
            // Left, right and bottom are passed as null, so any compound drawables on those sides
            // are cleared rather than kept.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }
}
