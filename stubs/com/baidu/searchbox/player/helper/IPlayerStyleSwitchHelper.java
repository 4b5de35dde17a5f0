// Stand-in for the video player SDK (com.baidu.searchbox.player): moves a player between its half
// screen place and full screen.
package com.baidu.searchbox.player.helper;

public interface IPlayerStyleSwitchHelper {
    void switchToFullStyle();

    void switchToHalfStyle();
}
