package com.baidu.netdisk.cloudp2p.network.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 富文本（链接卡片）分享消息：标题、描述、链接、缩略图，以及分享到微信、微博时用到的字段
 */
public class MsgRichTextBean implements Parcelable {

    public String mTitle;

    public String mContent;

    public String mUrl;

    public String mThumbUrl;

    /**
     * 复制链接时使用的地址
     */
    public String mCopyLink;

    public String mWechatShareType;

    public String mFromId;

    /**
     * 微信小程序的页面路径
     */
    public String mPath;

    public String mWechatId;

    public String mWechatType;

    public String mWbTitle;

    public String mWbContent;

    public String mLinkType;

    public MsgRichTextBean() {
    }

    public MsgRichTextBean(String title, String content, String url, String thumbUrl, String copyLink) {
        mTitle = title;
        mContent = content;
        mUrl = url;
        mThumbUrl = thumbUrl;
        mCopyLink = copyLink;
    }

    public MsgRichTextBean(String title, String content, String url, String thumbUrl, String copyLink,
                           String wechatShareType, String fromId, String path, String wechatId,
                           String wechatType, String wbTitle, String wbContent) {
        this(title, content, url, thumbUrl, copyLink);
        mWechatShareType = wechatShareType;
        mFromId = fromId;
        mPath = path;
        mWechatId = wechatId;
        mWechatType = wechatType;
        mWbTitle = wbTitle;
        mWbContent = wbContent;
    }

    public MsgRichTextBean(Parcel in) {
        mTitle = in.readString();
        mContent = in.readString();
        mUrl = in.readString();
        mThumbUrl = in.readString();
        mCopyLink = in.readString();
        mWechatShareType = in.readString();
        mFromId = in.readString();
        mPath = in.readString();
        mWechatId = in.readString();
        mWechatType = in.readString();
        mWbTitle = in.readString();
        mWbContent = in.readString();
        mLinkType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mTitle);
        dest.writeString(mContent);
        dest.writeString(mUrl);
        dest.writeString(mThumbUrl);
        dest.writeString(mCopyLink);
        dest.writeString(mWechatShareType);
        dest.writeString(mFromId);
        dest.writeString(mPath);
        dest.writeString(mWechatId);
        dest.writeString(mWechatType);
        dest.writeString(mWbTitle);
        dest.writeString(mWbContent);
        dest.writeString(mLinkType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<MsgRichTextBean> CREATOR = new MsgRichTextBeanCreator();
}
