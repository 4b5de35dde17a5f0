/*
 * Recolors a TextView's text from either a single color or a color state list.
 */
package com.bralatec.themeskin.view;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.bralatec.themeskin.attr.SkinAttr;
import com.bralatec.themeskin.utils.ThemeResources;

public class TextColorSkin extends SkinAttr {

    @Override
    public void applyToView(View view) {
        if (!(view instanceof TextView)) {
            return;
        }
        TextView tv = (TextView) view;
        // A plain color sets one text color for every state.
        if (isColorType()) {
            int textColor = ThemeResources.getColor(attrValueRefId);
            tv.setTextColor(textColor);
        } else if (isDrawableType()) {
            ColorStateList textColor = ThemeResources.getColorStateList(attrValueRefId);
            if (textColor != null) {
                tv.setTextColor(textColor);
            }
        }
    }

}
