/*
 * Collects the string action names that identify each launch route. Comparisons must match
 * exactly, including case, because the values mix styles such as action.swan and action.SEARCH.
 */
package com.baidu.netdisk.wap.launch;

public interface IACTIONS {

    String ACTION_SWAN = "action.swan";

    String ACTION_SEARCH = "action.search";
    String ACTION_OPEN_FILE = "action.OPEN_FILE";
    String ACTION_EXTERNAL_ACTIVITY = "action.EXTERNAL_ACTIVITY";

    /**
     * The xpan actions use lowercase suffixes, unlike most of their neighbours.
     */
    String ACTION_WAP_LAUNCH = "action.WAP_LAUNCH";
    String ACTION_XPAN_TRANSMISS = "action.xpan_transmiss";
    String ACTION_XPAN_DEVICE = "action.xpan_device";
    String ACTION_XPAN_LINK = "action.xpan_link";
    String ACTION_PMALL = "action.PMALL";

    String ACTION_EXTERNAL_OPEN = "action.EXTERNAL_OPEN";

    // 外部link跳转
    /**
     * 保存链接
     */
    String ACTION_SAVE = "action.SAVE";
    /**
     * 播放共享链接
     */
    String ACTION_PLAY = "action.PLAY";

    /**
     * 打开文本链接
     */
    String ACTION_PAGE = "action.PAGE";

    /**
     * 云盘P2P功能
     */
    String ACTION_CLOUD_P2P = "action.CLOUD_P2P";
    String ACTION_P2P_SHARE = "action.P2P_SHARE";

    String ACTION_MYPLAY = "action.MYPLAY";
    String ACTION_DOWNLOAD = "action.DOWNLOAD";
    String ACTION_AUDIO = "action.AUDIO";
    String ACTION_MYFILE = "action.MYFILE";
    /**
     * 分享链接
     */
    String ACTION_SHARE_LINK = "action.SHARE_LINK";
    /**
     * 新建群相册
     */
    String ACTION_ADD_GROUP = "action.ADD_GROUP";
    /**
     * 展示普通的h5页面
     */
    String ACTION_COMMON_H5 = "action.COMMON_H5";
    /**
     * 小说展示
     */
    String ACTION_NOVEL_OPEN = "action.novel_open";

    /**
     * Unlike its neighbours, this name lacks the ACTION_ prefix, but its value follows the same
     * action. pattern.
     */
    String DOC = "action.DOC";

    // 自己文件
    String ACTION_SELF_DOWNLOAD = "action.SELF_DOWNLOAD";
    /**
     * 判断版本是否需要页面拉起
     */
    String ACTION_HUO_DONG_CHECK = "action.HUO_DONG_CHECK";
    /**
     * 拉起版本
     */
    String ACTION_HUO_DONG = "action.HUO_DONG";
    /**
     * 添加好友
     */
    String ACTION_ADD_FRIEND = "action.ADD_FRIEND";

    String ACTION_JOINT_VIP = "action.JOINT_VIP";
    /**
     * 由三星启动的云迁移
     */
    String ACTION_SAMSUNG_CLOUD_MIGRATE = "com.baidu.netdisk.third.SAMSUNG_CLOUD_MIGRATE";
}
