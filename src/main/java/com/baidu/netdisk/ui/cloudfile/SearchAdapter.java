/*
 * Binds rows of a cloud-file cursor into search list rows, showing each file's name and either a
 * thumbnail or a type icon. Columns are read by fixed positions (3, 9, 10, 12), so the cursor must
 * come from a query whose projection matches that order.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.utils.path.FileUtils2;

public class SearchAdapter extends CursorAdapter {
    public static final String TAG = "SearchAdapter";

    public LayoutInflater inflater;

    public SearchAdapter(Context context) {
        // Starts with no cursor and no auto-requery, so no rows appear until a cursor is supplied
        // later.
        super(context, null, false);

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false because the list attaches the row itself, while passing parent
        // still lets the layout params apply.
        return inflater.inflate(R.layout.search_list_item, parent, false);

    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView name = (TextView) view.findViewById(R.id.text1);
        ImageView icon = (ImageView) view.findViewById(R.id.image1);
        // Column 3 holds the value that isDirectory tests.
        boolean isDir = CloudFileContract.isDirectory(cursor.getInt(3));

        // 获取指定资源数据
        String fileName = cursor.getString(10);
        name.setText(fileName);
        String filePath = cursor.getString(9);
        int flags = cursor.getInt(12);
        int category = CloudFileContract.getCategoryFromFlags(flags);
        // The fallback icon comes from the name, the directory flag, the parent path joined with
        // the name, and the category decoded from the flags in column 12.
        int iconResId = CloudFileHelper.getIconResIdForPath(
                fileName, isDir, FileUtils2.joinPath(filePath, fileName), category);

        // Whether a thumbnail is tried depends only on the file name's type; the chosen icon
        // resource is passed along with the thumbnail request.
        if (FileType.isImageOrVideo(fileName)) {
            ImageLoader.getInstance().displayThumbnail(
                    filePath,
                    iconResId,
                    0,
                    0,
                    true, ThumbnailSizeType.LIST_THUMBNAIL_SIZE, icon, null);
        } else {
            ImageLoader.getInstance().displayResource(iconResId, icon);
        }
    }
}
