/*
 * Binds a list of CloudFile entries to rows of share_item_filelist, showing name, size, server
 * modification time and a thumbnail or type icon. The row count is capped at mMaxCount, so a
 * longer list shows only its first entries. onBindViewHolder reads mShareFilesList by position, so
 * that list must stay in step with the count.
 */
package com.baidu.netdisk.share.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.utils.BaseCloudFileHelper;
import com.baidu.netdisk.share.R;
import com.baidu.netdisk.ui.widget.CheckableItemLayout;
import com.baidu.netdisk.utils.FormatUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 分享文件列表的adapter
 */

public class ShareListAdapter extends RecyclerView.Adapter<ShareListAdapter.FileListHolder> {
    public static final String TAG = "ShareListAdapter";

    @SuppressLint("SimpleDateFormat")
    public SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
    public Context                          mContext;
    public LayoutInflater                   mInflater;
    public ArrayList<CloudFile>             mShareFilesList;

    /**
     * Upper limit on rows shown; getItemCount returns the smaller of this and the list size.
     */
    public int                              mMaxCount;

    public ShareListAdapter(Context context, ArrayList<CloudFile> shareFileLists, int maxCount) {
        mContext = context;
        mShareFilesList = shareFileLists;
        mMaxCount = maxCount;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Finds the row's child views once at creation so binding does not repeat findViewById.
     */
    protected class FileListHolder extends RecyclerView.ViewHolder {
        public CheckableItemLayout itemLayout;
        public TextView            nameView;
        public TextView            fileSizeView;
        public TextView            serverMTimeView;
        public ImageView           thumbnailView;

        public FileListHolder(View v) {
            super(v);
            itemLayout = (CheckableItemLayout) v.findViewById(R.id.checkable_layout);
            nameView = (TextView) v.findViewById(R.id.text1);
            fileSizeView = (TextView) v.findViewById(R.id.filesize);
            serverMTimeView = (TextView) v.findViewById(R.id.server_mtime);
            thumbnailView = (ImageView) v.findViewById(R.id.image1);
        }

    }

    @Override
    public FileListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row its layout params while
        // leaving attachment to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.share_item_filelist, parent, false);
        FileListHolder vh = new FileListHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(FileListHolder holder, int position) {
        // A null list, an out-of-range position or a null item returns early, leaving the recycled
        // row showing whatever it was last bound to.
        if (mShareFilesList == null) {
            return;
        }
        if (position < 0 || position >= mShareFilesList.size()) {
            return;
        }
        CloudFile cloudFile = mShareFilesList.get(position);
        if (cloudFile == null) {
            return;
        }
        final boolean isDir = cloudFile.isDir();
        // Folders hide the size field; files show the size formatted by FormatUtil.
        holder.fileSizeView.setVisibility(cloudFile.isDir() ? View.GONE : View.VISIBLE);
        String size = FormatUtil.formatSize(cloudFile.getSize());
        // The variable named mime holds the file name, which feeds both the image-or-video test
        // and the icon lookup.
        String mime = cloudFile.getFileName();
        String suffix = BaseCloudFileHelper.getSuffixAfterColon(cloudFile.getFilePath(), mime);
        holder.fileSizeView.setText(size);
        long mTime = cloudFile.getServerMTime();
        if (mTime > 0) {
            // Server time is in seconds and Date wants milliseconds, hence the factor: 60 becomes
            // 60000. Zero or negative clears the field.
            holder.serverMTimeView.setText(sDateFormat.format(new Date(mTime * 1000)));
        } else {
            holder.serverMTimeView.setText(null);
        }

        String displayName = getName(suffix, mime);
        int resId = BaseCloudFileHelper.getTsBgIconResId(mime, isDir, suffix,
                cloudFile.getProperty());
        // Only images and videos that are not folders load a list-size thumbnail from suffix, with
        // the type icon resId passed along; everything else shows the type icon directly.
        if (FileType.isImageOrVideo(mime) && !isDir) {
            ImageLoader.getInstance().displayThumbnail(
                    suffix,
                    resId, 0, 0, true,
                    ThumbnailSizeType.LIST_THUMBNAIL_SIZE,
                    holder.thumbnailView, null);
        } else {
            ImageLoader.getInstance().displayResource(resId,
                    holder.thumbnailView);
        }
        holder.nameView.setText(displayName);
    }

    @Override
    public int getItemCount() {

        // Caps the count: with 12 files and mMaxCount 10 this returns 10; with 3 files it returns
        // 3.
        return mShareFilesList.size() <= mMaxCount ? mShareFilesList.size() : mMaxCount;
    }

    /**
     * Runs suffix through the colon-suffix helper with defaultName, then through
     * getAppDisplayName; onBindViewHolder passes the file name as defaultName.
     */
    public String getName(String suffix, String defaultName) {
        String name = BaseCloudFileHelper.getSuffixAfterColon(suffix, defaultName);
        name = BaseCloudFileHelper.getAppDisplayName(name, defaultName);
        return name;
    }
}
