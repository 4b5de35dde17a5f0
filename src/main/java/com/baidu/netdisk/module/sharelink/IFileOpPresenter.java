/*
 * Presenter contract for operations on cloud files in the share-link module: selecting, deleting,
 * renaming, copying, sharing, downloading and saving them. It also updates the save path and sets
 * whether saving is enabled, keyed by an extraction code.
 */
package com.baidu.netdisk.module.sharelink;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

import java.util.ArrayList;
import java.util.List;

public interface IFileOpPresenter {

    void updateSavePath(String privateKey);

    void selectFiles(@NonNull ArrayList<CloudFile> mChoosedFiles, int position);

    void setSaveEnabled(String privatekey, boolean save_enabled);

    void deleteFiles(@NonNull ArrayList<CloudFile> mChoosedFiles);

    void renameFile(@NonNull CloudFile file);

    void copyFiles(@NonNull ArrayList<CloudFile> mChoosedFiles);

    void shareFile(CloudFile file);

    void downloadFiles(Activity activity, List<CloudFile> items, int second, String mUserKey, String mShareID, String pwd);

    void saveFiles(@NonNull ArrayList<CloudFile> loadingFileList, Activity activity);

}
