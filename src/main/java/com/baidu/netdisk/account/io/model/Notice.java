package com.baidu.netdisk.account.io.model;

import com.google.gson.annotations.SerializedName;

/**
 * 会员到期通知：服务端下发的一条消息，Gson 按下面的 key 填充；缺少的 key 保持默认值。
 */
public class Notice {

    @SerializedName("title")
    public String mTitle;

    @SerializedName("notice")
    public String mNotice;

    @SerializedName("redirect_url")
    public String mRedirectUrl;

    @SerializedName("redirect_title")
    public String redirectTitle;

    @SerializedName("pic_url")
    public String picUrl;

    @SerializedName("notice_state")
    public String noticeState;

    @SerializedName("msg_type")
    public int mMsgType;

    /** 通知生成时间 */
    @SerializedName("time")
    public long mTime;

    @SerializedName("message_time")
    public long messageTime;

    @SerializedName("message_end_time")
    public long messageEndTime;

    /** 空间相关的常驻提示 */
    @SerializedName("quota_tips")
    public ResidentNoticeInfo quotaTips;

    @SerializedName("resident_tips")
    public ResidentNoticeInfo residentTips;
}
