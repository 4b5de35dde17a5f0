/*
 * Starts copying files from a share into a save path and lets that path change afterwards, keeping
 * the presenter between the two calls in a public field. saveFile must come first, and
 * updateSavePath forwards to whichever presenter the latest saveFile created.
 */
package com.baidu.netdisk.main.provider;

import androidx.annotation.Keep;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.module.sharelink.IFileOpPresenter;
import com.baidu.netdisk.module.sharelink.IFileOpView;
import com.baidu.netdisk.module.sharelink.ShareFileOpPresenter;

import java.util.ArrayList;

@Keep
@Provider("com.baidu.netdisk.main.provider.MFileOptionProvider")
public class MFileOptionProvider {

    public IFileOpPresenter fileOpPresenter;

    public MFileOptionProvider() {
    }

    @CompApiMethod
    public void saveFile(String fromUK, String shareId, String savePath, IFileOpView view, ArrayList<CloudFile> copyFileList) {
        // Each call replaces the previous presenter, so later path updates reach only the newest
        // copy operation.
        fileOpPresenter = new ShareFileOpPresenter(fromUK, shareId, savePath, view);
        fileOpPresenter.copyFiles(copyFileList);
    }

    @CompApiMethod
    public void updateSavePath(String path) {
        // No presenter exists until saveFile has been called
        if (fileOpPresenter != null) {
            fileOpPresenter.updateSavePath(path);
        }
    }
}
