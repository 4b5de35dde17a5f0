package com.baidu.netdisk.preview.image;

import java.util.ArrayList;
import java.util.List;

/**
 * The images an image preview pages through, loaded in chunks around the start position. The list
 * holds what is loaded so far; forwardPosition and backwardPosition are the first and last source
 * positions in it. Paging near either end of the list asks for the next chunk on that side.
 */
public abstract class AbstractImagePreviewBeanLoader {
    /** getItemType: the page is near the head, load the items before it. */
    public static final int TYPE_LOAD_FORWARD = 100;
    /** getItemType: the page is near the tail, load the items after it. */
    public static final int TYPE_LOAD_BACKWARD = 101;
    /** getItemType: the page is well inside what is loaded. */
    public static final int TYPE_LOADED = 0;
    /** How close (in pages) to an end of the list the next chunk is asked for. */
    public static final int PRELOAD_DISTANCE = 3;

    /** Told when a chunk has been added to the list, and when loading has ended. */
    public interface ImagePreviewBeanLoaderListener {
        void onLoadSuccess(int from, int offset, List<ImageBean> dataList);

        void onLoadFinish();
    }

    public final List<ImageBean> list = new ArrayList<>();
    public volatile boolean isInited;
    public int forwardPosition;
    public int backwardPosition;
    /** Source items before the start position that are not in the list. */
    public int positionOffset;
    public Thread forwardThread;
    public Thread backwardThread;

    /** Loads the first chunk around the start position; the start's index in the list, or -1. */
    public abstract int init();

    public abstract void load(int position, ImagePreviewBeanLoaderListener listener);

    public abstract void destroy();

    /** True when the images come from the cloud, so the pages keep them in the disk cache. */
    public abstract boolean isCursorAvailable();

    public int getItemType(int position) {
        int size;
        synchronized (list) {
            size = list.size();
        }
        if (position <= PRELOAD_DISTANCE) {
            return TYPE_LOAD_FORWARD;
        }
        if (position >= size - 1 - PRELOAD_DISTANCE) {
            return TYPE_LOAD_BACKWARD;
        }
        return TYPE_LOADED;
    }

    public List<ImageBean> getBeanList() {
        return list;
    }

    public List<ImageBean> getImageBeans() {
        return list;
    }

    public void removeItem(int index) {
        synchronized (list) {
            if (index >= 0 && index < list.size()) {
                list.remove(index);
            }
        }
    }
}
