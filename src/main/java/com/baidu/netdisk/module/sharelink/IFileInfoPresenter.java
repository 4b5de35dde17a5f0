/*
 * Presenter contract that exposes a list adapter and records the selection of a file at a
 * position.
 */
package com.baidu.netdisk.module.sharelink;

import androidx.annotation.NonNull;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

public interface IFileInfoPresenter {
    BaseRecycleViewAdapter getAdapter();

    void selectFile(@NonNull CloudFile file, int position);
}
