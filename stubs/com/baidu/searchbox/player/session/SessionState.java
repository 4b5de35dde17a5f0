// Stand-in for the video player SDK (com.baidu.searchbox.player): a session's state handed from
// one player to another.
package com.baidu.searchbox.player.session;

import com.baidu.searchbox.player.constants.PlayerStatus;

public class SessionState {
    private final PlayerStatus status;

    public SessionState(PlayerStatus status) {
        this.status = status;
    }

    public PlayerStatus getStatus() {
        return status;
    }
}
