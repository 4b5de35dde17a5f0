/*
 * A settings row whose layout adds two membership captions and a title label to the usual row
 * parts. initView inflates the row layout into this view and binds both the inherited row fields
 * and the three new text views, which the showTitleText overloads and the getters then use. Each
 * caption is shown with its text, or set to GONE when its input is missing.
 */
package com.baidu.netdisk.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.baidu.netdisk.R;

/**
 * @brief 只有两个text 和 箭头
 */
public class TwoTextItemView extends SettingsItemView {
    public static final String TAG = "TextSettingsItemView";

    public TextView mSVipText;
    public TextView mVipText;
    public TextView mLabelText;

    public TwoTextItemView(Context context) {
        super(context);
    }

    public TwoTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(Context context) {
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated layout as children of this view, so the findViewById lookups below
        // search it; an id not in the layout leaves its field null.
        inflater.inflate(R.layout.view_two_text_setting_item, this);
        mRootView = (RelativeLayout) findViewById(R.id.view_common_setting_item_root);
        mIcon = (ImageView) findViewById(R.id.item_icon);
        mTitle = (TextView) findViewById(R.id.item_title);
        mInfo = (TextView) findViewById(R.id.item_info);
        mGuideArrow = (ImageView) findViewById(R.id.item_guide_arrow);
        mStatusText = (TextView) findViewById(R.id.item_status_text);
        mStatusImage = (ImageView) findViewById(R.id.item_status_image);
        mCheckBox = (CheckBox) findViewById(R.id.item_check_box);
        mCheckBoxLoading = (ProgressBar) findViewById(R.id.item_check_box_loading);
        mSVipText = (TextView) findViewById(R.id.svip_text);
        mVipText = (TextView) findViewById(R.id.vip_text);
        mLabelText = (TextView) findViewById(R.id.item_title_label);
    }

    /**
     * @brief 显示两个不同会员的说明文字
     */
    public void showTitleText(@StringRes int sVipTextIds,
                              @StringRes int vipTextIds) {
        // Only ids above zero are used; zero or less hides the caption. This overload never sets
        // VISIBLE, so a caption hidden by an earlier call stays hidden.
        if (sVipTextIds > 0) {
            mSVipText.setText(sVipTextIds);
        } else {
            mSVipText.setVisibility(GONE);
        }
        if (vipTextIds > 0) {
            mVipText.setText(vipTextIds);
        } else {
            mVipText.setVisibility(GONE);
        }
    }

    /**
     * @brief 显示两个不同会员的说明文字
     */
    public void showTitleText(String sVipText, String vipText) {
        // Null or empty strings hide a caption; any other text is set and made visible again, so
        // repeated calls can toggle it.
        if (TextUtils.isEmpty(sVipText)) {
            mSVipText.setVisibility(GONE);
        } else {
            mSVipText.setText(sVipText);
            mSVipText.setVisibility(VISIBLE);
        }
        if (TextUtils.isEmpty(vipText)) {
            mVipText.setVisibility(GONE);
        } else {
            mVipText.setText(vipText);
            mVipText.setVisibility(VISIBLE);
        }
    }

    /**
     * @brief 强制显示status文字
     * @param textIds        文案id
     */
    @Override
    public void showStatusText(@StringRes final int textIds) {
        // Made visible before the text is set, whatever state the row was in.
        mStatusText.setVisibility(VISIBLE);
        mStatusText.setText(textIds);
    }

    public TextView getVipText() {
        return mVipText;
    }

    public TextView getSVipText() {
        return mSVipText;
    }

    /**
     * 获取label文字
     */
    public TextView getLabelText() {
        return mLabelText;
    }

}
