/*
 * Shows a form for a baby folder's name, gender, birthday, relationship and cover, and leaves the
 * logic to DirInfoBabyPresenter. The presenter is built in initData from the base class's
 * mFileWrapper. It is set as the click listener on each of the five rows in initView and receives
 * every activity result. It also answers the base class's queries for the directory attribute, the
 * change state and completeness. Values flow back through the IDirInfoBabyView update methods,
 * which write into the views found in initView, and disablePropertyEdit locks the rows.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.imageloader.GlideLoadingListener;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.ui.cloudfile.presenter.DirInfoBabyPresenter;
import com.baidu.netdisk.ui.cloudfile.view.IDirInfoBabyView;
import com.baidu.netdisk.ui.widget.SettingsItemView;

/**
 * 编辑宝宝信息的界面
 *
 * <ul>
 * <li>支持设置宝宝的姓名、性别、出生年月、关系、封面</li>
 * <li>支持查看已经创建的宝宝信息</li>
 * </ul>
 */
public class DirInfoBabyFragment extends DirInfoFragment implements GlideLoadingListener, IDirInfoBabyView {
    public static final String TAG = "DirInfoBabyFragment";

    /**
     * Built in initData, which the base onCreate calls before any view exists, so it is ready when
     * initView attaches it as the click listener of every row.
     */
    public DirInfoBabyPresenter mPresenter;

    /** 设置封面用的ImagView */
    public ImageView mCoverImage;

    /** 宝宝姓名 */
    public TextView mBabyName;

    /** 宝宝性别 */
    public TextView mBabyGender;

    /** 宝宝生日 */
    public TextView mBabyBirthday;

    /** 宝宝关系 */
    public TextView mBabyRelationship;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dir_info_baby;
    }

    @Override
    public void initData() {
        mPresenter = new DirInfoBabyPresenter(this, mFileWrapper);
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        initItemTitle();
        // Each row is a container whose item_status_text child shows the value, while the row
        // itself takes the clicks. These fields stay null until initView runs, so the update
        // methods must not be called before that.
        mBabyName = (TextView) findViewById(R.id.edit_baby_name).findViewById(R.id.item_status_text);
        findViewById(R.id.edit_baby_name).setOnClickListener(mPresenter);
        mBabyGender = (TextView) findViewById(R.id.edit_baby_gender).findViewById(R.id.item_status_text);
        findViewById(R.id.edit_baby_gender).setOnClickListener(mPresenter);
        mCoverImage = (ImageView) findViewById(R.id.edit_cover_image).findViewById(R.id.item_status_image);
        findViewById(R.id.edit_cover_image).setOnClickListener(mPresenter);
        mBabyBirthday = (TextView) findViewById(R.id.edit_baby_birthday).findViewById(R.id.item_status_text);
        findViewById(R.id.edit_baby_birthday).setOnClickListener(mPresenter);
        mBabyRelationship = (TextView) findViewById(R.id.edit_baby_relationship).
                findViewById(R.id.item_status_text);
        findViewById(R.id.edit_baby_relationship).setOnClickListener(mPresenter);
        // Runs after the lookup so the cover thumbnail gets a fixed size from dimension resources
        // instead of the size in the row layout.
        updateImageViewDisplayStyle(mCoverImage);

        // The intent extra defaults to false. When it is true the whole cover row is hidden, so no
        // cover can be picked, while the other rows stay visible.
        if (getActivity().getIntent().getBooleanExtra("extra_empty_directory", false)) {
            findViewById(R.id.edit_cover_image).setVisibility(View.GONE);
        }
    }

    private void updateImageViewDisplayStyle(ImageView imageView) {
        // 缩放图片的显示样式
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Changes the existing params in place, so the view must already have layout params from
        // its inflated parent. setLayoutParams then applies the new width and height.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // 动态设置图片宽度
        params.width = getResources().getDimensionPixelSize(R.dimen.directory_info_image_width);
        // 动态设置图片高度
        params.height = getResources().getDimensionPixelSize(R.dimen.directory_info_image_height);
        imageView.setLayoutParams(params);
    }

    /** 标题末尾的 * 号设为红色 */
    private void initItemTitle() {
        TextView tv = (TextView) findViewById(R.id.edit_baby_name).findViewById(R.id.item_title);
        Spannable html = new SpannableString(getString(R.string.baby_name) + "*");
        // The span covers only the appended last character: a 4-character title becomes 5 long and
        // the red range is [4, 5). EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
        // uncolored.
        html.setSpan(new ForegroundColorSpan(Color.RED), html.length() - 1, html.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(html);

        tv = (TextView) findViewById(R.id.edit_baby_relationship).findViewById(R.id.item_title);
        html = new SpannableString(getString(R.string.baby_relationship) + "*");
        html.setSpan(new ForegroundColorSpan(Color.RED), html.length() - 1, html.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(html);

        tv = (TextView) findViewById(R.id.edit_baby_birthday).findViewById(R.id.item_title);
        html = new SpannableString(getString(R.string.baby_birthday) + "*");
        html.setSpan(new ForegroundColorSpan(Color.RED), html.length() - 1, html.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(html);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.d(TAG, "onActivity Result");
        // Every result is forwarded unfiltered; matching requestCode and resultCode is left to the
        // presenter.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public DirectoryAttribute getDirectoryAttribute() {
        return mPresenter.getDirectoryAttribute();
    }

    @Override
    public boolean isChangeDirInfo() {
        return mPresenter.isChangeDirInfo();
    }

    @Override
    public boolean isCompleteInformation() {
        return mPresenter.isCompleteInformation();
    }

    @Override
    public void disablePropertyEdit() {
        // Only rows that are SettingsItemView are disabled and lose their guide arrow. Any other
        // view type is skipped, and a null lookup also fails the instanceof check.
        int disableViewIds[] = { R.id.edit_baby_name, R.id.edit_baby_gender,
                R.id.edit_cover_image, R.id.edit_baby_birthday, R.id.edit_baby_relationship };
        for (int id : disableViewIds) {
            if (findViewById(id) instanceof SettingsItemView) {
                SettingsItemView settingsItemView = (SettingsItemView)findViewById(id);
                settingsItemView.setEnabled(false);
                settingsItemView.hideGuideArrow();
            }
        }
        // The relationship title switches to a different string resource and is rebuilt with the
        // same red trailing asterisk used in initItemTitle.
        TextView tv = (TextView) findViewById(R.id.edit_baby_relationship).findViewById(R.id.item_title);
        Spannable html = new SpannableString(getString(R.string.shared_to_me_baby_relationship) + "*");
        html.setSpan(new ForegroundColorSpan(Color.RED), html.length() - 1, html.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(html);
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public void updateCoverImage(final String path) {
        // A null path leaves the cover view as it is. Otherwise the image loader fills mCoverImage
        // at grid thumbnail size, with icon_cover as the resource passed in.
        if (path != null) {
            ImageLoader.getInstance().load(path, R.drawable.icon_cover, 0, 0, true,
                    ThumbnailSizeType.GRID_THUMBNAIL_SIZE, mCoverImage, null);
        }
    }

    @Override
    public void onLoadCleared(@NonNull View host, @Nullable Drawable needDrawable) {

    }

    @Override
    public void onLoadFailed(@NonNull View host, @Nullable Drawable errorDrawable) {

    }

    @Override
    public void onLoadStarted(@NonNull View host, @Nullable Drawable needDrawable) {

    }

    @Override
    public void onResourceReady(@NonNull View host, @NonNull Object resource) {

    }

    @Override
    public void updateBabyImage(String path) {

    }

    @Override
    public void updateBabyName(String babyName) {
        // Setters write whatever string the presenter supplies, empty text included, without any
        // checks.
        mBabyName.setText(babyName);
    }

    @Override
    public void updateBabyGender(String babyGender) {
        mBabyGender.setText(babyGender);
    }

    @Override
    public void updateBabyBirthday(String babyBirthday) {
        mBabyBirthday.setText(babyBirthday);
    }

    @Override
    public void updateBabyRelationship(String babyRelationship) {
        mBabyRelationship.setText(babyRelationship);
    }
}
