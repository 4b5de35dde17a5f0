/*
 * A single-choice browser over device storage folders, used when picking a download or backup
 * location. Each folder shown is loaded by its own loader whose id is the folder path's hashCode,
 * and mHistoryPath is a stack of visited paths that enterDir pushes and the back key and
 * path-header taps pop. The stack starts with "/" at the bottom and nothing pops past it except a
 * back press at the root, which finishes the activity. For download picks on KitKat or later, the
 * secondary storage root is redirected to the app's external directory, and its ancestors cannot
 * be chosen from the header.
 */
package com.baidu.netdisk.ui.localfile.selectpath;

import android.database.MatrixCursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.localfile.sort.FileSorter;
import com.baidu.netdisk.localfile.basecursorloader.FileCursorLoader;
import com.baidu.netdisk.localfile.model.FileTypeCount;
import com.baidu.netdisk.ui.localfile.baseui.FolderItemClickListener;
import com.baidu.netdisk.ui.localfile.baseui.SingleSelectionBaseFragment;
import com.baidu.netdisk.ui.manager.DialogBuilder2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.widget.FSFolderPathLayout;
import com.baidu.netdisk.utils.device.DeviceUtils;
import com.baidu.netdisk.utils.storage.DeviceStorageUtils;
import com.baidu.netdisk.utils.storage.StorageHelper;

import java.util.ArrayList;
import java.util.Stack;

public class SingleSelectionSdcardFileFragment extends SingleSelectionBaseFragment implements AdapterView.OnItemClickListener, FolderItemClickListener {
    public static final int TYPE_FROM_BACKUP = 2;
    public static final int TYPE_FROM_DOWNLOAD = 1;

    @SuppressWarnings({"UnusedDeclaration"})
    public static final String TAG = "SingleSelectionSdcardFileFragment";

    public static final String EXTRA_TYPE_FROM = "com.baidu.netdisk.ui.localfile.test.SingleSelectionSdcardFileFragment.EXTRA_TYPE_FROM";
    public static final String EXTRA_PATH = "com.baidu.netdisk.ui.localfile.test.SingleSelectionSdcardFileFragment.EXTRA_PATH";
    public ListView mFileListView;
    public FSFolderPathLayout mPathHeader;
    public Stack<String> mHistoryPath;
    public StorageHelper mDeviceStorageManager;
    public int mFromType;
    public String mCurrentDirectory;
    public ArrayList<String> mAddedPaths;

    /**
     * The arguments go to both the fragment and, in onViewCreated, the adapter, so EXTRA_TYPE_FROM
     * and "current_directory" reach both.
     */
    public static SingleSelectionSdcardFileFragment newInstance(Bundle args) {
        SingleSelectionSdcardFileFragment fragment = new SingleSelectionSdcardFileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Because LoaderManager.initLoader reuses an existing loader with the same id and ignores the
     * new args, a path loaded before shows its cached result unless its loader was destroyed
     * first.
     */
    @Override
    public void initLoader(int id, Bundle args) {
        getLoaderManager().initLoader(id, args, new LoaderManager.LoaderCallbacks<Pair<MatrixCursor, FileTypeCount>>() {
            @Override
            public Loader<Pair<MatrixCursor, FileTypeCount>> onCreateLoader(int id, Bundle args) {
                // Without arguments the loader lists the root "/"; with arguments it uses
                // EXTRA_PATH as given.
                String path = "/";
                if (args != null) {
                    path = args.getString(EXTRA_PATH);
                }
                return new FileCursorLoader(getContext(), path, new FileSorter());
            }

            @Override
            public void onLoadFinished(Loader<Pair<MatrixCursor, FileTypeCount>> loader, Pair<MatrixCursor, FileTypeCount> data) {
                if (data == null) {
                    showEmptyView();
                    return;
                }
                MatrixCursor cursor = data.first;
                FileTypeCount count = data.second;
                // An empty cursor shows the empty view but still falls through, so the adapter is
                // swapped to the empty cursor and the old list is cleared.
                if (cursor == null || cursor.getCount() == 0) {
                    showEmptyView();
                }

                if (cursor != null) {
                    // The previous radio selection belongs to the old listing, so it is cleared
                    // before the new cursor is shown.
                    clearCurrentItem();
                    if (mFromType == TYPE_FROM_DOWNLOAD) {
                        ((DownloadPathPickActivity)getActivity()).setSelectAndRighButtonEnabled();
                    }
                    mAdapter.swapCursor(cursor);
                    // For download picks, the list scrolls to the row whose FILE_PATH equals the
                    // directory passed in at creation, stopping at the first match; with no match
                    // the position is left as is.
                    if (mFromType == TYPE_FROM_DOWNLOAD) {
                        if (cursor.moveToFirst()) {
                            do {
                                String path = cursor.getString(cursor.getColumnIndex("FILE_PATH"));
                                if (path.equals(mCurrentDirectory)) {
                                    int position = cursor.getPosition();
                                    mFileListView.setSelection(position);

                                    break;
                                }
                            } while (cursor.moveToNext());
                        }
                    }
                }
            }

            @Override
            public void onLoaderReset(Loader<Pair<MatrixCursor, FileTypeCount>> loader) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seeding the stack with "/" gives the back key and header handlers a root marker: popping
        // it means the user left the browser.
        mHistoryPath = new Stack<String>();
        mHistoryPath.push("/");
        mDeviceStorageManager = StorageHelper.getInstance(getContext());
        Bundle data = getArguments();
        if (data != null) {
            mFromType = data.getInt(EXTRA_TYPE_FROM);
            // mCurrentDirectory is read from a plain "current_directory" key rather than an EXTRA_
            // constant, and is used only to scroll to the matching row.
            mCurrentDirectory = data.getString("current_directory");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.local_file_sdcard_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFileListView = (ListView) view.findViewById(R.id.file_list);
        mFileListView.setOnItemClickListener(this);
        // mEmptyView comes from the base class and must already be set by its onViewCreated, which
        // is why super runs first.
        mFileListView.setEmptyView(mEmptyView);

        mPathHeader = (FSFolderPathLayout) view.findViewById(R.id.local_folder_path);
        // The path header always starts at "/", shown with the my_phone label as its first item.
        mPathHeader.setFirstItemText(R.string.my_phone);
        mPathHeader.setFolderItemClickListener(this);
        mPathHeader.refreshViews("/");

        mAdapter = new SingleSelectionSdcardFileAdapter(getContext(), getArguments());
        mFileListView.setAdapter(mAdapter);
        mAdapter.setSelectChangeListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SingleSelectionSdcardFileAdapter adapter = mAdapter;
        // Taps on files do nothing here; only folders are entered, and selection is handled by the
        // adapter's listener.
        if (adapter.isDir(position)) {
            clearCurrentItem();
            final String filePath = adapter.getFileAtPosition(position).getFilePath();
            if (mFromType == TYPE_FROM_DOWNLOAD && DeviceUtils.isKitKatOrLater()) {
                String secondaryPath = mDeviceStorageManager.getSecondaryStoragePath();
                String externalAppDir = DeviceStorageUtils.getExternalAppDir(getContext());
                // The warning appears only when the tapped folder is exactly the secondary storage
                // root and that root is not itself the app's external directory; entering then
                // waits for OK, and Cancel leaves the listing as it was.
                if (!TextUtils.isEmpty(secondaryPath) && secondaryPath.equals(filePath) &&
                        !secondaryPath.equals(externalAppDir)) {
                    DialogBuilder2 builder = new DialogBuilder2();
                    builder.showWarning(getActivity(), R.string.select_secondary_warning_title,
                            R.string.select_secondary_warning_content,
                            R.string.select_secondary_ok, R.string.cancel);
                    builder.setOnDialogCtrListener(new DialogCtrListener() {
                        @Override
                        public void onOkBtnClick() {
                            enterDir(filePath);
                        }

                        @Override
                        public void onCancelBtnClick() {

                        }
                    });
                } else {
                    enterDir(filePath);
                }
            } else {
                enterDir(filePath);
            }
        }
    }

    final void enterDir(String path) {
        // A "/" row stands for the top of storage: with one extra volume but not dual storage it
        // opens the secondary root, and for KitKat-or-later download picks with no external app
        // directory it opens internal storage instead.
        if (path.equals("/") && mDeviceStorageManager.hasMultipleStorage()) {
            if (!mDeviceStorageManager.hasDualStorage()) {     //当前不是双sdcard，则使用sdcard1的根路径
                path = mDeviceStorageManager.getSecondaryStoragePath();
            } else if (mFromType == TYPE_FROM_DOWNLOAD && DeviceUtils.isKitKatOrLater() &&
                    TextUtils.isEmpty(DeviceStorageUtils.getExternalAppDir(getContext()))) {
                //如果是4.4或以上版本，并且是在设置下载路径时，如果获取不到外部存储路径，则需要获取内部存储路径
                path = mDeviceStorageManager.getInternalStoragePath();
            }
        }

        // Compared by value, so any path equal to getSecondaryStoragePath() matches, such as the
        // one assigned above. It is then swapped for the app's external directory when
        // known.
        if (path.equals(mDeviceStorageManager.getSecondaryStoragePath()) && mFromType == TYPE_FROM_DOWNLOAD &&
                DeviceUtils.isKitKatOrLater()) {
            // If no external app directory is known, the secondary path is kept unchanged.
            String externalAppDir = DeviceStorageUtils.getExternalAppDir(getContext());
            if (!TextUtils.isEmpty(externalAppDir))
                path = externalAppDir;
        }

        // Equal paths always give the same loader id, so revisiting a path whose loader still
        // exists shows its earlier result without reloading.
        int id = path.hashCode();
        Bundle data = new Bundle();
        data.putString(EXTRA_PATH, path);
        initLoader(id, data);

        // The path pushed is the one after redirection, so the back key and header later match on
        // the redirected path, not on the tapped one.
        mHistoryPath.push(path);
        mPathHeader.refreshViews(path);
    }

    @Override
    public boolean onBackKeyPressed() {
        if (mHistoryPath.isEmpty()) {
            getActivity().finish();
            return true;
        }
        // The popped path is the one on screen; the new top is the folder to go back to.
        String oldPath = mHistoryPath.pop();
        if (oldPath.equals("/")) {
            getActivity().finish();
        } else {
            clearCurrentItem();
            int oldId = oldPath.hashCode();
            // Destroying the loader of the folder being left makes a later visit to it load fresh
            // through initLoader.
            getLoaderManager().destroyLoader(oldId);
            // Peek is safe here because "/" stays at the bottom and only popping "/" empties the
            // stack, which takes the finish branch above.
            String path = mHistoryPath.peek();
            int id = path.hashCode();
            Bundle data = new Bundle();
            data.putString(EXTRA_PATH, path);
            initLoader(id, data);
            mPathHeader.refreshViews(path);
        }
        // The key is always reported as handled, including when the activity is finished.
        return true;
    }

    @Override
    public void onFolderItemClicked(View view, String dirPath) {
        if (mHistoryPath.size() == 0) {
            getActivity().finish();
            return;
        }
        if (mFromType == TYPE_FROM_DOWNLOAD && DeviceUtils.isKitKatOrLater()) {
            String externalAppDir = DeviceStorageUtils.getExternalAppDir(getContext());
            // Example: with an external dir of /storage/sdcard1/Android/data/app/files, a tap on
            // /storage/sdcard1 is ignored because it is a proper prefix, while a tap on "/" or on
            // the external dir itself goes through. The check is a plain string prefix, not a
            // path-segment match.
            if (!TextUtils.isEmpty(externalAppDir) &&
                    !externalAppDir.equals(mDeviceStorageManager.getSecondaryStoragePath()) &&
                    externalAppDir.startsWith(dirPath) && !externalAppDir.equals(dirPath) && !dirPath.equals("/")) {
                return;
            }
        }
        String currentPath = mHistoryPath.peek();
        // At the root there is nothing above to return to, so header taps are ignored.
        if (currentPath.equals("/")) {
            return;
        }
        String path = currentPath;
        if (!currentPath.equals(dirPath)) {
            // Pops until the top equals the tapped path, "/" or an empty entry. Example: stack
            // "/", "/a", "/a/b", "/a/b/c" with "/a" tapped pops twice and leaves "/", "/a". A path
            // not on the stack unwinds to "/".
            do {
                mHistoryPath.pop();
                path = mHistoryPath.peek();
                if (TextUtils.isEmpty(path) || path.equals("/") || path.equals(dirPath)) {
                    break;
                }
            } while (true);

        }
        clearCurrentItem();
        final int currentId = currentPath.hashCode();
        // Only the loader of the folder being left is destroyed. When the tapped path equals the
        // current one, this destroy followed by initLoader with the same id forces a fresh reload.
        getLoaderManager().destroyLoader(currentId);
        int id = path.hashCode();

        Bundle data = new Bundle();
        data.putString(EXTRA_PATH, path);
        initLoader(id, data);

        mPathHeader.refreshViews(path);
    }

    @Override
    public void onCurrentPositionSelectedListener(int position) {
        // Only the download picker activity hears about selections; other types ignore them.
        if (mFromType == TYPE_FROM_DOWNLOAD) {
            ((DownloadPathPickActivity) getActivity()).onListRadioBtnClick(position);
        }
    }

    public SingleSelectionSdcardFileAdapter getAdapter() {
        return mAdapter;
    }

    public boolean isDoubleSdcard() {
        // All four storage checks must hold, so a second volume that is present but unavailable
        // does not count.
        return mDeviceStorageManager.isPrimaryStorageAvailable() && mDeviceStorageManager.hasDualStorage() &&
                mDeviceStorageManager.isSecondaryStorageAvailable() && mDeviceStorageManager.hasMultipleStorage();
    }

    public boolean isRootDir() {
        // After a back press at the root has emptied the stack this returns false, not true.
        if (mHistoryPath != null && !mHistoryPath.isEmpty()) {
            return mHistoryPath.peek().equals("/");
        }
        return false;
    }
}
