/*
 * Replaces the fast-scroll thumb image of a ListView through reflection on AbsListView's private
 * fields. applyToView passes only ListViews with a drawable resource on to
 * setFastScrollThumbDrawable. That method reads the mFastScroll object, takes its mThumbImage
 * ImageView and sets the theme drawable on it.
 */
package com.bralatec.themeskin.view;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bralatec.themeskin.attr.SkinAttr;
import com.bralatec.themeskin.utils.ThemeResources;

import java.lang.reflect.Field;

/**
 * ListView的fastscroll换肤
 * 
 * 换肤: ListView
 */

public class FastScrollSkin extends SkinAttr {

    @Override
    public void applyToView(View view) {
        if (!(view instanceof ListView)) { // ListView的fastScroll
            return;
        }
        if (isDrawableType()) {
            setFastScrollThumbDrawable((ListView) view);
        }
    }

    private void setFastScrollThumbDrawable(ListView listview) {
        try {
            // The lookups depend on the platform's internal field names. If a field is absent, or
            // fast scroll has no helper object yet (null), the exception is caught and printed,
            // and the thumb stays as it was.
            Field mFastScrollType = AbsListView.class.getDeclaredField("mFastScroll");
            mFastScrollType.setAccessible(true);
            Object mFastScrollValue = mFastScrollType.get(listview);
            Field mThumbImageType = mFastScrollType.getType().getDeclaredField("mThumbImage");
            mThumbImageType.setAccessible(true);
            ImageView mThumbImageValue = (ImageView) mThumbImageType.get(mFastScrollValue);
            mThumbImageValue.setImageDrawable(ThemeResources.getDrawable(attrValueRefId));
            mThumbImageType.set(mFastScrollValue, mThumbImageValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
