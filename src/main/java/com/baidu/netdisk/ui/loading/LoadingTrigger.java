package com.baidu.netdisk.ui.loading;

import androidx.annotation.IntDef;
import androidx.annotation.Keep;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 加载提示触发器
 *
 */
@Keep
public interface LoadingTrigger {
	
	 /**
     * 状态 : 无
     */
    int NONE = 0;
    
    /**
     * 状态 : 加载中
     */
    int LOADING = 1;
    
    /**
     * 错误状态
     */
    int FAIL = 2;

    /**
     * 列表为空
     */
    int EMPTY = 3;
    
    /**
     * 状态定义
     * {@link #NONE}
     * {@link #LOADING}
     * {@link #FAIL}
     * {@link #EMPTY}
     */
    @IntDef({NONE, LOADING, FAIL, EMPTY})
    @Retention(RetentionPolicy.SOURCE)
    @interface State { }
    
    /**
     * 获取当前状态
     * @return 当前状态
     */
    @State
    int getState();
    
    /**
     * 切换状态
     * @param state {@link #NONE,#LOADING, #FAIL, #EMPTY}
     */
    void setState(@State int state);
    
    /**
     * 注册状态监听
     * @param loadingTriggerListener
     */
    void setLoadingTriggerListener(LoadingTriggerListener loadingTriggerListener);
    
    /**
     * 是否可重试
     * @param retryable
     */
    void setRetryable(Retryable retryable);
    
    /**
     * 请求中
     */
    void onRequest();
    
    /**
     * 请求成功，无数据
     */
    void onEmpty();
    
    /**
     * 请求成功，但有数据
     */
    void onSuccess();
    
    /**
     * 请求失败
     * @param errorCode
     */
    void onFailed(int errorCode);

    interface LoadingTriggerListener {

        /**
         * 状态发生了改变时进行的操作
         * @param state 当前状态
         */
        void onStateChanged(@State int state);
    }
}
