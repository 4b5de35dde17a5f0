/*
 * Holds one cloud image's metadata (id, capture date, place, server path, size, dimensions,
 * related persons and tags) and fills it from database cursors or from a local file. fromCursor
 * copies a row by fixed column positions and derives the parent path. loadPersons and loadTags
 * attach related rows from separate cursors, and readImageBounds overwrites the dimensions and
 * size from a file on disk. Every method mutates this instance; fromCursor and readImageBounds
 * return it so calls can be chained.
 */
package com.baidu.netdisk.cloudimage;

import android.database.Cursor;
import android.graphics.BitmapFactory;

import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.cloudimage.io.model.ImageTag;
import com.baidu.netdisk.utils.PathUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * description: 从网盘服务器拉取到的图片元信息
 */
public class CloudImageInfo {
    // 图片的唯一id
    public String sourceId;

    // 图片的拍摄年
    public int mYear;

    // 图片的拍摄月
    public int mMonth;

    // 图片的拍摄日
    public int mDay;

    // 拍摄国家
    public String mCountry;

    // 拍摄省级
    public String mProvince;

    // 拍摄城市
    public String mCity;

    // 拍摄区
    public String mDistrict;

    // 拍摄街道
    public String mStreet;

    // 网盘服务器路径
    public String mPath;

    // 父目录
    public String mParentPath;

    // 服务器端文件名
    public String mFileName;

    // 文件大小
    public long mSize;

    // 图片宽度
    public int mWidth;

    // 图片高度
    public int mHeight;

    // 摄像实际时间
    public long mDateTaken;

    // 图片关联的人物信息
    public ArrayList<ImagePerson> persons;
    // 图片关联的标签信息
    public ArrayList<ImageTag> tags;
    // 人脸图片的部分扩展信息
    public String extraInfo;

    // 是否已从本地文件读取尺寸和大小
    public boolean hasFileInfo;

    // 是否为云端文件的信息；本地文件（没有 fileId）的信息为 false
    public boolean isCloudFile = true;

    public CloudImageInfo() {
        // Stays false until readImageBounds measures a local file.
        hasFileInfo = false;
    }

    /**
     * Columns are read by fixed index, so the cursor's projection must put each field at the
     * position used here; the cursor must already sit on a row and is not moved.
     */
    public CloudImageInfo fromCursor(Cursor cursor) {
        sourceId = cursor.getString(1);
        mYear = cursor.getInt(7);
        mMonth = cursor.getInt(8);
        mDay = cursor.getInt(9);
        mCountry = cursor.getString(2);
        mProvince = cursor.getString(3);
        mCity = cursor.getString(4);
        mDistrict = cursor.getString(5);
        mStreet = cursor.getString(6);
        mPath = cursor.getString(15);
        // Derived from mPath instead of read from a column, so it always matches the path just
        // read.
        mParentPath = PathUtils.getParentPath(mPath);
        mFileName = cursor.getString(12);
        mSize = cursor.getLong(16);
        mWidth = cursor.getInt(18);
        mHeight = cursor.getInt(19);
        mDateTaken = cursor.getLong(17);
        extraInfo = cursor.getString(10);
        return this;
    }

    /**
     * On a null or empty cursor, persons is left as it was (null on a new instance); otherwise it
     * is replaced by a new list holding every row from the first one, and the cursor ends past the
     * last row.
     */
    public void loadPersons(Cursor cursor) {
        if (cursor != null && cursor.moveToFirst()) {
            persons = new ArrayList<>();
            do {
                ImagePerson person = new ImagePerson();
                person.personId = cursor.getString(1);
                person.name = cursor.getString(2);
                person.relation = cursor.getString(4);
                person.coverUrl = cursor.getString(3);
                persons.add(person);
            } while (cursor.moveToNext());
        }
    }

    public void loadTags(Cursor cursor) {
        if (cursor != null && cursor.moveToFirst()) {
            tags = new ArrayList<>();
            do {
                ImageTag tag = new ImageTag();
                // Unlike the other loaders, columns are looked up by name, so any projection that
                // contains tag_id and tag_name works here.
                tag.tagId = cursor.getString(cursor.getColumnIndex("tag_id"));
                tag.tagName = cursor.getString(cursor.getColumnIndex("tag_name"));
                tags.add(tag);
            } while (cursor.moveToNext());
        }
    }

    public CloudImageInfo readImageBounds(File imageFile) {
        // Set before reading, so it is true even when the file is missing or cannot be decoded.
        hasFileInfo = true;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the image header is decoded, so no pixel memory is allocated and the sizes arrive
        // in options; an undecodable file leaves outWidth and outHeight at -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getPath(), options);
        mWidth = options.outWidth;
        mHeight = options.outHeight;
        mSize = imageFile.length();
        return this;
    }

    @Override
    public String toString() {
        return "mWidth=" + mWidth + ",mHeight=" + mHeight;
    }
}
