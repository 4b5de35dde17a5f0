/*
 * Declares one factory call, bound through @Caller to the named provider class, that turns an
 * ISimpleRecycleBinFileView into an IRecycleBinFilePresenter.
 */
package com.baidu.netdisk.component.filesystem.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.ui.cloudfile.IRecycleBinFilePresenter;
import com.baidu.netdisk.ui.cloudfile.view.ISimpleRecycleBinFileView;

@Caller("com.baidu.component.recyclebin.provider.RBCreatePresenterApi")
@Keep
public interface RBCreatePresenterApiGen {

    @CompApiMethod
    IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView paramISimpleRecycleBinFileView);

}
