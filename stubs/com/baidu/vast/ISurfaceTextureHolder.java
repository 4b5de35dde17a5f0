// Stand-in for the vast video player SDK's com.baidu.vast.ISurfaceTextureHolder (no registry serves
// it): a player that can draw into a SurfaceTexture.
package com.baidu.vast;

import android.graphics.SurfaceTexture;

public interface ISurfaceTextureHolder {
    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    SurfaceTexture getSurfaceTexture();

    void setSurfaceTextureHost(ISurfaceTextureHost surfaceTextureHost);
}
