/*
 * Names the stored settings and two action-named values used by the story feature. Most values are
 * plain snake_case keys, while the two action values carry a dotted activity-style prefix.
 */
package com.baidu.netdisk.story.service;

public interface StoryServiceConfigKey {
    String storyAlbumCursorKey = "story_album_cursor_key";

    String storyHasEverDiffSuccess = "story_has_ever_diff_success";

    /**
     * These action-named values use the dotted form of intent action strings rather than the
     * snake_case form of the keys.
     */
    String actionStartStoryDiff = "com.baidu.netdisk.ui.MainActivity.ACTION_START_STORY_DIFF";

    String actionGetStoryFinished = "com.baidu.netdisk.ui.MainActivity.ACTION_GET_STORY_FINISHED";

    String storyAlbumUidFeedback = "story_album_uid_feedback";

    /**
     * 是否已经提交申请生成故事
     */
    String hasApplyGenerateStory = "has_apply_generate_story";

    /**
     * 是否生成故事
     */
    String hasGeneratedStory = "has_generated_story";

    String hasGuideOnStoryDetailPage = "has_guide_on_story_detail_page";

    /**
     * 昨日故事id列表
     */
    String storyLastdayStoryIdList = "story_lastday_story_id_list";

    /**
     *  拉取到昨日故事的时间
     */
    String getLastdayStoryTime = "get_lastday_story_time";
}
