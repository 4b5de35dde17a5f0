/*
 * A factory that takes a simple recycle-bin view and returns a recycle-bin presenter, so callers
 * see only the two interface types.
 */
package com.baidu.netdisk.main.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.ui.cloudfile.IRecycleBinFilePresenter;
import com.baidu.netdisk.ui.cloudfile.view.ISimpleRecycleBinFileView;

@Caller("com.baidu.component.recyclebin.provider.RBCreatePresenterApi")
@Keep
public interface RBCreatePresenterApiGen {
    @CompApiMethod
    IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView view);

}
