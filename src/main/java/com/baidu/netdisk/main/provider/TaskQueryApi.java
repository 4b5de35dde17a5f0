/*
 * Lets other components mount the in-progress task tip into a container and switch it on or off,
 * forwarding both to the single shared tip manager, which holds the state.
 */
package com.baidu.netdisk.main.provider;

import android.view.ViewGroup;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.ui.widget.taskquerytip.TaskQueryTipManager;

@Keep
@Provider("com.baidu.netdisk.main.provider.TaskQueryApi")
public class TaskQueryApi {

    /**
     * 将任务提示挂载到指定容器
     * @param parent 容器
     */
    @CompApiMethod
    public void attachView(ViewGroup parent){
        TaskQueryTipManager.INSTANCE.addToGroup(parent);
    }

    /**
     *
     * @param isEnable true开启进行中任务提示，false关闭
     */
    @CompApiMethod
    public void setShowTaskQueryTip(Boolean isEnable) {
        // The boxed Boolean is handed on as is, so a null value reaches the manager unchanged.
        TaskQueryTipManager.INSTANCE.setTipEnabled(isEnable);
    }

}
