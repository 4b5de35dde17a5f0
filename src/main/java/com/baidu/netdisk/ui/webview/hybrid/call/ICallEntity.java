package com.baidu.netdisk.ui.webview.hybrid.call;

/**
 * 调用h5方法的实体
 *
 */
public interface ICallEntity {

    /**
     * 生成调用h5方法实体
     */
    String getRequestString();
}
