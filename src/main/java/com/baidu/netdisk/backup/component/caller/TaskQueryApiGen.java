package com.baidu.netdisk.backup.component.caller;

import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

/**
 * TaskQueryApi 接口定义
 */
@Caller("com.baidu.netdisk.main.provider.TaskQueryApi")
@Keep
public interface TaskQueryApiGen {

    /**
     * 将任务查询视图添加到容器
     * @param viewGroup 容器
     */
    @CompApiMethod
    public void attachView(ViewGroup viewGroup);

    /**
     * 设置是否显示任务查询提示
     * @param showTip 是否显示
     */
    @CompApiMethod
    public void setShowTaskQueryTip(Boolean showTip);
}
