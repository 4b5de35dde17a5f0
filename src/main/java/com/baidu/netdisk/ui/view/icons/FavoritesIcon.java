package com.baidu.netdisk.ui.view.icons;

import android.content.Context;

/**
 * Grey disc (placeholder art) for favourites, not selected.
 */
public class FavoritesIcon extends DiscIcon {

    public FavoritesIcon(Context context) {
        super(context, 16f, 0xff878c9c);
    }
}
