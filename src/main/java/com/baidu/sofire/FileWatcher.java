/*
 * Watches one file with Android's FileObserver and restores it from a backup copy after a change.
 * On a modify, attribute, move or delete event it starts a RestoreThread. If
 * CommonUtils.isFileIntact reports the file is not intact, the thread copies targetPath back over
 * path, resets its permission, re-registers the watcher through FileWatchers and sets the
 * PluginInfoStore state for mask to -1. The constructor, deleteTarget, onEvent and the thread
 * first offer each call to the static interceptor $ic, and any non-null result replaces the
 * default body.
 */
package com.baidu.sofire;

import android.content.Context;
import android.os.FileObserver;

import com.baidu.sofire.storage.PluginInfoStore;
import com.baidu.sofire.device.CommonUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.io.File;

public class FileWatcher extends FileObserver {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * path is the watched file and targetPath its backup, both absolute when created by
     * FileWatchers.
     */
    public String path;
    public String targetPath;
    /**
     * mask is not the observer's event mask, since super always gets 4095 by default; it is the
     * key passed to PluginInfoStore.setState after a restore.
     */
    public int mask;
    public Context context;

    /**
     * These static accessors let RestoreThread read the watcher's fields.
     */
    public static String getPath(FileWatcher fileWatcher) {
        return fileWatcher.path;
    }

    public static String getTargetPath(FileWatcher fileWatcher) {
        return fileWatcher.targetPath;
    }

    public static Context getContext(FileWatcher fileWatcher) {
        return fileWatcher.context;
    }

    public static int getMask(FileWatcher fileWatcher) {
        return fileWatcher.mask;
    }

    public FileWatcher(Context context, int i, String str, String str2) {
        // The interceptor must decide before super runs, because Java requires the super call to
        // come first, so interceptInit is evaluated as an argument of this(...).
        this(interceptInit(context, i, str, str2), context, i, str, str2);
    }

    private FileWatcher(InitContext initContext, Context context, int i, String str, String str2) {
        // When the interceptor takes over construction it supplies the super constructor arguments.
        super(initContext != null ? (String) initContext.callArgs[0] : str,
                initContext != null ? ((Integer) initContext.callArgs[1]).intValue() : 4095);
        // When intercepted, the interceptor runs the body and none of the fields below are set
        // here.
        if (initContext != null) {
            initContext.thisArg = this;
            $ic.invokeInitBody(65536, initContext);
            return;
        }
        try {
            this.path = str;
            this.targetPath = str2;
            this.mask = i;
            this.context = context;
            new StringBuilder("f=").append(this.path).append(", e=").append(new File(this.path).exists()).append(", b=").append(this.targetPath);
            ErrorLog.flushLog();
        } catch (Throwable th) {
            CommonUtils.reportError();
        }
    }

    /** Returns the interceptor's init context when it takes over construction, otherwise null. */
    private static InitContext interceptInit(Context context, int i, String str, String str2) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            newInitContext.initArgs = new Object[]{context, i, str, str2};
            interceptable.invokeUnInit(65536, newInitContext);
            // Flag bit 1 means the interceptor takes over construction.
            if ((newInitContext.flag & 1) != 0) {
                return newInitContext;
            }
        }
        return null;
    }

    /**
     * Returns true only when the backup existed and was deleted; it returns false when the backup
     * is absent or on any error.
     */
    public final boolean deleteTarget() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        try {
            File file = new File(this.targetPath);
            if (file.exists()) {
                return file.delete();
            }
            return false;
        } catch (Throwable th) {
            CommonUtils.reportError();
            return false;
        }
    }

    @Override
    public void onEvent(int i, String str) {
        Interceptable interceptable = $ic;
        // A null result from invokeIL means the interceptor did not handle the event.
        if (interceptable == null || interceptable.invokeIL(1048577, this, i, str) == null) {
            // MODIFY, ATTRIB, MOVED_FROM, MOVED_TO, DELETE, DELETE_SELF, MOVE_SELF
            if (i == 2 || i == 4 || i == 64 || i == 128 || i == 512 || i == 1024 || i == 2048) {
                try {
                    new RestoreThread(this).start();
                } catch (Throwable th) {
                    CommonUtils.reportError();
                }
            }
        }
    }

    /** Restores the watched file from its backup and restarts watching it. */
    public static final class RestoreThread extends Thread {
        public static Interceptable $ic;
        public transient FieldHolder $fh;
        public FileWatcher watcher;

        public RestoreThread(FileWatcher fileWatcher) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InitContext newInitContext = TitanRuntime.newInitContext();
                newInitContext.initArgs = new Object[]{fileWatcher};
                interceptable.invokeUnInit(65536, newInitContext);
                if ((newInitContext.flag & 1) != 0) {
                    newInitContext.thisArg = this;
                    interceptable.invokeInitBody(65536, newInitContext);
                    return;
                }
            }
            this.watcher = fileWatcher;
        }

        @Override
        public final void run() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
                try {
                    // The thread was built without a Runnable, so Thread.run does nothing here.
                    super.run();
                    ErrorLog.flushLog();
                    // Locking on FileWatcher.class lets only one restore run at a time across all
                    // watchers, so later threads from a burst find the file intact and skip.
                    synchronized (FileWatcher.class) {
                        if (!CommonUtils.isFileIntact(getPath(watcher))) {
                            ErrorLog.flushLog();
                            CommonUtils.copyPath(getTargetPath(watcher), getPath(watcher));
                            CommonUtils.setPermission(getPath(watcher), true);
                            // Stopping first removes the map entry and deletes the backup;
                            // startWatching then finds the backup unusable, copies the restored
                            // file back to targetPath and registers a new watcher. Without the
                            // removal, startWatching would return early because the path is still
                            // registered.
                            FileWatchers.stopWatching(new File(getPath(watcher)));
                            FileWatchers.startWatching(getContext(watcher), getMask(watcher), new File(getPath(watcher)), new File(getTargetPath(watcher)));
                            new StringBuilder().append(getPath(watcher).toString());
                            ErrorLog.flushLog();
                            // Sets the PluginInfoStore state for the key held in mask to -1 after
                            // each restore.
                            PluginInfoStore.getInstance(getContext(watcher)).setState(getMask(watcher), -1);
                        }
                    }
                } catch (Throwable th) {
                    CommonUtils.reportError();
                }
            }
        }
    }
}
