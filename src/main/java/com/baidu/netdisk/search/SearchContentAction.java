package com.baidu.netdisk.search;

/**
 * 搜索相关的actionkey
 */
public interface SearchContentAction {
    /**
     * 搜索框显示默认推荐内容
     */
    String actionSearchDefaultContent = "com.baidu.netdisk.search.ACTION_SEARCH_DEFAULT_CONTENT";
}
