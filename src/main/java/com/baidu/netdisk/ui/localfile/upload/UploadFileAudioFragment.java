/*
 * Lists local audio files for upload from a loader that delivers a pair of cursors. onLoadFinished
 * uses first for the all-files view and second for the not-uploaded view, choosing by the
 * adapter's tab state (0 means second). It reports first's count as tab 1 and second's as tab 0.
 * Tapping a row toggles its selection in the adapter and reports the selected and total counts.
 * The adapter is created in onViewCreated, so loader results must arrive after that.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.localfile.expansioncursorloader.UploadFileAudioLoader;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileListBaseFragment;

/**
 * 本地文件上传 音频列表fragment
 *
 */
public class UploadFileAudioFragment extends UploadFileListBaseFragment<UploadFileAudioAdapter> implements
        AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Pair<? extends Cursor, ? extends Cursor>> {

    /**
     * LOG TAG
     */
    public static final String TAG = "UploadFileAudioFragment";

    @Override
    public void initLoader(int loaderId, Bundle data) {
        // The data bundle is not passed on; the loader is always built the same way.
        getLoaderManager().initLoader(loaderId, null, this);
    }
    
    @Override
    public void restartLoader(int loaderId, Bundle data) {
        // restartLoader drops the old loader and builds a new one, forcing a fresh query.
        getLoaderManager().restartLoader(loaderId, null, this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.upload_file_list_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mUploadAdapter = new UploadFileAudioAdapter(getContext());
        ListView listView = (ListView) view.findViewById(R.id.list);
        listView.setAdapter(mUploadAdapter);
        listView.setOnItemClickListener(this);
        // mEmptyView comes from the base class and is shown by the list when the adapter has no
        // rows.
        listView.setEmptyView(mEmptyView);
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        View selectView = view.findViewById(R.id.selection_frag_view);
        // The new state is the opposite of what the row currently shows, so each tap toggles it.
        boolean select = !selectView.isSelected();
        selectView.setSelected(select);
        if (select) {
            mUploadAdapter.addSelectedPosition(position);
        } else {
            mUploadAdapter.removeSelectedPosition(position);
        }
        if (mSelectChangeListener != null) {
            // Reported after every tap, for example 2 selected out of 15 rows.
            mSelectChangeListener.onSelectedCountChanged(mUploadAdapter.getSelectedFilesCount(), mUploadAdapter.getCount());
        }
    }

    @Override
    public Loader<Pair<? extends Cursor, ? extends Cursor>> onCreateLoader(int id, Bundle args) {
        // The id and args are ignored; every loader created here is an UploadFileAudioLoader.
        return new UploadFileAudioLoader(getContext());
    }

    @Override
    public void onLoadFinished(Loader<Pair<? extends Cursor, ? extends Cursor>> loader,
            Pair<? extends Cursor, ? extends Cursor> data) {
        // If either cursor is missing, the list is cleared and the empty view shown.
        if(data == null || data.first == null || data.second == null) {
            mUploadAdapter.swapCursor(null);
            showEmptyView();
        } else {
            // If the adapter already holds the cursor for the current tab, nothing is done, so a
            // repeat delivery keeps the selection and the tab counts unchanged.
            if (mUploadAdapter.getCurrentTabState() == 0) {
                if(mUploadAdapter.getCursor() == data.second){
                    return;
                }
            } else {
                if(mUploadAdapter.getCursor() == data.first){
                    return;
                }
            }
            
            if (mUploadAdapter.getCurrentTabState() == 0) {
                // An empty cursor is still swapped in so old rows disappear.
                if(data.second.getCount() == 0){
                    showEmptyView();
                }
                mUploadAdapter.swapCursor(data.second);
                // The selection is cleared because stored positions refer to the previous cursor.
                selectAll(false);
            } else {
                if(data.first.getCount() == 0){
                    showEmptyView();
                }
                mUploadAdapter.swapCursor(data.first);
                selectAll(false);
            }
            // Both tabs are updated from one result. For example, first with 20 rows and second
            // with 5 gives tab 1 a count of 20 and tab 0 a count of 5.
            if(mTabChangeListener != null){
                mTabChangeListener.onTabCountChanged(1, data.first.getCount());
                mTabChangeListener.onTabCountChanged(0, data.second.getCount());
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Pair<? extends Cursor, ? extends Cursor>> loader) {
        
    }
    
}
