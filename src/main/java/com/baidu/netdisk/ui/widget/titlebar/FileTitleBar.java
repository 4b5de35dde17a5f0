/*
 * Builds a file-list title bar from a stubbed layout and switches which of its views show for each
 * screen. initDefaultView inflates the stub, looks up each child view, fills the base class's root
 * and middle-title fields, then calls initDefaultImageView to show the title row and wire the back
 * button. The view fields stay null until initDefaultView has run, and only the setLeftLabel
 * overloads check for that. Each layout method sets a fixed visible or gone pattern, and
 * resetTitleBar hides the right icons and category bar before restoring the default title row.
 */
package com.baidu.netdisk.ui.widget.titlebar;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.RedRemindButton;
import com.baidu.netdisk.ui.view.widget.UISVGView;

public class FileTitleBar extends CommonTitleBar {

    /**
     * 标题栏模式，参考{@link #setTitleBarMode}
     */
    public static final int TITLE_STYLE_0 = 0;

    public static final int TITLE_STYLE_1 = 1;

    public static final int TITLE_STYLE_2 = 2;

    public static final int TITLE_STYLE_3 = 3;

    public static final int TITLE_STYLE_4 = 4;

    public static final int TITLE_STYLE_5 = 5;

    public static final int TITLE_STYLE_6 = 6;

    public static final String TAG = "FileTitleBar";

    public ImageView backButton;
    public RedRemindButton rightRemindTwo;
    public UISVGView rightSvgExtra;
    public UISVGView rightSvgOne;
    public UISVGView rightSvgThree;
    public TextView rightText;
    public ImageView rightImageFour;
    public TextView titleText;
    public View categoryBar;
    public View fileListTitle;
    public ImageView closeButton;
    
    /**
     * Written only by setTitleBarMode; nothing in this class reads it.
     */
    public int titleBarMode;

    public FileTitleBar(Activity activity) {
        super(activity);
    }

    @Override
    public void initDefaultView() {
        ((ViewStub) findViewById(R.id.viewstub_filelist_titlebar)).inflate();

        // These lookups come after the stub is inflated, so ids from the inflated layout can be
        // found.
        mRootViewGeneral = (ViewGroup) findViewById(R.id.file_title_bar_layout_view);
        
        mRootViewCommon = (ViewGroup) findViewById(R.id.file_list_title_root);
        
        categoryBar = findViewById(R.id.file_list_category);
        fileListTitle = findViewById(R.id.file_list_title);
        backButton = (ImageView) findViewById(R.id.file_list_title_back);
        closeButton = (ImageView) findViewById(R.id.file_list_title_close);
        titleText = (TextView) findViewById(R.id.file_list_title_name);
        rightImageFour = (ImageView) findViewById(R.id.file_list_title_right_four);
        rightSvgThree = (UISVGView) findViewById(R.id.file_list_title_right_three);
        rightRemindTwo = (RedRemindButton) findViewById(R.id.file_list_title_right_two);
        rightSvgOne = (UISVGView) findViewById(R.id.file_list_title_right_one);
        rightText = (TextView) findViewById(R.id.file_list_title_right_text);

        mMiddleTitleText = (TextView) findViewById(R.id.file_list_title_middle_text);

        // Needs rightRemindTwo from the lookup above, so it has to stay after it; the context
        // comes from the base class's mActivity.
        rightRemindTwo.setmBackupImageBackgroud(mActivity.get(), R.drawable.bg_dn_backup);

        // Runs last, once backButton and fileListTitle have been found, because it dereferences
        // both.
        initDefaultImageView();
    }

    /**
     * Called at init and again from resetTitleBar; each call shows the title row and replaces the
     * back button's listener with a fresh BackClickListener bound to this bar.
     */
    public void initDefaultImageView() {
        DebugLog.d(TAG, "initDefaultImageView");
        fileListTitle.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BackClickListener(FileTitleBar.this));
    }

    /**
     *
     * @param listener 设置目录切换监听器
     */
    public void setCategoryClickListener(View.OnClickListener listener) {
        // Attaching a listener also reveals the bar; resetTitleBar and the sub and share layouts
        // hide it again.
        categoryBar.setVisibility(View.VISIBLE);
        categoryBar.setOnClickListener(listener);
    }

    /**
     * 根据Resources ID设置右侧按钮 1
     * @param id
     * @param listener
     */
    public void setRightOneButton(int id, View.OnClickListener listener) {
        // Makes the icon visible as well as setting its image and listener, so callers need no
        // separate visibility call.
        rightSvgOne.setVisibility(View.VISIBLE);
        rightSvgOne.setImageResource(id);
        rightSvgOne.setOnClickListener(listener);

    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden icon takes no space in the row;
     * setRightThreeVisible follows the same rule.
     */
    public void setRightOneVisible(boolean visible) {
        if(visible) {
            rightSvgOne.setVisibility(View.VISIBLE);
        } else  {
            rightSvgOne.setVisibility(View.GONE);
        }
    }

    public void setRightThreeVisible(boolean visible) {
        if(visible) {
            rightSvgThree.setVisibility(View.VISIBLE);
        } else  {
            rightSvgThree.setVisibility(View.GONE);
        }
    }

    /* (non-Javadoc)
     * @see com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar#setLeftLabel(java.lang.String)
     */
    @Override
    public void setLeftLabel(String label) {
        DebugLog.d(TAG, "setLeftLabel");
        // titleText is null until initDefaultView runs, so a label set before then is dropped
        // without error.
        if (titleText != null) {
            titleText.setText(label);
        }
    }
    
    /* (non-Javadoc)
     * @see com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar#setLeftLabel(android.text.SpannableStringBuilder)
     */
    @Override
    public void setLeftLabel(SpannableStringBuilder label) {
        DebugLog.d(TAG, "setLeftLabel");
        if (titleText != null) {
            titleText.setText(label);
        }
    }
    
    /* (non-Javadoc)
     * @see com.baidu.netdisk.ui.widget.titlebar.CommonTitleBar#setLeftLabel(int)
     */
    @Override
    public void setLeftLabel(int resid) {
        // Same null guard as the String overload; the int is passed to setText as a string
        // resource id.
        if (titleText != null) {
            titleText.setText(resid);
        }
    }
    
    /**
     * Accepts any value and changes nothing; setTitleBarMode is the method that records a mode.
     */
    public void setTitleBarStyle(int style) {
        // 不做任何处理
    }

    /**
     * 针对我的文件stool的顶层使用的布局
     */
    public void setRootFileListTitleBarView() {
        DebugLog.d(TAG, "setRootFilelistTitleBarView");

        // At the top level the category bar takes the title row's place; the sub-level layout
        // below is the exact inverse.
        fileListTitle.setVisibility(View.GONE);
        categoryBar.setVisibility(View.VISIBLE);
    }

    /**
     * 针对我的文件stool的非顶层使用的布局
     */
    public void setSubFileListTitleBarView() {
        DebugLog.d(TAG, "setSubFilelistTitleBarView");

        fileListTitle.setVisibility(View.VISIBLE);
        categoryBar.setVisibility(View.GONE);
    }

    /**
     * 针对分享文件根目录的布局
     */
    public void setShareRootTitleBarView() {
        DebugLog.d(TAG, "setShareRootTitleBarView");

        fileListTitle.setVisibility(View.VISIBLE);

        // Share root shows only the first right icon; the remind button and right text keep
        // whatever state they had.
        rightSvgOne.setVisibility(View.VISIBLE);
        rightSvgThree.setVisibility(View.GONE);
        rightImageFour.setVisibility(View.GONE);

        categoryBar.setVisibility(View.GONE);
    }

    /**
     * 针对分享文件非根目录的布局
     */
    public void setShareSubTitleBarView() {
        DebugLog.d(TAG, "setShareSubTitleBarView");

        fileListTitle.setVisibility(View.VISIBLE);
        
        rightSvgOne.setVisibility(View.VISIBLE);
        // Differs from the share root layout only in also showing the third icon.
        rightSvgThree.setVisibility(View.VISIBLE);
        rightImageFour.setVisibility(View.GONE);
        
        categoryBar.setVisibility(View.GONE);
    }

    /**
     * 参考{@link #setTitleBarStyle}
     * @see #setTitleBarStyle
     * @param mode
     */
    public void setTitleBarMode(int mode) {
        // Only records the value; no view is changed here.
        titleBarMode = mode;
    }
    
    /**
     * 重置title栏，重置后右侧四个按钮全部隐藏
     */
    public void resetTitleBar() {
        DebugLog.d(TAG, "resetTitleBar");
        // rightText, closeButton and the back button keep their current state; only the four right
        // icons and the category bar are hidden.
        rightSvgOne.setVisibility(View.GONE);
        rightRemindTwo.setVisibility(View.GONE);
        rightSvgThree.setVisibility(View.GONE);
        rightImageFour.setVisibility(View.GONE);
        categoryBar.setVisibility(View.GONE);

        // After the title is cleared, initDefaultImageView makes the title row visible again and
        // installs a new back listener.
        titleText.setText("");
        initDefaultImageView();
    }

    /**
     * 返回右侧第二个按钮
     * @return
     */
    public RedRemindButton getRedRemindButton() {
        return rightRemindTwo;
    }

    public void setLeftLabelAlpha(float alphaF) {
        // The visibility test uses the value returned by the base class's ensureAlpha. For
        // example, a result of 0 hides the title with GONE, while 0.5 shows it at half opacity.
        alphaF = ensureAlpha(alphaF);
        titleText.setVisibility(alphaF > 0 ? View.VISIBLE : View.GONE);
        titleText.setAlpha(alphaF);

    }
}
