package com.baidu.netdisk.ui.secondpwd;

/**
 * Called after the second password info refreshes. The parameter is an int code despite its
 * errorMsg name.
 */
public interface IRefreshSecondPwdInfoListener {

    /**
     * 通知二次密码信息已刷新
     *
     * @param errorMsg 错误码
     *
     */
    default void onSecondPwdInfoRefreshed(int errorMsg) {
        onRefreshMainThread();
    }

    /**
     * The two-step form some screens implement instead: the refreshed info arrives on the main
     * thread (onRefreshMainThread, what onSecondPwdInfoRefreshed does by default); a failed
     * refresh's code and message go to onRefreshSubThread.
     */
    default void onRefreshSubThread(int errno, String errMsg) {
    }

    default void onRefreshMainThread() {
    }
}
