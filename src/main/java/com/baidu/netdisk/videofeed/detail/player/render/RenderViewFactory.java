package com.baidu.netdisk.videofeed.detail.player.render;

import android.content.Context;

/**
 * Makes the render view of each new display; PlayerConfig names the one VideoView uses.
 */
public abstract class RenderViewFactory {
    public abstract IRenderView createRenderView(Context context);
}
