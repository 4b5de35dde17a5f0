package com.baidu.netdisk.ui.view.icons;

import android.content.Context;

/**
 * Blue disc (placeholder art) for retry, 13x13 dp.
 */
public class RetryIcon13 extends DiscIcon {

    public RetryIcon13(Context context) {
        super(context, 13f, 0xff06a7ff);
    }
}
