/*
 * Shows one cloud file's name, formatted size and icon. newInstance stores the file as a
 * parcelable argument, onCreate reads it back, and onCreateView inflates the layout and fills it
 * through initData. The icon starts as a centered type placeholder. For videos and images a
 * thumbnail load is also started with this fragment as listener, and a successful load switches
 * the icon to crop scaling.
 */
package com.baidu.netdisk.wap.launch.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.baidu.netdisk.R;
import com.baidu.netdisk.base.imageloader.GlideLoadingListener;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.utils.FormatUtil;

public class FileInfoFragment extends Fragment implements GlideLoadingListener {

    public static final String TAG = "FileInfoFragment";

    /**
     * Bundle key under which newInstance stores the file and onCreate reads it back.
     */
    public static final String ARG_FILE_INFO = "file_info";

    /**
     * Stays null when there are no arguments or the key is absent; initData then leaves every view
     * untouched.
     */
    public CloudFile mCloudFile;

    public ImageView mFileIcon;
    public TextView mFileName;
    public TextView mFileSize;

    public FileInfoFragment() {

    }

    public static FileInfoFragment newInstance(CloudFile cloudFile) {
        FileInfoFragment fragment = new FileInfoFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_FILE_INFO, cloudFile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments are kept across fragment recreation, so the file is restored here too.
            mCloudFile = getArguments().getParcelable(ARG_FILE_INFO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file_info, container, false);
        mFileIcon = view.findViewById(R.id.file_icon);
        mFileName = view.findViewById(R.id.file_name);
        mFileSize = view.findViewById(R.id.file_size);

        // Must run after the three view lookups, because initData writes to those views.
        initData();
        return view;
    }

    private void initData() {
        if (mCloudFile != null) {

            mFileName.setText(mCloudFile.filename);
            mFileSize.setText(getResources().getString(R.string.share_file_size,
                    FormatUtil.formatSize(mCloudFile.size)));
            // The type comes from the file name and the directory flag; its thumb color becomes
            // the icon background.
            FileType fileType = FileType.getType(mCloudFile.filename, CloudFileContract.isDirectory(mCloudFile.isDir));
            mFileIcon.setBackgroundResource(fileType.mResourceIdThumbColor);
            // CENTER keeps the placeholder at its natural size until onResourceReady switches to
            // CENTER_CROP.
            mFileIcon.setScaleType(ImageView.ScaleType.CENTER);
            switch (fileType) {
                case VIDEO:
                    mFileIcon.setImageResource(fileType.mResourceIdList);
                    // Videos also restyle the icon's container, but only when the parent is a
                    // View.
                    ViewParent parent = mFileIcon.getParent();
                    if (parent instanceof View) {
                        ((View) parent).setBackgroundResource(R.drawable.single_share_video_background);
                    }
                    // The video list icon serves both as the image shown now and as the loader's
                    // placeholder.
                    ImageLoader.getInstance().loadThumbnail(mCloudFile.getFilePath(), fileType.mResourceIdList, 0, 0,
                            true, ThumbnailSizeType.CONVERSATION_THUMBNAIL_SIZE, mFileIcon, this);
                    break;
                case IMAGE:
                    mFileIcon.setImageResource(fileType.mResourceIdThumb);
                    ImageLoader.getInstance().loadThumbnail(mCloudFile.getFilePath(), fileType.mResourceIdThumb, 0, 0,
                            true, ThumbnailSizeType.CONVERSATION_THUMBNAIL_SIZE, mFileIcon, this);
                    break;
                // Other types get only the static icon and no load, so the scale stays CENTER.
                default:
                    mFileIcon.setImageResource(fileType.mResourceIdThumb);
                    break;
            }
        }
    }

    @Override
    public void onResourceReady(@NonNull View targetView, @NonNull Object object) {
        // Only a successful load changes the view; a failed, cleared or started load leaves the
        // centered placeholder.
        mFileIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void onLoadFailed(@NonNull View targetView, @Nullable Drawable placeholder) {

    }

    @Override
    public void onLoadCleared(@NonNull View targetView, @Nullable Drawable placeholder) {

    }

    @Override
    public void onLoadStarted(@NonNull View targetView, @Nullable Drawable placeholder) {

    }
}
