/*
 * String key constants for album-module settings, covering the album service red point type,
 * one-time tip and activity-report flags, and user-kind flags.
 */
package com.baidu.netdisk.album

object AlbumPreferenceKeys {
    const val KEY_ALBUM_SERVICE_RED_POINT_TYPE = "key_album_service_red_point_type"
    const val KEY_HAS_SHOWN_YIKE_NEW_USER_TIP = "key_has_shown_yike_new_user_tip"
    const val KEY_HAS_REPORT_ALBUM_SERVICE_ACTIVE = "key_has_report_album_service_active"
    const val KEY_IS_YIKE_USER = "key_is_yike_user"
    const val KEY_IS_CLOUD_IMAGE_USER = "key_is_cloud_image_user"
}
