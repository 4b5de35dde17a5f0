package com.baidu.netdisk.module.sharelink;

import com.baidu.netdisk.ui.widget.floatview.FloatViewManager;

/**
 * 跳转回第三方应用等覆盖在页面上的视图的管理者：视图挂在前台页面的内容区上，随页面切换而跟随。
 */
public class ViewOverlayManager extends FloatViewManager {
    private static final ViewOverlayManager INSTANCE = new ViewOverlayManager();

    public static ViewOverlayManager getInstance() {
        return INSTANCE;
    }
}
