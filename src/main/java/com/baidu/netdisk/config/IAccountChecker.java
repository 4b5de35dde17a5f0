package com.baidu.netdisk.config;

/**
 * 检查 account 是否登陆的接口
 *
 */
public interface IAccountChecker {

    /**
     * 返回当前账号是否登陆
     *
     * @return true 为已经登陆；false 为没有登录
     */
    boolean isLoggedIn();

}
