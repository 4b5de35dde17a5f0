/*
 * Builds a file-list title bar on top of FileTitleBar by inflating a view stub and caching its
 * back, close, label, category, right-side icon and right-side text views in public fields. These
 * fields stay null until initDefaultView runs, and most methods here use them without a null
 * check. The show* methods switch between root, sub-directory and share layouts by toggling
 * visibility. The set* methods make one slot visible and attach its image and click listener.
 * resetTitleBar hides the optional slots and restores the default back behaviour, which forwards
 * clicks to the shared mClickListener.
 */
package com.baidu.netdisk.ui.widget.titlebar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.ui.RedRemindButton;
import com.baidu.netdisk.util.DrawableUtils;

public class FileTitleBar2 extends FileTitleBar {

    public static final String TAG = "FileTitleBar";
    public View titleView;
    public View categoryView;
    public ImageView backButton;
    public ImageView closeButton;
    public TextView leftLabel;
    public ImageView rightButtonOne;
    public RedRemindButton rightRedButton;
    public ImageView rightButtonThree;
    public ImageView rightButtonFour;
    public TextView rightTextView;

    public FileTitleBar2(Activity activity) {
        super(activity);
    }

    // 保存当前参数模式
    public int currentMode = 0;

    public static final int STYLE_0 = 0;
    public static final int STYLE_1 = 1;
    public static final int STYLE_2 = 2;
    public static final int STYLE_3 = 3;
    public static final int STYLE_4 = 4;
    public static final int STYLE_5 = 5;
    public static final int STYLE_6 = 6;

    @Override
    public void initDefaultView() {
        ((ViewStub) findViewById(R.id.viewstub_file_list_title)).inflate();

        // These lookups only succeed because the stub was inflated just above; before inflation
        // these views are not in the activity's hierarchy, so findViewById would return null.
        mRootViewGeneral = (ViewGroup) findViewById(R.id.file_title_bar_layout_view);
        mRootViewCommon = (ViewGroup) findViewById(R.id.file_list_title_root);

        categoryView = findViewById(R.id.file_list_category);
        titleView                                                                                                   = findViewById(R.id.file_list_title);
        backButton = (ImageView) findViewById(R.id.file_list_title_back);
        closeButton = (ImageView) findViewById(R.id.file_list_title_close);

        leftLabel = (TextView) findViewById(R.id.file_list_title_name);
        rightButtonFour = (ImageView) findViewById(R.id.file_list_title_right_four);
        rightButtonThree = (ImageView) findViewById(R.id.file_list_title_right_three);
        rightRedButton = (RedRemindButton) findViewById(R.id.file_list_title_right_two);
        rightButtonOne = (ImageView) findViewById(R.id.file_list_title_right_one);
        rightTextView = (TextView) findViewById(R.id.file_list_title_right_text);

        mMiddleTitleText = (TextView) findViewById(R.id.file_list_title_middle_text);
        rightRedButton.setmBackupImageBackgroud(mActivity.get(),
                R.drawable.bg_dn_backup);

        // Ends by showing the title row and wiring the default back listener, so a newly built bar
        // already forwards back clicks.
        showDefaultTitleBar();
    }

    public void showDefaultTitleBar() {
        KernelLog.d(TAG, "initDefaultImageView");
        titleView.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mClickListener is read when the click happens, not when this listener is
                // attached, so a listener set after this call still receives back clicks; with
                // none set, the click is ignored.
                if (mClickListener != null) {
                    mClickListener.onBackButtonClicked();
                }
            }
        });
    }

    public void setCategoryOnClickListener(View.OnClickListener clickListener){
        categoryView.setVisibility(View.VISIBLE);
        categoryView.setOnClickListener(clickListener);
    }

    /**
     * 设置标题上的返回按钮点击监听
     */
    public void setTitleBackOnClickListener(View.OnClickListener clickListener) {
        KernelLog.d(TAG, "setTitleBackOnClickListener");
        titleView.setVisibility(View.VISIBLE);
        // Replaces the default forwarding listener installed by showDefaultTitleBar; a later
        // resetTitleBar puts the default back.
        backButton.setOnClickListener(clickListener);
    }

    /**
     * 设置最右边第一个图标
     *
     * @param resId
     *            drawable资源id
     * @param l
     *            点击事件
     */
    public void setRightButtonOne(int resId, View.OnClickListener l) {
        rightButtonOne.setVisibility(View.VISIBLE);
        // The icon is themed through DrawableUtils with a factor of 0.4f and set as the view
        // background rather than its image, unlike the red button, which uses setImageResource.
        Drawable drawable = DrawableUtils.getThemeDrawable(rightButtonOne.getContext(), resId, 0.4f);
        rightButtonOne.setClickable(true);
        rightButtonOne.setBackgroundDrawable(drawable);
        rightButtonOne.setOnClickListener(l);
    }

    /**
     * 设置最右边第二个图标
     * 
     * @param resId
     *            drawable资源id
     * @param l
     *            点击事件
     */
    public void setRightRedButton(int resId, View.OnClickListener l) {
        rightRedButton.setVisibility(View.VISIBLE);
        rightRedButton.setImageResource(resId);
        rightRedButton.setOnClickListener(l);
    }

    public void setRightRedButtonImage(int resId){
        rightRedButton.setVisibility(View.VISIBLE);
        rightRedButton.setImageResource(resId);
        // Changes only the icon and refreshes the Lottie view; the click listener set earlier
        // through setRightRedButton stays in place.
        rightRedButton.refreshLottieAnimationView();
    }

    /**
     * 设置最右边第三个图标
     * 
     * @param resId
     *            drawable资源id
     * @param l
     *            点击事件
     */
    public void setRightButtonThree(int resId, View.OnClickListener l) {
        rightButtonThree.setVisibility(View.VISIBLE);
        // Same theming and background handling as setRightButtonOne, applied to the third slot.
        Drawable drawable = DrawableUtils.getThemeDrawable(rightButtonThree.getContext(), resId, 0.4f);
        rightButtonThree.setClickable(true);
        rightButtonThree.setBackgroundDrawable(drawable);
        rightButtonThree.setOnClickListener(l);
    }

    /**
     * 设置最右边的文字
     * 
     * @param text
     *            文字
     * @param l
     *            点击事件
     */
    public void setRightText(String text, View.OnClickListener l) {
        rightTextView.setText(text);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setClickable(true);
        rightTextView.setOnClickListener(l);
    }

    @Override
    public void setLeftLabel(String resStr) {
        KernelLog.d(TAG, "setLeftLabel");
        if (leftLabel != null) {
            leftLabel.setText(resStr);
        }
    }

    @Override
    public void setLeftLabel(SpannableStringBuilder builder) {
        KernelLog.d(TAG, "setLeftLabel");
        if (leftLabel != null) {
            leftLabel.setText(builder);
        }
    }

    @Override
    public void setLeftLabel(int resStr) {
        if (leftLabel != null) {
            leftLabel.setText(resStr);
        }
    }

    /**
     * 显示根目录的filelist的标题栏
     */
    public void showRootFileListTitleBar() {
        KernelLog.d(TAG, "setRootFilelistTitleBarView");
        // Root and sub-directory layouts are mirror images: the root shows the category view in
        // place of the title row, and the sub-directory shows the title row and hides the
        // category.
        titleView.setVisibility(View.GONE);
        categoryView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示子目录 filelist的标题栏
     */
    public void showSubFileListTitleBar() {
        KernelLog.d(TAG, "setSubFilelistTitleBarView");
        titleView.setVisibility(View.VISIBLE);
        categoryView.setVisibility(View.GONE);
    }

    /**
     * 显示分享根目录的标题栏
     */
    public void showShareRootTitleBar() {
        KernelLog.d(TAG, "setShareRootTitleBarView");
        titleView.setVisibility(View.VISIBLE);
        rightButtonOne.setVisibility(View.VISIBLE);
        rightButtonThree.setVisibility(View.GONE);
        rightButtonFour.setVisibility(View.GONE);
        categoryView.setVisibility(View.GONE);
    }

    /**
     * 显示分享子目录标题栏
     */
    public void showShareSubTitleBar() {
        KernelLog.d(TAG, "setShareSubTitleBarView");
        titleView.setVisibility(View.VISIBLE);
        rightButtonOne.setVisibility(View.VISIBLE);
        // The only difference from showShareRootTitleBar is that the third right icon stays
        // visible here.
        rightButtonThree.setVisibility(View.VISIBLE);
        rightButtonFour.setVisibility(View.GONE);
        categoryView.setVisibility(View.GONE);
    }

    /**
     * 显示分享空目录title栏
     */
    public void setMyShareEmptyTitleVisible(boolean isEmpty) {
        KernelLog.d(TAG, "setMyShareRootEmptyTitleBarView");
        // An empty share list hides the right-side text; a non-empty one shows it again.
        if (isEmpty) {
            rightTextView.setVisibility(View.GONE);
        } else {
            rightTextView.setVisibility(View.VISIBLE);
        }
    }

    public void setCurrentMode(int mode) {
        currentMode = mode;
    }

    /**
     * @return the currentMode
     */
    public int getCurrentMode() {
        return currentMode;
    }

    /**
     * 重置标题栏
     */
    public void resetTitleBar() {
        KernelLog.d(TAG, "resetTitleBar");
        // Hides the optional icon slots and the category view, but leaves rightTextView and
        // closeButton as they were.
        rightButtonOne.setVisibility(View.GONE);
        rightRedButton.setVisibility(View.GONE);
        rightButtonThree.setVisibility(View.GONE);
        rightButtonFour.setVisibility(View.GONE);
        categoryView.setVisibility(View.GONE);
        leftLabel.setText("");
        // Reinstalls the default back listener, which discards any listener set through
        // setTitleBackOnClickListener.
        showDefaultTitleBar();
    }

    public RedRemindButton getRightRedButton() {
        return rightRedButton;
    }

    /***
     * 设置标题栏透明度
     * 
     * @param alpha
     *            to set
     **/
    public void setLeftLabelAlpha(float alpha) {
        alpha = ensureAlpha(alpha);
        // GONE rather than INVISIBLE at zero, so a fully transparent label also stops taking
        // space; for example, 0 hides the label, while 0.5 keeps it visible at half opacity, both
        // after ensureAlpha has processed the value.
        leftLabel.setVisibility(alpha > 0 ? View.VISIBLE : View.GONE);
        leftLabel.setAlpha(alpha);
    }

    public void setCloseOnClickListener(View.OnClickListener l) {
        // A null listener leaves the close button's visibility and its current listener unchanged.
        if (l != null) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(l);
        }
    }

    public void setTitleBarEnabled(boolean b) {
    }
}
