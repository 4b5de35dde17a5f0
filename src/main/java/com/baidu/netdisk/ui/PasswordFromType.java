/*
 * Source type for a refresh started by tapping the settings row; it always reports the fixed value
 * 3.
 */
package com.baidu.netdisk.ui;

import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;

/**
 * 从设置项进入时的来源类型
 */
public class PasswordFromType implements ISecondPwdType {

    public final AccountSecurityFragment fragment;

    public PasswordFromType(AccountSecurityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getFromType() {
        return 3;
    }
}
