/*
 * Shows local images in a drag-selectable grid so the user can pick files to upload. A loader
 * returns a pair of cursors, and the adapter's tab state decides which one the grid shows.
 * Whenever new data arrives, earlier choices are carried over by matching file paths. Items are
 * picked by tap, by long press or by drag, and each pick is capped by the maximum count and by the
 * listener's isSelectable check. A scroll handler is registered with HandlerBroadcaster while the
 * fragment lives; when asked to scroll to a position, it broadcasts a screen Rect with message
 * code 5014.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.base.utils.HandlerBroadcaster;
import com.baidu.netdisk.cloudimage.ui.timeline.ScrollToPositionHandler;
import com.baidu.netdisk.cloudimage.ui.timeline.listener.IDragSelectListener;
import com.baidu.netdisk.component.filesystem.caller.CloudImageCaller;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.localfile.expansioncursorloader.UploadFileImageLoader;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.preview.image.PreviewBeanLoaderParams;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileListBaseFragment;
import com.baidu.netdisk.ui.preview.image.ImagePreviewExtras;
import com.baidu.netdisk.ui.widget.dragselectview.DragSelectGridView;

import java.util.ArrayList;

/**
 * 本地图片选择fragment
 */
public class UploadFileImageFragment extends UploadFileListBaseFragment<UploadFileImageAdapter>
        implements LoaderManager.LoaderCallbacks<Pair<? extends Cursor, ? extends Cursor>>,
        ScrollToPositionHandler.IScrollToPositionListener, IDragSelectListener, UploadFileImageAdapter.OnClickListener {

    /** log标签 */
    public static final String TAG = "UploadFileImageFragment";

    /** 是否显示所有图片的参数key */
    public static final String EXTRA_SHOW_ALL_BUCKET = "extra_show_all_bucket";

    /** 图片预览的排序方式 */
    public static final String PHOTO_PREVIEW_SORT_BY = "datetaken DESC";

    /** 是否显示所有图片的标志 */
    public boolean mShowAllBucket;

    /** 要显示的图片的bucket ID */
    public String mBucketId;

    /** 传入的最大可选的图片的个数参数的key(String) */
    public static final String EXTRA_MAX_COUNT = "extra_max_count";

    /**最大图片个数*/
    public int mMaxCount;

    /**
     * Assigned in onViewCreated, so scrollToPosition and onItemLongClick must not run before the
     * view exists.
     */
    public DragSelectGridView gridView;

    /**
     * Built with this fragment as its listener; it is added to HandlerBroadcaster in onViewCreated
     * and removed in onDestroy.
     */
    public ScrollToPositionHandler mScrollHandler = new ScrollToPositionHandler(this);

    /**
     * Makes a drag over the limit fire onSelectOverLimit only once; any drag change that is
     * accepted clears it again.
     */
    public boolean toastOverFlow = false;

    /**
     * 创建UploadFileImageFragment实例
     * 
     * @param bucketId bucket id
     * @return UploadFileImageFragment实例
     */
    public static UploadFileImageFragment newInstance(final String bucketId) {
        UploadFileImageFragment fragment = new UploadFileImageFragment();
        Bundle bundle = new Bundle();
        // The literal key "buket_id" must match the one read in onCreate. This factory sets no
        // show-all flag and no max count, so onCreate falls back to false and Integer.MAX_VALUE.
        bundle.putString("buket_id", bucketId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 创建UploadFileImageFragment实例
     * 
     * @param isShowAllBucket 是否显示所有bucket的标志
     * @param bucketId bucket id
     * @param maxCount 最大可选图片的个数
     * @return UploadFileImageFragment实例
     */
    public static UploadFileImageFragment newInstance(final boolean isShowAllBucket, final String bucketId,
                                                      final int maxCount) {
        UploadFileImageFragment fragment = new UploadFileImageFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_SHOW_ALL_BUCKET, isShowAllBucket);
        bundle.putString("buket_id", bucketId);
        bundle.putInt(EXTRA_MAX_COUNT, maxCount);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseActivity getOwnActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fields are filled before super.onCreate runs; without arguments they keep their
        // defaults: false, null and 0.
        Bundle bundle = getArguments();
        if (null != bundle) {
            mShowAllBucket = bundle.getBoolean(EXTRA_SHOW_ALL_BUCKET, false);
            mBucketId = bundle.getString("buket_id");
            mMaxCount = bundle.getInt(EXTRA_MAX_COUNT, Integer.MAX_VALUE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initLoader(int id, Bundle args) {
        // The args parameter is ignored and null is passed, because onCreateLoader builds the
        // loader from the fields alone.
        getLoaderManager().initLoader(id, null, this);
    }

    @Override
    public void restartLoader(int id, Bundle args) {
        getLoaderManager().restartLoader(id, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.upload_file_image_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter only exists from this point, and the load and selection callbacks all use
        // it.
        mUploadAdapter = new UploadFileImageAdapter(getContext());
        mUploadAdapter.setOnClickListenert(this);
        gridView = (DragSelectGridView) view.findViewById(R.id.folder_grid);
        gridView.setAdapter(mUploadAdapter);
        gridView.setEmptyView(mEmptyView);
        gridView.setDragSelectListener(this);

        registerScrollHandler();
    }

    @Override
    public Loader<Pair<? extends Cursor, ? extends Cursor>> onCreateLoader(int id, Bundle args) {
        // The loader gets the show-all flag and the bucket id and returns two cursors as a Pair.
        return new UploadFileImageLoader(getContext(), mShowAllBucket, mBucketId);
    }

    @Override
    public void onLoadFinished(
            Loader<Pair<? extends Cursor, ? extends Cursor>> loader, Pair<? extends Cursor, ? extends Cursor> data) {
        DebugLog.d(TAG, "load finish一次");
        // Tab state 0 shows data.second and any other state shows data.first. The empty view
        // appears when the chosen cursor is null or has no rows, yet a non-null pair is still
        // swapped in, even if that cursor is null.
        if (mUploadAdapter.getCurrentTabState() == 0) {
            if (data == null || data.second == null || data.second.getCount() == 0) {
                showEmptyView();
            }
            if (data != null) {
                mUploadAdapter.swapCursor(data.second);
                selectOldPics(data.second);
            }
        } else {
            if (data == null || data.first == null || data.first.getCount() == 0) {
                showEmptyView();
            }
            if (data != null) {
                mUploadAdapter.swapCursor(data.first);
                selectOldPics(data.first);
            }
        }
        // Both counts are reported whichever tab is showing: tab 0 gets data.second's count and
        // tab 1 gets data.first's.
        if (null != mTabChangeListener && null != data) {
            if (data.first != null) {
                mTabChangeListener.onTabCountChanged(1, data.first.getCount());
            }
            if (data.second != null) {
                mTabChangeListener.onTabCountChanged(0, data.second.getCount());
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Pair<? extends Cursor, ? extends Cursor>> loader) {

    }

    @Override
    public void dragSelectEnd(int start, int end) {
    }

    @Override
    public void setDragSelected(int position, boolean select) {
        // 超过最大可选数时只提示一次
        if (select && mUploadAdapter.getSelectedFilesCount() >= mMaxCount) {
            // Once the limit is reached, the item is not selected. Example: mMaxCount 3 with 3
            // selected; dragging over two more items calls onSelectOverLimit once, because
            // toastOverFlow blocks the second call.
            if (mSelectChangeListener != null && !toastOverFlow) {
                toastOverFlow = true;
                mSelectChangeListener.onSelectOverLimit();
            }
            return;
        }
        if (select) {
            // Looks up the FileItem at this position so the listener can reject it by file name
            // before it is added.
            FileItem file = mUploadAdapter.getSelectedFile(position);
            if (file != null && mSelectChangeListener != null
                    && !mSelectChangeListener.isSelectable(file.getFileName())) {
                return;
            }
        }
        // Reached only for accepted changes, deselections included, so the next overflow will
        // notify again.
        toastOverFlow = false;
        if (select) {
            mUploadAdapter.addSelectedPosition(position);
        } else {
            mUploadAdapter.removeSelectedPosition(position);
        }

        if (null != this.mSelectChangeListener) {
            // The total here is getCount(), while selectOldPics reports getSelectableCount().
            this.mSelectChangeListener.onSelectedCountChanged(mUploadAdapter.getSelectedFilesCount(),
                    mUploadAdapter.getCount());
        }
        //数据变化update
        mUploadAdapter.notifyDataSetChanged();
    }

    /**
     * Positions from the old cursor are invalid for a new one. So the selected files are saved
     * first, all positions are cleared, and each file is searched for by its DATA path in the new
     * cursor. Example: a file that was at row 5 and is now at row 7 becomes position 7. Files not
     * found are dropped. The cost is selected files times rows, and the cursor is left on the last
     * row visited.
     */
    public void selectOldPics(Cursor data) {
        //取消所有的选中
        ArrayList<FileItem> selectedFiles = mUploadAdapter.getSelectedFiles();
        mUploadAdapter.removeAllSelectedPositions();
        for (FileItem item : selectedFiles) {
            for (int i = 0; i < data.getCount(); i++) {
                if (data.moveToPosition(i)) {
                    String filePath = data.getString(data.getColumnIndex(MediaStore.MediaColumns.DATA));
                    if (item.getFilePath() != null && item.getFilePath().equals(filePath)) {
                        mUploadAdapter.addSelectedPosition(i);
                        break;
                    }
                }
            }
        }
        //数据变化update
        mUploadAdapter.notifyDataSetChanged();
        if (null != this.mSelectChangeListener) {
            this.mSelectChangeListener.onSelectedCountChanged(mUploadAdapter.getSelectedFilesCount(),
                    mUploadAdapter.getSelectableCount());
        }
    }

    @Override
    public void selectImg(View itemView, int position) {
        DebugLog.d(TAG, "选中图片，pos: " + position);
        View selectView = itemView.findViewById(R.id.forgound);
        // The toggle direction comes from the selected flag of the item's forgound view, not from
        // the adapter.
        boolean isSelected = !selectView.isSelected();
        // 第一次确认选中的时候，判断，如果选中总数已经大于最大可选数，则提示不能选，return
        if (isSelected) {
            // The limit applies only when mMaxCount > 0. There is no once-only flag here, so each
            // tap over the limit notifies.
            if (mMaxCount > 0 && mUploadAdapter.getSelectedFilesCount() >= mMaxCount) {
                if (null != mSelectChangeListener) {
                    mSelectChangeListener.onSelectOverLimit();
                }
                return;
            }
            FileItem file = mUploadAdapter.getSelectedFile(position);
            if (file != null && mSelectChangeListener != null &&
                    !mSelectChangeListener.isSelectable(file.getFileName())) {
                return;
            }
        }
        // isSeleted；true 选中；false 未选中
        selectView.setSelected(isSelected);

        // The foreground and checkbox views are updated directly, before the adapter's
        // notifyDataSetChanged.
        itemView.findViewById(R.id.imageview_checkbox).setSelected(isSelected);

        // 被选中的position存入列表中
        if (isSelected) {
            mUploadAdapter.addSelectedPosition(position);
        } else {
            mUploadAdapter.removeSelectedPosition(position);
        }

        if (null != this.mSelectChangeListener) {
            this.mSelectChangeListener.onSelectedCountChanged(mUploadAdapter.getSelectedFilesCount(),
                    mUploadAdapter.getCount());
        }
        //数据变化update
        mUploadAdapter.notifyDataSetChanged();
    }

    @Override
    public void viewPic(View itemView, int position) {
        DebugLog.d(TAG, "查看图片，pos: " + position);
        Rect viewRect = new Rect();
        itemView.getGlobalVisibleRect(viewRect);

        // Tab 0 is passed on as fromImageView.
        boolean fromImageView = mUploadAdapter.getCurrentTabState() == 0;
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("manual_entry_upload_choose_photo_preview");
        // The preview queries external images, either all of them or those with bucket_id equal to
        // mBucketId, sorted by date taken, newest first. The grid position is passed as the
        // starting index in the params and again to openImagePreviewActivity.
        String selection = mShowAllBucket ? null : "bucket_id =? ";
        String[] selectionArgs = mShowAllBucket ? null : new String[] {mBucketId};
        PreviewBeanLoaderParams params = new PreviewBeanLoaderParams(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { "_id", "_data" }, selection, selectionArgs, PHOTO_PREVIEW_SORT_BY, position,
                CloudImageCaller.getImagePagerActivity2UploadImage(), fromImageView);
        ImagePreviewExtras extras = new ImagePreviewExtras();
        extras.viewRect = viewRect;
        CloudImageCaller.openImagePreviewActivity(getActivity(), params, true, null, -1,
                position, extras);
    }

    @Override
    public void onItemLongClick(int position) {
        // The pressed item is selected first, then the grid starts drag-selecting from the same
        // position.
        setDragSelected(position, true);
        gridView.dragToStartSelect(true, position);
    }

    /**
     * scroll to position handler注册
     */
    private void registerScrollHandler() {
        HandlerBroadcaster.addHandler(mScrollHandler);
    }

    /**
     * scroll to posoition handler注销
     */
    private void unRegisterScrollHandler() {
        HandlerBroadcaster.removeHandler(mScrollHandler);
    }


    @Override
    public void scrollToPosition(int position) {
        // The visible range is read before the negative check, and both ends are logged.
        int firstVisible = gridView.getFirstVisiblePosition();
        int lastVisible = gridView.getLastVisiblePosition();
        if (position < 0) {
            return;
        }
        //通过findViewWithTag 找到View
        DebugLog.d(TAG, "scroll to position:" + position);
        DebugLog.d(TAG, "firstVisiblePosition:" + firstVisible + " lastVisiblePosition:" + lastVisible);
        if (firstVisible <= position && position <= lastVisible) {
            // Items are found by a tag equal to their position. Then the thumbnail's on-screen
            // rect is sent. If either view is missing, nothing is dispatched.
            View view = gridView.findViewWithTag(position);
            if (view != null) {
                view = view.findViewById(R.id.thumbnail);
            }
            if (null != view) {
                Rect rect1 = new Rect();
                view.getGlobalVisibleRect(rect1);
                DebugLog.d(TAG, " send message rect1:" + rect1.toString());
                HandlerBroadcaster.dispatchMessageWithObj(5014, 0, 0, rect1);
            }
        } else {
            // The target is off screen, so the scroll starts and a rect is sent right away,
            // without waiting for it to finish. The adapter estimates that rect from the grid's
            // bounds, the scroll direction, the column width, a 71dp value and the column count.
            gridView.smoothScrollToPosition(position);

            Rect rect = new Rect();
            gridView.getGlobalVisibleRect(rect);
            boolean isUp = position < firstVisible;
            Rect edgeItemRect = mUploadAdapter.getEdgeItemViewRect(position, rect, isUp,
                    gridView.getColumnWidth(), DisplayUtils.dip2px(getContext(), 71.0F), gridView.getNumColumns());
            DebugLog.d(TAG, " send message rect2:" + edgeItemRect.toString());
            HandlerBroadcaster.dispatchMessageWithObj(5014, 0, 0, edgeItemRect);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in onViewCreated; otherwise
        // HandlerBroadcaster would keep the handler, and with it this fragment.
        super.onDestroy();
        unRegisterScrollHandler();
    }

}
