/*
 * String keys for external launches: extra names for the page, its bundle, the clipboard flag and
 * the search query, plus the page values that choose a category or search.
 */
package com.baidu.netdisk.wap.launch.extopen;

public interface IExtPage {

    String EXT_OPEN_PAGE = "ext_open_page";
    String EXT_BUNDLE = "ext_bundle";
    String EXT_FROM_CLIPBOARD = "ext_from_clipboard";

    /**
     * 搜索入口
     */
    String EXT_SEARCH_QUERY = "ext_search_query";

    /**
     * 分类入口
     */
    String CATEGORY_VIDEO = "category_video";
    String CATEGORY_AUDIO = "category_audio";
    String CATEGORY_IMAGE = "category_image";
    String CATEGORY_DOCUMENT = "category_document";
    String CATEGORY_APPLICATION = "category_application";
    String CATEGORY_OTHER = "category_other";
    String CATEGORY_BT = "category_bt";

    /**
     * Despite the prefix, the factory routes this key to search, and CategoryExtEntry would map it
     * to -1.
     */
    String CATEGORY_SEARCH = "category_search";
}
