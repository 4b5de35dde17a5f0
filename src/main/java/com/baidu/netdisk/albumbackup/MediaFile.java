package com.baidu.netdisk.albumbackup;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.File;
import java.util.Calendar;

/**
 * A photo or video on the device, as the album backup scans it: its path, kind, size, shape and
 * dates. File type 3 is an image and 1 a video; the day, month and year are those of the date
 * taken (or, without one, of the date the file was added).
 */
public class MediaFile implements Parcelable {
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_IMAGE = 3;

    private final String localPath;
    private final long addDate;
    public int fileType;
    public long fileSize;
    public int fileWidth;
    public int fileHeight;
    public long dateTaken;
    public long duration;
    public String thumbnailUrl;
    private String fileName;
    private String fileSuffix;
    private int year;
    private int month;
    private int day;

    public MediaFile(String localPath, long addDate) {
        this.localPath = localPath;
        this.addDate = addDate;
        if (localPath != null) {
            fileSize = new File(localPath).length();
        }
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getFileType() {
        return fileType;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getFileName() {
        if (fileName != null) {
            return fileName;
        }
        return localPath == null ? null : new File(localPath).getName();
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFileWidth(int fileWidth) {
        this.fileWidth = fileWidth;
    }

    public void setFileHeight(int fileHeight) {
        this.fileHeight = fileHeight;
    }

    public void setDateDaken(long dateTaken) {
        this.dateTaken = dateTaken;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /** The suffix set by the scan, else the part of the name after its last dot, lower case; empty when there is none. */
    public String getFileSuffix() {
        if (fileSuffix != null) {
            return fileSuffix;
        }
        String name = getFileName();
        int dot = name == null ? -1 : name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    public int getFileWidth() {
        return fileWidth;
    }

    public int getFileHeight() {
        return fileHeight;
    }

    public long getDateDaken() {
        return dateTaken;
    }

    public long getDuration() {
        return duration;
    }

    /** The file's last change on the device, in milliseconds. */
    public long getLmtime() {
        return TextUtils.isEmpty(localPath) ? 0L : new File(localPath).lastModified();
    }

    /** The year set by the scan, else that of the date taken (or added). */
    public int getYear() {
        if (year > 0) {
            return year;
        }
        return day().get(Calendar.YEAR);
    }

    public int getMonth() {
        if (month > 0) {
            return month;
        }
        return day().get(Calendar.MONTH) + 1;
    }

    public int getDay() {
        if (day > 0) {
            return day;
        }
        return day().get(Calendar.DAY_OF_MONTH);
    }

    private Calendar day() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateTaken > 0 ? dateTaken : addDate);
        return calendar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(localPath);
        parcel.writeLong(addDate);
        parcel.writeInt(fileType);
        parcel.writeLong(fileSize);
        parcel.writeInt(fileWidth);
        parcel.writeInt(fileHeight);
        parcel.writeLong(dateTaken);
        parcel.writeLong(duration);
        parcel.writeString(thumbnailUrl);
        parcel.writeString(fileName);
        parcel.writeString(fileSuffix);
        parcel.writeInt(year);
        parcel.writeInt(month);
        parcel.writeInt(day);
    }

    public static final Parcelable.Creator<MediaFile> CREATOR = new Parcelable.Creator<MediaFile>() {
        @Override
        public MediaFile createFromParcel(Parcel in) {
            MediaFile file = new MediaFile(in.readString(), in.readLong());
            file.fileType = in.readInt();
            file.fileSize = in.readLong();
            file.fileWidth = in.readInt();
            file.fileHeight = in.readInt();
            file.dateTaken = in.readLong();
            file.duration = in.readLong();
            file.thumbnailUrl = in.readString();
            file.fileName = in.readString();
            file.fileSuffix = in.readString();
            file.year = in.readInt();
            file.month = in.readInt();
            file.day = in.readInt();
            return file;
        }

        @Override
        public MediaFile[] newArray(int size) {
            return new MediaFile[size];
        }
    };
}
