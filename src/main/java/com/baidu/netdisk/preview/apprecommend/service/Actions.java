/*
 * Intent action strings that AppRecommendService matches to choose between fetching the
 * recommended-app list and cleaning a package's download.
 */
package com.baidu.netdisk.preview.apprecommend.service;

import com.baidu.netdisk.kernel.service.BaseActions;

public interface Actions extends BaseActions {

    String actionGetRecommendAppList = "com.baidu.netdisk.app_recommend.action.ACTION_GET_RECOMMEND_APP_LIST";

    String actionCleanRecommendAppListInfo = "com.baidu.netdisk.app_recommend.action.ACTION_CLEAN_RECOMMEND_APP_LIST_INFO";
}
