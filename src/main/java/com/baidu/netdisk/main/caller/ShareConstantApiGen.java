/*
 * Supplies share constants: int codes for share channels and sources, String keys and values, and
 * a Class. Each getter takes no arguments, so each value depends only on the provider.
 */
package com.baidu.netdisk.main.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.share.component.provider.ShareConstantApi")
@Keep
public interface ShareConstantApiGen {
    /**
     * The name is spelled as it stands, and callers must use that spelling.
     */
    @CompApiMethod
    String getBubdleShareExtraPassword();
    /**
     * The getCreateShare* getters that follow return int codes, one per share target or entry
     * point.
     */
    @CompApiMethod
    int getCreateShareCopyLink();
    @CompApiMethod
    int getCreateShareFriends();
    @CompApiMethod
    int getCreateShareFromCopy();
    @CompApiMethod
    int getCreateShareFromDownload();
    @CompApiMethod
    int getCreateShareFromFriend();
    @CompApiMethod
    int getCreateShareFromWeb();
    @CompApiMethod
    int getCreateShareOther();
    @CompApiMethod
    int getCreateShareQQFriend();
    @CompApiMethod
    int getCreateShareQQZone();
    @CompApiMethod
    int getCreateShareQrCode();
    @CompApiMethod
    int getCreateShareSina();
    @CompApiMethod
    int getCreateShareWeixin();
    @CompApiMethod
    int getCreateShareWeixinQuan();
    @CompApiMethod
    int getMsgMeasureView();

    /**
     * The getShareFrom* getters return int codes for where a share started.
     */
    @CompApiMethod
    int getShareFromCreateQrCode();
    @CompApiMethod
    int getShareFromDefault();
    @CompApiMethod
    int getShareFromHome();
    @CompApiMethod
    int getShareFromMiniProgram();
    @CompApiMethod
    int getShareFromPic();
    @CompApiMethod
    int getShareFromQQ();
    @CompApiMethod
    int getShareFromQqZone();
    @CompApiMethod
    int getShareFromSina();
    @CompApiMethod
    int getShareFromStoryVideoShare();
    @CompApiMethod
    int getShareFromVideo();

    @CompApiMethod
    String getQrImage();
    @CompApiMethod
    String getFileShareType();

    /**
     * Returns a raw Class, so callers get no generic type check on what it holds.
     */
    @CompApiMethod
    Class getShareCoverActivityClass();
    /**
     * The getBundle* getters return String values, and the two getBundleShareFrom forms are
     * separate methods.
     */
    @CompApiMethod
    String getBundleShareFrom2();
    @CompApiMethod
    String getBundleShareLink();
    @CompApiMethod
    String getBundleShareFrom();
    @CompApiMethod
    String getBundleShareFiles();
    @CompApiMethod
    String getBundleFileList();
    @CompApiMethod
    String getBundleFileIdList();
    @CompApiMethod
    String getBundleFileIsDirList();
    @CompApiMethod
    String getShareExpireTime();
    @CompApiMethod
    String getSingleImageParam();
    @CompApiMethod
    String getSingleImageTitle();
    @CompApiMethod
    int getShareByStory();
    @CompApiMethod
    String getOperationFrom();
}
