/*
 * Holds the string keys under which the storage code keeps its per-user settings in
 * PersonalConfig. These cover diff results and cursors, sort rules, refresh times, album limits,
 * merge flags and a few dialog flags. The class declares only constants; its constructor carries
 * the same $ic interception as the other classes here.
 */
package com.baidu.netdisk.cloudfile.storage.config;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ConfigKeys {
    public static Interceptable $ic;
    /**
     * The string values, not the constant names, are what gets stored. Changing a string orphans
     * any value already saved under the old one.
     */
    public static final String IS_DIFF_CLOUD_IMAGE_SUCCESS = "is_diff_cloud_image_success";
    public static final String HAS_DIFFED_CLOUD_IMAGE_SUCCESS = "has_diffed_cloud_image_success";
    public static final String DIFF_CURSOR = "diff_cursor";
    /**
     * CloudImageDiffConfig reads and resets DIFF_RESULT and DIFF_CURSOR as a pair. Note that
     * IS_SEARCH_DIFF_SUCCESS maps to the stored string search_diff_result, so the name and the
     * stored text differ.
     */
    public static final String DIFF_RESULT = "diff_result";
    public static final String IS_SEARCH_DIFF_SUCCESS = "search_diff_result";
    public static final String SEARCH_DIFF_CURSOR = "search_diff_cursor";
    public static final String GET_PERSON_FACE_FINISH = "config_get_person_face_finish";
    /**
     * 是否弹出登录任务成功对话框的标识KEY
     */
    public static final String SHOW_LOGIN_TASK_SUCCESS_DIALOG_KEY = "KEY_IS_SHOW_LOGIN_TASK_SUCCESS_DIALOG";
    /**
     * 是否弹出登录任务引导对话框的标识KEY
     */
    public static final String SHOW_LOGIN_TASK_GUIDE_DIALOG_KEY = "KEY_IS_SHOW_LOGIN_TASK_GUIDE_DIALOG";
    
    /**
     * SortConfig uses SORT_RULE by default. RecycleBinSortConfig swaps in RECYCLE_BIN_SORT_RULE,
     * so the two lists keep separate rules.
     */
    public static final String SORT_RULE = "sort_rule";
    public static final String RECYCLE_BIN_SORT_RULE = "recycle_bin_sort_rule";
    public static final String FILE_CATEGORY_GUIDE = "FILE_CATEGORY_GUIDE";
    public static final String PULL_TO_REFRESH_TIME = "pull_to_refresh_time";
    /**
     * The stored string ends in _file while the constant name does not; callers must go through
     * the constant.
     */
    public static final String RECYCLE_BIN_PULL_TO_REFRESH_TIME = "recycle_bin_pull_to_refresh_time_file";

    /**
     * 上次diff的时间
     */
    public static final String LAST_DIFF_TIME = "last_diff_time";
    /**
     * 上次搜索diff的时间
     */
    public static final String LAST_SEARCH_DIFF_TIME = "last_search_diff_time";
    /**
     * 上次列表的时间
     */
    public static final String LAST_LIST_TIME = "last_list_time";
    /**
     * 上次列表的路径
     */
    public static final String LAST_LIST_PATH = "last_list_path";
    /**
     * 解压文件任务信息
     */
    public static final String UNZIP_FILE_TASK_INFO="unzip_file_task_info";

    /**
     * 上次检测回收站空间
     */
    public static final String LAST_CHECK_SPACE_RECYCLED_TIME = "last_check_space_recycled_time";

    public static final String ALBUM_CONFIG_MAX_FILE_NUMBER = "album_config_max_file_number";
    public static final String ALBUM_CONFIG_MAX_DIR_NUMBER = "album_config_max_dir_number";
    /**
     * Read by CloudImageDiffConfig.hasMergedToCloudImage.
     */
    public static final String HAS_MERGED_TO_CLOUD_IMAGE = "has_merged_to_cloud_image";

    // 以下是视频相关的字段
    public static final String HAS_MERGED_VIDEO_TO_CLOUD_IMAGE = "has_merged_video_to_cloud_image";
    public static final String IS_DIFF_CLOUD_VIDEO_SUCCESS = "is_diff_cloud_video_success";
    public static final String HAS_DIFFED_CLOUD_VIDEO_SUCCESS = "has_diffed_cloud_video_success";
    /**
     * Together with HAS_MERGED_VIDEO_TO_CLOUD_IMAGE, this decides
     * CloudImageDiffConfig.isVideoDiffPending.
     */
    public static final String ALBUM_VIDEO_DIFF_OPEN = "album_video_diff_open";

    /**
     * 个人网盘文件是否过多
     */
    public static final String PCS_PERSONAL_FILES_TOO_MUCH = "pcs_personal_files_too_much";

    public transient FieldHolder $fh;

    /**
     * If $ic sets bit 1 of the flag, invokeInitBody replaces the constructor body and the
     * constructor returns early.
     */
    public ConfigKeys() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }
}
