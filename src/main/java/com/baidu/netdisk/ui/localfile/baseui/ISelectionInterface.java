/*
 * Multi-selection contract keyed by int positions: add, remove one or all, test membership, count,
 * and fetch selected FileItems.
 */
package com.baidu.netdisk.ui.localfile.baseui;

import com.baidu.netdisk.localfile.model.FileItem;

import java.util.ArrayList;

public interface ISelectionInterface {
    void addSelectedPosition(int i);

    FileItem getSelectedFile(int i);

    ArrayList<FileItem> getSelectedFiles();

    int getSelectedFilesCount();

    boolean isSelected(int i);

    void removeAllSelectedPositions();

    void removeSelectedPosition(int i);
}
