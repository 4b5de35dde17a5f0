/*
 * Resolves a dimension resource to pixels and applies it as the view's left padding.
 */
package com.bralatec.themeskin.view;

import android.view.View;

import com.bralatec.themeskin.attr.SkinAttr;
import com.bralatec.themeskin.utils.ThemeResources;

public class LeftPaddingSkin extends SkinAttr {

    @Override
    public void applyToView(View view) {
        if (isDimenType()) {
            int pxValue = ThemeResources.getDimensionPixelSize(attrValueRefId);
            // Top, right and bottom are reread from the view so only the left edge changes;
            // non-dimension resources are ignored.
            view.setPadding(pxValue, view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        }
    }

}
