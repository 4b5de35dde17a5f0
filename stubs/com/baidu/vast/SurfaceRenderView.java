// Stand-in for the vast video player SDK's SurfaceView render view (no registry serves it): it hands
// its surface to the player and reports the surface's life to the callbacks; it decodes and draws
// nothing itself.
package com.baidu.vast;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SurfaceRenderView extends SurfaceView implements IRenderView, SurfaceHolder.Callback {
    private final List<IRenderCallback> callbacks = new ArrayList<>();
    protected IPlayer player;
    private int videoWidth;
    private int videoHeight;
    private int sarNum;
    private int sarDen;
    private int rotation;
    private int aspectRatio;

    public SurfaceRenderView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean shouldWaitForResize() {
        return true;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        requestLayout();
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        sarNum = videoSarNum;
        sarDen = videoSarDen;
        requestLayout();
    }

    @Override
    public void setVideoRotation(int degree) {
        rotation = degree;
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    public void setPlayer(IPlayer player) {
        this.player = player;
    }

    @Override
    public void addRenderCallback(IRenderCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void removeRenderCallback(IRenderCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void destroyRender() {
        callbacks.clear();
        player = null;
    }

    private ISurfaceHolder holder(final SurfaceHolder surfaceHolder) {
        return new ISurfaceHolder() {
            @Override
            public void bindToMediaPlayer(IPlayer mp) {
                if (mp != null) {
                    mp.setDisplay(surfaceHolder);
                }
            }

            @Override
            public IRenderView getRenderView() {
                return SurfaceRenderView.this;
            }
        };
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        for (IRenderCallback callback : new ArrayList<>(callbacks)) {
            callback.onSurfaceCreated(holder(surfaceHolder), 0, 0);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        for (IRenderCallback callback : new ArrayList<>(callbacks)) {
            callback.onSurfaceChanged(holder(surfaceHolder), format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        for (IRenderCallback callback : new ArrayList<>(callbacks)) {
            callback.onSurfaceDestroyed(holder(surfaceHolder));
        }
    }
}
