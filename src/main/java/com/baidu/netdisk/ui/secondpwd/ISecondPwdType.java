package com.baidu.netdisk.ui.secondpwd;

/**
 * Implemented by screens that report, as an int, which entry opened them.
 */
public interface ISecondPwdType {

    /**
     * 获取当前来源入口
     *
     * @return 获取当前来源入口
     */
    int getFromType();
}
