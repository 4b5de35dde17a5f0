// Stand-in for the video player SDK (com.baidu.searchbox.player): full screen puts the player's
// layers over the activity's content; half screen puts them back where they were.
package com.baidu.searchbox.player.helper;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.searchbox.player.UniversalPlayer;

public class StyleSwitchHelperImpl implements IPlayerStyleSwitchHelper {
    private final UniversalPlayer player;
    private ViewGroup halfParent;

    public StyleSwitchHelperImpl(UniversalPlayer player) {
        this.player = player;
    }

    @Override
    public void switchToFullStyle() {
        Activity activity = player.getActivity();
        if (activity == null || player.isFullMode()) {
            return;
        }
        halfParent = player.getParentView();
        player.attachToParent((ViewGroup) activity.findViewById(android.R.id.content), false);
        player.setFullMode(true);
        player.setFullScreen(true);
    }

    @Override
    public void switchToHalfStyle() {
        if (!player.isFullMode()) {
            return;
        }
        if (halfParent != null) {
            player.attachToParent(halfParent, false);
            halfParent = null;
        }
        player.setFullMode(false);
        player.setFullScreen(false);
    }
}
