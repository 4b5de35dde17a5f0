// Stand-in for the vast video player SDK's render view interface com.baidu.vast.IRenderView (no
// registry serves it): the view a player draws into, and the surface callbacks VastView listens to.
package com.baidu.vast;

import android.view.View;

public interface IRenderView {
    View getView();

    boolean shouldWaitForResize();

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    void setVideoRotation(int degree);

    void setAspectRatio(int aspectRatio);

    void setPlayer(IPlayer player);

    void addRenderCallback(IRenderCallback callback);

    void removeRenderCallback(IRenderCallback callback);

    void destroyRender();

    interface ISurfaceHolder {
        void bindToMediaPlayer(IPlayer player);

        IRenderView getRenderView();
    }

    interface IRenderCallback {
        void onSurfaceCreated(ISurfaceHolder holder, int width, int height);

        void onSurfaceChanged(ISurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(ISurfaceHolder holder);
    }
}
