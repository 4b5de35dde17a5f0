/*
 * Pager adapter for document-type tabs, each page a list fragment taken from the supplied list.
 * When a page is requested, getItem hands that fragment two cursors, one for all files and one for
 * files not yet uploaded. Page 0 gets the original cursors, and every other page gets a filtered
 * copy holding only rows whose file name DocumentTypes matches for that page. Page titles also
 * come from DocumentTypes by position.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.database.Cursor;
import android.database.MatrixCursor;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.baidu.netdisk.localfile.LocalFileColumns;

import java.util.List;

/**
 * Document类型选择分页Adapter
 */
public class DocumentPagerAdapter extends FragmentPagerAdapter {

    /**
     * The list index is also the document type number passed to DocumentTypes.
     */
    public List<UploadFileDocumentListFragment> mFragmentList;
    public Cursor mAllCursor;
    public Cursor mUnUploadCursor;

    public DocumentPagerAdapter(FragmentManager fm, List<UploadFileDocumentListFragment> fragments,
                                Cursor allCursor, Cursor unUploadCursor) {
        super(fm);
        mFragmentList = fragments;
        this.mAllCursor = allCursor;
        this.mUnUploadCursor = unUploadCursor;
    }

    @Override
    public UploadFileDocumentListFragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for the position, so
        // the cursors are injected at that point.
        return prepareFragment(position);
    }

    private UploadFileDocumentListFragment prepareFragment(int position) {
        UploadFileDocumentListFragment fragment = mFragmentList.get(position);
        fragment.mAllCursor = getCursor(mAllCursor, position);
        fragment.mUnUploadCursor = getCursor(mUnUploadCursor, position);
        return fragment;
    }

    /**
     * type is the page position; 0 returns the cursor unchanged as the full list.
     */
    public Cursor getCursor(Cursor cursor, int type) {
        if (type == 0) {
            return cursor;
        }

        // addRow values are positional, so their order below must match this projection.
        MatrixCursor documentCursor = new MatrixCursor(LocalFileColumns.getProjection());
        if (cursor == null) {
            return null;
        }

        // A null source gives null, while an empty source gives an empty MatrixCursor.
        if (cursor.moveToFirst()) {
            // Kept rows are renumbered from 0; for example, if rows 2 and 4 of five match, they
            // get ids 0 and 1.
            int count = 0;

            do {
                String filename = cursor.getString(cursor.getColumnIndex(LocalFileColumns.getFileName()));
                String path = cursor.getString(cursor.getColumnIndex(LocalFileColumns.getFilePath()));
                int fileType = cursor.getInt(cursor.getColumnIndex(LocalFileColumns.getFileType()));
                long size = cursor.getLong(cursor.getColumnIndex(LocalFileColumns.getFileSize()));
                long lastModified = cursor.getLong(cursor.getColumnIndex(LocalFileColumns.getDateModified()));

                if (DocumentTypes.isDocumentType(type, filename)) {
                    documentCursor.addRow(new Object[]{count++, filename, path, fileType, size, lastModified});
                }

            } while (cursor.moveToNext());
        }

        // The source cursor is left past its last row.
        return documentCursor;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return DocumentTypes.getDocumentTypeName(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
