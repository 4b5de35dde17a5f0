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
    void onSecondPwdInfoRefreshed(int errorMsg);
}
