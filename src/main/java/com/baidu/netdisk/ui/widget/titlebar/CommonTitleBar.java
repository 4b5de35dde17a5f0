package com.baidu.netdisk.ui.widget.titlebar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;

/**
 * The common title bar of a screen: a back button (or a left label), a middle title and a right
 * button, found in the activity's layout under title_bar_general_root_view.
 */
public class CommonTitleBar extends AbstractTitleBar {

    public ViewGroup mRootViewGeneral;

    public ViewGroup mRootViewCommon;

    public TextView mTitleText;

    public TextView mMiddleTitleText;

    public Button mLeftPlaceHolder;

    public Button mRightButton;

    public ImageView mBackButton;

    public View mRightButtonTag;

    public ICommonTitleBarClickListener mClickListener;

    public CommonTitleBar(Activity activity) {
        super(activity);
    }

    public CommonTitleBar(Activity activity, View parentView, int viewStubId) {
        super(activity, parentView, viewStubId);
    }

    @Override
    public void initDefaultView() {
        mRootViewGeneral = (ViewGroup) findViewById(R.id.title_bar_general_root_view);
        initRootViewCommon();
    }

    public void initRootViewCommon() {
        mRootViewCommon = (ViewGroup) findViewById(R.id.title_bar_root_view);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mLeftPlaceHolder = (Button) findViewById(R.id.left_place_holder);
        mRightButton = (Button) findViewById(R.id.right_button);
        mRightButtonTag = findViewById(R.id.right_button_tag);
        mBackButton = (ImageView) findViewById(R.id.left_button);
        if (mBackButton != null) {
            mBackButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onBackButtonClicked();
                    }
                }
            });
        }
        if (mRightButton != null) {
            mRightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onRightButtonClicked(v);
                    }
                }
            });
        }
        setRightLayoutVisible(false);
    }

    @Override
    public ViewGroup getRootView() {
        return mRootViewGeneral;
    }

    @Override
    public View getNormalView() {
        return mRootViewCommon;
    }

    @Override
    public void destroyDefaultView() {
        mClickListener = null;
    }

    public void setTopTitleBarClickListener(ICommonTitleBarClickListener listener) {
        mClickListener = listener;
    }

    /** The view that shows the middle title. */
    public TextView getMiddleTextView() {
        return mMiddleTitleText != null ? mMiddleTitleText : mTitleText;
    }

    public void setMiddleTitle(String title) {
        TextView view = getMiddleTextView();
        if (view != null) {
            view.setText(title);
        }
    }

    /** The bar's title, shown in the middle. */
    public void setTitle(String title) {
        setMiddleTitle(title);
    }

    /** The account's avatar; the common bar has no avatar view (NetdiskOpenTitleBar has one). */
    public void setAvatar(String avatarUrl) {
    }

    /** Switches to the layout with the account's avatar; the common bar has none. */
    public void showAvatar(boolean show) {
    }

    public void setMiddleTitle(int resId) {
        TextView view = getMiddleTextView();
        if (view != null) {
            view.setText(resId);
        }
    }

    public void setBackLayoutVisible(boolean visible) {
        if (mBackButton != null) {
            mBackButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** A label in place of the back button. */
    public void setLeftLabel(String label) {
        if (mLeftPlaceHolder != null) {
            mLeftPlaceHolder.setText(label);
            mLeftPlaceHolder.setVisibility(View.VISIBLE);
        }
    }

    public void setLeftLabel(int resId) {
        if (mLeftPlaceHolder != null) {
            mLeftPlaceHolder.setText(resId);
            mLeftPlaceHolder.setVisibility(View.VISIBLE);
        }
    }

    public void setLeftLabel(SpannableStringBuilder label) {
        if (mLeftPlaceHolder != null) {
            mLeftPlaceHolder.setText(label);
            mLeftPlaceHolder.setVisibility(View.VISIBLE);
        }
    }

    public void setRightLabel(String label) {
        if (mRightButton != null) {
            mRightButton.setText(label);
            mRightButton.setBackgroundDrawable(null);
            setRightLayoutVisible(true);
        }
    }

    public void setRightLabel(int resId) {
        if (mRightButton != null) {
            mRightButton.setText(resId);
            mRightButton.setBackgroundDrawable(null);
            setRightLayoutVisible(true);
        }
    }

    /** An image on the right button in place of its label; 0 takes the image away. */
    public void setRightButtonImage(int resId) {
        if (mRightButton != null) {
            mRightButton.setText(null);
            mRightButton.setBackgroundResource(resId);
            setRightLayoutVisible(resId != 0);
        }
    }

    /** The right button's text colour, as "#RRGGBB" or "#AARRGGBB". */
    public void setRightTextColor(String color) {
        if (mRightButton != null) {
            mRightButton.setTextColor(Color.parseColor(color));
        }
    }

    public void setButtonDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        if (mRightButton != null) {
            mRightButton.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        }
    }

    public View getRightButtonView() {
        return mRightButton;
    }

    public void setRightLayoutVisible(boolean visible) {
        if (mRightButton != null) {
            mRightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setRightEnable(boolean enable) {
        if (mRightButton != null) {
            mRightButton.setEnabled(enable);
        }
    }

    /** The small mark beside the right button. */
    public void setRightButtonTagVisible(boolean visible) {
        if (mRightButtonTag != null) {
            mRightButtonTag.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setRootViewVisible(boolean visible) {
        ViewGroup root = getRootView();
        if (root != null) {
            root.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setBgColor(int color) {
        if (mRootViewCommon != null) {
            mRootViewCommon.setBackgroundColor(color);
        }
    }

    public void setBackgroundColor(int color) {
        if (mRootViewGeneral != null) {
            mRootViewGeneral.setBackgroundColor(color);
        }
    }

    public void setBackgroundResource(int resId) {
        if (mRootViewCommon != null) {
            mRootViewCommon.setBackgroundResource(resId);
        }
    }

    /**
     * 把透明度限制在 [0, 1] 之内
     */
    protected float ensureAlpha(float alpha) {
        return Math.max(0f, Math.min(1f, alpha));
    }
}
