/*
 * Shows a directory's travel-album properties with an editable cover image, handing state and
 * edits to a DirInfoTravelPresenter built in initData over the inherited mFileWrapper. initView
 * wires the cover row's clicks to that presenter unless the host activity's intent flags an empty
 * directory; in that case the row is hidden and mCoverImage stays null. The presenter sends a
 * cover path back through updateCoverImage, which loads it with this fragment as the load
 * listener. Attribute queries and activity results go straight to the presenter.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.imageloader.GlideLoadingListener;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.ui.cloudfile.presenter.DirInfoTravelPresenter;
import com.baidu.netdisk.ui.cloudfile.view.IDirInfoTravelView;
import com.baidu.netdisk.ui.widget.SettingsItemView;

/**
 * 旅拍相册的目录属性界面，可修改封面图片
 */
public class DirInfoTravelFragment extends DirInfoFragment implements GlideLoadingListener, IDirInfoTravelView {

    public static final String TAG = "DirInfoTravelFragment";

    public ImageView mCoverImage;

    public DirInfoTravelPresenter mPresenter;

    @Override
    public void initData() {
        // Created here so that it exists before initView registers it as the cover row's click
        // listener.
        mPresenter = new DirInfoTravelPresenter(this, mFileWrapper);
    }

    @Override
    public int getLayoutId() {
        return com.baidu.netdisk.filesystem.R.layout.fragment_dir_info_travel;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        SettingsItemView editCoverImageLayout =
                (SettingsItemView) findViewById(com.baidu.netdisk.filesystem.R.id.edit_cover_image);
        // Reads the host activity's intent, not fragment arguments, and defaults to false, so the
        // cover row is shown unless a caller set EXTRA_EMPTY_DIRECTORY.
        boolean isEmptyDirectory = getActivity().getIntent().getBooleanExtra(DirectorInfoActivity.EXTRA_EMPTY_DIRECTORY, false);
        if (isEmptyDirectory) {
            editCoverImageLayout.setVisibility(View.GONE);
        } else {
            editCoverImageLayout.setOnClickListener(mPresenter);
            mCoverImage = (ImageView) editCoverImageLayout.findViewById(com.baidu.netdisk.filesystem.R.id.item_status_image);
            mCoverImage.setVisibility(View.VISIBLE);
            updateImageViewDisplayStyle(mCoverImage);
        }
    }

    /**
     * Crops the cover to fill a fixed box sized from the directory_info_image dimens; it edits the
     * existing layout params, so the view must already have them from its inflated layout.
     */
    private void updateImageViewDisplayStyle(ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = getResources().getDimensionPixelSize(com.baidu.netdisk.filesystem.R.dimen.directory_info_image_width);
        layoutParams.height = getResources().getDimensionPixelSize(com.baidu.netdisk.filesystem.R.dimen.directory_info_image_height);
        imageView.setLayoutParams(layoutParams);
    }

    @Override
    public void updateCoverImage(String coverImagePath) {
        // Both checks matter: the path may be null, and mCoverImage is null when initView hid the
        // row for an empty directory.
        if (coverImagePath != null && mCoverImage != null) {
            // Passing this as the listener routes a finished load to onResourceReady, with
            // icon_cover given as the drawable alongside the path.
            ImageLoader.getInstance().loadImage(coverImagePath,
                    com.baidu.netdisk.filesystem.R.drawable.icon_cover,
                    0, 0, true, ThumbnailSizeType.GRID_THUMBNAIL_SIZE,
                    mCoverImage, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mPresenter.onActivityResult(requestCode, resultCode, data);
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
        // Only the cover row is listed; the instanceof test also skips an id whose lookup returns
        // null or another view type.
        int[] ids = {com.baidu.netdisk.filesystem.R.id.edit_cover_image};
        for (int id : ids) {
            if (findViewById(id) instanceof SettingsItemView) {
                SettingsItemView settingsItemView = (SettingsItemView) findViewById(id);
                settingsItemView.setEnabled(false);
                settingsItemView.hideGuideArrow();
            }
        }
    }

    @Override
    public void onResourceReady(@NonNull View view, @NonNull Object resource) {
        // mCoverImage is non-null here because a load only starts after updateCoverImage's null
        // check.
        mCoverImage.setBackgroundResource(com.baidu.netdisk.filesystem.R.drawable.transparent);
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public void onLoadCleared(@NonNull View view, @Nullable Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(@NonNull View view, @Nullable Drawable errorDrawable) {

    }

    @Override
    public void onLoadStarted(@NonNull View view, @Nullable Drawable placeholder) {

    }
}
