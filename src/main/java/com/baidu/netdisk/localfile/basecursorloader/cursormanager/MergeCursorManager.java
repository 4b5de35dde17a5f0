package com.baidu.netdisk.localfile.basecursorloader.cursormanager;

import com.baidu.netdisk.localfile.basecursorloader.ObserverCursorListener;

/** Loaders whose cursors are merged into one list tell their listeners when a cursor changes. */
public class MergeCursorManager {

    public interface LoaderListener {
        void add(ObserverCursorListener listener);

        void remove(ObserverCursorListener listener);

        void notifyCursorObserver();
    }
}
