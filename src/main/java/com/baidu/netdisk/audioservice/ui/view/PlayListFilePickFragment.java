/*
 * Cloud-file picker for the audio play list. It inflates its own bottom bar, keeps folders out of
 * selection and edit mode, and counts only non-folder rows for select-all and the operable count.
 * On confirm, the selected rows become PluginCloudFile objects and are sent in a local broadcast
 * with action ACTION_PICK_FILES instead of an activity result. Backing out sends an empty list
 * flagged with user_finish_picker_activity. Tapping the head view opens a nested
 * PickCloudFileActivity that has the same extras, with its head view and directory hidden.
 */
package com.baidu.netdisk.audioservice.ui.view;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.plugins.FileDirectory;
import com.baidu.netdisk.plugins.HeadViewType;
import com.baidu.netdisk.plugins.PluginCloudFile;
import com.baidu.netdisk.ui.cloudfile.PickCloudFileActivity;
import com.baidu.netdisk.ui.cloudfile.PickCloudFileFragment;

import java.util.ArrayList;

/**
 * {@link PickCloudFileFragment}的实例类 -- 音频服务播放列表中从云端选择文件的实例类
 */

public class PlayListFilePickFragment extends PickCloudFileFragment implements View.OnClickListener {

    public static final String TAG = "PlayListFilePickFragment";

    public static final String ACTION_PICK_FILES = "ACTION_PICK_FILES";//音频服务自定义文件选取完成后发送本地广播的action

    public PlayListFilePickFragment() {
        super();
    }

    @Override
    public void initBottomBar(View view) {
        ViewStub viewStub = (ViewStub) view.findViewById(R.id.bottom_view_stub);
        viewStub.setLayoutResource(R.layout.play_list_file_pick_bottom);
        // The stub must be inflated before setupBottomBar runs, because root_bottom_bar and
        // add_btn only exist after inflation.
        viewStub.inflate();
        setupBottomBar();
    }

    @Override
    public void setupBottomBar() {
        mBottomBarView = (LinearLayout) findViewById(R.id.root_bottom_bar);
        // The bar starts hidden; only the confirm button gets this fragment as its click listener.
        mBottomBarView.setVisibility(View.GONE);
        mButtonConfirm = (Button) findViewById(R.id.add_btn);
        mButtonConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Delegates to the base handling, which this listener registration routes the confirm
        // button into.
        super.onClick(v);
    }

    @Override
    public void onConfirmBtnClick() {
        ArrayList<Integer> selectedItemsPosition = getSelectedItemsPosition();
        ArrayList<PluginCloudFile> cloudFiles = new ArrayList<>(selectedItemsPosition.size());//构造文件选取的结果值
        CloudFile cloudFile;
        // Selected positions whose item is null are skipped, so the result can be shorter than the
        // selection: three selected with one null item yield two files.
        for (Integer index : selectedItemsPosition) {
            cloudFile = getItem(index);
            if (cloudFile == null)
                continue;
            cloudFiles.add(new PluginCloudFile(cloudFile.getFilePath(), cloudFile.getServerMD5(), cloudFile.getFileId(), cloudFile.getSize()));
        }
        returnResultOnClick(cloudFiles);
    }

    @Override
    public void onHeadViewClick() {
        Intent intent = new Intent();
        // Copies the current activity's extras so the nested picker keeps the same settings; the
        // puts below then override the head view, category and directory values.
        intent.putExtras(getActivity().getIntent());
        intent.setClass(getContext(), PickCloudFileActivity.class);
        intent.putExtra("head_view_type_extra", HeadViewType.HIDE.getValue());
        intent.putExtra("category_extra", mHeadViewType.getValue());
        intent.putExtra("file_directory_extra", FileDirectory.HIDE.getValue());
        intent.putExtra("activity_by_head_view_open", true);
        intent.putExtra("choose_finish_activity", mChooseFinishActivity);
        // Drops the floating text so the nested picker does not show it.
        if (intent.hasExtra("floating_text_extra")) {
            intent.removeExtra("floating_text_extra");
        }
        getActivity().startActivity(intent);
    }

    @Override
    public void showEditModeView(int position) {
        // The list position is offset by the header count to reach the cursor wrapper. Folders
        // return early, so a long press on a folder never enters edit mode.
        CreatorCursorWrapper wrapper = (CreatorCursorWrapper) mListView.getItemAtPosition(mListView.getHeaderViewsCount() + position);
        CloudFile file = (CloudFile) wrapper.createItem();
        if (file.isDir())
            return;
        super.showEditModeView(position);
    }

    @Override
    public void selectAll() {
        super.selectAll();
        // The confirm text is set to a fixed add-to-play-list string with no selection count.
        setBottomConfirmText(getResources().getString(R.string.quick_action_add_to_play_list_from_pick));
    }

    @Override
    public void updateConfirmBtnNum() {
        // When there is no positive selection limit, the confirm text is left unchanged.
        if (mSelectMaxCount <= 0)
            return;
        setBottomConfirmText(getResources().getString(R.string.quick_action_add_to_play_list_from_pick));
    }

    @Override
    public void returnResultOnClick(@NonNull ArrayList<PluginCloudFile> cloudFiles) {
        returnResult(cloudFiles);
        // Only closes the picker when mChooseFinishActivity was passed in; otherwise the activity
        // stays open after the broadcast.
        if (mChooseFinishActivity)
            getActivity().finish();
    }

    @Override
    public void returnResult(@NonNull ArrayList<PluginCloudFile> cloudFiles) {
        // Only receivers registered with LocalBroadcastManager in this process get the list, under
        // the EXTRA_FILE_BEAN key.
        Intent intent = new Intent(ACTION_PICK_FILES).putParcelableArrayListExtra("com.baidu.netdisk.EXTRA_FILE_BEAN",
                cloudFiles);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    @Override
    public void returnBackResult() {
        Intent intent = new Intent(ACTION_PICK_FILES).putParcelableArrayListExtra("com.baidu.netdisk.EXTRA_FILE_BEAN",
                new ArrayList<PluginCloudFile>(0));
        // An empty list together with this flag lets the receiver tell a back-out apart from a
        // confirm that picked nothing.
        intent.putExtra("user_finish_picker_activity", true);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    @Override
    public void initAdapter() {
        mCursorAdapter = new PlayListFilePickAdapter(this, mListView, mSelectMode);
    }

    @Override
    public void selectSupportItem() {
        int count = mCursorAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Each non-folder row is added to selectedItems and checked in the list at the
            // header-offset position; folders are left unselected.
            if (!isDirectory(i)) {
                selectedItems.add(i);
                mListView.setCurrentItemChecked(mListView.getHeaderViewsCount() + i);
            }
        }
    }

    @Override
    public int getOperableCount() {
        // With no adapter yet, nothing is operable.
        if (mCursorAdapter == null) {
            return 0;
        }

        int count = mCursorAdapter.getCount();
        int avaliableCount = 0;

        for (int i = 0; i < count; i++) {
            if (!isDirectory(i))
                avaliableCount++;
        }
        return avaliableCount;
    }

    @Override
    public boolean isAllItemSelected() {
        // In view mode this is always false, and an empty list also gives false. Otherwise the
        // selection size is compared with the non-folder count: with 5 rows, 2 of them folders,
        // the result is true when 3 are selected.
        if (!isViewMode) {
            int count = mCursorAdapter.getCount();
            if (count == 0) {
                return false;
            }

            int actualCount = 0;
            for (int i = 0; i < count; i++) {
                if (!isDirectory(i)) {
                    actualCount++;
                }
            }

            return selectedItems.size() == actualCount;
        }

        return false;
    }

    private boolean isDirectory(int position) {
        // getItem moves the adapter's cursor to the position, and the type is read by the column
        // name "isdir" rather than by a fixed index.
        Cursor cursor = mCursorAdapter.getItem(position);
        int type = cursor.getInt(cursor.getColumnIndex("isdir"));
        return CloudFileContract.isDirectory(type);
    }

    @Override
    public void setAudioEmptyView() {
        mEmptyText = R.string.empty_audio_new;
        mEmptyDrawable = R.drawable.empty_audio;
    }
}
