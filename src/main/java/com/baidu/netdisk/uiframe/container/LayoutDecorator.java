/*
 * Applies a LayoutDecoratorInfo to one view: a skinned background, LinearLayout orientation,
 * padding, margins, size, and the extra params of whichever parent layout the view sits in. Most
 * numeric fields use a negative value to mean leave unchanged, while width and height are always
 * written, and weight is always written when the params are LinearLayout params.
 */
package com.baidu.netdisk.uiframe.container;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.bralatec.themeskin.attr.SkinAttrRef;
import com.bralatec.themeskin.base.SkinBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class LayoutDecorator {

    public void applyDecorator(View view, LayoutDecoratorInfo info, Activity activity) {
        if (view == null || info == null) {
            return;
        }
        // The background goes through the skin activity's inflater factory instead of being set
        // directly; a negative resource or an activity that is not a SkinBaseActivity skips it.
        if (info.mColorResource >= 0 && activity instanceof SkinBaseActivity) {
            List<SkinAttrRef> skinAttrList = new ArrayList<>();
            skinAttrList.add(new SkinAttrRef("background", info.mColorResource));
            ((SkinBaseActivity) activity).getInflaterFactory()
                    .applySkinAttrs(activity, view, skinAttrList);
        }
        if (info.mOrientation >= 0) {
            // Only 1 (vertical) and 0 (horizontal) change anything, so a value such as 2 is
            // ignored; the view must be a LinearLayout for either.
            if (info.mOrientation == 1) {
                ((LinearLayout) view).setOrientation(LinearLayout.VERTICAL);
            } else if (info.mOrientation == 0) {
                ((LinearLayout) view).setOrientation(LinearLayout.HORIZONTAL);
            }
        }
        // One side above -1 is enough to trigger this. For example, left 8 with the rest at -1
        // gives setPadding(8, current top, current right, current bottom).
        if (info.mPaddingLeft > -1 || info.mPaddingTop > -1 || info.mPaddingRight > -1 || info.mPaddingBottom > -1) {
            applyPadding(view, info);
        }
        if (info.mMarginLeft > -1 || info.mMarginTop > -1 || info.mMarginRight > -1 || info.mMarginBottom > -1) {
            applyMargin(view, info);
        }
        // The view must already have layout params, for example from being added to a parent,
        // since height and width are written unconditionally.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = info.mHeight;
        params.width = info.mWidth;
        if (params instanceof RelativeLayout.LayoutParams) {
            for (LayoutRule rule : info.mRule) {
                // A null value adds the rule with no subject; otherwise mValue is passed as the
                // rule's subject.
                if (rule.mValue == null) {
                    ((RelativeLayout.LayoutParams)params).addRule(rule.mKey);
                } else {
                    ((RelativeLayout.LayoutParams)params).addRule(rule.mKey, rule.mValue);
                }
            }
        }
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).weight = info.mWeight;
        }
        if (params instanceof AppBarLayout.LayoutParams && info.mScrollFlags >= 0) {
            ((AppBarLayout.LayoutParams) params).setScrollFlags(info.mScrollFlags);
        }
        if (params instanceof ConstraintLayout.LayoutParams) {
            if (info.mVerticalBias >= 0) {
                ((ConstraintLayout.LayoutParams) params).verticalBias = info.mVerticalBias;
            }
        }
        if (params instanceof CoordinatorLayout.LayoutParams) {
            // A true flag attaches a new ScrollingViewBehavior so the view scrolls with an app
            // bar; a false flag leaves any existing behavior in place.
            if (info.mScrollingBehavior) {
                ((CoordinatorLayout.LayoutParams) params).setBehavior(new AppBarLayout.ScrollingViewBehavior());
            }
        }
        // Reassigning params makes the view apply the edited fields, including margins already set
        // by applyMargin on the same object.
        view.setLayoutParams(params);
    }

    private void applyPadding(View view, LayoutDecoratorInfo info) {
        view.setPadding(
                info.mPaddingLeft > -1 ? info.mPaddingLeft : view.getPaddingLeft(),
                info.mPaddingTop > -1 ? info.mPaddingTop : view.getPaddingTop(),
                info.mPaddingRight > -1 ? info.mPaddingRight : view.getPaddingRight(),
                info.mPaddingBottom > -1 ? info.mPaddingBottom : view.getPaddingBottom());
    }

    private void applyMargin(View view, LayoutDecoratorInfo info) {
        // Margins are skipped when the params carry no margin fields.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(
                    info.mMarginLeft > -1 ? info.mMarginLeft : params.leftMargin,
                    info.mMarginTop > -1 ? info.mMarginTop : params.topMargin,
                    info.mMarginRight > -1 ? info.mMarginRight : params.rightMargin,
                    info.mMarginBottom > -1 ? info.mMarginBottom : params.bottomMargin);
            view.requestLayout();
        }
    }
}
