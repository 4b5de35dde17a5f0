/*
 * Listener told when a layer is shown or hidden.
 */
package com.baidu.searchbox.player.callback;

import com.baidu.searchbox.player.layer.ILayer;

/**
 * KernelLayer 操作回调
 */
public interface ILayerActionCallback {
    void onLayerShow(ILayer layer);

    void onLayerHide(ILayer layer);
}
