/*
 * Builds a single page view that fills its parent and shows an image taken either from a resource
 * id or from a Drawable. Each constructor sets one of the two sources, and getView decides between
 * them by checking whether the resource id is positive. A fresh ImageView is created on every
 * getView call and nothing is kept afterwards.
 */
package com.baidu.netdisk.ui.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * image item for viewpager page
 */
public class ImagePageItem implements ItemView {
    public static final String TAG = "ImagePageItem";
    /**
     * image resource id
     */
    public int imageResId = -1;

    /**
     * Only set by the Drawable constructor and stays null when the resource-id constructor is
     * used.
     */
    public Drawable mDrawable;

    public Context mContext;

    public ImagePageItem(int imageResId, Context context) {
        this.imageResId = imageResId;
        this.mContext = context;
    }

    public ImagePageItem(Drawable drawable, Context context) {
        this.mDrawable = drawable;
        this.mContext = context;
    }

    /**
     * Creates an ImageView showing the resource, or the drawable if no resource id is set.
     */
    @Override
    public View getView() {
        ImageView imgV = new ImageView(mContext);
        ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        imgV.setLayoutParams(mLayoutParams);
        imgV.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The Drawable constructor leaves imageResId at -1, so it lands in the else branch; an id
        // of 0 or less also lands there and passes a null drawable, leaving the view empty.
        if (imageResId > 0) {
            imgV.setImageResource(imageResId);
        } else {
            imgV.setImageDrawable(mDrawable);
        }
        return imgV;
    }

    /**
     * Nothing to reset.
     */
    @Override
    public void clear() {
    }
}
