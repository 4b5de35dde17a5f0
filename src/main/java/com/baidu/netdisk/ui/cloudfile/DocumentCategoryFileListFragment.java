/*
 * Shows one document-category page of cloud files. Its sort key is kept in a SharedPrefSortConfig
 * under its own preference name and turned into an order-by string by FileListSortConverter. The
 * page loads lazily: the first time setUserVisibleHint reports it visible, it syncs mSort and
 * posts the load task. Later visibility checks reload only when the stored sort has changed since
 * then. A scroll position recorded through setScrollPosition is applied after the next finished
 * load. Edit-mode changes and item opens are passed to optional tab and search listeners supplied
 * by the host.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.loader.content.Loader;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.sort.config.SharedPrefSortConfig;
import com.baidu.netdisk.sort.converter.FileListSortConverter;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.netdisk.ui.cloudfile.view.ITabChangeEditModeListener;

import java.lang.reflect.Field;

public class DocumentCategoryFileListFragment extends CategoryFileFragment {
    public static final String TAG = "DocumentCategoryFileListFragment";
    /**
     * True until the page first becomes visible; that first visible transition starts the initial
     * load instead of doing a sort check.
     */
    public boolean isFirstInit = true;
    public int currentPosition; //标识当前是哪一页
    /**
     * Sort type and order are persisted here; every sort read and write in this page goes through
     * this config, and the converter below reads the same instance.
     */
    public SharedPrefSortConfig mDocSortConfig = new SharedPrefSortConfig("sort_config_document_service");
    public FileListSortConverter mSortConverter = new FileListSortConverter(mDocSortConfig);

    /**
     * Row index, not counting list headers, to restore after the next load; it is only acted on
     * while needScrollToPosition is true.
     */
    public int scrollPosition = 0;
    public boolean needScrollToPosition = false;
    /**
     * Set when a sort change is seen while detached, so onViewCreated performs the reload once the
     * view exists.
     */
    public boolean needReloadOnAttach = false;

    public ISearchListener mSearchListener;

    @Override
    public void initView(View view) {
        super.initView(view);
        DebugLog.d(TAG, " mListView = " + mListView);
        if (mListView != null) {
            setFastScrollTrackImage(mListView);
        }
        if (this.mPresenter != null) {
            this.mPresenter.setBusyTipEnabled(false);
        }
    }

    /**
     * Reads the private mFastScroll field of AbsListView by reflection, then that scroller's
     * mTrackImage view, and clears the view's drawable so the fast-scroll track is drawn without
     * an image. Any reflection failure, including a null scroller, is caught and only printed,
     * leaving the list unchanged.
     */
    private void setFastScrollTrackImage(ListView listView) {
        try {
            Field field = AbsListView.class.getDeclaredField("mFastScroll");
            field.setAccessible(true);
            Object fastScroller = field.get(listView);

            Field pThumbImageField = field.getType().getDeclaredField("mTrackImage");
            pThumbImageField.setAccessible(true);
            ImageView pThumbImage = (ImageView) pThumbImageField.get(fastScroller);
            pThumbImage.setImageDrawable(null);
            pThumbImageField.set(fastScroller, pThumbImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DebugLog.d(TAG, "onViewCreated");
        DebugLog.d(TAG, "isDetached:" + isDetached());
        if (needReloadOnAttach) {
            refreshListBySort(mDocSortConfig.getType());
            needReloadOnAttach = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            DebugLog.d(TAG, currentPosition + " 可见");
            if (isFirstInit) {// 第一次可见的时候
                changChildCort();
                // The initial load is posted 10 ms later rather than run inline; mSort was synced
                // just above, so the load uses the current stored sort.
                new Handler().postDelayed(new BaseNetdiskFragment.MyNetdiskLoadTask(this), 10);
                isFirstInit = false;
            }else {
                // Later visits reload only if the stored order-by differs from mSort, so returning
                // to a page whose sort is unchanged does not reload it.
                Boolean changeCort = changChildCort();
                if (changeCort) {
                    if (!isDetached()) {
                        refreshListBySort(mDocSortConfig.getType());
                        needReloadOnAttach = false;
                    } else {
                        needReloadOnAttach = true;
                    }
                }
            }
            UBCStatistics.onEventStatistics("2105",
                    "doc", "display", "all_files", "list_view", "");
        } else {
            DebugLog.d(TAG, currentPosition + " 不可见");
        }
    }

    @Override
    public void onLoadFinished(Loader<CreatorCursorWrapper<CloudFile>> loader,
                               CreatorCursorWrapper<CloudFile> data) {
        super.onLoadFinished(loader, data);
        DebugLog.d(TAG, "onLoadFinished");
        // Scroll restore needs the new cursor to hold more rows than scrollPosition; otherwise the
        // flag stays set and the next load tries again.
        if (needScrollToPosition && data != null && data.getCount() > this.scrollPosition) {
            DebugLog.d(TAG, "onLoadFinished setSelection  scroll pos:" + this.scrollPosition);
            mMutiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Header rows come before data rows, so with scrollPosition 5 and one header
                    // the selection is 6. Posting to the handler runs this after the current load
                    // callback returns.
                    mListView.setSelection(scrollPosition + mListView.getHeaderViewsCount());
                    needScrollToPosition = false;
                }
            });

        }

    }

    @Override
    public String getCategoryTitleName() {
        // Returns an empty string when the fragment has no activity, since the resource string
        // cannot be looked up without one.
        String last = "";
        Activity mActivity = getActivity();
        if (mActivity == null) {
            return last;
        }
        last = mActivity.getString(R.string.tab_document_last);
        return last;
    }

    /**
     *
     * @return 返回结果确实是否改变了
     */
    private Boolean changChildCort() {
        // TextUtils.equals treats two nulls as equal, so a null mSort with a null order-by reports
        // no change. A true result means mSort was just updated.
        if (!TextUtils.equals(mSort, mSortConverter.getOrderBy())) {
            mSort = mSortConverter.getOrderBy();
            return true;
        }
        return false;
    }


    @Override
    public void refreshListBySort(int sortRuleId) {
        super.refreshListBySort(sortRuleId);
    }

    public ITabChangeEditModeListener mTabChangeListener;

    @Override
    public void showEditModeView(int selectedCount) {
        // While items are selected the host is told to block tab switching; cancelEditMode
        // re-enables it.
        super.showEditModeView(selectedCount);
        updateTitleBar();
        if(mTabChangeListener != null) {
            mTabChangeListener.canChangeTab(false);
            mTabChangeListener.updateEditMode();
        }
    }

    @Override
    public void cancelEditMode() {
        super.cancelEditMode();
        if(mTabChangeListener != null) {
            mTabChangeListener.canChangeTab(true);
            mTabChangeListener.updateEditMode();
        }
    }

    public void setTabChangeListener(ITabChangeEditModeListener mTabChangeListener) {
        this.mTabChangeListener = mTabChangeListener;
    }

    @Override
    public void initFileRunnable() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean initUriInBundle(Bundle bundle, String path, CloudFile cloudFile) {
        return super.initUriInBundle(bundle, path, cloudFile);
    }

    @Override
    public void viewItem(CreatorCursorWrapper<CloudFile> cursor, int position) {
        super.viewItem(cursor, position);
        UBCStatistics.onEventStatistics("2056",
                "doc", "clk", "", "", "All_files");
        // The search listener, if set, is notified after the item is opened and the click event is
        // logged.
        if (mSearchListener != null) {
            mSearchListener.onResultClick(4);
        }
    }

    public void setSearchListener(ISearchListener searchListener) {
        mSearchListener = searchListener;
    }

    public int getFirstVisiblePosition() {
        // Reads mListView directly, so this needs the view to have been created.
        return mListView.getFirstVisiblePosition();
    }

    public void setScrollPosition(int scrollPosition) {
        // Only records the request; onLoadFinished applies it after the next load that has enough
        // rows.
        this.scrollPosition = scrollPosition;
        needScrollToPosition = true;
    }

    @Override
    public void setSortType(){
        // Syncs mSort from the stored config without the change check done by changChildCort.
        mSort = mSortConverter.getOrderBy();
    }

    @Override
    public void writeSortRule(int sortRuleId) {
        mDocSortConfig.setType(sortRuleId);
    }

    @Override
    public int readSortRule() {
        return mDocSortConfig.getType();
    }

    @Override
    public int readSortOrder(){
        return mDocSortConfig.getOrder();
    }

    @Override
    public void writeSortOrder(int sortOrder) {
        mDocSortConfig.setOrder(sortOrder);
    }

    @Override
    public String generateCurrentSort(int sortType) {
        // Combines the given sort type with the stored order, not a passed-in one, into the sort
        // string.
        return mSortConverter.updateSort(sortType, mDocSortConfig.getOrder());
    }

    @Override
    public void initListHeaderView() {
    }
}
