/*
 * A settings row that inflates its own layout into itself, binds the row widgets it inherits from
 * SettingsItemView plus an extra privilege-hint text, and lets callers show or clear that hint.
 * Every id looked up in initView must exist in view_privilege_setting_item, or the matching field
 * stays null.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.netdisk.R;

/**
 * 设置界面的单行Item，增强显示权限的能力
 */
public class PrivilegeSettingsItemVIew extends SettingsItemView {
    public static final String TAG = "PrivilegeSettingsItemVIew";

    /**
     * Null until initView has run; both hint methods dereference it.
     */
    public TextView mPrivilegeHint;

    public PrivilegeSettingsItemVIew(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public PrivilegeSettingsItemVIew(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated views as children, which is what lets the
        // findViewById calls below find them.
        inflater.inflate(R.layout.view_privilege_setting_item, this);
        mRootView = (RelativeLayout) findViewById(R.id.view_common_setting_item_root);
        mIcon = (ImageView) findViewById(R.id.item_icon);
        mTitle = (TextView) findViewById(R.id.item_title);
        mInfo = (TextView) findViewById(R.id.item_info);
        mGuideArrow = (ImageView) findViewById(R.id.item_guide_arrow);
        mStatusText = (TextView) findViewById(R.id.item_status_text);
        mStatusImage = (ImageView) findViewById(R.id.item_status_image);
        mCheckBox = (CheckBox) findViewById(R.id.item_check_box);
        mCheckBoxLoading = (ProgressBar) findViewById(R.id.item_check_box_loading);
        mPrivilegeHint = (TextView) findViewById(R.id.item_privilege_hint);
    }

    @Override
    public void showStatusText(CharSequence text) {
        mStatusText.setVisibility(VISIBLE);
        mStatusText.setText(text);
    }

    /**
     * resId must be a string resource id, since setText(int) resolves it as one.
     */
    public void showPrivilegeHint(int resId) {
        mPrivilegeHint.setVisibility(VISIBLE);
        mPrivilegeHint.setText(resId);
    }

    public void hidePrivilegeHint() {
        // GONE removes the hint from layout entirely, so the row takes no space for it.
        mPrivilegeHint.setVisibility(GONE);
        mPrivilegeHint.setText("");
    }

}
