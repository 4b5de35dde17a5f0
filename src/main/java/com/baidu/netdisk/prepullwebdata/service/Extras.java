/*
 * Intent extra keys that PreLoadWebDataService reads for the prefetch action, extending
 * BaseExtras. When isPostExtra is absent it reads as false, which gives a GET.
 */
package com.baidu.netdisk.prepullwebdata.service;

import com.baidu.netdisk.kernel.service.BaseExtras;

public interface Extras extends BaseExtras {
    /**
     * 需要预加载的URL
     */
    String URL = "com.baidu.netdisk.prepullwebdata.service.Extras.URL";

    /**
     * 预加载ID
     */
    String preLoadIdExtra = "com.baidu.netdisk.prepullwebdata.service.Extras.PRE_LOAD_ID";

    /**
     * 是否是一个POST请求
     */
    String isPostExtra = "com.baidu.netdisk.prepullwebdata.service.Extras.IS_POST";
}
