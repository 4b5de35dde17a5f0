// Stand-in for the cyber player SDK (com.baidu.cyberplayer.sdk, the video renderer, not rebuilt):
// the kernel's view, holding a texture view that is never drawn into.
package com.baidu.cyberplayer.sdk;

import android.content.Context;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

public class CyberVideoView extends FrameLayout {
    private final TextureView renderView;

    public CyberVideoView(Context context) {
        super(context);
        renderView = new TextureView(context);
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getRenderView() {
        return renderView;
    }
}
