package com.baidu.netdisk.ui.share.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 插件（第三方外壳）发起分享时带入的分享内容与可选的分享方式
 */
public class PluginShareBean implements Parcelable {

    /**
     * 分享方式，如 to_weixin、to_copy_link
     */
    public String[] mShareMethod;

    public boolean mIsNeedPeriod;

    public String mTitle;

    public String mDescription;

    public String mUrl;

    public String mExtraText;

    public String mThumbUrl;

    /**
     * 缩略图的本地路径；单图分享时即为分享的图片
     */
    public String mThumbBitmap;

    public boolean mIsSingleImage;

    public String mDialogTitle;

    public boolean mNeedQrCode;

    public String mLinkType;

    public boolean mSupportMiniProgram;

    public String mPcode;

    public PluginShareBean(String[] shareMethod, boolean isNeedPeriod, String title, String description, String url,
            String extraText, String thumbUrl, String dialogTitle, boolean needQrCode, String linkType,
            boolean supportMiniProgram, String pcode) {
        mShareMethod = shareMethod;
        mIsNeedPeriod = isNeedPeriod;
        mTitle = title;
        mDescription = description;
        mUrl = url;
        mExtraText = extraText;
        mThumbUrl = thumbUrl;
        mDialogTitle = dialogTitle;
        mNeedQrCode = needQrCode;
        mLinkType = linkType;
        mSupportMiniProgram = supportMiniProgram;
        mPcode = pcode;
    }

    public PluginShareBean(Parcel in) {
        mShareMethod = in.createStringArray();
        mIsNeedPeriod = in.readInt() != 0;
        mTitle = in.readString();
        mDescription = in.readString();
        mUrl = in.readString();
        mExtraText = in.readString();
        mThumbUrl = in.readString();
        mThumbBitmap = in.readString();
        mIsSingleImage = in.readInt() != 0;
        mDialogTitle = in.readString();
        mNeedQrCode = in.readInt() != 0;
        mLinkType = in.readString();
        mSupportMiniProgram = in.readInt() != 0;
        mPcode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(mShareMethod);
        dest.writeInt(mIsNeedPeriod ? 1 : 0);
        dest.writeString(mTitle);
        dest.writeString(mDescription);
        dest.writeString(mUrl);
        dest.writeString(mExtraText);
        dest.writeString(mThumbUrl);
        dest.writeString(mThumbBitmap);
        dest.writeInt(mIsSingleImage ? 1 : 0);
        dest.writeString(mDialogTitle);
        dest.writeInt(mNeedQrCode ? 1 : 0);
        dest.writeString(mLinkType);
        dest.writeInt(mSupportMiniProgram ? 1 : 0);
        dest.writeString(mPcode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PluginShareBean> CREATOR = new Creator<PluginShareBean>() {
        @Override
        public PluginShareBean createFromParcel(Parcel source) {
            return new PluginShareBean(source);
        }

        @Override
        public PluginShareBean[] newArray(int size) {
            return new PluginShareBean[size];
        }
    };
}
