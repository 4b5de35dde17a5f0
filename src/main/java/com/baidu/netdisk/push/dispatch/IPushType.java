/*
 * Holds the string constants of the push routing layer: the values of the push_type Intent extra
 * that PushDispatcher.createEntry switches on, plus keys for extras such as story_id, url and
 * source. Interface fields are implicitly public static final compile-time constants, which is
 * what lets createEntry use them as switch case labels. Changing a value changes which pushes
 * match.
 */
package com.baidu.netdisk.push.dispatch;

public interface IPushType {

    /**
     * Extra key under which several entries' startTargetPage methods store their own type value,
     * for example push_type=photo_upload on the MainActivity intent.
     */
    String PUSH_TYPE = "push_type";

    /**
     * 时光故事分组下的详情页面
     */
    String STORY_DETAIL = "story_detail";
    String STORY_ID = "story_id";
    String STORY_NAME = "story_name";
    /**
     * 展示智能相册的页面，其中包含时光故事，所参与的标识
     */
    String CLOUD_IMAGE = "cloud_image";
    /**
     * 首页tab时光故事
     */
    String TAB_NAME = "tab_name";

    /**
     * 跳转到相册主页的标识
     */
    String TIMELINE = "timeline";

    /**
     * 时光故事部分，首页时间轴中tab
     */
    String STORY = "story";
    String CLASSIFICATION = "classification";

    /**
     * 点击照片上传推送的标识
     */
    String PHOTO_UPLOAD = "photo_upload";
    /**
     * 点击视频上传推送的标识
     */
    String VIDEO_UPLOAD = "video_upload";

    /**
     * 点击视频好友Tab的标识
     */
    String FRIEND_TAB = "friend_tab";

    /**
     * 点击交易平台推送的标识
     */
    String PMALL_PAGE = "pmall_page";

    /**
     * 跳转到android级的首页
     */
    String HOME_PAGE = "home_page";

    /**
     * 跳转到新的好友页面
     */
    String NEW_FRIEND = "new_friend";

    /**
     * 跳转到好友资料页面
     */
    String FRIEND_INFO = "friend_info";

    /**
     * 跳转到云解压LIST
     */
    String FILE_LIST_TAB = "file_list_tab";

    /**
     * 跳转到H5页面
     */
    String WEB = "web";
    /**
     * Same string as the literal "url" extra that TradePlatformPushEntry.shouldHandle reads.
     */
    String URL = "url";

    /**
     * 跳转到云解压FINISH状态
     */
    String FINISH_TAB = "finish_tab";

    /**
     * Has no case in createEntry, so a push of type cloud_p2p falls to the default branch and gets
     * a HomePushEntry.
     */
    String CLOUD_P2P = "cloud_p2p";

    /**
     * 点击云解压的推送
     */
    String CLOUD_UNZIP = "cloud_unzip";

    /**
     * 从推送跳转到云解压加密列表
     */
    String UNZIP_TASK_ID = "unzip_task_id";

    /**
     * 云解压任务的失败原因
     */
    String UNZIP_ERROR = "unzip_error";

    String AIAPPS = "aiapps";

    /**
     * 推送跳转进来的页面的入口标记
     */
    String SOURCE = "source";

    /**
     * 设备类型的推送，跳转到设备管理页面
     */
    String DEVICE_MANAGER = "device_manager";

    /**
     * 点击拍照推送的标识
     */
    String OCR_TAKE_PHOTO = "ocr_take_photo";

    /**
     * 点击文档服务化首页推送的标识
     */
    String DOCUMENT_INDEX = "document_index";

    /**
     * 打开文件
     */
    String OPEN_NETDISK_FILE = "open_netdisk_file";

    /**
     * 打开doc自动推送标识
     */
    String DOCUMENT_BACKUP = "document_backup";

    /**
     * 相册类型的推送，跳转到相册页面
     */
    String TIME_LINE = "time_line";
    /**
     * 点击回收站的标识
     */
    String RECYCLE_BIN = "recycle_bin";
    /**
     * 点击外链分享的标识
     */
    String SHARE_LINK = "share_link";
    /**
     * 点击搜索的标识
     */
    String SEARCH = "search";

}
