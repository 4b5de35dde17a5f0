/*
 * Intent action string that PreLoadWebDataService matches in onHandleIntent.
 */
package com.baidu.netdisk.prepullwebdata.service;

public interface Actions {
    /**
     * 参数中包含需要预加载的URL信息
     */
    String prePullWebDataAction = "com.baidu.netdisk.prepullwebdata.service.PRE_PULL_WEB_DATA";
}
