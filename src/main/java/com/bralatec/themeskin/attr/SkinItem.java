/*
 * Pairs one view with the skin attributes found for it; apply runs each attribute against that
 * view in list order, and clean empties the list without touching the view.
 */
package com.bralatec.themeskin.attr;

import android.view.View;

import com.bralatec.themeskin.utils.CollectionUtils2;

import java.util.ArrayList;
import java.util.List;

public class SkinItem {

    public View       view;// 可以为custom view
    public List<SkinAttr> attrs; // 所有SkinAttr

    public SkinItem() {
        attrs = new ArrayList<>();
    }

    public void apply(){
        if (CollectionUtils2.isListEmpty(attrs)){
            return;
        }
        for (SkinAttr skinAttr: attrs) {
            skinAttr.applyTo(view);
        }
    }

    /**
     * Only the attribute list is cleared; the view reference stays set.
     */
    public void clean(){
        if (!CollectionUtils2.isListEmpty(attrs)){
            attrs.clear();
        }
    }

    @Override
    public String toString() {
        return "SkinItem [view=" + view.getClass().getSimpleName() + ", attrs=" + attrs
                + "]";
    }
}
