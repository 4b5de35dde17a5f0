/*
 * Turns a MediaStore image row into a holder of the file's path, with the shared instance acting
 * as the factory that creates new holders.
 */
package com.baidu.netdisk.preview.image;

import android.database.Cursor;
import android.provider.MediaStore;

import com.baidu.netdisk.db.cursor.ICursorCreator;

import java.io.File;

public class PhotoFileWrapper implements ICursorCreator{

    public static final String TAG = "PhotoFileWrapper";

    /**
     * Used for its createFormCursor; its own path and name stay null.
     */
    public static final PhotoFileWrapper instance = new PhotoFileWrapper();

    public String path;

    public String name;

    public PhotoFileWrapper(){
    }

    @Override
    public PhotoFileWrapper createFormCursor(Cursor cursor) {
        PhotoFileWrapper wrapper = new PhotoFileWrapper();
        // The cursor must include the DATA column; name is not filled here.
        wrapper.path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        return wrapper;
    }


    public File getFile() {
        // Needs a non-null path, as set by createFormCursor.
        return new File(path);
    }
}
