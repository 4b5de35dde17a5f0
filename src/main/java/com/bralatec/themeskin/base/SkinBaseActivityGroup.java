/*
 * Hooks theme skinning into view inflation for an ActivityGroup, tints the status and navigation
 * bars, and lays a theme-colored overlay over the content. onCreate installs the inflater factory
 * before super.onCreate, and onResume attaches the overlay and registers with the loader.
 * onThemeUpdate reapplies the skin, the bar colors and the overlay background, and onDestroy
 * unregisters and cleans the factory. Subclasses steer this through the overridable flag methods.
 */
package com.bralatec.themeskin.base;

import android.app.ActivityGroup;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.LayoutInflaterCompat;

import com.bralatec.themeskin.utils.Logger2;
import com.bralatec.themeskin.utils.ThemeResources;
import com.bralatec.themeskin.utils.BarColorUtils;
import com.bralatec.themeskin.ThemeSkinUtils;
import com.bralatec.themeskin.listener.IDynamicNewView;
import com.bralatec.themeskin.listener.ISkinUpdate;
import com.bralatec.themeskin.loader.LayoutInflaterFactory;
import com.bralatec.themeskin.loader.SkinInflaterFactory;
import com.bralatec.themeskin.loader.ThemeSkinLoader;
import com.bralatec.themeskin.attr.SkinAttrRef;

import java.util.List;

public class SkinBaseActivityGroup extends ActivityGroup implements IDynamicNewView, ISkinUpdate {
    public static final String TAG = "skinTheme/SkinBaseActivityGroup";

    public boolean mIsActivityDark = false;
    public boolean hasMongoAttah = false;
    public LayoutInflaterFactory mLayoutInflaterFactory = new LayoutInflaterFactory();
    public SkinInflaterFactory mSkinInflaterFactory;
    public LinearLayout mMongoliaView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mSkinInflaterFactory = new SkinInflaterFactory(this);
        mLayoutInflaterFactory = new LayoutInflaterFactory();
        // Runs before super.onCreate and any setContentView, so every view inflated afterwards
        // passes through this factory.
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), mLayoutInflaterFactory);
        // The skin intercept is added only for dark activities, and the flag is read here, so a
        // subclass must set mIsActivityDark or override isActivityDark before onCreate runs.
        if (isActivityDark()) {
            mLayoutInflaterFactory.addIntercept(mSkinInflaterFactory);
        }
        super.onCreate(savedInstanceState);
        // The overlay must exist before setActivityBg below, which changes its visibility and
        // color.
        if (mMongoliaView == null) {
            mMongoliaView = new LinearLayout(this);
        }
        setActivityBg();
    }

    @Override
    public void onResume() {
        super.onResume();
        addMongoliaView();
        changeStatusColor();
        changeNavigationBarColor();
        // Registers this activity so the loader calls onThemeUpdate on a theme change; onDestroy
        // removes it.
        ThemeSkinLoader.getInstance().register(this);
    }

    // Adds a full-size overlay view on top of the content, whose background is tinted by the theme.
    private void addMongoliaView() {
        // Dark activities never get the overlay. hasMongoAttah keeps repeated resumes from adding
        // the same view again, which would fail because it already has a parent.
        if (!isActivityDark() && !hasMongoAttah) {
            hasMongoAttah = true;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            mMongoliaView.setLayoutParams(layoutParams);
            ViewGroup mContentView = (ViewGroup) getWindow().findViewById(android.R.id.content);
            // Added last, so the overlay is drawn above the content's existing children.
            mContentView.addView(mMongoliaView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThemeSkinLoader.getInstance().unregister(this);
        // Cleans the factory only after unregistering, so no theme update reaches it afterwards.
        mSkinInflaterFactory.clean();
    }

    @Override
    public void onThemeUpdate() {
        Logger2.i(TAG, "onThemeUpdate");
        mSkinInflaterFactory.updateSkin();
        changeStatusColor();
        changeNavigationBarColor();
        setActivityBg();
    }

    public SkinInflaterFactory getInflaterFactory() {
        return mSkinInflaterFactory;
    }

    public void changeStatusColor() {
        // The bar is tinted only when all three conditions hold; a subclass opts out by returning
        // false from needSetStatusBar or true from customStatusBar.
        if (needSetStatusBar() && ThemeSkinUtils.isSkinSupported() && !customStatusBar()) {
            BarColorUtils.setStatusBarColor(this);
        }
    }

    public void changeNavigationBarColor() {
        if (ThemeSkinUtils.isSkinSupported() && !customNavigationBar()) {
            BarColorUtils.setNavigationBarColor(this);
        }
    }


    public void setActivityBg() {
        // When the theme is disabled, the overlay is hidden and its color is left as it was.
        if (ThemeSkinUtils.isThemeDisabled(this)) {
            mMongoliaView.setVisibility(View.GONE);
            return;
        } else {
            mMongoliaView.setVisibility(View.VISIBLE);
        }
        // A dark activity keeps its overlay visible but never recolors it.
        if (!isActivityDark()) {
            mMongoliaView.setBackgroundColor(ThemeResources.getBackgroundColor());
        }
    }

    public boolean customNavigationBar() {
        return false;
    }

    public boolean customStatusBar() {
        return false;
    }

    public boolean needSetStatusBar() {
        return true;
    }

    public boolean isActivityDark() {
        return mIsActivityDark;
    }

    @Override
    public void dynamicAddView(View view, List<SkinAttrRef> pDAttrList) {
        // Hands views built in code to the factory so that they are updated on theme changes like
        // inflated views.
        mSkinInflaterFactory.addDynamicViews(this, view, pDAttrList);
    }

    @Override
    public void dynamicAddView(View view, String attrName, int attrValueId) {
        mSkinInflaterFactory.addDynamicView(this, view, attrName, attrValueId);
    }

    @Override
    public void dynamicAddFontView(TextView textView) {
        mSkinInflaterFactory.addDynamicFontView(this, textView);
    }
}
