/*
 * Selection state for a list page: the page mode, the set of selected item ids, and the cursor the
 * items were read from.
 */
package com.baidu.netdisk.uiframe.containerimpl;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Set;

public class SelectedDataInfo {

    public static final String TAG = "SelectedDataInfo";

    /**
     * Every new instance starts in NORMAL_STATE until setPageState changes it.
     */
    public PageState pageState = PageState.NORMAL_STATE;

    //保存选中项的id
    public Set<Integer> selectedIds = new HashSet<>();

    //所有查询出来的条目数据，数据都是从数据库cursor中取得
    public Cursor mCursor;

    public void addSelectedId(Integer id){
        // Because the ids are kept in a set, adding an id twice counts once in getSelectedCount.
        // Removing an absent id does nothing.
        this.selectedIds.add(id);
    }
    public void removeSelectedId(Integer id){
        this.selectedIds.remove(id);
    }

    public int getSelectedCount(){
        return selectedIds.size();
    }

    public void clearSelected(){
        selectedIds.clear();
    }

    public PageState getPageState() {
        return pageState;
    }

    public void setPageState(PageState pageState) {
        this.pageState = pageState;
    }

    public Set<Integer> getSelectedIds() {
        // Returns the field itself, so changes made by callers show up in getSelectedCount.
        return selectedIds;
    }

    public void setCursor(Cursor mCursor) {
        this.mCursor = mCursor;
    }

    public Cursor getCursor() {
        return this.mCursor;
    }
}
