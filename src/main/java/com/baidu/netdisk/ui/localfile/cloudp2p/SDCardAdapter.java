/*
 * Shows one row per file or folder from a cursor with FILE_NAME, FILE_PATH and IS_DIR columns, and
 * limits selection to files. The constructor captures the default and second storage roots as
 * absolute paths so those rows get a storage icon; image files get thumbnails through ImageLoader
 * and other rows a type icon. A FileTypeCount handed in through setFileTypeCount after each load
 * drives both getSelectableCount and which positions addSelectedPosition passes on. Until one is
 * set, nothing is selected and the selectable count is 0.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.localfile.model.FileTypeCount;
import com.baidu.netdisk.ui.localfile.baseui.LocalFileBaseCursorAdapter;
import com.baidu.netdisk.utils.storage.StorageHelper;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

import java.io.File;

public class SDCardAdapter extends LocalFileBaseCursorAdapter {
    public static Interceptable $ic;
    public static final String TAG = "SDCardAdapter";
    public transient FieldHolder $fh;
    /**
     * Null until a load finishes; fileCount is the selectable total, and fileType is compared as
     * the number of leading directory rows.
     */
    public FileTypeCount mFileTypeCount;
    public String DEFAULT_STORAGE_FILE_PATH;
    public String SECOND_STORAGE_FILE_PATH;

    public SDCardAdapter(Context context) {
        super(context);
        StorageHelper singleton = StorageHelper.getInstance(context);
        String defaultStoragePath = singleton.getDefaultStoragePath();
        // Null when the helper has no such path; otherwise made absolute so bindView can match
        // FILE_PATH by string equality.
        this.DEFAULT_STORAGE_FILE_PATH = defaultStoragePath == null ? null : new File(defaultStoragePath).getAbsolutePath();
        String secondStoragePath = singleton.getSecondStoragePath();
        this.SECOND_STORAGE_FILE_PATH = secondStoragePath != null ? new File(secondStoragePath).getAbsolutePath() : null;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(1048577, this, view, context, cursor) == null) {
            int position = cursor.getPosition();
            View selectionView = view.findViewById(R.id.selection_frag_view);
            // Directories hide the selection marker, while files show it with the base class's
            // selected state, so a recycled view does not keep another row's marker state.
            boolean isDir = isDir(position);
            if (isDir) {
                selectionView.setVisibility(View.GONE);
            } else {
                selectionView.setVisibility(View.VISIBLE);
                selectionView.setSelected(isSelected(position));
            }
            String fileName = cursor.getString(cursor.getColumnIndex("FILE_NAME"));
            ((TextView) view.findViewById(R.id.file_name_text)).setText(fileName);
            String filePath = cursor.getString(cursor.getColumnIndex("FILE_PATH"));
            ImageView imageView = (ImageView) view.findViewById(R.id.file_icon);
            // Storage root rows return early with the storage icon and skip the type lookup; a
            // null root never matches because equals(null) is false.
            if (filePath.equals(this.DEFAULT_STORAGE_FILE_PATH) || filePath.equals(this.SECOND_STORAGE_FILE_PATH)) {
                int iconId = R.drawable.icon_list_sdcard;
                ImageLoader.getInstance().displayIcon(iconId, imageView);
                return;
            }
            // The type drawable serves as the placeholder while an image thumbnail loads and as
            // the only icon for other files.
            int listDrawableId = FileType.getListDrawableId(fileName, isDir);
            if (FileType.isImage(fileName)) {
                ImageLoader.getInstance().displayImage(filePath, imageView, listDrawableId, null);
            } else {
                ImageLoader.getInstance().displayIcon(listDrawableId, imageView);
            }
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLLL = interceptable.invokeLLL(1048581, this, context, cursor, viewGroup);
            if (invokeLLL != null) {
                return (View) invokeLLL.objValue;
            }
        }
        return LayoutInflater.from(context).inflate(R.layout.local_file_sdcard_item, null);
    }

    @Override
    public FileItem getSelectedFile(int i) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeI = interceptable.invokeI(1048579, this, i)) != null) {
            return (FileItem) invokeI.objValue;
        }
        // The item is used as a Cursor positioned at row i; each call builds a new FileItem from
        // its path.
        Cursor cursor = (Cursor) getItem(i);
        return new FileItem(cursor.getString(cursor.getColumnIndex("FILE_PATH")));
    }

    public boolean isDir(int i) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeI = interceptable.invokeI(1048580, this, i)) != null) {
            return invokeI.booleanValue;
        }
        Cursor cursor = (Cursor) getItem(i);
        // Only the value 1 marks a directory; any other value counts as a file.
        return cursor.getInt(cursor.getColumnIndex("IS_DIR")) == 1;
    }

    /**
     * Called by the loader callback right after the new cursor is swapped in, so the counts match
     * the rows shown.
     */
    public void setFileTypeCount(FileTypeCount fileTypeCount) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048582, this, fileTypeCount) == null) {
            this.mFileTypeCount = fileTypeCount;
        }
    }

    @Override
    public int getSelectableCount() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048578, this)) != null) {
            return invokeV.intValue;
        }
        // Before counts arrive there is nothing to select.
        if (this.mFileTypeCount == null) {
            return 0;
        }
        return this.mFileTypeCount.fileCount;
    }

    @Override
    public void addSelectedPosition(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(1048576, this, i) == null) {
            // Selections are ignored until counts arrive. With 3 folders, positions 0 to 2 are
            // rejected and positions from 3 on reach the base class.
            if (this.mFileTypeCount == null) {
                return;
            }
            // Directories are listed first and cannot be selected (FileCursorLoader counts them first)
            if (i + 1 <= this.mFileTypeCount.fileType) {
                // i + 1 <= fileType is the same test as i < fileType.
                return;
            }
            // Only file positions reach the base selection, so directory rows never add to
            // getSelectedFilesCount through this path.
            super.addSelectedPosition(i);
        }
    }
}
