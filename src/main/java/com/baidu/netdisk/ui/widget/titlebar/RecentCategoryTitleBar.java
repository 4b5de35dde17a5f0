/*
 * Builds the title bar for the recent category: initDefaultView inflates its view stub, sets the
 * title text to the recent category string and wires the back, search and right buttons. Back and
 * right clicks both go to the base bar's mClickListener. Search clicks go to the listener stored
 * by setOnSearchClickListener, which is read at click time so it can be set in either order. The
 * visibility and background methods use views found during inflation, so initDefaultView must come
 * first and destroyDefaultView last.
 */
package com.baidu.netdisk.ui.widget.titlebar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.R;
import com.baidu.netdisk.util.DrawableUtils;

public class RecentCategoryTitleBar extends CommonTitleBar {

    private View searchButton;
    private View.OnClickListener mOnSearchClickListener;

    public RecentCategoryTitleBar(Activity activity) {
        super(activity);
    }

    @Override
    public void initDefaultView() {
        ViewStub viewStub = (ViewStub) findViewById(R.id.viewstub_recent_category_title);
        // The ids looked up below exist only in the stub's layout, so inflation has to happen
        // first.
        viewStub.inflate();

        mRootViewGeneral = (ViewGroup) findViewById(R.id.recent_title_bar_layout_view);
        mRootViewCommon = (ViewGroup) findViewById(R.id.recent_title_bar_root_view);
        mTitleText = (TextView) findViewById(R.id.title_text);
        // The title is fixed to the recent category string here, so callers do not need to set it.
        mTitleText.setText(R.string.category_recent);

        mBackButton = (ImageView) findViewById(R.id.left_button);
        Drawable backDrawable = DrawableUtils.getThemeDrawable(mBackButton.getContext(), R.drawable.common_titlebar_btn_back, 0.4f);
        mBackButton.setImageDrawable(backDrawable);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onBackButtonClicked();
                }
            }
        });

        // Unlike the back button, the search button gets no drawable here and keeps whatever its
        // layout gives it.
        searchButton = findViewById(R.id.search_button);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSearchClickListener != null)
                    mOnSearchClickListener.onClick(v);
            }
        });
        mRightButton = (Button) findViewById(R.id.right_button);
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // The right button reports through the base listener's onRightButtonClicked
                    // with the clicked view, so this class needs no separate listener field for
                    // it.
                    mClickListener.onRightButtonClicked(v);
                }
            }
        });
    }

    public void setOnSearchClickListener(View.OnClickListener mOnSearchClickListener) {
        this.mOnSearchClickListener = mOnSearchClickListener;
    }

    @Override
    public void destroyDefaultView() {
        super.destroyDefaultView();
        // Cleared after the base teardown, which leaves searchButton null, so
        // setRightLayoutVisible must not be called after this.
        searchButton = null;
    }

    @Override
    public ViewGroup getRootView() {
        return super.getRootView();
    }

    @Override
    public View getNormalView() {
        return mRootViewCommon;
    }

    @Override
    public void setBackgroundResource(int backgroundResource) {
        // mRootViewCommon is painted without a null check, so initDefaultView must have run; the
        // root view is painted as well only when getRootView returns one.
        mRootViewCommon.setBackgroundResource(backgroundResource);
        View view = getRootView();
        if (view == null) {
            return;
        }
        view.setBackgroundResource(backgroundResource);
    }

    @Override
    public void setRightLayoutVisible(boolean visible) {
        super.setRightLayoutVisible(visible);
        // INVISIBLE rather than GONE keeps the search button's space in the layout while it is
        // hidden.
        searchButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

}
