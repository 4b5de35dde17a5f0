package com.baidu.component.recyclebin.provider;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.ui.cloudfile.IRecycleBinFilePresenter;
import com.baidu.netdisk.ui.cloudfile.presenter.RecycleBinFilePresenter;
import com.baidu.netdisk.ui.cloudfile.view.ISimpleRecycleBinFileView;

/**
 * Makes the recycle bin presenter for the other modules' screens (the image preview's footer).
 */
@Provider("com.baidu.component.recyclebin.provider.RBCreatePresenterApi")
@Keep
public class RBCreatePresenterApi {

    @CompApiMethod
    public IRecycleBinFilePresenter createRecycleBinFilePresenter(ISimpleRecycleBinFileView view) {
        return new RecycleBinFilePresenter(view);
    }
}
