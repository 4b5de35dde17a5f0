/*
 * Resolves a dimension resource to pixels and applies it as the view's right padding.
 */
package com.bralatec.themeskin.view;

import android.view.View;

import com.bralatec.themeskin.attr.SkinAttr;
import com.bralatec.themeskin.utils.ThemeResources;

public class RightPaddingSkin extends SkinAttr {

    @Override
    public void applyToView(View view) {
        if (isDimenType()) {
            int pxValue = ThemeResources.getDimensionPixelSize(attrValueRefId);
            // Left, top and bottom are reread from the view so only the right edge changes;
            // non-dimension resources are ignored.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), pxValue, view.getPaddingBottom());
        }
    }

}
