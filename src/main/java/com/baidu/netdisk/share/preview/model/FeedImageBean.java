/*
 * Carries the share identifiers for an image opened from a feed and moves them between components
 * as a Parcelable. writeToParcel and readFromParce must keep the same field order, because values
 * are read back by position, so reordering one side shifts every later field. CREATOR rebuilds an
 * instance through the Parcel constructor. No constructor sets mFrom or mIsAlbum, so they stay
 * FROM_DEFAULT and 0 unless assigned afterwards.
 */
package com.baidu.netdisk.share.preview.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description Bean of share image resource.
 *
 */
public class FeedImageBean implements Parcelable {
    public static final int FROM_DEFAULT = 100;
    public static final int FROM_CHAIN = 101;
    public static final String TAG = "FeedImageBean";
    /**
     * The ids start as empty strings, while mAlbumId and mSecKey start null; constructor arguments
     * may still replace them with null.
     */
    public String mFeedId = "";
    public String mFsId = "";
    public String mShareId = "";
    public String mUk = "";
    public String mUsername = "";
    public String mAlbumId;
    // 如果图片有密钥，保存secKey，获取图片时作为参数传入
    public String mSecKey;
    public int mIsAlbum = 0;
    public int mFrom = FROM_DEFAULT;

    public FeedImageBean(Parcel in) {
        readFromParce(in);
    }

    /**
     * mFeedId and mFsId keep their empty-string defaults with this constructor.
     */
    public FeedImageBean(String shareId, String uk, String username, String albumId) {
        this.mShareId = shareId;
        this.mUk = uk;
        this.mUsername = username;
        this.mAlbumId = albumId;
    }

    public FeedImageBean(String feedId, String shareId, String uk, String username, String fsId,
                         String albumId) {
        this.mFeedId = feedId;
        this.mShareId = shareId;
        this.mUk = uk;
        this.mUsername = username;
        this.mFsId = fsId;
        this.mAlbumId = albumId;
    }


    public static final Parcelable.Creator<FeedImageBean> CREATOR =
            new Parcelable.Creator<FeedImageBean>() {
                @Override
                public FeedImageBean createFromParcel(Parcel in) {
                    return new FeedImageBean(in);
                }

                @Override
                public FeedImageBean[] newArray(int size) {
                    return new FeedImageBean[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mFeedId);
        dest.writeString(mFsId);
        dest.writeString(mShareId);
        dest.writeString(mUk);
        dest.writeString(mUsername);
        // The ints sit between strings, so the reader must call readInt at exactly these
        // positions.
        dest.writeInt(mIsAlbum);
        dest.writeString(mAlbumId);
        dest.writeString(mSecKey);
        dest.writeInt(mFrom);
    }

    /**
     * Every field is overwritten in write order, including initializer defaults, so mSecKey or any
     * id may come back null.
     */
    public void readFromParce(Parcel in) {
        mFeedId = in.readString();
        mFsId = in.readString();
        mShareId = in.readString();
        mUk = in.readString();
        mUsername = in.readString();
        mIsAlbum = in.readInt();
        mAlbumId = in.readString();
        mSecKey = in.readString();
        mFrom = in.readInt();
    }
}
