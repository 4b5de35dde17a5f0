/*
 * Abstract creator that builds a player of type T from a Context.
 */
package com.baidu.netdisk.videofeed.detail.player;

import android.content.Context;

/**
 * Media Player Factory.
 */
public abstract class PlayerFactory<T extends AbstractPlayer> {

    public abstract T createPlayer(Context context);
}
