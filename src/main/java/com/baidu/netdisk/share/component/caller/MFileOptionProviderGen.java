/*
 * Declares two void calls on the class named by @Caller. saveFile takes share and owner ids, a
 * path, an IFileOpView and a list of CloudFile. updateSavePath takes one path.
 */
package com.baidu.netdisk.share.component.caller;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller(value = "com.baidu.netdisk.main.provider.MFileOptionProvider")
@androidx.annotation.Keep
public interface MFileOptionProviderGen {

    @CompApiMethod
    void saveFile(java.lang.String shareId, java.lang.String ownerId, java.lang.String path, com.baidu.netdisk.module.sharelink.IFileOpView view, java.util.ArrayList<com.baidu.netdisk.cloudfile.io.model.CloudFile> files);

    @CompApiMethod
    void updateSavePath(java.lang.String path);

}
