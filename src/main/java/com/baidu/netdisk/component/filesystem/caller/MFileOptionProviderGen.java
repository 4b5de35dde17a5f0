/*
 * Declares a save of shared files, identified by share id and fromUk, into a path, reporting to an
 * IFileOpView. A separate call updates the save path from a selected path string.
 */
package com.baidu.netdisk.component.filesystem.caller;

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
    void saveFile(String shareId, String fromUk, String path, IFileOpView mView, ArrayList<CloudFile> list);

    /**
     * Takes only the selected path and returns void; it receives no view or file list.
     */
    @CompApiMethod
    void updateSavePath(String selectedPath);
}
