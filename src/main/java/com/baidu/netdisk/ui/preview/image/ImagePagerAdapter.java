/*
 * Supplies the pages of a ViewPager that previews a list of image beans. Each page is built by a
 * preview view factory and filled through displayImage. displayImage prefers a copy in the preview
 * directory, then a local cached file, then a local GIF, and otherwise falls back to a network
 * thumbnail. Load results return through ImageLoadCallback into onImageLoadComplete, which
 * notifies the activity and preloads the following items. The adapter also wires each photo view's
 * gestures: a tap goes to the activity, a long press or upward fling opens a bottom detail drawer,
 * and a drag fades the background and can close the activity. The pages share the item list, one
 * mutable set of request options, and a one-shot enter animation tied to firstPosition.
 */
package com.baidu.netdisk.ui.preview.image;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.R;
import com.baidu.netdisk.base.imageloader.GlideLoadingListener;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ImageSize;
import com.baidu.netdisk.base.imageloader.DownloadRequest;
import com.baidu.netdisk.base.imageloader.ImageUrlHelper;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.cloudimage.preview.ImageInfoLoader;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.kernel.network.ConnectivityState;
import com.baidu.netdisk.preview.image.ImageBean;
import com.baidu.netdisk.preview.image.LivePhotoItem;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.widget.BottomDrawerLayout;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.utils.device.DeviceUtils;
import com.baidu.netdisk.utils.storage.StoragePaths;
import com.baidu.netdisk.widget.imageanimator.GalleryPhotoView;
import com.baidu.netdisk.widget.imageanimator.PhotoViewAttacher;
import com.bralatec.glide.load.DecodeFormat;
import com.bralatec.glide.load.engine.DiskCacheStrategy;
import com.bralatec.glide.request.RequestOptions;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 图片浏览的数据适配器.
 *
 */
public class ImagePagerAdapter extends PagerAdapter implements ImageInfoLoader.OnImageInfoLoadListener,
        IPreviewListener {
    private static final String TAG = "ImagePagerAdatper";
    /**
     * Free-memory floor of 30 × 1024 × 1024 = 31,457,280 bytes; below it,
     * lowerDecodeFormatForLowMemory switches decoding to RGB_565.
     */
    private static final long MEMORY_THRESHOLD = 30L * 1024 * 1024;

    private ImagePagerActivity mActivity;
    /**
     * Backing list for all pages; getCount reads its size directly, so it must not be null.
     * Entries may be null, and most lookups here check for that.
     */
    private List<ImageBean> mItemList;

    /**
     * Starts true so the first completed load also preloads the next item. Off Wi-Fi it is set
     * true on every completion; on Wi-Fi it is cleared after the first next-item preload and stays
     * cleared.
     */
    private boolean pendingPreload = true;

    /**
     * Index of the page allowed to play the enter animation; -1 until setFirstPosition runs, which
     * matches no page index, so nothing animates before then.
     */
    private int firstPosition = -1;
    private Rect mInitImageFromRect;   //图片动画初始化起始位置
    /**
     * Fetches image metadata; each result comes back through onImageInfoLoaded.
     */
    private ImageInfoLoader mInfoLoader;
    /**
     * When false, the long press, the upward fling and the drawer itself all refuse to open the
     * detail panel.
     */
    private boolean detailEnabled = true;
    /**
     * Caller-supplied source value: 7 forces details off, and the value is handed to every
     * ImageInfoPanel built here.
     */
    private int mFrom = -1;

    private ResultReceiver mResultReceiver;
    /**
     * Options for full-size display loads, shared by every page and mutated in place by
     * lowerDecodeFormatForLowMemory.
     */
    private RequestOptions requestOptions;
    /**
     * Stays null unless the adapter was built with isPreInfo; that null turns off network
     * preloading in onImageLoadComplete.
     */
    private RequestOptions preloadOptions;

    /**
     * One-shot flag set in the constructor and cleared by the first showEnterAnimation call that
     * gets past its checks, so the animation plays at most once per adapter.
     */
    private boolean enterAnimationPending;

    /**
     * @param isPreInfo 为 true 时使用单独的加载配置并启用预加载
     */
    public ImagePagerAdapter(ImagePagerActivity activity, List<ImageBean> itemList, boolean isPreInfo) {
        this.mActivity = activity;
        this.mItemList = itemList;
        mInfoLoader = new ImageInfoLoader();
        mInfoLoader.setListener(this);
        requestOptions = new RequestOptions();
        requestOptions.error(R.drawable.image_preview_error);
        // Both option sets are sized to the full-screen thumbnail box from the URL helper and use
        // fitCenter, so decoded images are fitted inside that box.
        ImageSize imageSize = ImageLoader.getInstance().getUrlHelper().
                getImageSize(ThumbnailSizeType.FULL_SCREEN_THUMBNAIL_SIZE);
        if (isPreInfo) {
            // Pre-info mode skips the memory cache and keeps only source data on disk. Display
            // decodes as ARGB_8888, while the preload options leave the format at its default.
            requestOptions.skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(imageSize.mWidth,
                            imageSize.mHeight)
                    .fitCenter()
                    .format(DecodeFormat.PREFER_ARGB_8888);

            preloadOptions = new RequestOptions();
            preloadOptions.skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .override(imageSize.mWidth,
                            imageSize.mHeight)
                    .fitCenter();
        } else {
            // Without pre-info the default caching is kept and no preload options are created.
            requestOptions.override(imageSize.mWidth,
                    imageSize.mHeight)
                    .fitCenter()
                    .format(DecodeFormat.PREFER_ARGB_8888);
        }
        enterAnimationPending = true;
    }

    public ImagePagerAdapter(ImagePagerActivity activity, List<ImageBean> itemList, boolean isPreInfo,
                             Rect initImagePrecent, boolean isImageDetailEnabled, int from) {
        // Delegates to the three-argument constructor first, so the loader and request options
        // exist before the extra fields are set.
        this(activity, itemList, isPreInfo);
        mFrom = from;
        mInitImageFromRect = initImagePrecent;

        // A from value of 7 disables details regardless of isImageDetailEnabled.
        if (mFrom == 7) {
            this.detailEnabled = false;
        } else {
            this.detailEnabled = isImageDetailEnabled;
        }
    }

    public List<ImageBean> getItemList(){
        return mItemList;
    }

    /**
     * 图片加载完成时回调.
     */
    public void onImageLoadComplete(int position, boolean bSuccess) {
        // The activity is told first, so its UI reacts to the finished page before any preload
        // work starts.
        mActivity.onImageLoadComplete(position, bSuccess);
        // 如果预加载没有使能，则只对后2、3张本地动态照片解压
        if (preloadOptions == null){
            // Without preload options no network request is made; only local live photos two and
            // three pages ahead are decompressed.
            preloadAdjacentItems(position);
            return;
        }

        // Wi-Fi网络下
        if (ConnectivityState.isWifi(mActivity.getContext())) {
            // 预加载本图的后2、3张图
            if (position < getCount() - 2) {
                // Bounds trace for 10 items at position 7: 7 < 8 preloads index 9, while 7 < 7
                // fails, so index 10 is never read. Index 8, the next item, is handled below.
                ImageBean nextNext = mItemList.get(position + 2);
                if (nextNext != null) {
                    preloadItem(nextNext);
                }
            }

            if (position < getCount() - 3) {
                ImageBean nextNext2 = mItemList.get(position + 3);
                if (nextNext2 != null) {
                    preloadItem(nextNext2);
                }
            }
        } else {
            // 流量环境，预加载不会工作，直接设置等待状态
            pendingPreload = true;
        }

        // 当有预加载请求挂起时，预加载后一张图片
        if (pendingPreload) {
            // 预加载后一张图片，需放在预加载后后2-3张之后，保证优先预加载后后2-3张图片
            if (position < getCount() - 1){
                // Runs after the +2 and +3 requests, so those are queued first. On the last page
                // the flag stays set, and a later completion tries again.
                preloadItem(mItemList.get(position + 1));
                pendingPreload = false;
            }
        }
    }

    /**
     * 预加载相邻的图片.
     *
     * @param position 当前位置
     */
    private void preloadAdjacentItems(int position) {
        // Uses the same bounds as onImageLoadComplete. Items passing accepts(3) are cast to
        // LivePhotoItem, so that check must hold only for that type; only local ones are
        // decompressed, and nothing is fetched.
        if (position < getCount() - 2) {
            ImageBean nextNext = mItemList.get(position + 2);
            if (nextNext != null) {
                if (nextNext.accepts(3) && nextNext.isLocal()){
                    ((LivePhotoItem) nextNext).decompress();
                }
            }
        }

        if (position < getCount() - 3) {
            ImageBean nextNext2 = mItemList.get(position + 3);
            if (nextNext2 != null) {
                if (nextNext2.accepts(3) && nextNext2.isLocal()){
                    ((LivePhotoItem) nextNext2).decompress();
                }
            }
        }
    }

    @Override
    public void loadImageInfo(ImageBean bean, boolean forced) {
        // Passes straight to the shared info loader; the result arrives later in
        // onImageInfoLoaded.
        mInfoLoader.loadImageInfo(bean, forced);
    }

    /**
     * 预加载指定的图片.
     *
     * @param item 图片信息
     */
    private void preloadItem(ImageBean item) {
        // Null entries are skipped quietly.
        if(item == null) {
            return;
        }

        // Local live photos are decompressed instead of fetched; every other item goes to
        // preloadUrl. This path is reached only after preloadOptions was found non-null.
        if (item.isLocal() && item.accepts(3)){
            ((LivePhotoItem) item).decompress();
        } else {
            preloadUrl(item.getUrl());
        }
    }

    /**
     * 执行预加载方法.
     *
     * @param url 图片地址
     */
    private void preloadUrl(String url) {
        // Null or empty URLs are logged and dropped rather than passed to the loader.
        if (TextUtils.isEmpty(url)) {
            KernelLog.d(TAG, "图片地址为空");
            return;
        }

        ImageLoader.getInstance().preload(url, preloadOptions);
    }

    public void setItemList(List<ImageBean> itemList) {
        // Swaps the list reference only; the caller must still notify the pager, and
        // getItemPosition then rebuilds every page.
        this.mItemList = itemList;
    }

    @Override
    public void finishUpdate(ViewGroup arg0) {
    }

    /**
     * 获取大图url对应的图片缓存key.
     */
    public String getImageCacheKey(String url){
        // Returns the URL unchanged, so the cache key is the full-size URL itself.
        return url;
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the ViewPager destroy and recreate every page on each
        // notifyDataSetChanged, so no page keeps data from an old list.
        return POSITION_NONE;
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    @NonNull
    public Object instantiateItem(ViewGroup container, int position) {
        KernelLog.d(TAG, "instantiateItem position = " + position);
        // Each new page restores full background opacity, undoing any fade the drag handler in
        // addViewListener may have left.
        mActivity.setBackgroundAlpha(1.0f);

        ImageBean item = mItemList.get(position);

        // The factory chooses the preview view type for this item and receives this adapter as its
        // listener.
        IPreviewView previewView = new PreviewViewFactory().createPreviewView(item, position, this);
        previewView.bindContext(mActivity);
        // The view is inserted at index 0, and the same root view is returned as the page key;
        // isViewFromObject compares against it and destroyItem casts back to it.
        container.addView(previewView.getRootView(), 0);
        return previewView.getRootView();
    }

    public void loadImageInfoAt(int index) {
        // Negative or past-the-end indices return without doing anything.
        if (index >= mItemList.size() || index < 0) {
            return;
        }

        ImageBean bean = mItemList.get(index);
        // Beans already flagged as cached skip the request; all others are loaded with forced set
        // to true.
        if (bean.isCachedFlag()) {
            return;
        }

        if (mInfoLoader != null) {
            mInfoLoader.loadImageInfo(bean, true);
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0.equals(arg1);
    }

    @Override
    public void destroyItem(ViewGroup container, int index, Object object) {
        try {
            // The page key is the root view from instantiateItem; an ImagePreviewView stored under
            // the preview-view tag gets onDestroy before removal.
            View view = (View) object;
            Object tagObject = view.getTag(R.id.TAG_IMAGE_PREVIEW_VIEW);

            if (tagObject instanceof ImagePreviewView) {
                ((ImagePreviewView) tagObject).onDestroy();
            }

            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            // Clearing the loader for the image view drops this page's pending request before the
            // view is detached.
            ImageLoader.getInstance().clear(imageView);

            container.removeView((View) object);
        } catch (Exception e) {
            // Any Exception, such as a failed cast or a missing image view, is logged rather than
            // rethrown, so removal may be skipped in that case.
            KernelLog.e(TAG, "destroyItem e.toString = " + e.toString());
        }
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    /**
     * Returning null keeps no pager state, and restoreState ignores its input to match.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate(ViewGroup arg0) {
    }

    /**
     * 显示图片.
     */
    @Override
    public void displayImage(IPreviewView previewView, int index, ImageBean item) {
        // Without a photo view there is nothing to draw into, so the method returns without
        // reporting completion.
        if (previewView == null || previewView.getPhotoView() == null){
            return;
        }

        // A missing item or URL shows the error state and still reports failure, so the activity
        // gets a completion for this index.
        if (item == null || TextUtils.isEmpty(item.getUrl())) {
            previewView.showError();
            onImageLoadComplete(index, false);
            return;
        }

        // Checked on every display call; once memory runs low, the shared options switch to
        // RGB_565 for this load and every later one.
        lowerDecodeFormatForLowMemory();

        // 预览目录中已有该文件时，优先加载本地文件
        if(item.getFile() != null && !TextUtils.isEmpty(item.getFile().getFilePath())) {
            // The file's relative path is appended to the preview directory; if that copy exists
            // it is loaded and the remaining branches are skipped.
            String path = StoragePaths.getPreviewDir() + item.getFile().getFilePath();
            if(new File(path).exists()) {
                ImageLoader.getInstance().loadLocal(path, requestOptions,
                        previewView.getPhotoView(), new ImageLoadCallback(item.getUrl(), this, previewView, index, item));
                return;
            }
        }

        // 文件ID为0时，只能加载本地缓存图片
        if (item.getFile() != null && item.getFile().getFileId() == 0) {
            // With a zero file ID only local sources are tried: the full local URL comes before
            // the local thumbnail. If neither names an existing file, the page shows an error and
            // reports failure.
            String url = null;
            if (!TextUtils.isEmpty(item.getFile().localUrl)) {
                url = item.getFile().localUrl;
            } else if (!TextUtils.isEmpty(item.getFile().localThumbnailUrl)) {
                url = item.getFile().localThumbnailUrl;
            }

            if (url == null || TextUtils.isEmpty(url) || !new File(url).exists()) {
                previewView.showError();
                onImageLoadComplete(index, false);
            } else {
                ImageLoader.getInstance().loadLocal(url, requestOptions,
                        previewView.getPhotoView(), new ImageLoadCallback(item.getUrl(), this, previewView, index, item));
            }
            return;
        }


        String originalUrl = item.getUrl();

        // 本地动图直接从文件读取
        if (item.isLocal() && FileType.isGif(item.getFileName())) {
            // A local GIF's URL is parsed as a URI to get a file path and loaded with no options
            // or callback, and success is reported at once. If the file is missing, the code falls
            // through to the network path.
            File localFile = new File(Uri.parse(originalUrl).getPath());
            if(localFile.exists()) {
                ImageLoader.getInstance().loadFile(localFile, previewView.getPhotoView());
                onImageLoadComplete(index, true);
                return;
            }
        }

        // Null when no start rectangle was given; the original URL is still passed to the loader
        // alongside it.
        final String url = resolveImageUrl(originalUrl);

        ImageLoadCallback callback = new ImageLoadCallback(item.getUrl(), this,
                previewView, index, item);
        displayImage(originalUrl, url, previewView.getPhotoView(), requestOptions, callback);
    }

    /**
     * 显示图片.
     *
     */
    public void displayImage(String originalUrl, String requestUrl, ImageView photoView,
                             RequestOptions requestOptions, GlideLoadingListener callback) {
        // The original URL goes in the first and third argument positions, with the resolved
        // request URL between them. WeakResultReceiver also calls this overload after it refreshes
        // a bean's URL.
        ImageLoader.getInstance()
                .loadUrl(originalUrl, requestUrl, originalUrl, photoView, requestOptions, callback);
    }

    /**
     * 当设备可用内存较低时，使用 PREFER_RGB_565 模式(Bitmap.Config.RGB_565)解码.
     */
    private void lowerDecodeFormatForLowMemory() {
        try {
            // A failure while reading free memory is logged and leaves the format as it was.
            // Example: 20 MiB free is below the 30 MiB floor, so RGB_565 is chosen, and nothing
            // here restores ARGB_8888 later.
            long remainingMemory = DeviceUtils.getFreeMemory();
            KernelLog.d(TAG, "remainingMemory = " + remainingMemory);

            if (remainingMemory < MEMORY_THRESHOLD) {
                requestOptions.format(DecodeFormat.PREFER_RGB_565);
            }
        } catch (Exception e) {
            KernelLog.w(TAG, e.getMessage(), e);
        }
    }

    /**
     * 重置背景.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void resetBackground(View v) {
        // setBackground exists from API 16; older devices clear the background through the
        // deprecated setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(null);
        } else {
            v.setBackgroundDrawable(null);
        }
    }

    /**
     * 解析宫格缩略图地址，已缓存时使用宫格尺寸，否则使用预加载尺寸.
     */
    private String resolveImageUrl(String originalUrl) {
        // Without a start rectangle or a URL no grid URL is built, and null is returned.
        if (mInitImageFromRect == null || TextUtils.isEmpty(originalUrl)) {
            return null;
        }

        ImageUrlHelper urlHelper = ImageLoader.getInstance().getUrlHelper();
        // The thumbnail request is rebuilt from the path and md5 query parameters of the original
        // URL; either may be null if the parameter is absent.
        String path = Uri.parse(originalUrl).getQueryParameter("path");
        String md5 = Uri.parse(originalUrl).getQueryParameter("md5");

        String gridUrl = urlHelper.getThumbnailUrl(new DownloadRequest(path, md5),
                ThumbnailSizeType.GRID_THUMBNAIL_SIZE);
        // A cached grid thumbnail is reused; otherwise the URL for the full-preload grid size is
        // returned.
        boolean hasCache = ImageLoader.getInstance().getCachedPath(gridUrl) != null;

        return hasCache ? gridUrl :
                urlHelper.getThumbnailUrl(new DownloadRequest(path, md5),
                        ThumbnailSizeType.GRID_THUMBNAIL_FULL_PRELOAD_SIZE);
    }

    public void setFirstPosition(int position) {
        // Must be given the opening page index, or showEnterAnimation never plays.
        firstPosition = position;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onImageInfoLoaded(ImageBean imageBean) {
        // Every info result the loader delivers is forwarded to the activity's firstImageInfo,
        // whichever page it belongs to.
        mActivity.firstImageInfo(imageBean);
    }

    @Override
    public VideoPlayerView.IVideoPlayListener getVideoFullScreenListener() {
        // The hosting activity also serves as the full-screen listener for video pages.
        return mActivity;
    }

    @Override
    public int getCurrentPosition() {
        // Delegates to the activity, so showDetailInfo and showDetailGuide act on the pager's
        // current page, not on the position a listener was bound with.
        return mActivity.getCurrentPosition();
    }

    @Override
    public void setDrawerLayout(GalleryPhotoView photoView, final BottomDrawerLayout bottomDrawerLayout,
                                final int currentPosition) {
        // The drawer is made unopenable in landscape or when details are disabled; this check runs
        // only when the drawer is bound.
        bottomDrawerLayout.setInitialState(1);
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                || !detailEnabled) {
            KernelLog.d(TAG, "横屏时不触发图片详情");
            bottomDrawerLayout.setOpenable(false);
        }

        bottomDrawerLayout.setDrawerListener(new BottomDrawerLayout.DrawerListener() {

            @Override
            public boolean canOpen() {
                // Refuses to open when the list is missing or holds null at this page's position,
                // and also marks the drawer unopenable.
                if (mItemList == null || mItemList.get(currentPosition) == null) {
                    bottomDrawerLayout.setOpenable(false);
                    return false;
                }
                return true;
            }

            @Override
            public void onOpened() {
                // Ignored once the activity is finishing; otherwise the activity goes full screen
                // and two show events are logged with its from value.
                if (mActivity == null || mActivity.isFinishing()) {
                    return;
                }

                mActivity.enterFullScreenMode();
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("image_detail_drawer_show",
                        String.valueOf(mActivity.getFrom()));
                /** 新增事件 */
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("new_image_detail_drawer_show",
                        String.valueOf(mActivity.getFrom()));
            }

            @Override
            public void onClosed() {
            }
        });

        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press opens details only in portrait, with details enabled and the photo
                // at a scale of exactly 1. It always returns false, so the press is not consumed.
                if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                        || !detailEnabled) {
                    return false;
                }

                if (photoView == null || photoView.getIPhotoViewImplementation() == null || photoView.getScale() != 1) {
                    return false;
                }

                showDetailInfo(bottomDrawerLayout);
                return false;
            }
        });
        photoView.setOnSingleFlingListener(new PhotoViewAttacher.OnSingleFlingListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                        || !detailEnabled) {
                    return false;
                }
                // Any nonzero vertical velocity qualifies, but a zoomed photo returns false
                // without opening anything.
                if (Math.abs(velocityY) > 0) {
                    if (photoView.getScale() != 1) {
                        return false;
                    }
                    // 上拉的距离足够大且当前图片存在时显示详情
                    float dis = 100;
                    // e1 is where the fling started and e2 where it ended, so a positive
                    // difference means an upward swipe. Example: from y = 800 to y = 650 gives 150
                    // > 100, so details open; a 60 px swipe does nothing.
                    if (e1.getY() - e2.getY() > dis && mItemList != null && mItemList.get(currentPosition) != null) {
                        mActivity.enterFullScreenMode();
                        showDetailInfo(bottomDrawerLayout);
                        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("preview_image_view_detail");
                    }
                }
                return false;
            }
        });
    }

    public void showDetailInfo(BottomDrawerLayout bottomDrawerLayout) {
        // Only the upper bound of the activity's current position is checked.
        int currentPosition = getCurrentPosition();
        if (mItemList != null && currentPosition < mItemList.size()) {
            ImageBean item = mItemList.get(currentPosition);
            if (item != null) {
                mActivity.enterFullScreenMode();
                ImageInfoPanel infoPanel = new ImageInfoPanel(mActivity, item, bottomDrawerLayout, mFrom);
                // When the panel has no information, a toast is shown and the drawer stays closed.
                if (!infoPanel.hasInfo()) {
                    ToastHelper.showResToast(NetDiskApplication.getInstance(), R.string.image_preview_no_detail);
                    return;
                }
                infoPanel.updateAll();
                bottomDrawerLayout.openDrawer();
            }
        }
    }

    public void showDetailGuide(BottomDrawerLayout bottomDrawerLayout) {
        int currentPosition = getCurrentPosition();
        if (mItemList != null) {
            // Unlike showDetailInfo, there is no hasInfo check here. The panel is filled, the
            // guide is shown, and the shown flag is saved with an asynchronous commit.
            ImageBean item = mItemList.get(currentPosition);
            if (item != null) {
                mActivity.enterFullScreenMode();
                ImageInfoPanel infoPanel = new ImageInfoPanel(mActivity, item, bottomDrawerLayout, mFrom);
                infoPanel.updateAll();
                bottomDrawerLayout.showGuide(mActivity);

                PersonalConfig.getInstance().putBoolean("key_has_show_image_detail_guide", true);
                PersonalConfig.getInstance().asyncCommit();
            }
        }
    }

    @Override
    public void addViewListener(IPreviewView previewView, GalleryPhotoView photoView,
                                final BottomDrawerLayout bottomDrawerLayout) {
        // Without a photo view, no tap or drag listeners are attached.
        if (photoView == null) {
            return;
        }

        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // Taps are forwarded to the activity's click handler with the tapped view.
                mActivity.onClick(view);
            }
        });

        photoView.setOnViewMoveListener(new PhotoViewAttacher.OnViewMoveListener() {
                                            // Fade reached in the current drag, from 0 up to 1;
                                            // once it hits 1 it stops updating, and the drag then
                                            // ends by finishing the activity.
                                            float dragAlpha = 0;

                                            // True until the first move of a drag, so the
                                            // start-of-drag UI changes happen only once per drag.
                                            boolean atStartOfDrag = true;

                                            @Override
                                            public boolean onDragStart() {
                                                // Drags are refused while the detail drawer is open
                                                // or when there is no start rectangle; an accepted
                                                // drag switches to full screen.
                                                if (bottomDrawerLayout != null && bottomDrawerLayout.isOpened()) {
                                                    return false;
                                                }

                                                if (mInitImageFromRect == null) {
                                                    return false;
                                                }

                                                mActivity.enterFullScreenMode();
                                                return true;
                                            }

                                            @Override
                                            public void onMove(float mDownX, float mDownY,
                                                               float curX, float curY) {
                                                if (atStartOfDrag) {
                                                    previewView.showLoading();
                                                }
                                                // Distance is the attacher's vertical translation
                                                // plus the current y, and the fade is distance /
                                                // 200, capped at 1. Example: 100 gives alpha 0.5 and
                                                // background 0.5; 250 gives 1.25, capped to 1, so
                                                // the background goes to 0.
                                                float dis = photoView.getAttacher().getTranslateY() + curY;
                                                photoView.scaleAndTranslateAnimate(mDownX, mDownY, curX, curY);

                                                float alpha = dis / 200;
                                                if (alpha > 1) {
                                                    alpha = 1;
                                                }

                                                // Once dragAlpha reaches 1 it stays frozen, so
                                                // moving back no longer brings the background back.
                                                if (dragAlpha < 1) {
                                                    mActivity.setBackgroundAlpha(1 - alpha);
                                                    dragAlpha = alpha;
                                                }

                                                if (atStartOfDrag) {
                                                    atStartOfDrag = false;
                                                    if (previewView != null) {
                                                        previewView.showPlayButton();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onDragEnd(float scale) {
                                                // Finishing needs the distance to have reached 200
                                                // at some point during the drag. Otherwise the
                                                // matrix, background, loading indicator and play
                                                // button are reset, and the start flag is re-armed
                                                // for the next drag.
                                                if (dragAlpha == 1) {
                                                    mActivity.finish();
                                                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("play_exit_animate_finish_preview");
                                                } else {
                                                    photoView.resetSuppMatrix();
                                                    photoView.applyMatrix();
                                                    mActivity.setBackgroundAlpha(1);
                                                    previewView.hideLoading();
                                                    dragAlpha = 0;

                                                    if (previewView != null) {
                                                        previewView.hidePlayButton();
                                                    }

                                                    atStartOfDrag = true;
                                                }
                                            }
                                        }
        );
    }

    /**
     * 显示入场动画.
     *
     * @param index       当前显示的下标
     * @param previewView View
     * @param item        对应的图片
     * @return 始终为 false
     */
    @Override
    public boolean showEnterAnimation(int index, IPreviewView previewView, ImageBean item) {
        // Returns early for missing views or items, and after the one-shot animation has been
        // used.
        if (previewView == null || previewView.getPhotoView() == null
                || item == null || !enterAnimationPending) {
            return false;
        }

        // Only the page set through setFirstPosition animates; other pages return without clearing
        // the flag.
        if (index != firstPosition) {
            return false;
        }

        // Cleared before playing, so the chance is used up even when no start rectangle exists.
        enterAnimationPending = false;

        GalleryPhotoView photoView = previewView.getPhotoView();
        if (mInitImageFromRect != null) {
            photoView.playEnterAnimate(mInitImageFromRect, null);
        }

        return false;
    }

    /**
     * Result receiver for metadata requests. It posts callbacks on the main looper, holds the
     * preview view weakly, and passes the adapter to the base class.
     */
    private static class WeakResultReceiver extends BaseResultReceiver<ImagePagerAdapter> {
        private ImageBean mBean;
        private int mPosition;
        private WeakReference<IPreviewView> mPreviewView;

        public WeakResultReceiver(ImagePagerAdapter adapter, ImageBean bean, int position,
                                  IPreviewView previewView) {
            super(adapter, new Handler(Looper.getMainLooper()), null);
            mBean = bean;
            mPosition = position;
            mPreviewView = new WeakReference<IPreviewView>(previewView);
            if (previewView != null && previewView.getPhotoView() != null) {
                // Clears the photo view's background as soon as the receiver is created.
                adapter.resetBackground(previewView.getPhotoView());
            }
        }

        @Override
        public boolean onInterceptResult(@NonNull ImagePagerAdapter adapter, int requestCode, @Nullable Bundle bundle) {
            ImageView photoView = mPreviewView.get() == null ? null : mPreviewView.get().getPhotoView();
            if (photoView == null) {
                return !super.onInterceptResult(adapter, requestCode, bundle);
            }

            ProgressBar progressBar = mPreviewView.get() != null ? mPreviewView.get().getProgressBar() : null;
            if (progressBar == null) {
                return !super.onInterceptResult(adapter, requestCode, bundle);
            }

            return super.onInterceptResult(adapter, requestCode, bundle);
        }

        @Override
        public void onSuccess(@NonNull ImagePagerAdapter adapter, @Nullable Bundle bundle) {
            super.onSuccess(adapter, bundle);
            IPreviewView previewView = mPreviewView.get();
            GalleryPhotoView photoView = previewView == null ? null : previewView.getPhotoView();

            if (bundle == null) {
                return;
            }

            // The class loader must be set before reading, so the Bundle can unparcel the
            // GetMetaResponse type.
            bundle.setClassLoader(GetMetaResponse.class.getClassLoader());
            GetMetaResponse getMetaResponse = bundle.getParcelable("com.baidu.netdisk.RESULT");
            if (getMetaResponse == null) {
                return;
            }
            KernelLog.d(TAG, "请求成功，填充数据");
            // Each file that has thumbnails overwrites the bean URL with its url3 and starts a new
            // display load; with several such files, the last one's URL stays on the bean.
            for (CloudFile file : getMetaResponse.info) {
                if (file.thumbs == null) {
                    continue;
                }

                String lastUrl = mBean.getUrl();
                mBean.setUrl(file.thumbs.url3);

                TextUtils.isEmpty(lastUrl);

                if (photoView != null) {
                    // The grid URL is resolved again from the new URL, and the reload uses the
                    // adapter's shared options.
                    String url = adapter.resolveImageUrl(mBean.getUrl());

                    adapter.displayImage(mBean.getUrl(), url, photoView,
                            adapter.requestOptions, new ImageLoadCallback(mBean.getUrl(), adapter, previewView, mPosition, mBean));
                }
            }
        }

        @Override
        public boolean onFailed(@NonNull ImagePagerAdapter adapter, @NonNull ErrorType errorType, int requestCode,
                                   @NonNull Bundle resultData) {
            // On failure the spinner is hidden and zoom is turned off, then the page reports
            // failure before the base class handles the error.
            IPreviewView previewView =  mPreviewView.get();
            if (previewView != null) {
                GalleryPhotoView photoView = previewView.getPhotoView();
                ProgressBar progressBar = previewView.getProgressBar();
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                if (photoView != null) {
                    photoView.setZoomable(false);
                }
            }

            adapter.onImageLoadComplete(mPosition, false);
            return super.onFailed(adapter, errorType, requestCode, resultData);
        }
    }

    /**
     * Load callback for one page. The adapter, preview view and bean are held weakly, so a pending
     * load does not keep them reachable.
     */
    private static class ImageLoadCallback implements GlideLoadingListener {

        private String mUrl;
        private WeakReference<ImagePagerAdapter> adapterRef;
        private WeakReference<IPreviewView> mPreviewView;
        private WeakReference<ImageBean> itemRef;
        private int mPosition;
        /**
         * Set in onLoadStarted; reportLoadDuration measures from it, so it relies on a start
         * callback having come first.
         */
        private long mStartTime;

        public ImageLoadCallback(String url, ImagePagerAdapter adapter, IPreviewView previewView, int position, ImageBean item) {
            adapterRef = new WeakReference<>(adapter);
            mPreviewView = new WeakReference<>(previewView);
            itemRef = new WeakReference<ImageBean>(item);
            mPosition = position;
            mUrl = url;
        }

        private void reportLoadDuration() {
            long loadTime = System.currentTimeMillis() - mStartTime;
            // Reports whole seconds, capped at the string 60. Example: 12,345 ms reports 12;
            // 75,000 ms reports 60, while the int event still gets the raw 75000 ms.
            String time = loadTime < 60 * 1000 ? String.valueOf(loadTime / 1000) : "60";

            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("full_screen_image_load_time_duration", time);
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("full_screen_image_load");
            NetdiskStatisticsLogForMutilFields.getInstance().logIntEvent((int) loadTime, "full_screen_image_load_time");
        }

        @Override
        public void onLoadStarted(@NonNull View view, @Nullable Drawable placeholder) {
            // Does nothing once the adapter has been collected.
            ImagePagerAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }

            IPreviewView previewView = mPreviewView.get();
            ImageView photoView = previewView == null ? null : previewView.getPhotoView();
            Drawable loadingDrawable = null;

            // 图片控件尚无内容时显示Loading
            if (photoView != null) {
                photoView.setVisibility(View.VISIBLE);
                loadingDrawable = photoView.getDrawable();
            }

            ProgressBar progressBar = previewView == null ? null : previewView.getProgressBar();
            // The spinner shows only when the photo view has no drawable yet, or when no photo
            // view exists; a page already showing an image keeps it with no spinner.
            if (progressBar != null && loadingDrawable == null) {
                progressBar.setVisibility(View.VISIBLE);
            }

            mStartTime = System.currentTimeMillis();
        }

        @Override
        public void onResourceReady(@NonNull View view, @NonNull Object resource) {
            // The loader's resource is cast to Drawable, so any other resource type fails here.
            onImageReady(view, (Drawable) resource);
        }

        public void onImageReady(@NonNull View view, @NonNull Drawable resource) {
            ImagePagerAdapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }

            IPreviewView previewView = mPreviewView.get();
            if (previewView != null) {
                ProgressBar progressBar = previewView.getProgressBar();
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                previewView.hideError();
            }

            // Completion is reported before timing is logged; it triggers the activity update and
            // the preloading in the adapter.
            adapter.onImageLoadComplete(mPosition, true);
            reportLoadDuration();
        }

        @Override
        public void onLoadFailed(@NonNull View view, @Nullable Drawable errorDrawable) {
            // Unlike onImageReady, the view is reset even after the adapter is gone; failure is
            // reported only if the adapter still exists.
            KernelLog.d(TAG, "onLoadingFailed:" + mUrl);
            IPreviewView previewView = mPreviewView.get();
            if (previewView != null) {
                ProgressBar progressBar = previewView.getProgressBar();
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                GalleryPhotoView photoView = previewView.getPhotoView();
                if (photoView != null) {
                    photoView.setZoomable(false);
                }
            }

            ImagePagerAdapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.onImageLoadComplete(mPosition, false);
            }
        }

        @Override
        public void onLoadCleared(@NonNull View view, @Nullable Drawable placeholder) {
            // A cleared request, as triggered by destroyItem, only hides the spinner.
            IPreviewView previewView = mPreviewView.get();
            if(previewView == null){
                return;
            }
            ProgressBar progressBar = previewView.getProgressBar();
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Declares the same signature as the adapter's onImageLoadComplete, though the adapter itself
     * does not implement this interface.
     */
    public interface OnImageLoadListener {
        void onImageLoadComplete(int index, boolean success);
    }
}
