/*
 * Callback for a Dlink download dialog that passes the file name, link, md5 as a long, server
 * path, cookie, referer and other values on request or confirmation, and also reports cancel.
 */
package com.baidu.netdisk.ui.transfer;

public interface IM3u8DlinkFileDownloadDialogCallback {
    void onDlinkDownloadRequested(String fileName, String dlinkUrl, long md5, String serverPath, String cookie, String referer, String sURL, String vURL, Object obj, Object duration, Object previewUrl, Object previewTips);

    void onDlinkDownloadConfirmed(String fileName, String dlinkUrl, long md5, String serverPath, String cookie, String referer, String sURL, String vURL, Object obj, Object duration, Object previewUrl, Object previewTips);

    void onDialogCancelled();
}
