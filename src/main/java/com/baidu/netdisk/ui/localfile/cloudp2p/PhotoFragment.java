package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseFragment;

/**
 * Lists the photos of one album, or with no album every photo on the device, newest first under a
 * title for each day. Tapping a photo toggles its selection.
 */
public class PhotoFragment extends LocalFileBaseFragment implements AdapterView.OnItemClickListener {

    public static final String TAG = "PhotoFragment";

    public static final String BUCKET_ID = "bucket_id";

    /**
     * An empty bucket id lists every photo (the recent photos page).
     */
    public static PhotoFragment newInstance(String bucketId) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUCKET_ID, bucketId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initLoader(int id, Bundle args) {
        LoaderManager.LoaderCallbacks<Cursor> callbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                String bucketId = getArguments().getString(BUCKET_ID);
                boolean allPhotos = TextUtils.isEmpty(bucketId);
                // The loader also groups the same rows by the day they were taken, so the
                // order is by date taken.
                return new LocalTimelineCursorLoader(getContext(),
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        allPhotos ? null : MediaStore.Images.Media.BUCKET_ID + "=?",
                        allPhotos ? null : new String[]{bucketId},
                        MediaStore.Images.Media.DATE_TAKEN + " DESC");
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                // A non-null empty cursor still shows the empty view and is still swapped in, so
                // stale rows disappear.
                if (data == null || data.getCount() == 0) {
                    showEmptyView();
                }
                if (null != data) {
                    mAdapter.swapCursor(data);
                    // Selection is keyed by position, so a new cursor makes it meaningless; clear
                    // it after every load.
                    selectAll(false);
                }
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
            }
        };
        getLoaderManager().initLoader(id, args, callbacks);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.baidu.netdisk.filesystem.R.layout.local_file_photo_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new PhotoAdapter(getContext());
        ListView listView = (ListView) view.findViewById(com.baidu.netdisk.filesystem.R.id.photo_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        listView.setEmptyView(mEmptyView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        View seletedFlagView = view.findViewById(com.baidu.netdisk.filesystem.R.id.selection_frag_view);
        boolean isSelected = !seletedFlagView.isSelected();
        seletedFlagView.setSelected(isSelected);

        if (isSelected) {
            mAdapter.addSelectedPosition(position);
        } else {
            mAdapter.removeSelectedPosition(position);
        }
        // The total is the photo count, without the day titles, as selectAll reports it.
        if (null != mSelectChangeListener) {
            mSelectChangeListener.onSelectedCountChanged(mAdapter.getSelectedFilesCount(),
                    mAdapter.getSelectableCount());
        }
    }

}
