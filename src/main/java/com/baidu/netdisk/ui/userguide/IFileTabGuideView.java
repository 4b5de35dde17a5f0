package com.baidu.netdisk.ui.userguide;

import com.baidu.netdisk.ui.view.IBaseView;

/**
 * 文件tab的引导页操作类
 */
public interface IFileTabGuideView extends IBaseView {

    /**
     * 显示引导页
     */
    public void showFileTabGuide();
}
