/*
 * Lists every video in external storage in a ListView and lets the user toggle items by tapping
 * them. initLoader starts a cursor loader on MediaStore video rows. onLoadFinished swaps each
 * result into the VideoAdapter created in onViewCreated and resets the selection. A tap flips the
 * item's selection mark, updates the adapter's selected positions, then reports the selected count
 * and the total to mSelectChangeListener. onLoadFinished uses mAdapter, so the view must be
 * created before the loader delivers data.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseFragment;

public class VideoFragment extends LocalFileBaseFragment implements AdapterView.OnItemClickListener {

    public static final String TAG = "VideoFragment";

    @Override
    public void initLoader(int id, Bundle args) {
        LoaderManager.LoaderCallbacks<Cursor> callbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // The query has no selection and sorts by title descending. Its projection lists
                // exactly the columns that VideoAdapter reads by name.
                return new SafeCursorLoader(getContext(),
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[]{
                                MediaStore.Video.Media._ID,
                                MediaStore.Video.Media.TITLE,
                                MediaStore.Video.VideoColumns.DATA,
                                MediaStore.Video.VideoColumns.SIZE},
                        null,
                        null,
                        MediaStore.Video.Media.TITLE + " DESC");
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                // A null or zero-row result shows the empty view. A non-null empty cursor is still
                // swapped in below, so the list clears.
                if (data == null || data.getCount() == 0) {
                    showEmptyView();
                }
                if (null != data) {
                    mAdapter.swapCursor(data);
                    // Selection is reset after every new cursor, since stored positions would
                    // otherwise point at rows of the new result.
                    selectAll(false);
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
            }
        };
        // The loader manager reuses an existing loader with the same id rather than creating a new
        // one.
        getLoaderManager().initLoader(id, args, callbacks);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.baidu.netdisk.filesystem.R.layout.local_file_video_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new VideoAdapter(getContext());
        ListView listView = (ListView) view.findViewById(com.baidu.netdisk.filesystem.R.id.video_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        // The list shows mEmptyView whenever the adapter has no rows.
        listView.setEmptyView(mEmptyView);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        View seletedFlagView = view.findViewById(com.baidu.netdisk.filesystem.R.id.selection_frag_view);
        // The new state is the inverse of what the item view currently shows, so a second tap on
        // the same row undoes the first.
        boolean isSelected = !seletedFlagView.isSelected();
        seletedFlagView.setSelected(isSelected);

        if (isSelected) {
            mAdapter.addSelectedPosition(position);
        } else {
            mAdapter.removeSelectedPosition(position);
        }
        // The listener is notified after the adapter is updated, so the reported count already
        // includes this tap.
        if (null != mSelectChangeListener) {
            mSelectChangeListener.onSelectedCountChanged(mAdapter.getSelectedFilesCount(),
                    mAdapter.getCount());
        }
    }

}
