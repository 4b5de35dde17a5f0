/*
 * Fragment that shows the local media of one bucket in a drag-selectable grid for choosing files
 * to upload. The bucket id travels in the arguments, and a loader returns a pair of cursors.
 * onLoadFinished shows second when the adapter's tab state is 0 and first otherwise, then re-marks
 * the existing selection by path. It acts as the adapter's click listener and the grid's drag
 * listener, keeping selected positions in the adapter and reporting counts to
 * mSelectChangeListener. Between onViewCreated and onDestroy a scroll handler is registered, and
 * scroll requests are answered by broadcasting the target item's screen rect.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.Video;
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
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.architecture.display.DisplayUtils;
import com.baidu.netdisk.localfile.expansioncursorloader.UploadFileVideoLoader;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileListBaseFragment;
import com.baidu.netdisk.ui.widget.dragselectview.DragSelectGridView;

import java.util.ArrayList;

public class UploadFileVideoFragment extends UploadFileListBaseFragment<UploadFileVideoAdapter> implements
        LoaderManager.LoaderCallbacks<Pair<? extends Cursor, ? extends Cursor>> ,
        ScrollToPositionHandler.IScrollToPositionListener,
        IDragSelectListener, UploadFileVideoAdapter.OnClickListener {
    public static final String TAG = "UploadFileImageFragment";

    public DragSelectGridView gridView;

    public String mBucketId;
    public static final String PHOTO_PREVIEW_SORT_BY = Video.Media.DATE_TAKEN + " DESC";
    /**
     * Created with this fragment as its listener; added to the broadcaster in onViewCreated and
     * removed in onDestroy.
     */
    public ScrollToPositionHandler mScrollHandler = new ScrollToPositionHandler(this);

    public static UploadFileVideoFragment newInstance(String bucketId) {
        UploadFileVideoFragment fragment = new UploadFileVideoFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read in onCreateLoader.
        bundle.putString("buket_id", bucketId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initLoader(int loaderId, Bundle param) {
        // The passed Bundle is ignored; the loader gets the bucket id from the fragment arguments
        // instead.
        getLoaderManager().initLoader(loaderId, null, this);
    }

    @Override
    public void restartLoader(int loaderId, Bundle args) {
        getLoaderManager().restartLoader(loaderId, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.upload_file_image_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        /** R.id.folder_grid initialize */
        mUploadAdapter = new UploadFileVideoAdapter(getContext());
        mUploadAdapter.setOnClickListenert(this);
        gridView = (DragSelectGridView) view.findViewById(R.id.folder_grid);

        gridView.setAdapter(mUploadAdapter);
        gridView.setEmptyView(mEmptyView);
        gridView.setDragSelectListener(this);
        // Registered here and removed in onDestroy, so scroll messages reach this fragment only
        // between those calls.
        registerScrollHandler();
    }

    @Override
    public Loader<Pair<? extends Cursor, ? extends Cursor>> onCreateLoader(int id, Bundle args) {
        // Read on each loader creation so the loader always uses the bucket given to newInstance.
        mBucketId = getArguments().getString("buket_id");
        return new UploadFileVideoLoader(getContext(), mBucketId);
    }

    @Override
    public void onLoadFinished(Loader<Pair<? extends Cursor, ? extends Cursor>> loader,
            Pair<? extends Cursor, ? extends Cursor> data) {
        // The empty view is shown when the chosen cursor is null or has no rows, yet a non-null
        // pair is still swapped in.
        if (mUploadAdapter.getCurrentTabState() == 0) {
            if (data == null || data.second == null || data.second.getCount() == 0) {
                showEmptyView();
            }
            if (data != null) {
                mUploadAdapter.swapCursor(data.second);
                // Runs after the swap so the re-marked positions refer to rows of the new cursor.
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

        // Both tab counts are reported whenever their cursors exist, whichever tab is shown: first
        // updates tab 1 and second updates tab 0.
        if (mTabChangeListener != null && data != null) {

            if (data.first != null) {
                mTabChangeListener.onTabCountChanged(1,
                        data.first.getCount());
            }
            if (data.second != null) {
                mTabChangeListener.onTabCountChanged(0,
                        data.second.getCount());
            }

        }
    }

    @Override
    public void onLoaderReset(Loader<Pair<? extends Cursor, ? extends Cursor>> loader) {

    }

    @Override
    public void setDragSelected(int position, boolean selected) {
        // Called by the grid while dragging and by onItemLongClick. It updates the selection,
        // reports the count against getCount, then redraws so bindView refreshes the checkboxes.
        if (selected) {
            mUploadAdapter.addSelectedPosition(position);
        } else {
            mUploadAdapter.removeSelectedPosition(position);
        }

        if (mSelectChangeListener != null) {
            mSelectChangeListener.onSelectedCountChanged(mUploadAdapter.getSelectedFilesCount(),
                    mUploadAdapter.getCount());
        }

        mUploadAdapter.notifyDataSetChanged();
    }

    /**
     * Snapshots the selected files and clears all positions. For each file it scans the cursor and
     * re-adds the first row whose DATA path matches; files with a null path or no match drop out.
     * Example: selected paths a and c over rows [c, b, a] give positions 2 and 0. The cost is
     * files times rows.
     */
    public void selectOldPics(Cursor allCursor) {
        ArrayList<FileItem> selectFiles = mUploadAdapter.getSelectedFiles();
        mUploadAdapter.removeAllSelectedPositions();
        for (FileItem selectItem : selectFiles) {
            for (int i = 0; i < allCursor.getCount(); i++) {
                if (allCursor.moveToPosition(i)) {
                    String imagePath = allCursor.getString(allCursor.getColumnIndex(ImageColumns.DATA));
                    String path = selectItem.getFilePath();
                    if (path != null && path.equals(imagePath)) {
                        mUploadAdapter.addSelectedPosition(i);
                        break;
                    }
                }
            }
        }

        mUploadAdapter.notifyDataSetChanged();
        if (mSelectChangeListener != null) {
            // Unlike the tap and drag paths, the total reported here is getSelectableCount, not
            // getCount.
            mSelectChangeListener.onSelectedCountChanged(mUploadAdapter.getSelectedFilesCount(),
                    mUploadAdapter.getSelectableCount());
        }
    }

    @Override
    public void selectImg(View view, int position) {
        final View forGround = view.findViewById(R.id.forgound);
        // The new state is the inverse of the foreground's current one, and both views are set
        // directly so the tap shows before the adapter redraws.
        boolean selected = !forGround.isSelected();
        forGround.setSelected(selected);
        view.findViewById(R.id.imageview_checkbox).setSelected(selected);

        if (selected) {
            mUploadAdapter.addSelectedPosition(position);
        } else {
            mUploadAdapter.removeSelectedPosition(position);
        }

        if (mSelectChangeListener != null) {
            mSelectChangeListener.onSelectedCountChanged(mUploadAdapter.getSelectedFilesCount(),
                    mUploadAdapter.getCount());
        }
        mUploadAdapter.notifyDataSetChanged();
    }

    @Override
    public void viewPic(View view, int position) {
    }

    @Override
    public void onItemLongClick(int pos) {
        // The pressed item is selected first, then drag selection starts from that same position.
        setDragSelected(pos, true);
        gridView.dragToStartSelect(true, pos);
    }

    private void registerScrollHandler() {
        HandlerBroadcaster.addHandler(mScrollHandler);
    }

    private void unRegisterScrollHandler() {
        HandlerBroadcaster.removeHandler(mScrollHandler);
    }

    @Override
    public void scrollToPosition(int position) {

        final int firstPos = gridView.getFirstVisiblePosition();
        final int lastPos = gridView.getLastVisiblePosition();

        // A negative position is ignored.
        if (position < 0) {
            return;
        }
        // An off-screen target is scrolled into view, and a band at the grid edge it will enter
        // from is broadcast instead of the item's own rect.
        if (position < firstPos || position > lastPos) {
            gridView.smoothScrollToPosition(position);
            Rect rect = new Rect();
            gridView.getGlobalVisibleRect(rect);
            boolean isTop = position < firstPos ? true : false;
            // The 71 dp band size is converted to pixels for the current screen density.
            Rect itemRect = mUploadAdapter.getEdgeItemViewRect(position, rect, isTop, gridView.getColumnWidth(),
                    DisplayUtils.dip2px(getContext(), 71.0f), gridView.getNumColumns());
            HandlerBroadcaster.dispatchMessageWithObj(5014,
                    0, 0, itemRect);
        } else {
            // Cells carry their position as a tag, so the visible cell is found by tag and its
            // thumbnail's screen rect is broadcast; nothing is sent if either lookup fails.
            View childView = gridView.findViewWithTag(position);
            if (childView != null) {
                childView = childView.findViewById(R.id.thumbnail);
            }

            if (childView != null) {
                Rect rect = new Rect();
                childView.getGlobalVisibleRect(rect);
                HandlerBroadcaster.dispatchMessageWithObj(5014,
                        0, 0, rect);
            }
        }
    }

    @Override
    public BaseActivity getOwnActivity() {
        // Assumes the hosting activity is a BaseActivity, or the cast throws.
        return (BaseActivity) getActivity();
    }

    @Override
    public void dragSelectEnd(int startPos, int endPos) {
        // do noting
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the handler added in onViewCreated so the broadcaster no longer reaches this
        // destroyed fragment.
        unRegisterScrollHandler();
    }
}
