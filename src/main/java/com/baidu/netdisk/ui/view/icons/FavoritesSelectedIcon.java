package com.baidu.netdisk.ui.view.icons;

import android.content.Context;

/**
 * Gold disc (placeholder art) for favourites, selected.
 */
public class FavoritesSelectedIcon extends DiscIcon {

    public FavoritesSelectedIcon(Context context) {
        super(context, 16f, 0xffffb400);
    }
}
