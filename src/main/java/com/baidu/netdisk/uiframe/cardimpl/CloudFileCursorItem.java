/*
 * Builds list items from cursor rows: a prototype holding the column positions and parser creates
 * a new item for each row through fromCursor. Each new item gets the parsed file, the row's time,
 * the row position and the prototype's cursor type.
 */
package com.baidu.netdisk.uiframe.cardimpl;

import android.database.Cursor;

import com.baidu.netdisk.utils.DateFormatUtils;

/**
 *物理文件列表条目Model，对应一个条目
 */
public class CloudFileCursorItem extends FileItemInfo{

    //物理文件列表数据列定位信息
    public CloudFileColumnIndex columnInfo;
    //Cursor数据对象解析函数
    public CloudFileParser converter;
    public long timeMillis = -1;
    public String formattedTime;
    public int mCursorType;


    public CloudFileCursorItem() {

    }

    public CloudFileCursorItem(Cursor cursor,CloudFileColumnIndex columnIndex) {
        if (cursor == null) {
            return ;
        }
        columnInfo  = columnIndex;
        converter = new CloudFileParser(columnInfo);
    }

    /**
     * 从Cursor构建对应数据项
     */
    public CloudFileCursorItem fromCursor(Cursor cursor) {
        // A null cursor leaves the new item without parser or column info, so only the prototype
        // can call fromCursor.
        CloudFileCursorItem item = new CloudFileCursorItem(null,null);
        item.mCloudFile = converter.createFromCursor(cursor);

        // With a negative time column index, timeMillis stays -1 and formattedTime stays null.
        if(columnInfo.getTimeColumnIndex() >=0){
            long mtime = cursor.getLong(columnInfo.getTimeColumnIndex());
            // Rounds milliseconds to whole seconds for formatting, e.g. 1499 gives 1 and 1500
            // gives 2.
            long seconds = Math.round( mtime / 1000.0d);
            item.timeMillis = mtime;
            item.formattedTime = DateFormatUtils.formatTime(seconds);
        }

        item.mPosition = cursor.getPosition();
        item.setCursorType(mCursorType);
        return item;
    }

    public int getCursorType() {
        return mCursorType;
    }

    public void setCursorType(int type) {
        mCursorType = type;
    }
}
