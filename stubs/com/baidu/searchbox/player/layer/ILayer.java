// Stand-in for the video player SDK (com.baidu.searchbox.player): a layer of the player, shown by
// its content view.
package com.baidu.searchbox.player.layer;

import android.view.View;

public interface ILayer {
    View getContentView();
}
