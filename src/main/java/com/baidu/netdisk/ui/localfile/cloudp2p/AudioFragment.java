/*
 * Lists the device's external audio files in a ListView and lets the user toggle rows as selected.
 * initLoader starts a cursor query, and its result goes to the adapter built in onViewCreated, so
 * onViewCreated must run before the load finishes. Each tap flips the row's selection marker,
 * records the position in the adapter, and reports the selected count against the row total to the
 * listener when one is set.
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
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseFragment;

public class AudioFragment extends LocalFileBaseFragment implements AdapterView.OnItemClickListener {
    public static final String TAG = "AudioFragment";

    @Override
    public void initLoader(int loadId, Bundle bundle) {
        // The incoming bundle is not forwarded; the loader always gets null arguments, and loadId
        // lets the loader manager reuse an existing loader with that id.
        getLoaderManager().initLoader(loadId, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
                // Queries id, artist, title, size and file path of every external audio item with
                // no filter, sorted by artist and then by title, both descending.
                return new SafeCursorLoader(getContext(),
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Audio.Media._ID,
                                MediaStore.Audio.Media.ARTIST,
                                MediaStore.Audio.Media.TITLE,
                                MediaStore.Audio.Media.SIZE,//文件大小
                                MediaStore.Audio.Media.DATA}, null, null,//音频文件所在路径
                        MediaStore.Audio.Media.ARTIST + " DESC," + MediaStore.Audio.Media.TITLE + " DESC");
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
                // An empty but non-null cursor both shows the empty view and is still swapped in
                // below, so stale rows are cleared.
                if (cursor == null || cursor.getCount() == 0) {
                    showEmptyView();
                }
                if (cursor != null) {
                    mAdapter.swapCursor(cursor);
                    // Selections are position-based, so they are reset after new data arrives
                    // rather than carried over to rows that may now differ.
                    selectAll(false);
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.local_file_audio_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new AudioAdapter(getContext());
        ListView listView = (ListView) view.findViewById(R.id.audio_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        listView.setEmptyView(mEmptyView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        View tmpView = view.findViewById(R.id.selection_frag_view);
        // The marker view's own selected flag drives the toggle, so adapter state and view state
        // must be changed together.
        boolean selected = !(tmpView.isSelected());
        tmpView.setSelected(selected);
        if (selected) {
            mAdapter.addSelectedPosition(position);
        } else {
            mAdapter.removeSelectedPosition(position);
        }

        if (mSelectChangeListener != null) {
            mSelectChangeListener.onSelectedCountChanged(
                    mAdapter.getSelectedFilesCount(), mAdapter.getCount());
        }
    }

}
