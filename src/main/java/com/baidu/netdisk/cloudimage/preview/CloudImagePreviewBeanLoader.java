/*
 * Provides a delayed-load image preview loader over cloud files, and the way it wraps cursors
 * depends on whether the set contains local files. create passes the start value and file list to
 * the base loader and records hasLocalFile. wrapCursor later reads that flag to choose the factory
 * that turns each cursor row into a CloudFile.
 */
package com.baidu.netdisk.cloudimage.preview;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileCursor;
import com.baidu.netdisk.cloudimage.CloudImageFileWrapper;
import com.baidu.netdisk.cloudimage.HybridAlbumFileWrapper;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.preview.image.BaseDelayLoadImagePreviewBeanLoader;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.util.ArrayList;

public class CloudImagePreviewBeanLoader extends BaseDelayLoadImagePreviewBeanLoader {
    public static Interceptable $ic;
    public static final String TAG = "CloudImagePreviewBeanLoader";
    public transient FieldHolder $fh;
    /**
     * Set once by the constructor; when true, rows are built with the hybrid album factory instead
     * of the cloud image factory.
     */
    public boolean hasLocalFile = false;

    @Override
    public CreatorCursorWrapper<CloudFile> wrapCursor(Cursor cursor) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048576, this, cursor)) != null) {
            return (CreatorCursorWrapper<CloudFile>) invokeL.objValue;
        }

        // The flag is read on every call, so both cursor types share the same CloudFileCursor
        // wrapper and differ only in the row factory.
        if (hasLocalFile) {
            return new CloudFileCursor<>(cursor,HybridAlbumFileWrapper.FACTORY);
        }
        return new CloudFileCursor<>(cursor, CloudImageFileWrapper.FACTORY);
    }

    /**
     * Private, so instances are made through create, where the interceptor can supply its own
     * result instead.
     */
    private CloudImagePreviewBeanLoader(int start, ArrayList<CloudFile> files, boolean hasLocalFile) {
        super(start, files);
        this.hasLocalFile = hasLocalFile;
    }

    public static CloudImagePreviewBeanLoader create(int start, ArrayList<CloudFile> files, boolean hasLocalFile){
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        if(interceptable!= null
                && (invokeCommon = interceptable.invokeCommon(65537, null, new Object[]{start, files, hasLocalFile}))!= null)
        {
            return (CloudImagePreviewBeanLoader) invokeCommon.objValue;
        }

        return new CloudImagePreviewBeanLoader(start,files, hasLocalFile);
    }
}
