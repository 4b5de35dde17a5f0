/*
 * Holds the string keys for config entries, grouped by feature: file scanning, baby-picture and
 * person-face scans, baby guide counters and times, card bag and album guides, and device
 * registration. Interface fields are implicitly public static final, so callers read them without
 * an instance, and the compiler copies their values into the calling code.
 */
package com.baidu.netdisk.filenum.storage.db.config;

/**
 * 配置表使用
 */
public interface ConfigKey {
    /**
     * Every value here is distinct; two constants sharing a string would address the same entry.
     */
    String ONCE_SCAN_FILE = "config_once_scan_file";
    String SCAN_FINISH = "config_scan_finish";
    String MAIN_PAGE_ALREADY_GUIDE = "config_main_page_already_guide";
    String IGNORE_SUB_DIR_GUIDE = "config_ignore_sub_dir_guide";
    /**
     * Each finish flag is paired with a matching time key, as in the baby-picture and person-face
     * scan keys below.
     */
    String SCAN_FINISH_TIME = "config_scan_finish_time";
    String IGNORE_BABY_GUIDE_COUNT = "config_ignore_baby_guide_count";
    String FIRST_SHOW_BABY_GUIDE_TIME = "config_first_show_baby_guide_time";
    String PRE_SHOW_BABY_GUIDE_TIME = "config_pre_show_baby_guide_time";
    String SCAN_BABY_PICTURE_FINISH = "config_scan_baby_picture_finish";
    String SCAN_BABY_PICTURE_FINISH_TIME = "config_scan_baby_picture_finish_time";
    String ONCE_SCAN_BABY_FILE = "config_once_scan_baby_file";
    String SCAN_PERSON_FACE_PICTURE_FINISH = "config_scan_person_face_picture_finish";
    String SCAN_PERSON_FACE_PICTURE_FINISH_TIME = "config_scan_person_face_picture_finish_time";
    String ONCE_SCAN_PERSON_FACE_FILE = "config_once_scan_person_face_file";
    String ONCE_SHOW_MARK_PERSON_FACE_TIME = "config_once_show_mark_person_face_time";
    /**
     * Unlike most keys, this value and the last two guide keys below carry no config_ prefix, so
     * entries are matched by the exact string, not the constant name.
     */
    String ACTION_CARD_BAG_GUIDE_FINISH = "action_card_bag_guide_finish";
    String CARD_BAG_GUIDE_FINISH = "config_card_bag_guide_finish";
    String GUIDE_SWITCH_FILE_BROWSE_MODE = "config_guide_switch_file_browse_mode";
    String TIP_SHARE_ALBUM_PHOTO = "config_tip_share_album_photo";
    String GUIDE_IGNORE_NORMAL_ALBUM = "config_guide_ignore_normal_album";
    String GUIDE_IGNORE_BABY_ALBUM = "config_guide_ignore_baby_album";
    String GUIDE_IGNORE_TRAVEL_ALBUM = "config_guide_ignore_travel_album";
    String GUIDE_SHOW_NORMAL_ALBUM_TIME = "config_guide_show_normal_album_time";
    String GUIDE_SHOW_BABY_ALBUM_TIME = "config_guide_show_baby_album_time";
    String GUIDE_SHOW_TRAVEL_ALBUM_TIME = "config_guide_show_travel_album_time";
    String GUIDE_FAIL_REASON = "guide_fail_reason";
    String CREATE_BABY_GUIDE_OPERATING_TYPE = "create_baby_guide_operating_type";
    String HAS_DEVICE_REGISTERED = "config_has_device_registered";
}
