package com.baidu.netdisk.main.provider;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.onlineactivity.ActivityModel;
import com.baidu.netdisk.task.OnlineTaskManager;

/**
 * * onlinetask服务接口
 *
 */
@Provider("com.baidu.netdisk.main.provider.MOnlineTaskApi")
@Keep
public class MOnlineTaskApi {

    /**
     * 获取活动详情
     * @param activityType 活动类型
     * @return ActivityModel 活动数据类
     */
    @CompApiMethod
    public ActivityModel getActivityInfo(int activityType) {
        // Delegates to the OnlineTaskManager singleton; the result may reflect whatever that
        // manager holds.
        return OnlineTaskManager.getInstance().getActivityInfo(activityType);
    }

    /**
     * 获取网盘状态提示语
     * @return 提示语类型
     */
    @CompApiMethod
    public int getOnlineTaskFromPop() {
        // Always returns 1, whatever the online task state is.
        return 1;
    }

    /**
     * 根据提示语类型，来打开活跃度活动的入口
     * @param context  上下文
     * @param index   网盘状态提示语进行提示的索引
     * @param type    网盘状态项提示语的类型
     */
    @CompApiMethod
    public void handleActivity(Context context, int index, int type) {
        // index and type are passed through unchanged to the manager.
        OnlineTaskManager.getInstance().handleActivity(context, index, type);
    }

    /**
     * 是否是活动激活
     * @param activityType 活动类型
     * @return true 活动激活，flase 活动未激活
     */
    @CompApiMethod
    public boolean isTaskActivation(int activityType) {
        // activityType is forwarded as is.
        return OnlineTaskManager.getInstance().isTaskActivation(activityType);
    }

    /**
     * 更新活跃度任务的进度
     * @param context
     * @param activityType 活跃度任务类型
     * @param state   活跃度任务状态
     */
    @CompApiMethod
    public void updateProgress(Context context, int activityType, int state) {
        // Progress updates go straight to the manager singleton.
        OnlineTaskManager.getInstance().updateProgress(context, activityType, state);
    }
}
