package com.baidu.netdisk.ufo.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

@CallbackParam("com.baidu.netdisk.account.provider.OnVipStatusChangeListener")
@Keep
public interface OnVipStatusChangeListener {

    /**
     * vip状态同步完成后回调
     * @param vipType 同步的vipType
     */
    void onChange(final int vipType);

    /**
     * sync失败的回调
     * @param isSupport 是否支持sync接口
     * @param errno 错误码
     */
    void onSyncError(boolean isSupport, int errno);
}
