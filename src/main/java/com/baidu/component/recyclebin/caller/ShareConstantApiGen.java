/*
 * Supplies share-related String keys, int codes and one Class from a string-named implementation
 * at run time instead of as compile-time constants. The declarations come in order: String
 * getters, a first run of int getters, the Class getter, then a second run of int getters. Every
 * value is fetched through an interface call.
 */
package com.baidu.component.recyclebin.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.share.component.provider.ShareConstantApi")
@Keep
public interface ShareConstantApiGen {

    /**
     * Because these values come from calls, they cannot appear as switch case labels or in
     * annotation attributes, which both need compile-time constants.
     */
    @CompApiMethod
    String getOperationFrom();

    @CompApiMethod
    String getFileShareType();

    @CompApiMethod
    String getBundleShareFrom();

    @CompApiMethod
    String getShareExpireTime();

    @CompApiMethod
    String getBundleFileIdList();

    @CompApiMethod
    String getBundleFileList();

    @CompApiMethod
    String getBundleFileIsDirList();

    /**
     * Declared beside getBundleShareFrom with the same return type; nothing here says whether the
     * two values differ.
     */
    @CompApiMethod
    String getBundleShareFrom2();

    @CompApiMethod
    String getBundleShareFiles();

    @CompApiMethod
    String getSingleImageParam();

    @CompApiMethod
    String getQrImage();

    @CompApiMethod
    String getSingleImageTitle();

    @CompApiMethod
    String getBundleShareLink();

    @CompApiMethod
    String getBubdleShareExtraPassword();

    /**
     * Codes fetched this way are compared with ==. If two getters return the same number the
     * compiler cannot warn, because the values only exist at run time.
     */
    @CompApiMethod
    int getMsgMeasureView();
    @CompApiMethod
    int getShareFromCreateQrCode();
    @CompApiMethod
    int getShareFromDefault();
    @CompApiMethod
    int getShareFromHome();
    @CompApiMethod
    int getShareFromMiniProgram();
    @CompApiMethod
    int getShareFromSina();
    @CompApiMethod
    int getShareFromQQ();
    @CompApiMethod
    int getShareFromQqZone();
    @CompApiMethod
    int getShareFromStoryVideoShare();
    @CompApiMethod
    int getShareByStory();
    @CompApiMethod
    int getShareFromVideo();
    @CompApiMethod
    int getShareFromPic();

    /**
     * Returns a raw Class, so passing it where a parameterized type such as Class<? extends
     * Activity> is expected needs an unchecked conversion.
     */
    @CompApiMethod
    Class getShareCoverActivityClass();

    /**
     * Second run of int codes; like the first, each is a separate interface call rather than a
     * constant.
     */
    @CompApiMethod
    int getCreateShareOther();
    @CompApiMethod
    int getCreateShareCopyLink();
    @CompApiMethod
    int getCreateShareSina();
    @CompApiMethod
    int getCreateShareFriends();
    @CompApiMethod
    int getCreateShareWeixin();
    @CompApiMethod
    int getCreateShareWeixinQuan();
    @CompApiMethod
    int getCreateShareQQFriend();
    @CompApiMethod
    int getCreateShareQQZone();
    @CompApiMethod
    int getCreateShareQrCode();
    @CompApiMethod
    int getCreateShareFromWeb();
    @CompApiMethod
    int getCreateShareFromDownload();
    @CompApiMethod
    int getCreateShareFromCopy();
    @CompApiMethod
    int getCreateShareFromFriend();

}
