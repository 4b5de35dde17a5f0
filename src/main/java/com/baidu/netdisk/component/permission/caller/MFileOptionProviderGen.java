/*
 * Declares two calls made through the class named in @Caller: saving a list of CloudFile entries
 * into a destination directory with a bdFlag and an IFileOpView, and updating the save path.
 */
package com.baidu.netdisk.component.permission.caller;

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
    void saveFile(String savedFileName, String dstDir, String bdFlag, IFileOpView fileOpView, ArrayList<CloudFile> allfiles);

    @CompApiMethod
    void updateSavePath(String dstDir);
}
