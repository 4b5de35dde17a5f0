package com.baidu.netdisk.uiframe.containerimpl;

/**
 * A list page's selection state (SelectedDataInfo): browsing, some items selected, all selected,
 * or the selection just ended.
 */
public enum PageState {
    NORMAL_STATE,
    PART_SELECTED_STATE,
    ALL_SELECTED_STATE,
    SELECTED_FINISH
}
