package com.baidu.netdisk.ui;

import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;

/**
 * Carries the set-password result's pwdType extra, 0 when absent, as the refresh source type.
 */
public class SetPwdResultFromType implements ISecondPwdType {
    public final AccountSecurityFragment fragment;
    public final int fromType;

    public SetPwdResultFromType(AccountSecurityFragment fragment, int fromType) {
        this.fragment = fragment;
        this.fromType = fromType;
    }

    @Override
    public int getFromType() {
        return fromType;
    }
}
