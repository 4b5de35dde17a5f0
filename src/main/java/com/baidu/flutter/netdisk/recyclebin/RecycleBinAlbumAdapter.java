/*
 * Binds the rows of a cursor to square grid tiles for a recycle-bin album. Each tile shows a
 * thumbnail, a label with the days left before deletion (coloured by urgency), a file-type badge
 * and, in multi-select mode, a selection marker. The host view supplies the activity, the current
 * mode and the selection state, and the adapter reads cursor columns by fixed index. For each row,
 * onBindViewHolderCursor sizes the tile, fills the deadline and badge, wires click listeners,
 * shows the selection state and then starts the thumbnail load.
 */
package com.baidu.flutter.netdisk.recyclebin;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.R;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ImageSize;
import com.baidu.netdisk.base.imageloader.ImageUrlHelper;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.kernel.architecture.adapter.RecyclerCursorAdapter;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.bralatec.glide.load.DecodeFormat;
import com.bralatec.glide.load.engine.DiskCacheStrategy;
import com.bralatec.glide.request.RequestOptions;

/**
 * 回收站相册视图适配器
 */

public class RecycleBinAlbumAdapter extends RecyclerCursorAdapter<RecyclerView.ViewHolder> {

    public static final String TAG = "RecycleBinAlbumAdapter";

    /**
     * Number of grid columns; the screen width is divided by this, so it must be non-zero.
     */
    public int mSpanCount;

    public IRecycleBinAlbumView albumView;

    /**
     * Side length in pixels of each square tile, for example 1080 / 4 = 270.
     */
    public int itemSize;

    public Context mContext;

    public interface IRecycleBinAlbumView {

        /**
         * 多选模式下, 选中或取消选中某个表项
         * @param position 表项位置
         */
        void selectItem(final int position);

        /**
         * 查看是否处于浏览模式(非多选模式)
         * @return 浏览模式返回 true, 多选模式返回 false
         */
        boolean isViewMode();

        /**
         * 检查某 position 的表项是否已经被选中了
         * @param position 表项位置
         * @return 选中返回 true, 否则返回 false
         */
        boolean isSelected(final int position);

        /**
         * 获取新建相册视图所依赖的 Activity
         * @return Activity
         */
        Activity getActivity();
    }

    /**
     * albumView must be non-null and return its Activity here, because the context is taken from
     * it once and reused for every resource and string lookup.
     */
    public RecycleBinAlbumAdapter(IRecycleBinAlbumView albumView, int spanCount) {
        super(null);
        mSpanCount = spanCount;
        this.albumView = albumView;
        this.mContext = albumView.getActivity();
        itemSize = DisplayUtils.getScreenWidth() / mSpanCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.recycle_bin_album_item, parent, false));
    }

    /**
     * Kept separate from onCreateViewHolder so the inflated view is wrapped in one place.
     */
    public RecyclerView.ViewHolder onCreateItemHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    private String getThumbCacheKey(String originURL) {
        if (TextUtils.isEmpty(originURL)) {
            return originURL;
        }

        int fidBegin = originURL.indexOf("fid=");
        int fidEnd = originURL.indexOf("&", fidBegin);

        if (fidBegin > 0 && fidEnd > 0) {
            String fidStr = originURL.substring(fidBegin + 4, fidEnd);
            fidStr = fidStr + "c96_u96";
            originURL = fidStr;
        }

        return originURL;
    }

    /**
     * Recomputed on every bind so tiles follow the current screen width; width and height are set
     * to the same value to keep tiles square.
     */
    private void updateItemSize(ViewGroup.LayoutParams layoutParams) {
        itemSize = DisplayUtils.getScreenWidth() / mSpanCount;
        layoutParams.height = layoutParams.width = itemSize;
    }

    /**
     * 更新剩余天数
     *
     * @param itemHolder 图片item
     * @param cursor 当前表项所在的 cursor
     */
    private void bindDeadline(ViewHolder itemHolder, Cursor cursor) {
        // 第 19 列: 剩余删除天数
        int deleteDays = cursor.getInt(19);
        // Five days or fewer turns the label red; for example, 3 gives red text reading three
        // days, and 6 gives white text.
        if (deleteDays <= 5) {
            itemHolder.deadline.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            itemHolder.deadline.setTextColor(mContext.getResources().getColor(R.color.white));
        }
        // Zero or negative days uses the "soon" string instead of a count, and these values are
        // already red from the check above.
        if (deleteDays <= 0) {
            itemHolder.deadline.setText(mContext.getString(R.string.remain_days_soon));
        } else {
            itemHolder.deadline.setText(mContext.getString(R.string.remain_days_album, deleteDays));
        }
    }

    /**
     * 绑定类型标签图标
     *
     * @param itemHolder 图片item
     * @param serverFileName 文件名
     */
    private void bindCategoryIcon(ViewHolder itemHolder, String serverFileName) {
        // The mask is hidden first so that a reused holder shows it only for live photos and
        // videos; a GIF gets the badge without the mask.
        itemHolder.categoryIconWithMask.setVisibility(View.GONE);
        if (FileType.isSimpleGif(serverFileName)) {
            itemHolder.category.setImageResource(R.drawable.timeline_gif_icon);
            itemHolder.category.setVisibility(View.VISIBLE);
        } else if (FileType.isSimpleLivp(serverFileName)) {
            itemHolder.category.setImageResource(R.drawable.timeline_livephoto_icon);
            itemHolder.category.setVisibility(View.VISIBLE);

            itemHolder.categoryIconWithMask.setVisibility(View.VISIBLE);
        } else if (FileType.isVideo(serverFileName)) {
            itemHolder.category.setImageResource(R.drawable.timeline_video_flag_icon);
            itemHolder.category.setVisibility(View.VISIBLE);

            itemHolder.categoryIconWithMask.setVisibility(View.VISIBLE);
        } else {
            // Any other type hides the badge, so a recycled tile never keeps an earlier row's
            // icon.
            itemHolder.category.setVisibility(View.GONE);
        }
    }

    private void loadThumbnail(ViewHolder itemHolder, Cursor cursor) {
        // 第 3 列: 服务端路径, 第 4 列: 文件类别
        String serverPath = cursor.getString(3);
        int fileCategory = cursor.getInt(4);
        boolean isDir = CloudFileContract.isDirectory(fileCategory);
        // Only non-directory image or video entries load a thumbnail; for other rows no request is
        // made.
        if (FileType.isImageOrVideo(serverPath) && !isDir) {
            // 第 18 列: 缩略图地址
            String thumbnailUrl = cursor.getString(18);

            // The thumbnail size comes from the grid thumbnail setting, not from itemSize, so the
            // decoded bitmap size does not depend on the column count.
            ImageUrlHelper imageUrlHelper = new ImageUrlHelper(albumView.getActivity());
            ImageSize imageSize = imageUrlHelper.getThumbnailSize(ThumbnailSizeType.GRID_THUMBNAIL_SIZE);
            RequestOptions glideRequestOptions = new RequestOptions();
            // RGB_565 uses two bytes per pixel instead of four, the disk cache keeps the resized
            // resource, and the placeholder colour fills the tile while loading.
            glideRequestOptions.skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .override(imageSize.mWidth, imageSize.mHeight)
                    .fitCenter()
                    .format(DecodeFormat.PREFER_RGB_565).placeholder(ContextCompat.getDrawable(mContext, R.color.timeline_image_default_bg_color));

            ImageLoader.getInstance()
                    .displayImage(null, thumbnailUrl, glideRequestOptions, itemHolder.thumbnail, null);
        }
    }

    /**
     * Returns null for any holder that is not this adapter's ViewHolder.
     */
    @Override
    public ImageView getImageView(RecyclerView.ViewHolder holder) {
        if (holder instanceof ViewHolder) {
            return ((ViewHolder)holder).thumbnail;
        }

        return null;
    }

    @Override
    public void onBindViewHolderCursor(RecyclerView.ViewHolder holder, final Cursor cursor) {
        final ViewHolder itemHolder = (ViewHolder) holder;
        // The row position is read once and captured by the listeners below, so clicks report the
        // position the tile had when it was bound.
        final int position = cursor.getPosition();

        updateItemSize(itemHolder.thumbnail.getLayoutParams());
        bindDeadline(itemHolder, cursor);
        // 第 2 列: 服务端文件名
        String serverFileName = cursor.getString(2);
        bindCategoryIcon(itemHolder, serverFileName);

        itemHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemClickListener.onItemClick(view, 0, position);
            }
        });

        // Returns true to consume the long press only when a listener is set; otherwise false lets
        // the view handle it normally.
        itemHolder.thumbnail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (null != mOnItemLongClickListener) {
                    mOnItemLongClickListener.onItemLongClick(v, 0, position);
                    return true;
                }
                return false;
            }
        });

        // The selection marker appears only in multi-select mode, and its selected state is asked
        // from the host for this position on every bind.
        if (!albumView.isViewMode()) {
            itemHolder.selectView.setVisibility(View.VISIBLE);
            itemHolder.selectView.setSelected(albumView.isSelected(position));
        } else {
            itemHolder.selectView.setVisibility(View.GONE);
        }

        // Loading comes last, after the tile is sized and its overlays are set.
        loadThumbnail(itemHolder, cursor);
    }

    /**
     * Any out-of-range position gives null instead of an exception, so callers must check for
     * null.
     */
    @Override
    public CreatorCursorWrapper<CloudFile> getItem(int position) {
        try {
            return (CreatorCursorWrapper<CloudFile>) super.getItem(position);
        } catch (CursorIndexOutOfBoundsException e) {
            return null;
        }
    }

    @Override
    public CreatorCursorWrapper<CloudFile> getCursor() {
        return (CreatorCursorWrapper<CloudFile>) super.getCursor();
    }

    /**
     * Looks up each child view once when an item layout is inflated and holds it for every later
     * bind of that holder.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public ImageView selectView;

        public TextView deadline;

        //video icon, gif mark
        public ImageView category;

        //support livephoto
        public FrameLayout categoryIconWithMask;

        public ViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
            selectView = (ImageView) itemView.findViewById(R.id.select_view);
            deadline = (TextView) itemView.findViewById(R.id.deadline);

            category = (ImageView) itemView.findViewById(R.id.category);
            categoryIconWithMask = (FrameLayout) itemView.findViewById(R.id.category_icon_with_mask);
        }
    }
}
