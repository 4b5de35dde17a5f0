// Stand-in for the video player SDK (com.baidu.searchbox.player): the view that stacks the kernel
// layer under the player's other layers.
package com.baidu.searchbox.player.layer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.searchbox.player.AbstractVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class LayerContainer extends FrameLayout {
    public AbstractVideoPlayer player;
    public KernelLayer kernelLayer;
    public final List<Layer> layers = new ArrayList<>();

    public LayerContainer(Context context) {
        super(context);
    }

    public void bindPlayer(AbstractVideoPlayer player) {
        this.player = player;
    }

    private void addContent(View view, int index, ViewGroup.LayoutParams params) {
        if (view == null) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, Math.min(index, getChildCount()),
                params != null ? params : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void attachKernelLayer(KernelLayer layer) {
        kernelLayer = layer;
        addContent(layer.getContentView(), 0, null);
    }

    public void addLayer(Layer layer) {
        addLayer(layer, null);
    }

    public void addLayer(Layer layer, FrameLayout.LayoutParams params) {
        layers.add(layer);
        addContent(layer.getContentView(), getChildCount(), params);
    }

    /** Puts the layer right above the kernel layer, under the layers added before. */
    public void insertLayer(Layer layer, FrameLayout.LayoutParams params) {
        layers.add(0, layer);
        addContent(layer.getContentView(), kernelLayer != null && kernelLayer.getContentView() != null ? 1 : 0, params);
    }

    public void detachLayer(Layer layer) {
        if (layer == kernelLayer) {
            kernelLayer = null;
        }
        layers.remove(layer);
        layer.detachMessenger();
        View view = layer.getContentView();
        if (view != null && view.getParent() == this) {
            removeView(view);
        }
    }

    public void onContainerDetach() {
    }

    public void release() {
        for (Layer layer : new ArrayList<>(layers)) {
            layer.onLayerRelease();
        }
        layers.clear();
        kernelLayer = null;
        removeAllViews();
    }
}
