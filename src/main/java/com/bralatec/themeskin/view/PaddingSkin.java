/*
 * Applies one dimension resource, converted to pixels, to all four padding edges.
 */
package com.bralatec.themeskin.view;

import android.view.View;

import com.bralatec.themeskin.attr.SkinAttr;
import com.bralatec.themeskin.utils.ThemeResources;

public class PaddingSkin extends SkinAttr{
    @Override
    public void applyToView(View view) {
        if (isDimenType()) {
            int pxValue = ThemeResources.getDimensionPixelSize(attrValueRefId);
            // This overwrites edge-specific padding set by the single-edge skins if it runs after
            // them.
            view.setPadding(pxValue, pxValue, pxValue, pxValue);
        }
    }

}
