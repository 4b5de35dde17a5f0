/*
 * String keys and int codes for cloud-image extras: a server path, a person, a file and where it
 * came from, and flags choosing photos, videos or both. SHOW_TYPE_PHOTO and SHOW_TYPE_VIDEO are
 * separate bits, 1 and 2, so SHOW_TYPE_ALL is 3 and either flag can be tested with a bitwise and.
 */
package com.baidu.netdisk.cloudimage.ui;

public interface ICloudImageExtras {

    String CATEGORY_PHOTO_EXTRA_FROM = "category_photo_extra_from";
    String CATEGORY_EXTRA_FROM = "category_extra_from";
    String CATEGORY_STORY_EXTRA_FROM = "category_story_extra_from";
    String CLASSFICATION_EXTRA_FROM = "classfication_extra_from";

    String EXTRA_SERVER_PATH = "extra_server_path";
    String EXTRA_PERSON_ID = "extra_person_id";
    String EXTRA_PERSON_NAME = "extra_person_name";
    String EXTRA_PERSON = "extra_person";
    /**
     * 入参，类型为{@code CloudMediaCategoryFile}
     */
    String EXTRA_FILE = "extra_file";
    /**
     * 用于区分用户从哪里进入
     */
    String EXTRA_FILE_FROM = "extra_file_from";
    /**
     * 标识用户从时间轴进入
     */
    int FILE_FROM_TIMELINE = 1;
    /**
     * 标识用户从人物相关进入
     */
    int FILE_FROM_PERSON = 2;

    /**
     * 展示列表最下方的空view
     */
    String EXTRA_SHOW_BOTTOM_EMPTY_VIEW = "extra_show_bottom_empty_view";

    /**
     * 仅展示照片
     */
    int SHOW_TYPE_PHOTO = 1;
    /**
     * 仅展示视频
     */
    int SHOW_TYPE_VIDEO = 1 << 1;
    /**
     * 展示照片和视频
     */
    int SHOW_TYPE_ALL = SHOW_TYPE_PHOTO | SHOW_TYPE_VIDEO;

    /** StoryEntranceView来源 */
    int FILE_FROM_NONE = 0;

    /** 有四种类型的来源 时间轴 - 标签  地理位置 */
    int FILE_SOURCE_TYPE_COUNT = 4;
}
