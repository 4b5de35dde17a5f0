// Stand-in for the vast video player SDK's GL render view (no registry serves it): a plain surface
// render view that also holds the snapshot listener; with no decoder there is no frame to grab.
package com.baidu.vast;

import android.content.Context;

public class GLSurfaceRenderView extends SurfaceRenderView {
    private IPlayer.IGetBitmapReadyListener getBitmapReadyListener;

    public GLSurfaceRenderView(Context context) {
        super(context);
    }

    public void setGetBitmapReadyListener(IPlayer.IGetBitmapReadyListener listener) {
        getBitmapReadyListener = listener;
    }

    /** Asks for the current frame; with no decoder the listener gets the no-frame result (offset -1). */
    public void snapshotBitmap() {
        if (getBitmapReadyListener != null) {
            GetBitmapObject noFrame = new GetBitmapObject();
            noFrame.timeOffset = -1;
            getBitmapReadyListener.onGetBitmapReady(player, noFrame);
        }
    }
}
