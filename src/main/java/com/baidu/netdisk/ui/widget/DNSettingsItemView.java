/*
 * A settings row that inflates one layout into itself and binds the icon, title, hint, info,
 * arrow, status, check box, loading spinner and bottom line into fields, most of them inherited
 * from the base class. Padding calls are redirected to the inflated root layout. The title and
 * bottom-line helpers act on the bound views, so they need initView to have run first. The two
 * statistics hooks forward a non-empty event name to the matching logger and ignore null or empty
 * ones.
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

import com.baidu.netdisk.R;
import com.baidu.netdisk.statistics.NetdiskStatisticsLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.widget.BaseSettingsItemView;

/**
 * 设置项的公共布局：图标、标题、提示、信息、状态、勾选框及底部分割线都集成在该布局中。
 */

@SuppressWarnings("CheckStyle")
public class DNSettingsItemView extends BaseSettingsItemView {

    public static final String TAG = "SettingsItemView";

    public LinearLayout mBottomLine;

    /**
     * Only the two-argument constructor stores the attribute set, so getAttrs returns null for a
     * view built from code.
     */
    public AttributeSet mAttrs;

    public DNSettingsItemView(Context context) {
        super(context);
    }

    public DNSettingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAttrs = attrs;
    }

    @Override
    public void netdiskStatisticsLogCountByMobileCount(String mobileCount) {
        if (!TextUtils.isEmpty(mobileCount)) {
            NetdiskStatisticsLog.logMtjEvent(mobileCount);
        }
    }

    @Override
    public void netdiskStatisticsLogForMutilFieldsUpdateCount(String updateCount) {
        if (!TextUtils.isEmpty(updateCount)) {
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent(updateCount);
        }
    }

    @Override
    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as parent attaches the layout's views directly under it, which
        // is why the lookups below search this view.
        inflater.inflate(R.layout.bg_dn_view_common_setting_item, this);

        mRootView = (RelativeLayout) findViewById(R.id.dn_view_common_setting_item_root);
        mIcon = (ImageView) findViewById(R.id.dn_item_icon);
        mTitle = (TextView) findViewById(R.id.dn_item_title);
        mHint = findViewById(R.id.dn_item_hint);
        mInfo = (TextView) findViewById(R.id.dn_item_info);
        mGuideArrow = (ImageView) findViewById(R.id.dn_item_guide_arrow);

        mStatusText = (TextView) findViewById(R.id.dn_item_status_text);
        mStatusImage = (ImageView) findViewById(R.id.dn_item_status_image);

        mCheckBox = (CheckBox) findViewById(R.id.dn_item_check_box);
        mCheckBoxLoading = (ProgressBar) findViewById(R.id.dn_item_check_box_loading);
        mBottomLine = (LinearLayout) findViewById(R.id.dn_setting_item_bottom_line);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (mRootView != null) {
            mRootView.setPadding(left, top, right, bottom);
        }
    }

    public void setMarginBottom(int bottom) {
        if (mRootView != null) {
            // The copy constructor takes the root's current params. setMargins then sets the left,
            // top and right margins to zero and keeps only the requested bottom margin.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mRootView.getLayoutParams());
            layoutParams.setMargins(0, 0, 0, bottom);
            mRootView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getPaddingTop() {
        // Returns -1 when the root is not bound, so callers can tell this apart from a real
        // padding of zero.
        return mRootView != null ? mRootView.getPaddingTop() : -1;
    }

    @Override
    public int getPaddingBottom() {
        return mRootView != null ? mRootView.getPaddingBottom() : -1;
    }

    public void setTitleBold(){
        // Fake bold thickens the strokes through the paint, so it works with any typeface,
        // including ones without a bold style.
        mTitle.getPaint().setFakeBoldText(true);
    }

    public void setTitleColor(int color){
        mTitle.setTextColor(color);
    }

    public void setmBottomLineGone(){
        mBottomLine.setVisibility(View.GONE);
    }

    public void setmBottomLineShow(){
        mBottomLine.setVisibility(View.VISIBLE);
    }

    public AttributeSet getAttrs() {
        return mAttrs;
    }
}
