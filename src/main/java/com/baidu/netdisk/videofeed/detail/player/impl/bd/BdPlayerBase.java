/*
 * Factory that builds a new BdVideoPlayer for a given Context, through the PlayerFactory
 * createPlayer override or through newPlayer, which returns the concrete type; create() gives a
 * fresh factory.
 */
package com.baidu.netdisk.videofeed.detail.player.impl.bd;

import android.content.Context;

import com.baidu.netdisk.videofeed.detail.player.AbstractPlayer;
import com.baidu.netdisk.videofeed.detail.player.PlayerFactory;

/**
 * Creates {@link BdVideoPlayer} instances.
 */
public class BdPlayerBase extends PlayerFactory {

    @Override
    public AbstractPlayer createPlayer(Context context) {
        return newPlayer(context);
    }

    public static BdPlayerBase create() {
        return new BdPlayerBase();
    }

    public BdVideoPlayer newPlayer(Context context) {
        return new BdVideoPlayer(context);
    }
}
