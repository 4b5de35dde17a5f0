/*
 * Callback for opening a request's dlink: it reports either an OpenFileError or the request id
 * given to onOpenDlink.
 */
package com.baidu.netdisk.preview.apprecommend.listener;

import com.baidu.netdisk.preview.apprecommend.AppRecommendHelper;

/**
 * @description: 打开reqy_id 的对应的 dlink 对外控制器
 */

public interface IAppRecommendOpenDlinkListener {
    public void onOpenFileError(AppRecommendHelper.OpenFileError error);

    public void onOpenDlink(String mReqId);

}
