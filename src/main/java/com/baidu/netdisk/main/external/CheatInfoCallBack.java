/*
 * Callback contract, named through the CallBack annotation and kept by @Keep, that reports either
 * a result map or an int error code.
 */
package com.baidu.netdisk.main.external;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallBack;

import java.util.Map;

@CallBack("com.baidu.netdisk.main.external.CheatInfoCallBack")
@Keep
public interface CheatInfoCallBack {

    public void onSuccess(Map<String, Object> param);

    public void onFail(int errorCode);
}
