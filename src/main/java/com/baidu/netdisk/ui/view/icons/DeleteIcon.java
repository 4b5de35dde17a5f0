package com.baidu.netdisk.ui.view.icons;

import android.content.Context;

/**
 * Solid red disc (placeholder art) for delete.
 */
public class DeleteIcon extends DiscIcon {

    public DeleteIcon(Context context) {
        super(context, 16f, 0xfff33d3d);
    }
}
