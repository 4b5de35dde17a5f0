/*
 * Resolves a dimension resource to pixels and applies it as the view's bottom padding.
 */
package com.bralatec.themeskin.view;

import android.view.View;

import com.bralatec.themeskin.attr.SkinAttr;
import com.bralatec.themeskin.utils.ThemeResources;

public class BottomPaddingSkin extends SkinAttr {

    @Override
    public void applyToView(View view) {
        if (isDimenType()) {
            int pxValue = ThemeResources.getDimensionPixelSize(attrValueRefId);
            // Left, top and right are reread from the view so only the bottom edge changes;
            // non-dimension resources are ignored.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), pxValue);
        }
    }

}
