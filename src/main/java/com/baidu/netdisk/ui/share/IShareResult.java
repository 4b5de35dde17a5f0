/*
 * A callback that receives whether the system share option was picked, together with a JSON result
 * object.
 */
package com.baidu.netdisk.ui.share;

import org.json.JSONObject;

/**
 * 分享结果回调
 */
public interface IShareResult {
    void onShareResult(boolean isSelectSystem, JSONObject object);
}
