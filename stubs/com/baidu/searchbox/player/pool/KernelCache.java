// Stand-in for the video player SDK (com.baidu.searchbox.player): keeps the last few kernels made,
// found again by their type; the oldest is released when it is full.
package com.baidu.searchbox.player.pool;

import com.baidu.searchbox.player.kernel.VideoKernel;

import java.util.LinkedList;

public class KernelCache<T extends VideoKernel> {
    private final int capacity;
    private final LinkedList<T> kernels = new LinkedList<>();

    public KernelCache(int capacity) {
        this.capacity = capacity;
    }

    public T get(String kernelType) {
        for (T kernel : kernels) {
            if (kernel.getKernelType().equals(kernelType)) {
                return kernel;
            }
        }
        return null;
    }

    public void put(T kernel) {
        if (kernels.size() >= capacity) {
            kernels.removeFirst().release();
        }
        kernels.addLast(kernel);
    }

    public T getLast() {
        return kernels.isEmpty() ? null : kernels.getLast();
    }

    public void remove(T kernel) {
        kernels.remove(kernel);
    }
}
