package com.baidu.netdisk.ui.view.icons;

import android.content.Context;

/**
 * Solid blue disc (placeholder art) for export.
 */
public class ExportIcon extends DiscIcon {

    public ExportIcon(Context context) {
        super(context, 16f, 0xff06a7ff);
    }
}
