/*
 * Tracks which list positions are selected, resolving each position to a FileItem through a
 * delegate when it is added. Selections are kept in a LinkedHashMap keyed by position.
 * getSelectedFiles therefore returns files in the order they were first selected, not in list
 * order. The stored FileItem is fixed when the position is added, so a later change to the
 * underlying list is not reflected until that position is added again.
 */
package com.baidu.netdisk.ui.localfile.baseui;

import com.baidu.netdisk.localfile.model.FileItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class SelectionImpl implements ISelectionInterface {
    public static final String TAG = "SelectionImpl";

    /**
     * Position to resolved file; insertion order is kept, and re-adding a key replaces its value
     * without moving it.
     */
    public Map<Integer, FileItem> selectedFiles;

    /**
     * Source of the FileItem for a position; every lookup goes through it.
     */
    public ISelectionInterface delegate;

    public SelectionImpl(ISelectionInterface delegate) {
        selectedFiles = new LinkedHashMap<Integer, FileItem>();
        this.delegate = delegate;
    }

    @Override
    public void addSelectedPosition(int pos) {
        FileItem fileItem = getSelectedFile(pos);
        // A position whose delegate returns null is not recorded, so isSelected stays false for
        // it.
        if (fileItem != null) {
            selectedFiles.put(pos, fileItem);
        }
    }

    @Override
    public void removeSelectedPosition(int pos) {
        selectedFiles.remove(pos);
    }

    @Override
    public void removeAllSelectedPositions() {
        selectedFiles.clear();
    }

    @Override
    public FileItem getSelectedFile(int pos) {
        return delegate.getSelectedFile(pos);
    }

    @Override
    public int getSelectedFilesCount() {
        return selectedFiles.size();
    }

    @Override
    public ArrayList<FileItem> getSelectedFiles() {
        // A new list is built on each call, so callers can change it without touching the
        // selection.
        ArrayList<FileItem> fileItems = new ArrayList<FileItem>();
        fileItems.addAll(selectedFiles.values());
        return fileItems;
    }

    @Override
    public boolean isSelected(int pos) {
        return selectedFiles.containsKey(pos);
    }

}
