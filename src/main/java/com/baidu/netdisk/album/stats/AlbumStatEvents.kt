/*
 * String identifiers for album statistics events, grouped into album tab and detail actions,
 * recommended-album screens, and photo diff or insert failures. Most values are the lowercase form
 * of their constant name; the three ALBUM_ADD_COUNTS_ values are instead the bare strings 0, 1 and
 * 2.
 */
package com.baidu.netdisk.album.stats

object AlbumStatEvents {

    // 点击相册tab
    const val ALBUM_UNION_TAB_CLICK = "album_union_tab_click"
    // 点击创建相册
    const val ALBUM_BUCKET_CREATE_CLICK = "album_bucket_create_click"
    // 新建相册成功
    const val ALBUM_BUCKET_CREATE_SUCCESS = "album_bucket_create_success"
    // 在相册tab显示本地相册
    const val ALBUM_UNION_LOCAL_SHOW = "album_union_local_show"
    // 进入本地相册的更多
    const val ALBUM_UNION_LOCAL_MORE_CLICK = "album_union_local_more_click"
    // 点击进入本地相册详情
    const val ALBUM_GO_LOCAL_DETAIL_CLICK = "album_go_local_detail_click"
    // 点击进入云端相册详情
    const val ALBUM_GO_CLOUD_DETAIL_CLICK = "album_go_cloud_detail_click"
    // 点击向相册中添加照片
    const val ALBUM_ADD_MEDIA_CLICK = "album_add_media_click"

    // 点击修改相册名称
    const val ALBUM_UPDATE_ALBUM_NAME_CLICK = "album_update_album_name_click"
    // 添加照片数量
    const val ALBUM_ADD_COUNTS = "album_add_counts"
    /**
     * Unlike the event names around them, these three values are the short strings 0, 1 and 2,
     * listed directly under ALBUM_ADD_COUNTS.
     */
    const val ALBUM_ADD_COUNTS_0 = "0"
    const val ALBUM_ADD_COUNTS_1 = "1"
    const val ALBUM_ADD_COUNTS_2 = "2"

    // 点击相册设置按钮
    const val ALBUM_SETTING_CLICK = "album_setting_click"
    // 点击删除相册按钮
    const val ALBUM_DELETE_ALBUM_BUTTON_CLICK = "album_delete_album_button_click"


    // 点击下载按钮
    const val ALBUM_DOWNLOAD_CLICK = "album_download_click"
    // 点击分享按钮
    const val ALBUM_SHARE_CLICK = "album_share_click"
    // 点击移除按钮
    const val ALBUM_REMOVE_CLICK = "album_remove_click"
    // 点击更多按钮
    const val ALBUM_MORE_ACTION_CLICK = "album_more_action_click"
    // 创建相册
    const val ALBUM_CREATE_CLICK = "album_create_click"
    // 删除
    const val ALBUM_DELETE_CLICK = "album_delete_click"
    // 加入隐藏保险箱
    const val ALBUM_MOVE_TO_SAFE_BOX = "album_move_to_safe_box"
    // 打印
    const val ALBUM_PRINT_CLICK = "album_print_click"
    /**
     * Unlike the other names in this group, this one starts with go_ and names the image pager as
     * where the tap came from.
     */
    const val GO_ALBUM_FROM_IMAGE_PAGER_CLICK = "go_album_from_image_pager_click"

    //------------------图片推荐相册------------------------
    const val FOUND_ALBUM_SHOW_ALL_CLICK = "found_album_show_all_click"
    /**
     * This recommended-album group covers show-all and item taps, list and detail shows, then
     * ignore or import clicks.
     */
    const val FOUND_ALBUM_ITEM_CLICK = "found_album_item_click"
    const val FOUND_ALBUM_LIST_SHOW = "found_album_list_show"
    const val FOUND_ALBUM_LIST_ITEM_CLICK = "found_album_list_item_click"
    const val FOUND_ALBUM_DETAIL_SHOW = "found_album_detail_show"
    /**
     * Ignore and import each pair a click event here with a separate success event further down.
     */
    const val FOUND_ALBUM_IGNORE_CLICK = "found_album_ignore_click"
    const val FOUND_ALBUM_IMPORT_CLICK = "found_album_import_click"
    const val FOUND_ALBUM_IGNORE_SUCCESS = "found_album_ignore_success"
    const val FOUND_ALBUM_IMPORT_SUCCESS = "found_album_import_success"

    //----------------------照片差量解析失败-----------------------
    const val IMAGE_DIFF_PARSER_INSERT_ERROR = "image_diff_parser_insert_error"
    /**
     * These two failure events name a cloud image provider bulk insert and a cloud image diff,
     * alongside the parser insert error above.
     */
    const val CLOUD_IMAGE_PROVIDER_BULK_INSERT_ERROR = "cloud_image_provider_bulk_insert_error"
    const val CLOUD_IMAGE_DIFF_FAILED = "cloud_image_diff_failed"
}
