// Stand-in for the vast video player SDK's com.baidu.vast.ISurfaceTextureHost (no registry serves
// it): takes back a SurfaceTexture that a player no longer uses.
package com.baidu.vast;

import android.graphics.SurfaceTexture;

public interface ISurfaceTextureHost {
    void releaseSurfaceTexture(SurfaceTexture surfaceTexture);
}
