/*
 * Reskins list dividers. For a ListView it sets the theme drawable as the divider at a height of
 * one pixel. For a RecyclerView it rebuilds the decoration list around a single
 * RecyclerViewItemDecoration that carries the theme drawable or color. Other views are ignored.
 */
package com.bralatec.themeskin.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralatec.themeskin.attr.SkinAttr;
import com.bralatec.themeskin.utils.ThemeResources;
import com.bralatec.themeskin.viewcomplemen.RecyclerViewItemDecoration;

/**
 * Divider属性的换肤
 * Divider
 * 
 * 换肤: ListView、RecyclerView
 */

public class DividerSkin extends SkinAttr {

    @Override
    public void applyToView(View view) {
        // Every non-ListView goes through the RecyclerView branch and returns here, so the
        // ListView code below runs only for ListViews.
        if (!(view instanceof ListView)) { // ListView的divider
            if (view instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) view;
                RecyclerViewItemDecoration decoration;
                // An existing RecyclerViewItemDecoration at index 0 is reused so its other
                // settings carry over; otherwise a new one is created.
                if (recyclerView.getItemDecorationCount() > 0
                        && recyclerView.getItemDecorationAt(0) instanceof RecyclerViewItemDecoration) {
                    decoration = (RecyclerViewItemDecoration) recyclerView.getItemDecorationAt(0);
                } else {
                    decoration = new RecyclerViewItemDecoration();
                }
                // All decorations are removed, the reused one included, and one is added back
                // below; for example, three decorations become exactly one.
                while (recyclerView.getItemDecorationCount() > 0) {
                    recyclerView.removeItemDecorationAt(0);
                }
                // A drawable resource wins over a color; for any other type the decoration is
                // re-added with whatever settings it already had.
                if (isDrawableType()) {
                    decoration.setmDividerDrawable(ThemeResources.getDrawable(attrValueRefId));
                } else if (isColorType()){
                    decoration.setColor(ThemeResources.getColor(attrValueRefId));
                }
                if (decoration != null) {
                    recyclerView.addItemDecoration(decoration);
                }
            }
            return;
        }
        if (isDrawableType()) {
            Drawable divider = ThemeResources.getDrawable(attrValueRefId);
            ListView listView = (ListView) view;
            listView.setDivider(divider);
            // The height is fixed at 1 px whatever the drawable's size, so whichever of this and
            // DividerHeightSkin runs last decides the divider height.
            listView.setDividerHeight(1);
        }
    }
}
