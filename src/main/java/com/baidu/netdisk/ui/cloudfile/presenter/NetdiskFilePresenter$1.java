/*
 * Supplies the second-password flow with a fixed from-type of 1 through ISecondPwdType, keeping
 * the owning presenter passed to its constructor.
 */
package com.baidu.netdisk.ui.cloudfile.presenter;

import com.baidu.netdisk.ui.secondpwd.ISecondPwdType;

public class NetdiskFilePresenter$1 implements ISecondPwdType {
    public final NetdiskFilePresenter this$0;

    @Override // com.baidu.netdisk.ui.secondpwd.ISecondPwdType
    public int getFromType() {
        return 1;
    }

    public NetdiskFilePresenter$1(NetdiskFilePresenter netdiskFilePresenter) {
        this.this$0 = netdiskFilePresenter;
    }
}
