/*
 * Swaps the button (check mark) drawable of a CheckBox for the theme drawable.
 */
package com.bralatec.themeskin.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;

import com.bralatec.themeskin.attr.SkinAttr;
import com.bralatec.themeskin.utils.ThemeResources;

/**
 * CheckBox的button属性换肤
 * 
 * 换肤：Checkbox
 */

public class CheckBoxSkin extends SkinAttr {

    @Override
    public void applyToView(View view) {
        if (isDrawableType()) {
            Drawable checkboxDrawable = null;
            // The drawable is resolved before the type check, so it is looked up even when the
            // view is not a CheckBox; such views are then left unchanged.
            checkboxDrawable = ThemeResources.getDrawable(attrValueRefId);
            if (view instanceof CheckBox) {
                ((CheckBox) view).setButtonDrawable(checkboxDrawable);
            }
        }
    }
}
