/*
 * Sets a ListView's divider height from a dimension resource converted to pixels.
 */
package com.bralatec.themeskin.view;

import android.view.View;
import android.widget.ListView;

import com.bralatec.themeskin.attr.SkinAttr;
import com.bralatec.themeskin.utils.ThemeResources;

/**
 * 分隔线高
 * 
 */

public class DividerHeightSkin extends SkinAttr {

    @Override
    public void applyToView(View view) {
        // Views that are not a ListView or a subclass of it are skipped, as are non-dimension
        // resources.
        if (!(view instanceof ListView)) { // ListView的divider
            return;
        }
        if (isDimenType()) {
            int nightResColor = ThemeResources.getDimensionPixelSize(attrValueRefId);
            ListView listView = (ListView) view;
            listView.setDividerHeight(nightResColor);
        }
    }
}
