/*
 * Shows, in a dialog over an empty layout, the files whose move or copy task failed, read from the
 * failed-list table through a cursor loader. onCreate reads the task id and type from the intent,
 * builds the dialog, then starts the loader. When rows arrive, the loading view is hidden and the
 * cursor is swapped into the adapter, whose binder fills each row's icon and name. The dialog's
 * button closes the page and then either opens the duplicate-files page or marks the file manager
 * config as successful, depending on the failed type in the intent.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.BaseActivity;
import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.storage.config.FileManagerConfig;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.component.filesystem.caller.FileManagerNotificationCaller;
import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.manager.DialogBuilder2;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.utils.path.FileUtils2;

/**
 * 文件管理器失败的文件列表页面
 */
public class FileManagerFailedListActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    public static final String TAG = "FileManagerDupFilesActivity";
    /**
     * Passed to initLoader and checked again in onCreateLoader and onLoadFinished, so only this
     * loader's cursor reaches the adapter.
     */
    public static final int LOADER_ID_FAILED = 0;

    public ListView mListView;
    public View mLoadingView;
    public SimpleCursorAdapter mAdapter;
    /**
     * Zero, the default when the extra is missing, means no task filter is added to the query.
     */
    public long mTaskId;
    /**
     * Defaults to -1; only 5 switches the dialog title to the copy wording, and every other value
     * uses the move title.
     */
    public int mTaskType;
    public static final String EXTRA_FROM_NOTIFICATION = "extra_from_notification";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If reading the extras throws, the fields keep 0 and -1, giving an unfiltered query and
        // the move title.
        try {
            mTaskId = getIntent().getLongExtra("extra_file_manager_task_id", 0L);
            mTaskType = getIntent().getIntExtra("extra_file_manager_task_type", -1);
        } catch (Exception e) {
            // do nothing
        }
        // The dialog assigns mListView and mLoadingView, which onLoadFinished uses, so it is built
        // before the loader starts. The list only shows rows if initView has already set mAdapter
        // by this point.
        showFailedListDialog();
        getSupportLoaderManager().initLoader(LOADER_ID_FAILED, null, this);
        FileManagerNotificationCaller.clearFileManagerNotification(this);
        try {
            if (getIntent().getBooleanExtra(EXTRA_FROM_NOTIFICATION, false)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("view_filemanager_failed_task_from_notification");
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.empty_layout_activity;
    }

    @Override
    public void initView() {
        // Neither mapped column is used as bound: the binder ignores columnIndex, reads cursor
        // positions 1 and 2, and picks what to show from the target view's id.
        mAdapter = new SimpleCursorAdapter(
                this,
                R.layout.file_manager_failed_list_item,
                null,
                new String[]{"from_file_path", "from_file_isdir"},
                new int[]{R.id.src_fileicon, R.id.src_filename},
                0);
        mAdapter.setViewBinder(new FailedItemViewBinder());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showFailedListDialog() {
        int titleResId = R.string.filemanager_move_failed_title;
        if (mTaskType == 5) {
            titleResId = R.string.filemanager_copy_failed_title;
        }
        final DialogBuilder2 dialogBuilder = new DialogBuilder2();
        final Dialog dialog = dialogBuilder.create(this,
                titleResId, R.string.filemanager_back,
                -1, R.layout.file_manager_failed_list_layout);
        mListView = (ListView) dialog.findViewById(R.id.listview);
        mListView.setAdapter(mAdapter);
        mLoadingView = dialog.findViewById(R.id.content_loading_layout);
        Animation rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clockwise_rotate_animation);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // The loading layout's icon spins with a linear interpolator, so it rotates at a steady
        // speed until the loading view is hidden.
        dialog.findViewById(android.R.id.icon).startAnimation(rotateAnimation);
        dialogBuilder.setOnDialogCtrListener(new DialogCtrListener() {

            @Override
            public void onOkBtnClick() {
                dialog.dismiss();
                finish();
                try {
                    // The failed type defaults to 1, and only 3 opens the duplicate-files page.
                    // That page gets a copy of all incoming extras plus the task type under a
                    // different key.
                    if (getIntent().getIntExtra("extra_file_manager_failed_type", 1) == 3) {
                        Intent intent = new Intent(FileManagerFailedListActivity.this,
                                FileManagerDupFilesActivity.class);
                        intent.putExtras(getIntent().getExtras());
                        intent.putExtra("extra_task_type", mTaskType);
                        FileManagerFailedListActivity.this.startActivity(intent);
                    } else {
                        new FileManagerConfig().markSuccess();
                    }
                } catch (Exception e) {
                    // do nothing
                }
            }

            @Override
            public void onCancelBtnClick() {
            }
        });
        dialogBuilder.setCancelable(false);
        dialog.show();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (id != LOADER_ID_FAILED) {
            return null;
        }
        // For example, mTaskId 42 yields "failed_type=1 AND task_id=42", while 0 lists type-1
        // failures from every task.
        String selection = "failed_type=1";
        if (mTaskId != 0) {
            selection += " AND task_id=" + mTaskId;
        }
        // The URI is built from the current account's bduss. The projection order matters because
        // the binder reads the path at index 1 and the directory flag at index 2.
        return new SafeCursorLoader(this,
                CloudFileContract.FileManagerFailed.getFailedListUri(
                        AccountUtils.getInstance().getBduss()),
                new String[]{
                        "_id",
                        "from_file_path",
                        "from_file_isdir"
                },
                selection,
                null,
                null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        final int loaderId = loader.getId();
        if (loaderId == LOADER_ID_FAILED) {
            // Hiding the spinner before swapping means an empty result shows an empty list rather
            // than a spinner that never stops.
            mLoadingView.setVisibility(View.GONE);
            mAdapter.swapCursor(cursor);
            return;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    private class FailedItemViewBinder implements SimpleCursorAdapter.ViewBinder {

        private FailedItemViewBinder() {
        }

        @Override
        public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
            // These fixed indexes depend on the column order in onCreateLoader's projection;
            // reordering it would bind the wrong values.
            final String fromPath = cursor.getString(1);
            final String fileName = FileUtils2.getFileName(fromPath);
            final int id = view.getId();
            if (id == R.id.src_fileicon) {
                ImageView imageView = (ImageView) view;

                // A flag of 1 marks a directory, so folders get a folder icon whatever their name.
                final int defaultResId = CloudFileHelper.getIconResId(fileName, cursor.getInt(2) == 1, fromPath);
                // Images and videos load a list-size thumbnail from the path, with the type icon
                // as the fallback; other files just get the icon.
                if (FileType.isImageOrVideo(fileName)) {
                    ImageLoader.getInstance().loadImage(fromPath, defaultResId, 0, 0, true,
                            ThumbnailSizeType.LIST_THUMBNAIL_SIZE, imageView, null);
                } else {
                    ImageLoader.getInstance().setDefaultIcon(defaultResId, imageView);
                }
                return true;
            } else if (id == R.id.src_filename) {
                TextView textView = (TextView) view;
                textView.setText(fileName);
                return true;
            }
            // Returning true for any other view tells the adapter the view is handled, so it does
            // no default binding.
            return true;
        }

    }
}
