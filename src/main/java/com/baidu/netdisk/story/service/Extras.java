/*
 * Declares the intent extra keys for story requests. Each value uses the same package-style prefix
 * followed by an upper-case suffix, so senders and receivers should share these constants rather
 * than retype the strings.
 */
package com.baidu.netdisk.story.service;

import com.baidu.netdisk.kernel.service.BaseExtras;

public interface Extras extends BaseExtras {
    public static final String storyId = "com.baidu.netdisk.story.extra.STORY_ID";

    public static final String cursor = "com.baidu.netdisk.story.extra.CURSOR";

    public static final String limit = "com.baidu.netdisk.story.extra.LIMIT";

    public static final String storyFilesId = "com.baidu.netdisk.story.extra.STORY_FILES_ID";

    public static final String storyFilesListId = "com.baidu.netdisk.story.extra.STORY_FILES_LIST_ID";

    public static final String likeStoryType = "com.baidu.netdisk.story.extra.LIKE_STORY_TYPE";

    public static final String storyStrategy = "com.baidu.netdisk.story.extra.STORY_STRATEGY";

    public static final String storySaveLikeStatus = "com.baidu.netdisk.story.extra.STORY_SAVE_LIKE_STATUS";

    /**
     * The field name is upper-case, unlike its neighbours, but its value follows the same prefix
     * pattern as the rest.
     */
    public static final String TYPE = "com.baidu.netdisk.story.extra.TYPE";
}
