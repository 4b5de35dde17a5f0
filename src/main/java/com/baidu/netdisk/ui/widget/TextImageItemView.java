/*
 * A list-row view that inflates an image-bearing layout into itself, binds the inherited row
 * widgets plus a circular avatar and a VIP badge, and lets callers change the row's trailing
 * image. showStatusImage hides both the avatar and the badge. showAvatar, showCommonImage and
 * showAvatarVipStates only switch on their own view and leave the others as they are. Callers
 * therefore pick the order of calls that gives the mix of images they want.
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
import com.baidu.netdisk.util.imageloader.AvatarLoader;
import com.bralatec.themeskin.loader.ThemeSkinLoader;

public class TextImageItemView extends SettingsItemView {
    public static final String TAG = "TextSettingsItemView";
    public CircleImageView mAvatar;
    public ImageView mAccountVipStatusIcon;

    public TextImageItemView(Context context) {
        super(context);
    }

    public TextImageItemView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * Inflates with this view as the root so the layout's children attach directly to it, then
     * looks up each child by id. Every field stays null until this runs, and the show methods
     * below dereference them without checks.
     */
    @Override
    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_image_setting_item, this);
        mRootView = (RelativeLayout) findViewById(R.id.view_common_setting_item_root);
        mIcon = (ImageView) findViewById(R.id.item_icon);
        mTitle = (TextView) findViewById(R.id.item_title);
        mInfo = (TextView) findViewById(R.id.item_info);
        mGuideArrow = (ImageView) findViewById(R.id.item_guide_arrow);
        mStatusText = (TextView) findViewById(R.id.item_status_text);
        mStatusImage = (ImageView) findViewById(R.id.item_status_image);
        mCheckBox = (CheckBox) findViewById(R.id.item_check_box);
        mCheckBoxLoading = (ProgressBar) findViewById(R.id.item_check_box_loading);
        mAvatar = (CircleImageView) findViewById(R.id.title_avatar_image);
        mAccountVipStatusIcon = (ImageView) findViewById(R.id.account_vip_status);

    }

    /**
     * Shows the status image and hides the avatar and VIP badge, so only the status image is
     * visible in the image area.
     */
    public void showStatusImage(int resId) {
        mStatusImage.setVisibility(VISIBLE);
        mStatusImage.setImageResource(resId);
        mAvatar.setVisibility(GONE);
        mAccountVipStatusIcon.setVisibility(GONE);
    }

    /**
     * Shows the avatar and hands the URL to AvatarLoader with the default head icon as its
     * fallback resource. The status image's visibility is left untouched.
     */
    public void showAvatar(String avatarUrl) {
        mAvatar.setVisibility(VISIBLE);
        AvatarLoader.getInstance().displayAvatar(avatarUrl, R.drawable.default_user_head_icon, mAvatar);
    }

    public void showAvatarVipStates(int resId) {
        mAccountVipStatusIcon.setVisibility(VISIBLE);
        mAccountVipStatusIcon.setImageResource(resId);
    }

    /**
     * Reuses the circular avatar view for a local drawable instead of a loaded URL.
     */
    public void showCommonImage(int resId) {
        mAvatar.setVisibility(VISIBLE);
        mAvatar.setImageResource(resId);
    }

    /**
     * Takes the drawable from ThemeSkinLoader so the dark background follows the current skin.
     */
    @Override
    public void setBackgroundDark() {
        setBackground(ThemeSkinLoader.getInstance().getDrawable(R.drawable.common_quick_setting_item_background));
    }

}
