/*
 * Declares two void calls: saveFile takes a share id, a user key, a target path, an IFileOpView
 * and a CloudFile list, and updateSavePath takes only a path. With no return value, saveFile's
 * outcome can reach the caller only through the IFileOpView.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.module.sharelink.IFileOpView;

import java.util.ArrayList;

@Keep
@Caller("com.baidu.netdisk.main.provider.MFileOptionProvider")
public interface MFileOptionProviderGen {

    @CompApiMethod
    void saveFile(String shareId, String userKey, String path, IFileOpView view, ArrayList<CloudFile> files);

    @CompApiMethod
    void updateSavePath(String path);
}
