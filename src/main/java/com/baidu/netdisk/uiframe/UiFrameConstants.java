/*
 * Shared string keys for the UI frame: container and service identifiers, action names under a
 * common package prefix, and DATA_ keys for values sent with some of those actions. Each constant
 * is a compile-time String, so Java copies its value into every class that reads it, and changing
 * a value means rebuilding those classes as well. Constant names do not always match their values,
 * so code should refer to the constants rather than rebuild the text from a name.
 */
package com.baidu.netdisk.uiframe;

public class UiFrameConstants {
    public static final String TAG = "uiframe";

    /**
     * appbar start
     **/
    public static final String APPBAR_CONTAINER = "container_appbar";
    /**
     * appbar end
     **/

    /**
     * ListView start
     **/
    public static final String COMMON_LIST_CONTAINER = "container_common_list";
    /**
     * ListView end
     **/

    public static final String HOME_PAGE_ACTIVE_SERVICES_CONTAINER = "container_home_page_active_services";

    /**
     * Unlike the container keys above, this identifier uses the service_ prefix.
     */
    public static final String CHANNEL_LIST_SERVICE = "service_channel_list";

    /**
     * 笔记记录
     **/
    public static final String ACTION_NOTE_SERVICE_NEW = "com.baidu.netdisk.action.ACTION_NOTE_SERVICE_NEW";

    /**
     * 朋友圈备份记录
     **/
    public static final String ACTION_WECHAT_SERVICE_CLICK_ENTER = "com.baidu.netdisk.action.ACTION_WECHAT_SERVICE_CLICK_ENTER";

    /**
     * 语音随记
     **/
    public static final String ACTION_AUDIO_HISTORY_SERVICE = "com.baidu.netdisk.action.ACTION_AUDIO_HISTORY_SERVICE";

    /**
     * 视频 容器 service start
     **/
    public static final String LIST_VIDEO_CONTAINER = "container_list_video";
    /**
     * The video container keys use the same container_ prefix as the others, so each one must be
     * unique among all container values.
     */
    public static final String RECENT_LIST_VIDEO_CONTAINER = "container_recent_list_video";
    public static final String ALL_RECENT_LIST_VIDEO_CONTAINER = "container_all_recent_list_video";
    public static final String VIDEO_PLAY_SELECT_CONTAINER = "container_video_play_select";


    /**
     * 视频播放 start
     **/
    public static final String ACTION_VIDEO_SERVICE_PLAY = "com.baidu.netdisk.action.ACTION_VIDEO_SERVICE_PLAY";
    /**
     * The DATA_ keys carry no package prefix, unlike the actions; each one matches an action by
     * name, for example DATA_VIDEO_SERVICE_PLAY with ACTION_VIDEO_SERVICE_PLAY.
     */
    public static final String DATA_VIDEO_SERVICE_PLAY = "DATA_VIDEO_SERVICE_PLAY";
    public static final String ACTION_VIDEO_SERVICE_CHANGE_PLAY = "com.baidu.netdisk.action.ACTION_VIDEO_SERVICE_CHANGE_PLAY";
    public static final String DATA_VIDEO_SERVICE_CHANGE_PLAY = "DATA_VIDEO_SERVICE_CHANGE_PLAY";

    /**
     * 用户信息页面start
     **/
    public static final String ACTION_USER_INFO_PAGE_ADD_SUCCEED = "com.baidu.netdisk.action.ACTION_USER_INFO_PAGE_ADD_SUCCEED";
    public static final String ACTION_USER_INFO_PAGE_DELETE_SUCCEED = "com.baidu.netdisk.action.ACTION_USER_INFO_PAGE_DELETE_SUCCEED";
    /**
     * This data key sits with the two user-info actions but does not share its name with either of
     * them.
     */
    public static final String DATA_FRIEND_UK = "DATA_FRIEND_UK";

    //关于我的
    public static final String ACTION_ABOUT_ME_SHOW_VIP_OVERDUE_TIP = "com.baidu.netdisk.action.ACTION_ABOUT_ME_SHOW_VIP_OVERDUE_TIP";//会员过期提示
    public static final String ACTION_ABOUT_ME_MOVE_MISSION_CENTER = "com.baidu.netdisk.action.ACTION_ABOUT_ME_MOVE_MISSION_CENTER";//任务中心
    public static final String ACTION_ABOUT_ME_SET_DEVICE_NAME = "com.baidu.netdisk.action.ACTION_ABOUT_ME_SET_DEVICE_NAME";//设备名设置
    public static final String ACTION_ABOUT_ME_SET_BACKUP_STATE = "com.baidu.netdisk.action.ACTION_ABOUT_ME_SET_BACKUP_STATE";//备份状态设置
    public static final String ACTION_ABOUT_ME_REFRESH_RIBBON_TIME = "com.baidu.netdisk.action.ACTION_ABOUT_ME_REFRESH_RIBBON_TIME";
    public static final String ACTION_ABOUT_ME_UPDATE_RECYCLEBIN_FROM = "com.baidu.netdisk.action.ACTION_ABOUT_ME_UPDATE_RECYCLEBIN_FROM";//引导文件来源回收站
    public static final String ACTION_ABOUT_ME_CHECK_RECYCLEBIN_VIEW_TOOLTIP_IS_SHOW = "com.baidu.netdisk.action.ACTION_ABOUT_ME_CHECK_RECYCLEBIN_VIEW_TOOLTIP_IS_SHOW";//查询引导文件是否已展示 TooltipView是否展示
    public static final String ACTION_ABOUT_ME_RETURN_RECYCLEBIN_VIEW_TOOLTIP_IS_SHOW = "com.baidu.netdisk.action.ACTION_ABOUT_ME_RETURN_RECYCLEBIN_VIEW_TOOLTIP_IS_SHOW";//返回查询引导文件是否已展示 设置TooltipView的展示状态
    public static final String ACTION_ABOUT_ME_SET_RECYCLEBIN_VIEW_TOOLTIP_STATE = "com.baidu.netdisk.action.ACTION_ABOUT_ME_SET_RECYCLEBIN_VIEW_TOOLTIP_STATE";//引导已展示 更新状态


    public static final String ACTION_ABOUT_ME_DONE_INIT_RECYCLEBIN_VIEW_TOOLTIP = "com.baidu.netdisk.action.ACTION_ABOUT_ME_DONE_INIT_RECYCLEBIN_VIEW_TOOLTIP";//通知初始化TooltipView完成

    /**
     * 搜索历史删除
     **/
    public static final String ACTION_SEARCH_HISTORY_DELETE = "com.baidu.netdisk.action.SEARCH_HISTORY_DELETE";

    //视频反馈类型相关
    public static final String ACTION_VIDEO_FEED_BACK_ITEM_SELECT = "com.baidu.netdisk.action.ACTION_VIDEO_FEED_BACK_ITEM_SELECT";
    /**
     * Like the search-history action above, this value has the package prefix but no ACTION_ part,
     * and it names a type key rather than an action.
     */
    public static final String VIDEO_FEED_BACK_ITEM_SELECT_TYPE = "com.baidu.netdisk.action.VIDEO_FEED_BACK_ITEM_SELECT_TYPE";
    //视频方向检查
    public static final String ACTION_CHECK_VIDEO_ORIENTATION = "com.baidu.netdisk.action.ACTION_CHECK_VIDEO_ORIENTATION";
    /**
     * Its name pairs with ACTION_VIDEO_FEED_BACK_ITEM_SELECT, but it is declared after the
     * orientation check rather than beside it.
     */
    public static final String ACTION_VIDEO_FEED_BACK_ITEM_INIT = "com.baidu.netdisk.action.ACTION_VIDEO_FEED_BACK_ITEM_INIT";
}
