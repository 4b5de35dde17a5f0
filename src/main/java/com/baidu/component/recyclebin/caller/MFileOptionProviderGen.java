/*
 * Declares two void calls for saving cloud files and setting a save path. Any outcome of saveFile
 * can reach the caller only through the passed IFileOpView, since nothing is returned.
 */
package com.baidu.component.recyclebin.caller;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.module.sharelink.IFileOpView;

import java.util.ArrayList;

@Keep
@Caller(value = "com.baidu.netdisk.main.provider.MFileOptionProvider")
public interface MFileOptionProviderGen {
    /**
     * Takes three strings before the view and the ArrayList of CloudFile, so argument order must
     * be kept exactly.
     */
    @CompApiMethod
    void saveFile(String sfilename, String sres, String s, IFileOpView ifileopview, ArrayList<CloudFile> localFileList);

    @CompApiMethod
    void updateSavePath(String my_netdisk_path_prefix);
}
