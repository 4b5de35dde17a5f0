package com.baidu.netdisk.ui.secondpwd;

/**
 * Checks the second password and the answer for validity, and exposes the second password token.
 */
public interface ISecondPwdCheckHelper {

    /**
     * 检查密码是否合法
     * @param secondPwd 密码
     *
     * @return 合法返回true，不合法返回false
     */
    boolean checkSecondPwd(String secondPwd);

    /**
     * 检查答案是否合法
     * @param secondAnswer 答案
     *
     * @return 合法返回true，不合法返回false
     */
    boolean checkAnswer(String secondAnswer);

    /**
     * 获取二次密码Token
     *
     * @return token
     */
    String getSecondPwdToken();
}
