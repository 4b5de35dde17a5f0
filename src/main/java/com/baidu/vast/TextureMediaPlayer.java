/*
 * Plays video through Media onto a TextureView's SurfaceTexture by wrapping the texture in a
 * Surface and passing that to the parent player. While a texture is attached, plain Surface and
 * SurfaceHolder outputs are ignored. reset and release run the parent first, then free the Surface
 * and texture.
 */
package com.baidu.vast;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * 继承Media 提供使用TextureView显示视频的能力
 */

public class TextureMediaPlayer extends Media implements ISurfaceTextureHolder {
    public SurfaceTexture mSurfaceTexture = null;
    public ISurfaceTextureHost mSurfaceTextureHost = null;
    public Surface mSurface = null;

    /**
     * public construct function
     * @param context: Context
     */
    public TextureMediaPlayer(Context context) {
        super(context);
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }

    @Override
    public void setSurfaceTextureHost(ISurfaceTextureHost holder) {
        mSurfaceTextureHost = holder;
    }

    /**
     * The wrapping Surface is freed before its texture. The texture goes back to the host when one
     * is set, otherwise it is released here. Both fields end null, so repeat calls do nothing.
     */
    public void releaseSurfaceTexture() {
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }

        if (mSurfaceTexture != null) {
            if (mSurfaceTextureHost != null) {
                mSurfaceTextureHost.releaseSurfaceTexture(mSurfaceTexture);
            } else {
                mSurfaceTexture.release();
            }
            mSurfaceTexture = null;
        }
    }

    @Override
    public void reset() {
        super.reset();
        // The texture is freed after the parent reset, so the player no longer points at it.
        releaseSurfaceTexture();
    }

    @Override
    public int release() {
        int ret = super.release();
        releaseSurfaceTexture();
        return ret;
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        // An attached texture takes priority, so holders cannot replace its output.
        if (mSurfaceTexture == null) {
            super.setDisplay(sh);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (mSurfaceTexture == null) {
            // A different Surface held earlier is released, so a Surface passed in becomes this
            // player's to release later.
            if (mSurface != null && mSurface != surface) {
                mSurface.release();
                mSurface = null;
            }
            mSurface = surface;
            super.setSurface(mSurface);
        }
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture st) {
        // Passing the current texture again returns early and keeps its Surface alive.
        if (mSurfaceTexture == st) {
            return;
        }
        releaseSurfaceTexture();

        mSurfaceTexture = st;
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Null detaches output from the player. A non-null texture gets a fresh wrapping Surface.
        if (mSurfaceTexture == null) {
            super.setSurface(null);
        } else {
            mSurface = new Surface(mSurfaceTexture);
            super.setSurface(mSurface);
        }
    }
}
