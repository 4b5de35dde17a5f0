package com.bralatec.themeskin.listener;

import android.view.View;
import android.widget.TextView;

import com.bralatec.themeskin.attr.SkinAttrRef;

import java.util.List;

/**
 * Adds a view created in code to the skinned views of its screen.
 */
public interface IDynamicNewView {
    void dynamicAddView(View view, List<SkinAttrRef> skinAttrRefs);

    void dynamicAddView(View view, String attrName, int refId);

    void dynamicAddFontView(TextView textView);
}
