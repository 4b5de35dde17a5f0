/*
 * Keeps one process-wide registry of KernelLayer objects keyed by a string tag, reached through
 * getInstance. registerLayer replaces any layer already stored under a tag and releases the old
 * one first. removeLayer hands the removed layer back unreleased, so the caller owns its release.
 * release frees every stored layer and empties the map, so later lookups find nothing.
 */
package com.baidu.searchbox.player.assistant;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.searchbox.player.layer.KernelLayer;

import java.util.Collection;
import java.util.HashMap;

/**
 * 管理在 VideoPlayer 中使用的 KernelLayer 相关
 */
public class LayerManager {

    private LayerManager() {
        layers = new HashMap<>(2);
    }

    public static LayerManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class delays creating the instance until getInstance first touches it, and JVM
     * class initialization makes that creation happen once.
     */
    private static final class SingletonHolder {
        public static final LayerManager INSTANCE = new LayerManager();
    }

    /**
     * 注册 KernelLayer，同一标识下已有的 KernelLayer 会先被释放
     *
     * @param layerTag KernelLayer 标识
     * @param layer    要注册的 KernelLayer
     */
    public void registerLayer(@NonNull String layerTag, @NonNull KernelLayer layer) {
        KernelLayer kernelLayer = removeLayer(layerTag);
        if (kernelLayer != null) {
            kernelLayer.release();
        }
        layers.put(layerTag, layer);
    }

    /**
     * 取消注册 KernelLayer
     *
     * @param layerTag KernelLayer 标识
     * @return KernelLayer 内部不进行释放，由外部取得后进行释放
     */
    public @androidx.annotation.Nullable
    KernelLayer removeLayer(@androidx.annotation.Nullable String layerTag) {
        if (TextUtils.isEmpty(layerTag)) {
            return null;
        }

        return layers.remove(layerTag);
    }

    /**
     * VideoPlayer 释放前调用
     */
    public void release() {
        Collection<KernelLayer> values = layers.values();
        for (KernelLayer layer : values) {
            if (layer != null) {
                layer.release();
            }
        }
        layers.clear();
    }

    public HashMap<String, KernelLayer> layers;
}
