// Stand-in for the video player SDK (com.baidu.searchbox.player): decides whether a player's
// kernel may be handed to another player.
package com.baidu.searchbox.player.interfaces;

import com.baidu.searchbox.player.AbstractVideoPlayer;

public interface IKernelLayerReuseHelper {
    boolean canReuseBy(AbstractVideoPlayer player, String newExtraTag);

    boolean canReuseFor(AbstractVideoPlayer player, String newExtraTag);
}
