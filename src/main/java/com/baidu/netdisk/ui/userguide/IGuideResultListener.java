package com.baidu.netdisk.ui.userguide;

/**
 * Guide引导显示结果回调接口
 *
 */
public interface IGuideResultListener {

    /**
     * 引导页显示结果
     * 
     * @param uniqueName 引导页唯一标识
     */
    void onGuideResult(String uniqueName, int resultCode, boolean waiting, boolean triggered);
}
