/*
 * Inflates an edit-mode title bar into a given container, binds its left (cancel) button, right
 * (select-all) button and title, and sends their clicks to a listener that can be set at any time.
 * The bar starts hidden. switchToEditMode shows it with a slide-in animation and reports when that
 * animation ends, while switchToNormalMode plays a slide-out and then hides it. The other setters
 * change its height, texts, right button visibility and colors, and some of them resolve colors
 * through the theme skin loader. Every method after construction relies on the views bound in the
 * constructor.
 */
package com.baidu.netdisk.ui.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

/**
 * titlebar布局, 包括取消键，标题和全部选择键
 */
public class EditModeLayout {

    /**
     * 逻辑Tag
     */
    public static final String TAG = "EditModeLayout";

    public static final String ACTION_CHANGE_TO_EDIT_MODE = "action_change_to_edit_mode";

    public static final String ACTION_CHANGE_TO_NORMAL_MODE = "action_change_to_normal_mode";

    /**
     * 布局根视图
     */
    public View layoutView;

    /**
     * 左侧键
     */
    public Button leftButton;

    /**
     * 右侧键
     */
    public Button rightButton;

    /**
     * 中间标题字
     */
    public TextView titleView;

    /**
     * 全部选择监听
     */
    public ITitleBarSelectedModeListener selectedModeListener;

    /**
     * activity
     */
    public Activity mActivity;

    /**
     * Uses the default edit-mode layout resource and otherwise behaves like the three-argument
     * constructor.
     */
    public EditModeLayout(Activity activity, ViewGroup container) {
        this(activity, container, R.layout.title_bar_edit_mode_layout);
    }

    /**
     * 构造函数
     *
     * @param activity     当前activity
     * @param container    布局父容器
     * @param layoutResId  layout布局文件
     */
    public EditModeLayout(Activity activity, ViewGroup container, @LayoutRes int layoutResId) {
        this.mActivity = activity;
        LayoutInflater inflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null container, inflate attaches the layout to the container and returns the
        // container itself, so bindViews looks up the views by id inside the container.
        View view = inflater.inflate(layoutResId, container);
        bindViews(view);
    }

    private void bindViews(View view) {
        layoutView = view.findViewById(R.id.edit_mode_layout);
        // The bar stays hidden until switchToEditMode makes it visible.
        layoutView.setVisibility(View.GONE);
        leftButton = (Button)view.findViewById(R.id.edit_left_button);
        rightButton = (Button)view.findViewById(R.id.edit_right_button);
        // Select-all is the default right text. Either setRightButtonText overload can replace it
        // afterwards.
        rightButton.setText(R.string.select_all);
        titleView = (TextView) view.findViewById(R.id.edit_title);
        if (leftButton != null) {
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener field is read when the click happens, so a listener set after
                    // construction still receives clicks. Until one is set, clicks do nothing.
                    if (selectedModeListener != null) {
                        selectedModeListener.onCancelClick();
                    }
                }
            });
        }

        if (rightButton != null) {
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedModeListener != null) {
                        selectedModeListener.onSelectAllClick();
                    }
                }
            });
        }
    }

    /**
     * Edits the bar's current layout params in place and sets them again so the new height takes
     * effect. This relies on the bar already having params from being inflated into the container.
     */
    public void setHeight(int height) {
        ViewGroup.LayoutParams params = layoutView.getLayoutParams();
        params.height = height;
        layoutView.setLayoutParams(params);
    }

    public void setRightButtonText(String text) {
        rightButton.setText(text);
    }

    public void switchToEditMode(final EditModeLayoutVisibleListener listener) {
        // The bar must be visible before the animation starts, or the slide-in would not be seen.
        layoutView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(BaseApplication.getInstance(),
                R.anim.titlebar_push_top_in);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The listener is called only once the animation has ended, and always with true.
                // Passing null skips the callback.
                if (listener != null) {
                    listener.onChange(true);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layoutView.startAnimation(animation);
    }

    public void switchToNormalMode() {
        // Setting VISIBLE first lets the exit animation play even if the bar was already hidden.
        layoutView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(BaseApplication.getInstance(),
                R.anim.titlebar_push_top_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The end callback sets GONE, so the bar finishes hidden once the exit animation
                // is over.
                layoutView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        layoutView.startAnimation(animation);
    }

    public void setSelectedModeListener(ITitleBarSelectedModeListener selectedModeListener) {
        this.selectedModeListener = selectedModeListener;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int id) {
        titleView.setText(id);
    }

    public void setRightButtonText(int id) {
        rightButton.setText(id);
    }

    public void setRightButtonVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the button's space, so the rest of the bar does not
        // shift when it is hidden.
        rightButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setBackgroundResource(int resId) {
        // Despite the method name, resId is passed to ThemeSkinLoader as a color id, and the
        // resulting color becomes the background color.
        layoutView.setBackgroundColor(ThemeSkinLoader.getInstance().getColor(resId));
    }

    /**
     * This takes a resolved color value, not a resource id.
     */
    public void setBackgroundColor(@ColorInt int backgroundColor) {
        layoutView.setBackgroundColor(backgroundColor);
    }

    public void setTextResource(int textColorResId) {
        // The same skinned color is looked up and applied to both buttons and the title.
        leftButton.setTextColor(ThemeSkinLoader.getInstance().getColor(textColorResId));
        rightButton.setTextColor(ThemeSkinLoader.getInstance().getColor(textColorResId));
        titleView.setTextColor(ThemeSkinLoader.getInstance().getColor(textColorResId));
    }

    public View getRootView() {
        return layoutView;
    }

    /**
     * Receives the completion callback from switchToEditMode.
     */
    public interface EditModeLayoutVisibleListener {
        void onChange(boolean visible);
    }

}
