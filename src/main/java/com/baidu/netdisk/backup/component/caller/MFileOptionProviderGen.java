/*
 * Declares two bodiless calls: saving files, and updating a save path given as one String.
 */
package com.baidu.netdisk.backup.component.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.module.sharelink.IFileOpView;

import java.util.ArrayList;

@Keep
@Caller("com.baidu.netdisk.main.provider.MFileOptionProvider")
public interface MFileOptionProviderGen {
    /**
     * The parameter order is three Strings, then an IFileOpView, then an ArrayList<CloudFile>.
     * Because the three Strings share a type, swapping them still compiles.
     */
    @CompApiMethod
    void saveFile(String spaceVipFlag, String snapShotInfo, String serverPath, IFileOpView cdFileInfo, ArrayList<CloudFile> phoneFile);

    @CompApiMethod
    void updateSavePath(String fileInfo);
}
