/*
 * Models one file or directory on a cloud drive, whether the user's own or someone else's. An
 * instance is filled in one of three ways: by Gson from JSON through the SerializedName keys, from
 * a database row through createFormCursor and readFromCursor, or from a Parcel written by
 * writeToParcel. A parent directory chain can be attached through mParent, and the path-only
 * constructor builds that chain recursively. Identity in equals and hashCode rests on the path,
 * with the cloud id used only when no path is set. The getters for id, size, name, download link
 * and paths serve the IDownloadable contract used by transfers.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.base.utils.FileTypeUtil;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.db.cursor.ICursorCreator;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.base.IDownloadable;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.google.gson.annotations.SerializedName;

/**
 * 表示一个自己云盘中或他人云盘中的一个文件
 */
public class CloudFile implements Parcelable, ICursorCreator<CloudFile>, IDownloadable {
    /**
     * Android uses this to rebuild instances sent through a Parcel; each one is rebuilt by the
     * Parcel constructor, so its read order must match writeToParcel.
     */
    public static final Creator<CloudFile> CREATOR = new Creator<CloudFile>() {

        @Override
        public CloudFile createFromParcel(Parcel source) {
            return new CloudFile(source);
        }

        @Override
        public CloudFile[] newArray(int size) {
            return new CloudFile[size];
        }

    };
    /**
     * A blank shared instance used as the ICursorCreator; createFormCursor never reads this
     * instance's own fields, so one empty object can serve every cursor.
     */
    public static final CloudFile FACTORY = new CloudFile();
    public static final String TAG = "CloudFile";
    public static final int TYPE_VIDEO_ORIGN = 10;
    public static final int TYPE_VIDEO_SMOOTH = 11;
    @SerializedName("fs_id")
    public long id;// 文件或目录在云端的ID
    public String path;// 文件/目录的绝对路径
    public String localUrl;//本地地址
    @SerializedName("leftTime")
    public int leftTime;
    @SerializedName("server_filename")
    public String filename;// 文件名或目录名
    @SerializedName("server_mtime")
    public long serverMTime; // 服务器文件修改时间
    @SerializedName("server_ctime")
    public long serverCTime;//服务器文件创建时间
    @SerializedName("server_atime")
    public long serverATime;//服务器文件访问时间
    @SerializedName("local_mtime")
    public long localMTime;//客户端文件修改时间
    @SerializedName("local_ctime")
    public long localCTime;//客户端文件创建时间
    @SerializedName("isdir")
    public int isDir;// 是否是目录, 0文件, 1目录
    public int category;//文件类型
    public long size;// 文件大小
    public String md5;
    @SerializedName("s3_handle")
    public String s3Handle;//文件的s3_handle
    @SerializedName("share")
    public int property;//文件属性
    @SerializedName("isdelete")
    public int isDelete;//是否被删除
    public String dlink;// 文件的下载地址
    public Thumbs thumbs; // 缩略图url
    @SerializedName("resolution")
    public String resolution;// 分辨率
    public long duration; // 时长
    @SerializedName("origin_video_md5")
    public String originVideoMD5;// 视频文件原始文件MD5值
    @SerializedName("video_compress_quality")
    public int videoCompressQuality; // 视频文件压缩质量
    public int imageCompressQuality; // 图片文件压缩质量
    /**
     * playModel, smoothPath and downloadType are not written to a Parcel, so after a round trip
     * they fall back to these initial values (-1, "" and -1).
     */
    public int playModel = -1;                      //视频播放模式
    public String smoothPath = "";                  //流畅模式
    public int downloadType = -1;                   //下载文件的类型
    /**
     * Built recursively from the path by the path-only constructor and by readFromCursor, and
     * written into the Parcel as a nested CloudFile, so the whole ancestor chain travels with the
     * file.
     */
    public CloudFile mParent;// 父目录
    @SerializedName("uk")
    public long mOwnerUK;// 拥有者
    @SerializedName("oper_id")
    public long mOperatorUK;// 操作者
    @SerializedName("gid")
    public long mGid;// 群组ID
    @SerializedName("wpfile")
    public int wpFile;
    public int mFileStatus;//文件状态
    public int mImageStatus;// 图片状态
    public int mVideoProcess;// 视频处理进度
    public boolean mIsCollectionFile;// 是否为收藏内容文件
    public int mDay;
    public int mImageHeight;
    public int mImageWidth;
    public int mMonth;
    public int mYear;
    public String localThumbnailUrl;
    @SerializedName("videotag")
    public int mVideoTag;
    public long mDateTaken;


    public CloudFile() {
    }

    /**
     * 根据文件名、文件类型、文件大小来构建一个文件
     *
     * @param name       文件名
     * @param isDir      1:文件夹, 0:文件
     * @param size       文件大小
     * @param fullServerPath 远程完整路径
     * @param md5        MD5值
     * @param fid        文件ID
     */
    public CloudFile(String name, int isDir, long size, String fullServerPath, String md5, String fid) {
        // filename is assigned before the path because getPath falls back to filename when
        // fullServerPath is empty.
        this.filename = name;
        this.isDir = isDir;
        this.path = getPath(fullServerPath);
        this.size = size;
        this.md5 = md5;

        // A fid that is empty or null leaves id at 0; a non-numeric fid is logged and id also
        // stays 0, so construction does not fail.
        if (!TextUtils.isEmpty(fid)) {
            try {
                this.id = Long.parseLong(fid);
            } catch (NumberFormatException exception) {
                DebugLog.e(TAG, "numberFormatException in CloudFile", exception);
            }
        }
    }

    /**
     * Always builds a directory entry with size 0 and no md5 or id, then walks upward: each parent
     * is built with this same constructor, so the recursion ends only when
     * FileUtils2.getParentPath returns an empty string.
     */
    public CloudFile(@NonNull String fileFullPath) {
        this(FileUtils2.getFileName(fileFullPath), 1, 0L, fileFullPath, null, null);
        String parentPath = FileUtils2.getParentPath(fileFullPath);
        if (TextUtils.isEmpty(parentPath)) {
            mParent = null;
        } else {
            mParent = new CloudFile(parentPath);
        }
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; any reordering or added field
     * on one side only would shift every later read. Fields not listed here keep their declared
     * initial values.
     */
    public CloudFile(Parcel source) {
        id = source.readLong();
        path = source.readString();
        localUrl = source.readString();
        filename = source.readString();
        serverMTime = source.readLong();
        serverCTime = source.readLong();
        serverATime = source.readLong();
        localMTime = source.readLong();
        localCTime = source.readLong();
        isDir = source.readInt();
        category = source.readInt();
        size = source.readLong();
        md5 = source.readString();
        s3Handle = source.readString();
        property = source.readInt();
        isDelete = source.readInt();
        dlink = source.readString();
        thumbs = (Thumbs) source.readParcelable(Thumbs.class.getClassLoader());
        resolution = source.readString();
        duration = source.readLong();
        originVideoMD5 = source.readString();
        videoCompressQuality = source.readInt();
        imageCompressQuality = source.readInt();
        mParent = (CloudFile) source.readParcelable(CloudFile.class.getClassLoader());
        mOwnerUK = source.readLong();
        mOperatorUK = source.readLong();
        mGid = source.readLong();
        wpFile = source.readInt();
        mImageStatus = source.readInt();
        // The boolean travels as an int, where only 1 means true.
        mIsCollectionFile = source.readInt() == 1;
        mVideoProcess = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(path);
        dest.writeString(localUrl);
        dest.writeString(filename);
        dest.writeLong(serverMTime);
        dest.writeLong(serverCTime);
        dest.writeLong(serverATime);
        dest.writeLong(localMTime);
        dest.writeLong(localCTime);
        dest.writeInt(isDir);
        dest.writeInt(category);
        dest.writeLong(size);
        dest.writeString(md5);
        dest.writeString(s3Handle);
        dest.writeInt(property);
        dest.writeInt(isDelete);
        dest.writeString(dlink);
        dest.writeParcelable(thumbs, 0);
        dest.writeString(resolution);
        dest.writeLong(duration);
        dest.writeString(originVideoMD5);
        dest.writeInt(videoCompressQuality);
        dest.writeInt(imageCompressQuality);
        dest.writeParcelable(mParent, 0);
        dest.writeLong(mOwnerUK);
        dest.writeLong(mOperatorUK);
        dest.writeLong(mGid);
        dest.writeInt(wpFile);
        dest.writeInt(mImageStatus);
        dest.writeInt(mIsCollectionFile ? 1 : 0);
        dest.writeInt(mVideoProcess);
    }

    /**
     * A file with a non-empty path is equal to another only by path, whatever its id. When this
     * file's path and the other file's path are both empty, only the ids are compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            CloudFile cFile = (CloudFile) o;
            if (TextUtils.isEmpty(path)) {
                return TextUtils.isEmpty(cFile.path) && id == cFile.id;
            } else {
                return path.equals(cFile.path);
            }
        }
    }

    @Override
    public int hashCode() {
        // Files with a null or empty path all hash to -1, which matches equals, since such files
        // can equal only other empty-path files. They do all land in one hash bucket.
        if (TextUtils.isEmpty(path)) {
            return -1;
        } else {
            return path.hashCode();
        }
    }

    @Override
    public CloudFile createFormCursor(Cursor cursor) {
        // Always returns a new object, so the CloudFile this is called on is never changed.
        CloudFile storage = new CloudFile();
        readFromCursor(cursor, storage);
        return storage;
    }

    public void readFromCursor(Cursor cursor, CloudFile newFile) {
        // Each column is optional: a column missing from the cursor leaves the matching field of
        // newFile untouched, so the caller may pass an object that already holds values.
        int nColumnIndex = -1;
        nColumnIndex = cursor.getColumnIndex("file_name");
        if (nColumnIndex >= 0) {
            newFile.filename = cursor.getString(nColumnIndex);
        }

        nColumnIndex = cursor.getColumnIndex("isdir");
        if (nColumnIndex >= 0) {
            newFile.isDir = cursor.getInt(nColumnIndex);
        }

        nColumnIndex = cursor.getColumnIndex("server_path");
        if (nColumnIndex >= 0) {
            newFile.path = cursor.getString(nColumnIndex);
        }

        nColumnIndex = cursor.getColumnIndex("parent_path");
        if (nColumnIndex >= 0) {
            // Builds a full parent chain through the path-only constructor, so each ancestor
            // becomes a directory entry.
            newFile.mParent = new CloudFile(cursor.getString(nColumnIndex));
        }

        nColumnIndex = cursor.getColumnIndex("file_size");
        if (nColumnIndex >= 0) {
            newFile.size = cursor.getLong(nColumnIndex);
        }

        nColumnIndex = cursor.getColumnIndex("fid");
        if (nColumnIndex >= 0) {
            String idStr = cursor.getString(nColumnIndex);
            if (!TextUtils.isEmpty(idStr)) {
                // fid is stored as text. Unlike the String constructor, a non-numeric value here
                // throws NumberFormatException out of this method.
                newFile.id = Long.parseLong(idStr);
            }
        }
        nColumnIndex = cursor.getColumnIndex("file_category");
        if (nColumnIndex >= 0) {
            newFile.category = cursor.getInt(nColumnIndex);
        }

        nColumnIndex = cursor.getColumnIndex("file_property");
        if (nColumnIndex >= 0) {
            newFile.property = cursor.getInt(nColumnIndex);
        }

        nColumnIndex = cursor.getColumnIndex("file_md5");
        if (nColumnIndex >= 0) {
            newFile.md5 = cursor.getString(nColumnIndex);
        }

        nColumnIndex = cursor.getColumnIndex("server_ctime");
        if (nColumnIndex >= 0) {
            newFile.serverCTime = cursor.getLong(nColumnIndex);
        }

        nColumnIndex = cursor.getColumnIndex("server_mtime");
        if (nColumnIndex >= 0) {
            newFile.serverMTime = cursor.getLong(nColumnIndex);
        }

        nColumnIndex = cursor.getColumnIndex("client_ctime");
        if (nColumnIndex >= 0) {
            newFile.localCTime = cursor.getLong(nColumnIndex);
        }

        nColumnIndex = cursor.getColumnIndex("client_mtime");
        if (nColumnIndex >= 0) {
            newFile.localMTime = cursor.getLong(nColumnIndex);
        }
        cursor.getColumnIndex("is_my_shared_root_directory");

        nColumnIndex = cursor.getColumnIndex("file_is_collection");
        // Unlike the other fields, this flag is overwritten to false when the column is absent;
        // only a stored value of 1 makes it true.
        newFile.mIsCollectionFile = nColumnIndex >= 0 && cursor.getInt(nColumnIndex) == 1;

        nColumnIndex = cursor.getColumnIndex("server_atime");
        if (nColumnIndex >= 0) {
            newFile.serverATime = cursor.getLong(nColumnIndex);
        }
    }

    @Override
    public long getFileId() {

        return id;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public int getDownloadType() {
        return downloadType;
    }

    @Override
    public String getFileName() {

        return filename;
    }

    @Override
    public String getFileDlink() {
        return dlink;
    }

    @Override
    public String getFilePath() {
        return path;
    }

    @Override
    public String getSmoothPath() {
        return smoothPath;
    }

    @Override
    @Nullable
    public CloudFile getParent() {
        return mParent;
    }

    @Override
    public String getServerMD5() {

        return md5;
    }

    public long getServerCTime() {
        return serverCTime;
    }

    public long getServerMTime() {

        return serverMTime;
    }

    public long getServerATime() {
        return serverATime;
    }

    /**
     * 1.假如入口的参数为空则返回filename 2.path里有":"，则返回第一个":"之后的部分<br>
     * 3.path里无":"，则原样返回<br>
     *
     * @return filename、原路径或分割处理后的字符串
     */
    public String getPath(String originPath) {
        // The text is cut at the first ':' only, so "pcs:/docs/a.txt" gives "/docs/a.txt" and
        // "a:b:c" gives "b:c". An empty or null argument returns the current filename, which may
        // itself be null if it was not set first.
        String path = null;
        if (!TextUtils.isEmpty(originPath)) {
            int nIndex = originPath.indexOf(':');
            if (nIndex != -1) {
                path = originPath.substring(nIndex + 1);
            } else {
                path = originPath;
            }
        } else {
            path = filename;
        }
        return path;
    }

    public int getFileType() {
        // The type is worked out from filename and the directory flag, not from the stored
        // category field, so the two can differ.
        return FileTypeUtil.getCategory(FileType.getType(filename, isDir()));
    }

    public final boolean isDir() {
        return CloudFileContract.isDirectory(isDir);
    }

    public void setDir(boolean isDir) {
        this.isDir = isDir ? 1 : 0;
    }

    public long getOwnerUK() {
        return mOwnerUK;
    }

    public void setOwnerUK(long avatarUK) {
        mOwnerUK = avatarUK;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public final void setSmoothPath(String path) {
        smoothPath = path;
    }

    public int getDirectoryType() {
        // Decoded from the property flag bits by CloudFileContract, not stored in a field of its
        // own.
        return CloudFileContract.getCategoryFromFlags(property);
    }

    public int getDirectoryTypeWithShareToMeImageStatus() {
        // Returns the same value as getDirectoryType.
        return getDirectoryType();
    }

    public void setDirectoryType(int nType) {
        // The new type is merged into the existing property flags through combineFlags instead of
        // replacing the whole property value.
        property = CloudFileContract.combineFlags(property, nType);
    }

    public void setThumbUrl(String url) {
        // Replaces any existing Thumbs object with a new one holding only url1.
        thumbs = new Thumbs();
        thumbs.url1 = url;
    }

    public String getResolution() {
        return resolution;
    }

    public String getThumbUrl() {
        // Null when no thumbnail object exists.
        return thumbs == null ? null : thumbs.url1;
    }

    public void setParent(CloudFile parent) {
        mParent = parent;
    }

    public final boolean isImage() {
        // Decided from filename and the directory flag; category is not consulted.
        return (FileType.getType(filename, isDir()) == FileType.IMAGE);
    }

    public final boolean isVideo() {
        return (FileType.getType(filename, isDir()) == FileType.VIDEO);
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setDlink(String dlink) {
        this.dlink = dlink;
    }

    public int getCategory() {
        return category;
    }

    public final void setFilePath(String path) {
        this.path = path;
    }

    public boolean isCollectionFile() {
        return mIsCollectionFile;
    }

    public int getProperty() {
        return property;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsCollectionFile(boolean isCollectionFile) {
        mIsCollectionFile = isCollectionFile;
    }

    public long getOperatorUK() {
        return mOperatorUK;
    }

    public long getGid() {
        return mGid;
    }
}
