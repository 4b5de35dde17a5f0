package com.baidu.netdisk.preview.image;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The query that the image pager's bean loaders run: the content uri, projection, selection and
 * sort, the position to open at, the pager type, and where it was opened from.
 */
public class PreviewBeanLoaderParams implements Parcelable {
    public Uri uri;
    public String[] projection;
    public String selection;
    public String[] selectionArgs;
    public String sort;
    public int position;
    public int type;
    public String fromPage;
    public boolean isShowUnupload;
    /** The first and last positions (inclusive) of the window of files handed to the preview. */
    public int forwardPos;
    public int backwardPos;

    public PreviewBeanLoaderParams(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sort, int position, int type) {
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sort = sort;
        this.position = position;
        this.type = type;
    }

    public PreviewBeanLoaderParams(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sort, int position, int type, boolean isShowUnupload) {
        this(uri, projection, selection, selectionArgs, sort, position, type);
        this.isShowUnupload = isShowUnupload;
    }

    public PreviewBeanLoaderParams(Uri uri, String[] projection, String sort, int position, int type) {
        this(uri, projection, null, null, sort, position, type);
    }

    public void setForAndBackwardPos(int forwardPos, int backwardPos) {
        this.forwardPos = forwardPos;
        this.backwardPos = backwardPos;
    }

    protected PreviewBeanLoaderParams(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        projection = in.createStringArray();
        selection = in.readString();
        selectionArgs = in.createStringArray();
        sort = in.readString();
        position = in.readInt();
        type = in.readInt();
        fromPage = in.readString();
        isShowUnupload = in.readByte() != 0;
        forwardPos = in.readInt();
        backwardPos = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeStringArray(projection);
        dest.writeString(selection);
        dest.writeStringArray(selectionArgs);
        dest.writeString(sort);
        dest.writeInt(position);
        dest.writeInt(type);
        dest.writeString(fromPage);
        dest.writeByte((byte) (isShowUnupload ? 1 : 0));
        dest.writeInt(forwardPos);
        dest.writeInt(backwardPos);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PreviewBeanLoaderParams> CREATOR = new Creator<PreviewBeanLoaderParams>() {
        @Override
        public PreviewBeanLoaderParams createFromParcel(Parcel in) {
            return new PreviewBeanLoaderParams(in);
        }

        @Override
        public PreviewBeanLoaderParams[] newArray(int size) {
            return new PreviewBeanLoaderParams[size];
        }
    };
}
