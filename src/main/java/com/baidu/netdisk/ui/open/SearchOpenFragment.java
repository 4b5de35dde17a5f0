/*
 * Shows cloud-file search results inside the open flow. requestSearchResult stores the keyword and
 * asks CloudFileServiceHelper2.searchFiles for matches, and the answer comes back through
 * SearchResultReceiver. A cursor loader displays the rows, and its selection comes from
 * queryString, which filters the cached file list by file name only when CloudImageDiffConfig
 * reports success. onLoadFinished and the receiver's error branch both report a count to the
 * IShowResult listener and switch between the list and the empty view. initView must run before
 * any search or load, because it creates the provider helper that queryString, onLoaderReset and
 * the error branch use.
 */
package com.baidu.netdisk.ui.open;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.loader.content.Loader;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper2;
import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.db.cursor.ObjectCursorLoader;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.network.exception.RemoteExceptionInfo;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.utils.CollectionUtils2;

/**
 * 搜索界面
 */
public class SearchOpenFragment extends NetdiskOpenFragment {

    public static final String TAG = "SearchOpenFragment";

    // 搜索结果接收器
    public SearchResultReceiver mSearchResultReceiver = new SearchResultReceiver(this, new Handler());

    /**
     * Built in initView from AccountUtils' getBduss value and stays null until then.
     */
    public CloudFileProviderHelper mCloudFileProviderHelper;

    public IShowResult mShowResultListener;

    /**
     * Holds the last keyword given to requestSearchResult; queryString reads it to build the
     * file-name filter.
     */
    private String mQueryWord;

    public SearchOpenFragment() {
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mBottomEmptyView.setVisibility(View.GONE);
        mEmptySrcollView.setVisibility(View.GONE);
        // Pull-to-refresh stays off for search results, and cancelEditMode switches it off again
        // after edit mode.
        mListView.setIsRefreshable(false);

        mCloudFileProviderHelper = new CloudFileProviderHelper(AccountUtils.getInstance().getBduss());
    }

    @Override
    public void showDirFile(CloudFile dirFile, boolean isMoreDir) {
        super.showDirFile(dirFile, isMoreDir);
        // The scroll empty view is hidden after the parent shows the directory; onLoadFinished
        // later chooses between the list and the empty view.
        mEmptySrcollView.setVisibility(View.GONE);
    }

    /**
     * Used when a search finds nothing or fails: the list and the empty-operation header are
     * hidden, and the empty view is shown inside its scroll container.
     */
    public void setEmptyView() {
        mListView.setVisibility(View.GONE);
        mEmptySrcollView.setVisibility(View.VISIBLE);
        mEmptyOperationHeader.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmptyView() {
        mListView.setVisibility(View.VISIBLE);
        mEmptySrcollView.setVisibility(View.GONE);
        mEmptyOperationHeader.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void onLoaderReset(Loader<CreatorCursorWrapper<CloudFile>> loader) {
        super.onLoaderReset(loader);
        // Drops the provider helper's cached files each time the loader resets; getActivity must
        // still be non-null here.
        mCloudFileProviderHelper.deleteAllCache(getActivity().getApplicationContext());
    }

    @Override
    public void refreshAdapterStatus(boolean isReset) {
        // The host activity must be a SearchOpenActivity. Until it has a search result, every
        // empty view stays hidden and the keyboard is brought up instead.
        if (((SearchOpenActivity) getActivity()).getHasSearchResult()) {
            super.refreshAdapterStatus(isReset);
            mEmptyView.setLoadNoData(R.string.no_result);
        } else {
            mEmptySrcollView.setVisibility(View.GONE);
            mEmptyOperationHeader.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.GONE);
            ((SearchOpenActivity) getActivity()).showKeyBoard();
        }
    }

    public void setShowResultListener(IShowResult listener) {
        mShowResultListener = listener;
    }

    public void requestSearchResult(String keyword) {
        DebugLog.d(TAG, "search result");
        mQueryWord = keyword;
        // After the first diff the list reads the cached files themselves: each query loads anew.
        if (queryString() != null) {
            // A non-null queryString means the loader's selection depends on the keyword, so the
            // loader is torn down and rebuilt through showDirFile so that onCreateLoader picks up
            // the new word.
            destroyLoaderAndCursor();
            showDirFile(mCurrentDir, false);
        }
        // 调用CloudFileServiceHelper2.searchFiles接口查询信息
        CloudFileServiceHelper2.searchFiles(getActivity().getApplicationContext(), mSearchResultReceiver, keyword,
                null, false, "", 1);
    }

    // 隐藏软键盘
    @Override
    public void hideSoftKeyboard() {
        // The list's window token is used, so the fragment's view must be attached.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(mListView.getWindowToken(), 0);
    }

    @Override
    public void cancelEditMode() {
        super.cancelEditMode();
        mBottomEmptyView.setVisibility(View.GONE);
        mListView.setIsRefreshable(false);
    }

    public interface IShowResult {
        /**
         * Receives the number of rows shown, or 0 after a failed search.
         */
        public void showResult(int count);
    }

    /**
     * The search list adds no header, ignores clicks and ignores sort changes.
     */
    @Override
    public void initListHeaderView() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void refreshListBySort(int sortIndex) {
    }

    // 搜索结果回调函数
    private static class SearchResultReceiver extends WeakRefResultReceiver<SearchOpenFragment> {
        public SearchResultReceiver(SearchOpenFragment referencedObject, Handler handler) {
            super(referencedObject, handler);
        }

        @Override
        public void onResult(@NonNull SearchOpenFragment object, int resultCode, Bundle resultData) {
            // Results that arrive after the activity is gone or finishing are dropped, since every
            // branch below needs the activity.
            if (object.getActivity() == null || object.getActivity().isFinishing()) {
                return;
            }
            switch (resultCode) {
                // Code 1 gets no handling here; only code 2 changes the screen.
                case 1:
                    break;
                case 2:
                    // A network failure only shows a toast and breaks out, so the cache, the empty
                    // view and the listener are left as they are.
                    if (ServiceErrorHandler.isNetworkException(resultData)) {
                        ToastHelper.showResToast(object.getActivity().getApplicationContext(),
                                R.string.network_exception_message);
                        break;
                    }
                    if (resultData.containsKey("com.baidu.netdisk.ERROR")) {
                        int err = resultData.getInt("com.baidu.netdisk.ERROR");
                        // Both account error handlers run before a toast is chosen: error 2 shows
                        // the parameter message, 31034 the busy message, and any other code the
                        // list-failed message.
                        new AccountErrorHandler().showError(object.getActivity(), err);
                        RemoteExceptionInfo info = resultData.getParcelable("com.baidu.netdisk.ERROR_INFO");
                        new AccountErrorHandler().showRemoteError(object.getActivity(), info);
                        if (err == 2) {// 参数非法
                            DebugLog.i(TAG, "refresh operation failed,param error");
                            ToastHelper.showResToast(object.getActivity().getApplicationContext(),
                                    R.string.search_param_error);
                        } else if (31034 == err) {
                            ToastHelper.showResToast(object.getActivity().getApplicationContext(),
                                    R.string.error_busy_info);
                        } else {
                            ToastHelper.showResToast(object.getActivity().getApplicationContext(),
                                    R.string.get_file_list_failed);
                        }
                    } else {
                        ToastHelper.showResToast(object.getActivity().getApplicationContext(),
                                R.string.get_file_list_failed);
                    }
                    // Every non-network failure clears the cached files, shows the error empty
                    // state and reports a count of 0.
                    object.mCloudFileProviderHelper.deleteAllCache(object.getActivity().getApplicationContext());
                    object.setEmptyView();
                    if (object.mShowResultListener != null) {
                        object.mShowResultListener.showResult(0);
                    }
                    object.mEmptyView.setLoadError(R.string.my_netdisk_net_error);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * After the first diff the results are read from the cached file list (search files uri), so
     * the current query is the selection there; before it the search result table holds only the
     * matches.
     */
    @Override
    public String queryString() {
        // A null return means there is no keyword filter: onCreateLoader then uses the plain
        // selection, and requestSearchResult skips the loader rebuild.
        if (CloudImageDiffConfig.isSuccessful()) {
            return mCloudFileProviderHelper.buildSearchWhere(mQueryWord, "file_name", null, false, null);
        }
        return null;
    }

    @Override
    public Loader<CreatorCursorWrapper<CloudFile>> onCreateLoader(int id, Bundle args) {
        // args must carry the EXTRA_URI entry; null args would throw here.
        Uri uri = args.getParcelable("com.baidu.netdisk.EXTRA_URI");
        DebugLog.d(TAG, "onCreateLoader baseImagePreviewBeanLoader uri:" + uri + ", mSort :" + mSort);
        String selection = getSelections();
        String query = queryString();
        if (query != null) {
            // Example: query Q with selection S gives "Q AND (S)"; with no selection it is Q
            // alone; with a null query the selection is used unchanged.
            selection = selection == null ? query : query + " AND (" + selection + ")";
        }
        // 构造Loader
        ObjectCursorLoader<CloudFile> cursorLoader = new ObjectCursorLoader<CloudFile>(BaseApplication.getInstance(),
                uri, CloudFileContract.Query.PROJECTION, selection, null, mSort,
                CloudFile.FACTORY);
        // Reloads from this loader are throttled to 400 ms.
        cursorLoader.setUpdateThrottle(400);
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<CreatorCursorWrapper<CloudFile>> loader,
            CreatorCursorWrapper<CloudFile> fileList) {
        super.onLoadFinished(loader, fileList);
        // A null cursor counts as 0 rows and so leads to the no-result empty view.
        final int count = fileList == null ? 0 : fileList.getCount();
        if (mShowResultListener != null) {
            mShowResultListener.showResult(count);
        }
        if (count == 0) {
            setEmptyView();
            mEmptyView.setLoadNoData(R.string.no_result);
        } else {
            hideEmptyView();
        }
    }

    private String[] getSelectionArgs() {
        String[] selectionArgs = null;
        if (CollectionUtils2.isNotEmpty(mCategories)) {
            selectionArgs = new String[mCategories.size()];
            for (int i = 0; i < mCategories.size(); i++) {
                selectionArgs[i] = String.valueOf(mCategories.get(i));
            }
        }
        return selectionArgs;
    }

    @Override
    public void viewItem(CreatorCursorWrapper<CloudFile> cursor, int position) {
        // Column 3 of the row is read as the file type.
        int fileType = cursor.getInt(3);
        if (CloudFileContract.isDirectory(fileType)) {
            // Directories open in OpenDirActivity, which gets the current categories, session id,
            // callback params and action, with request code 3; other files go to the parent's
            // viewItem.
            startActivityForResult(OpenDirActivity.startActivity(getActivity(), mCategories, mSessionId, mCallbackParams, cursor.createItem())
                .setAction(mAction), 3);
        } else {
            super.viewItem(cursor, position);
        }
    }
}
