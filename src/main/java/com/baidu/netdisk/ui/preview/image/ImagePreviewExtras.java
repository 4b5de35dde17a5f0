package com.baidu.netdisk.ui.preview.image;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.netdisk.cloudimage.io.model.ImagePerson;
import com.baidu.netdisk.cloudimage.io.model.ImageTag;

/**
 * What the image pager gets beside its loader params ("image_preview_extras"): the rect of the
 * tapped view (the enter and exit animation), the person or tag the images belong to, and how
 * the recent list is reported (1: report, 2: don't).
 */
public class ImagePreviewExtras implements Parcelable {
    public Rect viewRect;
    public ImagePerson person;
    public ImageTag tag;
    public int reportAction;
    public boolean fromRecent;
    /** Whether the previewed files have local copies, which the cloud loader then prefers. */
    public boolean hasLocalFile;

    public ImagePreviewExtras() {
    }

    protected ImagePreviewExtras(Parcel in) {
        viewRect = in.readParcelable(Rect.class.getClassLoader());
        person = in.readParcelable(ImagePerson.class.getClassLoader());
        tag = in.readParcelable(ImageTag.class.getClassLoader());
        reportAction = in.readInt();
        fromRecent = in.readByte() != 0;
        hasLocalFile = in.readByte() != 0;
    }

    public boolean isFromRecent() {
        return fromRecent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(viewRect, flags);
        dest.writeParcelable(person, flags);
        dest.writeParcelable(tag, flags);
        dest.writeInt(reportAction);
        dest.writeByte((byte) (fromRecent ? 1 : 0));
        dest.writeByte((byte) (hasLocalFile ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImagePreviewExtras> CREATOR = new Creator<ImagePreviewExtras>() {
        @Override
        public ImagePreviewExtras createFromParcel(Parcel in) {
            return new ImagePreviewExtras(in);
        }

        @Override
        public ImagePreviewExtras[] newArray(int size) {
            return new ImagePreviewExtras[size];
        }
    };
}
