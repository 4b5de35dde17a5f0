/*
 * Binds rows of a cloud-file cursor to list items inflated from item_filelist. newView creates the
 * item view and bindView fills it from fixed column positions of the current row. For each row
 * bindView decides between directory and file from column 3, sets the choice mode and size text,
 * formats the modification time, derives the displayed name, and loads either a thumbnail or an
 * icon resource into the item's image view. The adapter keeps no row state of its own, so
 * everything shown comes from the cursor held by the CursorAdapter base.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.imageloader.ThumbnailSizeType;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.cloudfile.utils.CloudFileHelper;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.ui.widget.CheckableItemLayout;
import com.baidu.netdisk.utils.FormatUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Wrapper Adapter for the file list
 */
public class NetdiskFileListCursorAdapter extends CursorAdapter {
    public static final String TAG = "NetdiskFileListCursorAdapter";

    public LayoutInflater mInflater;

    public NetdiskFileListCursorAdapter(Context context) {
        // Starts with no cursor and no auto-requery, so the list stays empty until a cursor is
        // supplied to the adapter later.
        super(context, null, false);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        String sizeText;
        // Column positions are fixed: 3 is tested for a directory, 4 holds the size, 6 the
        // modification time, 9 and 10 the path parts and 12 the flags. A projection with a
        // different column order would bind wrong values.
        boolean isDir = CloudFileContract.isDirectory(cursor.getInt(3));
        // Directories get choice mode 0 and an empty size text, while files get choice mode 2 and
        // their formatted size. The cast requires the item root to be a CheckableItemLayout.
        if (isDir) {
            ((CheckableItemLayout) view).setChoiceMode(0);
            sizeText = "";
        } else {
            sizeText = FormatUtil.formatSize(cursor.getLong(4));
            ((CheckableItemLayout) view).setChoiceMode(2);
        }

        CheckableItemLayout checkableItemLayout = (CheckableItemLayout) view.findViewById(R.id.checkable_layout);
        TextView textName = (TextView) view.findViewById(R.id.text1);
        TextView filesize = (TextView) view.findViewById(R.id.filesize);
        TextView serverMtime = (TextView) view.findViewById(R.id.server_mtime);
        ImageView icon = (ImageView) view.findViewById(R.id.image1);
        ImageButton imagebtn = (ImageButton) view.findViewById(android.R.id.button1);

        // The item button is hidden on every bind, so a recycled view never shows it.
        imagebtn.setVisibility(View.GONE);
        filesize.setText(sizeText);

        // 设置修改时间
        long longTime = cursor.getLong(6);
        // The stored time is in seconds and Date takes milliseconds, hence the multiplication: for
        // example, 60 becomes 60000 ms, one minute after the epoch. The pattern puts two spaces
        // between the date and the time.
        String strTime = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss", Locale.getDefault())
                .format(new Date(longTime * 1000));
        serverMtime.setText(strTime);

        String serverFileName = cursor.getString(10);
        // The path is built from column 9 and the server file name. getName then runs the same
        // suffix helper again on this result before it chooses the display name.
        String path = CloudFileHelper.getSuffixAfterColon(cursor.getString(9),
                serverFileName);
        textName.setText(getName(path, serverFileName));

        int categoryFromFlags = CloudFileContract.getCategoryFromFlags(cursor
                .getInt(12));
        // The icon resource depends on the name, the directory flag, the path and the category
        // decoded from the flags column, and both branches below use it.
        int iconResId = CloudFileHelper.getIconResIdForPath(serverFileName, isDir, path, categoryFromFlags);
        // Image and video names get a list-sized thumbnail loaded by path, with the icon resource
        // passed along. All other files and directories show only the icon resource.
        if (FileType.isImageOrVideo(serverFileName)) {
            ImageLoader.getInstance().displayThumbnail(path,
                    iconResId,
                    0,
                    0,
                    true,
                    ThumbnailSizeType.LIST_THUMBNAIL_SIZE, // 图像尺寸的大小
                    icon, // 显示图标的目标view控件
                    null);
        } else {
            // 显示本地图标资源
            ImageLoader.getInstance().displayResource(iconResId,
                    icon); // 显示图标的目标view控件
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // attachToRoot is false so that the list, not the inflater, adds the item. The layout root
        // must be a CheckableItemLayout for the casts in bindView.
        return mInflater.inflate(R.layout.item_filelist, parent, false);
    }

    /**
     * 获取文件名
     *
     * @param path           文件路径
     * @param serverFileName 文件名
     * @return 文件名字符串
     */
    private String getName(String path, String serverFileName) {
        // Applies the suffix helper to a path that was already derived, then lets the display-name
        // helper pick the shown text, with the server file name as its second argument.
        String suffix = CloudFileHelper.getSuffixAfterColon(path, serverFileName);
        return CloudFileHelper.getAppDisplayName(suffix, serverFileName);
    }
}
