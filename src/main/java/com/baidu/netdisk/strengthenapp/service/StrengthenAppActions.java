/*
 * Intent action strings that StrengthenAppService matches to choose between the list job and the
 * detail job.
 */
package com.baidu.netdisk.strengthenapp.service;

import com.baidu.netdisk.kernel.service.BaseActions;

public interface StrengthenAppActions extends BaseActions {

    public static final String actionGetStrengthenAppList = "com.baidu.netdisk.ACTION_GET_STRENGTHEN_APP_LIST";

    public static final String actionGetStrengthenAppDetail = "com.baidu.netdisk.ACTION_GET_STRENGTHEN_APP_DETAIL";
}
