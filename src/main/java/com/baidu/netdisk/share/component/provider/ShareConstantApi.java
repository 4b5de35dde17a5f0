/*
 * Hands out the share module's bundle keys and integer codes through provider methods, each of
 * which returns a fixed literal. The string methods name Bundle or Intent extras, and the int
 * methods identify share channels, share sources or a message code.
 */
package com.baidu.netdisk.share.component.provider;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;

/**
 * 分享模块常量获取Api。
 **/
@Keep
@Provider("com.baidu.netdisk.share.component.provider.ShareConstantApi")
public class ShareConstantApi {

    /**
     * Returns bundle_share_extra_link, which is a different key from the bundle_share_link
     * returned by getBundleShareLink.
     */
    @CompApiMethod
    public String getBubdleShareExtraPassword() {
        return "bundle_share_extra_link";
    }

    @CompApiMethod
    public String getBundleFileIdList() {
        return "share_file_id";
    }

    @CompApiMethod
    public String getBundleFileIsDirList() {
        return "share_file_is_dir";
    }

    @CompApiMethod
    public String getBundleFileList() {
        return "share_file";
    }

    @CompApiMethod
    public String getBundleShareFiles() {
        return "bundle_share_files";
    }

    @CompApiMethod
    public String getBundleShareFrom() {
        return "bundle_share_from";
    }

    /**
     * Returns the same key as getBundleShareFrom, so either method reads and writes the same
     * extra.
     */
    @CompApiMethod
    public String getBundleShareFrom2() {
        return "bundle_share_from";
    }

    @CompApiMethod
    public String getBundleShareLink() {
        return "bundle_share_link";
    }

    /**
     * Channel codes for creating a share run from 7 to 15, one per target such as Weixin, copy
     * link, QR code or Sina.
     */
    @CompApiMethod
    public int getCreateShareCopyLink() {
        return 9;
    }

    @CompApiMethod
    public int getCreateShareFriends() {
        return 11;
    }

    /**
     * Source codes for a created share sit in their own range from 100 to 103, apart from the
     * channel codes.
     */
    @CompApiMethod
    public int getCreateShareFromCopy() {
        return 100;
    }

    @CompApiMethod
    public int getCreateShareFromDownload() {
        return 103;
    }

    @CompApiMethod
    public int getCreateShareFromFriend() {
        return 101;
    }

    @CompApiMethod
    public int getCreateShareFromWeb() {
        return 102;
    }

    @CompApiMethod
    public int getCreateShareOther() {
        return 10;
    }

    @CompApiMethod
    public int getCreateShareQQFriend() {
        return 13;
    }

    @CompApiMethod
    public int getCreateShareQQZone() {
        return 14;
    }

    @CompApiMethod
    public int getCreateShareQrCode() {
        return 12;
    }

    @CompApiMethod
    public int getCreateShareSina() {
        return 15;
    }

    @CompApiMethod
    public int getCreateShareWeixin() {
        return 7;
    }

    @CompApiMethod
    public int getCreateShareWeixinQuan() {
        return 8;
    }

    @CompApiMethod
    public String getFileShareType() {
        return "share_type";
    }

    /**
     * Several int codes here coincide across groups: 0 is also returned by getShareFromHome and
     * getShareFromMiniProgram, and 3 is shared by getShareByStory, getShareFromQqZone and
     * getShareFromStoryVideoShare. A value therefore only has meaning together with the key it is
     * stored under.
     */
    @CompApiMethod
    public int getMsgMeasureView() {
        return 0;
    }

    @CompApiMethod
    public String getOperationFrom() {
        return "operation_from";
    }

    @CompApiMethod
    public String getQrImage() {
        return "qr_image";
    }

    @CompApiMethod
    public int getShareByStory(){
        return 3;
    }

    /**
     * Returns the class object itself, so a caller can build an Intent for ShareCoverActivity from
     * it.
     */
    @CompApiMethod
    public Class getShareCoverActivityClass(){
        return com.baidu.netdisk.share.ui.view.ShareCoverActivity.class;
    }

    @CompApiMethod
    public String getShareExpireTime() {
        return "share_expire_time";
    }

    @CompApiMethod
    public int getShareFromCreateQrCode() {
        return 1;
    }

    /**
     * -1 lies outside every other share-from value, since those run from 0 to 4.
     */
    @CompApiMethod
    public int getShareFromDefault() {
        return -1;
    }

    @CompApiMethod
    public int getShareFromHome() {
        return 0;
    }

    @CompApiMethod
    public int getShareFromMiniProgram(){
        return 0;
    }

    @CompApiMethod
    public int getShareFromPic() {
        return 1;
    }

    @CompApiMethod
    public int getShareFromQQ() {
        return 2;
    }

    @CompApiMethod
    public int getShareFromQqZone() {
        return 3;
    }

    @CompApiMethod
    public int getShareFromSina() {
        return 4;
    }

    @CompApiMethod
    public int getShareFromStoryVideoShare(){
        return 3;
    }

    @CompApiMethod
    public int getShareFromVideo() {
        return 2;
    }

    @CompApiMethod
    public String getSingleImageParam() {
        return "single_image_param";
    }

    @CompApiMethod
    public String getSingleImageTitle() {
        return "single_image_title";
    }
}
