/*
 * Source type for a refresh that follows a successful phone binding; it returns the password type
 * read from the bind result, unchanged.
 */
package com.baidu.netdisk.ui;

import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;

public class BindResultFromType implements ISecondPwdType {

    public final AccountSecurityFragment fragment;
    public final int fromType;

    public BindResultFromType(AccountSecurityFragment fragment, int fromType) {
        this.fragment = fragment;
        this.fromType = fromType;
    }

    @Override
    public int getFromType() {
        return fromType;
    }
}
