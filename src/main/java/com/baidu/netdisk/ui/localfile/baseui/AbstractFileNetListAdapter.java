/*
 * Cursor-backed list adapter that shows cloud file rows as plain, non-checkable items. Each row is
 * read by the column positions listed in Query. bindView swaps in localized labels for two special
 * server paths and picks a folder or file-type icon. It then fills a NoCheckableItemView made by
 * newView.
 */
package com.baidu.netdisk.ui.localfile.baseui;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.kernel.BaseApplication;

public class AbstractFileNetListAdapter extends CursorAdapter {
    /**
     * Kept so bindView can load localized label strings from resources.
     */
    public Context mContext;

    /* Column indexes into PROJECTION */
    public interface Query {
        public static final int FID_INDEX = 6;
        public static final int FILE_NAME_INDEX = 3;
        public static final int FILE_PROPERTY_INDEX = 5;
        public static final int IS_DIR_INDEX = 1;
        public static final int IS_SHARED_ROOT_INDEX = 4;
        public static final int SERVER_PATH_INDEX = 2;
        /**
         * Column order must match the *_INDEX constants above, because bindView reads columns by
         * these fixed numbers.
         */
        public static final String[] PROJECTION = {"_id", "isdir", "server_path", "file_name", "is_my_shared_root_directory", "file_property", "fid"};
    }

    public AbstractFileNetListAdapter(Context context) {
        // Starts with no cursor and no auto-requery flags, so rows appear only once the owner
        // supplies a cursor.
        super(context, null, false);
        this.mContext = context;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are list positions, not the cursor's _id column, so ids change when rows move.
        return position;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        int dirType;
        String fileName = cursor.getString(3);
        // For example, a path of "/apps/album/" matches the second branch case-insensitively and
        // shows the album label instead of the stored name.
        String serverPath = CloudFileHelper.getSuffixAfterColon(cursor.getString(2), fileName);
        if ("/apps".equals(serverPath) || serverPath.equalsIgnoreCase("/apps" + com.baidu.netdisk.utils.PathUtils.FileUtils2.SEPARATOR)) {
            fileName = this.mContext.getResources().getString(R.string.my_app_data);
        } else if ("/apps/album".equals(serverPath) || serverPath.equalsIgnoreCase("/apps/album" + com.baidu.netdisk.utils.PathUtils.FileUtils2.SEPARATOR)) {
            fileName = this.mContext.getResources().getString(R.string.baidu_album);
        }
        boolean isDir = CloudFileContract.isDirectory(cursor.getInt(1));
        NoCheckableItemView itemView = (NoCheckableItemView) view;
        int toSharedRoot = cursor.getColumnIndex("is_my_shared_root_directory");
        // Columns 4 and 5 are read only if the cursor has the named column, so a narrower
        // projection falls back to not shared and category 0.
        boolean isSharedRoot = toSharedRoot > -1 && cursor.getInt(4) == 1;
        int cloudFileProperty = cursor.getColumnIndex("file_property");
        if (cloudFileProperty > -1) {
            dirType = CloudFileContract.getCategoryFromFlags(cursor.getInt(5));
        } else {
            dirType = 0;
        }
        // A shared root gets the share-folder icon. Every other directory gets the plain folder
        // icon whatever its category. Files take their icon from FileType by name.
        int resId = isDir ? isSharedRoot ? R.drawable.fitype_icon_tsbg_sharefolder : dirType == 2 ? R.drawable.fitype_icon_tsbg_folder : dirType == 3 ? R.drawable.fitype_icon_tsbg_folder : dirType == 1 ? R.drawable.fitype_icon_tsbg_folder : R.drawable.fitype_icon_tsbg_folder : FileType.getListDrawableId(fileName, isDir);
        itemView.getIcon().setImageResource(resId);
        itemView.getTextViewFileName().setText(fileName);
        itemView.getIndicator().setVisibility(View.GONE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Item views are built with the application instance, not the context passed in.
        return new NoCheckableItemView(BaseApplication.getInstance());
    }
}
