// Stand-in for the video player SDK (com.baidu.searchbox.player): a piece of state a player
// carries for its host, bound to that player when registered.
package com.baidu.searchbox.player.context;

import com.baidu.searchbox.player.UniversalPlayer;

public interface IPlayerContext {
    void bindPlayer(UniversalPlayer player);
}
