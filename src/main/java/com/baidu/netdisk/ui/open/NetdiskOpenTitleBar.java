/*
 * Builds a title bar from one inflated view stub that holds two alternative layouts: a plain one
 * with title, back button and right button, and one with a round avatar, nickname, back button and
 * right button. initDefaultView inflates the stub and wires both layouts, and showAvatar chooses
 * which root is visible, which getNormalView then returns. Label, enabled state and drawables for
 * the right button are applied to both right buttons, so they stay in step when the layout
 * switches. Right-button clicks go to the open-page listener and back clicks go to the inherited
 * click listener.
 */
package com.baidu.netdisk.ui.open;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.component.filesystem.caller.CommonApiCaller;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.ui.widget.CircleImageView;
import com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar;
import com.baidu.netdisk.util.DrawableUtils;

/**
 * 网盘开放页的标题栏，可切换为带头像和昵称的样式
 */
public class NetdiskOpenTitleBar extends CommonTitleBar implements INetdiskOpenTitleBar {

    public static final String TAG = "NetdiskOpenTitleBar";

    /**
     * Read only when a right button is clicked, so it may be set before or after the views are
     * wired; a null listener makes those clicks do nothing.
     */
    public IOpenTitleBarClickListener openTitleBarClickListener;
    public ViewGroup avatarRootView;
    public CircleImageView avatarImage;
    public TextView nicknameText;
    public ImageView avatarLeftButton;
    public Button avatarRightButton;

    /**
     * Chooses which root getNormalView returns; showAvatar records it even when the root views are
     * not found yet.
     */
    public boolean avatarShown;

    public NetdiskOpenTitleBar(final Activity activity) {
        super(activity);
    }

    @Override
    public void setTitleBarClickListener(IOpenTitleBarClickListener openTitleBarClickListener) {
        this.openTitleBarClickListener = openTitleBarClickListener;
    }

    @Override
    public void initDefaultView() {
        // The stub must be inflated first, because every findViewById that follows looks up views
        // that exist only after inflation.
        ViewStub stub = (ViewStub) findViewById(R.id.viewstub_netdisk_open_title);
        stub.inflate();
        mRootViewGeneral = (ViewGroup) findViewById(R.id.title_bar_general_root_view);
        initRootViewCommon();
        // Runs after the plain layout is wired, so both right buttons and both back buttons have
        // listeners once initialisation finishes.
        initAvatarView();
    }

    @Override
    public void initRootViewCommon() {
        mRootViewCommon = (ViewGroup) findViewById(R.id.title_bar_root_view);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mLeftPlaceHolder = (Button) findViewById(R.id.left_place_holder);
        mRightButton = (Button) findViewById(R.id.right_button);
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openTitleBarClickListener != null) {
                    // Passes the clicked view along with the root view, so one listener can tell
                    // which of the two right buttons fired.
                    openTitleBarClickListener.onButtonsClicked(v, getRootView());
                }
            }
        });
        setRightLayoutVisible(false);

        // The plain layout's back button gets the same themed icon and back handling as the avatar
        // layout's back button, so both layouts behave alike.
        mBackButton = (ImageView) findViewById(R.id.left_button);
        Drawable back = DrawableUtils.getThemeDrawable(mBackButton.getContext(),
                R.drawable.common_titlebar_btn_back, 0.4f);
        mBackButton.setImageDrawable(back);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onBackButtonClicked();
                }
            }
        });
    }

    private void initAvatarView() {
        avatarRootView = (ViewGroup) findViewById(R.id.title_bar_with_avatar_root_view);
        avatarImage = (CircleImageView) findViewById(R.id.title_avatar_image);
        nicknameText = (TextView) findViewById(R.id.nickname);
        avatarRightButton = (Button) findViewById(R.id.avatar_right_button);
        avatarRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (openTitleBarClickListener != null) {
                    openTitleBarClickListener.onButtonsClicked(v, getRootView());
                }
            }
        });
        setRightLayoutVisible(false);

        avatarLeftButton = (ImageView) findViewById(R.id.avatar_left_button);
        Drawable back = DrawableUtils.getThemeDrawable(avatarLeftButton.getContext(),
                R.drawable.common_titlebar_btn_back, 0.4f);
        avatarLeftButton.setImageDrawable(back);
        avatarLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onBackButtonClicked();
                }
            }
        });
    }

    @Override
    public View getNormalView() {
        // For example, after showAvatar(true) this returns the avatar root, and after
        // showAvatar(false) it returns the plain root.
        return avatarShown ? avatarRootView : mRootViewCommon;
    }

    @Override
    public void setRightLabel(String label) {
        super.setRightLabel(label);
        // The avatar button is null before initDefaultView and after destroyDefaultView, and then
        // only the inherited label is set.
        if (avatarRightButton != null) {
            avatarRightButton.setText(label);
        }
    }

    @Override
    public void setRightLabel(int resid) {
        super.setRightLabel(resid);
        if (avatarRightButton != null) {
            avatarRightButton.setText(resid);
        }
    }

    @Override
    public void setAvatar(String avatarUrl) {
        CommonApiCaller.displayAvatar(avatarUrl, R.drawable.default_user_head_icon, avatarImage);
    }

    @Override
    public void setButtonDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // The same four drawables go to both right buttons and the left placeholder, and each one
        // is skipped if it is null.
        if (mRightButton != null) {
            mRightButton.setCompoundDrawables(left, top, right, bottom);
        }

        if (avatarRightButton != null) {
            avatarRightButton.setCompoundDrawables(left, top, right, bottom);
        }

        if (mLeftPlaceHolder != null) {
            mLeftPlaceHolder.setCompoundDrawables(left, top, right, bottom);
        }
    }

    @Override
    public void setNickname(String nickname) {
        if (nicknameText == null) {
            return;
        }

        // A null nickname clears the text instead of passing null on.
        nicknameText.setText(nickname == null ? "" : nickname);
    }

    @Override
    public void showAvatar(boolean show) {
        avatarShown = show;
        // If either root is missing, only the flag changes, and the visibility is left as it was.
        if (mRootViewCommon != null && avatarRootView != null) {
            if (show) {
                mRootViewCommon.setVisibility(View.GONE);
                avatarRootView.setVisibility(View.VISIBLE);
            } else {
                mRootViewCommon.setVisibility(View.VISIBLE);
                avatarRootView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setRightEnable(boolean isEnable) {
        super.setRightEnable(isEnable);
        if (avatarRightButton != null) {
            avatarRightButton.setEnabled(isEnable);
        }
    }

    @Override
    public void destroyDefaultView() {
        // The parent's teardown runs first; the null references left here make the label, enable
        // and drawable setters skip the avatar views afterwards.
        super.destroyDefaultView();
        avatarRootView = null;
        avatarImage = null;
        nicknameText = null;
        avatarLeftButton = null;
        avatarRightButton = null;
    }
}
