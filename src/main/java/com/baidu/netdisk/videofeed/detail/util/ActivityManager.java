/*
 * Tracks open screens as a stack of weakly held IContext objects, oldest at index 0 and newest at
 * the end, and reports app foreground and background transitions to a weakly held listener.
 * addContext pushes a screen and fires onAppForeground when the stack goes from empty to one
 * entry. detachContext and the finish methods remove screens, and each removal that leaves the
 * stack empty fires onAppBackground. The finish methods pop from the top or the bottom, calling
 * finish on each screen until they reach one of a given class.
 */
package com.baidu.netdisk.videofeed.detail.util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * activity管理类
 *
 */
public class ActivityManager {

    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile ActivityManager sInstance;

    public static final ActivityManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityManager();
                }
            }
        }

        return sInstance;
    }

    private ArrayList<WeakReference<IContext>> contextStack;

    private WeakReference<AppAliveListener> aliveListenerRef;

    private ActivityManager() {
        contextStack = new ArrayList<>();
    }

    /**
     * Returns null both for an empty stack and when the newest entry's screen has already been
     * collected.
     */
    public IContext getTopContext() {
        if (contextStack.size() > 0) {
            WeakReference<IContext> wr = contextStack.get(contextStack.size() - 1);
            if (wr != null) {
                return wr.get();
            }
        }
        return null;
    }

    public IContext getBottomContext() {
        if (contextStack.size() > 0) {
            WeakReference<IContext> wr = contextStack.get(0);
            if (wr != null) {
                return wr.get();
            }
        }
        return null;
    }

    public void addContext(IContext context) {
        if (contextStack == null || context == null) {
            return;
        }
        // Duplicates are matched with equals, so adding the same screen twice keeps a single entry
        // at its first position.
        for (int i = contextStack.size() - 1; i >= 0; i--) {
            WeakReference<IContext> wr = contextStack.get(i);
            if (wr != null) {
                IContext temp = wr.get();
                if (temp != null && temp.equals(context)) {
                    return;
                }
            }
        }
        contextStack.add(new WeakReference<>(context));
        // The foreground callback fires only on the step to exactly one entry, so later screens do
        // not repeat it.
        if (contextStack != null && contextStack.size() == 1 && null != aliveListenerRef) {
            AppAliveListener listener = aliveListenerRef.get();
            if (listener != null) {
                listener.onAppForeground();
            }
        }
    }

    private void removeContext(IContext context, boolean finishOldActivity) {
        if (context != null) {
            if (finishOldActivity) {
                context.finish();
            }

            // Scans from the top and removes only the newest matching entry.
            for (int i = contextStack.size() - 1; i >= 0; i--) {
                WeakReference<IContext> wr = contextStack.get(i);
                if (wr != null) {
                    IContext oldContext = wr.get();
                    if (oldContext != null && oldContext.equals(context)) {
                        contextStack.remove(i);
                        break;
                    }
                }
            }
        }
        // This check runs even when context is null, so detaching null while the stack is empty
        // still reports background.
        if (contextStack == null || contextStack.size() == 0) {
            if (null != aliveListenerRef) {
                AppAliveListener listener = aliveListenerRef.get();
                if (listener != null) {
                    listener.onAppBackground();
                }
            }
        }
    }

    public void detachContext(IContext context) {
        removeContext(context, false);
    }

    /**
     * 删除并关闭之上Context
     */
    public void finishAboveClass(Class<?> cls) {
        // Each pass finishes and removes the current top, then loops. It stops at the first screen
        // whose exact class equals cls (subclasses do not match), when the stack empties, or when
        // the top entry's screen was collected, because getTopContext then returns null. With cls
        // null, every reachable screen is finished.
        while (true) {
            IContext context = getTopContext();
            if (context != null) {
                if (cls == null || !cls.equals(context.getClass())) {
                    removeContext(context, true);
                    continue;
                }
            }
            return;
        }

    }

    /**
     * 从最底层开始关闭Context，直到遇到指定类。
     */
    public void finishAboveBottomClass(Class<?> cls) {
        // Works like finishAboveClass but from the bottom. For a stack [A, B, C] and cls B, A is
        // finished and removed, leaving [B, C].
        while (true) {
            IContext context = getBottomContext();
            if (context != null) {
                if (cls == null || !cls.equals(context.getClass())) {
                    removeContext(context, true);
                    continue;
                }
            }
            return;
        }

    }

    /**
     * TO FINISH ALL ACTIVITY
     */
    public void finishAll() {
        finishAboveClass(null);
    }

    public interface AppAliveListener {
        void onAppForeground();

        void onAppBackground();
    }

    public void setAppAliveListener(AppAliveListener appAliveListener) {
        // A null argument is ignored, so a listener that has been set cannot be cleared this way.
        if (null != appAliveListener) {
            aliveListenerRef = new WeakReference<>(appAliveListener);
        }
    }

    public int getActivityCount() {
        // Counts entries, including ones whose screen has already been collected.
        return null != contextStack ? contextStack.size() : 0;
    }
}
