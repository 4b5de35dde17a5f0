package com.baidu.netdisk.ui.preview.unzip;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.baidu.netdisk.R;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preview.cloudunzip.db.FileOperationBuilder;
import com.baidu.netdisk.preview.service.UnzipServiceDelegate;
import com.baidu.netdisk.ui.preview.OpenFileHelper;
import com.baidu.netdisk.ui.widget.PullWidgetListView;
import com.baidu.netdisk.util.ToastHelper;
import com.baidu.netdisk.util.receiver.BaseResultReceiver;
import com.baidu.netdisk.util.receiver.ErrorType;
import com.baidu.netdisk.utils.PathUtils;

import java.util.ArrayList;

/**
 * 压缩包内文件列表：按目录列出压缩包里的条目（UnzipFileListJob 写入 unzip_files 的行），点目录进入、
 * 返回键回到上一级，点文件切换选中；“全部解压”把选中的条目（没有选中时为当前目录）解压到压缩包所在目录
 */
public class UnzipFileListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        AdapterView.OnItemClickListener, UnzipFileListAdapter.OnArticleSelectedListener {

    public static final String TAG = "UnzipFileListFragment";

    /** 每次列出的最多条目数 */
    private static final int LIST_LIMIT = 1000;

    /** 解压到目录（BusinessUnzipGuideDialogActivity 的类型 2） */
    private static final int SHOW_TYPE_UNZIP_COPY = 2;

    public Bundle mBundle;
    /** 压缩包的服务器路径 */
    public String mPath;
    /** 当前目录在压缩包内的路径，以 "/" 开头和结尾 */
    public String mCurrentSubPath = PathUtils.SEPARATOR;
    public int mType;
    public PullWidgetListView mListView;
    public UnzipFileListAdapter mAdapter;

    public static UnzipFileListFragment newInstance(Bundle bundle) {
        UnzipFileListFragment fragment = new UnzipFileListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBundle = getArguments() == null ? new Bundle() : getArguments();
        mPath = mBundle.getString("extra_key_path");
        mType = mBundle.getInt("extra_key_activity_type");
        String subPath = mBundle.getString("extra_key_subpath");
        if (subPath != null && subPath.startsWith(PathUtils.SEPARATOR)) {
            mCurrentSubPath = subPath.endsWith(PathUtils.SEPARATOR) ? subPath : subPath + PathUtils.SEPARATOR;
        }
        mListView = new PullWidgetListView(inflater.getContext());
        mListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        mAdapter = new UnzipFileListAdapter(this, mListView, this, mType, false);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mLayoutView = mListView;
        return mLayoutView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        openDirectory(mCurrentSubPath);
    }

    /** 列出压缩包内 subPath 目录，结果写入后重新加载列表 */
    private void openDirectory(String subPath) {
        mCurrentSubPath = subPath;
        mAdapter.resetSelectMap();
        UnzipServiceDelegate.unzipFileList(getContext(), new ListResultReceiver(this, new Handler()), mPath, subPath,
                0, LIST_LIMIT, mBundle.getString("extra_key_product"), mBundle.getString("extra_key_fsid"),
                mBundle.getLong("extra_key_primaryid"), mBundle.getLong("extra_key_uk"),
                mBundle.getString("extra_key_extra"), mBundle.getString("extra_key_password"));
        LoaderManager.getInstance(this).restartLoader(0, null, this);
    }

    /** 当前目录的条目所在的父路径，与 UnzipFileListJob 写入时一致 */
    private String getCurrentDirPath() {
        return mPath + mCurrentSubPath;
    }

    public void showListView(boolean show) {
        if (mListView != null) {
            mListView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** 回到上一级目录；已在压缩包根目录时关闭页面 */
    public void backToParent() {
        if (PathUtils.SEPARATOR.equals(mCurrentSubPath)) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        openDirectory(PathUtils.getParentDirectory(mCurrentSubPath));
    }

    public void selectOrDeselectAll() {
        mAdapter.selectOrDeselectAll(false);
    }

    /** 把选中的条目（没有选中时为当前目录）解压到压缩包所在目录 */
    public void clickUnzipAllButton() {
        if (getActivity() == null) {
            return;
        }
        ArrayList<String> subPaths = new ArrayList<String>();
        for (UnzipFileListAdapter.SelectedItem item : mAdapter.getSelectValuesList()) {
            subPaths.add(mCurrentSubPath + item.file_name);
        }
        if (subPaths.isEmpty()) {
            subPaths.add(mCurrentSubPath);
        }
        CloudFile cloudFile = mBundle.getParcelable("extra_key_cloud_file");
        Intent intent = new OpenFileHelper().createUnzipIntent(getActivity(), SHOW_TYPE_UNZIP_COPY, mPath, subPaths,
                PathUtils.getParentPath(mPath), mBundle.getString("extra_key_product"),
                mBundle.getString("extra_key_fsid"), mBundle.getLong("extra_key_primaryid"),
                mBundle.getLong("extra_key_uk"), mBundle.getString("extra_key_extra"), cloudFile);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int cursorPosition = position - mListView.getHeaderViewsCount();
        Cursor cursor = mAdapter.getCursor();
        if (cursor == null || !cursor.moveToPosition(cursorPosition)) {
            return;
        }
        UnzipFileListAdapter.SelectedItem item = mAdapter.createFormCursor(cursor);
        if (CloudFileContract.isDirectory(item.isdir)) {
            openDirectory(mCurrentSubPath + item.file_name + PathUtils.SEPARATOR);
        } else {
            mAdapter.addSelectItem(cursorPosition, item.file_name, item);
        }
    }

    @Override
    public void onSelectedItemChange(int pos, int selectListSize) {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSelectedOrDeselectAllChange(int selectListSize, int checkAllSize) {
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        Uri uri = Uri.parse("content://" + CloudFileContract.CONTENT_AUTHORITY).buildUpon()
                .appendPath(FileOperationBuilder.UNZIP_FILES_PATH)
                .appendQueryParameter("bduss", Uri.encode(AccountUtils.getInstance().getBduss()))
                .build();
        // The adapter reads the file property at column 12 of the cloud file projection.
        return new CursorLoader(getContext(), uri, CloudFileContract.Query.PROJECTION, "parent_path=?",
                new String[]{getCurrentDirPath()},
                "isdir DESC, file_name ASC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        mAdapter.swapCursor(cursor);
        UnzipFileListActivity activity = (UnzipFileListActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (cursor == null || cursor.getCount() == 0) {
            activity.showEmptyView();
        } else if (activity.isShowEmptyView()) {
            activity.hideEmptyView();
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        mAdapter.swapCursor(null);
    }

    /**
     * 列出目录的结果：成功时重新加载列表，失败时提示
     */
    private static class ListResultReceiver extends BaseResultReceiver<UnzipFileListFragment> {

        ListResultReceiver(@NonNull UnzipFileListFragment fragment, @NonNull Handler handler) {
            super(fragment, handler, null);
        }

        @Override
        public void onSuccess(@NonNull UnzipFileListFragment fragment, @Nullable Bundle resultData) {
            if (fragment.isDestroying()) {
                return;
            }
            LoaderManager.getInstance(fragment).restartLoader(0, null, fragment);
        }

        @Override
        public boolean onFailed(@NonNull UnzipFileListFragment fragment, @NonNull ErrorType errorType, int errorCode,
                                @NonNull Bundle resultData) {
            DebugLog.d(TAG, "list failed, errno " + errorCode);
            ToastHelper.showAppResToast(R.string.unzip_file_list_error);
            return true;
        }
    }
}
