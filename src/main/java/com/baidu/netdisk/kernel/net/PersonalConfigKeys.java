/*
 * Holds string key constants; interface fields are implicitly public static final, so each literal
 * is a compile-time constant shared by every user.
 */
package com.baidu.netdisk.kernel.net;

public interface PersonalConfigKeys {
    String NET_PARAM_SK_KEY = "net_param_sk";
    String TRANSFER_DIALOG_AGREE_BTN_CLICKED_KEY = "transfer_dialog_agree_btn_clicked";
    String TRANSFER_SET_DEVICE_FAILED_KEY = "transfer_set_device_failed";

    // 新用户屏
    String NEW_USER_IMAGE_URL_KEY = "key_new_user_image_url";
    String NEW_USER_VIDEO_URL_KEY = "key_new_user_video_url";
    String NEW_USER_VIDEO_NAME_KEY = "key_new_user_video_name";

}
