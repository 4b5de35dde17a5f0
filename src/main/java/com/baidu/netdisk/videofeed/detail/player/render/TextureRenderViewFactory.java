/*
 * Supplies TextureRenderView instances through the RenderViewFactory contract, so a caller holding
 * the base factory gets a texture-backed render view from each createRenderView call.
 */
package com.baidu.netdisk.videofeed.detail.player.render;

import android.content.Context;

public class TextureRenderViewFactory extends RenderViewFactory {
    public TextureRenderViewFactory() {
    }

    public static TextureRenderViewFactory create() {
        return new TextureRenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        return new TextureRenderView(context);
    }
}
