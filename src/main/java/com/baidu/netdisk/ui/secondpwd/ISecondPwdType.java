package com.baidu.netdisk.ui.secondpwd;

/**
 * Implemented by screens that report, as an int, which entry opened them (DEFAULT_TYPE when they
 * don't say).
 */
public interface ISecondPwdType {

    /**
     * 获取当前来源入口
     *
     * @return 获取当前来源入口
     */
    default int getFromType() {
        return SecondPwdConstant.DEFAULT_TYPE;
    }

    /**
     * The hooks of a screen that, after the second password info is refreshed (for example once a
     * phone is bound), shows the new state and opens what the user asked for. By default a
     * screen has none: no second password to report and nothing to open.
     */
    default void refreshSecondPwdHeadViewsInfo() {
    }

    default boolean supportSecondPwdType() {
        return false;
    }

    default boolean secondPwdSet() {
        return false;
    }

    default void openSecret() {
    }

    default boolean isCheckCardPkgSecondPwd() {
        return false;
    }

    default void setIsCheckCardPkgSecondPwd(boolean isCheckCardPkgSecondPwd) {
    }

    default boolean isCheckSafeBoxSecondPwd() {
        return false;
    }

    default void setIsCheckSafeBoxSecondPwd(boolean isCheckSafeBoxSecondPwd) {
    }
}
