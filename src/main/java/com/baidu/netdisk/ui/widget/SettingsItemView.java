/*
 * A settings row that inflates a layout into itself and binds its child views to fields, most of
 * them inherited from BaseSettingsItemView. initView inflates the layout from getLayoutId() and
 * looks up each child by id. The public setters then act directly on those fields, so they need
 * initView to have run first. Padding calls are redirected to the inner root view rather than this
 * container. The two statistics hooks pass non-empty keys on to the app's event-logging
 * singletons.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.netdisk.component.base.R;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.widget.BaseSettingsItemView;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

public class SettingsItemView extends BaseSettingsItemView {
    public static final String TAG = "SettingsItemView";
    public LinearLayout mBottomLine;
    public ImageView mSingleCheck;

    public SettingsItemView(Context context) {
        super(context);
    }

    public SettingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void netdiskStatisticsLogCountByMobileCount(String key) {
        // TextUtils.isEmpty is true for both null and "", so neither is logged.
        if(!TextUtils.isEmpty(key)){
            NetdiskStatisticsLog.logMtjEvent(key);
        }
    }

    @Override
    public void netdiskStatisticsLogForMutilFieldsUpdateCount(String key) {
        if(!TextUtils.isEmpty(key)){
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(key);
        }
    }

    @Override
    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the parent attaches the layout's views under this view, which is
        // why the findViewById calls below can find them.
        inflater.inflate(getLayoutId(), this);
        // mRootView is the inner container that the padding overrides read from and write to.
        mRootView = (RelativeLayout) findViewById(R.id.view_common_setting_item_root);
        mIcon = (ImageView) findViewById(R.id.item_icon);
        mTitle = (TextView) findViewById(R.id.item_title);
        mHint = findViewById(R.id.item__hint);
        mInfo = (TextView) findViewById(R.id.item_info);
        mGuideArrow = (ImageView) findViewById(R.id.item_guide_arrow);
        mStatusText = (TextView) findViewById(R.id.item_status_text);
        mStatusImage = (ImageView) findViewById(R.id.item_status_image);
        mCheckBox = (CheckBox) findViewById(R.id.item_check_box);
        mCheckBoxLoading = (ProgressBar) findViewById(R.id.item_check_box_loading);
        mBottomLine =(LinearLayout)findViewById(R.id.setting_item_bottom_line);
        mSingleCheck = (ImageView) findViewById(R.id.item_single_check_box);
    }

    public void changeInfoStyle() {
        mInfo.setSingleLine(true);
        mInfo.setEllipsize(TextUtils.TruncateAt.MIDDLE);
    }

    public void setCheckBoxEnable(boolean isEnable) {
        // A disabled switch shows the gray selector, and an enabled one shows the normal on/off
        // selector.
        mCheckBox.setButtonDrawable(isEnable ?
                        R.drawable.chb_on_off_selector : R.drawable.chb_on_off_selector_gray);
        mCheckBox.setEnabled(isEnable);
    }

    @Override
    public boolean isChecked(){
        return mCheckBox.isChecked();
    }

    /**
     * A layout returned here must contain the ids looked up in initView. Otherwise those fields
     * stay null and the setters that use them would fail.
     */
    public int getLayoutId(){
        return R.layout.view_common_setting_item;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Padding goes to the inner root so the row's background stays edge to edge. Before
        // initView has found the root, the call is ignored.
        if (mRootView != null) {
            mRootView.setPadding(left, top, right, bottom);
        }
    }

    @Override
    public int getPaddingTop() {
        if (mRootView != null) {
            return mRootView.getPaddingTop();
        }
        // -1 is not a real padding value; it means the inner root is not bound yet.
        // getPaddingBottom below follows the same rule.
        return -1;
    }

    @Override
    public int getPaddingBottom() {
        if (mRootView != null) {
            return mRootView.getPaddingBottom();
        }
        return -1;
    }

    /** 设置标题加粗 */
    public void setTitleBold() {
        // Fake bold thickens the strokes through the Paint without changing the typeface.
        mTitle.getPaint().setFakeBoldText(true);
    }

    public void setmBottomLineGone() {
        mBottomLine.setVisibility(View.GONE);
    }
    public void setmBottomLineShow() {
        mBottomLine.setVisibility(View.VISIBLE);
    }

    public void setSingleChecked(boolean isAdd) {
        mSingleCheck.setVisibility(isAdd ? View.VISIBLE : View.GONE);
    }

    /**
     * The visibility of the single-check icon is the only record of this state, so any code that
     * hides the icon also clears it.
     */
    public boolean isSingleChecked() {
        return mSingleCheck.getVisibility() == View.VISIBLE;
    }

    public void setCheckButtonSwitch() {
        // The drawable is resolved through the theme skin loader, so the active skin can supply
        // its own version of the selector.
        mCheckBox.setButtonDrawable(ThemeSkinLoader.getInstance().getDrawable(R.drawable.chb_on_off_selector));
    }

    public void setBackgroundDark() {
        setBackground(ThemeSkinLoader.getInstance().getDrawable(R.drawable.common_quick_setting_item_background));
    }

    public void setInfoVisible(boolean visible) {
        mInfo.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setInfo(CharSequence cs){
        mInfo.setText(cs);
    }

    public void setStatusTextRightDrawable(int drawable, int padding) {
        // The argument is a drawable resource id placed on the right side only. Passing 0 for the
        // other sides leaves them empty.
        mStatusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
        mStatusText.setCompoundDrawablePadding(padding);
    }

    /**
     * This has the same effect as the setPadding override, including silently skipping the call
     * when the root is not bound.
     */
    private void setRootViewPadding(int left, int top, int right, int bottom) {
        if (mRootView == null) {
            return;
        }
        mRootView.setPadding(left, top, right, bottom);
    }

    /**
     * The null guards here and in setInfoSize let these be called before the views are bound
     * without throwing.
     */
    public void setTitleSize(float size) {
        if (mTitle == null) {
            return;
        }
        mTitle.setTextSize(size);
    }

    public void setInfoSize(float size) {
        if (mInfo == null) {
            return;
        }
        mInfo.setTextSize(size);
    }
}
