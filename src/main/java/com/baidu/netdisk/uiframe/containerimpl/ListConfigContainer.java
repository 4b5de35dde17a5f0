/*
 * Keeps the selection state of a list in edit mode, as a child of a ListContainer. Page events
 * (enter or exit edit mode, select all or none, select or deselect one item, selection finished)
 * update a SelectedDataInfo. Each change publishes that object to the list as running data
 * "SelectedDataInfo" and redraws the adapter. The container posts messages back to the page: 1000
 * or 1001 when edit mode should start or end, and 1008 with selected and total counts.
 * onCreateView must run before any event, since it caches the parent list.
 */
package com.baidu.netdisk.uiframe.containerimpl;

import android.database.Cursor;
import android.view.View;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.uiframe.container.BaseContainer;
import com.baidu.netdisk.uiframe.containerimpl.list.ListContainer;
import com.baidu.netdisk.uiframe.containerimpl.list.adapter.CommonListAdapter;
import com.baidu.netdisk.uiframe.event.Message2;

public class ListConfigContainer extends BaseContainer {

    public static final String TAG = "uiframe";

    public ListContainer listContainer;
    public SelectedDataInfo selectedData;
    public static final int STATE_FLAG = 1;

    /**
     * This container has no view of its own. Its parent must be a ListContainer, or the cast
     * fails.
     */
    @Override
    public View onCreateView() {
        listContainer = (ListContainer) getParent();
        return null;
    }

    @Override
    public void onInitData() {
        // The state object is created here; every handler and onBackPressed read it, so no event
        // may arrive before initialisation.
        selectedData = new SelectedDataInfo();
    }

    @Override
    public boolean onCommonEvent(Message2 event) {
        // Events carrying this container's own id as sender are skipped. All events are left
        // unconsumed by returning false.
        if (event.from == getContainerId()) {
            return false;
        }

        switch (event.what) {
            case 1000: // 进入编辑态
                DebugLog.d(TAG, "list config 接收到进入编辑态消息");
                // The page state becomes partly selected either way, but the list is redrawn only
                // when arg1 is not STATE_FLAG (1).
                onEditModeChanged(event.arg1 != STATE_FLAG);
                break;
            case 1014: // 选择完成
                DebugLog.d(TAG, "list config 接收到退出编辑态消息");
                onSelectedFinish();
                break;
            case 1001: // 退出编辑态
                DebugLog.d(TAG, "list config 接收到退出编辑态消息");
                exitEditMode();
                break;
            case 1002: // 全选
                DebugLog.d(TAG, "list config 接收到全选消息");
                selectAll();
                break;
            case 1003: // 全不选
                DebugLog.d(TAG, "list config 接收到全不选消息");
                deselectAll();
                break;
            case 1004: // 选中一项
                DebugLog.d(TAG, "listConfigContainer 接收到 add 一个item的消息， 位置： " + event.arg1);
                onItemAdded(event.arg1);
                break;
            case 1005: // 取消选中一项
                onItemRemoved(event.arg1);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        // In edit mode, back clears the selection, redraws, asks the page to leave edit mode and
        // consumes the press. In normal mode it is not consumed.
        if (selectedData.getPageState() == PageState.NORMAL_STATE) {
            return false;
        } else {
            selectedData.setPageState(PageState.NORMAL_STATE);
            selectedData.clearSelected();
            refreshSelectedState();
            postEditMode(false);
            return true;
        }
    }

    /**
     * Removals are ignored outside edit mode. When the last item goes, the state returns to normal
     * and exit is posted before the count message.
     */
    private void onItemRemoved(int id) {
        if (selectedData.getPageState() == PageState.NORMAL_STATE) {
            return;
        }

        selectedData.removeSelectedId(id);
        PageState state = PageState.PART_SELECTED_STATE;
        if(selectedData.getSelectedCount() == 0){
            state = PageState.NORMAL_STATE;
            postEditMode(false);
        }
        selectedData.setPageState(state);
        refreshSelectedState();
        DebugLog.d(TAG, "list config 接收到remove 一个item消息，发数量消息");
        int count = listContainer.getRecyclerView().getAdapter().getItemCount();
        postSelectedCount(selectedData.getSelectedCount(), count);
    }

    /**
     * Entering edit mode is posted before the first item is added, judged by a count of zero. With
     * 5 rows, the fifth selected item makes count 5 >= 5, giving ALL_SELECTED_STATE.
     */
    private void onItemAdded(int id) {
        if(selectedData.getSelectedCount() == 0){
            postEditMode(true);
        }
        selectedData.addSelectedId(id);
        PageState state = PageState.PART_SELECTED_STATE;
        int count = listContainer.getRecyclerView().getAdapter().getItemCount();
        if (selectedData.getSelectedCount() >= count) { // 全选
            state = PageState.ALL_SELECTED_STATE;
        }
        selectedData.setPageState(state);
        refreshSelectedState();
        DebugLog.d(TAG, "list config 接收到add 一个item消息，发数量消息");
        postSelectedCount(selectedData.getSelectedCount(), count);
    }

    private void deselectAll() {
        selectedData.setPageState(PageState.NORMAL_STATE);
        selectedData.clearSelected();
        refreshSelectedState();
        postEditMode(false);
    }

    /**
     * The positions 0 to count-1 of the adapter are used as ids, so with 4 rows the ids 0, 1, 2
     * and 3 are added.
     */
    private void selectAll() {
        selectedData.setPageState(PageState.ALL_SELECTED_STATE);
        int count = listContainer.getRecyclerView().getAdapter().getItemCount();
        for (int i = 0; i < count; i++) { // 设置全选的数据信息
            selectedData.addSelectedId(i);
        }
        refreshSelectedState();
        DebugLog.d(TAG, "list config 接收到全选消息，发数量消息");
        postSelectedCount(selectedData.getSelectedCount(), count);
    }

    /**
     * Unlike deselectAll, this posts no edit-mode message, since it handles the exit message
     * itself.
     */
    private void exitEditMode() {
        selectedData.setPageState(PageState.NORMAL_STATE);
        selectedData.clearSelected();
        refreshSelectedState();
    }

    private void onSelectedFinish() {
        selectedData.setPageState(PageState.SELECTED_FINISH);
        refreshSelectedState();
    }

    private void onEditModeChanged(boolean isVisiable) {
        selectedData.setPageState(PageState.PART_SELECTED_STATE);
        if (isVisiable) { // 显示需要更新
            refreshSelectedState();
        }
    }

    /**
     * The cursor must be bound before the state is published, and notifyDataSetChanged comes last
     * so that rows redraw with the new state.
     */
    private void refreshSelectedState() {
        bindSelectedCursor();
        listContainer.setRunningData("SelectedDataInfo", selectedData);
        listContainer.getRecyclerView().getAdapter().notifyDataSetChanged();
    }

    /**
     * The cursor is bound once and kept. It is taken only when the adapter's list data is a
     * Cursor; otherwise it stays null and the next refresh tries again.
     */
    private void bindSelectedCursor() {
        if (selectedData.getCursor() != null) {
            return;
        }
        Object data = ((CommonListAdapter) listContainer.getRecyclerView().getAdapter()).getListData();
        if (data != null && data instanceof Cursor) {
            selectedData.setCursor((Cursor) data);
        }
    }

    private void postEditMode(boolean mode){
        // 1000 进入编辑态，1001 退出编辑态
        int mesCode = mode ? 1000 : 1001;
        Message2 message2 = new Message2();
        message2.what = mesCode;
        postEventToPage(message2);
    }

    /**
     * arg1 holds the number selected and arg2 the adapter's row count.
     */
    private void postSelectedCount(int count, int total) {
        Message2 message2 = new Message2();
        message2.what = 1008; // 选中数量消息
        message2.arg1 = count;
        message2.arg2 = total;
        postEventToPage(message2);
    }

}
