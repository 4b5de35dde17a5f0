/*
 * Declares no-argument getters, bound through @Caller to the named provider class. They return
 * String, int or Class values held by that provider. No value appears in this interface, so every
 * caller gets the value the provider returns at call time, and comparing or storing these ints and
 * Strings assumes the provider keeps them stable. @Keep stops shrinking from removing or renaming
 * any getter.
 */
package com.baidu.netdisk.component.filesystem.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.share.component.provider.ShareConstantApi")
@Keep
public interface ShareConstantApiGen {

    @CompApiMethod
    String getQrImage();

    @CompApiMethod
    String getShareExpireTime();

    /**
     * This returns a raw Class, so callers get no generic type check on what it refers to.
     */
    @CompApiMethod
    Class getShareCoverActivityClass();

    @CompApiMethod
    String getFileShareType();

    @CompApiMethod
    int getShareFromMiniProgram();

    @CompApiMethod
    int getShareFromSina();

    @CompApiMethod
    int getShareFromQQ();

    @CompApiMethod
    int getShareFromQqZone();

    @CompApiMethod
    int getMsgMeasureView();

    @CompApiMethod
    int getCreateShareFromCopy();

    @CompApiMethod
    int getShareFromHome();

    @CompApiMethod
    int getShareFromDefault();

    @CompApiMethod
    int getShareFromPic();

    @CompApiMethod
    String getBundleShareFiles();

    @CompApiMethod
    String getBundleFileIsDirList();

    @CompApiMethod
    String getBubdleShareExtraPassword();

    @CompApiMethod
    String getOperationFrom();

    @CompApiMethod
    int getCreateShareSina();

    @CompApiMethod
    int getCreateShareWeixinQuan();

    @CompApiMethod
    int getCreateShareWeixin();

    @CompApiMethod
    int getCreateShareQrCode();

    @CompApiMethod
    int getCreateShareFromDownload();

    @CompApiMethod
    String getBundleFileList();

    @CompApiMethod
    int getCreateShareOther();

    @CompApiMethod
    int getCreateShareFromWeb();

    @CompApiMethod
    int getCreateShareQQZone();

    @CompApiMethod
    int getShareFromStoryVideoShare();

    @CompApiMethod
    int getCreateShareCopyLink();

    @CompApiMethod
    int getCreateShareFromFriend();

    /**
     * getBundleShareFrom and getBundleShareFrom2 are separate calls, and nothing here says how
     * their values relate.
     */
    @CompApiMethod
    String getBundleShareFrom();

    @CompApiMethod
    String getBundleShareFrom2();

    @CompApiMethod
    int getCreateShareFriends();

    @CompApiMethod
    String getBundleFileIdList();

    @CompApiMethod
    String getSingleImageParam();

    @CompApiMethod
    String getBundleShareLink();

    /**
     * The int getters share one return type, so passing the result of the wrong getter still
     * compiles.
     */
    @CompApiMethod
    int getShareByStory();

    @CompApiMethod
    int getCreateShareQQFriend();

    @CompApiMethod
    int getShareFromVideo();

    @CompApiMethod
    String getSingleImageTitle();

    @CompApiMethod
    int getShareFromCreateQrCode();

}
