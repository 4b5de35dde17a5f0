/*
 * Binds image rows from a media cursor whose _data column holds each file path, loading thumbnails
 * through ImageLoader and showing a GIF badge by file type. A row's selected look comes from the
 * base class's selected positions, plus a one-time preselection of paths from a previously
 * selected list. Checkbox taps, row taps and long presses go to a single OnClickListener with the
 * position captured at bind time. It also turns a selected position into a MediaFileItem and
 * computes the square rect of a grid cell for a given column layout.
 */
package com.baidu.netdisk.ui.localfile.upload;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.netdisk.base.imageloader.ImageLoader;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.filesystem.R;
import com.baidu.netdisk.localfile.model.FileItem;
import com.baidu.netdisk.localfile.model.MediaFileItem;
import com.baidu.netdisk.ui.localfile.baseui.UploadFileBaseCursorAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * 图片界面的Adapter
 */
public class UploadFileImageAdapter extends UploadFileBaseCursorAdapter {

    public static final String TAG = "UploadFileImageAdapter";
    
    /**
     * Paths from an earlier selection to preselect; replace it through setLastSelectList so the
     * set of applied paths is reset.
     */
    public ArrayList<FileItem> lastTimeSelectList = null;
    /**
     * Paths already preselected from lastTimeSelectList; HashSet.add returning false for a repeat
     * path is what keeps a rebind from reselecting a file the user has since cleared.
     */
    private final HashSet<String> mAppliedLastSelectPaths = new HashSet<String>();

    public UploadFileImageAdapter(final Context context) {
        super(context);
    }
    

    /**
     * May be null; each handler checks it before forwarding.
     */
    public OnClickListener mOnClickListener;

    public void setOnClickListenert(OnClickListener onClick) {
        mOnClickListener = onClick;
    }
    
    @Override
    public void bindView(final View view, final Context context, final Cursor cursor) {
        final int position = cursor.getPosition();
        //选中状态
        View forgroundView = view.findViewById(R.id.forgound);
        boolean selectedState = isSelected(position);
        // The first bind of each file in the previous selection adds its position, so it starts
        // selected; later binds keep the user's choice.
        if(isInLastSelectList(cursor) && mAppliedLastSelectPaths.add(cursor.getString(cursor.getColumnIndex("_data")))) {
            selectedState = true;
            addSelectedPosition(position);
        }
        forgroundView.setSelected(selectedState);

        View checkBox = view.findViewById(R.id.imageview_checkbox);
        View checkBoxLayout = view.findViewById(R.id.imageview_checkbox_layout);
        checkBox.setSelected(selectedState);
        // Replacing the listener on each bind keeps a recycled view from reporting the position it
        // showed before.
        checkBoxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.selectImg(view, position);
                }
            }
        });

        //view的标记
        view.setTag(Integer.valueOf(position));
        
        String fileUrl = cursor.getString(cursor.getColumnIndex("_data"));
        final ImageView thumbnailView = (ImageView) view.findViewById(R.id.thumbnail);
        ImageLoader.getInstance().displayImage(fileUrl,
                thumbnailView, R.drawable.icon_list_large_image_no_shadow, null);
        
        view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnClickListener != null) {
                        mOnClickListener.viewPic(thumbnailView, position);
                    }
                }
            });
        
        view.setOnLongClickListener(new View.OnLongClickListener() {
            
            @Override
            public boolean onLongClick(View v) {
                if(mOnClickListener != null) {
                    mOnClickListener.onItemLongClick(position);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
       
        //gif标志
        View gifIcon = view.findViewById(R.id.gif_icon);
        if (FileType.isGif(fileUrl)) {
            gifIcon.setVisibility(View.VISIBLE);
        } else {
            gifIcon.setVisibility(View.GONE);
        }
    }


    @Override
    public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.upload_file_image_item, null);
    }

    @Override
    public FileItem getSelectedFile(int position) {
        final Cursor cursor = (Cursor) getItem(position);
        final String filePath = cursor.getString(cursor
                .getColumnIndex("_data"));

        // A row without a path, or whose file no longer exists, yields null instead of an item, so
        // callers must handle null.
        if (filePath == null) {
            return null;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        MediaFileItem fileItem = new MediaFileItem(file);
        final int icon = FileType.getListDrawableId(fileItem.getFileName());
        fileItem.setIcon(Integer.valueOf(icon));

        return fileItem;
    }

    public Rect getEdgeItemViewRect(int itemPosition/*当前位置*/,
                                       Rect anchorContentRect/*锚点view content绘制区域*/,
                                       boolean isTop/* true-条目显示在上方；false-条目显示在下方*/,
                                       int columnWidth/*列宽*/,
                                       int itemSize/*条目边长width=height*/,
                                       int columnCount/*列数*/) {
        // Worked example: position 7 with 4 columns gives column 3; with columnWidth 100 and
        // itemSize 80, space is 10, so left is 310 and right is 390.
        int cow = itemPosition % columnCount; // 第几列，从0开始
        Rect rect = new Rect();
        // One vertical edge is pinned to the anchor's top or bottom and the other is itemSize
        // away, keeping the rect square.
        if (isTop) {
            rect.top = anchorContentRect.top;
            rect.bottom = rect.top + itemSize;
        } else {
            rect.bottom = anchorContentRect.bottom;
            rect.top = rect.bottom - itemSize;
        }
        // The item is centred in its column by splitting the spare width evenly; an odd remainder
        // is dropped by integer division.
        final int space = (columnWidth - itemSize) / 2;
        rect.left = cow * columnWidth + space;
        rect.right = rect.left + itemSize;
        
        return rect;
    }
    
    public void setLastSelectList( ArrayList<FileItem> selectList) {
        lastTimeSelectList = selectList;
        // Clearing the applied paths lets every path in the new list be preselected once more.
        mAppliedLastSelectPaths.clear();
    }
    
    public boolean isInLastSelectList(Cursor cursor) {
        // A null or empty list means nothing is preselected and no cursor column is read.
        if( lastTimeSelectList == null || lastTimeSelectList.size() == 0) {
            return false;
        }
        String str = cursor.getString(cursor.getColumnIndex("_data"));
        Iterator<FileItem> itrer = lastTimeSelectList.iterator();
        while(itrer.hasNext()) {
            FileItem fileItem = itrer.next();
            // Exact string match on the full path, skipping entries without a path; the scan is
            // linear in the list size for every bound row.
            if (fileItem.getFilePath() != null && fileItem.getFilePath().equals(str)) {
                return true;
            }
        }
        
        return false;
    }

    public interface OnClickListener {
        void viewPic(View view, int position);

        void selectImg(View view, int position);

        void onItemLongClick(int position);
        
    }
}
