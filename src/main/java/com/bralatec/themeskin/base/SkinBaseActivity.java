/*
 * Activity base that ties skinning to the lifecycle: it installs a layout inflater factory before
 * any inflation, registers with ThemeSkinLoader on every resume and unregisters on destroy. On a
 * theme update it re-skins the views tracked by its SkinInflaterFactory, recolors the status and
 * navigation bars, and shows or hides an overlay view depending on whether the default theme is
 * active. Views built in code join the skin through the dynamicAddView methods.
 */
package com.bralatec.themeskin.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.LayoutInflaterCompat;
import androidx.fragment.app.FragmentActivity;

import com.bralatec.themeskin.utils.Logger2;
import com.bralatec.themeskin.utils.BarColorUtils;
import com.bralatec.themeskin.ThemeSkinUtils;
import com.bralatec.themeskin.listener.IDynamicNewView;
import com.bralatec.themeskin.listener.ISkinUpdate;
import com.bralatec.themeskin.loader.LayoutInflaterFactory;
import com.bralatec.themeskin.loader.SkinInflaterFactory;
import com.bralatec.themeskin.loader.ThemeSkinLoader;
import com.bralatec.themeskin.attr.SkinAttrRef;

import java.util.List;

public class SkinBaseActivity extends FragmentActivity implements IDynamicNewView, ISkinUpdate {

    public static final String TAG = "skinTheme/SkinBaseActivity";
    public boolean mIsActivityDark = false;
    public boolean hasMongoAttah = false;
    public LayoutInflaterFactory mLayoutInflaterFactory;
    public SkinInflaterFactory mSkinInflaterFactory;

    public LinearLayout mMongoliaView;

    public SkinBaseActivity() {
        mLayoutInflaterFactory = new LayoutInflaterFactory();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mSkinInflaterFactory = new SkinInflaterFactory(this);
        // The factory must be on the inflater before super.onCreate so that views inflated from
        // then on pass through it; a LayoutInflater accepts only one factory, so setting it again
        // on the same inflater fails.
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), mLayoutInflaterFactory);
        super.onCreate(savedInstanceState);
        // Created once because setActivityBg below needs it non-null. This class only shows or
        // hides it; attaching it to the layout is left to an addMongoliaView override.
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
        // Registration is repeated on each resume, while unregister happens only in onDestroy.
        ThemeSkinLoader.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ThemeSkinLoader.getInstance().unregister(this);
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

    public void addMongoliaView(){
        // 默认空实现
    }

    public void changeStatusColor() {
        // The status bar color is set only when the subclass wants it set, skinning is enabled,
        // and the subclass does not handle the bar itself.
        if (needSetStatusBar()) {
            if (ThemeSkinUtils.isSkinEnabled() && !customStatusBar()) {
                BarColorUtils.setStatusBarColor(this);
            }
        }

    }

    public boolean needSetStatusBar() {
        return true;
    }

    public boolean customStatusBar() {
        return false;
    }

    public void changeNavigationBarColor(){
        if(ThemeSkinUtils.isSkinEnabled() && !customNavigationBar()){
            BarColorUtils.setNavigationBarColor(this);
        }
    }

    public boolean customNavigationBar() {
        return false;
    }

    public void setActivityBg() {
        // The overlay is hidden for the default theme and shown for any other theme.
        if(ThemeSkinUtils.isDefaultTheme(this)){
            mMongoliaView.setVisibility(View.GONE);
        } else {
            mMongoliaView.setVisibility(View.VISIBLE);
        }
    }

    public boolean isActivityDark() {
        return mIsActivityDark;
    }

    @Override
    public void dynamicAddView(View view, List<SkinAttrRef> skinAttrRefs){
        mSkinInflaterFactory.addSkinViews(this, view, skinAttrRefs);
    }

    @Override
    public void dynamicAddView(View view, final String attrName, final int refId) {
        mSkinInflaterFactory.addSkinView(this, view, attrName, refId);
    }

    @Override
    public void dynamicAddFontView(TextView textView) {
        mSkinInflaterFactory.addSkinFontView(this, textView);
    }

    public LayoutInflaterFactory getLayoutInflaterFactory() {
        return mLayoutInflaterFactory;
    }

}
