package com.baidu.netdisk.localfile.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * One local file or folder picked from the device: its path, name, the name shown for it, size,
 * modification time and kind.
 */
public class FileItem implements Parcelable {

    /** The kind of a local file. */
    public enum FileType {
        EDirectory,
        EImage,
        EAudio,
        EVideo,
        EDocument,
        EApk,
        EOther
    }

    public static final Parcelable.Creator CREATOR = new FileItemCreator();

    public String mFilePath;
    public String mFileName;
    public String mShowName;
    public long mFileSize;
    public long mLastModifiedTime;
    public FileType mFileType = FileType.EOther;
    /** The list icon (a drawable id) the pickers chose for the file. */
    public int mIcon;

    public FileItem(File file) {
        if (file != null) {
            setFile(file);
        }
    }

    public FileItem(String path) {
        this(path == null ? null : new File(path));
    }

    /** A file shown under another name (an app's label for its apk). */
    public FileItem(String path, String showName) {
        this(path);
        mShowName = showName;
    }

    public FileItem(Parcel in) {
        mFilePath = in.readString();
        mFileName = in.readString();
        mShowName = in.readString();
        mFileSize = in.readLong();
        mLastModifiedTime = in.readLong();
        mFileType = FileType.values()[in.readInt()];
    }

    private void setFile(File file) {
        mFilePath = file.getAbsolutePath();
        mFileName = file.getName();
        mShowName = mFileName;
        mFileSize = file.isDirectory() ? 0 : file.length();
        mLastModifiedTime = file.lastModified();
        mFileType = file.isDirectory() ? FileType.EDirectory : typeOf(mFileName);
    }

    private static FileType typeOf(String name) {
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
        switch (ext) {
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp": case "heic":
                return FileType.EImage;
            case "mp3": case "wav": case "flac": case "aac": case "m4a": case "ogg": case "amr": case "wma":
                return FileType.EAudio;
            case "mp4": case "mkv": case "avi": case "mov": case "3gp": case "flv": case "rmvb": case "wmv": case "rm":
                return FileType.EVideo;
            case "txt": case "doc": case "docx": case "pdf": case "xls": case "xlsx": case "ppt": case "pptx":
            case "epub": case "wps":
                return FileType.EDocument;
            case "apk":
                return FileType.EApk;
            default:
                return FileType.EOther;
        }
    }

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    public String getShowName() {
        return mShowName;
    }

    public void setShowName(String showName) {
        mShowName = showName;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long fileSize) {
        mFileSize = fileSize;
    }

    public long getFileLastModifiedTime() {
        return mLastModifiedTime;
    }

    public void setLastModifiedTime(long time) {
        mLastModifiedTime = time;
    }

    public void setIcon(int icon) {
        mIcon = icon;
    }

    public FileType getFileType() {
        return mFileType;
    }

    public void setFileType(FileType fileType) {
        mFileType = fileType;
    }

    public boolean isDirectory() {
        return mFileType == FileType.EDirectory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFilePath);
        dest.writeString(mFileName);
        dest.writeString(mShowName);
        dest.writeLong(mFileSize);
        dest.writeLong(mLastModifiedTime);
        dest.writeInt(mFileType.ordinal());
    }
}
