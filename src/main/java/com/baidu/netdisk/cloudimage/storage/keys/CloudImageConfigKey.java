/*
 * Collects the string names of preference keys used by the cloud image feature. It holds only
 * constants and no logic. Some of these strings are also written as literals in other code, so
 * renaming a value here does not update those call sites.
 */
package com.baidu.netdisk.cloudimage.storage.keys;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.Interceptable;

public class CloudImageConfigKey {

    public static Interceptable $ic;

    public static final String TAG = "CloudImageConfigKey";

    public transient FieldHolder $fh;

    /** 相册cloudimage下的常量 */

    public static final String prepareStatus = "cloud_image_prepare_status";

    public static final String diffCursor = "cloud_image_diff_cursor";

    public static final String resetCursor = "cloud_image_reset_cursor";

    public static final String pullToRefreshTimeline = "pull_to_refresh_timeline";

    public static final String timelineItemLongClickGuide = "cloud_image_timeline_item_long_click_guide";

    public static final String timelineDateClickGuide = "cloud_image_timeline_date_click_guide";

    public static final String timelineZoomGuideShown = "timeline_zoom_guide_shown";

    public static final String imageDetailGuideShown = "image_detail_guide_shown";

    public static final String coverInstallGuideShown = "cover_install_guide_shown";

    public static final String hasInsertedImageTags = "has_inserted_image_tags";

    public static final String cloudImageHasNew = "cloud_image_has_new";

    public static final String lastCheckNewImageTime = "last_check_new_image_time";

    public static final String checkAlbumConfig = "check_album_config";

    public static final String albumConfigNewDiffOpen = "album_config_new_diff_open";

    public static final String needShowApplyRecognitionGuide = "need_show_apply_recognition_guide";

    public static final String closeApplyRecognitionGuideByUser = "close_apply_recognition_guide_by_user";

    public static final String personListTime = "get_person_list_time";

    public static final String imageModifyTags = "image_modify_tags";

    public static final String lastImageDiffTime = "last_image_diff_time";

    /**
     * VideoDiffJob and VideoDiffFrequencyJob use the literal "last_video_diff_time" rather than
     * this constant, so both must change together.
     */
    public static final String lastVideoDiffTime = "last_video_diff_time";

    /**
     * The same string is hard-coded in VideoDiffJob's saveCursor and getCursorConfigKey. It is a
     * different value from diffCursor, so the two cursors are stored under separate keys.
     */
    public static final String albumVideoDiffCursor ="album_video_diff_cursor";

    public static final String supportFaceAndThings = "support_face_and_things";

    public static final String lifeVideoTime = "life_video_time";

    public static final String isShowLifeVideo = "is_show_life_video";

    public static final String firstToDiffImage = "first_to_diff_image";

    public static final String firstOpenNewDiff = "first_open_new_diff";

    public static final String hasEverShowClassificationReminder = "has_ever_show_classification_reminder";

    public static final String clearPersonalFaceTime = "clear_personal_face_time";

    public static final String needShowStoryPersonalFaceGuide = "need_show_story_personal_face_guide";

    public static final String needUpdateImageOrientation = "need_update_image_orientation";

    public static final String lastGuideStoryId = "last_guide_story_id";   // 上次保存的引导故事id

    public static final String lastGuideStoryCtime = "last_guide_story_ctime";  // 上次保存的引导故事ctime

    public static final String resetImageDiff8128 = "reset_image_diff_8128";

    public static final String lastResetImageDiffDate = "last_reset_image_diff_date";

    public static final String needCleanCloudImageDatabase = "need_clean_cloud_image_database";
}
