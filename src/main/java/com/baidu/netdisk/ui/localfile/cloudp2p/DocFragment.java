/*
 * Lists local documents found by a FileTypeCursorLoader with a default FileTypeFilter and lets the
 * user toggle rows for selection. onViewCreated creates the DocAdapter and the list. initLoader's
 * callbacks swap each loaded MatrixCursor into that adapter and clear any selection. Item clicks
 * flip a row's marker, mirror it into the adapter's selected positions, and report the selected
 * and total counts to the base fragment's mSelectChangeListener.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.database.MatrixCursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.localfile.basecursorloader.FileTypeCursorLoader;
import com.baidu.netdisk.localfile.filter.FileTypeFilter;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseFragment;

public class DocFragment extends LocalFileBaseFragment implements AdapterView.OnItemClickListener {
    public static final String TAG = "DocFragment";

    @Override
    public void initLoader(int i, Bundle bundle) {
        // Unlike BucketFragment, the caller's bundle is passed on, though onCreateLoader does not
        // read it.
        getLoaderManager().initLoader(i, bundle, new LoaderManager.LoaderCallbacks<MatrixCursor>() {

            @Override
            public void onLoaderReset(Loader<MatrixCursor> loader) {
            }

            @Override // androidx.loader.app.LoaderManager.LoaderCallbacks
            public Loader<MatrixCursor> onCreateLoader(int i2, Bundle bundle2) {
                return new FileTypeCursorLoader(DocFragment.this.getContext(), new FileTypeFilter());
            }

            @Override
            public void onLoadFinished(Loader<MatrixCursor> loader, MatrixCursor matrixCursor) {
                handleLoadResult(loader, matrixCursor);
            }

            public void handleLoadResult(Loader<MatrixCursor> loader, MatrixCursor matrixCursor) {
                if (matrixCursor == null || matrixCursor.getCount() == 0) {
                    DocFragment.this.showEmptyView();
                }
                if (matrixCursor != null) {
                    DocFragment.this.mAdapter.swapCursor(matrixCursor);
                    // Every load, including a reload, drops the previous selection, since
                    // positions in the new cursor can refer to different files.
                    DocFragment.this.selectAll(false);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.local_file_doc_fragment, null);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // mAdapter is inherited from the base fragment and must exist before any load finishes.
        this.mAdapter = new DocAdapter(getContext());
        ListView listView = (ListView) view.findViewById(R.id.doc_list);
        listView.setAdapter(this.mAdapter);
        listView.setOnItemClickListener(this);
        listView.setEmptyView(this.mEmptyView);
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        View findViewById = view.findViewById(R.id.selection_frag_view);
        // The toggle is driven by the view's own selected flag, which bindView keeps in step with
        // the adapter's selection.
        boolean z = !findViewById.isSelected();
        findViewById.setSelected(z);
        if (z) {
            this.mAdapter.addSelectedPosition(i);
        } else {
            this.mAdapter.removeSelectedPosition(i);
        }
        if (this.mSelectChangeListener != null) {
            // Example: selecting a third row in a list of 10 reports (3, 10).
            this.mSelectChangeListener.onSelectedCountChanged(this.mAdapter.getSelectedFilesCount(), this.mAdapter.getCount());
        }
    }
}
