/*
 * Fills the inherited list from a source indexed 0 to getCount() - 1 through the subclass's
 * loadItem. Loading starts at startPosition and goes forward, toward 0, and backward, toward the
 * count, each pass stopping once loadItem's running total reaches 20. forwardPosition and
 * backwardPosition record how far each side got. init() or load(-1), the latter via AsyncLoadJob,
 * does the first fill; later load calls start ForwardLoadRunnable or BackwardLoadRunnable threads,
 * one of each alive at a time. When canLoadMore() is true, placeholders added by those runnables
 * are removed by clearPlaceholders(), which then reloads.
 */
package com.baidu.netdisk.preview.image;

import android.content.ContentResolver;
import android.database.Cursor;

import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.util.List;

public abstract class FileImagePreviewBeanLoader extends AbstractImagePreviewBeanLoader {
    public static final String TAG = "FileImagePreviewBeanLoader";
    public int startPosition = 0;
    public int currentPosition;
    public boolean mIsDestroyed = false;
    public ImageBeanFactory loaderState;
    // 是否在列表头部/尾部加了占位图
    public boolean hasHeadPlaceholder = false;
    public boolean hasTailPlaceholder = false;
    /**
     * Listener saved by a runnable when it adds a placeholder, so clearPlaceholders() can repeat
     * the load for it.
     */
    public ImagePreviewBeanLoaderListener pendingListener;

    public FileImagePreviewBeanLoader(int startPosition) {
        this.startPosition = startPosition;
        loaderState = new ImageBeanFactory();
    }

    /**
     * The source positions already covered by the files handed in: forward loads stop at
     * forwardPosition and backward loads go on after backwardPosition.
     */
    public void setPreloadRange(int forwardPosition, int backwardPosition) {
        this.forwardPosition = forwardPosition;
        this.backwardPosition = backwardPosition;
    }

    public void clearPlaceholders() {
        // The head is removed before the tail, both under the list lock, so the tail index is read
        // after the head shift.
        synchronized (list) {
            if (hasHeadPlaceholder) {
                list.remove(0);
            }
            hasHeadPlaceholder = false;
            if (hasTailPlaceholder) {
                list.remove(list.size() - 1);
                hasTailPlaceholder = false;
            }
        }
        // Requests the saved position again once the placeholders are gone.
        if (pendingListener != null) {
            load(currentPosition, pendingListener);
        }
    }

    public Cursor queryCursor(PreviewBeanLoaderParams params) {
        if (params.uri == null) {
            return null;
        }
        ContentResolver resolver = BaseApplication.getInstance().getContentResolver();
        return resolver.query(params.uri, params.projection, params.selection, params.selectionArgs, params.sort);
    }

    @Override
    public void load(int position, final ImagePreviewBeanLoaderListener listener) {
        currentPosition = position;
        // 目前位置会有为-1的情况，此时在新线程中完成首次加载
        if (-1 == position) {
            AsyncLoadJob job = new AsyncLoadJob(this, TAG + "-asyncLoad", listener, position);
            job.start();
        } else if (isInited) {
            int type = getItemType(position);
            DebugLog.d(TAG, "type = " + type);
            switch (type) {
                case 100:
                    forwardLoad(listener, position);
                    break;
                case 101:
                    backwardLoad(listener, position);
                    break;
                default:
                    break;
            }
        }

    }

    private void forwardLoad(ImagePreviewBeanLoaderListener listener, int position) {
        // Skips when a head placeholder is shown, when index 0 is already loaded, or while an
        // earlier forward thread is still running.
        if (!hasHeadPlaceholder && forwardPosition != 0 && (null == forwardThread || !forwardThread.isAlive())) {
            forwardThread = new Thread(new ForwardLoadRunnable(this, position, listener));
            forwardThread.start();
        }
    }

    private void backwardLoad(ImagePreviewBeanLoaderListener listener, int position) {
        int count = getCount();
        // backwardPosition stays below count after a normal pass, so one more thread runs and,
        // through loadBackward(count, count), moves it to count. After that, only canLoadMore()
        // lets backward loads start.
        if (!hasTailPlaceholder && (backwardPosition < count || canLoadMore()) &&
                (null == backwardThread || !backwardThread.isAlive())) {
            backwardThread = new Thread(new BackwardLoadRunnable(this, position, listener, count));
            backwardThread.start();
        } else {
            DebugLog.d(TAG, "doBackwardLoad return ");
        }
    }

    public void notifyLoadSuccess(final ImagePreviewBeanLoaderListener listener,
                                  final int position, final int latestIndex, List<ImageBean> list) {
        listener.onLoadSuccess(position, latestIndex, list);
    }

    /**
     * 给子类提供每一项item的加载方法，子类实现
     *
     * @param position        图片位置
     * @param oldTotal        上一次加载图片的数量
     * @param isForwardToLoad 是否向前方向加载数据
     * @return 总数
     */
    public abstract int loadItem(int position, int oldTotal, boolean isForwardToLoad);

    /**
     * 给子类提供数量的信息，子类实现
     *
     * @return 要加载图片的总数
     */
    public abstract int getCount();

    @Override
    public int init() {
        int count = getCount();
        if (count == 0) {
            return -1;
        }
        int index = loadForward(startPosition, 0);
        loadBackward(startPosition + 1, count);
        DebugLog.d(TAG, "forwardPosition = " + forwardPosition + " backwardPosition " + backwardPosition);
        isInited = true;
        return index - 1;
    }

    public void applyParams(PreviewBeanLoaderParams params) {

    }

    public boolean canLoadMore() {
        return false;
    }

    @Override
    public void destroy() {
        mIsDestroyed = true;
    }

    public boolean isDestroyed() {
        return mIsDestroyed;
    }

    public int offsetForwardPosition(int offset) {
        return forwardPosition + offset;
    }

    // 从 position 向前加载到 end，加载满 20 张或已销毁时停止
    public int loadForward(int position, int end) {
        // loadItem gets the total so far and returns the new one, which drives the 20 limit. E.g.
        // from 30 down, with one item per index, the pass stops at i = 11 with forwardPosition 11,
        // and the next forward pass starts at 10.
        int latestIndex = 0;
        for (int i = position; i >= end; i--) {
            latestIndex = loadItem(i, latestIndex, true);
            forwardPosition = i;
            if (latestIndex == 20 || mIsDestroyed) {
                break;
            }
        }
        return latestIndex;
    }

    public int loadBackward(int position, int count) {
        // Starting at count runs no loop, so backwardPosition is set to count here to mark the
        // end, and 0 is returned.
        if (position == count) {
            backwardPosition = count;
        }
        int latestIndex = 0;
        for (int i = position; i < count; i++) {
            latestIndex = loadItem(i, latestIndex, false);
            backwardPosition = i;
            if (latestIndex == 20 || mIsDestroyed) {
                break;
            }
        }
        return latestIndex;
    }
}
