package com.baidu.netdisk.ui.loading;

import androidx.annotation.Keep;

/**
* 显示加载视图
*
*/
@Keep
public interface ILoadingViewWidget {
	
	/**
     * 设置提示信息
     * @param text
     */
    public void setLoadingMessage(String text);
    
    /**
     * 切换状态
     * @param state
     */
    public void setupView(@LoadingTrigger.State int state);
}
