/*
 * Shows buckets in a grid. Each bucket row has an id, a name, an item count and four cover paths.
 * Arguments from newInstance or newInstanceForBackup drive setup: onCreate reads the video flag,
 * onViewCreated picks the matching adapter and wires the grid, and initLoader's callbacks create
 * the matching cursor loader and push its MatrixCursor into that adapter. Item clicks either
 * toggle a bucket's selection, building a BucketItem from the row and reporting the new selected
 * count to IOnBucketSelectListener, or, in choice mode 0, pass the bucket id and name to
 * IOnBucketClickListener.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.localfile.basecursorloader.BucketCursorLoader;
import com.baidu.netdisk.localfile.basecursorloader.VideoBucketCursorLoader;
import com.baidu.netdisk.localfile.model.BucketItem;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseFragment;
import com.baidu.netdisk.ui.widget.GridViewEx;
import com.baidu.netdisk.utils.path.FileUtils2;

import java.util.ArrayList;
import java.util.List;

public class BucketFragment extends LocalFileBaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Argument key for the int handed to the adapter constructor; the factories and onViewCreated
     * use the same literal "adapter_mode".
     */
    public static final String ADAPTER_MODE = "adapter_mode";
    /**
     * Argument key for the video flag; newInstance leaves it unset, so onCreate falls back to
     * false.
     */
    public static final String BACKUP_TYPE = "backup_type";
    public static final String TAG = "BucketFragment";
    public BucketAdapter mAdapter;
    /**
     * Set by the first item click and not cleared in this class; once true, initSelectedItem stops
     * clearing the selection on later loads.
     */
    public boolean hasClickItemEvent = false;
    /**
     * Selects the video loader and VideoBucketAdapter instead of the plain bucket ones, so it must
     * be set before loader creation and onViewCreated.
     */
    public boolean mIsVideoBackup = false;
    public IOnBucketClickListener mOnBucketClickListener;
    public IOnBucketSelectListener mOnBucketSelectListener;

    public interface IOnBucketClickListener {
        void onClick(String str, String str2);
    }

    @Override
    public void initLoader(int i, Bundle bundle) {
        // The caller's loader id is used, but a null bundle is passed, and onCreateLoader does not
        // read its arguments.
        getLoaderManager().initLoader(i, null, new LoaderManager.LoaderCallbacks<MatrixCursor>() {

            @Override
            public void onLoaderReset(Loader<MatrixCursor> loader) {
            }

            @Override // androidx.loader.app.LoaderManager.LoaderCallbacks
            public Loader<MatrixCursor> onCreateLoader(int i2, Bundle bundle2) {
                return BucketFragment.this.mIsVideoBackup ? new VideoBucketCursorLoader(BucketFragment.this.getContext()) : new BucketCursorLoader(BucketFragment.this.getContext());
            }

            @Override
            public void onLoadFinished(Loader<MatrixCursor> loader, MatrixCursor matrixCursor) {
                handleLoadResult(loader, matrixCursor);
            }

            public void handleLoadResult(Loader<MatrixCursor> loader, MatrixCursor matrixCursor) {
                // An empty result shows the empty view, but a non-null empty cursor is still
                // swapped in so the old rows disappear.
                if (matrixCursor == null || matrixCursor.getCount() == 0) {
                    BucketFragment.this.showEmptyView();
                }
                if (matrixCursor != null) {
                    BucketFragment.this.mAdapter.swapCursor(matrixCursor);
                }
                // Runs for a null cursor too; initSelectedItem itself skips null or empty cursors.
                BucketFragment.this.initSelectedItem(matrixCursor);
            }
        });
    }

    public static BucketFragment newInstance(int i) {
        BucketFragment fragment = new BucketFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("adapter_mode", i);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static BucketFragment newInstanceForBackup(int i, boolean z) {
        BucketFragment fragment = new BucketFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("adapter_mode", i);
        bundle.putBoolean(BACKUP_TYPE, z);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Read before super.onCreate so the flag is already set for anything that branches on it;
        // the fragment must carry arguments, which both factories supply.
        this.mIsVideoBackup = getArguments().getBoolean(BACKUP_TYPE, false);
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.local_file_bucket_fragment, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        int i = getArguments().getInt("adapter_mode");
        // The adapter exists only from here on, so load results handled in handleLoadResult rely
        // on the view having been created first.
        this.mAdapter = this.mIsVideoBackup ? new VideoBucketAdapter(getContext(), i) : new BucketAdapter(getContext(), i);
        GridViewEx gridViewEx = (GridViewEx) view.findViewById(R.id.bucket_grid);
        gridViewEx.setAdapter(this.mAdapter);
        gridViewEx.setOnItemClickListener(this);
        // mEmptyView comes from the base fragment; the grid shows it whenever the adapter has no
        // rows.
        gridViewEx.setEmptyView(this.mEmptyView);
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.hasClickItemEvent = true;
        // Any non-zero mode is treated as selection mode here, while initSelectedItem reacts only
        // to mode 1.
        int choiceMode = this.mAdapter.getChoiceMode();
        Cursor cursor = (Cursor) this.mAdapter.getItem(i);
        String string = cursor.getString(cursor.getColumnIndex("BUCKET_ID"));
        String string2 = cursor.getString(cursor.getColumnIndex("NAME"));
        if (choiceMode != 0) {
            if (this.mAdapter.isSelected(i)) {
                this.mAdapter.removeSelectedPosition(i);
            } else {
                // Example: a row with _count 12, NAME "Camera" and four cover paths becomes
                // BucketItem(12, "Camera", bucketId, paths), stored under position i; note the
                // order is count, name, id, covers.
                int i2 = cursor.getInt(cursor.getColumnIndex("_count"));
                List<String> arrayList = new ArrayList<>();
                arrayList.add(cursor.getString(cursor.getColumnIndex("COVER_PHOTO_PATH_0")));
                arrayList.add(cursor.getString(cursor.getColumnIndex("COVER_PHOTO_PATH_1")));
                arrayList.add(cursor.getString(cursor.getColumnIndex("COVER_PHOTO_PATH_2")));
                arrayList.add(cursor.getString(cursor.getColumnIndex("COVER_PHOTO_PATH_3")));
                this.mAdapter.addSelectedPosition(i, new BucketItem(i2, string2, string, arrayList));
            }
            // Redraws the grid so the toggled cell shows its new selection state.
            this.mAdapter.notifyDataSetChanged();
            IOnBucketSelectListener iOnBucketSelectListener = this.mOnBucketSelectListener;
            if (iOnBucketSelectListener != null) {
                // Reports the total number now selected, not the change.
                iOnBucketSelectListener.onSelect(getSelectedItems().size());
            }
        } else if (this.mOnBucketClickListener != null) {
            // Mode 0 never alters selection; it only forwards the bucket id, then the name.
            this.mOnBucketClickListener.onClick(string, string2);
        }
    }

    public void setOnBucketClickListener(IOnBucketClickListener iOnBucketClickListener) {
        this.mOnBucketClickListener = iOnBucketClickListener;
    }

    public void setOnBucketSelectListener(IOnBucketSelectListener iOnBucketSelectListener) {
        this.mOnBucketSelectListener = iOnBucketSelectListener;
    }

    public SparseArray<BucketItem> getSelectedItems() {
        return this.mAdapter.getSelectedItems();
    }

    // In multi-choice mode, clears the selection on load until the user has clicked an item
    final void initSelectedItem(Cursor cursor) {
        // Modes other than 1 keep whatever selection the adapter already holds.
        if (this.mAdapter.getChoiceMode() != 1) {
            return;
        }
        if (!this.hasClickItemEvent && cursor != null && cursor.getCount() != 0) {
            this.mAdapter.clearSelectItem();
            this.mAdapter.notifyDataSetChanged();
            IOnBucketSelectListener iOnBucketSelectListener = this.mOnBucketSelectListener;
            if (iOnBucketSelectListener != null) {
                iOnBucketSelectListener.onSelect(getSelectedItems().size());
            }
        }
    }

    private boolean isParentPath(String str, String str2) {
        if (!str.endsWith(FileUtils2.SEPARATOR)) {
            str = str + FileUtils2.SEPARATOR;
        }
        return str2.startsWith(str);
    }

    /**
     * The null check covers calls made before onViewCreated has built the adapter.
     */
    public void clearSelectItem() {
        BucketAdapter bucketAdapter = this.mAdapter;
        if (bucketAdapter != null) {
            bucketAdapter.clearSelectItem();
        }
    }
}
