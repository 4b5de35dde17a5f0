package com.baidu.netdisk.operation.service;

/**
 * Description: Action常量
 */

public interface Actions {

    /* 查询某个位置的运营活动列表*/
    String ACTION_QUERY_BY_SHOW_POSITION = "query_by_show_position";

    /* Action常量：获取运营活动列表 */
    String ACTION_GET_ACTIVITY_POPUP_LIST = "get_activity_popup_list";

    /* Action常量：上传运营数据 */
    String ACTION_UPDATE_DATA_TO_ANALYTICS = "UPDATE_DATA_TO_ANALYTICS";
}
