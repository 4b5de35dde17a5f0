/*
 * Supplies an image preview list either from a list of files given at creation or from a database
 * cursor that is queried on a background thread. init checks canLoadMore, which is true while no
 * cursor is set, and if so copies the given files into list. Once applyParams's job hands a cursor
 * to setCursor, init defers to the superclass and loadItem reads one row at a time. The cursor
 * field is guarded by the instance lock and list by its own lock, so closing and reading the
 * cursor stay ordered.
 */
package com.baidu.netdisk.preview.image;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudimage.LocalAlbumFileWrapper;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.statistics.ThreadJob;

import java.util.ArrayList;

public class AlbumImageLoader extends FileImagePreviewBeanLoader {
    /**
     * Stays null until setCursor runs; while null, canLoadMore is true and getCount reports 0.
     */
    public CreatorCursorWrapper<CloudFile> cursor = null;
    /**
     * loadFiles reads this without a null check, so init with no cursor needs a non-null list.
     */
    public ArrayList<CloudFile> files;
    private AlbumImageLoader(int start,ArrayList<CloudFile> files){
        super(start);
        this.files = files;
    }

    private CreatorCursorWrapper<CloudFile> wrapCursor(Cursor cursor) {
        // Each row becomes a CloudFile through LocalAlbumFileWrapper.FACTORY.
        return new CreatorCursorWrapper<CloudFile>(cursor, LocalAlbumFileWrapper.FACTORY);
    }

    @Override
    public synchronized void destroy() {
        if (cursor != null) {
            cursor.close();
        }
        // The flag is set under the same lock as setCursor, so a cursor arriving after destroy
        // sees it and is closed there.
        mIsDestroyed = true;
    }

    @Override
    public synchronized int getCount() {
        return cursor != null ? cursor.getCount() : 0;
    }

    @Override
    public int loadItem(int pos, int loaded, boolean front) {
        CloudFile file = null;
        synchronized (this) {
            // The row is read under the lock so destroy or setCursor cannot close the cursor
            // between the isClosed check and createItem; a position past the end gives no item and
            // loaded comes back unchanged.
            if (cursor != null && !cursor.isClosed() && cursor.moveToPosition(pos)) {
                file = cursor.createItem();
            }
        }
        if (file != null) {
            ImageBean bean = loaderState.createFromLocalUrl(file);
            // Only non-directory images are added and counted: with loaded at 3, an image row
            // returns 4, a folder row returns 3.
            if (file.isImage() && !file.isDir()) {
                synchronized (list) {
                    // front puts the bean at index 0, ahead of beans already in list.
                    if (front) {
                        list.add(0, bean);
                    } else {
                        list.add(bean);
                    }
                    loaded += 1;
                }
            }
        }
        return loaded;
    }

    @Override
    public void applyParams(final PreviewBeanLoaderParams params) {
        if (mIsDestroyed) {
            return;
        }
        // The query runs on a new thread; a null cursor leaves state unchanged, and setCursor
        // checks mIsDestroyed again because destroy may run meanwhile.
        new ThreadJob("LoadInBackgroundRunnable") {
            @Override
            public void performExecute() throws Exception {
                Cursor cursor = AlbumImageLoader.this.queryCursor(params);
                if (cursor != null) {
                    AlbumImageLoader.this.setCursor(wrapCursor(cursor));
                }
            }
        }.start();
    }

    @Override
    public boolean canLoadMore() {
        return cursor == null;
    }

    public void setCursor(CreatorCursorWrapper<CloudFile> cursor) {
        synchronized (this) {
            if (this.cursor != null) {
                // The old cursor is closed before being replaced so it is not left open.
                this.cursor.close();
            }
            this.cursor = cursor;
            // If destroy ran while the query was in flight, the new cursor is closed at once and
            // clearPlaceholders is skipped.
            if (mIsDestroyed && this.cursor != null) {
                this.cursor.close();
                return;
            }
        }
        clearPlaceholders();
    }


    @Override
    public int init() {
        if (canLoadMore()){
           return loadFiles();
        }else {
           return super.init();
        }
    }

    // Without a cursor, fills the list from the files passed in at creation.
    private int loadFiles() {
        if (files.size() == 0){
            return 0;
        }
        for (int i = 0;i<files.size();i++){
            // Every file is added, without the image and directory filter that loadItem applies.
            list.add(loaderState.createFromLocalUrl(files.get(i)));
        }
        isInited = true;
        // For example, startPosition 5 and positionOffset 2 return 3; an empty files list returns
        // 0 and leaves isInited unset.
        return startPosition - positionOffset;
    }

    public static AlbumImageLoader create(int start,ArrayList<CloudFile> files) {
        return new AlbumImageLoader(start,files);
    }

    @Override
    public boolean isCursorAvailable() {
        // Reports false even after a cursor has been set.
        return false;
    }
}
