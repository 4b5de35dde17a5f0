/*
 * Collects share settings through chained setters and add methods; share() then packs them into a
 * PluginShareBean, turns that bean into a ShareOption and opens the common share dialog. Each add
 * method appends a fixed key to mShareMethods in call order, and buildShareOption translates each
 * key into the matching ShareOption.Builder call. share() leaves every field as it is, so calling
 * it again shows a dialog with the same settings plus any methods added since.
 */
package com.baidu.netdisk.plugins.share;

import android.content.Context;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.main.caller.ShareCommonApiCaller;
import com.baidu.netdisk.ui.share.ShareOption;
import com.baidu.netdisk.ui.share.model.PluginShareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方外壳builder模式的分享方式，提供简单便捷的调用方式
 *
 */
public class ShareBuilder {

    // 分享方式列表
    public List<String> mShareMethods;
    /**
     * These string fields stay null until their setter is called and are handed to PluginShareBean
     * as they are, null included.
     */
    public String mTitle;
    public String mDesc;
    public String mUrl;
    public String mExtraText;
    public String mThumbUrl;
    public String mDialogTitle;
    public String mLinkType;
    public String mPcode;

    public boolean needPeriod;
    public boolean mSupportMiniProgram;
    public boolean mNeedQrCode;

    /**
     * Builds the option from the bean rather than from this builder's fields, and uses the
     * application context instead of the caller's.
     */
    private ShareOption buildShareOption(PluginShareBean shareInfo) {
        ShareOption.Builder shareOptionBuilder = new ShareOption.Builder(NetDiskApplication.mContext);
        shareOptionBuilder.setNeedPeriod(shareInfo.mIsNeedPeriod);
        // Keys are handled in list order, and a key matching none of the six branches adds
        // nothing; for example ["to_weixin", "to_pcode"] calls addWeixin and then addPcode.
        for (String method : shareInfo.mShareMethod) {
            if ("to_baidu_friend".equals(method)) {
                shareOptionBuilder.addShareToFriends();
            } else if ("to_weixin".equals(method)) {
                shareOptionBuilder.addWeixin();
            } else if ("to_weixin_quan".equals(method)) {
                shareOptionBuilder.addWeixinQuan();
            } else if ("to_copy_link".equals(method)) {
                shareOptionBuilder.addSecretLink();
            } else if ("to_other_app".equals(method)) {
                shareOptionBuilder.addOther();
            } else if ("to_pcode".equals(method)) {
                shareOptionBuilder.addPcode();
            }
        }
        // The whole bean goes to setPluginText, and the C2C entry is switched off for every share
        // made here, whatever methods were chosen.
        ShareOption option = shareOptionBuilder.setPluginText(shareInfo).setNeedShowC2c(false).build();
        return option;
    }

    /**
     * With an empty list, share() builds an option without calling any of the add methods on
     * ShareOption.Builder.
     */
    public ShareBuilder() {
        mShareMethods = new ArrayList<>();
    }

    /**
     * 分享标题
     */
    public ShareBuilder setTitle(String title) {
        mTitle = title;
        return this;
    }

    /**
     * 分享弹框title
     */
    public ShareBuilder setDialogTitle(String title){
        mDialogTitle = title;
        return this;
    }

    /**
     * 分享内容
     */
    public ShareBuilder setDesc(String desc) {
        mDesc = desc;
        return this;
    }

    /**
     * 分享链接
     */
    public ShareBuilder setUrl(String url) {
        mUrl = url;
        return this;
    }

    /**
     * 是否添加分享规则
     */
    public ShareBuilder setNeedPeriod(boolean isNeedPeriod) {
        needPeriod = isNeedPeriod;
        return this;
    }

    /**
     * 分享附加文本
     */
    public ShareBuilder setExtraText(String extraText) {
        mExtraText = extraText;
        return this;
    }

    /**
     * 展示的图片url
     */
    public ShareBuilder setThumbUrl(String ThumbUrl) {
        mThumbUrl = ThumbUrl;
        return this;
    }

    // 控制显示PCode
    public ShareBuilder setPcode(String pageCode) {
        mPcode = pageCode;
        return this;
    }

    public ShareBuilder setNeedQrCode(boolean needQrCode) {
        mNeedQrCode = needQrCode;
        return this;
    }

    public ShareBuilder setLinkType(String linkType) {
        mLinkType = linkType;
        return this;
    }

    /**
     * 添加分享给百度好友
     */
    public ShareBuilder addBaiduFriend() {
        // Add methods do not check for duplicates; calling one twice appends its key twice, and
        // buildShareOption then calls the matching builder method twice.
        mShareMethods.add("to_baidu_friend");
        return this;
    }

    /**
     * 添加分享给微信好友
     */
    public ShareBuilder addWeixin() {
        mShareMethods.add("to_weixin");
        return this;
    }

    /**
     * 添加分享给微信朋友圈
     */
    public ShareBuilder addWeixinQuan() {
        mShareMethods.add("to_weixin_quan");
        return this;
    }

    /**
     * 添加复制链接
     */
    public ShareBuilder addCopyLink() {
        mShareMethods.add("to_copy_link");
        return this;
    }

    /**
     * 添加分享给第三方应用
     */
    public ShareBuilder addOtherApp() {
        mShareMethods.add("to_other_app");
        return this;
    }

    /**
     * 添加复制口令到剪切板
     */
    public ShareBuilder addPcode() {
        mShareMethods.add("to_pcode");
        return this;
    }

    public ShareBuilder setSupportMiniProgram(boolean supportMiniProgram) {
        mSupportMiniProgram = supportMiniProgram;
        return this;
    }

    /**
     * 开始分享，显示弹框
     *
     * @param context
     */
    public void share(Context context) {
        // The list is copied into an array of exactly its size because PluginShareBean takes a
        // String array, so add calls made after share() do not change a bean already built.
        String[] shareMethod = new String[mShareMethods.size()];
        mShareMethods.toArray(shareMethod);
        PluginShareBean shareBean = new PluginShareBean(shareMethod, needPeriod, mTitle, mDesc, mUrl, mExtraText,
                mThumbUrl, mDialogTitle, mNeedQrCode, mLinkType, mSupportMiniProgram, mPcode);
        ShareOption shareOption = buildShareOption(shareBean);
        // Only this last step uses the caller's context; the option itself was built with the
        // application context.
        ShareCommonApiCaller.startShareDialog(context, shareOption);
    }

    public ShareBuilder setReservedA(String reserved) {
        return this;
    }

    public ShareBuilder setReservedB(String reserved) {
        return this;
    }

    public ShareBuilder setReservedC(String reserved) {
        return this;
    }
}
