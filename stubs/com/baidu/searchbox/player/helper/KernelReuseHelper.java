// Stand-in for the video player SDK (com.baidu.searchbox.player): a kernel is reused only by a
// player of the same extra tag, and only while it has one.
package com.baidu.searchbox.player.helper;

import android.text.TextUtils;

import com.baidu.searchbox.player.AbstractVideoPlayer;
import com.baidu.searchbox.player.interfaces.IKernelLayerReuseHelper;

public class KernelReuseHelper implements IKernelLayerReuseHelper {
    @Override
    public boolean canReuseBy(AbstractVideoPlayer player, String newExtraTag) {
        return player.getLayer() != null && TextUtils.equals(player.getExtraTag(), newExtraTag);
    }

    @Override
    public boolean canReuseFor(AbstractVideoPlayer player, String newExtraTag) {
        return canReuseBy(player, newExtraTag);
    }
}
