package com.baidu.netdisk.videofeed.detail.player.config;

import com.baidu.netdisk.videofeed.detail.player.PlayerFactory;
import com.baidu.netdisk.videofeed.detail.player.impl.bd.BdPlayerBase;
import com.baidu.netdisk.videofeed.detail.player.manager.PlaybackPositionSource;
import com.baidu.netdisk.videofeed.detail.player.render.RenderViewFactory;
import com.baidu.netdisk.videofeed.detail.player.render.TextureRenderViewFactory;

/**
 * What every VideoView starts with: the player back end, the render view, the audio focus switch,
 * the place positions are kept and the scale type. The builder's defaults are the feed's own
 * player and a texture render view, with audio focus on and no position history.
 */
public class PlayerConfig {
    public final boolean mEnableAudioFocus;
    public final PlaybackPositionSource mHistoryProgressManager;
    public final PlayerFactory mPlayerFactory;
    public final int screenScaleType;
    public final RenderViewFactory mRenderViewFactory;

    private PlayerConfig(Builder builder) {
        mEnableAudioFocus = builder.enableAudioFocus;
        mHistoryProgressManager = builder.historyProgressManager;
        mPlayerFactory = builder.playerFactory;
        screenScaleType = builder.screenScaleType;
        mRenderViewFactory = builder.renderViewFactory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private boolean enableAudioFocus = true;
        private PlaybackPositionSource historyProgressManager;
        private PlayerFactory playerFactory = BdPlayerBase.create();
        private int screenScaleType = ConstantKeys.PlayerRenderScaleType.SCALE_DEFAULT;
        private RenderViewFactory renderViewFactory = TextureRenderViewFactory.create();

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
