/*
 * Holds one shared cloud file or directory entry and passes it between Android components as a
 * Parcelable. It can be built from raw server values, whose path is trimmed by getPath, or copied
 * from a CloudFile as is. getMd5 and getFileType derive a key and a type category from the stored
 * fields.
 */
package com.baidu.netdisk.cloudp2p.network.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.base.utils.FileTypeUtil;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;

public class ShareFile implements Parcelable {
	public static final String TAG = "ShareFile";
	
	public long id;
	public String path;
	public String filename;
	public int isDir;
	public long size;
	public String md5;
	public int category;
	public long serverCTime;
	public long serverMTime;

	public ShareFile(String filename, int isDir, long size, String path, String md5, int category, long id, long ctime, long mtime) {
		this.filename = filename;
		this.isDir = isDir;
		// filename is assigned first because getPath falls back to it when path is empty.
		this.path = getPath(path);
		this.size = size;
		this.md5 = md5;
		this.id = id;
		this.category = category;
		this.serverCTime = ctime;
		this.serverMTime = mtime;
	}
	
	/**
	 * Copies path unchanged, without the getPath trimming that the other constructor applies.
	 */
	public ShareFile(CloudFile cloudFile) {
		this.id = cloudFile.id;
		this.path = cloudFile.path;
		this.filename = cloudFile.filename;
		this.size = cloudFile.size;
		this.md5 = cloudFile.md5;
		this.isDir = cloudFile.isDir;
		this.category = cloudFile.category;
		this.serverCTime = cloudFile.serverCTime;
		this.serverMTime = cloudFile.serverMTime;
	}
	
	public String getPath(String path) {
		// 路径含“:”时，取第一个“:”后的部分；路径为空时使用文件名
		if (!TextUtils.isEmpty(path)) {
			// Example: "a:b:/x" gives "b:/x", since only the part up to the first colon is cut.
			int index = path.indexOf(':');
			if (index != -1) {
				path = path.substring(index + 1);
			}
		} else {
			path = filename;
		}

		return path;
	}

	public final String getMd5() {
		if (CloudFileContract.isDirectory(this.isDir)) {
			// Directories get path plus filename as their key instead of md5, e.g. "/docs/" and
			// "pics" give "/docs/pics"; no separator is added.
			return path + filename;
		}

		return md5;
	}

	public int getFileType() {
		// Computed from filename and the directory flag on each call; the stored category field is
		// not consulted.
		return FileTypeUtil.getCategory(FileType.getType(filename, CloudFileContract.isDirectory(isDir)));
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; changing one side without the
	 * other shifts every later field.
	 */
	public ShareFile(Parcel source) {
		id = source.readLong();
		path = source.readString();
		filename = source.readString();
		isDir = source.readInt();
		size = source.readLong();
		md5 = source.readString();
		category = source.readInt();
		serverCTime = source.readLong();
		serverMTime = source.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(id);
		dest.writeString(path);
		dest.writeString(filename);
		dest.writeInt(isDir);
		dest.writeLong(size);
		dest.writeString(md5);
		dest.writeInt(category);
		dest.writeLong(serverCTime);
		dest.writeLong(serverMTime);
	}

	public static final Parcelable.Creator<ShareFile> CREATOR = new Parcelable.Creator<ShareFile>() {
		@Override
		public ShareFile createFromParcel(Parcel source) {
			return new ShareFile(source);
		}

		@Override
		public ShareFile[] newArray(int size) {
			return new ShareFile[size];
		}
	};

}
