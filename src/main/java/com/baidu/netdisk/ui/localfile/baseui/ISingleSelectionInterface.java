/*
 * Single-selection contract: one current position that can be set, tested, cleared or resolved to
 * a FileItem, plus lookup by position.
 */
package com.baidu.netdisk.ui.localfile.baseui;

import com.baidu.netdisk.localfile.model.FileItem;

public interface ISingleSelectionInterface {
    FileItem getCurrentSelectedItem();

    int getCurrentSelectedPosition();

    FileItem getFileAtPosition(int i);

    boolean isCurrentSelectedPosition(int i);

    void removeCurrentSelectionPosition();

    void setCurrentSelectionPosition(int i);
}
