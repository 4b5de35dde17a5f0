/*
 * Callbacks that a file-open dialog view implements for downloading, download progress, preview
 * cancellation and opening a local file.
 */
package com.baidu.netdisk.ui.preview;

import com.baidu.netdisk.ui.view.IBaseView;

import java.util.List;

public interface IOpenFileDialogView extends IBaseView {
    void onDownloadFile();

    void onDownloadProcess();

    void onCancelPreview();

    void onOpenFile(String filePath, int openType);

    void onCancelPreview(List<Integer> categories);

    void onUnRegisterCancelPreviewFinishBroadcast();

}
