/*
 * Builds a date-sectioned image cursor from two queries. The base CursorLoader query returns _id
 * and _data rows for the given uri. A second MediaStore images query reuses the stored selection,
 * args and sort order and returns one row per day. createCursor then wraps both in a
 * LocalDateSectionCursor. On API 28 and lower the per-day rows are passed as queried; on newer
 * versions each is rewritten into a MatrixCursor of year, month, day, date and count values
 * derived from datetaken. If either query throws SecurityException or returns null, the method
 * returns null.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.loader.content.CursorLoader;

import com.baidu.netdisk.localfile.MediaProjections;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.text.SimpleDateFormat;

public class LocalTimelineCursorLoader extends CursorLoader {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public String mSelection;
    public String mSortOrder;
    public String[] mSelectionArgs;

    public LocalTimelineCursorLoader(Context context, Uri uri, String selection, String[] selectionArgs, String sortOrder) {
        // The projection is fixed to _id and _data, whatever the caller needs.
        super(context, uri, new String[]{"_id", "_data"}, selection, selectionArgs, sortOrder);
        this.mSelection = selection;
        this.mSortOrder = sortOrder;
        this.mSelectionArgs = selectionArgs;
    }

    /**
     * Sections are built here, before the cursor is returned from loadInBackground.
     */
    public Cursor createCursor(Cursor cursor, Cursor cursor2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null intercept result replaces the whole method body.
            InterceptResult invokeLL = interceptable.invokeLL(1048576, this, cursor, cursor2);
            if (invokeLL != null) {
                return (Cursor) invokeLL.objValue;
            }
        }
        LocalDateSectionCursor localDateSectionCursor = new LocalDateSectionCursor(getContext(), cursor, cursor2);
        localDateSectionCursor.buildSections(false);
        return localDateSectionCursor;
    }

    @Override
    public Cursor loadInBackground() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(1048577, this);
            if (invokeV != null) {
                return (Cursor) invokeV.objValue;
            }
        }
        Cursor cursor = null;
        MatrixCursor matrixCursor = null;
        Cursor loadInBackground = null;
        Cursor cursor2;
        try {
            loadInBackground = super.loadInBackground();
        } catch (SecurityException e) {
        }
        // An empty selection becomes the always-true "0=0", so the group-by suffix below still
        // follows a condition.
        String selection = TextUtils.isEmpty(this.mSelection) ? "0=0" : this.mSelection;
        // The selection is wrapped in parentheses by the provider, so closing it here appends a per-day GROUP BY
        String groupedSelection = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P ? selection + ") group by (date" : selection + " ) group by (strftime('%Y-%m-%d', datetaken / 1000, 'unixepoch', 'localtime')";
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                cursor2 = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaProjections.PROJECTION_LEGACY, groupedSelection, this.mSelectionArgs, this.mSortOrder);
                matrixCursor = null;
            } else {
                cursor2 = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaProjections.PROJECTION_GROUPED, groupedSelection, this.mSelectionArgs, this.mSortOrder);
                // Values in each added row must follow the column order of MATRIX_COLUMNS.
                matrixCursor = new MatrixCursor(MediaProjections.MATRIX_COLUMNS);
                if (cursor2 != null) {
                    while (cursor2.moveToNext()) {
                        // Each formatter uses the default time zone, matching the 'localtime'
                        // grouping above.
                        long dateTaken = cursor2.getLong(cursor2.getColumnIndex("datetaken"));
                        matrixCursor.addRow(new Object[]{new SimpleDateFormat("yyyy").format(Long.valueOf(dateTaken)), new SimpleDateFormat("MM").format(Long.valueOf(dateTaken)), new SimpleDateFormat("dd").format(Long.valueOf(dateTaken)), new SimpleDateFormat("yyyy-MM-dd").format(Long.valueOf(dateTaken)), Integer.valueOf(cursor2.getInt(cursor2.getColumnIndex("_count")))});
                    }
                }
            }
        } catch (SecurityException e2) {
            cursor2 = null;
        }
        if (loadInBackground != null && cursor2 != null) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                cursor = createCursor(loadInBackground, cursor2);
            } else {
                cursor = createCursor(loadInBackground, matrixCursor);
            }
        } else if (loadInBackground != null) {
            // Without per-day rows, the item cursor is closed and null is returned.
            loadInBackground.close();
        } else {
            // Reached only when the item cursor is null, so null is returned.
            cursor = loadInBackground;
        }
        if (cursor2 != null) {
            cursor2.close();
        }
        return cursor;
    }
}
