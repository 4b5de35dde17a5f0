/*
 * Forwards a file save and a save-path update to an MFileOptionProviderGen implementation looked
 * up through CommunicationManager's API factory on each call. Both methods return nothing, so when
 * the lookup yields null the request is dropped silently and the IFileOpView hears nothing from
 * here.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.module.sharelink.IFileOpView;

import java.util.ArrayList;

/**
 * 文件操作方法提供接口
 */
public final class FileOptionCaller {
    public static void saveFile(String str, String str2, String str3, IFileOpView iFileOpView, ArrayList<CloudFile> arrayList) {
        MFileOptionProviderGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MFileOptionProviderGen.class);
        if (apIGen != null) {
            apIGen.saveFile(str, str2, str3, iFileOpView, arrayList);
        }
    }

    public static void updateSavePath(String str) {
        MFileOptionProviderGen apIGen = CommunicationManager.getInstance().getApiFactory().create(MFileOptionProviderGen.class);
        if (apIGen != null) {
            apIGen.updateSavePath(str);
        }
    }
}
