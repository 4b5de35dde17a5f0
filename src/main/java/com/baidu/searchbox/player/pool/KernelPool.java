/*
 * Hands out video kernels by type from one shared cache, creating a kernel through the player's
 * kernel factory only when the cache holds none for that type. The single instance is built lazily
 * by the holder class, and every lookup, create and store, or removal, runs under a lock on that
 * instance so callers cannot interleave.
 */
package com.baidu.searchbox.player.pool;

import androidx.annotation.NonNull;

import com.baidu.searchbox.player.PlayerManager;
import com.baidu.searchbox.player.kernel.VideoKernel;

public class KernelPool {
    public static final KernelCache<VideoKernel> kernelCache = new KernelCache<>(5);

    private KernelPool() {

    }

    private static class InstanceHolder {
        public static final KernelPool instance = new KernelPool();

        private InstanceHolder() {

        }

        public static KernelPool getInstance() {
            return instance;
        }
    }

    public static KernelPool getInstance() {
        return InstanceHolder.getInstance();
    }


    @NonNull
    public VideoKernel getNormalKernel() {
        synchronized (this) {
            VideoKernel kernel = kernelCache.get("NormalVideoKernel");
            if (kernel == null) {
                // A miss stores the new kernel and then returns the cache's last entry rather than
                // the created object, so the result depends on put placing it last.
                kernelCache.put(PlayerManager.getKernelFactory().createKernel("NormalVideoKernel"));
                return kernelCache.getLast();
            } else {
                return kernel;
            }
        }
    }

    @NonNull
    public VideoKernel getKernel(String kernelType) {
        synchronized (this) {
            // Same path as getNormalKernel, keyed by the caller's type instead of the fixed normal
            // type.
            VideoKernel kernel = kernelCache.get(kernelType);
            if (kernel == null) {
                kernelCache.put(PlayerManager.getKernelFactory().createKernel(kernelType));
                return kernelCache.getLast();
            } else {
                return kernel;
            }
        }
    }

    public void releaseKernel(VideoKernel kernel) {
        synchronized (this) {
            // Taken under the same lock so a removal cannot land between another caller's lookup
            // and insert.
            kernelCache.remove(kernel);
        }
    }

}
